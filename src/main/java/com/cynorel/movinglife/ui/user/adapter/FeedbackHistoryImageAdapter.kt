/*
 * Binds a nested grid of feedback images: each string is an image reference resolved to a URL
 * through the network API and loaded by Glide into iv_image. Registering iv_image as a child-click
 * view lets FeedbackHistoryAdapter's item-child listener receive taps on each picture.
 */
package com.cynorel.movinglife.ui.user.adapter

import com.bumptech.glide.Glide
import android.util.Log
import android.widget.ImageView
import app.user2.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R

class FeedbackHistoryImageAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_image, data) {

    init {
        addChildClickViewIds(R.id.iv_image)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val accountManager = UserManager.getInstance()
        val url = accountManager.networkApi.getImageUrl(item)
        Log.e("TAG", "convert: "+url )
        Glide.with(this.context)
            .asBitmap()
            .load(url)
            .into(holder.getView<ImageView>(R.id.iv_image))
        // indexOf returns the first match, so duplicate image strings log the same index.
        Log.e("TAG", "convert: "+data.indexOf(item) )
    }
}

/*
 * Renders feedback history rows. System replies show the app icon and a localized label. Every
 * other entry shows the cached current user's avatar and name, whatever the feedback item holds.
 * Each row shows content and a formatted time, plus a nested four-column grid of the entry's
 * images driven by FeedbackHistoryImageAdapter. Tapping an image resolves its URL through the
 * network API and opens the image viewer. The grid is hidden when the image list is null or empty.
 */
package com.cynorel.movinglife.ui.user.adapter

import com.bumptech.glide.Glide
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.user2.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.ui.utils.DateUtils
import com.cynorel.movinglife.view.CircleImageTarget
import com.drarebex.user.db.model.SUserFeedback

class FeedbackHistoryAdapter(data: MutableList<SUserFeedback>?) : BaseQuickAdapter<SUserFeedback, BaseViewHolder>(R.layout.item_feedback_history, data) {

    override fun convert(holder: BaseViewHolder, item: SUserFeedback) {
        val accountManager = UserManager.getInstance()
        val userCacheHelper = accountManager.userCacheHelper
        // Non-system entries are attributed to this cached current user, not to any author field
        // of the feedback item.
        val currentUser = userCacheHelper.getCurrentUser()
        if (item.isSystemReply()) {
            holder.setImageResource(R.id.iv_portrait, R.mipmap.icon_app)
            // The adapter's context must be a BaseActivity; any other context makes this cast
            // throw.
            holder.setText(R.id.tv_feedback_name, (context as BaseActivity).getResourceText(R.string.feedback_history_system_reply))
        } else {
            val url = accountManager.networkApi.getHeadImageUrl(currentUser)
            Glide.with(this.context)
                .asBitmap()
                .load(url)
                .placeholder(BubbleUtils.createBubble(context, currentUser.name ))
                .into(CircleImageTarget( holder.getView<ImageView>(R.id.iv_portrait)))

            holder.setText(R.id.tv_feedback_name, currentUser.name)
        }
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_feedback_time, DateUtils.formatDateTimeSeconds(item.feedbackTime))
        // getViewOrNull lets a layout omit rv_image, and both uses below are guarded against null.
        val rvImage = holder.getViewOrNull<RecyclerView>(R.id.rv_image)
        if (rvImage != null) {
            // A fresh four-column layout manager is set on every bind, so a recycled row never
            // keeps one from an earlier item.
            rvImage.layoutManager = GridLayoutManager(this.context, 4)
        }
        // A new nested adapter is built on each bind over this item's own image list.
        val imageAdapter = FeedbackHistoryImageAdapter(item.images)

        imageAdapter.setOnItemChildClickListener { _, _, position ->
            val image: String = item.images.get(position)
            val imageUrl = accountManager.networkApi.getImageUrl(image)
            ActivityNavigator.openImage(this.context, imageUrl)
        }
        if (rvImage != null) {
            rvImage.adapter = imageAdapter
        }
        holder.setGone(R.id.rv_image, item.images == null || item.images.isEmpty())
    }
}

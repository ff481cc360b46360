/*
 * Binds SUserInfo entries to item_user_select rows, showing each user's name and an avatar loaded
 * with Glide from a URL built by UserManager's network API.
 */
package com.cynorel.movinglife.ui.user.adapter

import com.bumptech.glide.Glide

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.view.CircleImageTarget
import com.drarebex.user.db.model.SUserInfo

import app.user2.UserManager

class UserSelectAdapter(list: MutableList<SUserInfo>?) : BaseQuickAdapter<SUserInfo, BaseViewHolder>(R.layout.item_user_select, list) {

    init {
        addChildClickViewIds(R.id.item_layout)
    }

    override fun convert(holder: BaseViewHolder, item: SUserInfo) {
        val avatarUrl = UserManager.getInstance().networkApi.getHeadImageUrl(item)
        val iv = holder.getView<ImageView>(R.id.item_user_select_image)
        // The bubble built from the user's name shows while the bitmap loads, and the result goes
        // to a CircleImageTarget wrapping the view rather than straight into it.
        Glide.with(context).asBitmap().load(avatarUrl).placeholder(
            BubbleUtils.createBubble(
                context, item.name
            )
        ).into(CircleImageTarget(iv))
        holder.setText(R.id.item_user_select_name, item.name)
    }
}

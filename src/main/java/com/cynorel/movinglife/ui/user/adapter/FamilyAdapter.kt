/*
 * Binds family members to item_family rows, with the whole row registered as a child-click target.
 * Rows with an empty id show only the local icon. Other rows load a head image through Glide into
 * a circular target, with a bubble built from the name as a placeholder. setSelectedUser stores a
 * user and a drawable, and convert gives that drawable to the row whose userId matches. It does
 * not refresh rows itself, so callers must notify the adapter.
 */
package com.cynorel.movinglife.ui.user.adapter

import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.user2.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.utils.BubbleUtils
import com.cynorel.movinglife.view.CircleImageTarget
import com.drarebex.user.db.model.SUserInfo

class FamilyAdapter(data: MutableList<SUserInfo>?) : BaseQuickAdapter<SUserInfo, BaseViewHolder>(R.layout.item_family, data) {

    /**
     * Both stay null until setSelectedUser is called; while the user is null, no row gets the
     * highlight.
     */
    private var selectedUser:SUserInfo? = null
    private var selectedBackground:Drawable? = null

    init {
        addChildClickViewIds(R.id.layout_item)
    }

    fun setSelectedUser(user: SUserInfo,drawable: Drawable) {
        selectedUser = user
        selectedBackground = drawable
    }

    override fun convert(holder: BaseViewHolder, item: SUserInfo) {
        Log.e("TAG", "convert: "+ item )
        // An item with an empty id hides the avatar and name and shows only the iv_local view.
        if(!TextUtils.isEmpty(item.getId())){
            val accountManager = UserManager.getInstance()
            val url = accountManager.networkApi.getHeadImageUrl(item)
            Glide.with(this.context)
                .asBitmap()
                .load(url)
                .placeholder(BubbleUtils.createBubble(context, item.name ))
                .into(CircleImageTarget( holder.getView<ImageView>(R.id.civ_avatar)))
            holder.setText(R.id.tv_name, item.name)
            holder.setGone(R.id.iv_local, true)
            holder.setGone(R.id.civ_avatar, false)
            holder.setGone(R.id.tv_name, false)
        }else{
            holder.setGone(R.id.iv_local, false)
            holder.setGone(R.id.civ_avatar, true)
            holder.setGone(R.id.tv_name, true)
        }

        val user = selectedUser
        // Matching is by userId, not id. Every matching row receives the same drawable instance.
        if (user != null && item.userId == user.userId) {
            holder.getView<ConstraintLayout>(R.id.layout_item).setBackground(selectedBackground)
        } else {
            // The background is reset on every non-matching bind because rows are recycled;
            // otherwise a reused row would keep an earlier highlight.
            holder.setBackgroundResource(R.id.layout_item, R.drawable.shape_add_scale_unselect)
        }
    }
}

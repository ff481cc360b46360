/*
 * Lists languages and shows a check mark on the row whose id equals the stored selected id. The
 * follow-system entry shows a localized label instead of its name. setSelectedId only stores the
 * id, so callers must refresh rows for the mark to move.
 */
package com.cynorel.movinglife.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.user.resources.model.SUserLanguage

class LanguageAdapter(data: MutableList<SUserLanguage>?) : BaseQuickAdapter<SUserLanguage, BaseViewHolder>(R.layout.item_language, data) {

    /**
     * Starts as "1" until setSelectedId replaces it; the comparison is a plain string equality on
     * item.id.
     */
    private var selectedId:String = "1"

    init {
        addChildClickViewIds(R.id.layout_language_item)
    }

    fun setSelectedId(id: String) {
        selectedId = id
    }

    override fun convert(holder: BaseViewHolder, item: SUserLanguage) {
        if (item.isFollowingSystem()) {
            holder.setText(R.id.tv_language_name, (context as BaseActivity).getResourceText(R.string.follow_system))
        } else {
            holder.setText(R.id.tv_language_name, item.name)
        }

        // setVisible hides the check without collapsing it, so rows keep the same layout whether
        // or not they are selected.
        if (item.id.equals(selectedId)) {
            holder.setVisible(R.id.iv_check, true)
        } else {
            holder.setVisible(R.id.iv_check, false)
        }
    }
}

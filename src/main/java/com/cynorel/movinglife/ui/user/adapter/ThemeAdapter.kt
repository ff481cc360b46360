/*
 * Binds SUserTheme entries to item_choose_theme rows, coloring each row's background and marking
 * only the row whose id equals the selected id.
 */
package com.cynorel.movinglife.ui.user.adapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.user.resources.model.SUserTheme

class ThemeAdapter(list: MutableList<SUserTheme>?) : BaseQuickAdapter<SUserTheme, BaseViewHolder>(R.layout.item_choose_theme, list) {
    /**
     * Marks id "1" until set; setSelectedThemeId only stores the value, so visible rows update
     * only when they are rebound.
     */
    private var selectedThemeId: String = "1"

    fun setSelectedThemeId(id: String) {
        selectedThemeId = id
    }

    init {
        addChildClickViewIds(R.id.item_layout)
    }
    override fun convert(holder: BaseViewHolder, item: SUserTheme) {
        val bgDrawable = DrawableFactory.createRoundRectDrawable(context, item.color, 15)
        holder.getView<ConstraintLayout>(R.id.item_layout).background = bgDrawable

        // Both branches set visibility because recycled holders may still show the hook from an
        // earlier item.
        if (item.getId().equals(selectedThemeId)) {
            holder.setVisible(R.id.item_theme_hook, true)
        }else {
            holder.setVisible(R.id.item_theme_hook, false)
        }
    }
}

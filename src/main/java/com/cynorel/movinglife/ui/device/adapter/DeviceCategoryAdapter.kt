/*
 * Shows title and subtitle pairs, one item_device_category row per CategoryItem. It registers
 * item_delete so that taps on it go to the adapter's child-click listener.
 */
package com.cynorel.movinglife.ui.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R

class DeviceCategoryAdapter(list: MutableList<DeviceCategoryAdapter.CategoryItem>?) : BaseQuickAdapter<DeviceCategoryAdapter.CategoryItem, BaseViewHolder>(R.layout.item_device_category, list) {
    init {
        this.addChildClickViewIds(R.id.item_delete)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryItem) {
        holder.setText(R.id.tv_title, item.getTitle())
        holder.setText(R.id.tv_subtitle, item.getSubtitle())
    }

    /**
     * Holds two non-null strings that convert reads through the getters into tv_title and
     * tv_subtitle.
     */
    class CategoryItem(private var title: String, private var subtitle: String) {
        fun getTitle(): String {
            return title
        }

        fun getSubtitle(): String {
            return subtitle
        }
    }
}

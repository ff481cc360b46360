/*
 * Fills one item_device row per SDevice with its display name, and registers item_delete so that
 * taps on it go to the adapter's child-click listener.
 */
package com.cynorel.movinglife.ui.device.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.drarebex.device.db.model.SDevice

class DeviceAdapter(list: MutableList<SDevice>?) : BaseQuickAdapter<SDevice, BaseViewHolder>(R.layout.item_device, list) {

    init {
        this.addChildClickViewIds(R.id.item_delete)
    }

    override fun convert(helper: BaseViewHolder, item: SDevice) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to name.
        val name = if (!TextUtils.isEmpty(item.customName)) item.customName else item.name
        helper.setText(R.id.device_name, name)
    }
}

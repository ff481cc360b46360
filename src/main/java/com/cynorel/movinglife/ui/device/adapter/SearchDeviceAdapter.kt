/*
 * Renders devices found by a search as item_search_device rows. Each row shows the name, the MAC,
 * the signal strength as both a number and an RSSIView, and a logo area. item_connect is
 * registered so that taps on it go to the child-click listener. convert casts the adapter context
 * to BaseActivity, so the list has to be hosted in one or the cast throws.
 */
package com.cynorel.movinglife.ui.device.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ImageLoader
import com.cynorel.movinglife.view.RSSIView
import com.drarebex.device.bind.model.SDeviceSearchInfo
import app.user2.UserManager

class SearchDeviceAdapter(data: MutableList<SDeviceSearchInfo>) : BaseQuickAdapter<SDeviceSearchInfo, BaseViewHolder>(R.layout.item_search_device, data) {

    init {
        this.addChildClickViewIds(R.id.item_connect)
    }

    override fun convert(helper: BaseViewHolder, item: SDeviceSearchInfo) {
        val context = this.context as BaseActivity
        helper.setText(R.id.DeviceName_tv, item.name)
        helper.setText(R.id.DeviceMac_tv, "Mac:" + item.mac)

        helper.setText(R.id.rssi_number, item.rssi.toString())
        val rssiView = helper.getView<RSSIView>(R.id.device_rssi)
        // rssi_number gets the raw value, while RSSIView gets its absolute value. For example, an
        // rssi of -67 shows "-67" as text and passes 67 to setRSSI.
        val rssiValue: Int = Math.abs(item.rssi)
        rssiView.setRSSI(rssiValue)

        val tvDefault = helper.getView<TextView>(R.id.tv_default)
        val logoArea = helper.getView<LinearLayout>(R.id.logo_area)
        val logoTag = helper.getView<TextView>(R.id.logo_tag)
        // With no customLogoName, the default label shows on a rounded green background and the
        // logo area is hidden. Otherwise the logo area shows the label as a tag, plus the image
        // from the user cache URL. Each branch sets both views' visibility, which keeps recycled
        // rows from keeping the previous item's state.
        if (TextUtils.isEmpty(item.device.customLogoName)) {
            logoArea.setVisibility(View.GONE)
            tvDefault.setVisibility(View.VISIBLE)
            tvDefault.setBackground(DrawableFactory.createRoundRectDrawable(context, context.getResourceDimension(R.color.tangramGreen), 25))
            tvDefault.setText(context.getResourceText(R.string.default_label))
        } else {
            logoArea.setVisibility(View.VISIBLE)
            tvDefault.setVisibility(View.GONE)
            logoTag.setBackground(DrawableFactory.createRoundRectDrawable(context, context.getResourceDimension(R.color.tangramGreen), 25))
            logoTag.setText(context.getResourceText(R.string.default_label))

            val logoImage = helper.getView<ImageView>(R.id.logo_image)
            val path = UserManager.getInstance().getUserCacheHelper().getImageUrl(item.device.customLogoName)
            // Load the custom logo image
            ImageLoader.loadImage(this.context, logoImage, path)
        }
    }
}

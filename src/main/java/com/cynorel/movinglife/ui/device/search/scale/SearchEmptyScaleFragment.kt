/*
 * Shows the failure screen for a scale bind that found nothing, built on the search base. It
 * reuses the base title bar setup, fills the result layout with failure texts and styling, and
 * offers two actions. The setting button replaces this screen with the search fragment the factory
 * creates for SCALE. The bind button opens the scale detection page on top of this one and is
 * hidden for alone-login users. No startSearch call is made here, so the two search callbacks are
 * left empty.
 */
package com.cynorel.movinglife.ui.device.search.scale

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.user2.UserManager
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.device.search.SearchBaseFragment
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.bind.model.SDeviceSearchInfo
import com.drarebex.device.model.constant.SDeviceCategory
import app.searchfactory.SearchFragmentFactory

class SearchEmptyScaleFragment : SearchBaseFragment() {

    override fun getDeviceCategory(): SDeviceCategory {
        return SDeviceCategory.SCALE
    }

    override fun getLayoutId(): Int {
        return R.layout.up_bind_device_result
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<TextView>(R.id.setting).setOnClickListener {
            // startWithPop replaces this page, while start below keeps it underneath the new page.
            startWithPop(SearchFragmentFactory.createFragment(getDeviceCategory()))
        }
        view.findViewById<TextView>(R.id.bind).setOnClickListener {
            start(SearchScaleDetectionFragment())
        }
        baseActivity.setStatusBarColor(Color.WHITE)

        view.findViewById<TextView>(R.id.bind).visibility = if (UserManager.getInstance().isAloneLogin) View.GONE else View.VISIBLE

        setupViews()
    }

    /**
     * Reads its views from rootView, which is why initView calls it last. The setting button gets
     * a filled main_color background with white text, and the bind button a white background with
     * a main_color outline and text. Both drawables get the same corner value, 25.
     */
    fun setupViews() {
        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.up_add_weight_result_failed))
        rootView.findViewById<TextView>(R.id.status).setText(getResourceText(R.string.up_add_weight_failed))
        rootView.findViewById<TextView>(R.id.setting).setText(getResourceText(R.string.up_togo_bnd_weightdevice_setting))
        rootView.findViewById<TextView>(R.id.add_contact).setText(getResourceText(R.string.up_customer_service))
        rootView.findViewById<TextView>(R.id.bind).setText(getResourceText(R.string.up_visual_possible_solutions))
        val mainColor = getResourceDimension(R.color.main_color)
        rootView.findViewById<TextView>(R.id.setting)
            .setBackground(DrawableFactory.createRoundRectDrawable(baseActivity, getResourceDimension(R.color.main_color), 25))
        rootView.findViewById<TextView>(R.id.setting).setTextColor(Color.WHITE)
        rootView.findViewById<TextView>(R.id.bind).setBackground(
            DrawableFactory.createStrokedRoundRect(baseActivity, Color.WHITE, 25, mainColor)
        )
        rootView.findViewById<TextView>(R.id.bind).setTextColor(mainColor)
    }

    /**
     * Empty because this class never starts a scan itself.
     */
    override fun onDevicesUpdated(devices: java.util.ArrayList<SDeviceSearchInfo>) {

    }

    override fun onSearchTimeout() {

    }
}

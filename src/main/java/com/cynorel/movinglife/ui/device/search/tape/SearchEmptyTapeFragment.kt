/*
 * Shows the empty-result page for tape search, which a search page opens when its scan ends
 * without finding a device. Its one button replaces the page with a fresh search page for the same
 * category from SearchFragmentFactory. The search callbacks are left empty, so any report reaching
 * this page changes nothing on screen.
 */
package com.cynorel.movinglife.ui.device.search.tape

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.device.search.SearchBaseFragment
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.bind.model.SDeviceSearchInfo
import com.drarebex.device.model.constant.SDeviceCategory
import app.searchfactory.SearchFragmentFactory

@SuppressLint("NonConstantResourceId")
class SearchEmptyTapeFragment : SearchBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_search_empty

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<View>(R.id.tv_search).setOnClickListener {
            // Replaces this page with a new search page of the same category.
            startWithPop(SearchFragmentFactory.createFragment(getDeviceCategory()))
        }
        // The status bar is set to white here, unlike the common_activity_bg colour that the
        // search pages set.
        baseActivity.setStatusBarColor(Color.WHITE)
        applyTheme()
    }

    override fun getDeviceCategory(): SDeviceCategory {
        return SDeviceCategory.TAPE
    }

    /**
     * Empty: this page lists no devices and has no timeout state to show.
     */
    override fun onDevicesUpdated(devices: ArrayList<SDeviceSearchInfo>) {

    }

    override fun onSearchTimeout() {
    }

    fun applyTheme() {
        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.app_title_tape_categoryName))
        rootView.findViewById<TextView>(R.id.tvHint).text = getResourceText(R.string.add_an_adult_scale)
        rootView.findViewById<TextView>(R.id.tv_search).text = getResourceText(R.string.science_research_study)
        rootView.findViewById<TextView>(R.id.tvTrustNumber).text = getResourceText(R.string.trust_number)

        // Only the button's fill follows the theme here; its text colour is not set in this
        // method.
        rootView.findViewById<View>(R.id.tv_search).background = DrawableFactory.createRoundRectDrawable(
            baseActivity, getResourceDimension(R.color.theme_color), 25
        )
    }
}

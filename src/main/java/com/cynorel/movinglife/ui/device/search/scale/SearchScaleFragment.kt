/*
 * Runs the scan page for scale devices: a ripple radar while the search runs, then a list of found
 * devices, with cancel and search-again buttons that swap places. initView applies the theme,
 * starts the search and puts a SearchDeviceAdapter over getDeviceList() into the list. The parent
 * class then calls onDevicesUpdated as devices arrive and onSearchTimeout when the scan ends.
 * startSearch and onSearchTimeout are the two halves of the button state: the first shows cancel
 * and hides the list, the second shows search-again and, if nothing was found, switches to the
 * empty page.
 */
package com.cynorel.movinglife.ui.device.search.scale

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.device.adapter.SearchDeviceAdapter
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.drarebex.device.bind.model.SDeviceSearchInfo
import com.drarebex.device.model.constant.SDeviceCategory
import com.skyfishjy.library.RippleBackground
import app.device.api.DeviceManager
import app.searchfactory.SearchFragmentFactory

@SuppressLint("NonConstantResourceId")
open class SearchScaleFragment : ScaleBindFragment() {


    override fun getLayoutId(): Int = R.layout.fragment_search_scale

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        super.initView(view)
        rootView.findViewById<RippleBackground>(R.id.radar_ripple).startRippleAnimation()
        applyTheme()
        startSearch()
        DeviceManager.getInstance().cancelDownload()

        rootView.findViewById<RecyclerView>(R.id.rvDeviceList).layoutManager = LinearLayoutManager(context)
        val adapter = SearchDeviceAdapter(getDeviceList())
        rootView.findViewById<RecyclerView>(R.id.rvDeviceList).adapter = adapter

        // The row index is read back from getDeviceList(), so the tapped row and the bound device
        // match only while the adapter shows that same list in the same order.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val device = getDeviceList()[position]
            bindScale(device)
        }
        rootView.findViewById<View>(R.id.tv_search).setOnClickListener { startSearch() }
        rootView.findViewById<View>(R.id.cancel).setOnClickListener { exitPage() }
        baseActivity.setStatusBarColor(resources.getColor(R.color.common_activity_bg))
    }

    override fun getDeviceCategory(): SDeviceCategory {
        return SDeviceCategory.SCALE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDevicesUpdated(devices: ArrayList<SDeviceSearchInfo>) {
        Log.e("TAG", "onSearchResult: " + devices.size)
        rootView.findViewById<RecyclerView>(R.id.rvDeviceList).visibility = View.VISIBLE
        rootView.findViewById<RecyclerView>(R.id.rvDeviceList).adapter?.notifyDataSetChanged()
    }

    override fun onSearchTimeout() {
        rootView.findViewById<RippleBackground>(R.id.radar_ripple).stopRippleAnimation()
        rootView.findViewById<View>(R.id.cancel).visibility = View.GONE
        rootView.findViewById<View>(R.id.tv_search).visibility = View.VISIBLE

        // When no device was found, startWithPop replaces this page with the factory's empty page
        // for the SCALE category.
        if (getDeviceList().isEmpty()) {
            startWithPop(SearchFragmentFactory.createEmptyFragment(getDeviceCategory()))
        }
    }

    /**
     * Sets the searching state before super.startSearch begins the scan; INVISIBLE keeps the
     * list's space in the layout while it is hidden.
     */
    override fun startSearch() {
        rootView.findViewById<RippleBackground>(R.id.radar_ripple).startRippleAnimation()
        rootView.findViewById<View>(R.id.rvDeviceList).visibility = View.INVISIBLE
        rootView.findViewById<View>(R.id.cancel).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.tv_search).visibility = View.GONE
        super.startSearch()
    }


    fun applyTheme() {
        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.adult_scale))
        rootView.findViewById<TextView>(R.id.tvHint).text = getResourceText(R.string.open_bluetooth_and_location)
        rootView.findViewById<TextView>(R.id.cancel).text = getResourceText(R.string.cancel)
        rootView.findViewById<TextView>(R.id.tv_search).text = getResourceText(R.string.science_research_study)


        // This colour is read once and used for the ripple paint and for the cancel outline and
        // text; it is read again for the search-again fill.
        val theme_color = getResourceDimension(R.color.theme_color)
        rootView.findViewById<RippleBackground>(R.id.radar_ripple).setRippleColor(theme_color)

        // Cancel is white with a theme-coloured outline and text, the inverse of search-again
        // below; the same value, 25, is passed to both drawables.
        rootView.findViewById<View>(R.id.cancel).background = DrawableFactory.createStrokedRoundRect(baseActivity, Color.WHITE, 25, theme_color)
        rootView.findViewById<TextView>(R.id.cancel).setTextColor(theme_color)

        rootView.findViewById<View>(R.id.tv_search).background = DrawableFactory.createRoundRectDrawable(baseActivity, getResourceDimension(R.color.theme_color), 25)
        rootView.findViewById<TextView>(R.id.tv_search).setTextColor(Color.WHITE)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The event is sent on each view creation, so a view rebuilt on return from the back stack
        // sends it again.
        SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scale_bindSearch)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onPause() {
        super.onPause()
        SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.SearchDevice)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible stretch of the page is timed once.
        SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.SearchDevice)
    }
}

/**
 * The ripple library takes its colour only from the layout; its paint is shared by all ripples, so
 * the theme colour is set on it here.
 */
private fun RippleBackground.setRippleColor(color: Int) {
    // Reads the library's private paint field by reflection; getDeclaredField throws
    // NoSuchFieldException if no field has that name.
    val field = RippleBackground::class.java.getDeclaredField("paint")
    field.isAccessible = true
    (field.get(this) as android.graphics.Paint).color = color
    // Forces a redraw so circles already on screen take the new colour.
    invalidate()
}

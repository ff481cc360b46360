/*
 * Runs the scan page for tape devices and binds the device the user picks. Starting a search sets
 * the searching UI at once, with a Lottie animation in place of a ripple, and hands off to
 * SearchBaseFragment.startSearch only two seconds later. Found devices fill a list built over
 * getDeviceList(), and a timeout with none found switches to the empty page. Tapping a row calls
 * bindDevice with a TapeBindCallback: on success it records the TAPE category, shows a toast and,
 * 2.5 seconds later, finishes the activity and opens the home screen; on failure it only shows a
 * toast.
 */
package com.cynorel.movinglife.ui.device.search.tape

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindcallback.BindCallback
import com.airbnb.lottie.LottieAnimationView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.device.adapter.SearchDeviceAdapter
import com.cynorel.movinglife.ui.device.search.SearchBaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.drarebex.device.bind.model.SDeviceSearchInfo
import com.drarebex.device.model.constant.SDeviceCategory
import app.device.api.DeviceManager
import app.searchfactory.SearchFragmentFactory
import app.util2.ToastUtil

@SuppressLint("NonConstantResourceId")
open class SearchTapeFragment : SearchBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_search_wrist

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        super.initView(view)

        applyTheme()
        // startSearch runs before initViews attaches the adapter; because the scan itself is
        // delayed by two seconds, the list is ready before results can arrive.
        startSearch()

        DeviceManager.getInstance().cancelDownload()
        initViews()
    }

    override fun getDeviceCategory(): SDeviceCategory {
        return SDeviceCategory.TAPE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDevicesUpdated(devices: ArrayList<SDeviceSearchInfo>) {
        Log.e("TAG", "onSearchResult: " + devices.size)
        rootView.findViewById<RecyclerView>(R.id.rvDeviceList).visibility = View.VISIBLE
        // The adapter?. call covers the case where no adapter is attached yet; rows come from
        // getDeviceList(), and the devices argument is only logged.
        rootView.findViewById<RecyclerView>(R.id.rvDeviceList).adapter?.notifyDataSetChanged()
    }

    override fun onSearchTimeout() {
        // Pausing freezes the animation where it is; startSearch calls playAnimation to run it
        // again.
        rootView.findViewById<LottieAnimationView>(R.id.animation_view).pauseAnimation()
        rootView.findViewById<View>(R.id.cancel).visibility = View.GONE
        rootView.findViewById<View>(R.id.tv_search).visibility = View.VISIBLE

        // Same rule as the scale page: when nothing was found, startWithPop replaces this page
        // with the empty tape page.
        if (getDeviceList().isEmpty()) {
            startWithPop(SearchFragmentFactory.createEmptyFragment(getDeviceCategory()))
        }
    }

    override fun startSearch() {
        rootView.findViewById<LottieAnimationView>(R.id.animation_view).playAnimation()
        rootView.findViewById<View>(R.id.rvDeviceList).visibility = View.INVISIBLE
        rootView.findViewById<View>(R.id.cancel).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.tv_search).visibility = View.GONE

        // The scan itself starts two seconds later
        getHandler().postDelayed({ super.startSearch() }, 2000)
    }

    override fun onPause() {
        super.onPause()
        SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.SearchDevice)
    }

    override fun onResume() {
        super.onResume()
        SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.SearchDevice)
    }

    fun applyTheme() {
        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.app_title_tape_categoryName))
        rootView.findViewById<TextView>(R.id.tvHint).text = getResourceText(R.string.open_bluetooth_and_location_tape)
        rootView.findViewById<TextView>(R.id.cancel).text = getResourceText(R.string.cancel)
        rootView.findViewById<TextView>(R.id.tv_search).text = getResourceText(R.string.science_research_study)

        val theme_color = getResourceDimension(R.color.theme_color)
        rootView.findViewById<View>(R.id.cancel).background = DrawableFactory.createStrokedRoundRect(baseActivity, Color.WHITE, 25, theme_color)
        rootView.findViewById<TextView>(R.id.cancel).setTextColor(theme_color)

        rootView.findViewById<View>(R.id.tv_search).background = DrawableFactory.createRoundRectDrawable(baseActivity, getResourceDimension(R.color.theme_color), 25)
        rootView.findViewById<TextView>(R.id.tv_search).setTextColor(Color.WHITE)

    }


    private fun initViews() {
        rootView.findViewById<RecyclerView>(R.id.rvDeviceList).layoutManager = LinearLayoutManager(context)
        val adapter = SearchDeviceAdapter(getDeviceList())
        rootView.findViewById<RecyclerView>(R.id.rvDeviceList).adapter = adapter

        // Each tap creates a new TapeBindCallback bound to this fragment, and the row index is
        // read back from getDeviceList().
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val device = getDeviceList()[position]
            bindDevice(device, TapeBindCallback(this))
        }
        rootView.findViewById<View>(R.id.tv_search).setOnClickListener { startSearch() }
        rootView.findViewById<View>(R.id.cancel).setOnClickListener { exitPage() }
        baseActivity.setStatusBarColor(resources.getColor(R.color.common_activity_bg))
    }


    /**
     * Holds the fragment strongly, including through the 2.5-second delayed post on its handler.
     */
    class TapeBindCallback(private val fragment: SearchTapeFragment) : BindCallback {
        override fun onSuccess() {
            // The category is set twice: on the fragment now, and on mainApplication inside the
            // delayed block.
            fragment.setDeviceCategory(SDeviceCategory.TAPE)
            ToastUtil.showIconToast(fragment.baseActivity, fragment.getResourceText(R.string.wrist_device_id_bind_successfully), R.mipmap.icon_success)
            // The 2500 ms delay leaves the success toast on screen before the activity closes; the
            // home screen is then opened from that same activity reference.
            fragment.getHandler().postDelayed({
                fragment.baseActivity?.finish()
                fragment.mainApplication.deviceCategory = SDeviceCategory.TAPE
                ActivityNavigator.openHome(fragment.baseActivity)
            }, 2500)
        }

        /**
         * Failure leaves the page and list as they are, so another row can be tapped; the code and
         * message are not shown.
         */
        override fun onFail(code: Int, message: String) {
            ToastUtil.showIconToast(fragment.baseActivity, fragment.getResourceText(R.string.wrist_search_fail), R.mipmap.icon_fail)
        }
    }

}

/*
 * Shows the user's latest eight-electrode scale record in a DashBoardMovingSupScaleView and keeps
 * its connection indicator current. It receives EventBus events on the main thread only between
 * onCreateView and onDestroyView. Profile, cache and connection events refresh the view, and goal
 * and height events reload the record. Live weight events either open the real-time weighing
 * screen or push ScaleFourDashboardFragment into the parent. The parent must be a
 * DashboardFragment, because loadWeight and receiveEvent(WeightHolder) cast parentFragment to it
 * to start the four-electrode dashboard.
 */
package com.cynorel.movinglife.ui.home.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.home.DashboardFragment
import com.cynorel.movinglife.ui.home.HomeActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.view.DashBoardMovingSupScaleView
import com.drarebex.device.db.model.SDevice
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.model.SDeviceWeight
import com.drarebex.weight.db.model.SWeight
import app.devicedata2.BaseScaleCache
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.GoalProgressBundle
import app.devicedata2.HeightRecordBundle
import app.devicedata2.ScaleHistoryCache
import app.devicedata2.UserProfileCache
import app.devicedata2.WeightHolder
import app.device.api.DeviceManager
import app.user2.UserManager
import app.weight.WeightManager
import app.weight.convert.DeviceCodeParser
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScaleEightDashboardFragment : BaseFragment() {
    /**
     * Holds the four-electrode dashboard started by a live weight, so repeated weight events push
     * it only once.
     */
    private var scaleFourFragment: ScaleFourDashboardFragment? = null
    /**
     * Latest record from loadWeight. It is null when none exists, and onDetailClick then does
     * nothing.
     */
    private var weight: SWeight? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: UserProfileCache) {
        freshResource()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceConnectionInfo) {
        // Any connection change pops a four-electrode dashboard this fragment started and forgets
        // it.
        if (scaleFourFragment != null) {
            pop()
            scaleFourFragment = null
        }

        event.device?.let {
            // Events for non-scale devices or with no device leave the indicator unchanged.
            if (it.isScale) {
                updateConnectState(event.connectState == SDeviceConnectState.CONNECTED)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: BaseScaleCache) {
        refreshConnectState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleHistoryCache) {
        refreshConnectState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: WeightHolder) {
        Log.e("TAG", "receiveEvent, type:${event.weight.weightType}, weight:${event.weight.weightKG}")
        // Weight events are dropped unless isActive() is true.
        if (!isActive()) {
            return
        }

        // Stable and history readings return here, so only the remaining weight types can open
        // screens.
        if (event.weight.weightType == SDeviceWeight.SDeviceWeightType.RealTimeStableFat
            || event.weight.weightType == SDeviceWeight.SDeviceWeightType.RealTimeStableWeight
            || event.weight.weightType == SDeviceWeight.SDeviceWeightType.History
        ) {
            return
        }

        // The reading's device id picks the path. Eight-electrode readings open the real-time
        // screen only when the weight is positive and HomeActivity is the current activity.
        if (DeviceCodeParser.isEightElectrode(event.weight.deviceId)) {
            if (event.weight.weightKG > 0 && this.mainApplication.currentActivity is HomeActivity) {
                ActivityNavigator.openRealTimeWeightAutoFinish(baseActivity)
            }
        }
        else {
            if (event.weight.weightKG > 0) {
                // A positive weight on another device starts the four-electrode dashboard once,
                // while the reference is null.
                if (scaleFourFragment == null) {
                    scaleFourFragment = ScaleFourDashboardFragment()
                    (parentFragment as DashboardFragment).startFragment(scaleFourFragment!!)
                }
            }
            else {
                // A zero or negative weight only clears the reference and does not pop the
                // fragment.
                if (scaleFourFragment != null) {
                    scaleFourFragment = null
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: GoalProgressBundle) {
        loadWeight()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: HeightRecordBundle) {
        loadWeight()
    }

    /**
     * loadWeight passes this fragment itself, and both detail and body-analysis ids open the same
     * report.
     */
    private fun onDetailClick(fragment: ScaleEightDashboardFragment, view: View) {
        when (view.id) {
            R.id.ll_details, R.id.bodyAnalysis -> {
                if (fragment.weight != null) {
                    ActivityNavigator.openWeightReport(fragment.baseActivity, fragment.weight!!)
                }
            }
        }
    }

    private fun updateConnectState(connected: Boolean) {
        rootView.findViewById<DashBoardMovingSupScaleView>(R.id.fat).setConnect(connected)
    }

    // Shows the scale as connected when any of the user's scales is connected
    private fun refreshConnectState() {
        val userInfo = UserManager.getInstance().getNetworkApi().getCurrentUser()
        if (userInfo == null) {
            return
        }

        var connected = false
        (DeviceManager.getInstance().getUserDevices(userInfo.userId) as List<SDevice>?)?.forEach { device ->
            if (device.isScale) {
                // Once connected is true, the short-circuit skips getConnectState for the
                // remaining devices.
                if (connected || DeviceManager.getInstance().getConnectState(device) == SDeviceConnectState.CONNECTED) {
                    connected = true
                }
            }
        }

        updateConnectState(connected)
    }

    private val bodyRangeListener = object : DashboardFragment.ValueChangeListener {
        override fun onValuesChanged(x: Int, y: Int) {
            // Guards callbacks that arrive when the view is gone.
            if (rootView == null) {
                return
            }
            val nestedScrollView = rootView.findViewById<NestedScrollView>(R.id.dashboard_root)
            val location = IntArray(2)
            nestedScrollView.getLocationOnScreen(location)
            // Turns the screen y into an offset from the scroll view's top. For example, y=900
            // with the view at 200 scrolls down 700, and x is passed on unchanged.
            val scrollY = y - location[1]
            nestedScrollView.smoothScrollBy(x, scrollY)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Body ranges are reset each time the fragment becomes visible.
        rootView.findViewById<DashBoardMovingSupScaleView>(R.id.fat).resetBodyRanges()
        val statusBarColor = getResourceDimension(R.color.theme_green)
        // Sets a non-immersive bar tinted theme green, then shows the guide dialog.
        baseActivity.setImmersiveBar(false)
        baseActivity.setStatusBarColor(statusBarColor)
        DashboardGuide.showGuideDialog(baseActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_eight_dashboard
    }

    override fun initView(view: View) {
        // Loads the record before freshResource redraws the scale view and queries connection
        // state.
        loadWeight()
        freshResource()
    }

    // Falls back to the four-electrode dashboard when there is no eight-electrode record
    private fun loadWeight() {
        val fragment = this
        // Overwrites the field on every reload, so a later event can switch the dashboard type.
        weight = WeightManager.getInstance().getLatestWeight()
        weight?.let {
            if (it.isEightScale) {
                // Click, record and range listeners are bound only for eight-scale records.
                rootView.findViewById<DashBoardMovingSupScaleView>(R.id.fat).setOnDetailClickListener { view ->
                    onDetailClick(fragment, view)
                }
                rootView.findViewById<DashBoardMovingSupScaleView>(R.id.fat).setScaleRecord(it)
                rootView.findViewById<DashBoardMovingSupScaleView>(R.id.fat).setBodyRangeListener(bodyRangeListener)

            } else {
                (parentFragment as DashboardFragment).startFragment(ScaleFourDashboardFragment())
            }
        } ?: (parentFragment as DashboardFragment).startFragment(ScaleFourDashboardFragment())

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        rootView.findViewById<DashBoardMovingSupScaleView>(R.id.fat).refreshScaleView()

        val statusBarColor = getResourceDimension(R.color.theme_green)
        (parentFragment as BaseFragment).rootView.findViewById<LinearLayout>(R.id.root).setBackgroundColor(statusBarColor)

        refreshConnectState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with unregister in onDestroyView, so handlers that touch rootView stop when the
        // view is destroyed.
        EventBusHelper.getInstance().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getInstance().unregister(this)
    }
}

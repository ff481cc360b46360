/*
 * Shows the user's latest weight record and live scale readings in a MovingScaleView, and keeps it
 * current through EventBus events that arrive on the main thread. The fragment registers with the
 * bus in onCreateView and unregisters in onDestroyView, so handlers run only while a view exists.
 * Several handlers first check whether the latest stored weight came from an eight-electrode
 * device; if so, they ask the parent DashboardFragment to swap in ScaleEightDashboardFragment, and
 * otherwise they reload the view through loadData. The connected or disconnected status comes from
 * the current user's device list and each scale's connection state.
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
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.UiConfigPrefs
import com.cynorel.movinglife.view.MovingScaleView
import com.drarebex.device.db.model.SDevice
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.model.SDeviceWeight
import com.drarebex.weight.db.model.SWeight

import app.device.api.DeviceManager
import app.devicedata2.BaseScaleCache
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.GoalProgressBundle
import app.devicedata2.GravidModeHolder
import app.devicedata2.HeightRecordBundle
import app.devicedata2.ScaleConfigBundle
import app.devicedata2.ScaleHistoryCache
import app.devicedata2.ScaleSettingsBundle
import app.devicedata2.TargetWeightBundle
import app.devicedata2.UserProfileCache
import app.devicedata2.WeightHolder
import app.user2.UserManager
import app.weight.WeightManager
import app.weight.convert.DeviceCodeParser

import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

class ScaleFourDashboardFragment : BaseFragment() {

    /**
     * Latest weight record, refreshed by loadData and isLastWeightFromScale; read by the click
     * handler and by the zero-weight branch of the WeightHolder handler.
     */
    private var selectedWeight: SWeight? = null
    /**
     * Given to the scale view as its body range listener; turns a target screen y into a scroll
     * delta relative to the scroll view's top edge.
     */
    private val scrollListener = object : DashboardFragment.ValueChangeListener {
        override fun onValuesChanged(dx: Int, dy: Int) {
            // rootView can be null once the view is gone, and the callback may still fire then.
            if (rootView == null) {
                return
            }
            val rect = IntArray(2)
            rootView.findViewById<NestedScrollView>(R.id.scroll_view).getLocationOnScreen(rect)
            // Example: dy 900 with the scroll view's top at screen y 200 scrolls by 700.
            val y = dy - rect[1]
            rootView.findViewById<NestedScrollView>(R.id.scroll_view).smoothScrollBy(dx, y)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: ScaleSettingsBundle) {
        freshResource()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: ScaleConfigBundle): Unit {
        // If the latest record is from an eight-electrode device, the parent swaps this dashboard
        // out; otherwise the view is reloaded in place.
        if (isLastWeightFromScale()) {
            (parentFragment as DashboardFragment).startFragment(ScaleEightDashboardFragment())
        } else {
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: DeviceConnectionInfo): Unit {
        var w = bundle.device
        // Only scale devices change the status; events for other devices are ignored.
        if (w != null && w.isScale) {
            updateConnectState(bundle.connectState == SDeviceConnectState.CONNECTED)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: WeightHolder): Unit {
        Log.e("TAG", "receiveEvent, type:${bundle.weight.weightType}, weight:${bundle.weight.weightKG}")

        // Readings that arrive while the fragment is inactive are dropped.
        if (!isActive()) {
            return
        } else {
            val scaleView = rootView.findViewById<MovingScaleView>(R.id.scaleView)
            val isAnim = scaleView.isAnimating
            val weightType = bundle.weight.weightType
            // Stored history readings never drive the live display.
            if (weightType == SDeviceWeight.SDeviceWeightType.History) {
                return
            }
            // A stable fat reading ends the live animation and may hand over to the
            // eight-electrode dashboard; it does not fall through to the weight-value handling
            // below.
            if (weightType == SDeviceWeight.SDeviceWeightType.RealTimeStableFat) {
                if (isAnim) {
                    rootView.findViewById<MovingScaleView>(R.id.scaleView).stopMeasuring()
                }
                if (isLastWeightFromScale()) {
                    (parentFragment as DashboardFragment).startFragment(ScaleEightDashboardFragment())
                }
                return
            }


            val weight = bundle.weight.weightKG

            // A reading of exactly 0 kg ends the live display instead of showing a value.
            if (weight == 0.0f) {
                if (selectedWeight != null) {
                    // selectedWeight holds the record cached by the last loadData or
                    // isLastWeightFromScale call, so this checks the stored record, not the
                    // incoming reading.
                    if (DeviceCodeParser.isEightElectrode(selectedWeight!!.deviceId)) {
                        val activity = mainApplication.topActivity
                        if (activity is HomeActivity) {
                            (parentFragment as DashboardFragment).startFragment(ScaleEightDashboardFragment())
                        }
                    } else {
                        if (isAnim) {
                            rootView.findViewById<MovingScaleView>(R.id.scaleView).stopMeasuring()
                        }
                    }
                } else {
                    if (isAnim) {
                        rootView.findViewById<MovingScaleView>(R.id.scaleView).stopMeasuring()
                    }
                }
            } else {
                // A non-zero reading from an eight-electrode device opens the real-time weight
                // screen, but only while HomeActivity is the top activity, and is not drawn here.
                if (DeviceCodeParser.isEightElectrode(bundle.weight.deviceId)) {
                    val activity = mainApplication.topActivity
                    if (activity is HomeActivity) {
                        ActivityNavigator.openRealTimeWeightAutoFinish(baseActivity)
                    }
                } else {
                    // Only the first non-zero reading of a run starts the animation, marks the
                    // scale connected and sends the measuring statistic; later readings only
                    // update the value.
                    if (!isAnim) {
                        updateConnectState(true)
                        rootView.findViewById<MovingScaleView>(R.id.scaleView).startMeasuring()
                        SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scale_measuring)
                    }
                    rootView.findViewById<MovingScaleView>(R.id.scaleView).setWeightValue(weight, bundle.weight.division, bundle.weight.isOverLoad)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: TargetWeightBundle): Unit {
        rootView.findViewById<MovingScaleView>(R.id.scaleView).refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: GravidModeHolder): Unit {
        rootView.findViewById<MovingScaleView>(R.id.scaleView).refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: GoalProgressBundle): Unit {
        if (isLastWeightFromScale()) {
            (parentFragment as DashboardFragment).startFragment(ScaleEightDashboardFragment())
        } else {
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: HeightRecordBundle): Unit {
        if (isLastWeightFromScale()) {
            (parentFragment as DashboardFragment).startFragment(ScaleEightDashboardFragment())
        } else {
            loadData()
        }
    }

    /**
     * Changes to the cached scale data can change the connection status, so it is recomputed from
     * the device list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: BaseScaleCache): Unit {
        refreshConnectState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun receiveEvent(bundle: ScaleHistoryCache): Unit {
        refreshConnectState()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scale_dash_four
    }

    override fun initView(view: View) {
        // Loads the record first, then applies the theme and status, which also calls
        // refreshConnectState.
        loadData()
        freshResource()
        refreshConnectState()
    }

    /**
     * Also overwrites selectedWeight as a side effect; returns false when no weight is stored.
     */
    fun isLastWeightFromScale(): Boolean {
        var weight = WeightManager.getInstance().getLatestWeight()
        selectedWeight = weight
        if (weight == null) {
            return false
        } else {
            return DeviceCodeParser.isEightElectrode(weight.deviceId)
        }
    }

    private fun hasScaleDevice(): Boolean {
        // The list is null-checked; a null list or one without a scale yields false.
        var devices = DeviceManager.getInstance().getUserDevices(UserManager.getInstance().getNetworkApi().getCurrentUser().userId) as List<SDevice>?
        var hasScale = false
        if (devices != null) {
            for (dev in devices) {
                if (hasScale || dev.isScale) {
                    hasScale = true
                }
            }
        }
        return hasScale
    }

    fun loadData() {
        selectedWeight = WeightManager.getInstance().getLatestWeight()
        Log.e("TAG", "loadDate: lastWeight:$selectedWeight")

        // selectedWeight may be null here and is passed on unchanged, together with the weight
        // taken at the same time.
        rootView.findViewById<MovingScaleView>(R.id.scaleView).setRecords(selectedWeight, WeightManager.getInstance().getWeightOfSameTime(selectedWeight))


        // The click listener and range listener are set again on every load.
        rootView.findViewById<MovingScaleView>(R.id.scaleView).setOnClickListener {
            onScaleViewClick(it)
        }
        rootView.findViewById<MovingScaleView>(R.id.scaleView).setBodyRangeListener(scrollListener)

        val scaleView = rootView.findViewById<MovingScaleView>(R.id.scaleView)
        // Stops an animation left running from an earlier measurement, so a reload always shows
        // the resting state.
        if (scaleView.isAnimating) {
            scaleView.stopMeasuring()
        }
    }

    private fun onScaleViewClick(view: View) {
        val selectedWeight = selectedWeight

        // Only a view with id ll_detail opens the report, and only when a record is cached; any
        // other id does nothing.
        when (view.getId()) {

            R.id.ll_detail -> {
                if (selectedWeight != null) {
                    ActivityNavigator.openWeightReport(baseActivity, selectedWeight)
                }
            }
            else -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        rootView.findViewById<MovingScaleView>(R.id.scaleView).applyTheme()

        refreshConnectState()

        // The value is applied to the parent's dashboard_layout_02 background, which requires the
        // parent to be a BaseFragment with that view.
        val color = getResourceDimension(R.dimen.circlesize)

        (parentFragment as BaseFragment).rootView.findViewById<LinearLayout>(R.id.dashboard_layout_02).setBackgroundColor(color)

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // lifetime.
        EventBusHelper.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getDefault().unregister(this)
    }

    /**
     * When true the view refreshes; when false any running animation stops. The status text also
     * reflects whether the user owns any scale at all.
     */
    private fun updateConnectState(boolean: Boolean) {
        rootView.findViewById<MovingScaleView>(R.id.scaleView).setStatusText(boolean, hasScaleDevice())
        if (boolean) {
            rootView.findViewById<MovingScaleView>(R.id.scaleView).refresh()
        } else {
            val isAnminating = rootView.findViewById<MovingScaleView>(R.id.scaleView).isAnimating

            if (isAnminating) {
                rootView.findViewById<MovingScaleView>(R.id.scaleView).stopMeasuring()
            }
        }
    }

    /**
     * Reports connected if at least one scale device is CONNECTED; for example, two scales with
     * one connected give true, and a null list gives false.
     */
    private fun refreshConnectState() {
        val devices = DeviceManager.getInstance().getUserDevices(UserManager.getInstance().getNetworkApi().getCurrentUser().userId) as List<SDevice>?
        var hasScale = false
        if (devices != null) {
            for (dev in devices) {
                if (dev.isScale) {
                    if (hasScale || DeviceManager.getInstance().getConnectState(dev) == SDeviceConnectState.CONNECTED) {
                        hasScale = true
                    }
                }
            }
        }
        updateConnectState(hasScale)
    }

    /**
     * The guide opens at most once, because the flag is saved right after opening it.
     */
    private fun showFirstUseTip() {
        var hasShowFirstTip = UiConfigPrefs.isFourGuideShown()

        if (!hasShowFirstTip) {
            ActivityNavigator.openFourGuide(baseActivity)
            UiConfigPrefs.setFourGuide(true)
        }
    }

    /**
     * Each time the page becomes visible, it resets the range tips, refreshes the view, restyles
     * the status bar and may show the dashboard guide.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        showFirstUseTip()
        rootView.findViewById<MovingScaleView>(R.id.scaleView).resetRangeTips()
        rootView.findViewById<MovingScaleView>(R.id.scaleView).refresh()
        val color = getResourceDimension(R.dimen.circlesize)
        baseActivity.setImmersiveBar(false)
        baseActivity.setStatusBarColor(color)
        DashboardGuide.showGuideDialog(baseActivity)
    }
}

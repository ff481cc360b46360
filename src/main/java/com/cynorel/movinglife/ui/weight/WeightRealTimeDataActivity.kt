/*
 * Shows a weight reading in progress, starting from the application's latestWeight and closing
 * straight away if there is none. Later WeightHolder events update the number, but only for
 * devices that are currently connected. The page closes on a disconnect, a scale config change or
 * a unit change. It also closes when a zero reading arrives before any stable reading has been
 * shown.
 */
package com.cynorel.movinglife.ui.weight

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.UserHelper
import com.cynorel.movinglife.view.CircleAnimView
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.model.SDeviceWeight
import com.drarebex.user.db.model.SUserInfo
import app.device.api.DeviceManager
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.ScaleConfigBundle
import app.devicedata2.ScaleUnitBundle
import app.devicedata2.WeightHolder
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user2.UserManager
import app.util2.WeightFormat

class WeightRealTimeDataActivity : BaseActivity() {

    companion object

    /**
     * Despite its name, this flag is true when the last weight shown was of a real-time stable
     * type (weight or fat). showWeight checks it before updating it.
     */
    private var connected = false
    override fun getLayoutId(): Int {
        return R.layout.measure_weight_real_time_layout
    }


    fun updateViews() {
        val weight =
            findViewById<TextView>(R.id.desc_tv_real_time)
        weight.text = getResourceText(R.string.stand_still)
        val userInfo: SUserInfo =
            UserManager.getInstance().networkApi.currentUser
        findViewById<TextView>(R.id.child_tip_tv).text =  if (UserHelper.getAge(userInfo.birthday) < 10) getResourceText(R.string.tip_child_check) else ""

        // The same colour is applied to the root layout and the status bar.
        val bgColor: Int = getResourceDimension(R.color.immer)
        findViewById<ConstraintLayout>(R.id.main_cl).setBackgroundColor(bgColor)
        setStatusBarColor(bgColor)
        setImmersiveBar(false)
    }


    override fun init() {
        findViewById<CircleAnimView>(R.id.progress).startSpin()
        updateViews()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.getDefault().register(this)
        // Shows the cached reading at once so the page never opens empty; with no cached reading
        // there is nothing to show, so the page closes.
        if (mainApplication.latestWeight != null) {
            showWeight(mainApplication.latestWeight!!)
        } else {
            finish()
        }
        SStatisticsManage.getInstance()
            .sendEvent(SStatisticsManage.SStatisticsEvent.scale_measuring)
        Log.e("TAG", "onCreate: ----end", )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        SStatisticsManage.getInstance()
            .onPageEnd(SStatisticsManage.SStatisticsPage.Measuring)
    }

    override fun onResume() {
        super.onResume()
        SStatisticsManage.getInstance()
            .onPageStart(SStatisticsManage.SStatisticsPage.Measuring)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(bundle: DeviceConnectionInfo) {
        // Only DISCONNECT closes the page; every other state is ignored.
        if (bundle.connectState == SDeviceConnectState.DISCONNECT) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(bundle: ScaleConfigBundle) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(bundle: ScaleUnitBundle) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDeviceData(bundle: WeightHolder) {
        val device = bundle.weight.device
        // Readings from a device that is not currently connected are dropped.
        if (DeviceManager.getInstance().getConnectState(device) == SDeviceConnectState.CONNECTED) {
            showWeight(bundle.weight)
        }
    }

    private fun showWeight(weight: SDeviceWeight) {
        // Example: a zero reading at creation, before any stable type has been seen, closes the
        // page. After a stable 60 kg reading the flag is true, so a following zero is displayed
        // instead, and the flag is then recomputed from that reading's type.
        if (weight.weightKG <= 0 && !connected) {
            finish()
        } else {
            val weightText =
                findViewById<TextView>(R.id.weight_tv)
            connected =
                weight.weightType === SDeviceWeight.SDeviceWeightType.RealTimeStableWeight ||
                    weight.weightType === SDeviceWeight.SDeviceWeightType.RealTimeStableFat
            val weightString: String =
                WeightFormat.formatWeightByCode(
                    weight.weightKG,
                    weight.division
                )
            // If the span builder returns null, the plain formatted string is shown instead.
            val span = if (weight.isOverLoad) {
            WeightFormat.errorText(this)
        } else {
            WeightFormat.buildSpannedText(this, weightString)
        }
        if (span != null) {
            weightText.text = span
        } else {
            weightText.text = weightString
        }
        }
    }

}

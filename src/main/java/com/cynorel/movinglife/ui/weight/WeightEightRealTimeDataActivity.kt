/*
 * Shows a live reading from an eight-electrode scale while the user stands on it, with a status
 * icon and hint text that move from start to measuring, stable weight and stable fat. Readings
 * arrive as event-bus events on the main thread and pass through showWeight, which both formats
 * the number and picks the state; an existing weight held by the application is shown once at
 * creation. The autoFinish flag decides whether an empty scale or a disconnect closes the screen
 * or leaves it showing zero. A self-rescheduling task advances a progress bar every 200 ms.
 */
package com.cynorel.movinglife.ui.weight

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.model.SDeviceWeight
import com.drarebex.weight.utils.SWeightUnitTransform

import app.device.api.DeviceManager
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.HeightRecordBundle
import app.devicedata2.ScaleUnitBundle
import app.devicedata2.UnusualWeightRecord
import app.devicedata2.WeightHolder
import app.user2.UserManager
import app.util2.WeightFormat

import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

/**
 * 描述 : 8电极秤实时称重界面
 */
class WeightEightRealTimeDataActivity : BaseActivity() {

    /**
     * Becomes true once a stable weight or stable fat reading has been shown; after that a zero
     * reading no longer takes the empty-scale branch in showWeight.
     */
    private var weightStable = false
    /**
     * Steps of the progress bar, raised by one on each poll tick.
     */
    private var progress = 0
    /**
     * Read from the AUTO_FINISH_FLAG extra, true when absent; when false the screen stays open at
     * zero and leaving it goes home.
     */
    private var autoFinish = true

    /**
     * 模拟进度
     */
    private val pollTask: () -> Unit = PollTask()

    /**
     * 显示零重量时使用的分度
     */
    private var division = SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100

    override fun getLayoutId(): Int {
        return R.layout.activity_weight_realtime_data
    }

    /**
     * Tints the weight text and progress bar, draws the initial progress and starts the 200 ms
     * progress loop.
     */
    override fun init() {
        applyColors()
        showProgress()
        postPollTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscriber methods below only run
        // while the activity exists.
        EventBusHelper.getInstance().register(this)
        val finishFlag = this.intent.getBooleanExtra("AUTO_FINISH_FLAG", true)
        autoFinish = finishFlag!!
        val weight = mainApplication.deviceWeight
        // A weight already held by the application is shown at once; with none, an auto-finishing
        // screen closes immediately instead of waiting for data.
        if (weight != null) {
            showWeight(weight)
        } else {
            if (autoFinish) {
                finish()
            } else {
                showWeightZero()
            }
        }
        setTitleLeftClickListener(View.OnClickListener {
            if (!autoFinish) {
                //如果不是自动结束界面
                ActivityNavigator.openHome(this)
            } else {
                finish()
            }
        })

        val info = UserManager.getInstance().networkApi.currentUser
        // 根据性别切换三个图标
        val crownFemale = R.mipmap.img_weight_realtime_f_crown
        val crownMale = R.mipmap.img_weight_realtime_m_crown

        val ivFemaleBody =
            R.mipmap.img_weight_realtime_f_body

        val ivMaleBody =
            R.mipmap.img_weight_realtime_m_body

        val fatFemale = R.mipmap.img_weight_realtime_f_fat
        val fatMale = R.mipmap.img_weight_realtime_m_fat

        // These three images are the Measuring, WeightStable and FatStable icons that
        // setIconVisibility toggles, so each stage matches the user's gender.
        findViewById<ImageView>(R.id.realtime_crown).setImageResource(if (info.isMale()) crownMale else crownFemale)
        findViewById<ImageView>(R.id.realtime_body).setImageResource(if (info.isMale()) ivMaleBody else ivFemaleBody)
        findViewById<ImageView>(R.id.realtime_fat).setImageResource(if (info.isMale()) fatMale else fatFemale)
        // 上报一个 正在测量 事件
        SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scale_measuring)
        showMeasurementState(MeasurementState.Start)

        Log.e("TAG", "onCreate: ----end")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    /**
     * The same colour is used for the number and for the clip drawable that fills the progress
     * bar.
     */
    fun applyColors() {

        val lightBlue = getResourceDimension(R.color.dark_blue)
        findViewById<TextView>(R.id.tv_weight).setTextColor(lightBlue)
        findViewById<ProgressBar>(R.id.pb_weight).setProgressDrawable(
            DrawableFactory.createClipProgressDrawable(this, lightBlue, 50)
        )
    }

    private fun postPollTask() {
        // Stops the progress chain once the activity is destroyed, so no tick is queued against a
        // dead screen.
        if (isDestroyed) return
        postRunnable(pollTask, 200)
    }

    private fun showProgress() {
        findViewById<ProgressBar>(R.id.pb_weight).setProgress(this.progress)
    }

    private fun showWeight(weight: SDeviceWeight) {
        // An empty reading counts only before any stable result. For example, 0 kg arriving after
        // a stable 62.5 kg skips this branch and is formatted normally, so the screen does not
        // close after the user steps off.
        if (weight.weightKG <= 0 && !weightStable) {
            if (autoFinish) {
                //如果是自动关闭界面类型则在称上检测不到重量时直接关闭界面
                finish()
            } else {
                // Zero is formatted with the reading's own division code so it matches the scale's
                // precision.
                val text = WeightFormat.formatWeightStringByCode("0", weight.division)
                val spannedZero = WeightFormat.buildSpannedText(this@WeightEightRealTimeDataActivity, text)
                //如果不是自动关闭界面类型则保持体重界面，并置为零来显示
                val tvWeight = findViewById<TextView>(R.id.tv_weight)
                tvWeight.setText(spannedZero)
            }

        } else {
            // An unstable reading under 20 kg leaves the state unchanged. For example, 15 kg keeps
            // the Start icon, while 25 kg switches to Measuring.
            if (weight.weightType == SDeviceWeight.SDeviceWeightType.RealTimeStableWeight) {
                showMeasurementState(MeasurementState.WeightStable)

            } else if (weight.weightType == SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight
                && weight.weightKG >= 20
            ) {
                showMeasurementState(MeasurementState.Measuring)
            }

            // A stable fat reading also counts as stable, although only a stable weight reading
            // switches the icon here.
            this@WeightEightRealTimeDataActivity.weightStable =
                    weight.weightType == SDeviceWeight.SDeviceWeightType.RealTimeStableWeight ||
                    weight.weightType == SDeviceWeight.SDeviceWeightType.RealTimeStableFat

            val weightStr = WeightFormat.formatWeightOf(WeightConverter.toSWeight(weight))

            // An overloaded scale shows the error text instead of a number.
            val spannedtext = if (weight.isOverLoad) {
                WeightFormat.errorText(this@WeightEightRealTimeDataActivity)
            } else {
                WeightFormat.buildSpannedText(this@WeightEightRealTimeDataActivity, weightStr)
            }

            // Falls back to the plain formatted string when no styled text is built.
            if (spannedtext != null) {
                findViewById<TextView>(R.id.tv_weight).setText(spannedtext)
            } else {
                findViewById<TextView>(R.id.tv_weight).setText(weightStr)
            }
        }
    }


    /**
     * 根据测量状态切换图标与提示文字
     */

    private fun showMeasurementState(state: MeasurementState) {
        // Each state shows exactly one of the four icons and sets both the title and the hint
        // text.
        when (state) {
            MeasurementState.Start -> {
                setIconVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE)
                findViewById<TextView>(R.id.icon_state).text = getResourceText(R.string.start_to_measure)
                findViewById<TextView>(R.id.icon_state_hint).text = getResourceText(R.string.realtime_hint_0)
            }
            MeasurementState.Measuring -> {
                setIconVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE)
                findViewById<TextView>(R.id.icon_state).text = getResourceText(R.string.scaling)
                findViewById<TextView>(R.id.icon_state_hint).text = getResourceText(R.string.realtime_hint_1)
            }
            MeasurementState.WeightStable -> {
                setIconVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE)
                findViewById<TextView>(R.id.icon_state).text = getResourceText(R.string.completed_the_weighing)
                findViewById<TextView>(R.id.icon_state_hint).text = getResourceText(R.string.realtime_hint_2)
            }
            MeasurementState.FatStable -> {
                setIconVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE)
                findViewById<TextView>(R.id.icon_state).text = getResourceText(R.string.Body_weight_is_displayed)
                findViewById<TextView>(R.id.icon_state_hint).text = getResourceText(R.string.realtime_hint_3)
            }
        }
    }

    /**
     * 改变四个状态图标是否显示
     */
    private fun setIconVisibility(
            v1: Int, v2: Int, v3: Int, v4: Int
    ) {
        findViewById<ImageView>(R.id.realtime_small).visibility = v1
        findViewById<ImageView>(R.id.realtime_crown).visibility = v2
        findViewById<ImageView>(R.id.realtime_body).visibility = v3
        findViewById<ImageView>(R.id.realtime_fat).visibility = v4

    }

    /**
     * 称重无数据时显示为0
     */
    private fun showWeightZero() {
        Log.e("TAG", "showWeightZero: ")
        // Builds a blank reading at 0 kg with the stored division so that it passes through the
        // normal showWeight path.
        val zeroWeight = SDeviceWeight()
        zeroWeight.weightKG = 0f
        zeroWeight.division = division.code
        this.showWeight(zeroWeight)
    }

    /**
     * 退出处理
     */
    override fun onBackPressedSupport() {
        // A screen that does not close itself sends the user to home before the default back
        // handling runs.
        if (!autoFinish) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressedSupport()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDeviceData(weight: WeightHolder) {
        // Readings from a device that is not currently connected are ignored.
        if (DeviceManager.getInstance().getConnectState(weight.weight.device) == SDeviceConnectState.CONNECTED) {
            showWeight(weight.weight)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventMessage: DeviceConnectionInfo) {
        // Only a disconnect is acted on; other connection states leave the screen as it is.
        if (eventMessage.connectState == SDeviceConnectState.DISCONNECT) {
            if (autoFinish) {
                //如果是自动关闭界面类型则在断开连接时直接关闭界面
                finish()
            } else {
                //如果不是自动关闭界面类型则保持体重界面，并置为零来显示
                showWeightZero()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventMessage: HeightRecordBundle) {
        // A height record ends the measuring screen.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventMessage: ScaleUnitBundle) {
        // A change of scale unit ends the measuring screen.
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume, so the Measuring page is timed only while it is
        // visible.
        SStatisticsManage.getInstance().onPageEnd(SStatisticsManage.SStatisticsPage.Measuring)
    }

    override fun onResume() {
        super.onResume()
        // The bound scale's connection (opened by the bind with a listener of its own) is handed
        // to the app's weighing path, as on the classic scale's measuring screen.
        mainApplication.requestDeviceSync()
        SStatisticsManage.getInstance().onPageStart(SStatisticsManage.SStatisticsPage.Measuring)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(record: UnusualWeightRecord) {
        // History records are uploads of earlier measurements and must not change the live state.
        if (record.weight!!.isHistory()) {
            return
        }
        // A live record carrying a fat value means the body-fat analysis is done, so the
        // fat-stable icon replaces the weight one.
        if (record.weight!!.getFat() > 0) {
            showMeasurementState(MeasurementState.FatStable)
        }
    }

    /**
     * 实施模拟进度
     */
    private inner class PollTask : () -> Unit {

        /**
         * Each run advances the bar by one step and queues the next run through postPollTask.
         */
        override fun invoke() {
            poll()
        }

        private fun poll() {
            if (!this@WeightEightRealTimeDataActivity.isDestroyed || this@WeightEightRealTimeDataActivity.progress >= 99) {
                this@WeightEightRealTimeDataActivity.progress += 1
                this@WeightEightRealTimeDataActivity.showProgress()
                this@WeightEightRealTimeDataActivity.postPollTask()
            }
        }
    }

    /**
     * Order follows the measuring flow; showMeasurementState maps each value to one of four icons.
     */
    private enum class MeasurementState {
        Start, Measuring, WeightStable, FatStable;
    }

    companion object
}

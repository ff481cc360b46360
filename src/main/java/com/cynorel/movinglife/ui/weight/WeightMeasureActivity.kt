/*
 * Shows the live weight reading from a connected scale, with the connection state, a tip for young
 * users and links to the baby weighing and measuring guide screens. init works out whether any of
 * the current user's devices is connected and then calls updateViews, which also loads the unit
 * strings that the weight styling needs. EventBus events, registered in onCreate and unregistered
 * in onDestroy, drive the screen: connection events refresh the state and reset the reading,
 * weight events redraw the number, and height-record or scale-config events close the page.
 */
package com.cynorel.movinglife.ui.weight

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.UserHelper
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.db.model.SDevice
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.weight.utils.SWeightUnitTransform
import app.device.api.DeviceManager
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.HeightRecordBundle
import app.devicedata2.ScaleConfigBundle
import app.devicedata2.WeightHolder
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user2.UserManager
import app.util2.DensityUtils
import app.util2.FormatConfig
import app.util2.WeightFormat

class WeightMeasureActivity : BaseActivity() {

    companion object

    /**
     * True when any of the user's devices was connected in init; each later DeviceConnectionInfo
     * event replaces it with that single event's state. updateViews reads it to pick the state
     * text and colour.
     */
    private var connected = false

    override fun getLayoutId(): Int {
        return R.layout.measure_weight_layout
    }

    fun updateViews() {
        // The unit strings are reloaded on every call and are read back by buildWeightSpannable to
        // find where the unit text starts.
        unitKg = getResourceText(R.string.kg)
        unitLb = getResourceText(R.string.lb)
        unitSt = getResourceText(R.string.st)
        if (connected) {
            findViewById<TextView>(R.id.state).setText(getResourceText(R.string.state_bluetooth_connected))
            findViewById<TextView>(R.id.state)
                .setTextColor(resources.getColor(R.color.scan_main_color))
        } else {
            findViewById<TextView>(R.id.state).setText(getResourceText(R.string.state_bluetooth_disconnected))
            findViewById<TextView>(R.id.state).setTextColor(resources.getColor(R.color.ff00ff))


        }

        findViewById<TextView>(R.id.tip_tv).setText(getResourceText(R.string.tip_stand_on_scale))

        val userInfo: SUserInfo = UserManager.getInstance().networkApi.currentUser
        // The child-check tip is shown only when the age from the current user's birthday is under
        // 10; otherwise an empty string clears any earlier tip.
        val tips: String =
            if (UserHelper.getAge(userInfo.birthday) < 10) getResourceText(R.string.tip_child_check) else ""

        findViewById<TextView>(R.id.desc_tv).setText(tips)

        findViewById<TextView>(R.id.tv_baby_check).setText(getResourceText(R.string.weight_for_baby))
        findViewById<TextView>(R.id.tv_body_test).setText(getResourceText(R.string.tip_measure_instruction))

        val cl: Int = getResourceDimension(R.color.immer)
        findViewById<TextView>(R.id.measure_tv).setTextColor(cl)


    }

    /**
     * division is passed straight to the formatter, and isOverLoad replaces the number with the
     * fixed error text.
     */
    private fun showWeight(weightKg: Float, division: Int, isOverLoad: Boolean = false) {
        // A positive weight means someone is on the scale, so the user is asked to stand still;
        // zero or less brings back the step-on prompt.
        if (weightKg > 0) {
            findViewById<TextView>(R.id.tip_tv).setText(getResourceText(R.string.stand_still))
        } else {
            findViewById<TextView>(R.id.tip_tv).setText(getResourceText(R.string.tip_stand_on_scale))
        }

        val s0 = WeightFormat.formatWeightByCode(weightKg, division)
        // If styling fails, the plain formatted string is shown instead. This covers a unit string
        // not found in the text (indexOf gives -1 and setSpan throws) and the unit fields not yet
        // being set (UninitializedPropertyAccessException).
        try {
            val span = if (isOverLoad) {
                buildErrorSpannable()
            } else {
                buildWeightSpannable(s0)
            }
            findViewById<TextView>(R.id.measure_tv).setText(span)
        } catch (e: Exception) {
            findViewById<TextView>(R.id.measure_tv).setText(s0)
        }


    }


    /**
     * These fields are assigned only in updateViews, so a weight must not be styled before that
     * method has run.
     */
    private lateinit var unitKg: String
    private lateinit var unitLb: String
    private lateinit var unitSt: String

    /**
     * Shows the number parts of the weight large and the unit parts small and black,
     * depending on the current weight unit (0 kg, 1 lb, 2 st).
     */
    private fun buildWeightSpannable(s: String): SpannableString {
        val spannable: SpannableString
        spannable = SpannableString(s)

        val bigWeightTextSize: Int = DensityUtils.dp2px(this, 60f)
        val smallWeightTextSize: Int = DensityUtils.dp2px(this, 25f)

        // Position of the lb unit text, used by modes 1 and 2. Mode 0 declares its own variable
        // with the kg position, which shadows this one.
        val dotStartIndex = s.indexOf(unitLb)
        // Any displayMode other than 0, 1 or 2 returns the string with no spans.
        when (FormatConfig.displayMode) {
            0 -> {
                // Example: for "65.3kg" the index is 4, so "65.3" (0..4) is drawn at 60dp and "kg"
                // (4..6) at 25dp in black.
                val dotStartIndex = s.indexOf(unitKg)
                spannable.setSpan(
                    AbsoluteSizeSpan(bigWeightTextSize),
                    0,
                    dotStartIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(smallWeightTextSize),
                    dotStartIndex,
                    s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    dotStartIndex,
                    s.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            1 -> {
                // Same layout as mode 0, but it splits at the lb unit found above.
                spannable.setSpan(
                    AbsoluteSizeSpan(bigWeightTextSize),
                    0,
                    dotStartIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(smallWeightTextSize),
                    dotStartIndex,
                    s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    dotStartIndex,
                    s.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            2 -> {
                // Example with units "st" and "lb" on "11st3.5lb": StartIndex is 2 and
                // dotStartIndex is 7, so 0..2 is big, 2..4 is small and black, 4..7 is big, and
                // 7..9 is small and black.
                val StartIndex = s.indexOf(unitSt)

                spannable.setSpan(
                    AbsoluteSizeSpan(bigWeightTextSize),
                    0,
                    StartIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(smallWeightTextSize),
                    StartIndex,
                    StartIndex + unitSt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(bigWeightTextSize),
                    StartIndex + unitSt.length,
                    dotStartIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(smallWeightTextSize),
                    dotStartIndex,
                    s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    StartIndex,
                    StartIndex + unitSt.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    dotStartIndex,
                    s.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> {}
        }
        return spannable
    }


    private fun buildErrorSpannable(): SpannableString {
        // The span covers all three characters, 0..3. Its size is converted with sp2px, whereas
        // the weight text uses dp2px.
        val span = SpannableString("Err")
        val size: Int = DensityUtils.sp2px(this, 60f)
        span.setSpan(AbsoluteSizeSpan(size), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }


    override fun init() {
        // The device passed under "DEVICE_FLAG" is used only when opening the measuring guide.
        val data = intent.getParcelableExtra<SDevice>("DEVICE_FLAG")
        setTitleLeftClickListener { ActivityNavigator.openHome(this@WeightMeasureActivity) }
        val userId = UserManager.getInstance().networkApi.currentUser.userId
        val devices: List<SDevice> = DeviceManager.getInstance().getUserDevices(userId) as List<SDevice>
        // The OR keeps the flag true once any device reports CONNECTED; one connected scale is
        // enough.
        for (device in devices) {
            connected = connected || (DeviceManager.getInstance()
                .getConnectState(device) === SDeviceConnectState.CONNECTED)
        }
        findViewById<TextView>(R.id.tv_body_test).setOnClickListener {
            ActivityNavigator.openDeviceGuideMeasure(this@WeightMeasureActivity, data)
        }
        findViewById<TextView>(R.id.tv_baby_check).setOnClickListener {
            ActivityNavigator.openBabyWeightMeasure(this@WeightMeasureActivity)
        }
        // Must come after the connection loop so the state text reflects it. This call also sets
        // the unit fields that showWeight relies on.
        updateViews()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events reach the page for its whole
        // lifetime, including while it is paused.
        EventBusHelper.getDefault().register(this)
        SStatisticsManage.getInstance()
            .sendEvent(SStatisticsManage.SStatisticsEvent.scale_measuring)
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
        // Cleared every time the page returns to the foreground, not only at creation. The bound
        // scale's connection (opened by the bind with a listener of its own) is handed to the
        // app's weighing path, as HomeActivity does on resume.
        mainApplication.setMeasureFlag(false)
        mainApplication.requestDeviceSync()
        // The page timing starts on every resume and is closed by onPageEnd in onPause.
        SStatisticsManage.getInstance()
            .onPageStart(SStatisticsManage.SStatisticsPage.Measuring)
    }


    /**
     * Back goes to the home screen, the same as the title's left button, rather than just popping
     * this activity.
     */
    override fun onBackPressedSupport() {
        ActivityNavigator.openHome(this@WeightMeasureActivity)
    }

    /**
     * Once a height record arrives, the page closes; the bundle's contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(bundle: HeightRecordBundle) {
        finish()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(bundle: ScaleConfigBundle) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveConnect(bundle: DeviceConnectionInfo) {
        // A single device's event sets the screen-wide flag, even if init found another device
        // connected.
        connected = bundle.connectState === SDeviceConnectState.CONNECTED
        if (!connected) {
            // On disconnect the reading drops to 0 using the WEIGHT_DIVISION_100 code, which also
            // restores the step-on prompt.
            showWeight(
                0f,
                SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100.code
            )
        }
        updateViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDeviceData(bundle: WeightHolder) {
        // Every weight event redraws the reading, whatever the device it came from.
        showWeight(bundle.weight.weightKG, bundle.weight.division, bundle.weight.isOverLoad)
    }

}

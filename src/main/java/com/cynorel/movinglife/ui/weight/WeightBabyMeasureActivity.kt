/*
 * Runs a two-step weighing screen in baby weighing mode. It captures a first stable weight, then a
 * second and heavier stable weight, and offers the difference between them for member selection.
 * onCreate enables the device's baby weighing mode and subscribes to EventBus, and onDestroy
 * undoes both. Each WeightHolder reading updates the live weight text, while stable readings
 * advance the state held in startWeight and stableWeight. resetState clears that state on every
 * resume and when the dialog's negative button is pressed. A ScaleConfigBundle event closes the
 * screen.
 */
package com.cynorel.movinglife.ui.weight

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.device.model.SDeviceWeight
import com.drarebex.weight.db.model.SWeight
import app.util2.DensityUtils
import app.util2.FormatConfig
import app.util2.WeightFormat
import app.device.api.DeviceManager
import app.dialog.DialogListener
import app.devicedata2.ScaleConfigBundle
import app.devicedata2.WeightHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeightBabyMeasureActivity : BaseActivity() {
    // 单位文本
    private lateinit var kgUnit: String
    /**
     * Filled by initViews. buildStyledWeight searches the formatted text for these strings to find
     * where each unit starts.
     */
    private lateinit var lbUnit: String
    private lateinit var stUnit: String
    /**
     * Weights in kilograms, where 0 means not yet captured. receiveDeviceData uses these values to
     * tell which step it is in.
     */
    private var stableWeight = 0f
    private var startWeight = 0f
    /**
     * SWeight copies of the two readings, passed to WeightFormat.weightDifference. resetState
     * clears only the Float fields, so these keep the last readings until they are replaced.
     */
    private var startWeightData: SWeight? = null
    private var stableWeightData: SWeight? = null

    /**
     * Splits the formatted weight at each unit. The number before a unit gets the 60dp size and
     * the highlight colour, and the unit itself gets 25dp in black. For example, if the text is 6
     * characters long and the unit starts at index 4, then 0..4 is large and 4..6 is small. If a
     * unit is missing, indexOf gives -1 and setSpan throws. The exception is swallowed, and the
     * text comes back with only the spans set before the failure.
     */
    private fun buildStyledWeight(fullText: String): SpannableString {
        val span = SpannableString(fullText)
        try {
            val highSize = DensityUtils.dpToPx(this, 60f)
            val lowSize = DensityUtils.dpToPx(this, 25f)
            // Looked up before the mode is checked because both lb mode and st mode style an lb
            // unit.
            val lbStart = fullText.indexOf(lbUnit)
            val highlight = getResourceDimension(2131099752)
            when (FormatConfig.displayMode) {
                0 -> {
                    // kg 样式
                    val start = fullText.indexOf(kgUnit)
                    span.setSpan(AbsoluteSizeSpan(highSize), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(AbsoluteSizeSpan(lowSize), start, start + kgUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(ForegroundColorSpan(highlight), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(
                        ForegroundColorSpan(Color.BLACK), start, start + kgUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                1 -> {
                    // lb 样式
                    span.setSpan(AbsoluteSizeSpan(highSize), 0, lbStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(AbsoluteSizeSpan(lowSize), lbStart, lbStart + lbUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(ForegroundColorSpan(highlight), 0, lbStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(
                        ForegroundColorSpan(Color.BLACK), lbStart, lbStart + lbUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // In st mode the text holds an st unit followed by an lb unit. The number between
                // the two gets the same style as the leading number.
                2 -> {
                    // st 样式
                    val stStart = fullText.indexOf(stUnit)
                    span.setSpan(AbsoluteSizeSpan(highSize), 0, stStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(AbsoluteSizeSpan(lowSize), stStart, stStart + stUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(AbsoluteSizeSpan(highSize), stStart + stUnit.length, lbStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(AbsoluteSizeSpan(lowSize), lbStart, lbStart + lbUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(ForegroundColorSpan(highlight), 0, stStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(
                        ForegroundColorSpan(Color.BLACK), stStart, stStart + stUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        ForegroundColorSpan(highlight), stStart + stUnit.length, lbStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        ForegroundColorSpan(Color.BLACK), lbStart, lbStart + lbUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (ignored: Exception) {
        }
        return span
    }

    override fun getLayoutId(): Int {
        return 2131558482
    }

    /**
     * Loads the unit strings that buildStyledWeight searches for, so it must run before any weight
     * is displayed. init calls it.
     */
    fun initViews() {
        kgUnit = getResourceText(2131887373)
        lbUnit = getResourceText(2131887375)
        stUnit = getResourceText(2131887383)
        findViewById<TitleBar>(R.id.title_bar).setTitle(getResourceText(2131886999))
        findViewById<TextView>(R.id.tv_measure_tips).setText(getResourceText(2131886182))
    }

    /**
     * Clears both captured weights, so the next stable reading is treated as the first one again.
     * It also restores the first-step icon and tip and empties the weight text.
     */
    fun resetState() {
        startWeight = 0f
        stableWeight = 0f
        findViewById<ImageView>(R.id.iv_measure_icon).setImageResource(2131755118)
        findViewById<TextView>(R.id.tv_measure_tips).setText(getResourceText(2131886182))
        findViewById<TextView>(R.id.tv_weight).setText("")
    }

    override fun init() {
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events still arrive while the activity
        // is paused. Baby weighing mode stays on for the activity's whole lifetime.
        EventBus.getDefault().register(this)
        // Records a statistics event for opening this screen, then enables baby weighing mode on
        // the device.
        SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scale_holdBaby)
        DeviceManager.getInstance().setBabyWeighingMode(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        DeviceManager.getInstance().setBabyWeighingMode(false)
    }

    /**
     * Every return to the foreground restarts from the first step and discards a measurement that
     * was only half done.
     */
    override fun onResume() {
        super.onResume()
        this.resetState()
    }

    /**
     * Runs on the main thread for every reading. Only RealTimeStableWeight readings advance the
     * state, and every reading ends up displayed as its own weight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDeviceData(event: WeightHolder) {
        Log.e("TAG", "event.weight.weightKG: " + event.weight.weightKG + "," + event.weight.weightType)
        if (event.weight.weightType === SDeviceWeight.SDeviceWeightType.RealTimeStableWeight) {
            // The second step needs three things: a first weight, no second weight yet, and a
            // reading heavier than the first. A stable reading that is not heavier changes
            // nothing. For example, a start of 60 followed by a reading of 58 leaves the state as
            // it was.
            if (startWeight > 0 && stableWeight == 0f && startWeight < event.weight.weightKG) {
                stableWeight = event.weight.weightKG
                //将稳定重量保存到临时对象数据
                stableWeightData = WeightConverter.toSWeight(event.weight)
                // The difference is computed from the two SWeight copies, not from the Float
                // fields.
                val resultWeight: Float = WeightFormat.weightDifference(stableWeightData, startWeightData)
                //当两次结果差值小于1时，视为无效测量
                if (resultWeight < 1f) {
                    stableWeight = 0f
                    findViewById<TextView>(R.id.tv_weight).setText(
                        buildStyledWeight(WeightFormat.formatWeightStringByCode(event.weight.weightKG.toString(), event.weight.division))
                    )
                    return
                }
                // The dialog is not cancelable. MessageDialog calls onDialogShow for its positive
                // button and onDialogDismiss for its negative one, which resets both weights so a
                // new cycle can start.
                MessageDialog(this).setTitle(getResourceText(2131886999)).setMessageGravity(Gravity.CENTER)
                    .setMessage(
                        buildStyledWeight(
                            WeightFormat.formatWeightStringByCode(
                                resultWeight.toString(), event.weight.division
                            )
                        )
                    )
                    .setPositiveText(getResourceText(2131887402))
                    .setNegativeText(getResourceText(2131887122))
                    .setOnButtonClickListener(object : DialogListener {
                        override fun onDialogShow(dialog: Dialog) {
                            // Positive button: member selection opens with the difference.
                            ActivityNavigator.openBabySelectMember(this@WeightBabyMeasureActivity, event.weight.device, resultWeight, event.weight.division)
                        }

                        override fun onDialogDismiss(dialog: Dialog) {
                            this@WeightBabyMeasureActivity.resetState()
                        }
                    }).setCancelable(false).show()
            } else if (startWeight == 0f) {
                // First step: the first stable reading arriving while nothing is captured becomes
                // the start weight. The icon and tip then switch to their second-step state.
                startWeight = event.weight.weightKG
                //将稳定重量保存到临时对象数据
                startWeightData = WeightConverter.toSWeight(event.weight)
                findViewById<ImageView>(R.id.iv_measure_icon).setImageResource(2131755119)
                findViewById<TextView>(R.id.tv_measure_tips).setText(getResourceText(2131886183))
            }
        }
        // Reached by every reading that did not return early, including the one that opened the
        // dialog, so the live text follows the scale.
        val formatWeight = WeightFormat.formatWeightStringByCode(event.weight.weightKG.toString(), event.weight.division)
        findViewById<TextView>(R.id.tv_weight).setText(this.buildStyledWeight(formatWeight))
    }

    /**
     * Any scale configuration event closes this screen. The event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleConfigBundle) {
        this.finish()
    }
}

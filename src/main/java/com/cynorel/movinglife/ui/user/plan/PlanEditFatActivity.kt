/*
 * Lets the user pick a body-fat target as a whole-percent wheel plus a tenths wheel, and edit the
 * starting value through a picker dialog. The wheel values and the starting value both live in the
 * user plan from getMainApplication(), and every read uses !!, so a plan must exist while this
 * screen is open. init() sets up the wheels, listeners and buttons before filling in the texts,
 * and the wheels are moved to the saved target only after a 50 ms delay. Every change to either
 * wheel or to the start value rechecks whether Save is allowed. Saving writes the target into the
 * plan and opens the time step, and any BodyMetricsBundle posted on the event bus closes the
 * screen.
 */
package com.cynorel.movinglife.ui.user.plan

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.plan.view.PlanWheelPicker
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import app.devicedata2.BodyMetricsBundle
import app.util2.PickerDialogs
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlanEditFatActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_plan_edit_fat

    fun bindTexts() {
        findViewById<TextView>(R.id.tvTitle).text =
            getResourceText(R.string.plan_edit_fat_title)
        findViewById<TextView>(R.id.tvSubtitle).text =
            getResourceText(R.string.plan_edit_fat_subtitle)
        findViewById<TextView>(R.id.tvTipTitle).text =
            getResourceText(R.string.plan_edit_fat_start_label)

        // The tip text is a format string that takes the two ranges as its arguments. The same two
        // strings are later searched for in the result, so the highlights always match what is
        // shown.
        val fmt = getResourceText(R.string.plan_edit_fat_tip_content)
        val start = "8%-24%"
        val end = "14%-24%"
        val fullText = String.format(fmt, start, end)

        val spannable = SpannableString(fullText)
        val color = getResourceDimension(R.color.color_plan_yellow)

        // Makes one range yellow and bold at its first occurrence in the formatted text. If the
        // string is absent, indexOf returns -1 and setSpan gets a negative start.
        fun setHighlight(str: String) {
            val startIndex = fullText.indexOf(str)
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                startIndex + str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                startIndex,
                startIndex + str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        setHighlight(start)
        setHighlight(end)

        findViewById<TextView>(R.id.tvTipContent).text = spannable

        findViewById<TextView>(R.id.tvErrorMessage).text =
            getResourceText(R.string.plan_edit_fat_continue_tip)
        findViewById<TextView>(R.id.tvCancelButton).text =
            getResourceText(R.string.cancel)
        findViewById<TextView>(R.id.tvSaveButton).text =
            getResourceText(R.string.plan_desired_weight_next)
    }

    override fun init() {
        setupViews()
        bindTexts()
    }


    private fun setupViews() {
        // The integer wheel covers 3–70 %.
        findViewById<PlanWheelPicker>(R.id.pickerFatInt).setRange(3, 70)

        findViewById<TextView>(R.id.tvFatDotLabel).text = "."

        findViewById<PlanWheelPicker>(R.id.pickerFatDecimal).setRange(0, 9)

        findViewById<TextView>(R.id.tvFatUnitLabel).text = "%"

        // Shows the starting value as a float followed by a percent sign, so a start of 20 reads
        // "20.0%".
        findViewById<TextView>(R.id.tvStartFatValue).text =
            "${getMainApplication().getUserPlan()!!.fatStart}%"

        findViewById<PlanWheelPicker>(R.id.pickerFatInt).setOnItemSelectedListener { v, number, position ->
            onIntegerPicked(v, number, position)
        }
        findViewById<PlanWheelPicker>(R.id.pickerFatDecimal).setOnItemSelectedListener { v, number, position ->
            onDecimalPicked(v, number, position)
        }

    
        // The saved target is applied 50 ms later rather than now, so updateButtonState() below
        // first sees the wheels' initial positions.
        postRunnable({ restorePickers() }, 50)

    
        findViewById<TextView>(R.id.tvSaveButton).setOnClickListener { onSaveClick(it) }
        findViewById<TextView>(R.id.tvCancelButton).setOnClickListener { onCancelClick(it) }
        findViewById<LinearLayout>(R.id.layoutStartFat).setOnClickListener { onStartFatClick(it) }

        updateButtonState()
    }

    private fun onIntegerPicked(v: WheelPicker?, value: Any?, position: Int) {
        updateButtonState()
    }

    private fun onDecimalPicked(v: WheelPicker?, value: Any?, position: Int) {
        updateButtonState()
    }

    /**
     * Joins the two wheels into one value: for example, 21 and 5 give 21 + 5 / 10 = 21.5. The
     * result can only fall between 3.0 and 70.9.
     */
    private fun getSelectedFat(): Float {
        val intPart = findViewById<com.cynorel.movinglife.ui.user.plan.view.PlanWheelPicker>(R.id.pickerFatInt).getSelected().toFloat()
        val decimalPart = findViewById<com.cynorel.movinglife.ui.user.plan.view.PlanWheelPicker>(R.id.pickerFatDecimal).getSelected().toFloat()


        return intPart + (decimalPart / 10f)
    }



    private fun restorePickers() {
        // setSelected takes the value; the integer picker starts at 3 and maps it to the index
        // value minus 3
        findViewById<PlanWheelPicker>(R.id.pickerFatInt)
            .setSelected(getMainApplication().getUserPlan()!!.fatTarget.toInt())

        // The tenths digit of the target picks the decimal wheel's index because that wheel starts
        // at 0. For example, a target of 21.5 gives (21.5 % 1) * 10 = 5. It is rounded, since a
        // float such as 21.3 holds 21.2999992 and would give 2.
        findViewById<PlanWheelPicker>(R.id.pickerFatDecimal)
            .setSelected(Math.round((getMainApplication().getUserPlan()!!.fatTarget %1) * 10))
    }

    private fun onSaveClick(view: View) {

        // Only the target is stored here, because the start value is written as soon as it is
        // picked in the dialog.
        getMainApplication().getUserPlan()!!.setFatTarget(getSelectedFat())

        Log.e(  "TAG","fatNext: "+getMainApplication().getUserPlan()!!)
        ActivityNavigator.openPlanEditTime(this)
    }

    private fun onCancelClick(view: View) {
        // Cancel marks the plan as edited and moves to the same next step as Save, but it leaves
        // the target unchanged.
        PlanEditActivity.isEdited = true
        ActivityNavigator.openPlanEditTime(this)
    }

    private fun onStartFatClick(view: View) {
        // The dialog opens at the current start value. Its result is stored in the plan, the label
        // is refreshed, and the Save check runs again, since a new start can now match the
        // selected target.
        PickerDialogs.showFatPicker(this, getMainApplication().getUserPlan()!!.fatStart) { _, data ->
            getMainApplication().getUserPlan()!!.setFatStart(data.toFloat())
            findViewById<TextView>(R.id.tvStartFatValue).text =
                "${getMainApplication().getUserPlan()!!.fatStart}%"
            updateButtonState()
        }
    }

    // A target equal to the starting value cannot be saved
    private fun updateButtonState() {
        val weight = getSelectedFat()
        // This is an exact float comparison. A start of 21.5 with the wheels at 21 and 5 gives
        // 21.5 on both sides, so Save is disabled and the error line shows.
        if (getMainApplication().getUserPlan()!!.fatStart == weight) {
            findViewById<TextView>(R.id.tvErrorMessage).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSaveButton).isEnabled = false
            findViewById<TextView>(R.id.tvSaveButton).alpha = 0.5f
        } else {
            findViewById<TextView>(R.id.tvErrorMessage).visibility = View.GONE
            findViewById<TextView>(R.id.tvSaveButton).isEnabled = true
            findViewById<TextView>(R.id.tvSaveButton).alpha = 1.0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers after super.onCreate() so that receive() can close this screen. The
        // registration lasts until onDestroy().
        EventBusHelper.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the bus no longer holds this finished activity or delivers events to it.
        EventBusHelper.getDefault().unregister(this)

    }

    /**
     * Any BodyMetricsBundle, whatever it contains, finishes the screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receive(event: BodyMetricsBundle) {
        finish()
    }
}

/*
 * Lets the user pick a plan end date on three linked wheel pickers (year, month, day), shows a
 * per-month or per-week weight hint, and saves the new start and end times after a confirmation
 * dialog. Each picker's listener re-clamps the narrower pickers below it, then refreshes the hint.
 * Confirming writes both times on the application's user plan and opens the plan loading screen.
 * The activity stays registered on the event bus between onCreate and onDestroy, and closes itself
 * when a BodyMetricsBundle event arrives.
 */
package com.cynorel.movinglife.ui.user.plan

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import app.dialog.DialogListener
import app.devicedata2.BodyMetricsBundle
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.plan.view.PlanWheelPicker
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DateUtils2
import com.cynorel.movinglife.ui.utils.SpanTextFormatter
import com.cynorel.movinglife.view.dailog.MessageDialog
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import kotlin.math.abs

class PlanEditTimeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_time
    }

    /**
     * Sets the starting ranges and selections of the three pickers, wires their listeners, and
     * hooks the apply button to the confirmation dialog.
     */
    private fun initPickers() {
        val calendar = Calendar.getInstance()
        // The earliest date offered is six days from now; for example, from 28 January the
        // earliest is 3 February, so the month picker starts at 2.
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)


        Log.e("TAG", "showTimeView: $currentYear, $currentMonth, $currentDay")


        // Years run from the earliest year through ten years after it.
        findViewById<PlanWheelPicker>(R.id.year).setStart(currentYear)
        findViewById<PlanWheelPicker>(R.id.year).setEnd(currentYear + 10)
        findViewById<PlanWheelPicker>(R.id.year).selected = currentYear
        // Month range is refreshed before day range because updateDayRange reads the month
        // selection that updateMonthRange may have just clamped.
        findViewById<PlanWheelPicker>(R.id.year).setOnItemSelectedListener { picker, o, position ->
            updateMonthRange()
            updateDayRange()
            updateWeightHint()
        }

        // The first month in the list is the earliest month, and later months run up to December.
        findViewById<PlanWheelPicker>(R.id.month).setStart(currentMonth)
        findViewById<PlanWheelPicker>(R.id.month).setEnd(12)
        findViewById<PlanWheelPicker>(R.id.month).selected = currentMonth
        findViewById<PlanWheelPicker>(R.id.month).setOnItemSelectedListener { picker, o, position ->
            updateDayRange()
            updateWeightHint()
        }

        findViewById<PlanWheelPicker>(R.id.day).setStart(currentDay)
        // The last day is the length of the earliest month; DateUtils2 is given a 1-based month.
        findViewById<PlanWheelPicker>(R.id.day).setEnd(
            DateUtils2.getMaxDayOfMonth(
                currentYear,
                currentMonth
            )
        )
        findViewById<PlanWheelPicker>(R.id.day).selected = currentDay
        findViewById<PlanWheelPicker>(R.id.day).setOnItemSelectedListener { picker, o, position ->
            updateWeightHint()
        }

        findViewById<TextView>(R.id.btn_apply).setOnClickListener {
            showEndTimeDialog()
        }

        hideStatusBar()
    }

    /**
     * Keeps the day picker inside the chosen month and, in the current month, no earlier than
     * today; these bounds come from today's date.
     */
    private fun updateDayRange() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Pickers hold 1-based months
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val selectedYear = findViewById<PlanWheelPicker>(R.id.year).selected
        val selectedMonth = findViewById<PlanWheelPicker>(R.id.month).selected
        var selectedDay = findViewById<PlanWheelPicker>(R.id.day).selected
        Log.e(
            "TAG",
            "updateMonth setOnItemSelectedListener: selectedYear:$selectedYear, selectedMonth:$selectedMonth, selectedDay:$selectedDay, currentYear:$currentYear, currentMonth:$currentMonth, currentDay:$currentDay"
        )

        // Only the current year and month limit the first day; any selection before today is moved
        // up to today.
        if (selectedYear == currentYear && selectedMonth == currentMonth) {
            findViewById<PlanWheelPicker>(R.id.day).setStart(currentDay)
            if (selectedDay < currentDay) {
                selectedDay = currentDay
                findViewById<PlanWheelPicker>(R.id.day).selected = currentDay
            } else {
                findViewById<PlanWheelPicker>(R.id.day).selected = selectedDay
            }
        } else {
            findViewById<PlanWheelPicker>(R.id.day).setStart(1)
        }

        // Example: for February 2025 the end is 28, so a kept selection of 31 drops to 28 below.
        val dayCount = DateUtils2.getMaxDayOfMonth(selectedYear, selectedMonth)
        findViewById<PlanWheelPicker>(R.id.day).setEnd(dayCount)


        if (dayCount < selectedDay) {
            findViewById<PlanWheelPicker>(R.id.day).selected = dayCount
        } else {
            findViewById<PlanWheelPicker>(R.id.day).selected = selectedDay
        }
    }

    /**
     * Keeps the month picker at or after the current month when the current year is chosen; other
     * years offer all twelve months.
     */
    private fun updateMonthRange() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Pickers hold 1-based months
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        val selectedYear = findViewById<PlanWheelPicker>(R.id.year).selected
        val selectedMonth = findViewById<PlanWheelPicker>(R.id.month).selected

        Log.e(
            "TAG",
            "updateDay setOnItemSelectedListener currentMonth: $currentMonth, selectedMonth:$selectedMonth"
        )

        if (selectedYear == currentYear) {
            findViewById<PlanWheelPicker>(R.id.month).setStart(currentMonth)
            if (selectedMonth < currentMonth) {
                findViewById<PlanWheelPicker>(R.id.month).selected = currentMonth
            } else {
                findViewById<PlanWheelPicker>(R.id.month).selected = selectedMonth
            }
        } else {
            findViewById<PlanWheelPicker>(R.id.month).setStart(1)
            // The earlier month selection is reapplied after the start moves back to 1.
            findViewById<PlanWheelPicker>(R.id.month).selected = selectedMonth
        }
    }

    /**
     * Builds the hint from the start time, end time and weights stored on the user plan, not from
     * the picker selection, so it stays the same while the wheels move.
     */
    private fun updateWeightHint() {
        val endTime = getMainApplication().getUserPlan()!!.getEndTime()
        // Whole days between start and end; the division truncates, so a span of 1.9 days counts
        // as 1.
        val l = (endTime - getMainApplication().getUserPlan()!!.getStartTime()) / (24 * 60 * 60 * 1000)
        val weight = getMainApplication().getUserPlan()!!.getWeightTarget() - getMainApplication().getUserPlan()!!.getWeightStart()
        // Spans over 30 days are split into months. Example: 45 days gives 45 / 30 + 1 = 2
        // periods, and a 6 kg loss shows 3 per period with the first string.
        if (l > 30) {
            val weekDivide = l / 30 + 1
            val abs = abs(weight / weekDivide)
            // The sign of target minus start weight chooses the text: below zero is a loss, above
            // zero a gain, zero the third string.
            if (weight < 0) {
                findViewById<TextView>(R.id.sub_content).text = SpanTextFormatter.formattedColorText(
                    this, getResourceText(R.string.user_plan_edit_time1), abs
                )
            } else if (weight > 0) {
                findViewById<TextView>(R.id.sub_content).text = SpanTextFormatter.formattedColorText(
                    this, getResourceText(R.string.user_plan_edit_time2), abs
                )
            } else {
                findViewById<TextView>(R.id.sub_content).text = SpanTextFormatter.formattedColorText(
                    this, getResourceText(R.string.user_plan_edit_time3), abs
                )
            }
        } else {
            // Shorter spans are split into weeks; 10 days gives 10 / 7 + 1 = 2, and 0 days gives
            // 1, so the divisor is never zero.
            val weekDivide = l / 7 + 1
            val abs = abs(weight / weekDivide)
            if (weight < 0) {
                findViewById<TextView>(R.id.sub_content).text = SpanTextFormatter.formattedColorText(
                    this, getResourceText(R.string.user_plan_edit_time4), abs
                )
            } else if (weight > 0) {
                findViewById<TextView>(R.id.sub_content).text = SpanTextFormatter.formattedColorText(
                    this, getResourceText(R.string.user_plan_edit_time5), abs
                )
            } else {
                findViewById<TextView>(R.id.sub_content).text = SpanTextFormatter.formattedColorText(
                    this, getResourceText(R.string.user_plan_edit_time6), abs
                )
            }
        }
    }

    /**
     * The dialog cannot be cancelled from outside, so the user has to press one of its buttons.
     */
    fun showEndTimeDialog() {
        MessageDialog(this)
            .setIcon(R.mipmap.ic_warn)
            .setMessage(getResourceText(R.string.user_plan_edit_time7))
            .setPositiveText(getResourceText(R.string.btn_dailog_confirm))
            .setNegativeText(getResourceText(R.string.btn_dailog_warn))
            .setOnButtonClickListener(object : DialogListener {
                override fun onDialogShow(dialog: Dialog) {
                    dialog.dismiss()
                    // The start time is reset to the moment of confirming, and the end time is the
                    // end of the selected day.
                    getMainApplication().getUserPlan()!!.setStartTime(System.currentTimeMillis())
                    getMainApplication().getUserPlan()!!.setEndTime(
                        DateUtils2.getDayEndMillis(
                            findViewById<PlanWheelPicker>(R.id.year).selected,
                            findViewById<PlanWheelPicker>(R.id.month).selected,
                            findViewById<PlanWheelPicker>(R.id.day).selected
                        ))
                    Log.e(
                        "TAG",
                        "showTimeView endTime: " + getMainApplication().getUserPlan()!!.getEndTime()
                    )
                    // This activity stays open after navigating; it finishes only when the
                    // BodyMetricsBundle event arrives.
                    ActivityNavigator.openPlanLoading(this@PlanEditTimeActivity)
                }

                override fun onDialogDismiss(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .setCancelable(false)
            .show()
    }

    override fun init() {
        initPickers()

        initText()
    }

    fun initText() {
        findViewById<TextView>(R.id.text_title).text =
            getResourceText(R.string.user_plan_edit_time8)
        findViewById<TextView>(R.id.sub_title).text =
            getResourceText(R.string.user_plan_edit_time9)
        // The hint is filled once at start from the stored plan; after that the picker listeners
        // refresh it.
        updateWeightHint()
        findViewById<TextView>(R.id.btn_apply).text = getResourceText(R.string.btn_apply)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister call in onDestroy so the subscriber is not
        // kept after the activity is gone.
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }


    /**
     * Delivered on the main thread; any BodyMetricsBundle closes this screen, whatever it
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receive(event: BodyMetricsBundle) {
        finish()
    }
}

/*
 * Shows one saved circumference measurement as a report screen: lengths per body part, the
 * waist-to-hip ratio with its rating and range bar, and a body-shape result when one exists. init
 * reads the SCircumference and a history flag from the launching intent and takes the gender from
 * the record's user. It then calls bindReportData to fill values and listeners, and bindReport to
 * fill labels, colours and the body-shape section. Both bind methods get the same rating by
 * indexing countMode.resultStatuses with the range state minus one, and the body-shape arrays are
 * indexed with bodyShape minus one. The title bar's right action and the two evaluation buttons
 * hand off to ActivityNavigator through private companion helpers.
 */
package com.cynorel.movinglife.ui.circumference

import android.graphics.Color
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.circumference.view.CircumferenceReportPeopleView
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.view.RangeView
import com.cynorel.movinglife.view.TapeReportValueView
import com.drarebex.circumference.db.model.SCircumference
import com.drarebex.device.model.constant.SDeviceCategory

import app.util2.UnitFormatter

class CircumferenceReportActivity : BaseActivity() {
    /**
     * Assigned only in init, so calling bindReport or bindReportData before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var circumference: SCircumference

    /**
     * When true, which is also the default if the intent lacks the extra, the title bar's right
     * view is INVISIBLE. When false it is shown, and tapping it opens the circumference history.
     */
    private var historyCalendarFlag: Boolean = true
    /**
     * Copied from circumference.user in init before either bind method runs. It chooses the
     * people-view layout, the sex icon and which body-shape icon array is read.
     */
    private var isMale: Boolean = true
    override fun getLayoutId(): Int {
        return R.layout.activity_circumference_report
    }

    /**
     * Fixed to the waist-to-hip ratio mode. It supplies both the resultStatuses and RangeInfoRes
     * lists indexed by range state, and it is passed to RangeView.setData.
     */
    private val countMode = CountMetricalData.Mode.WAIST_HIP_RATIO

    /**
     * These five arrays each hold six entries that line up by position: bodyShape 1 reads index 0
     * from every array, and bodyShape 6 reads index 5. Reordering one array without the others
     * would pair a shape name with another shape's summary, description or icon.
     */
    private val bodyShapeSummaries = arrayOf(
        R.string.string_longwendang_summary,
        R.string.string_wujiaojiaozhuang_summary,
        R.string.string_napendnag_summary,
        R.string.string_shantouzhuang_summary,
        R.string.string_pingzhuang_summary,
        R.string.string_shishizhuang_summary
    )

    private val bodyShapeNames = arrayOf(
        R.string.string_longwendang,
        R.string.string_wujiaojiaozhuang,
        R.string.string_napendnag,
        R.string.string_shantouzhuang,
        R.string.string_pingzhuang,
        R.string.string_shishizhuang
    )

    private val bodyShapeDescriptions = arrayOf(
        R.string.string_longwendang_desc,
        R.string.string_wujiaojiaozhuang_desc,
        R.string.string_napendnag_desc,
        R.string.string_shantouzhuang_desc,
        R.string.string_pingzhuang_desc,
        R.string.string_shishizhuang_desc
    )

    /**
     * Position, not the digit in the file name, ties an icon to a shape: bodyShape 2 selects index
     * 1, which is ic_body_shape_m5.
     */
    private val bodyShapeIconsMale = arrayOf(
        R.mipmap.ic_body_shape_m1,
        R.mipmap.ic_body_shape_m5,
        R.mipmap.ic_body_shape_m3,
        R.mipmap.ic_body_shape_m0,
        R.mipmap.ic_body_shape_m4,
        R.mipmap.ic_body_shape_m2
    )

    /**
     * Kept in the same position order as the male array, so switching gender changes only the
     * picture, not the shape it stands for.
     */
    private val bodyShapeIconsFemale = arrayOf(
        R.mipmap.ic_body_shape_w1,
        R.mipmap.ic_body_shape_w5,
        R.mipmap.ic_body_shape_w3,
        R.mipmap.ic_body_shape_w0,
        R.mipmap.ic_body_shape_w4,
        R.mipmap.ic_body_shape_w2
    )


    /**
     * Fills labels, colours, the rating text and the body-shape section from circumference. The
     * length values themselves are set in bindReportData.
     */
    fun bindReport() {
        setImmersiveBar(false)

        // The colour resource is read through getResourceDimension and then applied to the status
        // bar, title bar, header background and three text views, so one resource sets the
        // screen's accent colour.
        val bgColor = getResourceDimension(R.color.circumference_report_bg)
        setStatusBarColor(bgColor)

        findViewById<TitleBar>(R.id.tb_title).setBackgroundColor(bgColor)
        findViewById<ConstraintLayout>(R.id.cr_red_layout).setBackgroundColor(bgColor)
        findViewById<TextView>(R.id.ts_circumference_report_person_waist_measurement).setTextColor(bgColor)
        findViewById<TextView>(R.id.ts_circumference_report_two_point_zero).setTextColor(bgColor)
        findViewById<TextView>(R.id.ts_circumference_report_body_shape).setTextColor(bgColor)

        val waistHipRatioRange = circumference.waistHipRatioRange

        // A missing range falls back to state 1, which is index 0, and state 3 reads
        // resultStatuses[2]. The state is expected to run from 1 up to the size of resultStatuses.
        val status = countMode.resultStatuses[(waistHipRatioRange?.state ?: 1) - 1]
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.string_circumference_report_title))
        findViewById<TextView>(R.id.ts_circumference_report_person_waist_measurement_content).text =
            getResourceText(R.string.string_circumference_report_content)
        // The result has the form of a space followed by the status text in parentheses.
        findViewById<TextView>(R.id.ts_circumference_report_two_point_zero).text =
            " (" + getResourceText(status.textRes) + ")"
        findViewById<TextView>(R.id.ts_circumference_report_reference_value).text =
            getResourceText(R.string.string_reference_value)
        // This uses the same state - 1 index as the status above, so RangeInfoRes() must list its
        // entries in the same order as resultStatuses.
        findViewById<TextView>(R.id.ts_circumference_report_two_point_zero_khzq).text =
            getResourceText(countMode.RangeInfoRes()[(waistHipRatioRange?.state ?: 1) - 1])


        // Each of the eleven item views is looked up again inside the people layout and given its
        // body-part title. bindReportData sets the matching values using the same ids.
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_neck
        ).setTitle(
            getResourceText(R.string.string_neck)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_shoulder
        ).setTitle(
            getResourceText(R.string.string_shoulder)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_left_arm
        ).setTitle(
            getResourceText(R.string.string_left_arm)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_right_arm
        ).setTitle(
            getResourceText(R.string.string_right_arm)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_chest
        ).setTitle(
            getResourceText(R.string.string_chest)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_waist
        ).setTitle(
            getResourceText(R.string.string_waist)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_hip
        ).setTitle(
            getResourceText(R.string.string_hip)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_left_thigh
        ).setTitle(
            getResourceText(R.string.string_left_thigh)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_right_thigh
        ).setTitle(
            getResourceText(R.string.string_right_thigh)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_left_calf
        ).setTitle(
            getResourceText(R.string.string_left_calf)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_right_calf
        ).setTitle(
            getResourceText(R.string.string_right_calf)
        )
        // Set whatever data the record holds.
        findViewById<TextView>(R.id.ts_circumference_report_result_content).text =
            getResourceText(R.string.tape_measure_unMeasured_content)

        // A bodyShape of 0 or less means there is no body-shape result, so the result block is
        // hidden and a placeholder message is shown instead. Positive values index the shape
        // arrays at bodyShape - 1.
        if (circumference.bodyShape > 0) {
            findViewById<LinearLayout>(R.id.tv_ll_circumference_report_results_body_shape).visibility =
                View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_circumference_report_un_body_shape).visibility =
                View.GONE
            findViewById<TextView>(R.id.ts_circumference_report_body_shape).text =
                getResourceText(bodyShapeNames[circumference.bodyShape - 1])
            findViewById<TextView>(R.id.ts_circumference_report_result_shape).text =
                getResourceText(bodyShapeSummaries[circumference.bodyShape - 1])
            // This heading reuses the reference-value string rather than a shape-specific one.
            findViewById<TextView>(R.id.ts_circumference_report_recommendation).text =
                getResourceText(R.string.string_reference_value)
            findViewById<TextView>(R.id.ts_circumference_report_recommendation_result).text =
                getResourceText(bodyShapeDescriptions[circumference.bodyShape - 1])
            // isMale picks the array, and the same bodyShape - 1 index picks the entry, so both
            // genders show the same shape.
            findViewById<ImageView>(R.id.iv_circumference_report_body_shape).setImageResource(if (isMale) bodyShapeIconsMale[circumference.bodyShape - 1] else bodyShapeIconsFemale[circumference.bodyShape - 1])
        } else {
            findViewById<LinearLayout>(R.id.tv_ll_circumference_report_results_body_shape).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.ll_circumference_report_un_body_shape).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.ts_circumference_report_un_body_shape_content).text =
                getResourceText(R.string.string_body_shape_un_result_desc)
        }
        findViewById<TextView>(R.id.tv_circumference_report_advice_title).text =
            getResourceText(R.string.circumference_report_advice_title)

        // One drawable instance is built from white and bgColor and set as the background of both
        // buttons below.
        val buttonDrawable = DrawableFactory.createStrokedRoundRect(
            this,
            Color.WHITE,
            25,
            bgColor
        )
        findViewById<TextView>(R.id.tv_circumference_report_mild).background = buttonDrawable
        findViewById<TextView>(R.id.tv_circumference_report_mild).setTextColor(bgColor)
        findViewById<TextView>(R.id.tv_circumference_report_intense).background = buttonDrawable
        findViewById<TextView>(R.id.tv_circumference_report_intense).setTextColor(bgColor)
        // Both buttons get the same label. They differ only in the listener bindReportData
        // attaches, and both listeners set the tape category and open home.
        findViewById<TextView>(R.id.tv_circumference_report_intense).text =
            getResourceText(R.string.circumference_report_evaluation)
        findViewById<TextView>(R.id.tv_circumference_report_mild).text =
            getResourceText(R.string.circumference_report_evaluation)
    }


    /**
     * Fills the measured values, section visibility, range bar and click handlers. It calls
     * inflateLayout(isMale) on the people view first, so isMale must already be set, as init does.
     */
    fun bindReportData() {
        setLeftIconSize(32f, 20f)
        setRightIconSize(20f)
        // The right title action is hidden when the screen was opened with the history flag true
        // and shown when it is false.
        findViewById<TitleBar>(R.id.tb_title).rightView.visibility =
            if (historyCalendarFlag) View.INVISIBLE else View.VISIBLE
        // Inside the lambda, this is the activity, which is handed to the companion helper that
        // opens the circumference history.
        setTitleRightClickListener { onBackClick(this, it) }

        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).inflateLayout(
            isMale
        )

        // Every one of the eleven lengths goes through UnitFormatter.buildLengthSpan with this
        // activity as context, so all length formatting is left to that one helper.
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_neck
        ).setValue(
            UnitFormatter.buildLengthSpan(this, circumference.neck)
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_shoulder
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.shoulder
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_left_arm
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.leftArm
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_right_arm
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.rightArm
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_chest
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.chest
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_waist
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.waist
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_hip
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.hip
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_left_thigh
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.leftThigh
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_right_thigh
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.rightThigh
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_left_calf
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.leftCalf
            )
        )
        findViewById<CircumferenceReportPeopleView>(R.id.circumferenceReportPeopleLayout).findViewById<TapeReportValueView>(
            R.id.tv_circumference_report_item_right_calf
        ).setValue(
            UnitFormatter.buildLengthSpan(
                this,
                circumference.rightCalf
            )
        )
        // A waist-hip ratio of 0 or below, for example 0f, hides the ratio line and shows the
        // evaluation block. Any positive ratio does the reverse.
        if (circumference.waistHipRatio <= 0f) {
            findViewById<LinearLayout>(R.id.ll_circumference_report_two_point_zero).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.circumference_report_evaluation_ll).visibility =
                View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_circumference_report_two_point_zero).visibility =
                View.VISIBLE
            findViewById<LinearLayout>(R.id.circumference_report_evaluation_ll).visibility =
                View.GONE
        }

        // The mild button opens home with the tape category selected; see onTapeMeasureClick.
        findViewById<TextView>(R.id.tv_circumference_report_mild).setOnClickListener { onTapeMeasureClick(this, it) }
        val waistHipRatioRange = circumference.waistHipRatioRange
        // This uses the same fallback as bindReport: a null range gives state 1 and index 0, so
        // the range bar always receives a status even when it gets no range data.
        val status = countMode.resultStatuses[(waistHipRatioRange?.state ?: 1) - 1]
        findViewById<RangeView>(R.id.rv_circumference_report_range).setResultStatus(status)
        // Unlike the status lookup above, this line needs waistHipRatioRange and is skipped when
        // it is missing.
        if (waistHipRatioRange != null) {
            findViewById<RangeView>(R.id.rv_circumference_report_range).setData(
                countMode,
                circumference.waistHipRatio,
                waistHipRatioRange.rangeValues
            )
        }
        // Shown with Float.toString and no rounding, so a ratio of 0.8f appears as "0.8".
        findViewById<TextView>(R.id.ts_circumference_report_person_waist_measurement).text =
            circumference.waistHipRatio.toString()
        findViewById<TextView>(R.id.tv_circumference_report_intense).setOnClickListener { onTapeRecordClick(this, it) }
        findViewById<ImageView>(R.id.iv_circumference_sex).setImageResource(if (isMale) R.mipmap.male else R.mipmap.female)
    }

    /**
     * Reads the intent and sets isMale before any binding, because both bind methods read
     * circumference and isMale.
     */
    override fun init() {
        // The extra is force-unwrapped and cast, so starting the screen without an SCircumference
        // under CIRCUMFERENCE_FLAG throws before anything is shown.
        circumference =
            intent.getParcelableExtra<Parcelable>("CIRCUMFERENCE_FLAG")!! as SCircumference
        // Defaults to true when the extra is absent, which hides the right title action.
        historyCalendarFlag =
            intent.getBooleanExtra("CIRCUMFERENCE_HISTORY_CALENDAR_FLAG", true)
        Log.e("TAG", "init: $circumference")

        isMale = circumference.user.isMale
        // bindReportData must run first. It inflates the people layout, whose item views
        // bindReport then looks up to set their titles.
        bindReportData()
        bindReport()
    }

    /**
     * The helpers take the activity as an explicit argument and ignore the clicked view, which is
     * why the unused-parameter warning is suppressed.
     */
    @Suppress("UNUSED_PARAMETER")
    companion object {
        /**
         * The category is written to the application object before navigating, so it is already
         * set when the home screen is opened.
         */
        private fun onTapeMeasureClick(activity: CircumferenceReportActivity, v: View) {
            activity.mainApplication.selectedCategory = SDeviceCategory.TAPE

            ActivityNavigator.openHome(activity)
        }

        /**
         * Does the same steps as onTapeMeasureClick; this one is attached to the intense button.
         */
        private fun onTapeRecordClick(activity: CircumferenceReportActivity, v: View) {
            activity.mainApplication.selectedCategory = SDeviceCategory.TAPE

            ActivityNavigator.openHome(activity)
        }

        /**
         * Triggered by the title bar's right action, which is visible only when the history flag
         * is false.
         */
        private fun onBackClick(activity: CircumferenceReportActivity, v: View) {
            ActivityNavigator.openCircumferenceHistory(activity)
        }
    }
}

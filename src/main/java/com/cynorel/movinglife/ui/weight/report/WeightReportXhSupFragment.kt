/*
 * initView binds everything inside view.run, where the inflated view is the innermost receiver.
 * Unqualified findViewById therefore searches that view, while rootView and resources are
 * qualified with the fragment label where the fragment's own members are meant. The record arrives
 * through the arguments in onCreate. Weight and BMI are bound unconditionally; the composition
 * rows, score, metrics summary and body type section are bound only when the record passes the
 * impedance, error and fat gate, and are cleared otherwise. The tvRefresh button opens the save
 * confirmation, while the right title button shares the layout.
 */
package com.cynorel.movinglife.ui.weight.report

import android.app.Dialog
import com.cynorel.movinglife.ui.utils.ErrorToaster
import app.dialog.DialogListener
import app.devicedata2.WeightRecordHolder
import eventbus.EventBusHelper
import app.weight.UploadCallback
import app.weight.WeightManager
import java.util.Objects
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.metrics.MetricalResult
import app.circumference.CircumferenceManager
import app.weight.convert.DeviceCodeParser
import app.util2.WeightFormat
import app.weight.model.CircumferenceMatch
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.cynorel.movinglife.ui.utils.CountMetricalData.Mode
import com.cynorel.movinglife.ui.utils.DateUtils2
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.ShareUtils
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.ui.weight.adapter.WeightReportBodyTypeAdapter
import com.cynorel.movinglife.view.BodyDataItemView
import com.cynorel.movinglife.view.ExpandableLayout
import com.cynorel.movinglife.view.HealthScoreView
import com.cynorel.movinglife.view.LabelRange
import com.cynorel.movinglife.view.MyBodyAnalysisView
import com.cynorel.movinglife.view.dailog.BaseDialog
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.cynorel.movinglife.view.dailog.DismissOnClickDialog
import com.drarebex.circumference.db.model.SCircumference
import com.drarebex.device.model.constant.SDeviceCategory
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.model.SWeightUser
import com.drarebex.weight.model.constant.SWeightMatchCircumferenceState
import java.text.MessageFormat
import java.util.Date

/**
 * Shows the report for one SWeight passed through newInstance: weight and BMI, body composition
 * rows, body score and age, body type, and the match against the last circumference record.
 * Same save flow as the other reports, used for Xh eight-electrode devices.
 */
class WeightReportXhSupFragment : BaseFragment() {

    /**
     * Bundle key shared with newInstance, which resolves it against the new fragment inside its
     * apply block, and with onCreate.
     */
    private val weightArgKey = "WEIGHT_FLAG"

    /**
     * Assigned in onCreate from the arguments; initView, the helpers and the save listener read
     * it.
     */
    private lateinit var weight: SWeight

    /**
     * Copy of the record's user made in initView for the height, gender, age and activity texts.
     */
    private lateinit var weightUser: SWeightUser

    /**
     * Latest circumference record, loaded in initView before bindBodyType reads it. When it is
     * null, getBodyRadarLl is hidden and the layout stays unexpanded.
     */
    private var circumference: SCircumference? = null

    /**
     * Match result, null until the user runs a match from getBodyRadarLl.
     */
    private var matchState: SWeightMatchCircumferenceState? = null


    /**
     * Fills BMR, AMR and the four target texts. It is called only after the gate passes;
     * resetMetricViews covers the same views on the other path.
     */
    private fun bindMetricsSummary() {
        if (weight.bmr > 0) {
            rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setRightValue(
                "${weight.bmr.toInt()} ${getResourceText(R.string.string_push_calorie)}")
            // Inside apply, mode, message, name and values are MetricalResult properties set
            // through their setters. The local status shadows the status property, hence
            // this.status. The row shows the truncated BMR, a space and the calorie string, while
            // the label keeps the float with the string attached.
            val bmrResult = MetricalResult().apply {
                mode = Mode.BMR
                val status = CountMetricalData.getResultStatus(Mode.BMR, weight)
                setLabel("${weight.bmr}${getResourceText(R.string.string_push_calorie)}")
                message = getResourceText(Mode.BMR.RangeInfoResIndexOf(status))
                this.status = status
                name = weight.bmr.toString()
                values = weight.bmrRange.rangeValues
            }
            rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setExpandableData(bmrResult)
        } else {
            rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setZero(true)
        }

        // AMR gets a value, a mode, highlight off and an empty unit, but no range result. Zero or
        // below marks the row zero.
        if (weight.amr > 0) {
            rootView.findViewById<BodyDataItemView>(R.id.body_amr).setRightValue(
                "${weight.amr.toInt()} ${getResourceText(R.string.string_push_calorie)}")
            rootView.findViewById<BodyDataItemView>(R.id.body_amr).setMode(Mode.AMR)
            rootView.findViewById<BodyDataItemView>(R.id.body_amr).setHighlight(false)
            rootView.findViewById<BodyDataItemView>(R.id.body_amr).setUnit("")

        } else {
            rootView.findViewById<BodyDataItemView>(R.id.body_amr).setZero(true)
        }
        // The target deltas go through WeightFormat.formatSigned here, not formatSignedDelta as in
        // the other two report fragments.
        rootView.findViewById<TextView>(R.id.standardWeightTv).text =
            WeightFormat.formatWeightDefault(weight.standardWeight)
        rootView.findViewById<TextView>(R.id.weightControlTv).text =
            WeightFormat.formatSigned(weight.weightControl)
        rootView.findViewById<TextView>(R.id.fatControlTv).text =
            WeightFormat.formatSigned(weight.fatControl)
        rootView.findViewById<TextView>(R.id.muscleControlTv).text =
            WeightFormat.formatSigned(weight.muscleControl)
    }

    /**
     * Uses the same bands as the Sup report with its own strings: below 60, 60 up to 75, 75 up to
     * 85, and 85 and above. A score of 60 lands in the second band. Only NaN fails every
     * comparison and returns an empty string.
     */
    private fun getBodyScoreLevel(score: Float): String {
        return if (score < 60f) {
            getResourceText(R.string.string_xh_good)
        } else if (score >= 60f && score < 75f) {
            getResourceText(R.string.string_xh_moderate)
        } else if (score >= 75f && score < 85f) {
            getResourceText(R.string.string_xh_excellent)
        } else if (score >= 85f) {
            getResourceText(R.string.string_xh_gifted)
        } else {
            ""
        }
    }

    /**
     * Used when the gate fails. The score view gets -1, the level and target texts turn INVISIBLE
     * but keep their space, and BMR and AMR are marked zero.
     */
    private fun resetMetricViews() {
        rootView.findViewById<HealthScoreView>(R.id.healthScoreView).setProgress(-1)
        rootView.findViewById<TextView>(R.id.record_body_lv).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.standardWeightTv).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.weightControlTv).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.fatControlTv).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.muscleControlTv).visibility = View.INVISIBLE
        rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setZero(true)
        rootView.findViewById<BodyDataItemView>(R.id.body_amr).setZero(true)
    }

    /**
     * Builds the dialog from toast_load with the gathering-data text and setCancelable(false).
     * After the 2000 delay given to postRunnable, it is dismissed and then the match block runs.
     */
    private fun showLoadingDialog(runnable: Runnable) {
        val v = layoutInflater.inflate(R.layout.toast_load, null)
        val message: TextView = v.findViewById(android.R.id.message)
        message.text = getResourceText(R.string.string_xh_gathering_data)
        var syncCircumferenceDialog: BaseDialog? = null
        syncCircumferenceDialog = DismissOnClickDialog(baseActivity, v)
            .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
            .setCancelable(false)
            .show()
        baseActivity.postRunnable({
            syncCircumferenceDialog?.dismiss()
            runnable.run()
        }, 2000)

    }

    /**
     * Rebuilds the body type section. It is called last on the composition path and again after a
     * match, each time replacing the adapter, grid manager and click listeners.
     */
    private fun bindBodyType() {

        val bodyType = weight.bodyType

        // bodyType indexes the BODYSTYPE arrays from 1, so 4 reads element 3. The range text
        // element goes through toInt before getResourceText. Zero or negative values blank both
        // texts, disable the layout and collapse it.
        if (bodyType > 0) {
            rootView.findViewById<TextView>(R.id.bodyTypeTv).text =
                getResourceText(Mode.BODYSTYPE.getResultStatuses()[bodyType - 1].textRes)
            rootView.findViewById<TextView>(R.id.bodyTypeDetailTv).text = getResourceText(
                Mode.BODYSTYPE.RangeInfoRes()[bodyType - 1].toInt())
        } else {
            rootView.findViewById<TextView>(R.id.bodyTypeTv).text = " "
            rootView.findViewById<TextView>(R.id.bodyTypeDetailTv).text = ""
            rootView.findViewById<ExpandableLayout>(R.id.bodyTypeEl).isEnabled = false
            rootView.findViewById<ExpandableLayout>(R.id.bodyTypeEl).collapse()
        }

        // Evaluated after the branch above, so a circumference record expands the layout even
        // right after a collapse.
        if (circumference != null) {
            rootView.findViewById<ExpandableLayout>(R.id.bodyTypeEl).expand()
        }

        // Builds one CircumferenceMatch per BODYSTYPE status, all with the same state and body
        // type, in a three-column grid.
        var bodyTypeData: MutableList<CircumferenceMatch> = ArrayList()
        for (i in Mode.BODYSTYPE.getResultStatuses().indices) {
            bodyTypeData.add(CircumferenceMatch(matchState, bodyType))
        }

        val bodyTypeAdapter = WeightReportBodyTypeAdapter(baseActivity, bodyTypeData)
        rootView.findViewById<RecyclerView>(R.id.bodyTypeRv).layoutManager = GridLayoutManager(baseActivity, 3)
        rootView.findViewById<RecyclerView>(R.id.bodyTypeRv).adapter = bodyTypeAdapter

        rootView.findViewById<LinearLayout>(R.id.getBodyRadarLl).visibility =
            if (circumference == null) View.GONE else View.VISIBLE
        // A tap with a stored matchState shows the already-acquired toast. Otherwise, after the
        // loading dialog, the eleven measures are copied into locals and passed in this order to
        // matchCircumference with the converted user. The result is stored before bindBodyType
        // redraws the section and the success toast appears.
        rootView.findViewById<LinearLayout>(R.id.getBodyRadarLl).setOnClickListener {
            if (matchState != null) {
                showToast(getResourceText(R.string.string_xh_already_acquired))
            } else {
                showLoadingDialog {
                    val weightUser = WeightConverter.toWeightUserFromCircumference(
                        circumference!!.user)
                    val neck = circumference!!.neck
                    val shoulder = circumference!!.shoulder
                    val leftArm = circumference!!.leftArm
                    val rightArm = circumference!!.rightArm
                    val chest = circumference!!.chest
                    val hip = circumference!!.hip
                    val leftThigh = circumference!!.leftThigh
                    val rightThigh = circumference!!.rightThigh
                    val leftCalf = circumference!!.leftCalf
                    val rightCalf = circumference!!.rightCalf
                    val waist = circumference!!.waist
                    matchState = weight.matchCircumference(
                        weightUser, neck, shoulder, leftArm, rightArm, chest, hip, leftThigh, rightThigh,
                        leftCalf, rightCalf, waist
                    )
                    bindBodyType()
                    showToast(getResourceText(R.string.string_xh_success))
                }
            }
        }
        rootView.findViewById<TextView>(R.id.tapeStateTv).text = getResourceText(R.string.string_xh_tape_state)
        rootView.findViewById<TextView>(R.id.toTapeBrowseTv).setOnClickListener {
            // selectDeviceCategory switches to TAPE before home is opened.
            mainApplication.selectDeviceCategory(SDeviceCategory.TAPE)
            ActivityNavigator.openHome(baseActivity)
        }
        rootView.findViewById<TextView>(R.id.feedbackTv).setOnClickListener {
            // Navigate to feedback page
            ActivityNavigator.openFeedBack(baseActivity, "")
        }

        // MATCH_SUCCESS shows the success text in license_blue. Any other state shows the failure
        // text in red and reveals relabelled feedback and resync actions. Null shows the unmatched
        // text in license_blue, the same text applyThemeColors sets.
        if (matchState != null) {
            if (matchState == SWeightMatchCircumferenceState.MATCH_SUCCESS) {
                rootView.findViewById<TextView>(R.id.matchStateTv).text = getResourceText(R.string.string_match_sucess)
                rootView.findViewById<TextView>(R.id.matchStateTv).setTextColor(resources.getColor(R.color.license_blue))
            } else {
                rootView.findViewById<TextView>(R.id.matchStateTv).text = getResourceText(R.string.string_match_failure)
                rootView.findViewById<TextView>(R.id.feedbackTv).text = getResourceText(R.string.strFeedback)
                rootView.findViewById<TextView>(R.id.toTapeBrowseTv).text = getResourceText(R.string.resync)
                rootView.findViewById<TextView>(R.id.matchStateTv).setTextColor(resources.getColor(R.color.red))
                rootView.findViewById<TextView>(R.id.toTapeBrowseTv).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.feedbackTv).visibility = View.VISIBLE
            }
        } else {
            rootView.findViewById<TextView>(R.id.matchStateTv).text = getResourceText(R.string.string_xh_unmatch)
            rootView.findViewById<TextView>(R.id.matchStateTv).setTextColor(resources.getColor(R.color.license_blue))
        }
    }

    /**
     * Fourteen icons pair by position with fourteen rows and are tinted with color_bodyrecord.
     * Muscle storage level and CI have no entry in either list, so both lists must change
     * together.
     */
    private fun tintBodyIcons() {
        val bodyColor = getResourceDimension(R.color.color_bodyrecord)
        val images: MutableList<Int> = arrayListOf(
            R.mipmap.ic_record_weight,
            R.mipmap.ic_record_bmi,
            R.mipmap.ic_record_fat,
            R.mipmap.ic_record_hydration,
            R.mipmap.ic_record_skeletal_muscle,
            R.mipmap.ic_record_bone,
            R.mipmap.ic_record_bone_salt,
            R.mipmap.ic_record_protein,
            R.mipmap.ic_record_muscle,
            R.mipmap.ic_record_visceral_fat,
            R.mipmap.ic_record_sub_fat,
            R.mipmap.ic_record_lean_body_mass,
            R.mipmap.ic_record_bmr,
            R.mipmap.ic_record_amr
        )
        val display = arrayOf(
            rootView.findViewById<BodyDataItemView>(R.id.body_weight),
            rootView.findViewById<BodyDataItemView>(R.id.body_bmi),
            rootView.findViewById<BodyDataItemView>(R.id.body_body_fat),
            rootView.findViewById<BodyDataItemView>(R.id.body_hydration),
            rootView.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle),
            rootView.findViewById<BodyDataItemView>(R.id.body_bone),
            rootView.findViewById<BodyDataItemView>(R.id.body_bone_Salt),
            rootView.findViewById<BodyDataItemView>(R.id.body_protein),
            rootView.findViewById<BodyDataItemView>(R.id.body_muscle),
            rootView.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index),
            rootView.findViewById<BodyDataItemView>(R.id.body_sub_fat),
            rootView.findViewById<BodyDataItemView>(R.id.body_lean_body_mass),
            rootView.findViewById<BodyDataItemView>(R.id.body_bmr),
            rootView.findViewById<BodyDataItemView>(R.id.body_amr)
        )
        for ((index, view) in display.withIndex()) {
            val drawable = resources.getDrawable(images[index])
            drawable.setTint(bodyColor)
            view.setImage(drawable)
        }
        val drawable = resources.getDrawable(R.mipmap.ic_body_type)
        drawable.setTint(bodyColor)
        // baseView, the body type image, is outside the row list and is tinted separately with the
        // same color.
        rootView.findViewById<ImageView>(R.id.baseView).setImageDrawable(drawable)
    }

    companion object {
        /**
         * Inside apply, weightArgKey resolves against the new fragment. The arguments bundle is
         * what the framework restores on re-creation.
         */
        fun newInstance(weight: SWeight): WeightReportXhSupFragment {
            return WeightReportXhSupFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(weightArgKey, weight)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weight_report_xh_sup
    }

    override fun initView(view: View) {
        // Calls the View does not have, such as setTitleRightClickListener, getResourceText and
        // setLeftIconSize, fall through to the fragment as the outer receiver.
        view.run {
            setTitleRightClickListener {
                // Shares the layout with id rootView through shareViewWithPermission, then logs
                // the share event once that call returns.
                ShareUtils.shareViewWithPermission(baseActivity, findViewById<LinearLayout>(R.id.rootView), true)
                SStatisticsManage.getInstance()
                    .sendEvent(SStatisticsManage.SStatisticsEvent.weightReportShare)
            }
            setTitleLeftClickListener {
                // Back from the title bar opens home when shouldReturnHome says so; otherwise it
                // finishes the hosting activity.
                if (baseActivity.mainApplication.shouldReturnHome()) {
                    ActivityNavigator.openHome(baseActivity)
                } else {
                    baseActivity.finish()
                }
            }
            // applyThemeColors runs before data binding, so texts bound from the record later,
            // such as matchStateTv, replace its defaults.
            applyThemeColors()
            setLeftIconSize(32f, 20f)
            setRightIconSize(18f, 20f)
            circumference = CircumferenceManager.getInstance().previousCircumference
            // Qualified because, inside view.run, an unqualified rootView would resolve to
            // View.getRootView of the passed view rather than the fragment's rootView. The button
            // opens a confirmation whose XhSupConfirmListener saves the record.
            this@WeightReportXhSupFragment.rootView.findViewById<TextView>(R.id.tvRefresh).setOnClickListener {
                MessageDialog(baseActivity)
                    .setMessage(getResourceText(R.string.string_choose_clear_data))
                    .setPositiveText(getResourceText(R.string.ok))
                    .setNegativeText(getResourceText(R.string.cancel))
                    .setOnButtonClickListener(XhSupConfirmListener(this@WeightReportXhSupFragment))
                    .show()
            }
            weightUser = weight.weightUser
            // Height shows the user's raw height value. Age is followed by the month-age string,
            // and activity goes through formatActivityLevel on its string form.
            findViewById<TextView>(R.id.heightTv).text = "${getResourceText(R.string.string_height)}:${weightUser.height}"
            findViewById<TextView>(R.id.genderTv).text = "${getResourceText(R.string.gender)}:${
                getResourceText(
                    if (weightUser.isMale()) R.string.male else R.string.female
                )
            }"
            findViewById<TextView>(R.id.ageTv).text = "${getResourceText(R.string.age)}:${weightUser.age} ${
                getResourceText(
                    R.string.string_month_age
                )
            }"
            findViewById<TextView>(R.id.activityTv).text =
                "${getResourceText(R.string.active_text)}:${WeightFormat.formatActivityLevel(weightUser.activity.toString())}"
            // Rows filled later through setRightValue hide their left slot, and percentage rows
            // filled through setLeftValue hide their right slot.
            findViewById<BodyDataItemView>(R.id.body_weight).hideLeftValue()
            findViewById<BodyDataItemView>(R.id.body_bmi).hideLeftValue()
            findViewById<BodyDataItemView>(R.id.body_body_fat).hideRightValue()
            findViewById<BodyDataItemView>(R.id.body_hydration).hideRightValue()
            findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).hideRightValue()
            findViewById<BodyDataItemView>(R.id.body_bone).hideRightValue()
            findViewById<BodyDataItemView>(R.id.body_protein).hideRightValue()
            findViewById<BodyDataItemView>(R.id.body_muscle).hideRightValue()
            findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).hideLeftValue()
            findViewById<BodyDataItemView>(R.id.body_lean_body_mass).hideLeftValue()
            findViewById<BodyDataItemView>(R.id.body_sub_fat).hideLeftValue()
            findViewById<BodyDataItemView>(R.id.body_bone_Salt).hideLeftValue()

            DeviceCodeParser.parseDeviceType(weight.deviceId)
            // TextUtils.isEmpty covers null and "", so a missing version shows as an empty string.
            val algVersion = if (TextUtils.isEmpty(weight.algVersion)) "" else weight.algVersion
            findViewById<TextView>(R.id.alg_ver_tv).text = algVersion
            // A zero weight, or no weightRange, only hides the state indicator. Otherwise the row
            // gets a range result without a label, unlike BMI below, whose label is its raw float.
            if (weight.weight != 0f) {
                if (weight.weightRange != null) {
                    val weightResult = MetricalResult().apply {
                        mode = Mode.WEIGHT
                        val status = CountMetricalData.getResultStatus(Mode.WEIGHT, weight)
                        message = getResourceText(Mode.WEIGHT.RangeInfoResIndexOf(status))
                        this.status = status
                        name = weight.weight.toString()
                        values = weight.weightRange.rangeValues
                    }
                    findViewById<BodyDataItemView>(R.id.body_weight).setExpandableData(weightResult)
                } else {
                    findViewById<BodyDataItemView>(R.id.body_weight).setStateVisible(false)
                }
            } else {
                findViewById<BodyDataItemView>(R.id.body_weight).setStateVisible(false)
            }
            if (weight.bmi != 0f) {
                if (weight.bmiRange != null) {
                    val bmiResult = MetricalResult().apply {
                        mode = Mode.BMI
                        val status = CountMetricalData.getResultStatus(Mode.BMI, weight)
                        setLabel(weight.bmi.toString())
                        message = getResourceText(Mode.BMI.RangeInfoResIndexOf(status))
                        this.status = status
                        name = weight.bmi.toString()
                        values = weight.bmiRange.rangeValues
                    }
                    findViewById<BodyDataItemView>(R.id.body_bmi).setExpandableData(bmiResult)
                } else {
                    findViewById<BodyDataItemView>(R.id.body_bmi).setStateVisible(false)
                }
            } else {
                findViewById<BodyDataItemView>(R.id.body_bmi).setStateVisible(false)
            }
            // The weight text is weight.weight through formatWeightDefault, not a whole-record
            // formatter.
            findViewById<BodyDataItemView>(R.id.body_weight).setRightValue(WeightFormat.formatWeightDefault(weight.weight))
            findViewById<BodyDataItemView>(R.id.body_weight).setMode(Mode.WEIGHT)
            findViewById<BodyDataItemView>(R.id.body_bmi).setRightValue(weight.bmi.toString())
            findViewById<BodyDataItemView>(R.id.body_bmi).setMode(Mode.BMI)
            findViewById<BodyDataItemView>(R.id.body_bmi).setHighlight(false)
            findViewById<BodyDataItemView>(R.id.body_bmi).setUnit("")
            // Without any measured impedance, an error or a body fat value there is no body composition to show
            if ((weight.lhRhImpedance == 0F && weight.lhLfImpedance == 0F
                        && weight.lhRfImpedance == 0F && weight.rhLfImpedance == 0F
                        && weight.rhRfImpedance == 0F && weight.lfRfImpedance == 0.0
                        && weight.weightHtImpedance == null) || weight.isError || weight.fat == 0f
            ) {
                // Example: rhRfImpedance 480 with the other five floats at zero, lfRfImpedance 0.0
                // and weightHtImpedance null makes the first group false, so the record reaches
                // the else branch if it is not an error and fat is non-zero. Here,
                // resetMetricViews and the calls below mark the composition rows zero and blank
                // the body type section.
                resetMetricViews()
                findViewById<BodyDataItemView>(R.id.body_muscle).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_body_fat).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_bone).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_hydration).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_protein).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_sub_fat).setZero(true)
                findViewById<TextView>(R.id.bodyTypeTv).text = " "
                findViewById<TextView>(R.id.bodyTypeDetailTv).text = ""
                findViewById<ExpandableLayout>(R.id.bodyTypeEl).isEnabled = false
                findViewById<ExpandableLayout>(R.id.bodyTypeEl).collapse()
                findViewById<BodyDataItemView>(R.id.body_amr).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_bmr).setZero(true)
                findViewById<BodyDataItemView>(R.id.body_bone_Salt).setZero(true)

            } else {
                val texts: MutableList<LabelRange> = ArrayList()
                // resources is qualified with the fragment label because View also has a resources
                // property, which would win inside view.run.
                texts.add(LabelRange(this@WeightReportXhSupFragment.resources.getText(R.string.weight).toString() + "   ", this@WeightReportXhSupFragment.resources.getColor(R.color.text_secondary), 16))
                texts.add(LabelRange(DateUtils2.formatRelativeTime(baseActivity, Date(weight.timestamp), false), this@WeightReportXhSupFragment.resources.getColor(R.color.text_secondary), 12))
                // A score of zero or below reaches the view as -1, and the level text is computed
                // from the same score as a float.
                findViewById<HealthScoreView>(R.id.healthScoreView).setProgress(if (weight.bodyScore > 0) weight.bodyScore else -1)
                findViewById<TextView>(R.id.record_body_lv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.record_body_lv).text = getBodyScoreLevel(weight.bodyScore.toFloat())
                findViewById<TextView>(R.id.bodyAgeTv).text = weight.bodyAge.toInt().toString()
                findViewById<MyBodyAnalysisView>(R.id.ovBodyAnalysis).setScaleRecord(weight)
                // bindMetricsSummary runs only on this path, after the score, body age and
                // analysis view are set.
                bindMetricsSummary()
                findViewById<BodyDataItemView>(R.id.body_sub_fat).setRightValue(WeightFormat.formatWeightDefault(weight.subFatWeight))
                // Fat uses Mode.FAT directly instead of WeightConverter.getMode. The message
                // template is filled with the fat value plus "%" through MessageFormat. No colour
                // or image change is applied at the ends of the range here.
                if (weight.fat > 0) {
                    if (weight.fatRange != null) {
                        val fat = MetricalResult().apply {
                            mode = Mode.FAT
                            val status = CountMetricalData.getResultStatus(Mode.FAT, weight)
                            setLabel("${weight.fat}%")
                            message = MessageFormat.format(getResourceText(Mode.FAT.RangeInfoResIndexOf(status)), "${weight.fat}%")
                            this.status = status
                            name = weight.fat.toString()
                            values = weight.fatRange.rangeValues
                        }
                        findViewById<BodyDataItemView>(R.id.body_body_fat).setExpandableData(fat)
                    } else {
                        findViewById<BodyDataItemView>(R.id.body_body_fat).setZero(true)
                    }
                } else {
                    findViewById<BodyDataItemView>(R.id.body_body_fat).setZero(true)
                }
                // Lean body mass, muscle, bone, protein, moisture and skeletal muscle each need a
                // positive value and a non-null range; when either is missing, the row is marked
                // zero.
                if (weight.leanBodyMass > 0) {
                    if (weight.leanBodyMassRange != null) {
                        val leanBodyMass = MetricalResult().apply {
                            mode = Mode.LEAN_BODY_MASS
                            val status = CountMetricalData.getResultStatus(Mode.LEAN_BODY_MASS, weight)
                            setLabel("${weight.leanBodyMass}${getResourceText(R.string.string_push_kg)}")
                            message = getResourceText(Mode.LEAN_BODY_MASS.RangeInfoResIndexOf(status))
                            this.status = status
                            name = weight.leanBodyMass.toString()
                            values = weight.leanBodyMassRange.rangeValues
                        }
                        findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setExpandableData(leanBodyMass)
                    } else {
                        findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setZero(true)
                    }
                } else {
                    findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setZero(true)
                }

                if (weight.muscle > 0) {
                    if (weight.muscleRange != null) {
                        val muscle = MetricalResult().apply {
                            mode = Mode.MUSCLE
                            val status = CountMetricalData.getResultStatus(Mode.MUSCLE, weight)
                            message = getResourceText(Mode.MUSCLE.RangeInfoResIndexOf(status))
                            this.status = status
                            name = weight.muscle.toString()
                            values = weight.muscleRange.rangeValues
                        }
                        findViewById<BodyDataItemView>(R.id.body_muscle).setExpandableData(muscle)
                    } else {
                        findViewById<BodyDataItemView>(R.id.body_muscle).setZero(true)
                    }
                } else {
                    findViewById<BodyDataItemView>(R.id.body_muscle).setZero(true)
                }

                if (weight.bone > 0) {
                    if (weight.boneRange != null) {
                        val bone = MetricalResult().apply {
                            mode = Mode.BONE
                            val status = CountMetricalData.getResultStatus(Mode.BONE, weight)
                            message = getResourceText(Mode.BONE.RangeInfoResIndexOf(status))
                            this.status = status
                            name = weight.bone.toString()
                            values = weight.boneRange.rangeValues
                        }
                        findViewById<BodyDataItemView>(R.id.body_bone).setExpandableData(bone)
                    } else {
                        findViewById<BodyDataItemView>(R.id.body_bone).setZero(true)
                    }
                } else {
                    findViewById<BodyDataItemView>(R.id.body_bone).setZero(true)
                }

                if (weight.protein > 0) {
                    if (weight.proteinRange != null) {
                        val protein = MetricalResult().apply {
                            mode = Mode.PROTEIN
                            val status = CountMetricalData.getResultStatus(Mode.PROTEIN, weight)
                            setLabel("${weight.protein}%")
                            message = getResourceText(Mode.PROTEIN.RangeInfoResIndexOf(status))
                            this.status = status
                            name = weight.protein.toString() + ""
                            values = weight.proteinRange.rangeValues
                        }
                        findViewById<BodyDataItemView>(R.id.body_protein).setExpandableData(protein)
                    } else {
                        findViewById<BodyDataItemView>(R.id.body_protein).setZero(true)
                    }
                } else {
                    findViewById<BodyDataItemView>(R.id.body_protein).setZero(true)
                }
                // Visceral fat is removed with GONE when it is zero or has no range, while the
                // failed-gate path marks the same row zero.
                if (weight.visceralFat > 0) {
                    if (weight.visceralFatRange != null) {
                        val visceralFat = MetricalResult().apply {
                            mode = Mode.VISCERALFAT
                            val status = CountMetricalData.getResultStatus(Mode.VISCERALFAT, weight)
                            setLabel("${weight.visceralFat}")
                            message = getResourceText(Mode.VISCERALFAT.RangeInfoResIndexOf(status))
                            this.status = status
                            name = weight.visceralFat.toString() + ""
                            values = weight.visceralFatRange.rangeValues
                        }
                        findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setExpandableData(visceralFat)
                    } else {
                        findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).visibility = View.GONE
                    }
                } else {
                    findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).visibility = View.GONE
                }
                if (weight.moisture > 0) {
                    if (weight.moistureRange != null) {
                        val moisture = MetricalResult().apply {
                            mode = Mode.MOISTURE
                            val status = CountMetricalData.getResultStatus(Mode.MOISTURE, weight)
                            setLabel("${weight.moisture}%")
                            message = getResourceText(Mode.MOISTURE.RangeInfoResIndexOf(status))
                            this.status = status
                            name = weight.moisture.toString()
                            values = weight.moistureRange.rangeValues
                        }
                        findViewById<BodyDataItemView>(R.id.body_hydration).setExpandableData(moisture)
                    } else {
                        findViewById<BodyDataItemView>(R.id.body_hydration).setZero(true)
                    }
                } else {
                    findViewById<BodyDataItemView>(R.id.body_hydration).setZero(true)
                }
                if (weight.boneMuscle > 0) {
                    if (weight.boneMuscleRange != null) {
                        val boneMuscle = MetricalResult().apply {
                            mode = Mode.BONEMUSCLE
                            val status = CountMetricalData.getResultStatus(Mode.BONEMUSCLE, weight)
                            setLabel("${weight.boneMuscle}${getResourceText(R.string.string_push_kg)}")
                            message = getResourceText(Mode.BONEMUSCLE.RangeInfoResIndexOf(status))
                            this.status = status
                            name = weight.boneMuscle.toString() + ""
                            values = weight.boneMuscleRange.rangeValues
                        }
                        findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setExpandableData(boneMuscle)
                    } else {
                        findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setZero(true)
                    }
                } else {
                    findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setZero(true)
                }
                // Subcutaneous fat at zero or below is removed with GONE here, while the
                // failed-gate path marks it zero. A positive value gets a range result labelled
                // with the kg string.
                if (weight.subFatWeight > 0) {
                    val subFat = MetricalResult().apply {
                        mode = Mode.SUBFATWEIGHT
                        val status = CountMetricalData.getResultStatus(Mode.SUBFATWEIGHT, weight)
                        setLabel("${weight.subFatWeight}${getResourceText(R.string.string_push_kg)}")
                        message = getResourceText(Mode.SUBFATWEIGHT.RangeInfoResIndexOf(status))
                        this.status = status
                        name = weight.subFatWeight.toString()
                        values = weight.subFatWeightRange.rangeValues
                    }
                    findViewById<BodyDataItemView>(R.id.body_sub_fat).setExpandableData(subFat)
                } else {
                    findViewById<BodyDataItemView>(R.id.body_sub_fat).visibility = View.GONE
                }
                // Row texts are written after the range results. Fat takes Mode.FAT again, and
                // muscle is the row with highlight turned on.
                findViewById<BodyDataItemView>(R.id.body_body_fat).setLeftValue("${weight.fat}%")
                findViewById<BodyDataItemView>(R.id.body_body_fat).setMode(Mode.FAT)
                findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setLeftValue("${weight.boneMuscle}%")
                findViewById<BodyDataItemView>(R.id.body_muscle).setHighlight(true)
                findViewById<BodyDataItemView>(R.id.body_muscle).setLeftValue("${weight.muscle}%")
                findViewById<BodyDataItemView>(R.id.body_muscle).setRightValue("${weight.muscleWeight}")
                findViewById<BodyDataItemView>(R.id.body_muscle).setMode(Mode.MUSCLE)
                findViewById<BodyDataItemView>(R.id.body_protein).setLeftValue("${weight.protein}%")
                findViewById<BodyDataItemView>(R.id.body_protein).setRightValue("${weight.proteinWeight}")
                findViewById<BodyDataItemView>(R.id.body_bone).setLeftValue("${weight.bone}%")
                findViewById<BodyDataItemView>(R.id.body_bone).setRightValue("${weight.boneWeight}")
                findViewById<BodyDataItemView>(R.id.body_bone).setMode(Mode.BONE)
                findViewById<BodyDataItemView>(R.id.body_hydration).setLeftValue("${weight.moisture}%")
                findViewById<BodyDataItemView>(R.id.body_hydration).setMode(Mode.MOISTURE)
                findViewById<BodyDataItemView>(R.id.body_hydration).setHighlight(false)
                findViewById<BodyDataItemView>(R.id.body_hydration).setUnit("")
                findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setRightValue(WeightFormat.formatWeightDefault(weight.leanBodyMass))
                findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setRightValue("${weight.visceralFat}")
                findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setUnit("")
                findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setHighlight(false)
                // Bone salt at or below zero removes the row. A positive value is formatted by
                // formatWeightString from its string form and gets a range result labelled with
                // the kg string.
                if (weight.boneSalt <= 0) {
                    findViewById<BodyDataItemView>(R.id.body_bone_Salt).visibility = View.GONE
                } else {
                    findViewById<BodyDataItemView>(R.id.body_bone_Salt).visibility = View.VISIBLE
                    findViewById<BodyDataItemView>(R.id.body_bone_Salt).setRightValue(WeightFormat.formatWeightString(weight.boneSalt.toString()))
                    val boneSalt = MetricalResult().apply {
                        mode = Mode.BONE_SALT
                        val status = CountMetricalData.getResultStatus(Mode.BONE_SALT, weight)
                        setLabel("${weight.boneSalt}${getResourceText(R.string.string_push_kg)}")
                        message = getResourceText(Mode.BONE_SALT.RangeInfoResIndexOf(status))
                        this.status = status
                        name = weight.boneSalt.toString()
                        values = weight.boneSaltRange.rangeValues
                    }
                    findViewById<BodyDataItemView>(R.id.body_bone_Salt).setExpandableData(boneSalt)
                }
                // Runs last, so circumference and matchState, both set earlier, decide the
                // section's state.
                bindBodyType()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, weight stays unassigned. With arguments, the parcel under
        // weightArgKey must be present for !! to pass, which newInstance ensures.
        arguments?.apply {
            weight = getParcelable(weightArgKey)!!
        }
    }

    /**
     * Colors the status bar, toolbar, title bar, labels, target texts, dividers and radar panel
     * with color_bodyrecord, and fills the titles and row names. It ends by tinting row icons
     * through tintBodyIcons.
     */
    fun applyThemeColors() {
        baseActivity.setImmersiveBar(false)

        val bodyColor = getResourceDimension(R.color.color_bodyrecord)

        baseActivity.setStatusBarColor(bodyColor)
        rootView.findViewById<LinearLayout>(R.id.toolbar).setBackgroundColor(bodyColor)
        rootView.findViewById<TitleBar>(R.id.tb_title)
            .setBackgroundColor(bodyColor)
        rootView.findViewById<TextView>(R.id.xhHeightTitleTv).setTextColor(bodyColor)
        rootView.findViewById<TextView>(R.id.xhGenderTitleTv).setTextColor(bodyColor)
        rootView.findViewById<TextView>(R.id.bodyTypeTitleTv).setTextColor(bodyColor)
        rootView.findViewById<TextView>(R.id.bodyTypeTv).setTextColor(bodyColor)
        rootView.findViewById<TextView>(R.id.standardWeightTv).setTextColor(bodyColor)
        rootView.findViewById<TextView>(R.id.weightControlTv).setTextColor(bodyColor)
        rootView.findViewById<TextView>(R.id.fatControlTv).setTextColor(bodyColor)
        rootView.findViewById<TextView>(R.id.muscleControlTv).setTextColor(bodyColor)
        rootView.findViewById<View>(R.id.verticalLineView1).setBackgroundColor(bodyColor)
        rootView.findViewById<View>(R.id.verticalLineView2).setBackgroundColor(bodyColor)
        rootView.findViewById<View>(R.id.verticalLineView3).setBackgroundColor(bodyColor)
        // The radar panel gets a white rounded background stroked with the theme color, with 25
        // passed to DrawableFactory.
        rootView.findViewById<LinearLayout>(R.id.getBodyRadarLl).background = DrawableFactory
            .createStrokedRoundRect(baseActivity, Color.WHITE, 25, bodyColor)
        rootView.findViewById<TextView>(R.id.tapeStateTv).setTextColor(bodyColor)
        // The resisting image is tinted with the same color resource the rest of the theme uses.
        val resisting = DrawableFactory.getTintedDrawable(baseActivity, R.mipmap.resisting, getResourceDimension(R.color.color_bodyrecord))
        rootView.findViewById<ImageView>(R.id.resisting).setImageDrawable(resisting)

        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.weight))
        rootView.findViewById<HealthScoreView>(R.id.healthScoreView).setTitle(getResourceText(R.string.string_xh_body_score))
        rootView.findViewById<TextView>(R.id.bodyAgeLabelTv).text = getResourceText(R.string.body_age)
        rootView.findViewById<TextView>(R.id.xhHeightTitleTv).text = getResourceText(R.string.string_xh_height)
        rootView.findViewById<TextView>(R.id.xhGenderTitleTv).text = getResourceText(R.string.string_xh_gender)
        rootView.findViewById<TextView>(R.id.ageTitleTv).text = getResourceText(R.string.strAge)
        rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setName(getResourceText(R.string.bmr))
        rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setExpandInfo(getResourceText(R.string.string_basal_metabolism))
        rootView.findViewById<BodyDataItemView>(R.id.body_amr).setName(getResourceText(R.string.string_dynamic_metab))
        rootView.findViewById<BodyDataItemView>(R.id.body_amr).setExpandInfo(getResourceText(R.string.string_moti_metab))
        rootView.findViewById<TextView>(R.id.bodyTypeTitleTv).text = getResourceText(R.string.string_xh_body_type)
        rootView.findViewById<TextView>(R.id.standardWeightLabelTv).text = getResourceText(R.string.string_xh_standard_weight)
        rootView.findViewById<TextView>(R.id.weightControlLabelTv).text = getResourceText(R.string.string_xh_weight_control)
        rootView.findViewById<TextView>(R.id.fatControlLabelTv).text = getResourceText(R.string.string_xh_fat_control)
        rootView.findViewById<TextView>(R.id.muscleControlLabelTv).text = getResourceText(R.string.string_xh_muscle_control)
        // Default unmatched text, which bindBodyType sets again or replaces when the composition
        // path runs.
        rootView.findViewById<TextView>(R.id.matchStateTv).text = getResourceText(R.string.string_xh_unmatch)
        rootView.findViewById<BodyDataItemView>(R.id.body_bone_Salt).setName(getResourceText(R.string.bone_salt))
        rootView.findViewById<BodyDataItemView>(R.id.body_bone_Salt).setExpandInfo(getResourceText(R.string.string_xh_l_body_salt))
        rootView.findViewById<BodyDataItemView>(R.id.body_weight).setName(getResourceText(R.string.string_xh_current_weight))
        rootView.findViewById<BodyDataItemView>(R.id.body_bmi).setName(getResourceText(R.string.bmi))
        rootView.findViewById<BodyDataItemView>(R.id.body_body_fat).setName(getResourceText(R.string.fat))
        rootView.findViewById<BodyDataItemView>(R.id.body_hydration).setName(getResourceText(R.string.string_xh_moisture))
        rootView.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setName(  "${getResourceText(R.string.string_xh_bone_muscle)}(%)")
        rootView.findViewById<BodyDataItemView>(R.id.body_bone).setName(getResourceText(R.string.string_xh_bone))
        rootView.findViewById<BodyDataItemView>(R.id.body_protein).setName(getResourceText(R.string.strProtein))
        rootView.findViewById<BodyDataItemView>(R.id.body_muscle).setName(getResourceText(R.string.string_xh_muscle))
        rootView.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setName(getResourceText(R.string.string_xh_visceral_fat))
        rootView.findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setName(getResourceText(R.string.string_xh_l_w))
        rootView.findViewById<BodyDataItemView>(R.id.body_sub_fat).setName(getResourceText(R.string.string_xh_l_fat_w))
        rootView.findViewById<TextView>(R.id.tvRefresh).text = getResourceText(R.string.string_resync)



        tintBodyIcons()
    }

    /**
     * 确认后保存体重记录
     */
    class XhSupConfirmListener( private  val fragment: WeightReportXhSupFragment) : DialogListener {
        /**
         * Dismisses the confirmation, shows the activity's progress dialog and starts
         * WeightManager.saveWeight with a callback bound to this fragment. The progress dialog
         * stays until the callback closes it.
         */
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
            fragment.baseActivity.showDialog()
            WeightManager.getInstance().saveWeight(
                fragment.weight, XhSupResultCallback(  fragment))
        }

        /**
         * Dismissal only closes the dialog; no save is started.
         */
        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
        }

        /**
         * 保存结果回调
         */
        class XhSupResultCallback(
            private val fragment: WeightReportXhSupFragment
        ) : UploadCallback {
            /**
             * On success, the progress dialog closes, a WeightRecordHolder wrapping the record is
             * posted through EventBusHelper, and the hosting activity finishes.
             */
            override fun onSuccess(result: Any?) {
                fragment.baseActivity.dismissDialog()
                EventBusHelper.getInstance().post(
                    WeightRecordHolder(fragment.weight)
                )
                fragment.baseActivity.finish()
            }

            /**
             * On failure, the progress dialog closes and ErrorToaster picks a message from
             * statusCode. The error text is not shown, and the activity stays open.
             */
            override fun onFail(statusCode: Int, error: String?) {
                fragment.baseActivity.dismissDialog()
                ErrorToaster.showErrorToast(fragment.baseActivity, statusCode)
            }
        }
    }
}

/*
 * Renders the eight-electrode weight report for one SWeight and keeps an off-screen A4 layout of
 * the same record for sharing, saving and printing. initView defers building the A4 view and its
 * menu through getBaseActivity().post, styles the screen in applyTheme, fills the header from the
 * record's user, and binds weight, BMI and two segment figures. It then either fills the
 * composition rows, targets and body type section, or clears them when no impedance was measured,
 * the record is an error or fat is zero. The save and print buttons hand the A4 view to ShareUtils
 * and open the A4 report; the title's right button saves the record through WeightManager.
 */
package com.cynorel.movinglife.ui.weight.report

import android.app.Dialog
import android.graphics.Color
import com.cynorel.movinglife.ui.utils.ErrorToaster
import app.dialog.DialogListener
import app.devicedata2.WeightRecordHolder
import eventbus.EventBusHelper
import app.weight.UploadCallback
import app.weight.WeightManager
import java.util.Objects
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weight.model.CircumferenceMatch
import app.circumference.CircumferenceManager
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.cynorel.movinglife.ui.utils.DateUtils2
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.ShareUtils
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.ui.weight.adapter.WeightReportBodyTypeAdapter
import com.cynorel.movinglife.ui.weight.print.WeightBodyA4
import com.cynorel.movinglife.ui.weight.print.WeightBodyTypeA4
import com.cynorel.movinglife.ui.weight.print.WeightControlA4
import com.cynorel.movinglife.ui.weight.print.WeightHeadA4
import com.cynorel.movinglife.ui.weight.print.WeightHealthAdviceA4
import com.cynorel.movinglife.ui.weight.print.WeightMuscleFatA4
import com.cynorel.movinglife.ui.weight.print.WeightObesity1A4
import com.cynorel.movinglife.ui.weight.print.WeightObesity2A4
import com.cynorel.movinglife.ui.weight.print.WeightOtherA4
import com.cynorel.movinglife.ui.weight.print.WeightSegmentalFatA4
import com.cynorel.movinglife.view.BodyDataItemView
import com.cynorel.movinglife.view.EightPeopleView
import com.cynorel.movinglife.view.ExpandableLayout
import com.cynorel.movinglife.view.HealthScoreView
import com.cynorel.movinglife.view.LabelRange
import com.cynorel.movinglife.view.MyBodyAnalysisView
import com.cynorel.movinglife.view.dailog.BaseDialog
import com.cynorel.movinglife.view.dailog.DismissOnClickDialog
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.circumference.db.model.SCircumference
import com.drarebex.device.model.constant.SDeviceCategory
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.model.SWeightUser
import com.drarebex.weight.model.constant.SWeightMatchCircumferenceState
import app.weight.convert.DeviceCodeParser
import app.util2.PickerDialogs
import app.util2.WeightFormat
import java.text.MessageFormat
import java.util.Date

class WeightReportSupFragment : BaseFragment() {

    /**
     * Latest circumference record, loaded in initView. When it is null, the mark panel is hidden
     * and updateBodyTypeSection leaves the body type layout unexpanded.
     */
    private var circumference: SCircumference? = null
    /**
     * Assigned in onCreate from the arguments that newInstance fills. applyTheme already reads its
     * segment ranges, so it must be set before initView runs.
     */
    private lateinit var weight: SWeight
    /**
     * The record's user, copied in initView and used for the name, gender, age and height header.
     */
    private lateinit var weightUser: SWeightUser
    /**
     * Off-screen A4 layout built by initA4Print. It is assigned only once the runnable posted from
     * initView has run, and the menu entries and both save buttons read it at click time.
     */
    private lateinit var a4View: View
    /**
     * Bundle key shared by newInstance and onCreate. The companion reads it through the new
     * instance because it is an instance property.
     */
    private val ARGUMENT_KEY = "WEIGHT_FLAG"


    /**
     * Null until a match runs from the mark panel. After that, a further tap only shows the
     * matched toast.
     */
    private var matchState: SWeightMatchCircumferenceState? = null
    /**
     * The inflated vertical menu whose share, save-print and dismiss handlers are wired in
     * setupMenu.
     */
    private lateinit var menuView: View

    /**
     * Mirrors the body type section from the record's bodyType, matchState and circumference. It
     * runs at the end of the composition branch and again after a match, each time creating a new
     * adapter and grid manager and replacing the click listeners.
     */
    private fun updateBodyTypeSection() {
        val bodyType = weight.bodyType
        // bodyType is 1-based, so a value of 2 reads the second BODYSTYPE status text and range
        // text. Non-positive values blank both texts, disable the expandable layout and hide its
        // image instead of collapsing it.
        if (bodyType > 0) {
            val mode = CountMetricalData.Mode.BODYSTYPE
            rootView.findViewById<TextView>(R.id.bodyTypeLabelTextView).text =
                getResourceText(mode.getResultStatuses()[bodyType - 1].getTextRes())
            rootView.findViewById<TextView>(R.id.bodyTypeDetailTextView).text =
                getResourceText(mode.RangeInfoRes()[bodyType - 1])
        } else {
            rootView.findViewById<TextView>(R.id.bodyTypeLabelTextView).text = " "
            rootView.findViewById<TextView>(R.id.bodyTypeDetailTextView).text = ""
            rootView.findViewById<ExpandableLayout>(R.id.reportBodyTypetExpandableLayout).isEnabled =
                false
            rootView.findViewById<ExpandableLayout>(R.id.reportBodyTypetExpandableLayout).hideImage()
        }

        // This check runs after the branch above, so a present circumference record expands the
        // layout even when bodyType was zero.
        if (circumference != null) {
            rootView.findViewById<ExpandableLayout>(R.id.reportBodyTypetExpandableLayout).expand()
        }


        // Builds one CircumferenceMatch per BODYSTYPE status, all holding the same state and body
        // type, shown three per row by the grid manager.
        val list = ArrayList<CircumferenceMatch>()
        for (i in 0 until CountMetricalData.Mode.BODYSTYPE.getResultStatuses().size) {
            list.add(CircumferenceMatch(matchState, bodyType))
        }
        val adapter = WeightReportBodyTypeAdapter(getBaseActivity(), list)
        rootView.findViewById<RecyclerView>(R.id.item_body_type_rv)
            .layoutManager = GridLayoutManager(getBaseActivity(), 3)
        rootView.findViewById<RecyclerView>(R.id.item_body_type_rv)
            .adapter = adapter
        // The mark panel is visible only with a circumference record, which the tap handler relies
        // on when it reads circumference with !!.
        rootView.findViewById<LinearLayout>(R.id.markLinearLayout).visibility =
            if (circumference == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // A tap after a match only shows the matched toast. Otherwise the match runs after the
        // sync dialog, with the circumference user converted by WeightConverter and the eleven
        // measures in this order. The result goes into matchState, the section is rebuilt, and the
        // home_match_success toast is shown.
        rootView.findViewById<LinearLayout>(R.id.markLinearLayout).setOnClickListener {
            if (matchState != null) {
                showToast(getResourceText(R.string.home_matched))
                return@setOnClickListener
            }
            showSyncDialog {
                val weightUser = WeightConverter.toWeightUserFromCircumference(circumference!!.user)
                matchState = weight.matchCircumference(
                    weightUser,
                    circumference!!.neck,
                    circumference!!.shoulder,
                    circumference!!.leftArm,
                    circumference!!.rightArm,
                    circumference!!.chest,
                    circumference!!.hip,
                    circumference!!.leftThigh,
                    circumference!!.rightThigh,
                    circumference!!.leftCalf,
                    circumference!!.rightCalf,
                    circumference!!.waist
                )
                updateBodyTypeSection()
                showToast(getResourceText(R.string.home_match_success))
            }
        }

        rootView.findViewById<TextView>(R.id.markTitleTextView)
            .text = getResourceText(R.string.home_tape_binding)
        rootView.findViewById<TextView>(R.id.rightTextView).setOnClickListener {
            // The device category is set to TAPE before home is opened, so home starts with that
            // category selected.
            getMainApplication().deviceCategory = SDeviceCategory.TAPE
            ActivityNavigator.openHome(getBaseActivity())
        }

        rootView.findViewById<TextView>(R.id.markDescTextView).setOnClickListener {
            ActivityNavigator.openFeedBack(getBaseActivity(), "")
        }

        // let yields Unit, which is non-null, so the run block after ?: executes only when
        // matchState itself is null. MATCH_SUCCESS shows the bind-success text in green. Other
        // states show the failure text in red and reveal the description and rebind actions with
        // their texts.
        matchState?.let { state ->
            if (state == SWeightMatchCircumferenceState.MATCH_SUCCESS) {
                rootView.findViewById<TextView>(R.id.bodyTypeMarkTextView).text =
                    getResourceText(R.string.common_bind_success)
                rootView.findViewById<TextView>(R.id.bodyTypeMarkTextView)
                    .setTextColor(resources.getColor(R.color.green))
            } else {
                rootView.findViewById<TextView>(R.id.bodyTypeMarkTextView).text =
                    getResourceText(R.string.common_bind_fail)
                rootView.findViewById<TextView>(R.id.markDescTextView).text =
                    getResourceText(R.string.common_bind_fail_desc)
                rootView.findViewById<TextView>(R.id.rightTextView).text =
                    getResourceText(R.string.common_bind_fail_rebind)
                rootView.findViewById<TextView>(R.id.bodyTypeMarkTextView)
                    .setTextColor(resources.getColor(R.color.red))
                rootView.findViewById<TextView>(R.id.rightTextView).visibility =
                    View.VISIBLE
                rootView.findViewById<TextView>(R.id.markDescTextView).visibility =
                    View.VISIBLE
            }
        } ?: run {
            rootView.findViewById<TextView>(R.id.bodyTypeMarkTextView).text =
                getResourceText(R.string.home_circumference_did_not_mark)
            rootView.findViewById<TextView>(R.id.bodyTypeMarkTextView)
                .setTextColor(resources.getColor(R.color.green))
        }

    }

    /**
     * Used when the composition gate fails. The score view gets -1, and the level and target texts
     * turn INVISIBLE, so their space stays. The BMR and AMR rows are marked zero.
     */
    private fun clearReportViews() {
        rootView.findViewById<HealthScoreView>(R.id.healthView).setProgress(-1)
        rootView.findViewById<TextView>(R.id.bodyScoreLevelTextView).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.standardWeightTextView).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.weightControlTextView).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.fatControlTextView).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.muscleControlTextView).visibility = View.INVISIBLE
        rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setZero(true)
        rootView.findViewById<BodyDataItemView>(R.id.body_amr).setZero(true)
    }

    /**
     * Builds the dialog from dialog_blueteeth with the matching text and setCancelable(false). It
     * hands a block to postRunnable with 2000L that first dismisses the dialog and then runs the
     * match, so the result is applied with the dialog already gone.
     */
    private fun showSyncDialog(runnable: Runnable) {
        val view: View = layoutInflater.inflate(R.layout.dialog_blueteeth, null)
        val tvMessage: TextView = view.findViewById(android.R.id.message)
        tvMessage.text = getResourceText(R.string.home_matching)
        var syncCircumferenceDialog: BaseDialog? = null
        syncCircumferenceDialog = DismissOnClickDialog(getBaseActivity(), view)
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCancelable(false)
            .show()
        getBaseActivity().postRunnable(Runnable {
            syncCircumferenceDialog?.dismiss()
            runnable.run()
        }, 2000L)

    }

    /**
     * Each menu entry first closes the PickerDialogs popup. The first entry then shares the A4
     * view as an image and logs the share event, the second passes it to sharePdfFromView, and the
     * background area only closes the popup.
     */
    private fun setupMenu() {
        Log.e("TAG", "initMenu: ")
        menuView = layoutInflater.inflate(R.layout.menu_view_vertical, null)
        menuView.findViewById<LinearLayout>(R.id.get_pic_ll).setOnClickListener {
            PickerDialogs.getInstance().dismissPopup()
            val context = getBaseActivity()
            ShareUtils.shareAsImage(
                context,
                a4View
            )
            SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.weightReportShare)
        }

        menuView.findViewById<LinearLayout>(R.id.save_pic_ll).setOnClickListener {
            PickerDialogs.getInstance().dismissPopup()
            ShareUtils.sharePdfFromView(
                getBaseActivity(),
                a4View
            )
        }
        menuView.findViewById<TextView>(R.id.tv_share).text =
            getResourceText(R.string.common_share_to)
        menuView.findViewById<TextView>(R.id.tv_save_print).text =
            getResourceText(R.string.common_save_print)
        menuView.findViewById<ConstraintLayout>(R.id.dismiss_layout).setOnClickListener {
            PickerDialogs.getInstance().dismissPopup()
        }
    }

    /**
     * Maps the body score to a level text: below 60 is poor, 60 up to 75 is fair, 75 up to 85 is
     * good, and 85 and above is excellent. For example, 74.9 is fair and 75 is good. Only NaN
     * fails every comparison and falls through to the empty string.
     */
    private fun getScoreLevelText(score: Float): String {
        return if (score < 60f) {
            getResourceText(R.string.score_level_poor)
        } else if (score >= 60f && score < 75f) {
            getResourceText(R.string.score_level_fair)
        } else if (score >= 75f && score < 85f) {
            getResourceText(R.string.score_level_good)
        } else if (score >= 85f) {
            getResourceText(R.string.score_level_excellent)
        } else {
            ""
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weight_report_sup
    }

    override fun initView(view: View) {
        // setupPrintViews is handed to getBaseActivity().post, so the A4 view and menu are built
        // when that runnable runs, not during the rest of initView. The button listeners below
        // read a4View only when clicked.
        getBaseActivity().post { setupPrintViews() }

        // The right title button opens a confirmation dialog whose SupConfirmListener saves the
        // record and finishes the activity when the save succeeds.
        setTitleRightClickListener {
            MessageDialog(getBaseActivity())
                .setMessage(getResourceText(R.string.weight_home_delete))
                .setPositiveText(getResourceText(R.string.common_ok))
                .setNegativeText(getResourceText(R.string.common_cancel))
                .setOnButtonClickListener(SupConfirmListener(this))
                .show()
        }


        // Back from the title bar opens home when the application reports isRootActivity;
        // otherwise it finishes the hosting activity.
        setTitleLeftClickListener {
            if (getBaseActivity().getMainApplication().isRootActivity) {
                ActivityNavigator.openHome(getBaseActivity())
            } else {
                getBaseActivity().finish()
            }
        }

        applyTheme()
        setLeftIconSize(32f, 20f)
        setRightIconSize(20f, 20f)

        circumference = CircumferenceManager.getInstance().getPreviousCircumference()


        // Both buttons save the A4 view through ShareUtils.saveBitmapWithCallback and pass the
        // callback's value to openWeightA4Report. This one passes false as the flag, and
        // printTextView below passes true.
        rootView.findViewById<TextView>(R.id.btnSaveAndPrint).setOnClickListener {
            ShareUtils.saveBitmapWithCallback(getBaseActivity(), a4View) {
                ActivityNavigator.openWeightA4Report(getBaseActivity(), it, false)
            }
        }

        rootView.findViewById<TextView>(R.id.printTextView).setOnClickListener {
            ShareUtils.saveBitmapWithCallback(getBaseActivity(), a4View) {
                ActivityNavigator.openWeightA4Report(getBaseActivity(), it, true)
            }
        }

        weightUser = weight.weightUser
        // Header texts join a resource label, a colon and the value. Age adds a space and the
        // "older" string, and height goes through WeightFormat.formatFeetInches on the height's
        // string form.
        view.findViewById<TextView>(R.id.nameTextView).text =
            getResourceText(R.string.common_name) + ':' + weightUser.name
        view.findViewById<TextView>(R.id.reportGenderTextView).text =
            getResourceText(R.string.common_gender) + ':' + getResourceText(
                if (weightUser.isMale()) R.string.male else R.string.female
            )
        view.findViewById<TextView>(R.id.ageTextView).text =
            getResourceText(R.string.common_age) + ':' + weightUser.getAge() + ' ' + getResourceText(
                R.string.older
            )
        view.findViewById<TextView>(R.id.reportHeightTextView).text =
            getResourceText(R.string.common_height) + ':' + WeightFormat.formatFeetInches(
                weightUser.height.toString()
            )

        // The rows filled later through setRightValue hide their left slot, and the rows given a
        // percentage through setLeftValue hide their right slot.
        view.findViewById<BodyDataItemView>(R.id.body_weight).hideLeftValue()

        view.findViewById<BodyDataItemView>(R.id.body_bmi).hideLeftValue()

        view.findViewById<BodyDataItemView>(R.id.body_body_fat).hideRightValue()

        view.findViewById<BodyDataItemView>(R.id.body_hydration).hideRightValue()

        view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).hideRightValue()

        view.findViewById<BodyDataItemView>(R.id.body_bone).hideRightValue()

        view.findViewById<BodyDataItemView>(R.id.body_protein).hideRightValue()

        view.findViewById<BodyDataItemView>(R.id.body_muscle).hideRightValue()

        view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).hideLeftValue()

        view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass).hideLeftValue()

        view.findViewById<BodyDataItemView>(R.id.body_sub_fat).hideLeftValue()

        view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).hideLeftValue()

        DeviceCodeParser.parseDeviceType(weight.getDeviceId())
        // TextUtils.isEmpty covers both null and "", so a missing algorithm version shows as an
        // empty string.
        view.findViewById<TextView>(R.id.algVersionTextView).text =
            if (TextUtils.isEmpty(weight.getAlgVersion())) "" else weight.getAlgVersion()
        // A zero weight, or a missing weightRange, only hides the row's state indicator. Otherwise
        // the weight row gets a range result without a label. The local min holds the status
        // returned by getResultStatus, and the same name is used that way throughout this method.
        if (weight.weight == 0f) {
            view.findViewById<BodyDataItemView>(R.id.body_weight)
                .setStateVisible(false)
        } else {
            if (weight.weightRange != null) {
                val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                metricalResult.setMode(CountMetricalData.Mode.WEIGHT)
                val min = CountMetricalData.getResultStatus(CountMetricalData.Mode.WEIGHT, weight)
                metricalResult.setMessage(getResourceText(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(min)))
                metricalResult.setStatus(min)
                metricalResult.setName(weight.weight.toString())
                metricalResult.setValues(weight.weightRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_weight)
                    .setExpandableData(metricalResult)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_weight)
                    .setStateVisible(false)
            }
        }
        if (weight.bmi == 0f) {
            view.findViewById<BodyDataItemView>(R.id.body_bmi)
                .setStateVisible(false)
        } else {
            // BMI follows the weight pattern but its result carries a label: the raw BMI float
            // with no unit.
            if (weight.bmiRange != null) {
                val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                metricalResult.setMode(CountMetricalData.Mode.BMI)
                val min = CountMetricalData.getResultStatus(CountMetricalData.Mode.BMI, weight)
                metricalResult.setLabel(weight.bmi.toString())
                metricalResult.setMessage(getResourceText(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(min)))
                metricalResult.setStatus(min)
                metricalResult.setName(weight.bmi.toString())
                metricalResult.setValues(weight.bmiRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_bmi)
                    .setExpandableData(metricalResult)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_bmi)
                    .setStateVisible(false)
            }
        }

        // The weight text comes from WeightFormat.formatWeightOf applied to the whole record. BMI
        // shows its raw float with an empty unit and highlight off.
        view.findViewById<BodyDataItemView>(R.id.body_weight)
            .setRightValue(WeightFormat.formatWeightOf(weight))

        view.findViewById<BodyDataItemView>(R.id.body_weight)
            .setMode(CountMetricalData.Mode.WEIGHT)

        view.findViewById<BodyDataItemView>(R.id.body_bmi)
            .setRightValue(weight.bmi.toString())
        view.findViewById<BodyDataItemView>(R.id.body_bmi)
            .setMode(CountMetricalData.Mode.BMI)
        view.findViewById<BodyDataItemView>(R.id.body_bmi)
            .setHighlight(false)
        view.findViewById<BodyDataItemView>(R.id.body_bmi).setUnit("")

        // The two segment figures share the icon from WeightConverter.getLabelRes with details
        // hidden. The first runs in fat mode next to the title applyTheme labels as segmental fat,
        // and the second runs in muscle mode. Both are bound before the gate, so this happens for
        // records that fail it as well.
        view.findViewById<EightPeopleView>(R.id.stStandEightPeopleView).setHighlightStyle(false).setIconResource(
            WeightConverter.getLabelRes(weight, false))
            .setFatMode(true).setDetailsVisible(false).setWeight(weight).bindWeightValues()

        view.findViewById<EightPeopleView>(R.id.stActualEightPeopleView).setHighlightStyle(false).setIconResource(
            WeightConverter.getLabelRes(weight, false))
            .setFatMode(false).setDetailsVisible(false).setWeight(weight).bindWeightValues()

        // Without any impedance, with an error reading or without fat only the weight data can be shown
        if ((weight.lhRhImpedance == 0f && weight.lhLfImpedance == 0f && weight.lhRfImpedance == 0f && weight.rhLfImpedance == 0f && weight.rhRfImpedance == 0f && weight.lfRfImpedance == 0.0 && weight.weightHtImpedance == null) || weight.isError || weight.fat == 0f) {
            // Example: lfRfImpedance 520 with the other six at zero makes the all-zero group
            // false, so the record reaches the else branch as long as it is not an error and fat
            // is non-zero. Here, clearReportViews and the calls below clear the composition side
            // instead.
            clearReportViews()
            view.findViewById<BodyDataItemView>(R.id.body_muscle).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_body_fat).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_bone).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_hydration).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_protein).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_sub_fat).setZero(true)

            // The body type texts are blanked and its layout disabled with the image hidden.
            // updateBodyTypeSection is not called on this path, so the mark panel's visibility and
            // listeners are not set.
            view.findViewById<TextView>(R.id.bodyTypeLabelTextView).text = " "
            view.findViewById<TextView>(R.id.bodyTypeDetailTextView).text = ""
            view.findViewById<ExpandableLayout>(R.id.reportBodyTypetExpandableLayout).isEnabled =
                false
            view.findViewById<ExpandableLayout>(R.id.reportBodyTypetExpandableLayout)
                .hideImage()
            view.findViewById<BodyDataItemView>(R.id.body_amr).setZero(true)

            view.findViewById<BodyDataItemView>(R.id.body_bmr).setZero(true)

            view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).setZero(true)
        } else {
            val list = ArrayList<LabelRange>()
            list.add(
                LabelRange(
                    "${resources.getText(R.string.report_result_report)}   ",
                    resources.getColor(R.color.text_color_gray),
                    16
                )
            )
            val measureTime = DateUtils2.formatRelativeTime(getBaseActivity(), Date(weight.timestamp), false)
            list.add(LabelRange(measureTime, resources.getColor(R.color.text_color_gray), 12))

            // A score of zero or below goes to the view as -1. The level text is computed from the
            // same score as a float, so a score of 0 still reads poor.
            view.findViewById<HealthScoreView>(R.id.healthView)
                .setProgress(if (weight.bodyScore > 0) weight.bodyScore else -1)
            view.findViewById<TextView>(R.id.bodyScoreLevelTextView).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.bodyScoreLevelTextView).text =
                getScoreLevelText(weight.bodyScore.toFloat())

            // Body age is truncated with toInt, so 31.8 shows "31".
            view.findViewById<TextView>(R.id.bodyAgeTextView).text = weight.bodyAge.toInt().toString()

            // The analysis view receives the whole record through setScaleRecord.
            view.findViewById<MyBodyAnalysisView>(R.id.analyseView).setScaleRecord(weight)

            // A positive BMR shows its truncated value, a space and the kcal string in the row,
            // while the label keeps the float with the unit attached. For example, 1480.6 becomes
            // "1480" in the row and "1480.6" in the label. Zero or below marks the row zero.
            if (weight.bmr > 0f) {
                val bmr: Int = weight.bmr.toInt()
                rootView.findViewById<BodyDataItemView>(R.id.body_bmr)
                    .setRightValue(bmr.toString() + " " + getResourceText(R.string.single_kcal))
                val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                metricalResult.setMode(CountMetricalData.Mode.BMR)
                val min = CountMetricalData.getResultStatus(CountMetricalData.Mode.BMR, weight)
                metricalResult.setLabel(weight.bmr.toString() + getResourceText(R.string.single_kcal))
                metricalResult.setMessage(
                    getResourceText(
                        CountMetricalData.Mode.BMR.RangeInfoResIndexOf(
                            min
                        )
                    )
                )
                metricalResult.setStatus(min)
                metricalResult.setName("" + weight.bmr)
                metricalResult.setValues(weight.bmrRange.rangeValues)
                rootView.findViewById<BodyDataItemView>(R.id.body_bmr)
                    .setExpandableData(metricalResult)
            } else {
                rootView.findViewById<BodyDataItemView>(R.id.body_bmr)
                    .setZero(true)
            }

            // AMR gets a value, a mode, highlight off and an empty unit, but no range result, so
            // its row has nothing to expand.
            if (weight.amr > 0f) {
                val amr: Int = weight.amr.toInt()
                rootView.findViewById<BodyDataItemView>(R.id.body_amr)
                    .setRightValue(amr.toString() + " " + getResourceText(R.string.single_kcal))
                rootView.findViewById<BodyDataItemView>(R.id.body_amr)
                    .setMode(CountMetricalData.Mode.AMR)
                rootView.findViewById<BodyDataItemView>(R.id.body_amr)
                    .setHighlight(false)
                rootView.findViewById<BodyDataItemView>(R.id.body_amr).setUnit("")
            } else {
                rootView.findViewById<BodyDataItemView>(R.id.body_amr)
                    .setZero(true)
            }

            // Standard weight uses formatWeightDefault, and the three control deltas use
            // formatSignedDelta. clearReportViews hides these same four views when the gate fails.
            val standardWeight = weight.standardWeight
            rootView.findViewById<TextView>(R.id.standardWeightTextView).text = WeightFormat.formatWeightDefault(standardWeight)

            val weightControl = weight.weightControl
            rootView.findViewById<TextView>(R.id.weightControlTextView).text = WeightFormat.formatSignedDelta(weightControl)
            val fatControl = weight.fatControl
            rootView.findViewById<TextView>(R.id.fatControlTextView).text = WeightFormat.formatSignedDelta(fatControl)
            val muscleControl = weight.muscleControl
            rootView.findViewById<TextView>(R.id.muscleControlTextView).text = WeightFormat.formatSignedDelta(muscleControl)

            // The right value for sub_fat is set here, before its range result is built further
            // down.
            view.findViewById<BodyDataItemView>(R.id.body_sub_fat)
                .setRightValue(WeightFormat.formatWeightDefault(weight.subFatWeight))

            // fatMode comes from WeightConverter.getMode for this record. The message template is
            // filled through MessageFormat with the fat value plus "%" as its first argument.
            if (weight.fat > 0f) {
                if (weight.fatRange != null) {
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    val fatMode = WeightConverter.getMode(weight)
                    metricalResult.setMode(fatMode)
                    val min = CountMetricalData.getResultStatus(fatMode, weight)
                    metricalResult.setLabel(weight.fat.toString() + "%")
                    metricalResult.setMessage(
                        MessageFormat.format(
                            getResourceText(
                                fatMode.RangeInfoResIndexOf(min)
                            ), weight.fat.toString() + "%"
                        )
                    )
                    metricalResult.setStatus(min)
                    metricalResult.setName(weight.fat.toString())
                    metricalResult.setValues(weight.fatRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_body_fat)
                        .setExpandableData(metricalResult)
                    // At or beyond either end of the range values, the row's value color is reset.
                    // With values [10, 20, 25, 30], fat 8 or 31 resets it, while 22 leaves it as
                    // setExpandableData set it.
                    if (weight.fat <= metricalResult.values[0]) {
                        view.findViewById<BodyDataItemView>(R.id.body_body_fat)
                            .resetValueColor()
                    } else if (weight.fat >= metricalResult.values[metricalResult.values.size - 1]) {
                        view.findViewById<BodyDataItemView>(R.id.body_body_fat)
                            .resetValueColor()
                    }
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_body_fat)
                        .setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_body_fat)
                    .setZero(true)
            }

            // Lean body mass, muscle, bone, protein, moisture and skeletal muscle each need a
            // positive value and a non-null range here; when either is missing, the row is marked
            // zero.
            if (weight.leanBodyMass > 0f) {
                if (weight.leanBodyMassRange != null) {
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    metricalResult.setMode(CountMetricalData.Mode.LEAN_BODY_MASS)
                    val min = CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.LEAN_BODY_MASS, weight)
                    metricalResult.setLabel(
                        weight.leanBodyMass.toString() + getResourceText(R.string.single_unit_kg))
                    metricalResult.setMessage(
                        getResourceText(
                            CountMetricalData.Mode.LEAN_BODY_MASS.RangeInfoResIndexOf(
                                min
                            )
                        ))
                    metricalResult.setStatus(min)
                    metricalResult.setName(weight.leanBodyMass.toString())
                    metricalResult.setValues(weight.leanBodyMassRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass)
                        .setExpandableData(metricalResult)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass)
                        .setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass)
                    .setZero(true)
            }

            if (weight.muscle > 0f) {
                if (weight.muscleRange != null) {
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    metricalResult.setMode(CountMetricalData.Mode.MUSCLE)
                    val min =
                        CountMetricalData.getResultStatus(CountMetricalData.Mode.MUSCLE, weight)
                    metricalResult.setMessage(
                        getResourceText(
                            CountMetricalData.Mode.MUSCLE.RangeInfoResIndexOf(
                                min
                            )
                        )
                    )
                    metricalResult.setStatus(min)
                    metricalResult.setName(weight.muscle.toString())
                    metricalResult.setValues(weight.muscleRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_muscle)
                        .setExpandableData(metricalResult)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_muscle)
                        .setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_muscle)
                    .setZero(true)
            }

            // Muscle storage level is removed with GONE when it is zero or has no range, and is
            // set VISIBLE explicitly when data exists.
            if (weight.muscleStorageLevel > 0f) {
                if (weight.muscleStorageLevelRange != null) {
                    view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
                        .visibility = View.VISIBLE
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    metricalResult.setMode(CountMetricalData.Mode.MUSCLE_STORAGE_LEVEL)
                    val min = CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.MUSCLE_STORAGE_LEVEL,
                        weight
                    )
                    // Label and name use string concatenation with "" and so carry the same text
                    // as toString.
                    metricalResult.setLabel("" + weight.muscleStorageLevel)
                    metricalResult.setMessage(
                        getResourceText(
                            CountMetricalData.Mode.MUSCLE_STORAGE_LEVEL.RangeInfoResIndexOf(
                                min
                            )
                        )
                    )
                    metricalResult.setStatus(min)
                    metricalResult.setName("" + weight.muscleStorageLevel)
                    metricalResult.setValues(weight.muscleStorageLevelRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
                        .setExpandableData(metricalResult)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
                        .visibility = View.GONE
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
                    .visibility = View.GONE
            }

            if (weight.bone > 0f) {
                if (weight.boneRange != null) {
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    metricalResult.setMode(CountMetricalData.Mode.BONE)
                    val min =
                        CountMetricalData.getResultStatus(CountMetricalData.Mode.BONE, weight)
                    metricalResult.setMessage(
                        getResourceText(
                            CountMetricalData.Mode.BONE.RangeInfoResIndexOf(
                                min
                            )
                        )
                    )
                    metricalResult.setStatus(min)
                    metricalResult.setName(weight.bone.toString())
                    metricalResult.setValues(weight.boneRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_bone)
                        .setExpandableData(metricalResult)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_bone)
                        .setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_bone)
                    .setZero(true)
            }

            if (weight.protein > 0f) {
                if (weight.proteinRange != null) {
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    metricalResult.setMode(CountMetricalData.Mode.PROTEIN)
                    val min =
                        CountMetricalData.getResultStatus(CountMetricalData.Mode.PROTEIN, weight)
                    metricalResult.setLabel(weight.protein.toString() + "%")
                    metricalResult.setMessage(
                        getResourceText(
                            CountMetricalData.Mode.PROTEIN.RangeInfoResIndexOf(
                                min
                            )
                        )
                    )
                    metricalResult.setStatus(min)
                    metricalResult.setName("" + weight.protein)
                    metricalResult.setValues(weight.proteinRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_protein)
                        .setExpandableData(metricalResult)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_protein)
                        .setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_protein)
                    .setZero(true)
            }

            // Visceral fat is removed with GONE rather than zeroed when it is zero or has no
            // range, unlike the failed-gate path, which marks it zero.
            if (weight.visceralFat > 0f) {
                if (weight.visceralFatRange != null) {
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    metricalResult.setMode(CountMetricalData.Mode.VISCERALFAT)
                    val min = CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.VISCERALFAT,
                        weight
                    )
                    metricalResult.setLabel(weight.visceralFat.toString())
                    metricalResult.setMessage(
                        getResourceText(
                            CountMetricalData.Mode.VISCERALFAT.RangeInfoResIndexOf(
                                min
                            )
                        )
                    )
                    metricalResult.setStatus(min)
                    metricalResult.setName("" + weight.visceralFat)
                    metricalResult.setValues(weight.visceralFatRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index)
                        .setExpandableData(metricalResult)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index)
                        .setVisibility(View.GONE)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index)
                    .setVisibility(View.GONE)
            }

            if (weight.moisture > 0f) {
                if (weight.moistureRange != null) {
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    metricalResult.setMode(CountMetricalData.Mode.MOISTURE)
                    val min = CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.MOISTURE,
                        weight
                    )
                    metricalResult.setLabel(weight.moisture.toString() + "%")
                    metricalResult.setMessage(
                        getResourceText(
                            CountMetricalData.Mode.MOISTURE.RangeInfoResIndexOf(
                                min
                            )
                        )
                    )
                    metricalResult.setStatus(min)
                    metricalResult.setName(weight.moisture.toString())
                    metricalResult.setValues(weight.moistureRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_hydration)
                        .setExpandableData(metricalResult)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_hydration)
                        .setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_hydration)
                    .setZero(true)
            }

            if (weight.boneMuscle > 0f) {
                if (weight.boneMuscleRange != null) {
                    val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                    metricalResult.setMode(CountMetricalData.Mode.BONEMUSCLE)
                    val min =
                        CountMetricalData.getResultStatus(CountMetricalData.Mode.BONEMUSCLE, weight)
                    metricalResult.setLabel(
                        weight.boneMuscle.toString() + getResourceText(R.string.single_unit_kg))
                    metricalResult.setMessage(
                        getResourceText(
                            CountMetricalData.Mode.BONEMUSCLE.RangeInfoResIndexOf(
                                min
                            )
                        )
                    )
                    metricalResult.setStatus(min)
                    metricalResult.setName("" + weight.boneMuscle)
                    metricalResult.setValues(weight.boneMuscleRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle)
                        .setExpandableData(metricalResult)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle)
                        .setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle)
                    .setZero(true)
            }

            // Subcutaneous fat builds its result from the positive-value test, using
            // subFatWeightRange for the range values and unit kg for the label.
            if (weight.subFatWeight > 0f) {
                val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                metricalResult.setMode(CountMetricalData.Mode.SUBFATWEIGHT)
                val min = CountMetricalData.getResultStatus(
                    CountMetricalData.Mode.SUBFATWEIGHT, weight
                )
                metricalResult.setLabel(
                    weight.subFatWeight.toString() + getResourceText(R.string.single_unit_kg))
                metricalResult.setMessage(
                    getResourceText(
                        CountMetricalData.Mode.SUBFATWEIGHT.RangeInfoResIndexOf(
                            min
                        )
                    )
                )
                metricalResult.setStatus(min)
                metricalResult.setName("" + weight.subFatWeight)
                metricalResult.setValues(weight.subFatWeightRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_sub_fat)
                    .setExpandableData(metricalResult)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_sub_fat)
                    .setZero(true)
            }

            // Row texts are written after the range results: the fat percentage and mode, the
            // skeletal muscle percentage, and the muscle percentage and weight with highlight on.
            view.findViewById<BodyDataItemView>(R.id.body_body_fat)
                .setLeftValue(weight.fat.toString() + "%")
            view.findViewById<BodyDataItemView>(R.id.body_body_fat)
                .setMode(WeightConverter.getMode(weight))
            view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle)
                .setLeftValue(weight.boneMuscle.toString() + "%")

            // body_muscle is the row switched to highlight true; BMI, AMR, hydration and visceral
            // fat are switched off.
            view.findViewById<BodyDataItemView>(R.id.body_muscle).setHighlight(true)
            view.findViewById<BodyDataItemView>(R.id.body_muscle)
                .setLeftValue(weight.muscle.toString() + "%")
            view.findViewById<BodyDataItemView>(R.id.body_muscle)
                .setRightValue(weight.muscleWeight.toString() + "")
            view.findViewById<BodyDataItemView>(R.id.body_muscle)
                .setMode(CountMetricalData.Mode.MUSCLE)


            // Storage level and CI show their value on the right with an empty left text.
            view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
                .setLeftValue("")
            view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
                .setRightValue("" + weight.muscleStorageLevel)
            view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
                .setMode(CountMetricalData.Mode.MUSCLE_STORAGE_LEVEL)

            view.findViewById<BodyDataItemView>(R.id.body_ci).setLeftValue("")
            view.findViewById<BodyDataItemView>(R.id.body_ci)
                .setRightValue("" + weight.ci)


            view.findViewById<BodyDataItemView>(R.id.body_ci)
                .setMode(CountMetricalData.Mode.CI)

            view.findViewById<BodyDataItemView>(R.id.body_protein)
                .setLeftValue(weight.protein.toString() + "%")
            view.findViewById<BodyDataItemView>(R.id.body_protein)
                .setRightValue(weight.proteinWeight.toString() + "")

            view.findViewById<BodyDataItemView>(R.id.body_bone)
                .setLeftValue(weight.bone.toString() + "%")
            view.findViewById<BodyDataItemView>(R.id.body_bone)
                .setRightValue(weight.boneWeight.toString() + "")
            view.findViewById<BodyDataItemView>(R.id.body_bone)
                .setMode(CountMetricalData.Mode.BONE)

            view.findViewById<BodyDataItemView>(R.id.body_hydration)
                .setLeftValue(weight.moisture.toString() + "%")
            view.findViewById<BodyDataItemView>(R.id.body_hydration)
                .setMode(CountMetricalData.Mode.MOISTURE)
            view.findViewById<BodyDataItemView>(R.id.body_hydration)
                .setHighlight(false)
            view.findViewById<BodyDataItemView>(R.id.body_hydration)
                .setUnit("")
            view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass)
                .setRightValue(WeightFormat.formatWeightDefault(weight.leanBodyMass))
            view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index)
                .setRightValue(weight.visceralFat.toString() + "")
            view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index)
                .setUnit("")
            view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index)
                .setHighlight(false)


            // CI is shown only for a positive value, with its own range result, and removed with
            // GONE otherwise.
            if (weight.ci > 0f) {
                view.findViewById<BodyDataItemView>(R.id.body_ci).visibility =
                    View.VISIBLE

                val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                metricalResult.setMode(CountMetricalData.Mode.CI)
                val min = CountMetricalData.getResultStatus(CountMetricalData.Mode.CI, weight)
                metricalResult.setLabel(weight.ci.toString())
                metricalResult.setMessage(
                    getResourceText(
                        CountMetricalData.Mode.CI.RangeInfoResIndexOf(
                            min
                        )
                    )
                )
                metricalResult.setStatus(min)
                metricalResult.setName("" + weight.ci)
                metricalResult.setValues(weight.ciRange.rangeValues)

                view.findViewById<BodyDataItemView>(R.id.body_ci)
                    .setExpandableData(metricalResult)

            } else {
                view.findViewById<BodyDataItemView>(R.id.body_ci).visibility =
                    View.GONE
            }


            // Bone salt at or below zero removes the row. A positive value is formatted by
            // WeightFormat.formatWeightString from its string form and gets a range result
            // labelled with single_unit_kg.
            if (weight.boneSalt <= 0f) {
                view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).visibility =
                    View.GONE
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).visibility =
                    View.VISIBLE


                view.findViewById<BodyDataItemView>(R.id.body_bone_Salt)
                    .setRightValue(WeightFormat.formatWeightString(weight.boneSalt.toString()))



                val metricalResult: app.metrics.MetricalResult = app.metrics.MetricalResult()
                metricalResult.setMode(CountMetricalData.Mode.BONE_SALT)
                val min =
                    CountMetricalData.getResultStatus(CountMetricalData.Mode.BONE_SALT, weight)
                metricalResult.setLabel(
                    weight.boneSalt.toString() + getResourceText(R.string.single_unit_kg))
                metricalResult.setMessage(
                    getResourceText(
                        CountMetricalData.Mode.BONE_SALT.RangeInfoResIndexOf(
                            min
                        )
                    )
                )
                metricalResult.setStatus(min)
                metricalResult.setName("" + weight.boneSalt)
                metricalResult.setValues(weight.boneSaltRange.rangeValues)

                view.findViewById<BodyDataItemView>(R.id.body_bone_Salt)
                    .setExpandableData(metricalResult)
            }

            // Body type and the circumference match are set up only on this path.
            updateBodyTypeSection()
        }
    }


    companion object {
        /**
         * Stores the record under ARGUMENT_KEY in the arguments bundle, which the framework
         * restores when it re-creates the fragment, and onCreate reads it back from there.
         */
        fun newInstance(weight: SWeight): WeightReportSupFragment {
            val fragment = WeightReportSupFragment()
            val args = Bundle()
            args.putParcelable(fragment.ARGUMENT_KEY, weight)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // The parcel is read as Parcelable and then cast to SWeight. A bundle without it fails
            // on !!, so newInstance is the way to create this fragment.
            weight = arguments.getParcelable<Parcelable>(ARGUMENT_KEY)!! as SWeight
        }
    }

    /**
     * Sets the status bar, containers, title bar, labels, target texts and dividers to e3ba6d, and
     * fills the titles and row names. It then builds the segment range texts from the record and
     * tints the row icons. It reads weight, so onCreate must have assigned it before initView
     * calls this.
     */
    fun applyTheme() {
        getBaseActivity().setImmersiveBar(false)
        // e3ba6d holds the value getResourceDimension returns for R.color.color_235_186_109, and
        // is reused for the themed views below.
        val e3ba6d = getResourceDimension(R.color.color_235_186_109)
        getBaseActivity().setStatusBarColor(e3ba6d)
        rootView.findViewById<LinearLayout>(R.id.contentContainer).setBackgroundColor(e3ba6d)
        rootView.findViewById<TitleBar>(R.id.tb_title).setBackgroundColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.measureTimeLabelTextView).setTextColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.scoreLabelTextView).setTextColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.bodyTypeTitleTextView).setTextColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.bodyTypeLabelTextView).setTextColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.standardWeightTextView).setTextColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.weightControlTextView).setTextColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.fatControlTextView).setTextColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.muscleControlTextView).setTextColor(e3ba6d)
        rootView.findViewById<View>(R.id.dividerStandardWeight).setBackgroundColor(e3ba6d)
        rootView.findViewById<View>(R.id.dividerFatControl).setBackgroundColor(e3ba6d)
        rootView.findViewById<View>(R.id.dividerMuscleControl).setBackgroundColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.stStandTitleTextView).setTextColor(e3ba6d)
        rootView.findViewById<TextView>(R.id.stActualTitleTextView).setTextColor(e3ba6d)

        // The mark panel gets a white rounded background stroked with e3ba6d, and its tape image
        // is tinted with the same resource.
        rootView.findViewById<LinearLayout>(R.id.markLinearLayout).background = DrawableFactory.createStrokedRoundRect(
            getBaseActivity(), Color.WHITE,
            25,
            e3ba6d
        )
        rootView.findViewById<TextView>(R.id.markTitleTextView).setTextColor(e3ba6d)
        val widthOfTape = DrawableFactory.getTintedDrawable(
            getBaseActivity(), R.mipmap.ic_home_tape_floating, getResourceDimension(
                R.color.color_235_186_109)
        )
        rootView.findViewById<ImageView>(R.id.markImageView).setImageDrawable(widthOfTape)

        // btnSaveAndPrint gets a white background stroked with a second color resource, while
        // printTextView is filled with e3ba6d. Both drawables receive 25 as in the mark panel.
        val saveAndPrintBackground =
            DrawableFactory.createStrokedRoundRect(
                context,
                Color.WHITE,
                25,
                getBaseActivity().getResourceDimension(R.color.color_51_202_155)
            )
        rootView.findViewById<TextView>(R.id.btnSaveAndPrint).background =
            saveAndPrintBackground

        val createRoundRectDrawable =
            DrawableFactory.createRoundRectDrawable(
                getBaseActivity(),
                e3ba6d,
                25
            )

        rootView.findViewById<TextView>(R.id.printTextView).background =
            createRoundRectDrawable


        rootView.findViewById<TitleBar>(R.id.tb_title)
            .setTitle(getResourceText(R.string.report_result_report))

        rootView.findViewById<HealthScoreView>(R.id.healthView)
            .setTitle(getResourceText(R.string.home_body_health_score))
        rootView.findViewById<TextView>(R.id.sportHintLabelTextView)
            .text = getResourceText(R.string.report_sport_tips)


        rootView.findViewById<TextView>(R.id.measureTimeLabelTextView)
            .setText(getResourceText(R.string.home_recent_measurement))
        rootView.findViewById<TextView>(R.id.scoreLabelTextView)
            .setText(getResourceText(R.string.result_body_score))
        rootView.findViewById<TextView>(R.id.bodyAgeLabelTextView)
            .setText(getResourceText(R.string.result_body_age))
        rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setName(getResourceText(R.string.result_bmr))
        rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setExpandInfo(getResourceText(R.string.result_bmr_desc))
        rootView.findViewById<BodyDataItemView>(R.id.body_amr).setName(getResourceText(R.string.report_amr))
        rootView.findViewById<BodyDataItemView>(R.id.body_amr).setExpandInfo(getResourceText(R.string.report_amr_desc))
        rootView.findViewById<TextView>(R.id.bodyTypeTitleTextView)
            .setText(getResourceText(R.string.result_body_type))

        rootView.findViewById<TextView>(R.id.standardWeightLabelTextView)
            .setText(getResourceText(R.string.result_ideal_weight_range))
        rootView.findViewById<TextView>(R.id.weightControlLabelTextView)
            .setText(getResourceText(R.string.ui_weight_control))
        rootView.findViewById<TextView>(R.id.fatControlLabelTextView)
            .setText(getResourceText(R.string.ui_fat_control))
        rootView.findViewById<TextView>(R.id.muscleControlLabelTextView)
            .setText(getResourceText(R.string.ui_muscle_control))
        rootView.findViewById<TextView>(R.id.bodyTypeMarkTextView)
            .setText(getResourceText(R.string.home_circumference_did_not_mark))
        rootView.findViewById<BodyDataItemView>(R.id.body_bone_Salt)
            .setName(getResourceText(R.string.result_bone_salt))
        rootView.findViewById<BodyDataItemView>(R.id.body_bone_Salt)
            .setExpandInfo(getResourceText(R.string.result_bone_salt_desc))

        rootView.findViewById<BodyDataItemView>(R.id.body_weight)
            .setName(getResourceText(R.string.common_weight))
        rootView.findViewById<BodyDataItemView>(R.id.body_bmi)
            .setName(getResourceText(R.string.result_bmi))
        rootView.findViewById<BodyDataItemView>(R.id.body_body_fat)
            .setName(getResourceText(R.string.result_weight_body_fat))
        rootView.findViewById<BodyDataItemView>(R.id.body_hydration)
            .setName(getResourceText(R.string.result_weight_moisture))
        rootView.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle)
            .setName(getResourceText(R.string.result_subcutaneous_muscle) + "(%)")
        rootView.findViewById<BodyDataItemView>(R.id.body_bone)
            .setName(getResourceText(R.string.result_inorganic_salt))
        rootView.findViewById<BodyDataItemView>(R.id.body_protein)
            .setName(getResourceText(R.string.result_weight_protein))
        rootView.findViewById<BodyDataItemView>(R.id.body_muscle)
            .setName(getResourceText(R.string.result_weight_muscle))
        rootView.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
            .setName(getResourceText(R.string.muscle_storage_level))
        rootView.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index)
            .setName(getResourceText(R.string.result_weight_visceral_fat))
        rootView.findViewById<BodyDataItemView>(R.id.body_lean_body_mass)
            .setName(getResourceText(R.string.lean_body_mass))
        rootView.findViewById<BodyDataItemView>(R.id.body_ci)
            .setName(getResourceText(R.string.ci))
        rootView.findViewById<BodyDataItemView>(R.id.body_sub_fat)
            .setName(getResourceText(R.string.sub_fat_weight))

        // btnSaveAndPrint is labelled with the share-to string and printTextView with the
        // save-print string, the same two strings the menu entries use.
        rootView.findViewById<TextView>(R.id.btnSaveAndPrint)
            .setText(getResourceText(R.string.common_share_to))
        rootView.findViewById<TextView>(R.id.printTextView).text =
            getResourceText(R.string.common_save_print)

        rootView.findViewById<TextView>(R.id.stStandTitleTextView)
            .setText(getResourceText(R.string.home_segmental_fat))
        rootView.findViewById<TextView>(R.id.stActualTitleTextView)
            .setText(getResourceText(R.string.home_segmental_muscle))


        // Segment range texts use elements 1 and 2 of each range, truncated to whole percent:
        // values [5, 12.4, 24.9, 35] give "12% - 24%". Indexing element 2 requires at least three
        // entries.
        val rangeValues = weight.fatLeftArmStandardRatioRange.rangeValues
        rootView.findViewById<TextView>(R.id.fatRightLimbValueTextView).text =
            String.format(
                getResourceText(R.string.home_weight_report_limb_des), "" + rangeValues[1].toInt() + "%" + " - " + rangeValues[2].toInt() + "%")

        // The muscle text combines two parts, each starting with a newline. The limb string is
        // filled with the left-arm range and the trunk string with the left-leg range, and both
        // are then inserted into the limb description template.
        val armValues = weight.muscleLeftArmStandardRatioRange.rangeValues
        val legValues = weight.muscleLeftLegStandardRatioRange.rangeValues

        val armValue = String.format(
            "\n" + getResourceText(R.string.single_limb), "" + armValues[1].toInt() + "%" + " - " + armValues[2].toInt() + "%")
        val legValue = String.format(
            "\n" + getResourceText(R.string.single_trunk),
            "" + legValues[1].toInt() + "%" + " - " + legValues[2].toInt() + "%")

        rootView.findViewById<TextView>(R.id.muscleLimbTrunkValueTextView).text =
            String.format(
                getResourceText(R.string.home_weight_report_limb_des), armValue + legValue)

        // Icons pair with rows by position, sixteen of each, so both lists must keep the same
        // order. A row added without a matching icon index would make ids[index] go out of bounds.
        val ids = listOf(
            R.mipmap.ic_body_weight,
            R.mipmap.ic_body_bmi,
            R.mipmap.ic_body_fat,
            R.mipmap.ic_body_hydration,
            R.mipmap.ic_body_skeletal_muscle,
            R.mipmap.ic_body_bone,
            R.mipmap.ic_body_bone_salt,
            R.mipmap.ic_body_protein,
            R.mipmap.ic_body_muscle,
            R.mipmap.ic_body_muscle_storage_level,
            R.mipmap.ic_body_visceral_fat,
            R.mipmap.ic_body_sub_fat,
            R.mipmap.ic_body_lean_body_mass,
            R.mipmap.ic_body_ci,
            R.mipmap.ic_body_bmr,
            R.mipmap.ic_body_amr
        )

        val views = arrayOf(
            rootView.findViewById<BodyDataItemView>(R.id.body_weight),
            rootView.findViewById<BodyDataItemView>(R.id.body_bmi),
            rootView.findViewById<BodyDataItemView>(R.id.body_body_fat),
            rootView.findViewById<BodyDataItemView>(R.id.body_hydration),
            rootView.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle),
            rootView.findViewById<BodyDataItemView>(R.id.body_bone),
            rootView.findViewById<BodyDataItemView>(R.id.body_bone_Salt),
            rootView.findViewById<BodyDataItemView>(R.id.body_protein),
            rootView.findViewById<BodyDataItemView>(R.id.body_muscle),
            rootView.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level),
            rootView.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index),
            rootView.findViewById<BodyDataItemView>(R.id.body_sub_fat),
            rootView.findViewById<BodyDataItemView>(R.id.body_lean_body_mass),
            rootView.findViewById<BodyDataItemView>(R.id.body_ci),
            rootView.findViewById<BodyDataItemView>(R.id.body_bmr),
            rootView.findViewById<BodyDataItemView>(R.id.body_amr)
        )

        // 统一设置
        val color = getResourceDimension(R.color.color_235_186_109)
        views.forEachIndexed { index, itemView ->
            val drawable = resources.getDrawable(ids[index])
            drawable.setTint(color)
            itemView.setImage(drawable)
        }
        // The body type expand icon is a plain ImageView outside the row list, so it is tinted
        // separately with the same color.
        val drawable1 = resources.getDrawable(R.mipmap.ic_body_type)
        drawable1.setTint(color)
        rootView.findViewById<ImageView>(R.id.bodyTypeExpandIcon).setImageDrawable(drawable1)
    }

    /**
     * Inflates the A4 layout with no parent and hands the record to each of its ten section views.
     * a4View is assigned before the sections are filled, and the layout is never attached to the
     * screen here.
     */
    private fun initA4Print() {
        Log.e("TAG", "initA4: ")

        val inflater = LayoutInflater.from(getActivity())
        val view = inflater.inflate(R.layout.activity_print_weight_a4, null)

        a4View = view
        view.findViewById<WeightHeadA4>(R.id.stWeightHeadA4).setWeight(weight)
        view.findViewById<WeightBodyA4>(R.id.stWeightBodyA4).setWeight(weight)
        view.findViewById<WeightMuscleFatA4>(R.id.stWeightMuscleFatA4).setWeight(weight)
        view.findViewById<WeightObesity1A4>(R.id.stWeightObesity1A4).setWeight(weight)
        view.findViewById<WeightSegmentalFatA4>(R.id.stWeightSegmentalFatA4).setWeight(weight)

        view.findViewById<WeightHealthAdviceA4>(R.id.stAdviceA4).setWeight(weight)
        view.findViewById<WeightControlA4>(R.id.stWeightControlA4).setWeight(weight)
        view.findViewById<WeightObesity2A4>(R.id.stWeightObesity2A4).setWeight(weight)

        view.findViewById<WeightBodyTypeA4>(R.id.stWeightBodyTypeA4).setWeight(weight)
        view.findViewById<WeightOtherA4>(R.id.stWeightOtherA4).setWeight(weight)

    }

    /**
     * initA4Print runs before setupMenu, although the menu handlers read a4View only when clicked.
     */
    private fun setupPrintViews() {
        initA4Print()
        setupMenu()
    }

    /**
     * 确认后保存体重记录
     */
    class SupConfirmListener( private val fragment: WeightReportSupFragment) : DialogListener {
        /**
         * Dismisses the confirmation, shows the activity's progress dialog and starts
         * WeightManager.saveWeight with a callback bound to this fragment. The progress dialog
         * stays until the callback closes it.
         */
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
            fragment.baseActivity.showDialog()
            WeightManager.getInstance().saveWeight(
                fragment.weight, SupResultCallback(  fragment))
        }

        /**
         * Dismissal only closes the dialog, so no save is started.
         */
        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
        }

        /**
         * 保存结果回调
         */
        class SupResultCallback(
            private val fragment: WeightReportSupFragment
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
                ErrorToaster.showErrorToast(
                    fragment.baseActivity,
                    statusCode
                )
            }
        }
    }
}

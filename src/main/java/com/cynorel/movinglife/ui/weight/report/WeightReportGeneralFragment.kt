/*
 * Renders the general weight report for one SWeight that newInstance stores in the arguments and
 * onCreate reads back. initView styles the screen through initTheme and fills the plain rows. It
 * then either builds range results for the composition rows, body type section and targets, or
 * blanks them when lfRfImpedance is zero, the record is an error or fat is zero; updateComparison
 * runs last on both paths. A match against the latest circumference record is kept in matchState
 * and redraws the body type section. The title's right button leads through a confirmation dialog
 * to WeightManager.saveWeight.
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
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.circumference.CircumferenceManager
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.cynorel.movinglife.ui.utils.DateUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.ShareUtils
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.ui.weight.adapter.WeightReportBodyTypeAdapter
import com.cynorel.movinglife.view.BodyDataItemView
import com.cynorel.movinglife.view.ExpandableLayout
import com.cynorel.movinglife.view.HealthScoreView
import com.cynorel.movinglife.view.dailog.BaseDialog
import com.cynorel.movinglife.view.dailog.DismissOnClickDialog
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.circumference.db.model.SCircumference
import com.drarebex.device.model.constant.SDeviceCategory
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.model.constant.SWeightMatchCircumferenceState
import app.util2.FormatConfig
import app.util2.WeightFormat
import app.metrics.MetricalResult
import app.weight.model.CircumferenceMatch
import java.text.MessageFormat
import kotlin.math.abs

class WeightReportGeneralFragment : BaseFragment() {

    /**
     * Assigned in onCreate from the arguments bundle that newInstance fills. initView, every
     * helper below and the confirm listener classes read it, so it must be set before the view is
     * built.
     */
    private lateinit var weight: SWeight

    /**
     * Null until the user runs a match from the body type section. Once it is set, a further tap
     * on the match panel only shows the synced toast, and the section shows a success or failure
     * label instead of the default prompt.
     */
    private var matchState: SWeightMatchCircumferenceState? = null

    /**
     * Loaded in initView from CircumferenceManager's previous record. When it is null, the match
     * panel is hidden and updateBodyTypeView does not expand the body type layout.
     */
    private var circumference: SCircumference? = null

    /**
     * Bundle key shared by newInstance and onCreate. The companion reads it through the freshly
     * created fragment because it is an instance property, not a constant.
     */
    private val weightFlagKey = "WEIGHT_FLAG"

    /**
     * Called only from the composition branch of initView. Standard weight goes through the
     * default weight format, and the three control values go through formatSignedDelta.
     */
    private fun setWeightTargets() {
        rootView.findViewById<TextView>(R.id.tv_target_weight_value).text =
            WeightFormat.formatWeightDefault(weight.standardWeight)
        rootView.findViewById<TextView>(R.id.tv_value_weight).text =
            WeightFormat.formatSignedDelta(weight.weightControl)
        rootView.findViewById<TextView>(R.id.tv_value_fat).text =
            WeightFormat.formatSignedDelta(weight.fatControl)
        rootView.findViewById<TextView>(R.id.tv_value_muscle).text =
            WeightFormat.formatSignedDelta(weight.muscleControl)
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the four target fields in the layout, so the
     * surrounding labels keep their positions with empty slots.
     */
    private fun hideDataViews() {
        rootView.findViewById<TextView>(R.id.tv_target_weight_value).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.tv_value_weight).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.tv_value_fat).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.tv_value_muscle).visibility = View.INVISIBLE
    }

    /**
     * Rebuilds the whole body type section from weight.bodyType, matchState and circumference. It
     * runs at the end of the composition branch and again after a match completes. Each run
     * creates a new adapter and grid manager and replaces the click listeners.
     */
    private fun updateBodyTypeView() {
        val type = weight.bodyType
        // bodyType is a 1-based index into both the BODYSTYPE status list and its range texts, so
        // a bodyType of 3 reads element 2 of each. Zero or negative values blank the title and
        // description, disable the expandable layout and collapse it.
        if (type > 0) {
            rootView.findViewById<TextView>(R.id.tv_body_type_title).text =
                getResourceText(CountMetricalData.Mode.BODYSTYPE.getResultStatuses()[type - 1].textRes)
            rootView.findViewById<TextView>(R.id.tv_body_type_desc).text =
                getResourceText(CountMetricalData.Mode.BODYSTYPE.RangeInfoRes()[type - 1])
        } else {
            rootView.findViewById<TextView>(R.id.tv_body_type_title).text = " "
            rootView.findViewById<TextView>(R.id.tv_body_type_desc).text = ""
            rootView.findViewById<ExpandableLayout>(R.id.expand_body_type).isEnabled = false
            rootView.findViewById<ExpandableLayout>(R.id.expand_body_type)
                .collapse()
        }
        // This check runs after the branch above, so a present circumference record expands the
        // layout even when bodyType was zero and the layout was just collapsed.
        if (circumference != null) {
            rootView.findViewById<ExpandableLayout>(R.id.expand_body_type)
                .expand()
        }
        // Builds one CircumferenceMatch per BODYSTYPE status, each holding the same matchState and
        // bodyType pair. The adapter therefore gets as many items as there are statuses, laid out
        // three per row by the grid manager below.
        val matches: MutableList<CircumferenceMatch> = ArrayList<CircumferenceMatch>()
        for (i in CountMetricalData.Mode.BODYSTYPE.getResultStatuses()
            .indices) {
            matches.add(CircumferenceMatch(matchState, type))
        }
        val adapter = WeightReportBodyTypeAdapter(
            baseActivity,
            matches
        )
        rootView.findViewById<RecyclerView>(R.id.rv_body_type_list).layoutManager =
            GridLayoutManager(baseActivity, 3)
        rootView.findViewById<RecyclerView>(R.id.rv_body_type_list).adapter = adapter
        // The panel is visible only when a previous circumference record exists, which the tap
        // handler below relies on when it reads circumference with !!.
        rootView.findViewById<LinearLayout>(R.id.ll_circumference_match).visibility =
            if (circumference == null) View.GONE else View.VISIBLE
        // A tap after a match only shows the synced toast. Otherwise the match runs inside the
        // block that showSyncDialog delays. The block converts the circumference owner into a
        // weight user and passes it with the eleven measures, in this order, to
        // weight.matchCircumference. The returned state is stored in matchState before the section
        // is redrawn.
        rootView.findViewById<LinearLayout>(R.id.ll_circumference_match).setOnClickListener {
            if (matchState != null) {
                showToast(getResourceText(R.string.toast_synced))
                return@setOnClickListener
            }
            showSyncDialog {
                val user = circumference!!.user
                val weightUser = WeightConverter.toWeightUserFromCircumference(user)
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
                // Redrawing picks up the new matchState: the status label, its color and the retry
                // and feedback actions are set from it further down. The finish toast follows the
                // redraw.
                updateBodyTypeView()
                showToast(getResourceText(R.string.toast_sync_finish))
            }
        }
        rootView.findViewById<TextView>(R.id.tv_circumference_match_intro).text =
            getResourceText(R.string.txt_match_circumference_desc)
        rootView.findViewById<TextView>(R.id.tv_match_circumference_measurement_again)
            .setOnClickListener {
                // The device category is set to TAPE before home is opened, so home is entered
                // with that category selected.
                mainApplication.setDeviceCategory(SDeviceCategory.TAPE)
                ActivityNavigator.openHome(baseActivity)
            }
        rootView.findViewById<TextView>(R.id.tv_match_circumference_state).setOnClickListener {
            // Opens the feedback screen with an empty string as the second argument.
            ActivityNavigator.openFeedBack(
                baseActivity,
                ""
            )
        }
        // There are three label states. MATCH_SUCCESS shows the success text in green. Any other
        // non-null state shows the failure text in yellow and reveals the view and measure-again
        // actions with their texts. Null shows the default prompt in green, the same text
        // initTheme sets beforehand.
        if (matchState != null) {
            if (matchState == SWeightMatchCircumferenceState.MATCH_SUCCESS) {
                rootView.findViewById<TextView>(R.id.tv_match_state).text =
                    getResourceText(R.string.txt_match_success)
                rootView.findViewById<TextView>(R.id.tv_match_state).setTextColor(
                    resources.getColor(R.color.color_green)
                )
            } else {
                rootView.findViewById<TextView>(R.id.tv_match_state).text =
                    getResourceText(R.string.txt_match_fail)
                rootView.findViewById<TextView>(R.id.tv_match_circumference_state).text =
                    getResourceText(R.string.txt_match_circumference_view)
                rootView.findViewById<TextView>(R.id.tv_match_circumference_measurement_again).text =
                    getResourceText(R.string.txt_match_circumference_measurement_again)
                rootView.findViewById<TextView>(R.id.tv_match_state).setTextColor(
                    resources.getColor(R.color.color_yellow)
                )
                rootView.findViewById<TextView>(R.id.tv_match_circumference_measurement_again).visibility =
                    View.VISIBLE
                rootView.findViewById<TextView>(R.id.tv_match_circumference_state).visibility =
                    View.VISIBLE
            }
        } else {
            rootView.findViewById<TextView>(R.id.tv_match_state).text =
                getResourceText(R.string.txt_match_circumference_default)
            rootView.findViewById<TextView>(R.id.tv_match_state).setTextColor(
                resources.getColor(R.color.color_green)
            )
        }
    }

    /**
     * Compares this record with the one WeightManager.getWeightOfSameTime returns for it and fills
     * the weight, BMI and fat change texts and arrows. Without such a record, all three texts show
     * FormatConfig.EMPTY_VALUE and the arrows are hidden.
     */
    private fun updateComparison() {
        val previousWeight =
            WeightManager.getInstance().getWeightOfSameTime(weight)
        if (previousWeight != null) {
            // The header joins the previous-comparison label, a space and the earlier record's
            // timestamp formatted to seconds by DateUtils.
            rootView.findViewById<TextView>(R.id.tv_comparison)
                .text = getResourceText(R.string.text_previous_comparison) + " " +
                    DateUtils.formatDateTimeSeconds(previousWeight.timestamp)
            val oldWeight = previousWeight.weight
            val newWeight = weight.weight
            // The magnitude comes from WeightFormat.weightDifference made absolute, and the sign
            // comes from comparing the raw weights below. The text is therefore "+" or "-"
            // followed by the formatted absolute difference.
            val diff = abs(
                WeightFormat.weightDifference(
                    weight,
                    previousWeight
                )
            )
            // All three arrows are made visible first. Each metric's zero-difference and
            // missing-data checks further down hide its arrow again where needed.
            rootView.findViewById<AppCompatImageView>(R.id.iv_weight_arrow).visibility =
                View.VISIBLE
            rootView.findViewById<AppCompatImageView>(R.id.iv_bmi_arrow).visibility = View.VISIBLE
            rootView.findViewById<AppCompatImageView>(R.id.iv_fat_arrow).visibility = View.VISIBLE
            // Equal weights fall into the else branch and get a down arrow and "-", which the diff
            // check below then replaces with "0". Example: old 70.0 and new 68.5 take the else
            // branch and show the down arrow with "-" before the formatted 1.5 difference.
            if (newWeight > oldWeight) {
                rootView.findViewById<AppCompatImageView>(R.id.iv_weight_arrow)
                    .setImageResource(R.mipmap.up)
                // The formatting division is the one WeightFormat.maxDivision picks from both
                // records' unit transforms, so two records with different divisions share one
                // format.
                rootView.findViewById<TextView>(R.id.tv_weight_diff).text = "+" +
                        WeightFormat.formatWeightDivision(
                            diff,
                            WeightFormat.maxDivision(
                                weight.unitTransform.division,
                                previousWeight.unitTransform.division
                            )
                        )
            } else {
                rootView.findViewById<AppCompatImageView>(R.id.iv_weight_arrow)
                    .setImageResource(R.mipmap.down)
                rootView.findViewById<TextView>(R.id.tv_weight_diff).text = "-" +
                        WeightFormat.formatWeightDivision(
                            diff,
                            WeightFormat.maxDivision(
                                weight.unitTransform.division,
                                previousWeight.unitTransform.division
                            )
                        )
            }
            // 体重差值为0时，不显示变化箭头
            if (diff == 0.0f) {
                // The plain "0" carries no sign, and the text is set after the signed value, so it
                // overwrites it.
                rootView.findViewById<TextView>(R.id.tv_weight_diff).text = "0"
                rootView.findViewById<AppCompatImageView>(R.id.iv_weight_arrow).visibility =
                    View.GONE
            }
            // 没有数据时，不显示变化箭头
            if (oldWeight == 0f || newWeight == 0f) {
                // This runs after the zero-difference check, so missing data wins. An old weight
                // of 0 and a new one of 68.5 end with EMPTY_VALUE and no arrow, even though the
                // difference is not zero.
                rootView.findViewById<TextView>(R.id.tv_weight_diff).text =
                    FormatConfig.EMPTY_VALUE
                rootView.findViewById<AppCompatImageView>(R.id.iv_weight_arrow).visibility =
                    View.GONE
            }
            val oldBmi = previousWeight.bmi
            val newBmi = weight.bmi
            // BMI uses plain float subtraction with WeightFormat.round2 on the absolute value
            // instead of a weight helper. New 21.9 and old 22.4 give a difference of about 0.5 and
            // land in the else branch with "-" and a down arrow.
            val bmiDiff =
                WeightFormat.round2(abs(newBmi - oldBmi))
            if (newBmi > oldBmi) {
                rootView.findViewById<AppCompatImageView>(R.id.iv_bmi_arrow)
                    .setImageResource(R.mipmap.up)
                rootView.findViewById<TextView>(R.id.tv_bmi_diff).text =
                    "+$bmiDiff"
            } else {
                rootView.findViewById<AppCompatImageView>(R.id.iv_bmi_arrow)
                    .setImageResource(R.mipmap.down)
                rootView.findViewById<TextView>(R.id.tv_bmi_diff).text =
                    "-$bmiDiff"
            }
            // BMI差值为0时，不显示变化箭头
            if (bmiDiff == 0.0f) {
                rootView.findViewById<TextView>(R.id.tv_bmi_diff).text = "0"
                rootView.findViewById<AppCompatImageView>(R.id.iv_bmi_arrow).visibility =
                    View.GONE
            }
            // 没有数据时，不显示变化箭头
            if (oldBmi == 0f || newBmi == 0f) {
                // As for weight, the missing-data check comes last and overrides both the signed
                // text and the zero text.
                rootView.findViewById<TextView>(R.id.tv_bmi_diff).text =
                    FormatConfig.EMPTY_VALUE
                rootView.findViewById<AppCompatImageView>(R.id.iv_bmi_arrow).visibility =
                    View.GONE
            }
            val oldFat = previousWeight.fat
            val newFat = weight.fat
            val fatDiff =
                WeightFormat.round2(abs(newFat - oldFat))
            if (newFat > oldFat) {
                rootView.findViewById<AppCompatImageView>(R.id.iv_fat_arrow)
                    .setImageResource(R.mipmap.up)
                // Fat changes keep a "%" suffix, but the zero case below writes a bare "0" without
                // it.
                rootView.findViewById<TextView>(R.id.tv_fat_diff).text =
                    "+$fatDiff%"
            } else {
                rootView.findViewById<AppCompatImageView>(R.id.iv_fat_arrow)
                    .setImageResource(R.mipmap.down)
                rootView.findViewById<TextView>(R.id.tv_fat_diff).text =
                    "-$fatDiff%"
            }
            // 脂肪率差值为0时，不显示变化箭头
            if (fatDiff == 0.0f) {
                rootView.findViewById<TextView>(R.id.tv_fat_diff).text = "0"
                rootView.findViewById<AppCompatImageView>(R.id.iv_fat_arrow).visibility =
                    View.GONE
            }
            // 没有数据时，不显示变化箭头
            if (oldFat == 0f || newFat == 0f) {
                rootView.findViewById<TextView>(R.id.tv_fat_diff).text =
                    FormatConfig.EMPTY_VALUE
                rootView.findViewById<AppCompatImageView>(R.id.iv_fat_arrow).visibility =
                    View.GONE
            }
        } else {
            // No earlier record was found: each change text gets EMPTY_VALUE and each arrow is
            // hidden. The arrows were never made visible on this path.
            rootView.findViewById<TextView>(R.id.tv_weight_diff).text =
                FormatConfig.EMPTY_VALUE
            rootView.findViewById<AppCompatImageView>(R.id.iv_weight_arrow).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_bmi_diff).text = FormatConfig.EMPTY_VALUE
            rootView.findViewById<AppCompatImageView>(R.id.iv_bmi_arrow).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_fat_diff).text = FormatConfig.EMPTY_VALUE
            rootView.findViewById<AppCompatImageView>(R.id.iv_fat_arrow).visibility = View.GONE
        }
    }

    /**
     * The dialog comes from dialog_message with the syncing text and setCancelable(false). The
     * match itself runs inside the delayed block, after the fixed 2000 delay passed to
     * postDelayed, which does not wait on any other work.
     */
    private fun showSyncDialog(runnable: Runnable) {
        val customView = layoutInflater.inflate(R.layout.dialog_message, null)
        customView.findViewById<TextView>(android.R.id.message).text =
            getResourceText(R.string.dialog_syncing)
        val dialog: BaseDialog? = DismissOnClickDialog(baseActivity, customView)
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCancelable(false)
            .show()
        // 2秒后关闭同步提示并执行匹配
        baseActivity.postDelayed({
            // The dialog reference is nullable because show() is typed to return BaseDialog?,
            // hence the safe call before the block runs.
            dialog?.dismiss()
            runnable.run()
        }, 2000)
    }

    /**
     * Tints one icon per body data row with the value getResourceDimension returns for
     * R.color.body_dark, then the body type and heart rate icons. initTheme calls it last.
     */
    private fun initBodyDataViews() {
        val color = getResourceDimension(R.color.body_dark)
        // Icons pair with rows by position: imgRes[i] goes to bodyDataItemViews[i], seventeen of
        // each. Both lists must keep the same order, and adding a row without an icon at the same
        // index would make imgRes[i] go out of bounds.
        val imgRes: List<Int> = listOf(
            R.mipmap.ic_weight,
            R.mipmap.ic_bmi,
            R.mipmap.ic_fat,
            R.mipmap.ic_body_water,
            R.mipmap.ic_bone_muscle,
            R.mipmap.ic_bone,
            R.mipmap.ic_bone_salt,
            R.mipmap.ic_protein,
            R.mipmap.ic_muscle,
            R.mipmap.ic_muscle_level,
            R.mipmap.ic_visceral_fat,
            R.mipmap.ic_subcutaneous_fat,
            R.mipmap.ic_lean_body_mass,
            R.mipmap.ic_ci,
            R.mipmap.ic_body_age,
            R.mipmap.ic_bmr,
            R.mipmap.ic_amr
        )
        val bodyDataItemViews = arrayOf(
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
            rootView.findViewById<BodyDataItemView>(R.id.body_age),
            rootView.findViewById<BodyDataItemView>(R.id.body_bmr),
            rootView.findViewById<BodyDataItemView>(R.id.body_amr)
        )
        // Each drawable is tinted before it is handed to the row, so the row receives the themed
        // icon.
        for ((i, dataItemView) in bodyDataItemViews.withIndex()) {
            val drawable = resources.getDrawable(imgRes[i])
            drawable.setTint(color)
            dataItemView.setImage(drawable)
        }
        // The body type and heart rate images are plain ImageViews outside the row array, so they
        // are tinted separately with the same color, reusing the drawable variable.
        var drawable = resources.getDrawable(R.mipmap.ic_body_type)
        drawable.setTint(color)
        rootView.findViewById<ImageView>(R.id.iv_body_type).setImageDrawable(drawable)
        drawable = resources.getDrawable(R.mipmap.ic_heart_rate)
        drawable.setTint(color)
        rootView.findViewById<ImageView>(R.id.iv_heart_rate).setImageDrawable(drawable)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weight_general_report
    }

    /**
     * Order matters in this method. initTheme sets names, defaults and icons that later steps
     * overwrite. circumference must be loaded before updateBodyTypeView runs in the composition
     * branch. updateComparison comes last.
     */
    override fun initView(view: View) {
        view.findViewById<HealthScoreView>(R.id.hsv_health_score).setColor(Color.WHITE)

        // The right title button opens a confirmation dialog whose listener,
        // GeneralConfirmListener, saves the record and finishes the activity when the save
        // succeeds.
        setTitleRightClickListener {
            MessageDialog(baseActivity)
                .setMessage(getResourceText(R.string.dialog_clear_report_message))
                .setPositiveText(getResourceText(R.string.dialog_clear_report_ok))
                .setNegativeText(getResourceText(R.string.dialog_clear_report_cancel))
                .setOnButtonClickListener(GeneralConfirmListener(this))
                .show()
        }
        // Back from the title bar opens home when the application's shouldReturnHome says so;
        // otherwise it finishes the hosting activity.
        setTitleLeftClickListener {
            if (baseActivity.mainApplication.shouldReturnHome()) {
                ActivityNavigator.openHome(baseActivity)
            } else {
                baseActivity.finish()
            }
        }
        initTheme()
        setLeftIconSize(32f, 20f)
        setRightIconSize(20f, 20f)
        // Loaded here, after initTheme and before any binding, so updateBodyTypeView can see it
        // later in this method.
        circumference = CircumferenceManager.getInstance().previousCircumference

        // Shares a rendering of ll_container through ShareUtils.shareViewWithPermission, with true
        // as the third argument. The share event is logged right after that call returns.
        view.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            ShareUtils.shareViewWithPermission(
                baseActivity,
                view.findViewById<LinearLayout>(R.id.ll_container),
                true
            )
            SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.weightReportShare)
        }
        // The rows in this group get their value later through setRightValue, so their left slot
        // is hidden. The next group gets a percentage through setLeftValue and hides its right
        // slot.
        view.findViewById<BodyDataItemView>(R.id.body_weight).hideLeftValue()
        view.findViewById<BodyDataItemView>(R.id.body_bmi).hideLeftValue()
        view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).hideLeftValue()
        view.findViewById<BodyDataItemView>(R.id.body_sub_fat).hideLeftValue()
        view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass).hideLeftValue()
        view.findViewById<BodyDataItemView>(R.id.body_age).hideLeftValue()
        view.findViewById<BodyDataItemView>(R.id.body_bmr).hideLeftValue()
        view.findViewById<BodyDataItemView>(R.id.body_amr).hideLeftValue()
        view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).hideLeftValue()

        view.findViewById<BodyDataItemView>(R.id.body_body_fat).hideRightValue()
        view.findViewById<BodyDataItemView>(R.id.body_hydration).hideRightValue()
        view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).hideRightValue()
        view.findViewById<BodyDataItemView>(R.id.body_bone).hideRightValue()
        view.findViewById<BodyDataItemView>(R.id.body_protein).hideRightValue()
        view.findViewById<BodyDataItemView>(R.id.body_muscle).hideRightValue()

        // The report time is the record timestamp formatted to seconds by DateUtils.
        view.findViewById<TextView>(R.id.tv_report_time).text =
            DateUtils.formatDateTimeSeconds(
                weight.timestamp
            )
        //体重
        view.findViewById<BodyDataItemView>(R.id.body_weight).setRightValue(
            WeightFormat.formatWeightOf(
                weight
            )
        )
        view.findViewById<BodyDataItemView>(R.id.body_weight).setMode(CountMetricalData.Mode.WEIGHT)
        //脂肪率
        view.findViewById<BodyDataItemView>(R.id.body_body_fat).setLeftValue(weight.fat.toString() + "%")
        // The fat row's mode comes from WeightConverter.getMode for this record rather than a
        // fixed mode. The range result below uses the same call.
        view.findViewById<BodyDataItemView>(R.id.body_body_fat)
            .setMode(WeightConverter.getMode(weight))
        view.findViewById<TextView>(R.id.tv_value_fat_top).text =
            weight.fat.toString() + "%"
        //体龄
        view.findViewById<BodyDataItemView>(R.id.body_age).setRightValue(
            weight.bodyAge.toInt()
                .toString()
        )
        view.findViewById<BodyDataItemView>(R.id.body_age)
            .setMode(CountMetricalData.Mode.BODYSAGE)
        //体龄无单位
        view.findViewById<BodyDataItemView>(R.id.body_age).setUnitVisible(false)
        view.findViewById<BodyDataItemView>(R.id.body_age).setUnit("")
        // This text keeps the full float, while the row above truncates with toInt: a bodyAge of
        // 25.7 shows "25.7" here and "25" in the row.
        view.findViewById<TextView>(R.id.tv_original_body_age).text =
            weight.bodyAge.toString()
        //肌肉
        view.findViewById<BodyDataItemView>(R.id.body_muscle).setLeftValue(
            weight.muscle.toString() + "%"
        )
        view.findViewById<BodyDataItemView>(R.id.body_muscle).setRightValue(
            weight.muscleWeight.toString()
        )
        view.findViewById<BodyDataItemView>(R.id.body_muscle)
            .setMode(CountMetricalData.Mode.MUSCLE)
        // Muscle storage level and CI show only a right value; their left text is set to an empty
        // string rather than hidden.
        view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level).setLeftValue("")
        view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level).setRightValue(
            weight.muscleStorageLevel.toString()
        )
        view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
            .setMode(CountMetricalData.Mode.MUSCLE_STORAGE_LEVEL)
        view.findViewById<BodyDataItemView>(R.id.body_ci).setLeftValue("")
        view.findViewById<BodyDataItemView>(R.id.body_ci).setRightValue(weight.ci.toString())
        view.findViewById<BodyDataItemView>(R.id.body_ci)
            .setMode(CountMetricalData.Mode.CI)
        //蛋白质
        view.findViewById<BodyDataItemView>(R.id.body_protein).setLeftValue(
            weight.protein.toString() + "%"
        )
        view.findViewById<BodyDataItemView>(R.id.body_protein).setRightValue(
            weight.proteinWeight.toString()
        )
        //骨量
        view.findViewById<BodyDataItemView>(R.id.body_bone).setLeftValue(
            weight.bone.toString() + "%"
        )
        view.findViewById<BodyDataItemView>(R.id.body_bone)
            .setRightValue(weight.boneWeight.toString())
        view.findViewById<BodyDataItemView>(R.id.body_bone)
            .setMode(CountMetricalData.Mode.BONE)
        //体质指数
        view.findViewById<BodyDataItemView>(R.id.body_bmi).setRightValue(
            weight.bmi.toString()
        )
        view.findViewById<BodyDataItemView>(R.id.body_bmi).setMode(CountMetricalData.Mode.BMI)
        //体质指数无单位
        view.findViewById<BodyDataItemView>(R.id.body_bmi).setUnitVisible(false)
        // BMI, hydration, skeletal muscle and visceral fat get an empty unit and hide it, so the
        // value stands alone.
        view.findViewById<BodyDataItemView>(R.id.body_bmi).setUnit("")

        // A positive BMR gets the truncated kcal text in the row and an expandable result whose
        // label keeps the float. Zero or negative BMR marks the row through setZero. Example:
        // 1480.6 shows "1480", a space and the kcal unit in the row, and "1480.6" followed
        // directly by the unit in the label.
        if (weight.bmr > 0) {
            view.findViewById<BodyDataItemView>(R.id.body_bmr)
                .setRightValue(weight.bmr.toInt().toString() + ' ' + getResourceText(R.string.unit_kcal))
            // The MetricalResult objects in this method follow one recipe: set the mode; get the
            // status from CountMetricalData.getResultStatus; take the message from the mode's
            // RangeInfoResIndexOf for that status; set the status, the name and the record's range
            // values; then pass the result to the row's setExpandableData.
            val result = MetricalResult()
            result.setMode(CountMetricalData.Mode.BMR)
            val resultStatus =
                CountMetricalData.getResultStatus(CountMetricalData.Mode.BMR, weight)
            result.setLabel(weight.bmr.toString() + getResourceText(R.string.unit_kcal))
            result.setMessage(getResourceText(CountMetricalData.Mode.BMR.RangeInfoResIndexOf(resultStatus)))
            result.setStatus(resultStatus)
            result.setName(weight.bmr.toString())
            // Range values come from the record's bmrRange, the same object getResultStatus
            // receives through the weight argument.
            result.setValues(weight.bmrRange.rangeValues)
            view.findViewById<BodyDataItemView>(R.id.body_bmr).setExpandableData(result)
        } else {
            view.findViewById<BodyDataItemView>(R.id.body_bmr).setZero(true)
        }
        //水分
        view.findViewById<BodyDataItemView>(R.id.body_hydration).setLeftValue(
            weight.moisture.toString() + "%"
        )
        view.findViewById<BodyDataItemView>(R.id.body_hydration)
            .setMode(CountMetricalData.Mode.MOISTURE)
        //水分无单位
        view.findViewById<BodyDataItemView>(R.id.body_hydration).setUnitVisible(false)
        view.findViewById<BodyDataItemView>(R.id.body_hydration).setUnit("")
        // AMR gets a value, a mode and a hidden unit but no MetricalResult, so its row carries no
        // range data.
        if (weight.amr > 0) {
            view.findViewById<BodyDataItemView>(R.id.body_amr)
                .setRightValue(weight.amr.toInt().toString() + ' ' + getResourceText(R.string.unit_kcal))
            view.findViewById<BodyDataItemView>(R.id.body_amr)
                .setMode(CountMetricalData.Mode.AMR)
            view.findViewById<BodyDataItemView>(R.id.body_amr).setUnitVisible(false)
            view.findViewById<BodyDataItemView>(R.id.body_amr).setUnit("")
        } else {
            view.findViewById<BodyDataItemView>(R.id.body_amr).setZero(true)
        }
        //皮下脂肪
        view.findViewById<BodyDataItemView>(R.id.body_sub_fat).setRightValue(
            WeightFormat.formatWeightDefault(weight.subFatWeight)
        )
        //骨骼肌率
        view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setLeftValue(
            weight.boneMuscle.toString() + "%"
        )
        view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setUnit("")
        view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setUnitVisible(false)
        //除脂体重
        view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setRightValue(
            WeightFormat.formatPlain(weight.leanBodyMass)
        )
        //内脏脂肪
        view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setRightValue(
            weight.visceralFat.toString()
        )
        view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setUnit("")
        view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setUnitVisible(false)
        //心率
        if (weight.heartRate <= 0) {
            view.findViewById<LinearLayout>(R.id.ll_heart_rate).visibility = View.GONE
            view.findViewById<View>(R.id.view_spacing_heart_rate).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.ll_heart_rate).visibility = View.VISIBLE
            view.findViewById<View>(R.id.view_spacing_heart_rate).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_value_heart_rate).text =
                weight.heartRate.toString() + ' ' + getResourceText(R.string.unit_bpm)
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing version shows as an empty
        // string.
        val algVersion = if (TextUtils.isEmpty(weight.algVersion)) "" else weight.algVersion
        view.findViewById<TextView>(R.id.tv_alg_version).text = algVersion

        // Weight gets range data only when it is non-zero and weightRange exists. Otherwise only
        // the state indicator is hidden and the value set earlier stays. Unlike the BMI result,
        // this result gets no label.
        if (weight.weight != 0.0f) {
            if (weight.weightRange != null) {
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.WEIGHT)
                val resultStatus = CountMetricalData.getResultStatus(
                    CountMetricalData.Mode.WEIGHT,
                    weight
                )
                result.setMessage(getResourceText(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.weight.toString())
                result.setValues(weight.weightRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_weight).setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_weight).setStateVisible(false)
            }
        } else {
            view.findViewById<BodyDataItemView>(R.id.body_weight).setStateVisible(false)
        }
        if (weight.bmi != 0.0f) {
            if (weight.bmiRange != null) {
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.BMI)
                val resultStatus = CountMetricalData.getResultStatus(
                    CountMetricalData.Mode.BMI,
                    weight
                )
                // The BMI label is the raw float text with no unit, matching the unit-less row.
                result.setLabel(weight.bmi.toString())
                result.setMessage(getResourceText(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.bmi.toString())
                result.setValues(weight.bmiRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_bmi).setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_bmi).setStateVisible(false)
            }
        } else {
            view.findViewById<BodyDataItemView>(R.id.body_bmi).setStateVisible(false)
        }

        //有阻抗值、测量无误且有脂肪值时才显示成分数据，否则显示无数据
        if (weight.lfRfImpedance != 0.0 && !weight.isError && weight.fat != 0.0f) {
            // Of the impedance values, this gate tests only lfRfImpedance, compared as a double
            // against 0.0. A bodyScore of zero or below reaches the score view as -1.
            val healthScore: Int = weight.bodyScore
            view.findViewById<HealthScoreView>(R.id.hsv_health_score).setProgress(
                if (healthScore > 0) healthScore else -1
            )
            // The gate already excludes a fat of exactly zero, so this check sends only negative
            // fat to the else branch and setZero.
            if (weight.fat > 0.0f) {
                if (weight.fatRange != null) {
                    val result = MetricalResult()
                    val fatMode = WeightConverter.getMode(weight)
                    result.setMode(fatMode)
                    val resultStatus = CountMetricalData.getResultStatus(
                        fatMode,
                        weight
                    )
                    result.setLabel(weight.fat.toString() + "%")
                    // The range message is a MessageFormat template filled with the fat value plus
                    // "%" as its first argument, unlike the other messages, which are used as
                    // read.
                    result.setMessage(
                        MessageFormat.format(
                            getResourceText(fatMode.RangeInfoResIndexOf(resultStatus)),
                            weight.fat.toString() + "%"
                        )
                    )
                    result.setStatus(resultStatus)
                    result.setName(weight.fat.toString())
                    result.setValues(weight.fatRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_body_fat)
                        .setExpandableData(result)
                    // A fat value at or beyond either end of the range values removes the row's
                    // image. With values [10, 20, 25, 30], a fat of 8 or 30 clears it, while 22
                    // keeps it.
                    if (weight.fat <= result.values[0]) {
                        view.findViewById<BodyDataItemView>(R.id.body_body_fat).setImage(null)
                    } else if (weight.fat >= result.values[result.values.size - 1]) {
                        view.findViewById<BodyDataItemView>(R.id.body_body_fat).setImage(null)
                    }
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_body_fat).setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_body_fat).setZero(true)
            }
            // Muscle, like fat and visceral fat, needs both a positive value and a range; a
            // missing one marks the row zero.
            if (weight.muscle > 0f) {
                if (weight.muscleRange != null) {
                    val result = MetricalResult()
                    result.setMode(CountMetricalData.Mode.MUSCLE)
                    val resultStatus = CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.MUSCLE,
                        weight
                    )
                    result.setLabel(weight.muscle.toString() + "%")
                    result.setMessage(getResourceText(CountMetricalData.Mode.MUSCLE.RangeInfoResIndexOf(resultStatus)))
                    result.setStatus(resultStatus)
                    result.setName(weight.muscle.toString())
                    result.setValues(weight.muscleRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_muscle)
                        .setExpandableData(result)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_muscle).setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_muscle).setZero(true)
            }
            // Muscle storage level is removed with GONE when it is zero or has no range, instead
            // of being marked through setZero. It is set VISIBLE again when data exists.
            if (weight.muscleStorageLevel > 0f) {
                if (weight.muscleStorageLevelRange != null) {
                    view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level).visibility =
                        View.VISIBLE
                    val result = MetricalResult()
                    result.setMode(CountMetricalData.Mode.MUSCLE_STORAGE_LEVEL)
                    val resultStatus =
                        CountMetricalData.getResultStatus(
                            CountMetricalData.Mode.MUSCLE_STORAGE_LEVEL,
                            weight
                        )
                    result.setLabel(weight.muscleStorageLevel.toString())
                    result.setMessage(getResourceText(CountMetricalData.Mode.MUSCLE_STORAGE_LEVEL.RangeInfoResIndexOf(resultStatus)))
                    result.setStatus(resultStatus)
                    result.setName(weight.muscleStorageLevel.toString())
                    result.setValues(weight.muscleStorageLevelRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level)
                        .setExpandableData(result)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level).visibility =
                        View.GONE
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level).visibility =
                    View.GONE
            }
            if (weight.bone > 0.0f) {
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.BONE)
                val resultStatus = CountMetricalData.getResultStatus(
                    CountMetricalData.Mode.BONE,
                    weight
                )
                // The bone result, like the weight result, has no label; its name and message
                // carry the value.
                result.setMessage(getResourceText(CountMetricalData.Mode.BONE.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.bone.toString())
                result.setValues(weight.boneRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_bone)
                    .setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_bone).setZero(true)
            }
            if (weight.moisture > 0.0f) {
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.MOISTURE)
                val resultStatus =
                    CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.MOISTURE,
                        weight
                    )
                result.setLabel(weight.moisture.toString() + "%")
                result.setMessage(getResourceText(CountMetricalData.Mode.MOISTURE.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.moisture.toString())
                result.setValues(weight.moistureRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_hydration)
                    .setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_hydration).setZero(true)
            }
            if (weight.protein > 0.0f) {
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.PROTEIN)
                val resultStatus =
                    CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.PROTEIN,
                        weight
                    )
                result.setLabel(weight.protein.toString() + "%")
                result.setMessage(getResourceText(CountMetricalData.Mode.PROTEIN.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.protein.toString() + "")
                result.setValues(weight.proteinRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_protein)
                    .setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_protein).setZero(true)
            }
            if (weight.subFatWeight > 0.0f) {
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.SUBFATWEIGHT)
                val resultStatus =
                    CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.SUBFATWEIGHT,
                        weight
                    )
                // Subcutaneous fat, skeletal muscle, lean body mass and bone salt labels append
                // the unit_kg string directly after the value.
                result.setLabel(weight.subFatWeight.toString() + getResourceText(R.string.unit_kg))
                result.setMessage(getResourceText(CountMetricalData.Mode.SUBFATWEIGHT.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.subFatWeight.toString())
                result.setValues(weight.subFatWeightRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_sub_fat)
                    .setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_sub_fat).setZero(true)
            }
            if (weight.boneMuscle > 0.0f) {
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.BONEMUSCLE)
                val resultStatus =
                    CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.BONEMUSCLE,
                        weight
                    )
                result.setLabel(weight.boneMuscle.toString() + getResourceText(R.string.unit_kg))
                result.setMessage(getResourceText(CountMetricalData.Mode.BONEMUSCLE.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.boneMuscle.toString() + "")
                result.setValues(weight.boneMuscleRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle)
                    .setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setZero(true)
            }

            if (weight.visceralFat > 0.0f) {
                if (weight.visceralFatRange != null) {
                    val result = MetricalResult()
                    result.setMode(CountMetricalData.Mode.VISCERALFAT)
                    val resultStatus =
                        CountMetricalData.getResultStatus(
                            CountMetricalData.Mode.VISCERALFAT,
                            weight
                        )
                    result.setLabel(weight.visceralFat.toString())
                    result.setMessage(getResourceText(CountMetricalData.Mode.VISCERALFAT.RangeInfoResIndexOf(resultStatus)))
                    result.setStatus(resultStatus)
                    result.setName(weight.visceralFat.toString() + "")
                    result.setValues(weight.visceralFatRange.rangeValues)
                    view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index)
                        .setExpandableData(result)
                } else {
                    view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setZero(true)
                }
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setZero(true)
            }
            // The body age row is zeroed when weight is zero or, failing that, when fat is zero.
            // Otherwise it keeps the truncated value set earlier.
            if (weight.weight == 0.0f) {
                view.findViewById<BodyDataItemView>(R.id.body_age).setZero(true)
            } else {
                if (weight.fat == 0.0f) {
                    view.findViewById<BodyDataItemView>(R.id.body_age).setZero(true)
                }
            }
            if (weight.leanBodyMass > 0.0f) {
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.LEAN_BODY_MASS)
                val resultStatus =
                    CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.LEAN_BODY_MASS,
                        weight
                    )
                result.setLabel(
                    weight.leanBodyMass.toString() + getResourceText(R.string.unit_kg)
                )
                result.setMessage(getResourceText(CountMetricalData.Mode.LEAN_BODY_MASS.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.leanBodyMass.toString())
                result.setValues(weight.leanBodyMassRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass)
                    .setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setZero(true)
            }
            // CI is shown only for a positive value and removed with GONE otherwise, rather than
            // zeroed.
            if (weight.ci > 0) {
                view.findViewById<BodyDataItemView>(R.id.body_ci).visibility = View.VISIBLE
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.CI)
                val resultStatus = CountMetricalData.getResultStatus(
                    CountMetricalData.Mode.CI,
                    weight
                )
                result.setLabel(weight.ci.toString())
                result.setMessage(getResourceText(CountMetricalData.Mode.CI.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.ci.toString())
                result.setValues(weight.ciRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_ci).setExpandableData(result)
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_ci).visibility = View.GONE
            }
            // Bone salt at or below zero removes the row. A positive value is formatted by
            // WeightFormat.formatPlain and gets its own range result labelled with unit_kg.
            if (weight.boneSalt <= 0) {
                view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).visibility = View.GONE
            } else {
                view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).visibility = View.VISIBLE
                view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).setRightValue(
                    WeightFormat.formatPlain(weight.boneSalt)
                )
                val result = MetricalResult()
                result.setMode(CountMetricalData.Mode.BONE_SALT)
                val resultStatus =
                    CountMetricalData.getResultStatus(
                        CountMetricalData.Mode.BONE_SALT,
                        weight
                    )
                result.setLabel(weight.boneSalt.toString() + getResourceText(R.string.unit_kg))
                result.setMessage(getResourceText(CountMetricalData.Mode.BONE_SALT.RangeInfoResIndexOf(resultStatus)))
                result.setStatus(resultStatus)
                result.setName(weight.boneSalt.toString())
                result.setValues(weight.boneSaltRange.rangeValues)
                view.findViewById<BodyDataItemView>(R.id.body_bone_Salt)
                    .setExpandableData(result)
            }
            // The body type section and the targets are filled only on this path; the else branch
            // blanks the same views directly.
            updateBodyTypeView()
            setWeightTargets()
        } else {
            // The gate failed. The targets become invisible, the listed composition rows plus age,
            // BMR, AMR and bone salt are marked zero, and the body type section is blanked,
            // disabled and collapsed. Storage level and CI are left as they are, and so are
            // weight, BMI, heart rate and version set above.
            hideDataViews()
            view.findViewById<BodyDataItemView>(R.id.body_muscle).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_body_fat).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_bone).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_hydration).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_protein).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_sub_fat).setZero(true)
            view.findViewById<TextView>(R.id.tv_body_type_title).text = " "
            view.findViewById<TextView>(R.id.tv_body_type_desc).text = ""
            view.findViewById<ExpandableLayout>(R.id.expand_body_type).isEnabled = false
            view.findViewById<ExpandableLayout>(R.id.expand_body_type)
                .collapse()
            view.findViewById<BodyDataItemView>(R.id.body_age).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_bmr).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_amr).setZero(true)
            view.findViewById<BodyDataItemView>(R.id.body_bone_Salt).setZero(true)
            // -1 is the same value the other path passes for a non-positive score.
            view.findViewById<HealthScoreView>(R.id.hsv_health_score).setProgress(-1)
            view.findViewById<TextView>(R.id.tv_original_body_age).text =
                FormatConfig.EMPTY_VALUE
            view.findViewById<TextView>(R.id.tv_value_fat_top).text = FormatConfig.EMPTY_VALUE
        }
        // Runs on both paths, so the change texts are filled even when composition data is
        // missing.
        updateComparison()

    }

    /**
     * Applies the body_dark color to the status bar, title bar, root background, several texts and
     * dividers, then sets the title, row names, expand texts and labels from string resources. It
     * finishes by tinting icons through initBodyDataViews. initView calls it before any record
     * data is bound.
     */
    fun initTheme() {
        baseActivity.setImmersiveBar(false)
        val theme =
            getResourceDimension(R.color.body_dark)
        // The status bar and title share one color, read through getResourceDimension from a color
        // resource.
        baseActivity.setStatusBarColor(theme)
        rootView.findViewById<TitleBar>(R.id.tb_title).setBackgroundColor(theme)
        rootView.findViewById<LinearLayout>(R.id.ll_root).setBackgroundColor(theme)
        rootView.findViewById<TextView>(R.id.tv_current_date).setTextColor(theme)
        rootView.findViewById<TextView>(R.id.tv_body_type_title).setTextColor(theme)
        rootView.findViewById<TextView>(R.id.tv_value_heart_rate).setTextColor(theme)
        rootView.findViewById<TextView>(R.id.tv_tips).setTextColor(theme)
        rootView.findViewById<TextView>(R.id.tv_target_weight_value).setTextColor(theme)
        rootView.findViewById<TextView>(R.id.tv_value_weight).setTextColor(theme)
        rootView.findViewById<TextView>(R.id.tv_value_fat).setTextColor(theme)
        rootView.findViewById<TextView>(R.id.tv_value_muscle).setTextColor(theme)
        rootView.findViewById<View>(R.id.v_divider_bottom_left).setBackgroundColor(theme)
        rootView.findViewById<View>(R.id.v_divider_bottom_right).setBackgroundColor(theme)

        // The match panel gets a white rounded background stroked with the theme color, with 25
        // passed to DrawableFactory as in the share button below.
        rootView.findViewById<LinearLayout>(R.id.ll_circumference_match)
            .background = DrawableFactory.createStrokedRoundRect(baseActivity, Color.WHITE, 25, theme)
        rootView.findViewById<TextView>(R.id.tv_circumference_match_intro).setTextColor(theme)
        rootView.findViewById<ImageView>(R.id.iv_circumference_match_arrow).setImageDrawable(
            DrawableFactory.getTintedDrawable(
                baseActivity,
                R.mipmap.circumference_arrow_right, getResourceDimension(R.color.body_dark)
            )
        )

        rootView.findViewById<TextView>(R.id.tv_share).background =
            DrawableFactory.createRoundRectDrawable(baseActivity, theme, 25)
        rootView.findViewById<TitleBar>(R.id.tb_title).setTitle(
            getResourceText(R.string.nav_title_weight_report)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_weight).setName(
            getResourceText(R.string.txt_weight)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_bmi)
            .setName(getResourceText(R.string.txt_weight_index))
        rootView.findViewById<BodyDataItemView>(R.id.body_body_fat)
            .setName(getResourceText(R.string.txt_fat))
        rootView.findViewById<BodyDataItemView>(R.id.body_hydration)
            .setName(getResourceText(R.string.txt_moisture))
        // The skeletal muscle name gets "(%)" appended, matching the percentage shown in its left
        // slot.
        rootView.findViewById<BodyDataItemView>(R.id.body_skeletal_muscle).setName(
            getResourceText(R.string.txt_bone_muscle) + "(%)"
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_bone)
            .setName(getResourceText(R.string.txt_bone))
        rootView.findViewById<BodyDataItemView>(R.id.body_protein)
            .setName(getResourceText(R.string.txt_protein))
        rootView.findViewById<BodyDataItemView>(R.id.body_muscle)
            .setName(getResourceText(R.string.txt_muscle))
        rootView.findViewById<BodyDataItemView>(R.id.body_muscle_storage_level).setName(
            getResourceText(R.string.txt_muscle_storage_level)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_visceral_fat_index).setName(
            getResourceText(R.string.txt_visceral_fat)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_sub_fat).setName(
            getResourceText(R.string.txt_subfatweight)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_lean_body_mass).setName(
            getResourceText(R.string.txt_lean_body_mass)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_ci).setName(
            getResourceText(R.string.char_ci)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_age).setName(
            getResourceText(R.string.txt_body_age)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_age).setExpandInfo(
            getResourceText(R.string.text_body_age_desc)
        )
        rootView.findViewById<TextView>(R.id.tv_fat_tips).text =
            getResourceText(R.string.txt_fat_tips)
        rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setName(
            getResourceText(R.string.txt_bmr)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_bmr).setExpandInfo(
            getResourceText(R.string.text_bmr_desc)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_amr).setName(
            getResourceText(R.string.txt_amr)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_amr).setExpandInfo(
            getResourceText(R.string.text_amr_desc)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_bone_Salt).setName(
            getResourceText(R.string.txt_bone_salt)
        )
        rootView.findViewById<BodyDataItemView>(R.id.body_bone_Salt).setExpandInfo(
            getResourceText(R.string.text_bone_salt_desc)
        )


        // Default match prompt. updateBodyTypeView sets the same text again, or a success or
        // failure text, when the composition path runs.
        rootView.findViewById<TextView>(R.id.tv_match_state).text =
            getResourceText(R.string.txt_match_circumference_default)
        rootView.findViewById<TextView>(R.id.tv_current_date).text =
            getResourceText(R.string.text_body_data)
        rootView.findViewById<TextView>(R.id.tv_label_weight).text =
            getResourceText(R.string.txt_weight)
        rootView.findViewById<TextView>(R.id.tv_label_bmi).text =
            getResourceText(R.string.txt_weight_index)
        rootView.findViewById<TextView>(R.id.tv_label_fat).text =
            getResourceText(R.string.txt_body_fat)
        rootView.findViewById<TextView>(R.id.tv_label_heart_rate).text =
            getResourceText(R.string.txt_heart_rate)
        rootView.findViewById<TextView>(R.id.tv_share).text =
            getResourceText(R.string.text_share)
        rootView.findViewById<TextView>(R.id.tv_label_body_age).text =
            getResourceText(R.string.txt_body_age)
        rootView.findViewById<TextView>(R.id.tv_label_fat_top).text =
            getResourceText(R.string.txt_body_fat)
        rootView.findViewById<HealthScoreView>(R.id.hsv_health_score).setTitle(
            getResourceText(R.string.text_health_score_of_weight)
        )
        rootView.findViewById<TextView>(R.id.tv_tips).text =
            getResourceText(R.string.text_tips_last_bg)
        rootView.findViewById<TextView>(R.id.tv_target_weight).text =
            getResourceText(R.string.txt_standard_weight)
        rootView.findViewById<TextView>(R.id.tv_weight).text =
            getResourceText(R.string.text_last_bg_of_weight)
        rootView.findViewById<TextView>(R.id.tv_fat).text =
            getResourceText(R.string.text_last_bg_of_fat)
        rootView.findViewById<TextView>(R.id.tv_muscle).text =
            getResourceText(R.string.text_last_bg_of_muscle)
        initBodyDataViews()
    }

    /**
     * Reads the record back from the arguments. If arguments exist but hold no parcel under
     * weightFlagKey, the !! fails, so newInstance is the way to create this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            weight = bundle.getParcelable(weightFlagKey)!!
        }
    }

    companion object {
        /**
         * Stores the record in the arguments under weightFlagKey, which onCreate reads back.
         * Unlike constructor parameters, the arguments bundle is restored when the framework
         * re-creates the fragment.
         */
        fun newInstance(weight: SWeight): WeightReportGeneralFragment {
            val fragment = WeightReportGeneralFragment()
            val bundle = Bundle()
            bundle.putParcelable(fragment.weightFlagKey, weight)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 确认后保存体重记录
     */
    class GeneralConfirmListener( private val fragment: WeightReportGeneralFragment) : DialogListener {
        /**
         * Dismisses the confirmation, shows the activity's progress dialog and starts the save
         * with a callback bound to this fragment. The progress dialog stays until one of the
         * callback methods closes it.
         */
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
            fragment.baseActivity.showDialog()
            WeightManager.getInstance().saveWeight(
                fragment.weight, GeneralResultCallback(  fragment))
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
        class GeneralResultCallback(
            private val fragment: WeightReportGeneralFragment
        ) : UploadCallback {
            /**
             * On success, the progress dialog is closed, a WeightRecordHolder wrapping the record
             * is posted through EventBusHelper, and the hosting activity finishes.
             */
            override fun onSuccess(result: Any?) {
                fragment.baseActivity.dismissDialog()
                EventBusHelper.getInstance().post(
                    WeightRecordHolder(fragment.weight)
                )
                fragment.baseActivity.finish()
            }

            /**
             * On failure, the progress dialog is closed and ErrorToaster shows a message chosen
             * from statusCode. The activity stays open, and the error text is not displayed.
             */
            override fun onFail(statusCode: Int, error: String?) {
                fragment.baseActivity.dismissDialog()
                ErrorToaster.showErrorToast(fragment.baseActivity, statusCode)
            }
        }
    }
}

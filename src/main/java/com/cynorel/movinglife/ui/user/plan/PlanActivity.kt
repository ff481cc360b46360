/*
 * Shows the user's most recent plan: the title and remaining time, current and target weight and
 * body fat, progress rings, and control values from the latest measurement. `init()` drives
 * everything. It first runs `initView()`, which loads the plan into `lastPlan` and fills the
 * numeric views. Then it runs `refreshPlanHeader()` and `showCompletedDialog()`, which both read
 * `lastPlan`, so they must run after `initView()`. While the activity exists it stays subscribed
 * on the event bus and closes itself when a `BodyMetricsBundle` arrives.
 */
package com.cynorel.movinglife.ui.user.plan

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.SpanTextFormatter
import com.cynorel.movinglife.ui.utils.UiConfigPrefs
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.view.CircleView
import com.cynorel.movinglife.view.PlanBodyShapingView
import com.cynorel.movinglife.view.dailog.BaseDialog
import com.cynorel.movinglife.view.dailog.DismissOnClickDialog
import com.drarebex.user.db.model.SUserPlan
import com.drarebex.weight.model.SWeightUser
import com.drarebex.weight.model.constant.SWeightDataType
import com.drarebex.weight.utils.SWeightUnitTransform
import com.drarebex.weight.utils.SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100
import app.devicedata2.BodyMetricsBundle
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user2.UserManager
import app.util2.DensityUtils
import app.util2.FormatConfig
import app.weight.WeightManager
import kotlin.math.abs
import kotlin.math.max

class PlanActivity : BaseActivity() {
    /**
     * Assigned only in `initView()`; reading it in any method that runs before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var lastPlan : SUserPlan
    override fun getLayoutId(): Int {
        return R.layout.activity_plan
    }

    /**
     * Registration here is balanced by the unregister in `onDestroy`, so `receive` can fire only
     * while the activity is alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    /**
     * Delivered on the main thread; any `BodyMetricsBundle` posted to the bus closes this screen,
     * whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receive(event: BodyMetricsBundle) {
        finish()
    }

    /**
     * Sets the plan-type title, the state line with its time arithmetic, and the tip click
     * listener. It also loads the static captions for the labels that `initView` leaves alone. It
     * relies on `lastPlan` already being loaded.
     */
    fun refreshPlanHeader() {
        val textTitle =
            this.findViewById<TextView>(R.id.tv_title)

        // A plan type outside the three known ones leaves the title empty.
        val planType = when (lastPlan.planType) {
            SUserPlan.SPlanType.WeightLoss -> {
                getResourceText(R.string.weight_loss)
            }
            SUserPlan.SPlanType.BodyShaping -> {
                getResourceText(R.string.body_shaping)

            }
            SUserPlan.SPlanType.MuscleBuilding -> {
                getResourceText(R.string.muscle_building)
            }
            else -> {
                ""
            }
        }
        textTitle.text = planType

        when (lastPlan.planState) {
            SUserPlan.SPlanCompleted.Progress -> {
                val textPlanStat = this.findViewById<TextView>(R.id.tv_plan_under_way)

                // A plan still marked `Progress` whose end time has already passed is shown as not
                // succeeded, the same text as the `Fail` state.
                if (lastPlan.endTime < System.currentTimeMillis()) {
                    textPlanStat.text = getResourceText(R.string.plan_not_succeed)

                } else {

                    // Whole days, truncated by Long integer division of the millisecond span.
                    val days =
                        (lastPlan.endTime - lastPlan.startTime) / 86400000
                    val daysPassed = (System.currentTimeMillis() - lastPlan.startTime) / 86400000

                    // For example, a 21-day plan started 10 days ago gives `daysLeft` = 11.
                    val daysLeft = days - daysPassed


                    // plans longer than 30 days are counted in 30-day periods, shorter ones in weeks
                    if (days > 30) {
                        // Periods are 1-based. For example, with days = 90 and daysPassed = 45,
                        // the text gets 45/30+1 = 2, 90/30+1 = 4 and 45 days left.
                        textPlanStat.text =
                            String.format(
                                getResourceText(R.string.plan_week_left),
                                daysPassed / 30 + 1,
                                days / 30 + 1,
                                daysLeft
                            )
                    } else {
                        // Same layout in weeks. For example, with days = 21 and daysPassed = 10,
                        // the text gets 10/7+1 = 2, 21/7+1 = 4 and 11 days left.
                        textPlanStat.text =
                            String.format(
                                getResourceText(R.string.plan_days_left),
                                daysPassed / 7 + 1,
                                days / 7 + 1,
                                daysLeft
                            )
                    }
                }
            }
            SUserPlan.SPlanCompleted.Success -> {
                this.findViewById<ImageView>(R.id.iv_target_completed).setImageResource(R.drawable.ic_target_completed)
                this.findViewById<TextView>(R.id.tv_plan_under_way).text = getResourceText(R.string.plan_completed)
            }
            SUserPlan.SPlanCompleted.Fail -> {
                this.findViewById<TextView>(R.id.tv_plan_under_way).text = getResourceText(R.string.plan_not_succeed)
            }
            else -> {
            }
        }
        // The tip popup is positioned from laid-out view widths, so it is built at click time
        // rather than here.
        this.findViewById<ImageView>(R.id.iv_tips).setOnClickListener { view ->
            onTipClick(this, view)
        }

        this.findViewById<TextView>(R.id.tv_start_date_title).text =
            getResourceText(R.string.startDate)

        this.findViewById<TextView>(R.id.tv_target_fat_title).text =
            getResourceText(R.string.startDate)

        this.findViewById<TextView>(R.id.tv_abs_target_fat).text =
            getResourceText(R.string.target_body_fat)

        this.findViewById<TextView>(R.id.tv_abs_weight).text =
            getResourceText(R.string.weight)

        this.findViewById<TextView>(R.id.tv_fat_start_title).text =
            getResourceText(R.string.body_fat_start)

        this.findViewById<TextView>(R.id.tv_weight_start_title).text =
            getResourceText(R.string.weight_start)

        this.findViewById<TextView>(R.id.tv_target_fat_title_1).text =
            getResourceText(R.string.target_body_fat)

        this.findViewById<TextView>(R.id.tv_weight_title_1).text =
            getResourceText(R.string.weight)

        this.findViewById<TextView>(R.id.tv_start_date_title_1).text =
            getResourceText(R.string.startDate)

        this.findViewById<TextView>(R.id.tv_weight_title_2).text =
            getResourceText(R.string.weight)

        this.findViewById<TextView>(R.id.tv_tips_title).text =
            getResourceText(R.string.plan_tips)

        this.findViewById<TextView>(R.id.tv_total_gain_loss).text =
            getResourceText(R.string.total_gain_loss)

        this.findViewById<TextView>(R.id.tv_muscle_progress).text =
            getResourceText(R.string.muscle_progress)
        this.findViewById<TextView>(R.id.tv_month_data_percentage).text =
            getResourceText(R.string.data_percentage)
        this.findViewById<TextView>(R.id.tv_fat_completion_rate).text =
            getResourceText(R.string.fat_progress)


        this.findViewById<TextView>(R.id.tv_record).text =
            getResourceText(R.string.record)

        this.findViewById<TextView>(R.id.tv_edit).text =
            getResourceText(R.string.edit)

    }

    /**
     * Loads the plan and the weight and fat measurements looked up at the plan's start time. It
     * picks either live or stored end values, then fills every numeric view, ring and arrow. The
     * order of its steps matters, because some views copy text that earlier steps set.
     */
    fun initView(){

        // This must be assigned first, since every later step and the other refresh methods read
        // `lastPlan`.
        lastPlan =
            UserManager.getInstance().themeHelper.lastPlan
        Log.e("TAG", "initView: lastPlan: $lastPlan", )
        val userInfo = UserManager.getInstance().networkApi.currentUser
        val weightUser: SWeightUser? =
            WeightConverter.toWeightUser(userInfo)
        // May be null when no measurement is found for that time; the code below then falls back
        // to the plan's own start values.
        val lastWeight = WeightManager.getInstance()
            .getWeightAtTime(
                lastPlan.startTime,
                weightUser,
                SWeightDataType.WEIGHT

            )
        Log.e("TAG", "initView: lastWeight:$lastWeight", )
        val lastFat = WeightManager.getInstance()
            .getWeightAtTime(
                lastPlan.startTime,
                weightUser,
                SWeightDataType.FAT
            )
        Log.e("TAG", "initView: lastFat:$lastFat", )

        val fatStart: Float = lastPlan.fatStart

        // Body-shaping plans use the alternate target block `ll_weight_target_1`; all other plan
        // types use `ll_weight_target`.
        if (lastPlan.planType == SUserPlan.SPlanType.BodyShaping) {
            findViewById<LinearLayout>(R.id.ll_weight_target).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.ll_weight_target_1).visibility =
                View.VISIBLE

        } else {
            findViewById<LinearLayout>(R.id.ll_weight_target).visibility =
                View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_weight_target_1).visibility =
                View.GONE
        }


        val weightStart: Float = lastPlan.weightStart
        val weightTarget: Float = lastPlan.weightTarget
        val weightEnd: Float
        val fatEnd: Float
        val fatTarget: Float = lastPlan.fatTarget

        // A running plan shows live measurements. A finished plan (`Success`, `Fail` or any other
        // state) shows the end values stored on the plan.
        if (lastPlan.planState == SUserPlan.SPlanCompleted.Progress) {
            // display now data if in process
            weightEnd = if (lastWeight != null)
            {

                // Display mode 0 takes the rounded weight directly; any other mode converts the
                // unit weight with `lbToKg` before use.
                if(FormatConfig.displayMode == 0)
                {
                    lastWeight.unitTransform.roundedWeight
                } else {
                    SWeightUnitTransform.lbToKg(lastWeight.unitTransform.unitWeight)
                }
            } else lastPlan.weightStart
            // Without a fat measurement, the start fat is reused, so the fat ring below starts at
            // 0.
            fatEnd = if (lastFat != null) lastFat.fat else lastPlan.fatStart
        } else {
            // display completed data
            weightEnd = lastPlan.weightEnd
            fatEnd = lastPlan.fatEnd
        }
        // current weight
        val textStartDate = this.findViewById<TextView>(R.id.tv_start_date)
        textStartDate.text = SpanTextFormatter.unitTextSized(this, weightEnd, 24f, 14f)
        // current fat
        val textTragetFat = this.findViewById<TextView>(R.id.tv_target_fat)
        textTragetFat.text = SpanTextFormatter.percentText(this, fatEnd)
        // progress
        this.findViewById<CircleView>(R.id.cv_weight).setColor(Color.parseColor("#48D2CA"))
        // Share of the planned change already achieved. For example, start 80, target 70 and
        // current 75 give (75-80)/(70-80)*100 = 50. `toInt()` truncates, and moving away from the
        // target gives a negative value.
        this.findViewById<CircleView>(R.id.cv_weight)
            .setProgress(((weightEnd - weightStart) / (weightTarget - weightStart) * 100).toInt())

        // before/after
        val textBefore = this.findViewById<TextView>(R.id.tv_before)
        textBefore.text = SpanTextFormatter.unitText(this, weightStart)

        val textTarget = this.findViewById<TextView>(R.id.tv_target)
        textTarget.text = SpanTextFormatter.unitText(this, weightTarget)

        // weight diff
        val weightTargetDiff = weightEnd - weightStart
        // Shown as a magnitude; the direction is carried only by the arrow and the caption below.
        this.findViewById<TextView>(R.id.tv_weight_diff).text =
            SpanTextFormatter.unitText(this, abs(weightTargetDiff))
        this.findViewById<ImageView>(R.id.iv_weight_inc).setImageResource(
            if (weightTargetDiff > 0) R.drawable.up_arrow
            else R.drawable.down_arrow
        )

        // With no change the arrow is hidden, but the caption below still falls to `needed_lose`,
        // because only a positive difference selects `needed_increase`.
        this.findViewById<ImageView>(R.id.iv_weight_inc).visibility =
            if (weightTargetDiff == 0f) View.GONE else View.VISIBLE

        this.findViewById<TextView>(R.id.tv_weight_diff_title).text =
            this.getResourceText(if (weightTargetDiff > 0) R.string.needed_increase else R.string.needed_lose)
        // weight progress
        this.findViewById<TextView>(R.id.tv_weight_target_1).text =
            SpanTextFormatter.unitTextSized(this, weightTarget, 34f, 16f)

        this.findViewById<TextView>(R.id.tv_weight_current).text =
            SpanTextFormatter.unitText(this, weightEnd)

        // Copies the formatted text set just above on `tv_before` and `tv_target`, so those two
        // lines must stay ahead of this one.
        this.findViewById<TextView>(R.id.tv_weight_before).text =
            this.findViewById<TextView>(R.id.tv_before).text
        this.findViewById<TextView>(R.id.tv_weight_after).text =
            this.findViewById<TextView>(R.id.tv_target).text

        // weight needed
        this.findViewById<TextView>(R.id.tv_weight_new_fit)
            .text = SpanTextFormatter.unitText(this, abs(weightTargetDiff))
        this.findViewById<ImageView>(R.id.iv_need_increase_lose).setImageResource(
            if (weightTargetDiff > 0) R.drawable.up_arrow
            else R.drawable.down_arrow
        )


        this.findViewById<ImageView>(R.id.iv_need_increase_lose).visibility =
            if (weightTargetDiff == 0f) View.GONE else View.VISIBLE
        this.findViewById<TextView>(R.id.tv_increase_lose).text = this.getResourceText(
            if (weightTargetDiff > 0) R.string.needed_increase
            else R.string.needed_lose
        )

        // body shaping progress: share of a 20% band around the target weight
        val bodyProgressValue = lastPlan.weightTarget * 0.2f
        // The shortfall inside a band of 20% of the target weight. For example, target 60 gives a
        // band of 12. A current weight of 63 gives 12-3 = 9, or 75%. A current weight of 75 gives
        // 12-15 = -3, or -25%, so the value can go negative.
        val needChange = bodyProgressValue -  abs(weightEnd - lastPlan.weightTarget)
        val needChangePerc = Math.round(needChange / (lastPlan.weightTarget * 0.2f) * 100f)
        this.findViewById<PlanBodyShapingView>(R.id.pb_body_shaping)
            .setProgress(needChangePerc)
        this.findViewById<TextView>(R.id.tv_body_shaping_progress)
            .setText("" + needChangePerc + "%")


        // A fat target of 0 or below means the plan has no fat goal, so the fat ring, its card and
        // the target row are hidden instead.
        if (lastPlan.fatTarget > 0 ) {

            // fat target
            this.findViewById<CircleView>(R.id.cv_fat).setColor(Color.parseColor("#FF8823"))
            this.findViewById<CircleView>(R.id.cv_fat)
                .setProgress(((fatEnd - fatStart) / (fatTarget - fatStart) * 100).toInt())
            this.findViewById<TextView>(R.id.tv_fat_start).text =
                SpanTextFormatter.percentText(this, lastPlan.fatStart)
            this.findViewById<TextView>(R.id.tv_fat_target).text =
                SpanTextFormatter.percentText(this, lastPlan.fatTarget)

            // needed fat
            val targetFatDiffRound = Math.rint(((fatTarget - fatStart) * 10).toDouble()).toFloat() / 10f
            this.findViewById<TextView>(R.id.tv_fat_new_fit).text =
                SpanTextFormatter.percentText(this, abs(targetFatDiffRound))

            this.findViewById<ImageView>(R.id.iv_fat_increase_lose)
                .setImageResource(if (targetFatDiffRound > 0) R.drawable.up_arrow else R.drawable.down_arrow)

            this.findViewById<TextView>(R.id.tv_fat_increase_lose).text =
                getResourceText(
                    if (targetFatDiffRound > 0) R.string.needed_increase_fat else R.string.needed_lose_fat
                )
        } else {
            this.findViewById<CircleView>(R.id.cv_fat).visibility = View.GONE
            this.findViewById<CardView>(R.id.cv_fat_progress).visibility = View.GONE
            this.findViewById<LinearLayout>(R.id.ll_fat_target).visibility = View.GONE

        }
        // control values of the latest measurement
        val latestWeight = WeightManager.getInstance().latestWeight
        // These values come from the most recent measurement, not from the plan. A zero or missing
        // standard weight blanks all four fields with `FormatConfig.EMPTY_VALUE`.
        if (latestWeight != null && latestWeight.standardWeight > 0f) {
            this.findViewById<TextView>(R.id.tv_shop_standard_weight).text =
                SpanTextFormatter.divisionText(
                    this, latestWeight.standardWeight,
                    WEIGHT_DIVISION_100
                )
            this.findViewById<TextView>(R.id.tv_shop_weight_ctl).text =
                SpanTextFormatter.divisionText(
                    this, latestWeight.weightControl,
                    WEIGHT_DIVISION_100
                )
            this.findViewById<TextView>(R.id.tv_shop_fat_ctl).text =
                SpanTextFormatter.divisionText(this, latestWeight.fatControl, WEIGHT_DIVISION_100)
            this.findViewById<TextView>(R.id.tv_shop_muscle_ctl).text =
                SpanTextFormatter.divisionText(
                    this, latestWeight.muscleControl,
                    WEIGHT_DIVISION_100
                )

        } else {
            this.findViewById<TextView>(R.id.tv_shop_standard_weight).text = FormatConfig.EMPTY_VALUE
            this.findViewById<TextView>(R.id.tv_shop_weight_ctl).text = FormatConfig.EMPTY_VALUE
            this.findViewById<TextView>(R.id.tv_shop_fat_ctl).text = FormatConfig.EMPTY_VALUE
            this.findViewById<TextView>(R.id.tv_shop_muscle_ctl).text = FormatConfig.EMPTY_VALUE
        }

        // record
        this.findViewById<TextView>(R.id.tv_record)
            .setOnClickListener { view ->
                onRecordClick(this, view)
            }
        // edit
        this.findViewById<TextView>(R.id.tv_edit)
            .setOnClickListener { view ->
                onEditClick(this, view)
            }

    }

    /**
     * Opens the plan history screen; the two parameters are not read.
     */
    private fun onRecordClick(planActivity: PlanActivity, view: View){
        ActivityNavigator.openPlanHistory(this@PlanActivity)
    }

    /**
     * Opens the plan editor for the current plan.
     */
    private fun onEditClick(planActivity: PlanActivity, view: View){
        ActivityNavigator.openPlanEdit(this@PlanActivity)
    }

    /**
     * Shows the result dialog at most once per finished plan. The plan's `uuid` is saved before
     * the dialog is built, so later visits skip it even if the dialog is closed at once. A plan
     * that is still running never triggers it.
     */
    private fun showCompletedDialog() {
        if (lastPlan.planState != SUserPlan.SPlanCompleted.Progress && lastPlan.uuid != UiConfigPrefs.getShowPlanResult()) {
            UiConfigPrefs.setShowPlanResult(lastPlan.uuid)
            val dialogView =
                layoutInflater.inflate(R.layout.dialog_completed, null)
            dialogView.findViewById<TextView>(R.id.tv_create_plan).text =
                getResourceText(R.string.create_plan)
            dialogView.findViewById<TextView>(R.id.tv_content).text =
                getResourceText(R.string.congratulations)
            // `Success` gets the blue header and completed title; every other finished state gets
            // the red header and not-succeeded title.
            if (lastPlan.planState == SUserPlan.SPlanCompleted.Success) {
                dialogView.findViewById<LinearLayout>(R.id.ll_plan_title).setBackgroundResource(R.drawable.bg_completed_blue_top)
                dialogView.findViewById<TextView>(R.id.tv_dialog_title).text =
                    getResourceText(R.string.plan_completed_title)
            } else {
                dialogView.findViewById<LinearLayout>(R.id.ll_plan_title).setBackgroundResource(R.drawable.bg_completed_red_top)
                dialogView.findViewById<TextView>(R.id.tv_dialog_title).text =
                    getResourceText(R.string.plan_not_succeed_title)
            }
            // Requested as full-width and non-cancelable, leaving the close icon and the
            // create-plan button wired below as the ways out.
            val mNoTargetDialog = DismissOnClickDialog(this, dialogView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(false)
                .create()
            handleCompletedDialog(dialogView, mNoTargetDialog)
        }
    }

    /**
     * Attaches the two dialog buttons: the close icon only dismisses, and the create-plan button
     * opens the editor and then dismisses.
     */
    private fun handleCompletedDialog(
        dialogView: View,
        mNoTargetDialog: BaseDialog,
    ) {
        dialogView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismissDialog(mNoTargetDialog, it)
        }
        dialogView.findViewById<TextView>(R.id.tv_create_plan).setOnClickListener {
            onDialogConfirm(this@PlanActivity, mNoTargetDialog, it)
        }
    }

    /**
     * The clicked view is passed along but not used.
     */
    private fun dismissDialog(
        dialog: BaseDialog,
        view: View,
    ) {
        dialog.dismiss()
    }

    /**
     * Navigation starts before the dialog is dismissed; both use this activity rather than the
     * `planActivity` argument.
     */
    private fun onDialogConfirm(
        planActivity: PlanActivity,
        dialog: BaseDialog,
        view: View,
    ) {
        ActivityNavigator.openPlanEdit(this@PlanActivity)
        dialog.dismiss()
    }

    /**
     * Builds a focusable popup sized and placed from the current width of the tips title. Its
     * inner box is shifted right by that width plus 16dp.
     */
    private fun showTipPopup() {
        val contentView =
            layoutInflater.inflate(R.layout.pop_window_tip_layout, null)
        contentView.findViewById<TextView>(R.id.tv_tip).text = getResourceText(R.string.plan_tips_text)

        val ll_tip = contentView.findViewById<LinearLayout>(R.id.ll_tip)
        val ll_tip_layout_params = ll_tip.layoutParams as LinearLayout.LayoutParams

        // 设置动态的 左间距
        ll_tip_layout_params.leftMargin = findViewById<TextView>(R.id.tv_tips_title).width + DensityUtils.dpToPx(this, 16f)

        // The width is never under 250dp. For example, at a scale of 1px per dp, a 300px title
        // gives max(300+48, 250) = 348.
        val width = max(findViewById<TextView>(R.id.tv_tips_title).width + DensityUtils.dpToPx(this, 48f), DensityUtils.dpToPx(this, 250f))
        val height = DensityUtils.dpToPx(this, 250f)
        val tipArray = IntArray(2)
        findViewById<ImageView>(R.id.iv_tips).getLocationOnScreen(tipArray)
        // The screen y of the tips icon's top edge; subtracting the popup height puts the popup
        // directly above the icon.
        val tipy = tipArray[1]
        val drawableWidth = findViewById<ImageView>(R.id.iv_tips).width
        // The left edge is clamped at 0. With the same 300px title, this gives max(300+16-250, 0)
        // = 66.
        val tipx = max( findViewById<TextView>(R.id.tv_tips_title).width + DensityUtils.dpToPx(this, 16f) - DensityUtils.dpToPx(this, 250f), 0 )


        // The `true` argument makes the window focusable; together with outside touches below, it
        // can also be closed by tapping elsewhere.
        val tipWindow = PopupWindow(contentView, width, height, true)
        tipWindow.setBackgroundDrawable(null)
        tipWindow.isOutsideTouchable = true
        tipWindow.setAnimationStyle(android.R.style.Animation_Dialog)
        // shown above the tips icon
        tipWindow.showAtLocation(findViewById<ImageView>(R.id.iv_tips), Gravity.NO_GRAVITY, tipx,  tipy - height)
        // Tapping anywhere on the tip content closes it.
        contentView.setOnClickListener { view ->
            dismissPopup(tipWindow, view)
        }

    }
    private fun dismissPopup(
        popupWindow: PopupWindow,
        view: View
    ) {
        popupWindow.dismiss()
    }

    /**
     * Both parameters are ignored; the popup is always built from this activity's views.
     */
    private fun onTipClick(planActivity: PlanActivity, view: View) {
        showTipPopup()
    }


    /**
     * The order is required: `initView()` loads `lastPlan`, which `refreshPlanHeader()` and
     * `showCompletedDialog()` read.
     */
    override fun init() {
        hideStatusBar()
        initView()
        refreshPlanHeader()

        showCompletedDialog()
    }

}

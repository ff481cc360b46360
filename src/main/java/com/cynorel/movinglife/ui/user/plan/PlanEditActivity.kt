/*
 * Lets the user set a starting weight and a target weight for a new plan, then opens the next
 * plan-editing screen. On setup, init builds the plan from the latest weight and fat records,
 * falling back to defaults when none exist, and stores it on the application object. It then loads
 * the weight range used for warnings and configures the wheel pickers for kg, lb or st:lb. The
 * plan always holds kilograms, and the pickers convert to and from the display unit. The screen
 * closes itself when a BodyMetricsBundle event is posted on the EventBus.
 */
package com.cynorel.movinglife.ui.user.plan

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.devicedata2.BodyMetricsBundle
import app.user2.UserManager
import app.util2.PickerDialogs
import app.weight.WeightManager
import app.weightrange.WeightAnalysisRanges
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.plan.view.PlanWheelPicker
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.SpanTextFormatter
import com.cynorel.movinglife.ui.utils.UserHelper
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.user.db.model.SUserPlan
import com.drarebex.user.settting.cfg.SUserUnitCfg
import com.drarebex.weight.analysis.model.SWeightAnalysisRange
import com.drarebex.weight.analysis.model.SWeightAnalysisUser
import com.drarebex.weight.model.constant.SWeightDataType
import com.drarebex.weight.utils.SWeightUnitTransform
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlanEditActivity : BaseActivity() {

    companion object {
        /**
         * Shared by every instance of this screen. init resets it to false, and it is set to true
         * only on the path that skips the fat step.
         */
        var isEdited: Boolean = false
    }

    private var selectUserInfo: SUserInfo? = null
    /**
     * Filled only by loadWeightRange. Reading it earlier throws
     * UninitializedPropertyAccessException, so updateWeightWarning must not run before init has
     * called loadWeightRange.
     */
    lateinit var weightRange: SWeightAnalysisRange

    // weightUnit: 0 = kg, 1 = lb, 2 = st:lb
    lateinit var unit: SUserUnitCfg


    // Rounds to one decimal in the user's display unit; the result stays in kilograms.
    private fun normalizeWeight(weightKg: Float): Float {
        // For kg, 70.26 becomes Math.round(702.6) = 703, which gives 70.3. Both lb and st:lb round
        // in pounds, because the st:lb pickers also step in tenths of a pound.
        return when (unit.weightUnit) {
            0 -> {
                val intPart = Math.round(weightKg * 10.0f)
                intPart / 10.0f
            }
            else -> {

                val bd = SWeightUnitTransform.kgToLb(weightKg)
                val intPart = Math.round(bd * 10.0f)
                SWeightUnitTransform.lbToKg(intPart / 10.0f)
            }
        }
    }


    /**
     * Compares the picked weight, converted to kilograms, with two bounds of the range. Both
     * bounds are inclusive, so a weight exactly on rangeValues[1] counts as under and one on
     * rangeValues[2] counts as over.
     */
    private fun updateWeightWarning() {
        val selectedWeight = getSelectedWeight()

        when {
            selectedWeight <= weightRange.rangeValues[1] -> {
                findViewById<TextView>(R.id.tv_weight_warning).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_weight_warning).text = getResourceText(R.string.weight_warning_under_weight)
            }
            selectedWeight >= weightRange.rangeValues[2] -> {
                findViewById<TextView>(R.id.tv_weight_warning).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_weight_warning).text = getResourceText(R.string.weight_warning_over_weight)
            }
            else -> {
                findViewById<TextView>(R.id.tv_weight_warning).visibility = View.GONE
            }
        }
    }




    /**
     * Rebuilds kilograms from the wheels using the current unit. For kg, wheels at 72 and 4 give
     * 72.4. For lb, 160 and 5 give 160.5 lb, which is then converted. An unknown unit yields 0.
     */
    private fun getSelectedWeight(): Float {
        return when (unit.weightUnit) {
            2 -> {

                // In st:lb the three wheels are stone, whole pounds and tenths of a pound, so 11,
                // 5 and 3 give 11 st 5.3 lb.
                val st = SWeightUnitTransform.SWeightUnitSt()
                st.stone = pickerWeight1.selected
                val lb1 = pickerWeight1_1.selected.toFloat()
                st.pound = lb1 + pickerWeight1_2.selected / 10.0f
                SWeightUnitTransform.stToKg(st)
            }
            0 -> {
                val kg = pickerWeight1.selected.toFloat()
                val fraction = pickerWeight1_1.selected / 10.0f
                kg + fraction
            }
            1 -> {
                val lb = pickerWeight1.selected.toFloat()
                val fraction = pickerWeight1_1.selected / 10.0f
                SWeightUnitTransform.lbToKg(lb + fraction)
            }
            else -> 0f
        }
    }


    /**
     * Builds the analysis profile from the selected user, where sex 1 counts as male and anything
     * else does not. selectUserInfo must already be set, or the !! throws.
     */
    private fun loadWeightRange() {

        val analysisUser = SWeightAnalysisUser()
        analysisUser.age =  UserHelper.getAge(selectUserInfo!!.birthday)
        analysisUser.activity = selectUserInfo!!.activity
        analysisUser.height = selectUserInfo!!.height.toFloat()
        analysisUser.isMale = selectUserInfo!!.sex == 1
        weightRange =
            WeightAnalysisRanges.rangeForScaledBmi(analysisUser, 0f)


    }

    /**
     * Opens the time-editing screen when the start and target weights are equal or the user is a
     * child. Otherwise it opens the fat-editing screen. The age argument is not read.
     */
    private fun showWeightDialog(plan: SUserPlan, age: Int) {
        if (plan.weightStart == plan.weightTarget || UserHelper.isChild()) {
            isEdited = true
            ActivityNavigator.openPlanEditTime(this@PlanEditActivity)
        } else {
            ActivityNavigator.openPlanEditFat(this@PlanEditActivity)
        }
    }

    /**
     * These wheels are looked up lazily on first use, so they must not be touched before the
     * layout is inflated.
     */
    private val pickerWeight1 by lazy { findViewById<PlanWheelPicker>(R.id.wheel_edit_weight_1) }
    private val pickerWeight1_1 by lazy { findViewById<PlanWheelPicker>(R.id.wheel_edit_weight_2) }
    private val pickerWeight1_2 by lazy { findViewById<PlanWheelPicker>(R.id.wheel_edit_weight_3) }



    private fun initPickers() {
        // Reads the plan that init has just stored on the application, and edits that same object
        // in place.
        val plan = getMainApplication().plan!!
        unit = UserManager.getInstance().settingManager.getUnitCfg(selectUserInfo)

        val age =  UserHelper.getAge(selectUserInfo!!.birthday)


        when (unit.weightUnit) {
            2 -> {
                // The stone wheel allows 0 to 31, and the pounds wheel allows 0 to 13, since 14 lb
                // makes a stone.
                pickerWeight1.setRange(0, 31)
                findViewById<TextView>(R.id.tv_point1).text = ":"
                pickerWeight1_1.setRange(0, 13)
                findViewById<TextView>(R.id.tv_point1_1).text = "."
                pickerWeight1_2.setRange(0, 9)
                findViewById<TextView>(R.id.tv_unit1).text = getResourceText(R.string.unit_st_lb)
                // Both weights are snapped to a tenth in the display unit first. This keeps the
                // start label and the wheel positions on exactly representable picker steps.
                plan.weightStart = normalizeWeight(plan.weightStart)
                plan.weightTarget = normalizeWeight(plan.weightTarget)
                findViewById<TextView>(R.id.et_start_weight).text = SpanTextFormatter.unitText(this, plan.weightStart)

                // The wheel selection and the first warning check are posted with a delay of 50
                // instead of running immediately. The warning reads the wheels, so it runs after
                // they are positioned.
                postRunnable({
                    val stlb =
                        SWeightUnitTransform.kgToSt(plan.weightTarget)
                    // normalizeWeight already put the target on a tenth of a pound, but the
                    // conversion back can land just below it (5.29998 lb), so the pounds are
                    // rounded to that tenth first, a full 14 lb carrying into the stone.
                    stlb.pound = Math.round(stlb.pound * 10f) / 10f
                    if (stlb.pound >= 14f) { stlb.stone++; stlb.pound -= 14f }
                    pickerWeight1.setSelectedItemPosition(stlb.stone, false)
                    pickerWeight1_1.setSelectedItemPosition(stlb.pound.toInt(), false)
                    // Tenths digit of the pounds: 5.3 lb gives 3.
                    pickerWeight1_2.setSelectedItemPosition(Math.round(stlb.pound % 1f * 10), false)
                    updateWeightWarning()
                }, 50)

            }
            0 -> {
                // In kg mode only two wheels are used: whole kilograms from 0 to 200, and tenths.
                // The third wheel and its separator are hidden.
                pickerWeight1.setRange(0, 200)
                findViewById<TextView>(R.id.tv_point1).text = "."
                pickerWeight1_1.setRange(0, 9)
                findViewById<TextView>(R.id.tv_point1_1).visibility = View.GONE
                pickerWeight1_2.visibility = View.GONE
                findViewById<TextView>(R.id.tv_unit1).text = getResourceText(R.string.unit_kg)
                plan.weightStart = normalizeWeight(plan.weightStart)
                plan.weightTarget = normalizeWeight(plan.weightTarget)
                findViewById<TextView>(R.id.et_start_weight).text = SpanTextFormatter.unitText(this, plan.weightStart)
                postRunnable({
                    pickerWeight1.setSelectedItemPosition(plan.weightTarget.toInt(), false)
                    // For a target of 70.3, 70.3 % 1 is about 0.2999, and times 10 that rounds to
                    // 3. Rounding rather than truncating avoids landing on 2.
                    pickerWeight1_1.setSelectedItemPosition(Math.round(plan.weightTarget % 1 * 10), false)
                    updateWeightWarning()
                }, 50)
            }
            1 -> {
                // In lb mode the wheels hold whole pounds from 0 to 440 plus tenths.
                pickerWeight1.setRange(0, 440)
                findViewById<TextView>(R.id.tv_point1).text = "."
                pickerWeight1_1.setRange(0, 9)
                findViewById<TextView>(R.id.tv_point1_1).visibility = View.GONE
                pickerWeight1_2.visibility = View.GONE

                findViewById<TextView>(R.id.tv_unit1).text = getResourceText(R.string.unit_lb)
                plan.weightStart = normalizeWeight(plan.weightStart)
                plan.weightTarget = normalizeWeight(plan.weightTarget)
                findViewById<TextView>(R.id.et_start_weight).text = SpanTextFormatter.unitText(this, plan.weightStart)
                postRunnable({
                    val bdLb = SWeightUnitTransform.kgToLb(plan.weightTarget)

                    // The kg-to-lb conversion can fall just below the tenth that normalizeWeight
                    // chose. Rounding to a tenth again keeps toInt from dropping a whole pound,
                    // for example 160.4999 becomes 160.5.
                    val bdLb2 = Math.round(bdLb * 10f) / 10f
                    pickerWeight1.setSelectedItemPosition(bdLb2.toInt(), false)
                    pickerWeight1_1.setSelectedItemPosition(Math.round(bdLb2 % 1f * 10), false)
                    updateWeightWarning()
                }, 50)
            }
        }


        /*设定目标体重*/
        findViewById<TextView>(R.id.tv_edit_plan_weight_skip).setOnClickListener {
            // Saving overwrites the target with whatever the wheels show now, converted to
            // kilograms.
            plan.weightTarget = getSelectedWeight()
            Log.e("TAG", "showWeightView: ${plan.weightStart}, ${plan.weightTarget}", )

            showWeightDialog(plan, age)
        }


        // Each wheel change rechecks the warning. The listeners are attached after unit is
        // assigned, which getSelectedWeight needs.
        pickerWeight1.setOnItemSelectedListener { picker, data, position ->
            updateWeightWarning()
        }

        pickerWeight1_1.setOnItemSelectedListener { picker, data, position ->
            updateWeightWarning()
        }

        pickerWeight1_2.setOnItemSelectedListener { picker, data, position ->
            updateWeightWarning()
        }


        findViewById<LinearLayout>(R.id.ll_start_weight).setOnClickListener {

            // The current start weight, in kilograms, seeds the picker dialog. The value it
            // returns is stored back as the start weight and shown in the label.
            val kg = (plan.weightStart)

            PickerDialogs.showWeightPicker(
                this, kg
            ) { _, data ->
                plan.weightStart = data.toFloat()
                findViewById<TextView>(R.id.et_start_weight).text = SpanTextFormatter.unitText(this, plan.weightStart)

            }

        }


    }




    override fun getLayoutId(): Int {
        return R.layout.activity_plan_edit
    }

    /**
     * The order matters. The plan must be on the application before initPickers reads it, and
     * loadWeightRange must run first so that weightRange exists when the posted warning checks
     * fire.
     */
    override fun init() {
        isEdited = false
        val plan = SUserPlan()



        // Both loadWeightRange and initPickers dereference this user with !!.
        selectUserInfo = UserManager.getInstance().settingManager.getCurrentUser()
        val analysisUser = WeightConverter.toWeightUser(selectUserInfo)

        val weiget = WeightManager.getInstance().getLatestWeightOfType(analysisUser, SWeightDataType.WEIGHT)
        // With a weight record, start and target are both that weight, so the plan begins
        // unchanged until the wheels move.
        if (weiget != null) {
            plan.weightStart = weiget.weight
            plan.weightTarget = weiget.weight
        } else {
            // Without a weight record, both weights fall back to UserHelper.getFatThreshold().
            plan.weightStart = UserHelper.getFatThreshold()
            plan.weightTarget = UserHelper.getFatThreshold()
        }

        val fat = WeightManager.getInstance().getLatestWeightOfType(analysisUser, SWeightDataType.FAT)
        if (fat != null) {
            plan.fatStart = fat.fat
            plan.fatTarget = fat.fat
        } else {
            // Without a fat record, both fat values default to 10.
            plan.fatStart =10f
            plan.fatTarget = 10f
        }

        getMainApplication().plan = plan
        loadWeightRange()
        hideStatusBar()
        initPickers()
        initLabels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration here is paired with the unregister in onDestroy, so events stop
        // reaching this screen once it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Any BodyMetricsBundle event closes the screen on the main thread, whatever the event
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receive(event: BodyMetricsBundle) {
        finish()
    }



     fun initLabels() {
        findViewById<TextView>(R.id.tv_start_weight).text = getResourceText(R.string.start_weight)
        findViewById<TextView>(R.id.tv_target_weight).text = getResourceText(R.string.target_weight)
        findViewById<TextView>(R.id.tv_weight_edit_hint).text = getResourceText(R.string.target_weight_tips)
        // The skip view is labelled with the save text, and its click handler in initPickers
        // stores the target weight.
        findViewById<TextView>(R.id.tv_edit_plan_weight_skip).text = getResourceText(R.string.common_save)

    }

}

/*
 * Lets the current user set a weight, body-fat or BMI goal on a scrolling ruler, chosen by the
 * "TARGET_TYPE" intent extra (1, 2 or 3), and saves it to the user's target config. init loads the
 * current user and stored config and sets up the KgNumberLayout and BooheeRuler for the goal type
 * and display unit. A deferred runnable then moves the ruler to the stored or default value, and
 * applyMode shows a RangeView that classifies that value. Each ruler movement calls
 * refreshRangeView, which recomputes the range and its status. On save, the listener reads the
 * labels back into the config, converting weights to kg. It then calls saveTargetCfg, and on
 * success posts an event, shows a confirmation dialog and logs a statistics event.
 */
package com.cynorel.movinglife.ui.user

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.UserHelper
import com.cynorel.movinglife.view.RangeView
import com.cynorel.movinglife.view.Ruler.BooheeRuler
import com.cynorel.movinglife.view.Ruler.KgNumberLayout
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.user.settting.cfg.SUserTargetCfg
import com.drarebex.weight.analysis.model.SWeightAnalysisRange
import com.drarebex.weight.analysis.model.SWeightAnalysisUser
import com.drarebex.weight.utils.SWeightUnitTransform
import com.xshq.spring.utils.CouStru
import app.devicedata2.WeightHistoryItem
import app.dialog.DialogListener
import eventbus.EventBusHelper
import app.util2.FormatConfig
import app.util2.WeightFormat
import app.user2.ResultCallback
import app.user2.UserManager
import app.weightrange.WeightAnalysisRanges

class GoalActivity : BaseActivity() {
    /**
     * Goal kind taken from the intent: 1 weight, 2 body fat, 3 BMI. Any other value, including the
     * default 0, leaves the views unconfigured, and save then stores the config with no fields
     * changed.
     */
    private var targetType: Int = 0
    private lateinit var selectUserInfo: SUserInfo
    private lateinit var target: SUserTargetCfg
    /**
     * Set only in applyMode. refreshRangeView reads it only while range is non-null, and range is
     * assigned only after mode has been set.
     */
    private lateinit var mode: CountMetricalData.Mode
    /**
     * Reads the ruler's labels into target and then saves it. Weight is always stored as a kg
     * string, whatever unit the labels show, and BMI is copied from its label as displayed.
     */
    private val saveClickListener: (View) -> Unit = {
        when (targetType) {
            1 -> when (FormatConfig.displayMode) {
                0 -> {
                    target.weight =
                        findViewById<KgNumberLayout>(R.id.knl).valueText
                            .getText().toString()
                    target.bmi =
                        findViewById<KgNumberLayout>(R.id.knl).bmiValueText
                            .getText().toString()
                }

                // In lb mode the label holds pounds. The trimmed text is parsed and converted to
                // kg with WEIGHT_DIVISION_100, and `+ ""` turns the float into the stored string.
                1 -> {
                    target.weight =
                        SWeightUnitTransform.lbToKgDivision(
                            this@GoalActivity.findViewById<KgNumberLayout>(R.id.knl)
                                .valueText.getText().toString().trim()
                                .toFloat(),
                            SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100
                        ).toString() + ""
                    target.bmi =
                        findViewById<KgNumberLayout>(R.id.knl).bmiValueText
                            .getText().toString()
                }

                // In st mode the weight is split across two labels. The whole stones and the pound
                // remainder are combined in an SWeightUnitSt before the kg conversion.
                2 -> {
                    val unitSt = SWeightUnitTransform.SWeightUnitSt()
                    unitSt.stone = this@GoalActivity.findViewById<KgNumberLayout>(
                        R.id.knl
                    ).stoneValueText.getText().toString().toInt()
                    unitSt.pound = this@GoalActivity.findViewById<KgNumberLayout>(R.id.knl)
                        .poundValueText.getText().toString().toFloat()
                    target.weight =
                        SWeightUnitTransform.stToKgDivision(
                            unitSt, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100
                        ).toString() + ""
                    target.bmi =
                        findViewById<KgNumberLayout>(R.id.knl).bmiValueText
                            .getText().toString()
                }

                // The displayed value is halved and rounded to one decimal. For example, 131.3
                // gives 65.65, which Math.round turns into 657 tenths, so the stored value is
                // 65.7.
                3 -> {
                    target.weight =
                        (Math.round(
                            (findViewById<KgNumberLayout>(R.id.knl)
                                .valueText.getText().toString().toFloat() / 2.0f) * 10.0f
                        ) / 10.0f).toString() + ""
                    target.bmi =
                        findViewById<KgNumberLayout>(R.id.knl).bmiValueText
                            .getText().toString()
                }
            }

            // A fat goal stores the label text unchanged and leaves weight and BMI untouched.
            2 -> target.fat =
                findViewById<KgNumberLayout>(R.id.knl).valueText.getText()
                    .toString()

            3 -> {
                // For a BMI goal the ruler value is the BMI itself. The weight is the kg value the
                // secondary label shows (the label carries the unit): BMI * height².
                target.bmi =
                    findViewById<KgNumberLayout>(R.id.knl).valueText
                        .getText().toString()
                // Example: a height of 170 cm gives 1.7 m. A BMI of 22 then gives 22 × 2.89 =
                // 63.58, which rounds to 636 tenths and is stored as 63.6.
                val heightMeters: Float = selectUserInfo.getHeight().toFloat() / 100.0f
                target.weight =
                    (Math.round(target.bmi.toFloat() * heightMeters * heightMeters * 10.0f) / 10.0f).toString()
            }
        }
        showDialog()
        UserManager.getInstance().settingManager
            .saveTargetCfg(selectUserInfo, target, object : ResultCallback {
                // Posts an empty WeightHistoryItem on the event bus and hides the progress dialog
                // before confirmExit. The statistics event sent afterwards matches the goal type.
                override fun onSuccess(obj: Any?) {
                    EventBusHelper.getInstance().post(WeightHistoryItem())
                    dismissDialog()
                    confirmExit()
                    when (targetType) {
                        1 -> SStatisticsManage.getInstance()
                            .sendEvent(SStatisticsManage.SStatisticsEvent.user_targetWeight)

                        2 -> SStatisticsManage.getInstance()
                            .sendEvent(SStatisticsManage.SStatisticsEvent.user_targetFat)

                        3 -> SStatisticsManage.getInstance()
                            .sendEvent(SStatisticsManage.SStatisticsEvent.user_targetBmi)
                    }
                }

                // The error code alone picks the toast and the message string is ignored. The
                // activity stays open, so the user can press save again.
                override fun onFail(i: Int, str: String?) {
                    dismissDialog()
                    ErrorToaster.showErrorToast(this@GoalActivity, i)
                }
            })
    }
    /**
     * Remains null until applyMode runs updateRangeStatus. Fat goals and users younger than 10
     * therefore never get a range, and refreshRangeView does nothing for them.
     */
    private var range: SWeightAnalysisRange? = null

    override fun getLayoutId(): Int {
        return R.layout.sporting_activity_target
    }

    override fun init() {
        targetType = getIntent().getIntExtra("TARGET_TYPE", 0)
        selectUserInfo = UserManager.getInstance().settingManager.currentUser
        target = UserManager.getInstance().settingManager.getTargetCfg(selectUserInfo)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(saveClickListener)
        // Every ruler movement reports its centre scale value, which is turned into kg before the
        // range view is refreshed. In modes other than 1 and 2 the scale counts tenths, so 655
        // becomes 65.5. In lb and st modes, a scale of 100 becomes 22.2 lb, which is then
        // converted to kg.
        findViewById<KgNumberLayout>(R.id.knl).setRulerCallback { centerValue ->
            val displayMode: Int = FormatConfig.displayMode
            // the lb and st rulers map a scale value s to s * 0.2 + 2.2 lb
            refreshRangeView(
                if (displayMode != 1 && displayMode != 2) centerValue / 10
                else SWeightUnitTransform.lbToKgDivision(
                    (centerValue * 0.2 + 2.2).toFloat(),
                    SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100
                )
            )
        }
        when (targetType) {
            // Weight goal. The display unit from FormatConfig decides the unit label, ruler unit,
            // ticks per count and scale bounds. The lb and st rulers both span scale values 0 to
            // 2189.
            1 -> {
                val displayMode: Int = FormatConfig.displayMode
                if (displayMode == 1) {
                    findViewById<KgNumberLayout>(R.id.knl).initViews(this)
                    findViewById<KgNumberLayout>(R.id.knl).setUnitText("lb")
                    findViewById<BooheeRuler>(R.id.bhRuler).setUnit(1)
                    findViewById<BooheeRuler>(R.id.bhRuler).setCount(5)
                    findViewById<BooheeRuler>(R.id.bhRuler).setMinScale(0)
                    findViewById<BooheeRuler>(R.id.bhRuler).setMaxScale(2189)
                    findViewById<BooheeRuler>(R.id.bhRuler).refresh()
                } else if (displayMode == 2) {
                    findViewById<KgNumberLayout>(R.id.knl).initViews(this)
                    findViewById<KgNumberLayout>(R.id.knl).setUnitText("st")
                    findViewById<BooheeRuler>(R.id.bhRuler).setUnit(2)
                    findViewById<BooheeRuler>(R.id.bhRuler).setCount(5)
                    findViewById<BooheeRuler>(R.id.bhRuler).setMinScale(0)
                    findViewById<BooheeRuler>(R.id.bhRuler).setMaxScale(2189)
                    findViewById<BooheeRuler>(R.id.bhRuler).refresh()
                } else if (displayMode == 3) {
                    findViewById<KgNumberLayout>(R.id.knl).initViews(this)
                    findViewById<KgNumberLayout>(R.id.knl).setUnitText("g")
                    findViewById<BooheeRuler>(R.id.bhRuler).setUnit(0)
                    findViewById<BooheeRuler>(R.id.bhRuler).setCount(10)
                    findViewById<BooheeRuler>(R.id.bhRuler).refresh()
                } else if (displayMode == 0) {
                    findViewById<KgNumberLayout>(R.id.knl).initViews(this)
                    findViewById<KgNumberLayout>(R.id.knl).setUnitText("kg")
                    findViewById<BooheeRuler>(R.id.bhRuler).setUnit(0)
                    findViewById<BooheeRuler>(R.id.bhRuler).setCount(10)
                }
                // Binds the ruler only after it is configured, so the layout follows the ruler's
                // scale settings.
                findViewById<KgNumberLayout>(R.id.knl).bindRuler(
                    findViewById<BooheeRuler>(R.id.bhRuler)
                )
                // A stored weight of 0 means no goal has been set yet. The default is then 65 kg
                // when sex is 1 and 55 kg otherwise.
                var weightGoal: Float = target.weight.toFloat()
                if (weightGoal == 0.0f) {
                    weightGoal = (if (selectUserInfo.sex == 1) 65.0 else 55.0).toFloat()
                }
                // Runs with the kg goal before the ruler has been positioned, so the range view
                // shows the starting value straight away.
                applyMode(CountMetricalData.Mode.WEIGHT, weightGoal)
                // The ruler is positioned in a deferred runnable. In modes 0 and 3 the scale is kg
                // × 10, so 65 kg becomes 650. In lb and st modes it reverses the callback's
                // mapping as (lb − 2.2) / 0.2, so 143.3 lb would give 705.5.
                postRunnable(Runnable {
                    val currentDisplayMode: Int = FormatConfig.displayMode
                    if (currentDisplayMode != 1 && currentDisplayMode != 2) {
                        if (currentDisplayMode == 0 || currentDisplayMode == 3) {
                            findViewById<BooheeRuler>(R.id.bhRuler).setCurrentScale(weightGoal * 10)
                        }
                    } else {
                        findViewById<BooheeRuler>(R.id.bhRuler).setCurrentScale(
                            (SWeightUnitTransform.roundLbToDivision(
                                weightGoal,
                                SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100
                            ) - 2.2f) / 0.2f
                        )
                    }
                    // Only the exact string "0" counts as no stored BMI. In that case the BMI is
                    // computed from the goal weight and the height and rounded to one decimal. Any
                    // other string is shown as it is.
                    if (target.bmi == "0") {
                        findViewById<KgNumberLayout>(R.id.knl)
                            .bmiValueText.setText(
                                java.lang.String.valueOf(
                                    Math.round(
                                        CouStru.CountGetbmi(
                                            weightGoal,
                                            selectUserInfo.getHeight().toFloat()
                                        ) * 10.0f
                                    ) / 10.0f
                                )
                            )
                    } else {
                        findViewById<KgNumberLayout>(R.id.knl)
                            .bmiValueText.setText(target.bmi)
                    }
                })
            }

            // Fat goal. The scale runs from 40 to 750 in tenths, which is 4.0 % to 75.0 %, and an
            // unset goal defaults to 32 %, which is scale 320.
            2 -> {
                findViewById<KgNumberLayout>(R.id.knl).setUnitText("%")
                findViewById<KgNumberLayout>(R.id.knl).initViews(this)
                findViewById<BooheeRuler>(R.id.bhRuler).setUnit(0)
                findViewById<BooheeRuler>(R.id.bhRuler).setCount(10)
                findViewById<BooheeRuler>(R.id.bhRuler).setMinScale(40)
                findViewById<BooheeRuler>(R.id.bhRuler).setMaxScale(750)
                findViewById<BooheeRuler>(R.id.bhRuler).initRuler(this)

                findViewById<KgNumberLayout>(R.id.knl).bindRuler(
                    findViewById<BooheeRuler>(R.id.bhRuler)
                )
                var fatGoal: Float = target.fat.toFloat()
                if (fatGoal == 0.0f) {
                    fatGoal = 32.0f
                }
                // applyMode skips FAT, so for fat goals the range view is never filled or made
                // visible.
                applyMode(CountMetricalData.Mode.FAT, fatGoal)
                postRunnable(Runnable {
                    ((findViewById<View?>(R.id.bhRuler) as BooheeRuler).setCurrentScale(
                        (fatGoal * 10)
                    ))
                }, 10)
            }

            // BMI goal. The scale runs from 100 to 800, which is BMI 10.0 to 80.0, and an unset
            // goal defaults to 22, which is scale 220.
            3 -> {
                findViewById<KgNumberLayout>(R.id.knl).setUnitText("xx")
                findViewById<KgNumberLayout>(R.id.knl).initViews(this)
                findViewById<BooheeRuler>(R.id.bhRuler).setUnit(0)
                findViewById<BooheeRuler>(R.id.bhRuler).setCount(10)
                findViewById<BooheeRuler>(R.id.bhRuler).setMinScale(100)
                findViewById<BooheeRuler>(R.id.bhRuler).setMaxScale(800)
                findViewById<BooheeRuler>(R.id.bhRuler).initRuler(this)
                findViewById<KgNumberLayout>(R.id.knl).bindRuler(
                    findViewById<BooheeRuler>(R.id.bhRuler)
                )
                var bmiGoal: Float = target.bmi.toFloat()
                if (bmiGoal == 0.0f) {
                    bmiGoal = 22.0f
                }
                postRunnable(Runnable {
                    ((findViewById<View?>(R.id.bhRuler) as BooheeRuler).setCurrentScale(
                        (bmiGoal * 10)
                    ))
                    // With no stored weight, the kg figure is computed from the BMI and the
                    // height. For example, BMI 22 at 170 cm gives 63.6. A stored weight is
                    // formatted from its saved string instead.
                    if (target.weight == "0") {
                        val heightMeters: Float = selectUserInfo.getHeight().toFloat() / 100.0f
                        findViewById<KgNumberLayout>(R.id.knl)
                            .weightKgText.setText(
                                WeightFormat.formatWeightDefault(
                                    Math.round(
                                        bmiGoal * heightMeters * heightMeters * 10.0f
                                    ) / 10.0f
                                )
                            )
                    } else {
                        findViewById<KgNumberLayout>(R.id.knl)
                            .weightKgText.setText(
                                WeightFormat.formatWeightString(
                                    target.weight
                                )
                            )
                    }
                }, 10)
                // Called after the runnable is posted, so it runs before the runnable itself; the
                // range view is filled before the ruler is moved.
                applyMode(CountMetricalData.Mode.BMI, bmiGoal)
            }

            else -> {}
        }
        updateHeader()
    }

    /**
     * Sets the title for the goal type and the save button text. It tints the ruler cursor and
     * scale text with the primary colour resource, and gives the save button a rounded-rectangle
     * background in that colour with 25 as the corner argument.
     */
    fun updateHeader() {
        when (targetType) {
            1 -> findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.device_setting_weight))
            2 -> findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.device_setting_fat))
            3 -> findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.device_setting_bmi))
        }
        findViewById<TextView>(R.id.tv_save).setText(getResourceText(R.string.save))
        val drawable: Drawable = getResources().getDrawable(R.drawable.movinglife_ruler_cursor)
        val constantColor: Int = getResourceDimension(R.color.movinglife_color_bg_primary)
        drawable.setTint(constantColor)
        findViewById<BooheeRuler>(R.id.bhRuler).setCursorDrawable(drawable)
        findViewById<KgNumberLayout>(R.id.knl).setmScaleTextColor(constantColor)
        findViewById<TextView>(R.id.tv_save).setBackground(
            DrawableFactory.createRoundRectDrawable(
                this,
                getResourceDimension(R.color.movinglife_color_bg_primary),
                25
            )
        )
    }

    /**
     * Shows the range view only for users aged 10 or older, and never for FAT. It stores the mode,
     * computes the range through updateRangeStatus and then passes the range's values. Because
     * updateRangeStatus assigns range for WEIGHT and BMI, the non-null assertion depends on that
     * call coming first.
     */
    private fun applyMode(mode: CountMetricalData.Mode, f: Float) {
        if (UserHelper.getAge(selectUserInfo.getBirthday()) >= 10 && mode != CountMetricalData.Mode.FAT) {
            this.mode = mode
            updateRangeStatus(f)
            findViewById<RangeView>(R.id.rangeView).setData(mode, f, range!!.getRangeValues())
            findViewById<RangeView>(R.id.rangeView).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Builds an analysis user from the profile's age, activity, height and sex (male when sex is
     * 1). WEIGHT values are rated with rangeForScaledBmi and BMI values with rangeForBmi. The
     * range's state is 1-based and indexes the mode's result statuses, so state 3 selects index 2.
     * A null range falls back to state 1.
     */
    private fun updateRangeStatus(f: Float) {
        val sWeightAnalysisUser: SWeightAnalysisUser = SWeightAnalysisUser()
        sWeightAnalysisUser.setAge(UserHelper.getAge(selectUserInfo.getBirthday()))
        sWeightAnalysisUser.setActivity(selectUserInfo.getActivity().toInt())
        sWeightAnalysisUser.setHeight(selectUserInfo.getHeight().toFloat())
        sWeightAnalysisUser.setMale(selectUserInfo.getSex() == 1)
        when (mode) {
            CountMetricalData.Mode.WEIGHT -> range = WeightAnalysisRanges.rangeForScaledBmi(sWeightAnalysisUser, f)
            CountMetricalData.Mode.BMI -> range = WeightAnalysisRanges.rangeForBmi(sWeightAnalysisUser, f)
            else -> {}
        }
        findViewById<RangeView>(R.id.rangeView).setResultStatus(
            mode.getResultStatuses().get((range?.getState() ?: 1) - 1)
        )
    }

    /**
     * Passes the new value together with the range values from the previous evaluation, then
     * recomputes the range and status for that value.
     */
    private fun refreshRangeView(f: Float) {
        if (range != null) {
            findViewById<RangeView>(R.id.rangeView).setData(mode, f, range!!.getRangeValues())
            updateRangeStatus(f)
        }
    }

    /**
     * A fat goal set for a child closes the screen without a dialog. Otherwise a confirmation
     * dialog is shown. Its onDialogShow callback closes this screen and opens plan editing, and
     * its onDialogDismiss callback only closes the screen.
     */
    fun confirmExit() {
        if (targetType == 2 && UserHelper.isChild()) {
            finish()
            return
        }
        val dialog: MessageDialog = MessageDialog(this)
        dialog.setIcon(2131755224)
        dialog.setMessage(getResourceText(R.string.social_setting_target_success))
        dialog.setPositiveText(getResourceText(R.string.save))
        dialog.setNegativeText(getResourceText(R.string.cancel))
        dialog.setOnButtonClickListener(object : DialogListener {
            override fun onDialogShow(baseDialog: Dialog) {
                baseDialog.dismiss()
                finish()
                ActivityNavigator.openPlanEdit(this@GoalActivity)
            }

            override fun onDialogDismiss(baseDialog: Dialog) {
                baseDialog.dismiss()
                finish()
            }
        })
        // Because the dialog is not cancelable, the back key and taps outside it do not close it.
        dialog.setCancelable(false)
        dialog.show()
    }

    companion object
}

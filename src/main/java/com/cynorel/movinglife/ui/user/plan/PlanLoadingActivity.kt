/*
 * Shows a three-second simulated loading screen, then saves the user's plan and pushes the targets
 * derived from it. init starts a CountDownTimer whose ticks move a progress bar and a percentage
 * label. onFinish forces 100%, may zero the fat values, and passes the plan to savePlan. On
 * success, PlanSaveCallback opens the next screen, calls setTarget, updates the device, posts a
 * BodyMetricsBundle event and finishes; on failure it shows a toast and finishes.
 */
package com.cynorel.movinglife.ui.user.plan

import android.os.CountDownTimer
import android.util.Log
import android.widget.LinearLayout
import app.user2.ResultCallback
import app.user2.UserManager
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.drarebex.user.db.model.SUserPlan
import com.xshq.spring.utils.CouStru
import app.devicedata2.BodyMetricsBundle
import eventbus.EventBusHelper
import kotlinx.android.synthetic.main.activity_loading.*
import app.util2.DensityUtils

class PlanLoadingActivity : BaseActivity() {

    /**
     * Assigned only in init, so init must have run before onDestroy cancels it.
     */
    private lateinit var countDownTimer: CountDownTimer
    fun initView() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_loading
    }

    /**
     * 显示标题
     */
    fun showTitle() {
        tv_loading.text =
            getResourceText(R.string.movinglife_plan_loading)
    }

    override fun init() {
        countDownTimer = LoadCountDownTimer()
        countDownTimer.start()
        showTitle()
    }

    /**
     * updateProgress
     */
    private fun updateProgress(progress: Int) {
        Log.e("TAG", "updateProgress: ${progress}")
        val layoutParams = tv_num.layoutParams as LinearLayout.LayoutParams
        // Slides the percentage label right by progress percent of 312 dp, converted to pixels;
        // for example, 50 gives 156 dp.
        layoutParams.leftMargin = DensityUtils.dp2px(this, 312f * progress / 100)
        tv_num.layoutParams = layoutParams
        progress_bar.progress = progress
        tv_num.text = "${progress}%"
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    inner class LoadCountDownTimer : CountDownTimer(3000, 100) {
        override fun onTick(millisUntilFinished: Long) {
            // Elapsed milliseconds divided by 30 maps 0 to 3000 ms onto 0 to 100; for example,
            // 1500 ms left gives 50. Ticks come every 100 ms, so the value rises in steps of about
            // 3 and may stop short of 100.
            val progress = (3000 - millisUntilFinished) / 30
            updateProgress(progress.toInt())
        }

        override fun onFinish() {
            // Sets 100 explicitly because the last tick may not have reached it.
            updateProgress(100)
            //  PlanEditActivity.isEdited为true  先设置成0
            if (PlanEditActivity.isEdited) {
                mainApplication.userPlan!!.fatStart = 0f
                mainApplication.userPlan!!.fatTarget = 0f
            }
            UserManager.getInstance().themeHelper
                .savePlan(mainApplication.userPlan, PlanSaveCallback(this@PlanLoadingActivity))
        }

    }

    /**
     * Keeps the activity so it can act on the result; on success, setTarget runs only after the
     * plan has been saved.
     */
    class PlanSaveCallback(private val activity: PlanLoadingActivity) : ResultCallback {
        override fun onFail(code: Int, message: String?) {
            activity.showToast("保存失败")
            activity.finish()
        }

        override fun onSuccess(data: Any?) {
            ActivityNavigator.openPlanOrEdit(activity)
            activity.setTarget()
            DeviceLocationUtils.updatePlanToDevice()
            EventBusHelper.getBus().post(BodyMetricsBundle())
            activity.finish()
        }
    }

    private fun setTarget() {
        val userInfo = UserManager.getInstance().networkApi.currentUser
        val plan: SUserPlan = mainApplication.userPlan!!
        val weightTarget = plan.weightTarget

        val bmi = CouStru.CountGetbmi(weightTarget, userInfo.height.toFloat())
        // Rounds to one decimal place: 22.46 becomes 224.6, then 225, then 22.5.
        val bmi2 = Math.round(bmi * 10f) / 10f
        val plan1 = mainApplication.userPlan!!
        val fatTarget = plan1.fatTarget
        val cfg = UserManager.getInstance().networkApi.getTargetCfg(userInfo)
        cfg.weight = weightTarget.toString()
        cfg.bmi = bmi2.toString()
        // A fat target of 0 counts as unset, so the config keeps whatever fat value getTargetCfg
        // returned.
        if (fatTarget != 0f) {
            cfg.fat = fatTarget.toString()
        }
        UserManager.getInstance().networkApi.saveTargetCfg(userInfo, cfg, PlanSetTargetCallback())
    }

    /**
     * Only logs the result; a failed target save is not shown to the user.
     */
    class PlanSetTargetCallback : ResultCallback {
        override fun onFail(code: Int, message: String?) {
            Log.e("TAG", "setTarget onFail: ${message}")
        }

        override fun onSuccess(data: Any?) {
            Log.e("TAG", "setTarget onSuccess: ")
        }

    }
}

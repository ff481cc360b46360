/*
 * Shows the current user's pregnancy mode as a switch and saves changes through
 * DeviceSettingManager. init caches the user, then freshResource sets the labels and switch track
 * and loads the stored SGravidModeCfg into the shared gravidModeCfg field and the switch. A tap
 * writes the flipped value into that config, saves it and passes the outcome to
 * GravidModeCallback. The callback sets the switch and posts GravidModeHolder on success, or
 * restores the switch on failure.
 */
package com.cynorel.movinglife.ui.device

import android.util.Log
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.setting.cfg.SGravidModeCfg
import com.drarebex.user.db.model.SUserInfo
import app.device.api.CompletionCallback
import app.devicedata2.GravidModeHolder
import app.devicedata2.UserProfileCache
import eventbus.EventBusHelper
import kotlinx.android.synthetic.main.activity_pregnancy_mode.*
import app.device.setting.DeviceSettingManager
import app.user2.UserManager

/**
 * 孕期模式页面
 */

class PregnancyModeActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_pregnancy_mode
    private lateinit var loginUserInfo: SUserInfo
    private lateinit var gravidModeCfg: SGravidModeCfg
    override fun init() {
        // This must be set before freshResource, because loadGravidMode reads its userId.
        loginUserInfo = UserManager.getInstance().userCacheHelper.currentUser
        freshResource()
        // 点击切换孕期模式
        ll_pregnancy_mode.setOnClickListener {
            showDialog()
            Log.e("TAG", "setOnClickListener: ${switch_hide_device_info.isChecked}", )
            // The switch is not toggled here. The new state is the opposite of what it shows, and
            // the callback sets the switch once the save answers.
            val isChecked = switch_hide_device_info.isChecked.not()
            gravidModeCfg.isGravidMode = isChecked
            DeviceSettingManager.getInstance().saveGravidMode(loginUserInfo.userId, gravidModeCfg, GravidModeCallback(this, isChecked))
        }
    }

    fun freshResource(updateResourceEvent: UserProfileCache = UserProfileCache()) {
        tv_pregnancy_mode_title.text = getResourceText(R.string.pregnancy_mode_title)
        tv_pregnancy_mode.text = getResourceText(R.string.pregnancy_mode)
        tv_pregnancy_mode_volume.text = getResourceText(R.string.pregnancy_mode_title)

        val build = DrawableFactory.createCheckableDrawable(
            this,
            getResourceDimension(R.dimen.big_button_radius),
            resources.getColor(R.color.colorAccent),
            25
        )
        // 开关轨道背景
        switch_hide_device_info.trackDrawable = build
        loadGravidMode()
    }

    private fun loadGravidMode() {
        // The config is kept in a field because the click handler changes and saves this same
        // object, and the callback reads it to choose its toast.
        val gravidModeCfg = DeviceSettingManager.getInstance().getGravidModeCfg(loginUserInfo.userId)
        this.gravidModeCfg = gravidModeCfg
        switch_hide_device_info.isChecked = gravidModeCfg.isGravidMode
    }

    class GravidModeCallback(private val activity: PregnancyModeActivity, private val isChecked: Boolean) : CompletionCallback {
        override fun onSuccess() {
            activity.dismissDialog()
            // This reads the value the click wrote, so turning the mode on shows set_preg_success
            // and turning it off shows set_as_normal_success.
            val showToast = if (activity.gravidModeCfg.isGravidMode) R.string.set_preg_success else R.string.set_as_normal_success
            activity.showToast(activity.getResourceText(showToast))
            // Switch updates go through runOnUiThread, so they run on the main thread whichever
            // thread invokes the callback.
            activity.runOnUiThread {
                activity.switch_hide_device_info.isChecked = isChecked
            }
            // 发送孕期模式变化通知
            EventBusHelper.getInstance()
                .post(GravidModeHolder())
        }

        override fun onFail(code: Int, message: String?) {
            activity.dismissDialog()
            activity.runOnUiThread {
                // !isChecked is the state the switch showed before the tap.
                activity.switch_hide_device_info.isChecked = !isChecked
            }
        }
    }


}

/*
 * Lets the user choose a weight unit, a length unit and whether units sync automatically, then
 * saves that choice through the network API. init puts a check icon on the radio buttons, loads
 * the user's unit configuration into the buttons and the switch, and wires the Done button;
 * initViews then sets the texts and colors. On a successful save, the same cfg object is copied
 * into FormatConfig, the screen closes (or opens the user profile for a sub-user), and a
 * ScaleSettingsBundle event is posted. The activity stays registered with EventBus for its whole
 * lifetime and closes itself when a BodyFatRecord2 or BodyAgeBundle event arrives.
 */
package com.cynorel.movinglife.ui.user

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.user.settting.cfg.SUserUnitCfg
import app.devicedata2.BodyAgeBundle
import app.devicedata2.BodyFatRecord2
import app.devicedata2.ScaleSettingsBundle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user2.ResultCallback
import app.user2.UserManager
import app.util2.CameraFileHelper
import app.util2.DensityUtils
import app.util2.FormatConfig

class UnitActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_unit
    /**
     * Runs at the end of init and only sets labels, colors and backgrounds, so it does not change
     * any checked state.
     */
    fun initViews() {
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.unit_menu))
        findViewById<TextView>(R.id.tvMoving).setText(getResourceText(R.string.moving_unit))
        findViewById<RadioButton>(R.id.rbKg).setText(getResourceText(R.string.kg))
        findViewById<RadioButton>(R.id.rbLb).setText(getResourceText(R.string.lb))
        findViewById<RadioButton>(R.id.rbStLb).setText(getResourceText(R.string.st_lb))
        findViewById<TextView>(R.id.tvMoving2).setText(getResourceText(R.string.help_text1))
        findViewById<RadioButton>(R.id.rbCm).setText(getResourceText(R.string.cm))
        findViewById<RadioButton>(R.id.rbInch).setText(getResourceText(R.string.inch))
        findViewById<TextView>(R.id.tvDone).setText(getResourceText(R.string.save))
        findViewById<TextView>(R.id.tvAuto).setText(getResourceText(R.string.auto_synchronization))
        // The same value, 25, is passed here and to the Done button's background below, so both
        // drawables are built alike.
        var switchDrawable = DrawableFactory.createCheckableDrawable(
            this,
            getResourceDimension(R.color.cat_blue),
            getResources().getColor(R.color.main_background),
            25
        )
        findViewById<Switch>(R.id.switchAuto).setTrackDrawable(switchDrawable)
        findViewById<TextView>(R.id.tvMoving).setTextColor(getResourceDimension(R.color.cat_blue))
        findViewById<TextView>(R.id.tvMoving2).setTextColor(getResourceDimension(R.color.cat_blue))
        var bgDrawable = DrawableFactory.createRoundRectDrawable(
            this,
            getResourceDimension(R.color.cat_blue),
            25
        )
        findViewById<TextView>(R.id.tvDone).setBackground(bgDrawable)

    }

    override fun init() {
        // Both values are 15, so each check icon is a 15 by 15 dp square, converted to pixels for
        // the screen density.
        var currentLocationDrawableLeft = 15
        var currentLocationDrawableRight = 15

        var iconWidth = DensityUtils.dpToPx(this, currentLocationDrawableLeft.toFloat())
        var iconHeight = DensityUtils.dpToPx(this, currentLocationDrawableRight.toFloat())

        // setCompoundDrawablesRelative draws a drawable with the bounds it already has, so the
        // icon goes through withBounds with 0, 0 and the icon size first; it sits in the end
        // position.
        findViewById<RadioButton>(R.id.rbKg).setCompoundDrawablesRelative(
            null, null, CameraFileHelper.withBounds(
                getResources().getDrawable(R.drawable.ic_unit_check),
                0,
                0,
                iconWidth,
                iconHeight
            ), null
        )
        findViewById<RadioButton>(R.id.rbLb).setCompoundDrawablesRelative(
            null, null, CameraFileHelper.withBounds(
                getResources().getDrawable(R.drawable.ic_unit_check),
                0,
                0,
                iconWidth,
                iconHeight
            ), null
        )
        // rbExtraUnit gets the icon too, but the Done handler never reads this button; if it is
        // checked, the weight unit falls to the else branch and is saved as 0.
        findViewById<RadioButton>(R.id.rbExtraUnit).setCompoundDrawablesRelative(
            null, null, CameraFileHelper.withBounds(
                getResources().getDrawable(R.drawable.ic_unit_check),
                0,
                0,
                iconWidth,
                iconHeight
            ), null
        )
        findViewById<RadioButton>(R.id.rbStLb).setCompoundDrawablesRelative(
            null, null, CameraFileHelper.withBounds(
                getResources().getDrawable(R.drawable.ic_unit_check),
                0,
                0,
                iconWidth,
                iconHeight
            ), null
        )
        findViewById<RadioButton>(R.id.rbCm).setCompoundDrawablesRelative(
            null, null, CameraFileHelper.withBounds(
                getResources().getDrawable(R.drawable.ic_unit_check),
                0,
                0,
                iconWidth,
                iconHeight
            ), null
        )
        findViewById<RadioButton>(R.id.rbInch).setCompoundDrawablesRelative(
            null, null, CameraFileHelper.withBounds(
                getResources().getDrawable(R.drawable.ic_unit_check),
                0,
                0,
                iconWidth,
                iconHeight
            ), null
        )


        var userInfo = UserManager.getInstance().getNetworkApi().getCurrentUser()
        // Sub-users do not see the auto-sync row, but the switch keeps the loaded value and is
        // still saved on Done.
        if (getMainApplication().isSubUser) {
            findViewById<LinearLayout>(R.id.layout_unit_auto).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.layout_unit_auto).setVisibility(View.VISIBLE)
        }
        // cfg is filled into the views here, overwritten in place by the Done handler, and read
        // again in the success callback.
        val cfg = UserManager.getInstance().getNetworkApi().getUnitCfg(userInfo)

        // Set weight unit selection
        when (cfg.weightUnit) {
            0 -> findViewById<RadioButton>(R.id.rbKg).setChecked(
                true
            )

            1 -> findViewById<RadioButton>(R.id.rbLb).setChecked(
                true
            )

            2 -> findViewById<RadioButton>(R.id.rbStLb).setChecked(
                true
            )
        }

        // Set length unit selection
        when (cfg.lengthUnit) {
            0 -> findViewById<RadioButton>(R.id.rbCm).setChecked(
                true
            )

            1 -> findViewById<RadioButton>(R.id.rbInch).setChecked(
                true
            )
        }

        findViewById<Switch>(R.id.switchAuto).setChecked(cfg.isAutoSyncDeviceUnit)

        findViewById<TextView>(R.id.tvDone).setOnClickListener { view ->
            // Update weight unit
            cfg.weightUnit = when {
                findViewById<RadioButton>(R.id.rbLb).isChecked() -> 1
                findViewById<RadioButton>(R.id.rbStLb).isChecked() -> 2
                else -> 0
            }

            // Update length unit
            cfg.lengthUnit = when {
                // Only a checked rbCm gives 0; every other state, including none checked, saves 1.
                findViewById<RadioButton>(R.id.rbCm).isChecked() -> 0
                else -> 1
            }

            // Update auto sync setting
            cfg.isAutoSyncDeviceUnit = findViewById<Switch>(R.id.switchAuto).isChecked()

            // Save configuration
            showDialog()
            // cfg already holds the new values at this point, so on failure the edits remain in
            // memory and a second tap on Done sends them again.
            UserManager.getInstance().getNetworkApi().saveUnitCfg(
                userInfo,
                cfg,
                object : ResultCallback {
                    override fun onSuccess(result: Any?) {
                        dismissDialog()

                        // Update global format config
                        FormatConfig.displayMode = cfg.weightUnit
                        FormatConfig.unit = cfg.lengthUnit
                        FormatConfig.metricEnabled = cfg.isAutoSyncDeviceUnit

                        // A sub-user is sent to the user profile screen; any other user just
                        // closes this one.
                        if (getMainApplication().isSubUser) {
                            ActivityNavigator.openUserProfile(this@UnitActivity)
                        } else {
                            finish()
                        }
                        // Runs after the navigation in both branches, followed by a new
                        // ScaleSettingsBundle for subscribers.
                        DataSyncManager.logout()
                        EventBus.getDefault().post(ScaleSettingsBundle())
                    }

                    override fun onFail(errorCode: Int, message: String?) {
                        // The dialog is dismissed before the toast, and FormatConfig keeps its old
                        // values.
                        dismissDialog()
                        ErrorToaster.showErrorToast(this@UnitActivity, errorCode)
                    }
                }
            )
        }
        initViews()
    }

    /**
     * Both subscribers ignore the event's content and only close the screen; ThreadMode.MAIN
     * delivers them on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(userLoginEvent: BodyFatRecord2) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(userLoginEvent: BodyAgeBundle) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscribers above receive events
        // for the whole activity lifetime, even while it is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Shows the detail screen for one SDevice. init reads the device from the launching intent, fills
 * the name, MAC, id, add time, icon and titles, wires the click handlers, and then calls
 * supportSetting. supportSetting picks which firmware, network and mode-setting rows and dividers
 * to show from the device's capability flags and the login mode. The shared device field is
 * replaced by two EventBus subscribers, registered in onCreate and unregistered in onDestroy. Each
 * mode switch is flipped only after DeviceSettingManager reports success for the inverted value,
 * and only while the device is connected.
 */
package com.cynorel.movinglife.ui.device

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.bindcallback.BindCallback
import app.device.api.CompletionCallback
import app.device.api.DeviceManager
import app.device.setting.DeviceSettingManager
import app.devicedata2.BaseScaleCache
import app.devicedata2.BmrRecordBundle
import app.devicedata2.DeviceHolder
import app.devicedata2.DeviceRef
import app.dialog.DialogListener
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.user2.UserManager
import app.weight.WeightManager
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.ClipboardHelper
import com.cynorel.movinglife.ui.utils.DateUtils
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.ui.utils.UiConfigPrefs
import com.cynorel.movinglife.ui.utils.UserHelper
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.db.model.SDevice
import com.drarebex.device.model.constant.SDeviceCategory
import org.greenrobot.eventbus.ThreadMode

class DeviceInfoActivity : BaseActivity() {
    /**
     * Assigned first in init from the intent extra, and later replaced by whichever DeviceHolder
     * or DeviceRef event arrives. It is lateinit, so a read before any assignment throws.
     */
    private lateinit var device: SDevice

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceHolder) {
        device = event.device

        findViewById<TextView>(R.id.mTvDevPlace).text =
            DeviceLocationUtils.getDeviceVersionLabel(device)

        findViewById<CardView>(R.id.mCardViewDevHasNewFirmware).visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceRef) {
        device = event.device
        findViewById<TextView>(R.id.mTvDevName).text =
            if (TextUtils.isEmpty(device.customName)) device.name else device.customName
    }

    override fun init() {
        // The launching intent must carry a parcelable under "device_flag"; the !! throws if it is
        // absent.
        device = intent.getParcelableExtra("device_flag")!!
        val primaryColor = getResourceDimension(R.color.primary_color)
        findViewById<TextView>(R.id.mTvCopyMac).setTextColor(primaryColor)
        findViewById<TextView>(R.id.mTvCopyId).setTextColor(primaryColor)
        // Rounded background in the primary colour, with radius argument 25, for the
        // change-category button.
        val drawable = DrawableFactory.createRoundRectDrawable(this, primaryColor, 25)
        findViewById<TextView>(R.id.mTvDevChangeCategory).background = drawable

        // A single tinted icon instance is set on both copy buttons.
        val iconTin =
            DrawableFactory.tint(this.resources.getDrawable(R.mipmap.ic_copy), primaryColor)
        findViewById<ImageView>(R.id.mIvCopyMac).setImageDrawable(iconTin)
        findViewById<ImageView>(R.id.mIvCopyId).setImageDrawable(iconTin)

        // An empty or null customName falls back to name, so a device with no custom name shows
        // its default name.
        findViewById<TextView>(R.id.mTvDevName).text =
            if (TextUtils.isEmpty(device.customName)) device.name else device.customName
        findViewById<TextView>(R.id.mTvDevMac).text = device.mac
        findViewById<TextView>(R.id.tvId).text = device.id
        findViewById<TextView>(R.id.tvAddTime).text =
            DateUtils.formatDate(device.createTime * 1000L)
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.device_info_title)).setRightTitle(getResourceText(R.string.Delete))
        findViewById<TextView>(R.id.mTvDevChangeCategory).text = getResourceText(R.string.ChangeCategory)
        findViewById<TextView>(R.id.mTvDevNameTitle).text = getResourceText(R.string.DeviceName)
        findViewById<TextView>(R.id.mTvDevInfoTitle).text = getResourceText(R.string.DeviceInfo)
        findViewById<TextView>(R.id.mTvDevPlaceTitle).text = getResourceText(R.string.Device_location)
        findViewById<TextView>(R.id.mTvDevMacTitle).text = getResourceText(R.string.MAC)
        findViewById<TextView>(R.id.mTvDevNetTitle).text = getResourceText(R.string.deviceNetwork)
        findViewById<TextView>(R.id.mTvDevAddTimeTitle).text = getResourceText(R.string.AddDate)
        findViewById<TextView>(R.id.mTvDevUnitTitle).text = getResourceText(R.string.Manual_transmission_of_body_fat_data)
        findViewById<TextView>(R.id.mTvDevUnitDesc).text = getResourceText(R.string.only_weight_data_synced)
        findViewById<TextView>(R.id.mTvDevWidgetTitle).text = getResourceText(R.string.demo_item_widget_enable)
        findViewById<TextView>(R.id.mTvDevWidgetDesc).text = getResourceText(R.string.widget_mode_desc)
        findViewById<TextView>(R.id.mTvDevPregTitle).text = getResourceText(R.string.Pregnancy_mode)
        findViewById<TextView>(R.id.mTvDevPregDesc).text = getResourceText(R.string.pregnani_txt)
        findViewById<TextView>(R.id.mTvDevFirmwareTitle).text = getResourceText(R.string.Firmware_version)

        // The icon depends only on isTape. Any device that is not a tape gets the scale icon.
        if (device.isTape) {
            findViewById<ImageView>(R.id.mIvDevIcon).setImageResource(R.mipmap.ic_dev_tape_mode)
        } else {
            findViewById<ImageView>(R.id.mIvDevIcon).setImageResource(R.mipmap.ic_dev_scale_mode)
        }

        // Handlers are wired before supportSetting runs, so supportSetting may later hide the
        // network row; a hidden row cannot be tapped.
        setTitleRightClickListener { view -> onDeleteDeviceClick(view) }
        findViewById<LinearLayout>(R.id.mLlCopyMac).setOnClickListener { view -> onCopyMacClick(view) }
        findViewById<LinearLayout>(R.id.mLlCopyId).setOnClickListener { view -> onCopyIdClick(view) }
        findViewById<TextView>(R.id.mTvDevChangeCategory).setOnClickListener { view -> onChangeCategoryClick(view) }
        findViewById<LinearLayout>(R.id.mLlDevNetwork_switch).setOnClickListener { view -> onNetworkSettingClick(view) }
        findViewById<LinearLayout>(R.id.mLlDevName).setOnClickListener { view -> onVersionClick(view) }
        supportSetting()
    }

    /**
     * Decides the firmware row and the setting rows from capability flags. It counts the visible
     * setting rows so that a divider appears only between two visible rows, and the settings card
     * appears only when at least one row is visible.
     */
    private fun supportSetting() {
        val primaryColor = getResourceDimension(R.color.primary_color)
        val pregnantWare = device.isSupportPregnantMode
        val widgetWare = device.isSupportWidgetMode
        val weightingWare = false
        val wifiWare: Boolean = device.isSupportWifi

        Log.e(
            "TAG",
            "supportSetting: supportWifi:$wifiWare, supportWeightMode:$weightingWare, supportWidgetMode:$widgetWare, supportPregnantMode:$pregnantWare"
        )

        // An empty deviceVersion hides the whole firmware row, so neither the label nor a click
        // handler is set for it.
        if (TextUtils.isEmpty(device.deviceVersion)) {
            findViewById<LinearLayout>(R.id.mLlDev_firmware).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mTvDevPlace).text =
                DeviceLocationUtils.getDeviceVersionLabel(device)

            // In alone-login mode, a Wi-Fi-capable device shows the version label but gets no
            // badge, no arrow and no click handler, so the upgrade screen is not reachable from
            // here.
            if (UserManager.getInstance().isAloneLogin && wifiWare) {
                findViewById<CardView>(R.id.mCardViewDevHasNewFirmware).visibility = View.GONE
                findViewById<ImageView>(R.id.mIvDevFirmwareArrow).visibility = View.GONE
            } else {
                // The new-firmware badge follows hasNewVersion, and the row opens the upgrade
                // screen when tapped.
                findViewById<CardView>(R.id.mCardViewDevHasNewFirmware).visibility =
                    if (device.hasNewVersion()) View.VISIBLE else View.GONE
                findViewById<ImageView>(R.id.mIvDevFirmwareArrow).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mLlDev_firmware).setOnClickListener { view ->
                    onFirmwareClick(view)
                }
            }
        }

        // counts the visible setting rows so dividers and the settings card only show when needed
        var settingNumbers = 0
        // The network row needs both a Wi-Fi-capable device and a login that is not alone. It is
        // the first row that can add to settingNumbers.
        if (UserManager.getInstance().isAloneLogin || !wifiWare) {
            findViewById<LinearLayout>(R.id.mLlDevNetwork_switch).visibility = View.GONE
        } else {
            // An empty configuredWifi is shown as the None text; otherwise the network name is
            // shown.
            if (TextUtils.isEmpty(device.configuredWifi)) {
                findViewById<TextView>(R.id.mTvDevNetStatus).text =
                    getResourceText(R.string.None)
            } else {
                findViewById<TextView>(R.id.mTvDevNetStatus).text = device.configuredWifi
            }
            findViewById<LinearLayout>(R.id.mLlDevNetwork_switch).visibility = View.VISIBLE
            settingNumbers++
        }

        Log.e("TAG", "supportSetting: settingNumbers1:$settingNumbers")

        // The divider and the body-fat transmission row are always hidden, so that row never adds
        // to the count even though its switch is still set up below.
        findViewById<View>(R.id.view1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mLlDev_unit).visibility = View.GONE

        Log.e("TAG", "supportSetting: settingNumbers2:$settingNumbers")

        // A divider precedes the pregnancy row only when some row above it is visible. For
        // example, a visible network row (count 1) plus pregnancy support shows view3 and raises
        // the count to 2. Without Wi-Fi the count is 0, so no divider appears.
        findViewById<View>(R.id.view3).visibility = if (settingNumbers > 0 && pregnantWare) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.mLlDev_pregnant).visibility =
            if (pregnantWare) {
                settingNumbers++
                View.VISIBLE
            } else View.GONE

        Log.e("TAG", "supportSetting: settingNumbers3:$settingNumbers")

        // The widget row follows the same rule: view2 shows only if the network or pregnancy row
        // is already counted.
        findViewById<View>(R.id.view2).visibility = if (settingNumbers > 0 && widgetWare) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.mLlDev_widget).visibility =
            if (widgetWare) {
                settingNumbers++
                View.VISIBLE
            } else View.GONE

        Log.e("TAG", "supportSetting: settingNumbers4:$settingNumbers")
        // With zero visible rows, the whole settings card is hidden.
        findViewById<LinearLayout>(R.id.mLlDevFuncSetting).visibility =
            if (settingNumbers > 0) View.VISIBLE else View.GONE

        val checkedColor = this.resources.getColor(R.color.theme_Color)
        // A separate checkable drawable is built for each switch instead of sharing one instance.
        var drawableSwitch =
            DrawableFactory.createCheckableDrawable(this, primaryColor, checkedColor, 25)
        findViewById<Switch>(R.id.mSwDevUnit).trackDrawable = drawableSwitch
        drawableSwitch = DrawableFactory.createCheckableDrawable(this, primaryColor, checkedColor, 25)
        findViewById<Switch>(R.id.mSwDevWidget).trackDrawable = drawableSwitch
        drawableSwitch = DrawableFactory.createCheckableDrawable(this, primaryColor, checkedColor, 25)
        findViewById<Switch>(R.id.mSwDevPregnant).trackDrawable = drawableSwitch

        // Initial switch states come from DeviceSettingManager, keyed by device.id, and not from
        // fields on the device object.
        findViewById<Switch>(R.id.mSwDevUnit).isChecked =
            DeviceSettingManager.getInstance().isWeightModeEnabled(device.id)
        findViewById<Switch>(R.id.mSwDevWidget).isChecked =
            DeviceSettingManager.getInstance().isWidgetModeEnabled(device.id)
        findViewById<Switch>(R.id.mSwDevPregnant).isChecked =
            DeviceSettingManager.getInstance().isPregnantModeEnabled(device.id)

        // Taps are handled on the surrounding row layouts; the switches change state only through
        // the toggle helpers once a write succeeds.
        findViewById<LinearLayout>(R.id.mLlDevUnitSwitch).setOnClickListener { view ->
            onFirstSwitchClick(view)
        }
        findViewById<LinearLayout>(R.id.mLlDevWidgetSwitch).setOnClickListener { view ->
            onSecondSwitchClick(view)
        }
        findViewById<LinearLayout>(R.id.mLlDevPregnantSwitch).setOnClickListener { view ->
            onThirdSwitchClick(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dev_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the activity subscribed to DeviceHolder and DeviceRef events for its lifetime. The
        // unregister call in onDestroy releases the bus's reference to the activity.
        super.onCreate(savedInstanceState)
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    private fun onDeleteDeviceClick(view: View) {
        showDeleteDialog()
    }

    fun showDeleteDialog() {
        // Gives the nested anonymous callbacks a reference to the activity, because this inside
        // them refers to the callback object.
        val _this = this
        MessageDialog(_this)
            .setIcon(R.mipmap.ic_warn)
            .setMessage(getResourceText(R.string.DeleteDev_Sure))
            .setPositiveText(getResourceText(R.string.Confirm))
            .setNegativeText(getResourceText(R.string.Cancel))
            .setOnButtonClickListener(object : DialogListener {
                override fun onDialogShow(dialog: Dialog) {
                    // This callback carries the confirm path. It closes the prompt, shows progress
                    // through showDialog, and calls DeviceManager.bindDevice with the current
                    // device.
                    dialog.dismiss()
                    showDialog()
                    DeviceManager.getInstance().bindDevice(device, object : BindCallback {
                        override fun onFail(code: Int, error: String) {
                            // On failure, the progress is removed and a toast chosen by the error
                            // code is shown; the screen stays open.
                            dismissDialog()
                            ErrorToaster.showErrorToast(_this, code)
                        }

                        override fun onSuccess() {
                            // On success, the custom user info is reloaded and the current user's
                            // device list is checked.
                            UserHelper.loadCustomInfo(_this)
                            val user = UserManager.getInstance().networkApi.currentUser
                            val userDevices = DeviceManager.getInstance()
                                .getUserDevices(user.userId)
                            // A null or empty device list for the user cancels any pending
                            // download.
                            if (userDevices == null || userDevices.isEmpty()) {
                                DeviceManager.getInstance().cancelDownload()
                            }
                            val macName = device.id
                            // When the id is flagged in isGravidDevice, the gravid-mode display
                            // flag is stored again for the cached user, using isGravidDevice
                            // checked with that user's id.
                            if (DeviceSettingManager.getInstance().isGravidDevice(macName)) {
                                val info = UserManager.getInstance().userCacheHelper.currentUser
                                val deviceHasGravid = DeviceSettingManager.getInstance()
                                    .isGravidDevice(info.userId)
                                UiConfigPrefs.setGravidModeShow(info.userId, deviceHasGravid)
                            }
                            // Only a sync session whose note equals this device id is cleared;
                            // other sessions are left as they are.
                            if (_this.mainApplication.syncSession != null) {
                                val note = _this.mainApplication.syncSession!!.note
                                if (!TextUtils.isEmpty(note) && macName == note) {
                                    _this.mainApplication.syncSession = null
                                }
                            }
                            // Posts a BaseScaleCache event, deletes unclaimed weight records for
                            // this id, and then posts a BmrRecordBundle event.
                            EventBusHelper.getInstance().post(BaseScaleCache())
                            WeightManager.getInstance().uploadManager.deleteUnclaimByBatch(macName)
                            EventBusHelper.getInstance().post(BmrRecordBundle())
                            // Progress is dismissed before finish, so the screen closes only after
                            // all of the cleanup above has run.
                            dismissDialog()
                            _this.finish()
                        }
                    })
                }

                override fun onDialogDismiss(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .show()
    }

    private fun onChangeCategoryClick(view: View) {
        // Sets the app category to the device's own kind: a scale selects SCALE, and anything else
        // selects TAPE. It then requests a device sync and opens the home screen.
        this.mainApplication.deviceCategory =
            if (device.isScale) SDeviceCategory.SCALE else SDeviceCategory.TAPE
        this.mainApplication.requestDeviceSync()
        ActivityNavigator.openHome(this)
    }

    private fun onNetworkSettingClick(view: View) {
        ActivityNavigator.openConfigureWifi(this, device)
    }

    private fun onVersionClick(view: View) {
        // Bound to the name row in init; opens the device-name screen for the current device.
        ActivityNavigator.openDeviceName(this, device)
    }

    private fun onFirmwareClick(view: View) {
        ActivityNavigator.openDeviceUpgrade(this, device)
    }

    private fun onFirstSwitchClick(view: View) {
        // Requires the CONNECTED state; any other state only shows a toast. It sends the inverse
        // of the switch's current state, so an unchecked switch sends true. The switch flips on
        // the UI thread only after success, so a failed write leaves it as it was.
        val state = DeviceManager.getInstance().getConnectState(device)
        if (state != SDeviceConnectState.CONNECTED) {
            showToast(getResourceText(R.string.Device_Disconnected))
        } else {
            showDialog()
            DeviceSettingManager.getInstance().setWeightMode(
                device.id,
                !findViewById<Switch>(R.id.mSwDevUnit).isChecked,
                object : CompletionCallback {
                    override fun onSuccess() {
                        dismissDialog()
                        // Progress is dismissed first, and then the flip is posted, because the
                        // callback thread is not guaranteed to be the UI thread.
                        runOnUiThread { toggleFirstSwitch() }
                    }

                    override fun onFail(errorCode: Int, errorMsg: String) {
                        dismissDialog()
                    }
                })
        }
    }

    private fun onSecondSwitchClick(view: View) {
        // Follows the same connected check and invert-then-flip pattern as the first switch, for
        // widget mode.
        val state = DeviceManager.getInstance().getConnectState(device)
        if (state != SDeviceConnectState.CONNECTED) {
            showToast(getResourceText(R.string.Device_Disconnected))
        } else {
            showDialog()
            DeviceSettingManager.getInstance().setWidgetMode(
                device.id,
                !findViewById<Switch>(R.id.mSwDevWidget).isChecked,
                object : CompletionCallback {
                    override fun onSuccess() {
                        // Here the flip is queued before the progress is dismissed.
                        runOnUiThread { toggleSecondSwitch() }
                        dismissDialog()
                    }

                    override fun onFail(errorCode: Int, errorMsg: String) {
                        dismissDialog()
                    }
                })
        }
    }

    private fun onThirdSwitchClick(view: View) {
        // Follows the same pattern again, for pregnancy mode.
        val state = DeviceManager.getInstance().getConnectState(device)
        if (state != SDeviceConnectState.CONNECTED) {
            showToast(getResourceText(R.string.Device_Disconnected))
        } else {
            showDialog()
            DeviceSettingManager.getInstance().setPregnantMode(
                device.id,
                !findViewById<Switch>(R.id.mSwDevPregnant).isChecked,
                object : CompletionCallback {
                    override fun onSuccess() {
                        runOnUiThread { toggleThirdSwitch() }
                        dismissDialog()
                    }

                    override fun onFail(errorCode: Int, errorMsg: String) {
                        dismissDialog()
                    }
                })
        }
    }

    private fun onCopyMacClick(view: View) {
        // Copies the text shown in the MAC view, which is device.mac as set in init, and echoes it
        // in a toast.
        val mac = findViewById<TextView>(R.id.mTvDevMac).text.toString()
        ClipboardHelper.getInstance(this).copyToClipboard(mac)
        showToast(mac)
    }

    private fun onCopyIdClick(view: View) {
        // Copies the id text as displayed, not the possibly newer device.id, and echoes it in a
        // toast.
        val id = findViewById<TextView>(R.id.tvId).text.toString()
        ClipboardHelper.getInstance(this).copyToClipboard(id)
        showToast(id)
    }

    private fun toggleFirstSwitch() {
        // Inverts the current state instead of applying the requested value. It matches the
        // request only if the switch has not changed between the request and its success.
        findViewById<Switch>(R.id.mSwDevUnit).isChecked =
            !findViewById<Switch>(R.id.mSwDevUnit).isChecked
    }

    private fun toggleSecondSwitch() {
        // Inverts the widget switch after a successful write; this is the counterpart to
        // onSecondSwitchClick.
        findViewById<Switch>(R.id.mSwDevWidget).isChecked =
            !findViewById<Switch>(R.id.mSwDevWidget).isChecked
    }

    private fun toggleThirdSwitch() {
        // Inverts the pregnancy switch after a successful write; this is the counterpart to
        // onThirdSwitchClick.
        findViewById<Switch>(R.id.mSwDevPregnant).isChecked =
            !findViewById<Switch>(R.id.mSwDevPregnant).isChecked
    }

    companion object

}

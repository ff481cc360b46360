/*
 * Walks the user through a chain of readiness checks before device binding can start. First it
 * checks Bluetooth and location permission, then the location service where
 * DeviceLocationUtils.isBelowAndroid12 is true, then the network unless the current user has
 * aloneLogin set. Each CheckConfigItemView's startCheck callback starts the next step: bluetooth →
 * checkLocationOrNet → doCheckLocation or checkLocationItem → doCheckNet → enableConfirmButton. A
 * failed condition gets a MessageDialog for the matching system setting, handed to that item
 * through setListener. resetAll clears every item, disables the confirm button and restarts the
 * chain.
 */
package com.cynorel.movinglife.ui.device

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.BluetoothUtils
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.NetWorkUtils
import com.cynorel.movinglife.view.CheckConfigItemView
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.device.model.constant.SDeviceCategory
import com.drarebex.user.db.model.SUserInfo
import app.dialog.DialogListener
import app.user2.UserManager

/**
 * 这个页面检查 3 种情况
 * 1： 手机蓝牙关闭或没有位置权限
 * 2： 手机位置服务关闭
 * 3： 网络不可用
 */
class ConfigActivity : BaseActivity() {

    /**
     * Read from the "device_category_flag" extra in init and passed on unchanged to openBindDevice
     * when the confirm button is pressed.
     */
    private lateinit var deviceCategory: SDeviceCategory
    /**
     * Current user from the setting manager; its aloneLogin flag hides the network item in init
     * and, in checkLocationItem, lets the chain enable the confirm button without a network check.
     */
    private lateinit var selectUserInfo: SUserInfo

    override fun getLayoutId(): Int = R.layout.app_activity_device_config

    /**
     * Only sets display texts; which items are visible has already been decided in init before
     * this runs.
     */
    fun initViews() {
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.app_scanner_titleBar))
        findViewById<TextView>(R.id.tvConfirm).text = getResourceText(R.string.app_button_scanner_restart)

        val checkItem1 = findViewById<CheckConfigItemView>(R.id.itemView_device_bluetooth)
        checkItem1.setTvName(getResourceText(R.string.app_item_title_bluetooth))

        val checkItem2 = findViewById<CheckConfigItemView>(R.id.itemView_device_location)
        checkItem2.setTvName(getResourceText(R.string.app_item_title_location))

        val checkItem3 = findViewById<CheckConfigItemView>(R.id.itemView_device_network)
        checkItem3.setTvName(getResourceText(R.string.app_item_title_network))
    }

    override fun init() {
        // The cast throws if the extra is missing or is not an SDeviceCategory, so the starting
        // intent must carry this key with such a value.
        deviceCategory = intent.getSerializableExtra("device_category_flag") as SDeviceCategory

        //判断是否登录
        if (mainApplication.isLogin) {
            //已登录
            findViewById<TitleBar>(R.id.tb_title).setLeftIcon(null)
        }
        selectUserInfo = UserManager.getInstance().settingManager.currentUser
        // Hiding the network item here matches the chain: checkLocationItem goes straight to
        // enabling the button when aloneLogin is true, so this item is never started.
        if (selectUserInfo.aloneLogin) {
            findViewById<CheckConfigItemView>(R.id.itemView_device_network).visibility = View.GONE
        }
        // Same disabled colour and corner value 25 that resetAll applies.
        findViewById<TextView>(R.id.tvConfirm).background =
            DrawableFactory.createRoundRectDrawable(this, resources.getColor(R.color.app_bg_button_disable), 25)
        // finish runs before openBindDevice, so this screen is not kept behind the bind screen.
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { view: View? ->
            finish()
            ActivityNavigator.openBindDevice(this@ConfigActivity, deviceCategory)
        }
        this.setTitleRightClickListener { view: View? -> resetAll() }
        // Mirrors checkLocationOrNet: on Android 12 and later the location-service step is
        // skipped, so its item is hidden as well.
        if (!DeviceLocationUtils.isBelowAndroid12(this)) {
            findViewById<CheckConfigItemView>(R.id.itemView_device_location).visibility = View.GONE
        }
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a settings screen opened by one of the
        // dialogs, so the checks start over whenever all scan permissions are granted.
        DeviceLocationUtils.requestScanPermissions(this, object : OnPermissionCallback {
            override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                // Refusing the scan permissions leaves this screen: logged-in users are sent home,
                // others just close it.
                if (mainApplication.isLogin) {
                    ActivityNavigator.openHome(this@ConfigActivity)
                } else {
                    finish()
                }
            }

            override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                // A partial grant does nothing, so the items keep their state and the chain is not
                // started.
                if (all) {
                    // The broadcast action is the permission name string itself, with no extras.
                    val intent = Intent(Manifest.permission.ACCESS_COARSE_LOCATION)
                    sendBroadcast(intent)
                    resetAll()
                }
            }
        })
    }

    /**
     * For a logged-in user the home screen is opened before super closes this one.
     */
    override fun onBackPressed() {
        if (mainApplication.isLogin) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressed()
    }

    /**
     * First link of the chain; the bluetooth item's startCheck callback continues with
     * checkLocationOrNet.
     */
    private fun checkConfig() {
        //1. 蓝牙检测
        findViewById<CheckConfigItemView>(R.id.itemView_device_bluetooth)
            .startCheck { checkLocationOrNet(this@ConfigActivity) }

        // The dialog is built only when Bluetooth is off or location permission is missing, and is
        // given to the item through setListener rather than shown here.
        if (!DeviceLocationUtils.isBluetoothEnabled() || !DeviceLocationUtils.hasLocationPermission(
                this
            )
        ) {
            //这里表示 没有蓝牙开关 或者没有授权访问精准位置权限
            val messageDialog = MessageDialog(this)
                .setTitle(getResourceText(R.string.app_dialog_title_bluetooth))
                .setMessage(getResourceText(R.string.app_dialog_message_bluetooth))
                .setPositiveText(getResourceText(R.string.app_dialog_positiveText_bluetooth))
                .setNegativeText(getResourceText(R.string.app_dialog_message_bluetooth_no))
                .setOnButtonClickListener(object : DialogListener {
                    // Callback passed to setOnButtonClickListener: permission is handled before
                    // Bluetooth, and Bluetooth is enabled directly only when permission is already
                    // held.
                    override fun onDialogShow(dialog: Dialog) {
                        dialog.dismiss()
                        if (!DeviceLocationUtils.hasLocationPermission(this@ConfigActivity)) {
                            DeviceLocationUtils.requestLocationPermission(
                                this@ConfigActivity,
                                object : OnPermissionCallback {
                                    // A refused permission opens this app's details page in system
                                    // settings, started with FLAG_ACTIVITY_NEW_TASK.
                                    override fun onDenied(
                                        permissions: MutableList<String?>,
                                        never: Boolean
                                    ) {
                                        //权限被拒绝，进入应用详情设置页面
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        intent.data = Uri.fromParts(
                                            "package",
                                            packageName,
                                            null
                                        )
                                        startActivity(intent)
                                    }

                                    override fun onGranted(
                                        permissions: MutableList<String?>,
                                        all: Boolean
                                    ) {
                                        // With full permission, Bluetooth is turned on if still
                                        // off; otherwise both conditions now hold and resetAll
                                        // restarts the chain.
                                        if (all) {
                                            if (!DeviceLocationUtils.isBluetoothEnabled()) {
                                                BluetoothUtils.enableBluetooth(this@ConfigActivity)
                                            } else {
                                                resetAll()
                                            }
                                        }
                                    }
                                })
                        } else {
                            // Permission is already held here, so Bluetooth being off is what
                            // failed the check.
                            BluetoothUtils.enableBluetooth(this@ConfigActivity)
                        }
                    }

                    override fun onDialogDismiss(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
            findViewById<CheckConfigItemView>(R.id.itemView_device_bluetooth)
                .setListener(messageDialog)
        }
    }

    /**
     * Reached only through checkLocationOrNet when isBelowAndroid12 is true; its startCheck
     * callback continues with checkLocationItem.
     */
    private fun doCheckLocation() {

        // The step runs only when findViewById finds the location item in the inflated layout.
        if (findViewById<CheckConfigItemView>(R.id.itemView_device_location) != null) {
            //2.位置服务检测
            findViewById<CheckConfigItemView>(R.id.itemView_device_location).startCheck {
                checkLocationItem(this)
            }
            //表示位置服务开关没有打开
            if (!this.isLocationEnabled()) {
                // Built only when neither the GPS nor the network provider is on.
                val messageDialog = MessageDialog(this@ConfigActivity)
                    .setTitle(getResourceText(R.string.app_dialog_title_location))
                    .setMessage(getResourceText(R.string.app_dialog_message_bluetooth))
                    .setPositiveText(getResourceText(R.string.app_dialog_positiveText_bluetooth))
                    .setNegativeText(getResourceText(R.string.app_dialog_message_bluetooth_no))
                    .setOnButtonClickListener(object : DialogListener {
                        override fun onDialogShow(dialog: Dialog) {
                            dialog.dismiss()
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            // Opens the system location settings with request code 20.
                            startActivityForResult(intent, 20)
                        }

                        override fun onDialogDismiss(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                findViewById<CheckConfigItemView>(R.id.itemView_device_location).setListener(
                    messageDialog
                )
            }
        }
    }

    /**
     * Last check of the chain; the network item's startCheck callback enables the confirm button.
     */
    private fun doCheckNet() {
        if (findViewById<CheckConfigItemView>(R.id.itemView_device_network) != null) {
            //3.网络检测
            findViewById<CheckConfigItemView>(R.id.itemView_device_network).startCheck {
                enableConfirmButton(
                    this
                )
            }
        }
        // As in the other steps, the dialog is passed to the item rather than shown directly; its
        // action opens the wireless settings screen.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            //弹出dialog
            val messageDialog = MessageDialog(this@ConfigActivity)
                .setTitle(getResourceText(R.string.app_dialog_title_network))
                .setMessage(getResourceText(R.string.app_dialog_message_bluetooth))
                .setPositiveText(getResourceText(R.string.app_dialog_positiveText_bluetooth))
                .setNegativeText(getResourceText(R.string.app_dialog_message_bluetooth_no))
                .setOnButtonClickListener(object : DialogListener {
                    override fun onDialogShow(dialog: Dialog) {
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        startActivity(intent)
                    }

                    override fun onDialogDismiss(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
            findViewById<CheckConfigItemView>(R.id.itemView_device_network).setListener(
                messageDialog
            )
        }
    }

    /**
     * Returns true when at least one provider is on. For example, GPS off and network on gives
     * true; only both off counts as the service being disabled.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = this.getSystemService(LOCATION_SERVICE) as LocationManager
        val networkLocationEnabled: Boolean
        val gpsLocationEnabled: Boolean
        gpsLocationEnabled =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        networkLocationEnabled =
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsLocationEnabled || networkLocationEnabled
    }

    /**
     * Resets all three items, including any hidden in init, and disables the confirm button before
     * checkConfig starts the chain again.
     */
    private fun resetAll() {
        findViewById<CheckConfigItemView>(R.id.itemView_device_bluetooth).reset()
        findViewById<CheckConfigItemView>(R.id.itemView_device_location).reset()
        findViewById<CheckConfigItemView>(R.id.itemView_device_network).reset()
        findViewById<TextView>(R.id.tvConfirm).isEnabled = false
        findViewById<TextView>(R.id.tvConfirm).background = DrawableFactory.createRoundRectDrawable(
            this, resources.getColor(R.color.app_bg_button_disable), 25
        )
        checkConfig()
    }

    companion object {

        /**
         * The local named isLogin holds aloneLogin. Reached after the location step on older
         * versions, or right after Bluetooth otherwise. With aloneLogin true the confirm button is
         * enabled here; otherwise doCheckNet runs next.
         */
        private fun checkLocationItem(entry: ConfigActivity) {
            val isLogin = entry.selectUserInfo.aloneLogin
            //没有登录应用 就不需要检查连接网络
            if (isLogin) {
                entry.findViewById<TextView>(R.id.tvConfirm).background =
                    DrawableFactory.createRoundRectDrawable(
                        entry,
                        entry.getResourceDimension(R.color.app_bg_button_enable2),
                        25
                    )
                entry.findViewById<TextView>(R.id.tvConfirm).isEnabled = true
            } else {
                entry.doCheckNet()
            }
        }

        /**
         * Same enabling as in checkLocationItem; it ends the chain once the network check has run.
         */
        private fun enableConfirmButton(entry: ConfigActivity) {
            entry.findViewById<TextView>(R.id.tvConfirm).background =
                DrawableFactory.createRoundRectDrawable(
                    entry,
                    entry.getResourceDimension(R.color.app_bg_button_enable2),
                    25
                )
            entry.findViewById<TextView>(R.id.tvConfirm).isEnabled = true
        }

        /**
         * 步骤中判断是否需要 位置服务 以及是否需要相应的网络配置
         */
        private fun checkLocationOrNet(entry: ConfigActivity) {
            // For example, on Android 12 or later with aloneLogin true, a passed Bluetooth check
            // calls checkLocationItem, which enables the confirm button at once. This matches
            // init, which hides both the location and network items in that case.
            if (DeviceLocationUtils.isBelowAndroid12(entry)) {
                entry.doCheckLocation()
            } else {
                checkLocationItem(entry)
            }
        }
    }
}

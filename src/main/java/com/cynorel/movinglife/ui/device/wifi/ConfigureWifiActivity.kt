/*
 * Collects a Wi-Fi network name and password for the device passed in the intent, then opens the
 * configuring screen once permission, Bluetooth and connection checks pass. On each resume the
 * name field is filled from a name stored in the companion or, failing that, from the currently
 * connected network. The list button's label follows whether that field is empty. Three prompt
 * rows and an error banner are recomputed from permission, Bluetooth and location state on resume,
 * on system broadcasts and, for the banner only, on EventBus connection events. The receiver and
 * the EventBus subscription are registered in onCreate and released in onDestroy, which also
 * clears the stored name.
 */
package com.cynorel.movinglife.ui.device.wifi

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.BluetoothUtils
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.WifiUtils
import com.cynorel.movinglife.view.PromptView
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.db.model.SDevice

import app.device.api.DeviceManager
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.ScaleAlarmBundle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfigureWifiActivity : BaseActivity() {

    companion object {
        // SSID handed over from another screen; preferred over the connected one in onResume
        private var pendingSsid: String? = null

        /**
         * Stores the name read by the next onResume. Passing null or an empty string makes
         * onResume fall back to the connected network's name. The value lives in the companion, so
         * every instance shares it until some instance's onDestroy clears it.
         */
        fun setPendingSsid(ssid: String?) {
            pendingSsid = ssid
        }
    }

    override fun getLayoutId(): Int = R.layout.configure_wifi_activity_layout

    /**
     * Read from the "device_flag" extra in init. It is null when the extra is missing, and is then
     * passed as-is to getConnectState and to the configuring screen.
     */
    private var device: SDevice? = null

    /**
     * Starts true and flips on each toggle. While true, the next click reveals the password text
     * with the unchecked icon; while false, the next click masks it with the checked icon.
     */
    private var passwordVisible = true

    // Re-evaluates the prompts when connectivity, Bluetooth or location providers change
    private val receiver = object : BroadcastReceiver() {
        // Runs for any of the three actions registered in onCreate. It repeats the same three
        // steps as onResume, so the prompts, banner and scan follow system changes while the
        // screen stays open.
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e("TAG", "onReceive: ${intent?.action}")
            updateActionPrompts()
            refreshConnectionBanner(findViewById(R.id.status_error_layout))
            mainApplication.startDeviceScan()
        }
    }

    /**
     * Any ScaleAlarmBundle event closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleAlarmBundle) {
        finish()
    }

    /**
     * Connection events refresh only the banner, since it is the only view that depends on the
     * device's connect state; the prompts are left unchanged here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceConnectionInfo) {
        refreshConnectionBanner(findViewById(R.id.status_error_layout))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        // Both the receiver and the EventBus subscription must be undone in onDestroy, which does
        // so for both.
        registerReceiver(receiver, filter)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        // Clearing the shared name here stops a later instance from showing a name that was handed
        // to this one.
        setPendingSsid(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressedSupport() {
        // This navigates home but does not finish this activity, and the base back handling still
        // runs afterwards.
        if (mainApplication.shouldOpenHome()) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressedSupport()
    }

    override fun onResume() {
        super.onResume()
        // Example: with pendingSsid "Home" the field shows "Home" even if the phone is on another
        // network; with null or "" it shows the connected network's name. If the text watcher from
        // init is already attached, setText also fires it, which applies the same label choice as
        // the lines below.
        val ssidText = if (TextUtils.isEmpty(pendingSsid)) WifiUtils.getConnectedSsid(this) else pendingSsid
        findViewById<EditText>(R.id.wifiMatchSsid).setText(ssidText)
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.wifiMatchSsid).text.toString())) {
            findViewById<TextView>(R.id.select_list_button_id).text = getResourceText(R.string.wifi_select_btn_tips)
        } else {
            findViewById<TextView>(R.id.select_list_button_id).text = getResourceText(R.string.wifi_select_btn)
        }
        updateActionPrompts()
        refreshConnectionBanner(findViewById(R.id.status_error_layout))
        mainApplication.startDeviceScan()
    }

    /**
     * Visible only when location permission is held, Bluetooth is on, and the device is not
     * connected. For example, permission granted, Bluetooth on and a disconnected device gives
     * VISIBLE, while Bluetooth off gives GONE even if the device is disconnected.
     */
    private fun refreshConnectionBanner(statusErrorLayout: LinearLayout) {
        if (isLocationReady() && !isDeviceConnected()) {
            statusErrorLayout.visibility = View.VISIBLE
        } else {
            statusErrorLayout.visibility = View.GONE
        }
    }

    /**
     * Each prompt is hidden when its own condition holds: location permission for the first, the
     * system location setting for the second, and Bluetooth enabled plus Bluetooth permissions for
     * the third. A prompt's divider is shown only when the prompt above it is visible; for
     * example, a missing location permission shows the second prompt's divider. Click listeners
     * are reassigned on every call.
     */
    fun updateActionPrompts() {
        val locationEnabled = DeviceLocationUtils.isBluetoothEnabled()
        val wifiReady = locationEnabled && DeviceLocationUtils.hasBluetoothPermissions(this)
        val hasLocationPermission = DeviceLocationUtils.hasLocationPermission(this)
        val systemLocationEnabled = DeviceLocationUtils.isLocationEnabled(this)

        findViewById<PromptView>(R.id.location_prompt_layout).visibility =
            if (hasLocationPermission) View.GONE else View.VISIBLE
        findViewById<PromptView>(R.id.location_prompt_layout).setDividerVisible(false)
        findViewById<PromptView>(R.id.location_prompt_layout).setClickListener { onLocationPermissionClick(it) }

        findViewById<PromptView>(R.id.vibs_prompt_layout).visibility =
            if (systemLocationEnabled) View.GONE else View.VISIBLE
        findViewById<PromptView>(R.id.vibs_prompt_layout).setDividerVisible(!hasLocationPermission)
        findViewById<PromptView>(R.id.vibs_prompt_layout).setClickListener { onOpenLocationSettingsClick(it) }

        findViewById<PromptView>(R.id.wifi_prompt_layout).visibility =
            if (wifiReady) View.GONE else View.VISIBLE
        findViewById<PromptView>(R.id.wifi_prompt_layout).setDividerVisible(!systemLocationEnabled)
        findViewById<PromptView>(R.id.wifi_prompt_layout).setClickListener { onWifiSettingsClick(it) }
    }

    /**
     * True only when location permission is held and the Bluetooth adapter is enabled.
     */
    private fun isLocationReady(): Boolean =
        DeviceLocationUtils.hasLocationPermission(this) &&
            DeviceLocationUtils.hasLocationPermission(this) &&
            DeviceLocationUtils.isBluetoothEnabled()

    /**
     * Only CONNECTED counts; every other state returned for the device is treated as not
     * connected.
     */
    private fun isDeviceConnected(): Boolean =
        DeviceManager.getInstance().getConnectState(device) == SDeviceConnectState.CONNECTED

    /**
     * Binds the password row to the visibility toggle, the combined_device button to submission,
     * and the list button to the network list. The text watcher keeps the list button's label
     * matched to whether the name field is empty.
     */
    override fun init() {
        device = intent.getParcelableExtra<SDevice>("device_flag")
        WifiUtils.startWifiScan(this)

        findViewById<LinearLayout>(R.id.passwd_flag).setOnClickListener { onTogglePasswordClick(it) }
        findViewById<TextView>(R.id.combined_device).setOnClickListener { onSubmitClick(it) }
        findViewById<TextView>(R.id.select_list_button_id).setOnClickListener { onClearClick(it) }
        findViewById<EditText>(R.id.wifiMatchSsid).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<TextView>(R.id.select_list_button_id).text = getResourceText(R.string.wifi_select_btn_tips)
                } else {
                    findViewById<TextView>(R.id.select_list_button_id).text = getResourceText(R.string.wifi_select_btn)
                }
            }
        })

        initViews()
        setupPrompts()
    }

    private fun onTogglePasswordClick(view: View) {
        if (passwordVisible) {
            findViewById<ImageView>(R.id.passwd_flag_iv).setImageResource(R.mipmap.unchecked_ic)
            findViewById<EditText>(R.id.passwd_text).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<ImageView>(R.id.passwd_flag_iv).setImageResource(R.mipmap.checked_ic)
            findViewById<EditText>(R.id.passwd_text).transformationMethod = PasswordTransformationMethod.getInstance()
        }
        passwordVisible = !passwordVisible
    }

    /**
     * When every permission is granted, sends a broadcast whose action is the coarse-location
     * permission string and starts a scan. The prompts are recomputed after any grant callback,
     * including a partial one. A denial always opens this app's system details page, whatever
     * doNotAskAgain says.
     */
    private fun onLocationPermissionClick(view: View) {
        DeviceLocationUtils.requestLocationPermission(
            this,
            object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        sendBroadcast(Intent(Manifest.permission.ACCESS_COARSE_LOCATION))
                        mainApplication.startDeviceScan()
                    }
                    updateActionPrompts()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        )
    }

    /**
     * After the user returns, the prompts are refreshed by onResume and by the providers-changed
     * broadcast.
     */
    private fun onOpenLocationSettingsClick(view: View) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, 20)
    }

    /**
     * Without Bluetooth permissions it requests them first; a full grant then enables Bluetooth if
     * it is off, or starts a scan if it is already on. This callback does not recompute the
     * prompts; the adapter-state broadcast or the next onResume does. When the permissions are
     * already held, enableBluetooth is called whatever the adapter state.
     */
    private fun onWifiSettingsClick(view: View) {
        if (!DeviceLocationUtils.hasBluetoothPermissions(this)) {
            DeviceLocationUtils.requestBluetoothPermission(
                this,
                object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            if (!DeviceLocationUtils.isBluetoothEnabled()) {
                                BluetoothUtils.enableBluetooth(this@ConfigureWifiActivity)
                            } else {
                                mainApplication.startDeviceScan()
                            }
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
            )
            return
        }
        BluetoothUtils.enableBluetooth(this)
    }

    /**
     * Texts are set once here; the prompts' visibility and dividers are handled separately by
     * updateActionPrompts.
     */
    private fun setupPrompts() {
        findViewById<PromptView>(R.id.location_prompt_layout).setMessage(getResourceText(R.string.os_location_perm_desc))
        findViewById<PromptView>(R.id.location_prompt_layout).setButtonText(getResourceText(R.string.setting))
        findViewById<PromptView>(R.id.vibs_prompt_layout).setMessage(getResourceText(R.string.turn_on_location_service))
        findViewById<PromptView>(R.id.vibs_prompt_layout).setButtonText(getResourceText(R.string.setting))
        findViewById<PromptView>(R.id.wifi_prompt_layout).setMessage(getResourceText(R.string.please_turn_on_wifi))
        findViewById<PromptView>(R.id.wifi_prompt_layout).setButtonText(getResourceText(R.string.setting))
    }

    private fun onClearClick(view: View) {
        // A fresh scan is started before the list opens, and the field's current text is passed to
        // the list screen.
        WifiUtils.startWifiScan(this)
        ActivityNavigator.openWifiSsidList(this, findViewById<EditText>(R.id.wifiMatchSsid).text.toString())
    }

    /**
     * Checks run in order: location permission, then Bluetooth enabled and permitted, then device
     * connected. The first one that fails shows its toast and stops.
     */
    private fun onSubmitClick(view: View) {
        if (!(DeviceLocationUtils.hasLocationPermission(this) &&
                DeviceLocationUtils.hasLocationPermission(this))
        ) {
            showToast(getResourceText(R.string.os_location_perm_desc))
            return
        }
        if (!DeviceLocationUtils.isBluetoothEnabled() || !DeviceLocationUtils.hasBluetoothPermissions(this)) {
            showToast(getResourceText(R.string.please_turn_on_wifi))
            return
        }
        if (!isDeviceConnected()) {
            showToast(getResourceText(R.string.device_not_found))
            return
        }
        val wifiId = findViewById<EditText>(R.id.wifiMatchSsid).text.toString()
        val pwd = findViewById<EditText>(R.id.passwd_text).text.toString()
        // An empty network name does nothing and shows no message, whereas an empty password is
        // passed on as is.
        if (!TextUtils.isEmpty(wifiId)) {
            ActivityNavigator.openConfiguringWifi(this, device, wifiId, pwd)
        }
    }

    private fun initViews() {
        setStatusBarColor(resources.getColor(R.color.black_real))
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.setting_wifi))
        findViewById<EditText>(R.id.wifiMatchSsid).hint = getResourceText(R.string.setting_wifi_hint)
        findViewById<EditText>(R.id.passwd_text).hint = getResourceText(R.string.password_hint)
        findViewById<TextView>(R.id.location_btn_left_text).text = getResourceText(R.string.setting_wifi_item_btn_location)
        findViewById<TextView>(R.id.vibs_btn_left_text).text = getResourceText(R.string.setting_wifi_item_btn_vibs)
        findViewById<TextView>(R.id.wifi_btn_left_text).text = getResourceText(R.string.setting_wifi_item_btn_wifi)
        findViewById<TextView>(R.id.bluetooth_btn_left_text).text = getResourceText(R.string.setting_wifi_item_btn_bluetooth)
        findViewById<TextView>(R.id.combined_device).text = getResourceText(R.string.setting_wifi)
        findViewById<TextView>(R.id.header).text = getResourceText(R.string.device_not_found)
        // This one value colours the submit button's rounded background, the list button's text
        // and the tinted loading icon.
        val strokeColor = getResourceDimension(R.color.blueback)
        val roundRect = DrawableFactory.createRoundRectDrawable(this, strokeColor, 25)
        findViewById<TextView>(R.id.combined_device).background = roundRect
        findViewById<TextView>(R.id.combined_device).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.select_list_button_id).setTextColor(strokeColor)
        val tintedIcon = DrawableFactory.getTintedDrawable(this, R.mipmap.loading, strokeColor)
        findViewById<ImageView>(R.id.select_list_icon).setImageDrawable(tintedIcon)
    }
}

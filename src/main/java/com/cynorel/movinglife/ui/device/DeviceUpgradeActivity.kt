/*
 * Runs the firmware upgrade screen for the one device passed in the launching intent, as a state
 * machine over UpgradeState: check for a new version, download the resource, send it to the
 * device, then report success or failure. Each transition writes the state field and then calls
 * scheduleRefresh, which redraws the views for that state on the UI thread through
 * applyStateToViews; what the action button does also depends on the current state. DeviceManager
 * callbacks drive the moves: checkNewVersion fills versionResource, DownloadListener fills
 * downloadResource, and startUpgrade needs that download plus a connected device. Connection
 * events arrive over the event bus, registered in onCreate and unregistered in onDestroy, and can
 * restart the transfer after a reconnect. Leaving during an upgrade goes through a confirmation
 * dialog that stops it.
 */
package com.cynorel.movinglife.ui.device

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import at.grabner.circleprogress.CircleProgressView
import app.net.client.ApiCallback
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DeviceLocationUtils
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.db.model.SDevice
import com.drarebex.device.upgrade.resouce.model.SDeviceResourceVersionRSO
import com.drarebex.device.upgrade.resouce.model.SDeviceResourcesDownloadRSO
import app.device.api.DeviceManager
import app.device.api.DeviceResourceCallback
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.DeviceHolder
import app.dialog.DialogListener
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceUpgradeActivity : BaseActivity() {
    /**
     * Set in init from the "device_flag" parcelable extra; a missing extra or another type throws
     * there, so every later use assumes init has run.
     */
    private lateinit var device: SDevice
    /**
     * Result of the last successful version check; null until checkNewVersion succeeds, and the
     * StartUpgrade click will not download without it.
     */
    private var versionResource: SDeviceResourceVersionRSO? = null
    /**
     * Downloaded firmware package, set by DownloadListener on success even if the screen has moved
     * on; both startUpgrade and the reconnect path in receiveEvent depend on it.
     */
    private var downloadResource: SDeviceResourcesDownloadRSO? = null

    /**
     * Last percentage reported by onProgress in startUpgrade; reset to 0 when each upgrade attempt
     * begins.
     */
    private var progress = 0f

    /**
     * Current step of the flow. Each change is followed by scheduleRefresh, or by direct view
     * updates as in handleFailure; otherwise the views keep showing the previous step.
     */
    private var state = UpgradeState.CheckUpdate

    /**
     * Typical successful path: CheckUpdate, Checking, StartUpgrade, Downloading, Upgrading,
     * UpgradeSuccess. A click on the action button in any of the three failure states goes back to
     * Checking.
     */
    private enum class UpgradeState {
        CheckUpdate, Checking, CheckingFail, StartUpgrade, Downloading, DownloadingFail, Upgrading, UpgradeSuccess, UpgradeFail
    }

    /**
     * Hardware back leaves at once, except in Upgrading, where the confirm dialog stops the
     * transfer and then finishes the screen.
     */
    override fun onBackPressedSupport() {
        if (state != UpgradeState.Upgrading) {
            finish()
        } else {
            showConfirmUpgradeDialog(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_update
    }

    /**
     * Reads the device, colors the progress ring and action button with the theme color, fills the
     * static texts, and starts a check right away when the stored device already reports a new
     * version.
     */
    override fun init() {
        setStatusBarColor(getResourceDimension(R.color.theme_grey_bg_00))

        device = intent.getParcelableExtra<Parcelable>("device_flag")!! as SDevice
        val themeColor = getResourceDimension(R.color.theme)

        findViewById<CircleProgressView>(R.id.progress).setBarColor(themeColor)
        val bg = DrawableFactory.createRoundRectDrawable(this, themeColor, 25)
        findViewById<TextView>(R.id.btn_action).background = bg

        findViewById<TextView>(R.id.tv_device_version).text = "V" + device.deviceVersion
        findViewById<TextView>(R.id.tv_device_address).text = DeviceLocationUtils.getDeviceVersionLabel(device)

        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.string_Software_upgrade))
        findViewById<TextView>(R.id.tv_original_version).text = getResourceText(R.string.string_version_description)
        findViewById<TextView>(R.id.tv_install_tip).text = getResourceText(R.string.string_Install_now)
        findViewById<TextView>(R.id.btn_action).setOnClickListener { onActionClick(it) }
        setTitleLeftClickListener { onBackClick(it) }

        // In the first branch, checkForUpdate runs while state is still CheckUpdate, so the
        // refresh below draws the "already latest" layout unless the callback has already moved
        // the state on.
        if (device.hasNewVersion()) {
            this.checkForUpdate()
        } else {
            state = UpgradeState.CheckUpdate
        }
        this.scheduleRefresh()
    }

    /**
     * Acts according to state: idle or failed states start a new check, StartUpgrade begins the
     * download, Upgrading asks whether to stop, and UpgradeSuccess closes the screen; Checking and
     * Downloading fall into the empty else branch.
     */
    private fun onActionClick(view: View) {
        Log.e("TAG", "setOnClickListener: $state")
        when(state) {
            UpgradeState.CheckUpdate, UpgradeState.CheckingFail, UpgradeState.DownloadingFail, UpgradeState.UpgradeFail -> {
                // Checking is set and drawn before the request, so the view changes immediately
                // however long the callback takes.
                this.state = UpgradeState.Checking
                this.scheduleRefresh()
                this.checkForUpdate()
            }
            UpgradeState.StartUpgrade -> {
                // Without a version result or a connected device the click is ignored and state
                // stays StartUpgrade; the button background drawn in applyStateToViews already
                // shows the connection.
                if (versionResource != null && state == UpgradeState.StartUpgrade && checkDeviceConnected()) {
                    state = UpgradeState.Downloading
                    this.scheduleRefresh()
                    // DownloadListener keeps a reference to this activity and checks
                    // isFinishing/isDestroyed before changing it.
                    DeviceManager.getInstance().downloadResource(device, versionResource, DownloadListener(this))
                }
            }
            UpgradeState.Upgrading -> {
                showConfirmUpgradeDialog(false)
            }
            UpgradeState.UpgradeSuccess -> finish()
            else -> {
            }
        }
    }

    /**
     * Same rule as onBackPressedSupport, applied to the title bar's left button.
     */
    private fun onBackClick(view: View) {
        if (state != UpgradeState.Upgrading) {
            finish()
        } else {
            showConfirmUpgradeDialog(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate so that receiveEvent gets DeviceConnectionInfo events
        // for the life of the screen; onDestroy undoes it.
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the upgrade on exit happens only while connected, so the device list reflects
        // any new firmware.
        if (checkDeviceConnected()) {
            DeviceManager.getInstance().stopUpgrade(device)
        }
        EventBusHelper.getInstance().unregister(this)
    }

    /**
     * startTime lets the callbacks keep the Checking view up for a minimum time. A reply that
     * arrives within 1000 ms is applied after a further 1000 ms delay, and a later one at once.
     * For example, a reply at 300 ms is shown at about 1300 ms, while one at 1500 ms is shown
     * immediately.
     */
    private fun checkForUpdate() {
        val startTime = System.currentTimeMillis()
        DeviceManager.getInstance().checkNewVersion(device, object: ApiCallback<Any> {
            override fun onFail(code: Int, message: String?) {
                // Code 302 is not treated as a failure: after the delay the screen returns to
                // CheckUpdate, the same as a "no update" answer, rather than to CheckingFail with
                // its error dialog.
                if (code == 302) {
                    postRunnable({ restartCheck(this@DeviceUpgradeActivity) },
                        if (System.currentTimeMillis() - startTime > 1000) 0L else 1000L)
                } else {
                    // Any other code leads applyStateToViews to show the unknown-error dialog.
                    state = UpgradeState.CheckingFail
                    scheduleRefresh()
                }
            }

            override fun onSuccess(result: Any?) {
                // Unchecked cast; a result of another type throws here.
                onVersionResult(result as SDeviceResourceVersionRSO)
            }

            private fun onVersionResult(rso: SDeviceResourceVersionRSO) {
                Log.e("TAG", "onSuccess: $rso")
                versionResource = rso
                // With a new version, its number is shown and the flow waits for the user to press
                // start; without one, state falls back to CheckUpdate after the minimum delay.
                if (rso.isHasNewVersion) {
                    findViewById<TextView>(R.id.tv_current_version).text = "V" + rso.version
                    state = UpgradeState.StartUpgrade
                    scheduleRefresh()
                } else {
                    postRunnable({ finishCheck(this@DeviceUpgradeActivity) },
                        if (System.currentTimeMillis() - startTime > 1000) 0L else 1000L)
                }
            }

            // restartCheck and finishCheck both reset to CheckUpdate and redraw. They take the
            // activity explicitly because inside this anonymous object "this" is the callback.
            private fun restartCheck(activity: DeviceUpgradeActivity) {
                activity.state = UpgradeState.CheckUpdate
                activity.scheduleRefresh()
            }

            private fun finishCheck(activity: DeviceUpgradeActivity) {
                activity.state = UpgradeState.CheckUpdate
                activity.scheduleRefresh()
            }
        })
    }

    /**
     * Queried live from DeviceManager on each call; only CONNECTED counts, so every other connect
     * state is treated as disconnected.
     */
    private fun checkDeviceConnected(): Boolean {
        val state = DeviceManager.getInstance().getConnectState(device)
        return state == SDeviceConnectState.CONNECTED
    }

    /**
     * Can be called from callback threads: runOnUiThread queues the redraw on the UI thread, or
     * runs it at once when already there.
     */
    private fun scheduleRefresh() {
        runOnUiThread { applyStateToViews(this) }
    }

    /**
     * Modal notice with a positive button, an empty negative text and cancelable set to false.
     */
    private fun showDialog(message: String) {
        MessageDialog(this)
            .setIcon(R.mipmap.icon)
            .setMessage(message)
            .setPositiveText(getResourceText(R.string.string_Well_done))
            .setNegativeText("")
            .setCancelable(false)
            .show()
    }

    /**
     * Delivered on the main thread. In Upgrading with a downloaded package, a CONNECTED event for
     * this same device (matched by id) calls startUpgrade again, so a device that was offline when
     * the download finished starts receiving once it connects. In StartUpgrade, any event redraws
     * so the start button color follows the connection; other states ignore events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceConnectionInfo) {
        when (state) {
            UpgradeState.Upgrading -> {
                if (downloadResource != null) {
                    if (event.device != null) {
                        if (event.device!!.id == device.id && event.connectState == SDeviceConnectState.CONNECTED) {
                            startUpgrade()
                        }
                    }
                }
            }
            UpgradeState.StartUpgrade -> {
                this.scheduleRefresh()
            }
            else -> {
            }
        }
    }

    /**
     * Download callback with an explicit activity reference; both paths return early once the
     * activity is finishing or destroyed.
     */
    class DownloadListener(private val activity: DeviceUpgradeActivity): ApiCallback<Any> {
        override fun onFail(code: Int, message: String?) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            activity.state = UpgradeState.DownloadingFail
            activity.scheduleRefresh()
        }

        override fun onSuccess(result: Any?) {
            onDownloadSuccess(result as SDeviceResourcesDownloadRSO)
        }

        fun onDownloadSuccess(rso: SDeviceResourcesDownloadRSO) {
            // Stored before the guard, so a result that arrives after the state has left
            // Downloading is still kept.
            activity.downloadResource = rso
            // Only a download that finishes while state is still Downloading advances the flow.
            if (activity.state != UpgradeState.Downloading || activity.isFinishing || activity.isDestroyed) {
                return
            }

            // Upgrading is set before the connection check, so if the device is offline,
            // receiveEvent starts the transfer on the next CONNECTED event.
            activity.state = UpgradeState.Upgrading
            activity.scheduleRefresh()

            Log.e("TAG", "downloadFile--------onSuccess: $rso")
            if (activity.checkDeviceConnected()) {
                activity.startUpgrade()
            }
        }
    }

    // ======================= UI functions =======================
    private fun showConfirmUpgradeDialog(exitAfterConfirm: Boolean) {
        // Confirmation before stopping. exitAfterConfirm is true on the back paths and false from
        // the action button, so only the back paths close the screen.
        MessageDialog(this)
            .setIcon(R.mipmap.icon)
            .setMessage(getResourceText(R.string.string_stop_upgrade))
            .setPositiveText(getResourceText(R.string.string_confirm))
            .setNegativeText(getResourceText(R.string.string_Cancel))
            .setOnButtonClickListener(object: DialogListener {
                override fun onDialogShow(dialog: Dialog?) {
                    // Moving to StartUpgrade before stopping makes onFail callbacks from the
                    // stopped transfer return early in startUpgrade instead of showing a failure.
                    state = UpgradeState.StartUpgrade
                    scheduleRefresh()

                    DeviceManager.getInstance().stopUpgrade(device)

                    findViewById<CircleProgressView>(R.id.progress).setValue(0f)
                    if (exitAfterConfirm) {
                        finish()
                    }
                }

                // This callback only dismisses the dialog; state and the transfer are left as they
                // are.
                override fun onDialogDismiss(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .setCancelable(false)
            .show()
    }

    /**
     * Draws the failure layout directly instead of through applyStateToViews, so the generic
     * dialog in the UpgradeFail branch is not shown as well. Error code -101 selects the low-power
     * message string, and every other code the general one.
     */
    private fun showUpgradeFailure(errorCode: Int) {
        if (errorCode == -101) {
            showDialog(getResourceText(R.string.string_failed_upgrade_for_low_power))
        } else {
            showDialog(getResourceText(R.string.string_failed_upgrade))
        }
        findViewById<LinearLayout>(R.id.ll_progress_or_fail_tip).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_upgrade_info).visibility = View.GONE

        findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.GONE

        findViewById<TextView>(R.id.tv_new_version).text = getResourceText(R.string.string_fail_upgrade)
        findViewById<TextView>(R.id.btn_action).text = getResourceText(R.string.string_Check_again)
        findViewById<TextView>(R.id.tv_new_version).setTextColor(Color.parseColor("#C6283B"))
    }

    /**
     * Maps each state to the visibility of the progress, info, failure-image and new-version
     * blocks, plus their texts and the button label. The new-version text color is reset first, so
     * only the failure branches end with the error color. Each call in the three failure states
     * opens a new dialog.
     */
    private fun applyStateToViews(activity: DeviceUpgradeActivity) {
        activity.findViewById<TextView>(R.id.tv_new_version).setTextColor(Color.parseColor("#333333"))
        when(state) {
            UpgradeState.CheckUpdate -> {
                activity.findViewById<LinearLayout>(R.id.ll_progress_or_fail_tip).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_upgrade_info).visibility = View.GONE

                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tv_new_version).text = activity.getResourceText(R.string.string_Already_the_latest_version)
                activity.findViewById<TextView>(R.id.btn_action).text = activity.getResourceText(R.string.string_Check_again)
            }

            UpgradeState.CheckingFail -> {
                showDialog(getResourceText(R.string.string_unknown_error))

                activity.findViewById<LinearLayout>(R.id.ll_progress_or_fail_tip).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_upgrade_info).visibility = View.GONE

                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tv_new_version).text = getResourceText(R.string.string_Check_failed)
                activity.findViewById<TextView>(R.id.btn_action).text = activity.getResourceText(R.string.string_Check_again)
                activity.findViewById<TextView>(R.id.tv_new_version).setTextColor(Color.parseColor("#C6283B"))
            }

            UpgradeState.DownloadingFail -> {
                showDialog(getResourceText(R.string.string_unknown_error))

                activity.findViewById<LinearLayout>(R.id.ll_progress_or_fail_tip).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_upgrade_info).visibility = View.GONE

                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tv_new_version).text = getResourceText(R.string.string_fail_to_download_firmware)
                activity.findViewById<TextView>(R.id.btn_action).text = activity.getResourceText(R.string.string_Check_again)
                activity.findViewById<TextView>(R.id.tv_new_version).setTextColor(Color.parseColor("#C6283B"))
            }

            UpgradeState.UpgradeFail -> {
                showDialog(getResourceText(R.string.string_failed_upgrade))

                activity.findViewById<LinearLayout>(R.id.ll_progress_or_fail_tip).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_upgrade_info).visibility = View.GONE

                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tv_new_version).text = getResourceText(R.string.string_fail_upgrade)
                activity.findViewById<TextView>(R.id.btn_action).text = activity.getResourceText(R.string.string_Check_again)
                activity.findViewById<TextView>(R.id.tv_new_version).setTextColor(Color.parseColor("#C6283B"))
            }

            // Checking leaves ll_upgrade_info as it was.
            UpgradeState.Checking -> {
                activity.findViewById<LinearLayout>(R.id.ll_progress_or_fail_tip).visibility = View.GONE

                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tv_new_version).text = activity.getResourceText(R.string.string_Check_for_updates)
                activity.findViewById<TextView>(R.id.btn_action).text = activity.getResourceText(R.string.string_Check_again)
            }

            // Progress is reset here, and the button background follows the live connection: the
            // theme color when connected, a fixed other color otherwise.
            UpgradeState.StartUpgrade -> {
                activity.findViewById<LinearLayout>(R.id.ll_progress_or_fail_tip).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_upgrade_info).visibility = View.VISIBLE

                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tv_new_version).text = activity.getResourceText(R.string.string_new_version)
                activity.findViewById<TextView>(R.id.tv_upgrade_tip1).text = activity.getResourceText(R.string.string_please_place_your_device_in_a_safe_place_before_pressing_the_upgrade_button)
                activity.findViewById<TextView>(R.id.btn_action).text = activity.getResourceText(R.string.string_start_upgrade)
                activity.findViewById<TextView>(R.id.tv_progress).text = "0"
                activity.findViewById<CircleProgressView>(R.id.progress).setValue(0f)
                if (checkDeviceConnected()) {
                    val bg = DrawableFactory.createRoundRectDrawable(activity, activity.getResourceDimension(R.color.theme), 25)
                    activity.findViewById<TextView>(R.id.btn_action).background = bg
                } else {
                    val bg = DrawableFactory.createRoundRectDrawable(activity, Color.parseColor("#D7E1E1"), 25)
                    activity.findViewById<TextView>(R.id.btn_action).background = bg
                }
            }

            // Downloading and Upgrading leave the progress and info blocks as StartUpgrade set
            // them; Downloading only resets the ring and text to 0.
            UpgradeState.Downloading -> {
                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.VISIBLE

                activity.findViewById<TextView>(R.id.tv_new_version).text = getResourceText(R.string.string_downloading_firmware)
                activity.findViewById<TextView>(R.id.tv_upgrade_tip1).text = getResourceText(R.string.string_opening_bluetooth_torque)
                activity.findViewById<TextView>(R.id.btn_action).text = getResourceText(R.string.string_Cancel)
                activity.findViewById<TextView>(R.id.tv_progress).text = "0"
                activity.findViewById<CircleProgressView>(R.id.progress).setValue(0f)
            }

            // The progress text and ring are driven by onProgress in startUpgrade, not here.
            UpgradeState.Upgrading -> {
                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.VISIBLE

                activity.findViewById<TextView>(R.id.tv_new_version).text = activity.getResourceText(R.string.string_uploading_firmware)
            }

            // The button reads "done", and onActionClick finishes the screen in this state.
            UpgradeState.UpgradeSuccess -> {
                activity.findViewById<LinearLayout>(R.id.ll_progress_or_fail_tip).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_upgrade_info).visibility = View.GONE

                activity.findViewById<ImageView>(R.id.iv_upgrade_failure).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_new_version).visibility = View.VISIBLE

                activity.findViewById<TextView>(R.id.tv_new_version).text = getResourceText(R.string.string_upgrade_successed)
                activity.findViewById<TextView>(R.id.btn_action).text = getResourceText(R.string.string_done)
            }
        }
    }

    /**
     * Sends downloadResource to the device. It can run more than once for one download, because
     * receiveEvent calls it again on reconnect. View work from the callbacks is posted with
     * runOnUiThread.
     */
    private fun startUpgrade() {
        progress = 0f
        DeviceManager.getInstance().startUpgrade(device, downloadResource, object: DeviceResourceCallback {
            override fun onDeviceReady(device: SDevice) {
                runOnUiThread { handleSuccess(device) }
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                Log.e("TAG", "onFail: $errorCode, $errorMsg")
                // Failures that arrive after state has left Upgrading, for example after a stop
                // through the confirm dialog, are dropped.
                if (state != UpgradeState.Upgrading) {
                    return
                }
                runOnUiThread { handleFailure(errorCode) }
            }

            override fun onProgress(percent: Float) {
                Log.e("TAG", "onProgress: ${percent.toInt()}")
                // percent is treated as 0 to 100: the text shows its integer part and the ring the
                // raw value, so 42.7 shows "42".
                this@DeviceUpgradeActivity.progress = percent
                runOnUiThread { updateProgress(percent) }
            }

            private fun updateProgress(percent: Float) {
                findViewById<TextView>(R.id.tv_progress).text = percent.toInt().toString()
                findViewById<CircleProgressView>(R.id.progress).setValue(percent)
            }

            private fun handleFailure(errorCode: Int) {
                findViewById<CircleProgressView>(R.id.progress).setValue(0f)
                // Sets UpgradeFail without scheduleRefresh; showUpgradeFailure draws that layout
                // itself.
                state = UpgradeState.UpgradeFail
                showUpgradeFailure(errorCode)
            }

            // Uses the device from the callback to refresh the version labels, then posts a
            // DeviceHolder on the event bus so other subscribers get the updated device.
            private fun handleSuccess(device: SDevice) {
                findViewById<TextView>(R.id.tv_progress).text = "100"
                findViewById<CircleProgressView>(R.id.progress).setValue(100f)

                findViewById<TextView>(R.id.tv_device_address).text = DeviceLocationUtils.getDeviceVersionLabel(device)
                findViewById<TextView>(R.id.tv_device_version).text = "V" + device.deviceVersion
                state = UpgradeState.UpgradeSuccess
                scheduleRefresh()

                EventBusHelper.getInstance().post(DeviceHolder(device))
            }
        })
    }

    companion object
}

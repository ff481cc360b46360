/*
 * Runs the Wi-Fi setup screen for one device. init reads the device, SSID and password from the
 * intent, starts a progress timer and asks DeviceManager to send the Wi-Fi credentials. The
 * request goes out only while the device is connected. Otherwise a later DeviceConnectionInfo
 * event for the same device id retries it, and the connecting flag limits it to one request.
 * Whichever comes first, a device callback or the timer reaching its limit, opens the success or
 * failure screen and finishes the page. Back and the title-bar button both show an exit dialog,
 * and its exit path may open home before the base back action.
 */
package com.cynorel.movinglife.ui.device.wifi

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import at.grabner.circleprogress.CircleProgressView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.openConfigureWifiFail
import com.cynorel.movinglife.ui.utils.openConfigureWifiSuccess
import com.cynorel.movinglife.ui.utils.openHome
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.device.connect.constant.SDeviceConnectState
import com.drarebex.device.db.model.SDevice
import app.device.api.CompletionCallback
import app.device.api.DeviceManager
import app.dialog.DialogListener
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.devicedata2.DeviceConnectionInfo
import app.devicedata2.ScaleAlarmBundle
import org.greenrobot.eventbus.ThreadMode

class ConfiguringWifiActivity : BaseActivity() {

    private var wifiPassword: String? = null

    private var wifiSsid: String? = null

    /**
     * Must be present in the intent, because every result path dereferences it with !!.
     */
    private var device: SDevice? = null

    /**
     * Step counter advanced by progressRunnable and divided by 3 for the view: step 150 shows 50,
     * and step 300 shows 100 about 60 seconds after init.
     */
    private var progress = 0.0f
    /**
     * Set once the request is sent and never reset, so later connection events do not send it
     * again.
     */
    private var connecting = false
    /**
     * Bound to the title-bar left button in init; it shows the same exit dialog as back.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(view: View) {
        showExitDialog()
    }

    // 每 200 ms 前进一步，300 步后视为配置失败
    private val progressRunnable = object : Runnable {
        override fun run() {
            // Stops the chain once the activity is going away, in addition to the removal in
            // onDestroy.
            if (isDestroyed || isFinishing) return
            progress += 1.0f
            findViewById<CircleProgressView>(R.id.progressbar).setValue(progress / 3)
            if (progress >= 300f) {
                openConfigureWifiFail(device!!)
                finish()
                return
            }
            // Each run queues exactly one more run until the limit or destruction.
            scheduleProgress()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_configureing_wifi

    fun scheduleProgress() {
        postRunnable(progressRunnable, 200)
    }

    /**
     * Order matters: the fields must be read before the timer and connectWifi use device.
     */
    override fun init() {
        device = intent.getParcelableExtra<SDevice>("device_flag")
        wifiSsid = intent.getStringExtra("wifi_ssid_flag")
        wifiPassword = intent.getStringExtra("wifi_password_flag")
        setTitleLeftClickListener(View.OnClickListener { onCancelClick(it) })
        initViews()
        scheduleProgress()
        connectWifi()
    }

    fun initViews() {
        setStatusBarColor(resources.getColor(R.color.color_00CC00))
        val  colorList = intArrayOf(getResourceDimension(R.color.color_31AB61))
        findViewById<CircleProgressView>(R.id.progressbar).setBarColor(*colorList)
        findViewById<TextView>(R.id.current_step).text = getResourceText(R.string.adding_wifi_to_config)
        findViewById<TextView>(R.id.header).text = getResourceText(R.string.adding_wifi)

    }

    private fun connectWifi() {
        if (connecting) return
        // When the device is not connected, nothing is sent and the timer keeps running;
        // receiveEvent calls back here on the next matching connection event.
        if (DeviceManager.getInstance().getConnectState(device) == SDeviceConnectState.CONNECTED) {
            connecting = true
            DeviceManager.getInstance().connectWifi(device, wifiSsid, wifiPassword, object : CompletionCallback {
                override fun onSuccess() {
                    Log.e(Companion.TAG, "onSuccess: ")
                    // A callback may arrive after the page has started closing; returning here
                    // keeps a result screen from opening over it.
                    if (isDestroyed || isFinishing) return
                    // Posted on the event bus before the success screen is opened.
                    EventBusHelper.getInstance().post(ScaleAlarmBundle())
                    openConfigureWifiSuccess(device!!)
                    finish()
                }

                override fun onFail(code: Int, s: String?) {
                    Log.e(Companion.TAG, "onFail: " + s)
                    if (isDestroyed || isFinishing) return
                    openConfigureWifiFail(device!!)
                    finish()
                }

            })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so receiveEvent only runs while this
        // screen exists.
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending tick so it cannot open the failure screen after destruction.
        removeRunnable(progressRunnable)
        EventBusHelper.getInstance().unregister(this)
    }


    /**
     * 收到当前设备的事件后重新尝试配置 WiFi
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceConnectionInfo) {
        // Events with no device or for another device id are ignored.
        if(event.device != null && event.device!!.id == device?.id){
            connectWifi()
        }
    }

    override fun onBackPressedSupport() {
        showExitDialog()
    }

    private fun leavePage() {
        if (getMainApplication().shouldReturnHome()) {
            openHome()
        }
        // Calls the base back action directly. Calling this class's onBackPressedSupport would just show
        // the exit dialog again.
        super.onBackPressedSupport()
    }

    private fun showExitDialog() {
        val dialog =
            MessageDialog(this).setMessage(getResourceText(R.string.exit_adding_prompt))
                .setPositiveText(getResourceText(R.string.continue_paring))
                .setNegativeText(getResourceText(R.string.confirm_to_exit))
                .setOnButtonClickListener(object : DialogListener {
                    // This callback only closes the dialog, so the page keeps waiting and the
                    // timer continues.
                    override fun onDialogShow(dialog: Dialog) {
                        dialog.dismiss()
                    }
                    // This callback closes the dialog and then leaves the page through leavePage.
                    override fun onDialogDismiss(dialog: Dialog) {
                        dialog.dismiss()
                        leavePage()
                    }

                }).setCancelable(false)
        (dialog as MessageDialog).show()
    }


    companion object {
        private const val TAG = "TAG"
    }
}

/*
 * Lets the user rename one device, passed in through the DEVICE intent extra. init prefills the
 * field with the device's custom name, or with its default name when the custom name is empty, and
 * wires the save and clear buttons. saveDeviceName sends the name to DeviceManager. On success it
 * posts a DeviceRef so the device list reloads, then closes this screen.
 */
package com.cynorel.movinglife.ui.device

import android.text.InputFilter
import android.text.TextUtils
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.device.db.model.SDevice
import app.device.api.CompletionCallback
import app.device.api.DeviceManager
import app.devicedata2.DeviceRef
import eventbus.EventBusHelper
import kotlinx.android.synthetic.main.activity_device_name.*

/**
 * 设备命名页面
 */

class DeviceNameActivity : BaseActivity() {


    companion object {
        const val DEVICE = "device_flag"
    }

    override fun getLayoutId(): Int = R.layout.activity_device_name

    private lateinit var device: SDevice

    override fun init() {
        // The extra is required, and the !! throws if the caller left it out.
        device = intent.getParcelableExtra<SDevice>(DEVICE)!!
        et_device_name.setText(if (TextUtils.isEmpty(device.customName)) device.name else device.customName)
        // Input is capped at 25 characters, so a longer paste is cut short.
        et_device_name.filters = arrayOf(InputFilter.LengthFilter(25))
        val build = getResourceDimension(R.dimen.big_button_radius)
        val drawable = DrawableFactory.createRoundRectDrawable(this, build, 25)
        tv_save.background = drawable
        tv_save.text = getResourceText(R.string.save)
        tv_save.setOnClickListener {
            saveDeviceName()
        }
        iv_close_name.setOnClickListener {
            et_device_name.setText("")
        }
    }

    private fun saveDeviceName() {
        val name = et_device_name.text.toString()
        // An empty name, or one equal to the current custom name, returns with no request and no
        // message. For example, saving "Scale A" unchanged does nothing.
        if (!TextUtils.isEmpty(name) && name != device.customName) {
            showDialog()
            DeviceManager.getInstance().renameDevice(device.id, name, object : CompletionCallback {
                override fun onSuccess() {
                    // The local copy is updated first so the posted DeviceRef carries the new
                    // name.
                    device.customName = name
                    // 发送通知，通知列表页刷新
                    EventBusHelper.getInstance().post(DeviceRef(device))
                    dismissDialog()
                    finish()
                }

                // On failure the screen stays open and the typed text is kept. A toast appears
                // only when the message is non-empty.
                override fun onFail(code: Int, message: String?) {
                    dismissDialog()
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message)
                    }
                }
            })
        }

    }
}

package com.cynorel.movinglife.ui.device

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.device.adapter.DeviceAdapter
import com.cynorel.movinglife.ui.utils.openDeviceCategory
import com.cynorel.movinglife.ui.utils.openDeviceInfo
import app.device.api.DeviceManager
import event.DeviceBindEvent
import event.DeviceListRefreshEvent
import event.DeviceNameChangedEvent
import event.DeviceUnbindEvent
import eventbus.EventBusHelper
import eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_device_list.*
import org.greenrobot.eventbus.ThreadMode
import app.user2.UserManager

/**
 * 设备列表界面
 */
class DeviceListActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_device_list

    fun initTitleBar() {
        titleBar.title = resourceText(R.string.device_list)
    }

    override fun init() {
        rv_device_list.layoutManager = LinearLayoutManager(this)
        // 添加设备入口
        setTitleRightClickListener {
            openDeviceCategory()
        }
        freshDeviceList()
        initTitleBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceNameChangedEvent) {
        freshDeviceList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceListRefreshEvent) {
        freshDeviceList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceBind(deviceBindEvent: DeviceBindEvent) {
        // 设备绑定成功后，直接返回上一页
        finish()
    }

    /**
     * Also the subscriber for DeviceUnbindEvent. The default argument lets init and the other
     * handlers call it with no event, and the event is never read. Each call builds a new adapter
     * from the logged-in user's current devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshDeviceList(deviceUnbindEvent: DeviceUnbindEvent = DeviceUnbindEvent()) {
        // 获取当前列表，刷新设备
        val networkApi = UserManager.getInstance().getNetworkApi()
        val loginUserInfo = networkApi.loginUserInfo
        val userDevices = DeviceManager.getInstance().getUserDevices(loginUserInfo.userId)
        val sAdapter = DeviceAdapter(userDevices)
        rv_device_list.adapter = sAdapter
        // The index is read from the userDevices list captured by this call, so it matches this
        // adapter's data.
        sAdapter.setOnItemClickListener { _, _, i ->
            openDeviceInfo(userDevices[i])
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and released in onDestroy, so refresh events also arrive while the
        // activity is stopped.
        EventBusHelper.getInstance().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance()
                .unregister(this)
    }
}

/*
 * Shows the logged-in user's devices in a vertical list and keeps that list current through
 * EventBus events. The activity registers with the bus in onCreate and unregisters in onDestroy.
 * While it is registered, DeviceRef, ScaleSessionToken and BaseScaleCache events each rebuild the
 * list through freshDeviceList, and a ScaleHistoryCache event closes the screen. Tapping a row
 * opens that device's info page, and the title bar's right action opens the device category page.
 */
package com.cynorel.movinglife.ui.device

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.device.adapter.DeviceAdapter
import com.cynorel.movinglife.ui.utils.openDeviceCategory
import com.cynorel.movinglife.ui.utils.openDeviceInfo
import app.device.api.DeviceManager
import com.drarebex.device.db.model.SDevice
import app.devicedata2.ScaleHistoryCache
import app.devicedata2.ScaleSessionToken
import app.devicedata2.DeviceRef
import app.devicedata2.BaseScaleCache
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_device_list.*
import org.greenrobot.eventbus.ThreadMode
import app.user2.UserManager

/**
 * 设备列表界面
 */
class DeviceListActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_device_list

    fun initTitleBar() {
        tb_title.title = getResourceText(R.string.device_list)
    }

    /**
     * The layout manager is set before freshDeviceList attaches an adapter, because a RecyclerView
     * without one displays no rows.
     */
    override fun init() {
        rv_device_list.layoutManager = LinearLayoutManager(this)
        // 添加设备入口
        setTitleRightClickListener {
            openDeviceCategory()
        }
        freshDeviceList()
        initTitleBar()
    }

    /**
     * Every subscriber here uses ThreadMode.MAIN, since each one touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: DeviceRef) {
        freshDeviceList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ScaleSessionToken) {
        freshDeviceList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceBind(deviceBindEvent: ScaleHistoryCache) {
        // 设备绑定成功后，直接返回上一页
        finish()
    }

    /**
     * Also the subscriber for BaseScaleCache. The default argument lets init and the other
     * handlers call it with no event, and the event is never read. Each call builds a new adapter
     * from the logged-in user's current devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshDeviceList(deviceUnbindEvent: BaseScaleCache = BaseScaleCache()) {
        // 获取当前列表，刷新设备
        val networkApi = UserManager.getInstance().getNetworkApi()
        val loginUserInfo = networkApi.currentUser
        @Suppress("UNCHECKED_CAST")
        val userDevices = DeviceManager.getInstance().getUserDevices(loginUserInfo.userId) as MutableList<SDevice>
        val sAdapter = DeviceAdapter(userDevices)
        rv_device_list.adapter = sAdapter
        // The click position indexes the same list that was handed to the adapter, so row i always
        // maps to userDevices[i] of that build.
        sAdapter.setOnItemClickListener { _, _, i ->
            openDeviceInfo(userDevices[i])
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows super.onCreate. The matching unregister in onDestroy stops the bus
        // from delivering events to a destroyed activity.
        EventBusHelper.getInstance().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance()
                .unregister(this)
    }
}

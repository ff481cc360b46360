/*
 * Base for device search screens. startSearch clears the result list, starts a scan for the
 * category the subclass returns, and queues a stop ten seconds later on the main-thread handler.
 * Each scan result goes through onDeviceFound, which merges it into deviceList by MAC, re-sorts it
 * by RSSI and hands it to onDevicesUpdated at most about once per second. Subclasses bind a chosen
 * result with bindDevice, which wraps their callback with dialog handling and event posts.
 * onDestroyView removes the queued timeout and stops scanning, so a closed page gets no
 * onSearchTimeout.
 */
package com.cynorel.movinglife.ui.device.search

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.bindcallback.BindCallback
import app.device.api.DeviceManager
import app.devicedata2.ScaleHistoryCache
import app.weight.WeightManager
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseFragment
import com.cynorel.movinglife.ui.utils.DataSyncManager
import com.cynorel.movinglife.ui.utils.DeviceRouter
import com.drarebex.device.bind.model.SDeviceSearchInfo
import com.drarebex.device.model.constant.SDeviceCategory
import eventbus.EventBusHelper
import java.util.Collections

abstract class SearchBaseFragment : BaseFragment() {

    /**
     * Results of the current scan, one entry per MAC; cleared at each startSearch and returned as
     * this same list object by getDeviceList.
     */
    private val deviceList = ArrayList<SDeviceSearchInfo>()
    /**
     * Main-looper handler that holds the timeout runnable; subclasses reach it through getHandler,
     * and onDestroyView clears everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Time of the last list delivery in ms; because it starts at 0, the first device found always
     * triggers a delivery.
     */
    private var lastUpdateTime: Long = 0

    override fun initView(view: View) {
        // In guide mode the title bar's left icon is cleared.
        if(baseActivity.mainApplication.isGuideMode()) {
            view.findViewById<TitleBar>(R.id.tb_title).setLeftIcon(null)
        }
        view.findViewById<TitleBar>(R.id.tb_title).setRightTitle(getResourceText(R.string.up_weight_device_manual))
        // The right title button saves the config and goes straight to the home page without
        // binding.
        setTitleRightClickListener {
            mainApplication.saveConfig()
            DeviceRouter.openHome(getBaseActivity())
        }
    }

    /**
     * 获取要搜索的设备类型
     */
    abstract fun getDeviceCategory(): SDeviceCategory

    /**
     * 开始搜索
     */
    protected open fun startSearch() {
        // Clearing first keeps results of an earlier scan out of this one.
        deviceList.clear()

        DeviceManager.getInstance().scanCategory(
            getDeviceCategory()
        ) { searchInfo ->
            onDeviceFound(searchInfo)
        }

        // The timeout is fixed at 10000 ms. A second startSearch call queues another timeout
        // without removing the first, so each call leads to its own onSearchTimeout.
        handler.postDelayed({
            stopSearchAfterTimeout()
        }, 10000)
    }

    /**
     * 设备被发现时的处理
     */
    private fun onDeviceFound(searchInfo: SDeviceSearchInfo) {
        // If the MAC is already listed, only that entry's RSSI is updated, so the list keeps one
        // entry per device; otherwise the result is appended.
        var exists = false
        var existingDevice: SDeviceSearchInfo? = null

        // 检查设备是否已在列表中
        for (device in deviceList) {
            if (device.getMac() == searchInfo.getMac()) {
                exists = true
                existingDevice = device
            }
        }

        if (exists && existingDevice != null) {
            // 更新已有设备的信号强度
            existingDevice.setRssi(searchInfo.getRssi())
        } else {
            // 添加新设备
            deviceList.add(searchInfo)
        }

        // 按信号强度降序排序（RSSI值越大信号越强），最多每秒刷新一次
        if (System.currentTimeMillis() - lastUpdateTime > 1000) {
            // A result arriving 800 ms after the last delivery is merged but not shown, while one
            // arriving 1200 ms after it triggers sorting and delivery. Changes in between reach
            // the UI only with a later result.
            lastUpdateTime = System.currentTimeMillis()
            try {
                // Sorting is done in place, so subclasses see the same list object, now ordered.
                Collections.sort(deviceList, deviceComparator)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.e("TAG", "searchAgain: $deviceList")
            // Delivery is posted with runOnUiThread instead of calling onDevicesUpdated directly
            // on the scan callback's thread.
            baseActivity!!.runOnUiThread { onDevicesUpdated(deviceList) }
        }
    }

    /**
     * 设备比较器 - 按信号强度排序
     * 注意：RSSI是负值，值越大表示信号越强（接近0）
     */
    private val deviceComparator = Comparator<SDeviceSearchInfo> { o1, o2 ->
        // 信号强弱时，从大到小排列（RSSI值越大信号越强）
        if (o1.rssi < o2.rssi) {
            // A weaker o1 returns 1 and moves after o2. For example, -70 against -50 gives 1, so
            // -50 comes first.
            return@Comparator 1
        } else if (o1.rssi > o2.rssi) {
            return@Comparator -1
        }
        // Equal RSSI returns 0, and Collections.sort is stable, so such devices keep their current
        // order.
        0
    }

    /**
     * 设备列表刷新
     */
    abstract fun onDevicesUpdated(devices: ArrayList<SDeviceSearchInfo>)

    /**
     * 扫描超时停止
     */
    private fun stopSearchAfterTimeout() {
        // The scan is stopped before the subclass is told, so onSearchTimeout runs with scanning
        // already stopped.
        DeviceManager.getInstance().stopSearch()
        onSearchTimeout()
    }

    /**
     * 搜索超时
     */
    abstract fun onSearchTimeout()


    /**
     * Connects to the chosen result and forwards the outcome to callback after dismissing the
     * dialog. showLoading only decides whether the dialog is shown; the dismiss call runs either
     * way.
     */
    protected fun bindDevice(deviceInfo: SDeviceSearchInfo, callback: BindCallback, showLoading: Boolean = true) {
        // 显示绑定中提示
        if(showLoading) baseActivity.showDialog()

        DeviceManager.getInstance().connectDevice(deviceInfo,
            object : BindCallback {
                override fun onFail(code: Int, msg: String?) {
                    Log.e("SearchBaseFragment", "bind onFail: $msg")
                    // The dismiss and the caller's onFail share one try, so any exception is
                    // swallowed, and onFail is skipped if dismissing throws.
                    try {
                        baseActivity!!.dismissDialog()
                        callback.onFail(code, msg)
                    } catch (e: Exception) {
                    }
                }

                override fun onSuccess() {
                    Log.e("SearchBaseFragment", "bind onSuccess: ")
                    baseActivity.dismissDialog()
                    EventBusHelper.getInstance()
                        .post(ScaleHistoryCache())
                    // In guide mode, a successful bind also runs DataSyncManager.logout and a
                    // fat-standard time sync before the caller's onSuccess.
                    if (baseActivity.mainApplication.isGuideMode()) {
                        DataSyncManager.logout()
                        WeightManager.getInstance().syncAcFatStandardTime(null)
                    }

                    callback.onSuccess()
                    EventBusHelper.getInstance()
                        .post(ScaleHistoryCache())
                }
            })
    }


    /**
     * In guide mode this goes to the home page; otherwise it only finishes the activity.
     */
    protected fun exitPage() {
        mainApplication.saveConfig()
        if (baseActivity.mainApplication.isGuideMode()){
            DeviceRouter.openHome(baseActivity)
        }else{
            baseActivity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理Handler回调
        handler.removeCallbacksAndMessages(null)
        // 停止Fragment可能正在进行的搜索操作
        DeviceManager.getInstance().stopSearch()
    }

    protected fun setDeviceCategory(deviceCategory: SDeviceCategory) {
        mainApplication.saveDeviceCategory(deviceCategory)
        mainApplication.saveConfig()
    }

    protected fun getDeviceList(): ArrayList<SDeviceSearchInfo> {
        return deviceList
    }

    // handler 的 getter 方法
    protected fun getHandler(): Handler {
        return handler
    }
}

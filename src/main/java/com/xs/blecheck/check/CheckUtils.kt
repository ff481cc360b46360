/*
 * Runs one diagnostic pass on a background coroutine. It checks Bluetooth state and permissions,
 * scans for a fixed time through XsBluetoothManager, and splits scan entries into ones parseDevice
 * recognises and ones it does not. It then packs counts, details, WiFi channels, system info and
 * connected devices into a CheckBean for the callback. If the gate fails, only the Bluetooth
 * summary and system info are filled.
 */
package com.xs.blecheck.check

import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.annotation.RequiresApi

import com.ss.bluetooth.blecore.DCBluetoothDevice
import com.ss.bluetooth.callback.ICallback
import com.ss.bluetooth.sscore.SdkPresenter
import com.ss.bluetooth.sscore.XsBluetoothManager
import com.ss.bluetooth.utils.HexUtil
import com.xshq.sdk.model.DeviceInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CheckUtils {
    /**
     * SupervisorJob keeps one failed or cancelled check from cancelling the scope, so later
     * check() calls can still launch. job is overwritten by each check(), so cancel() stops only
     * the most recent one.
     */
    val scope = CoroutineScope(SupervisorJob())
    var job: Job? = null


    // 计算平均信号强度
    fun calculateAverage(rssiList: List<Int>): Double {
        // Example: [-60, -70] gives -65.0. An empty list gives 0.0 instead of the NaN that
        // average() would return.
        return if (rssiList.isNotEmpty()) {
            rssiList.average()
        } else {
            0.0
        }
    }

    fun cancel() {
        job?.cancel()
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun check(context: Context, duration: Long, callback: ICallback<CheckBean>) {
        // The block runs on Dispatchers.IO, so callback.onCall is called off the main thread.
        // Cancelling during the delay ends the coroutine and the callback is never called.
        job =  scope.launch (Dispatchers.IO){
            val bluetoothSummary = BluetoothStatusUtil.getBluetoothStatusSummary(context) //蓝牙基础状态
            val checkBLEAndPermission = BluetoothStatusUtil.checkBLEAndPermission(context) //蓝牙状态检测
            if (!checkBLEAndPermission){// 不可用的除却 基础信息和系统信息
                EnvironmentScanner.getNearbyBluetoothDeviceCount(context)
                val sysInfo = DeviceInfoUtil.getDeviceInfoSummary(context)//系统信息
                val checkBean = CheckBean(bluetoothSummary, "", "", "", "", "",sysInfo,"")
                callback.onCall(checkBean)
                return@launch
            }

            XsBluetoothManager.instance.initSDK(context)
            XsBluetoothManager.instance.startScan()
            // scanList is read only after this wait. duration is in milliseconds, as delay
            // expects.
            delay(duration)

            //核心数据
            val map: Map<String, DCBluetoothDevice> = SdkPresenter.getInstance().scanList
            val bdAddrs: ArrayList<Pair<String,Int>> = arrayListOf()// 已解析的设备
            val scanDetail = arrayListOf<Pair<String,String>>()// 未解析的设备
            val extraDetail = arrayListOf<Pair<String,String>>()
/*
主要约定的两个
mac 用于区分 未解析的设备
xsId 用于区分 已解析的设备

*/
            val others  = LinkedHashSet<String>() //所有未解析的设备，通过mac过滤
            val parsedIds = LinkedHashSet<String>() //已解析设备的 xsId 不重复，通过xsid 过滤
            map.toList().forEach{ (_, element) ->
                if (TextUtils.isEmpty(element.advertisData)){// 无广播数据的不统计
                    return@forEach
                }
                val deviceInfo: DeviceInfo? = XsBluetoothManager.instance.parseDevice(HexUtil.hexStringToBytes(element.advertisData), element.name) // 报文对比
                if (deviceInfo != null) {
                    // Every recognised entry goes into bdAddrs, but parsedIds keeps each xsId
                    // once. So two entries with the same xsId count 2 in amount and the average,
                    // yet appear once in xsDetail.
                    bdAddrs.add(Pair(deviceInfo.xsId, element.rssi))
                    parsedIds.add(deviceInfo.xsId)

                }else{
                    // Unrecognised entries are deduplicated by mac, so only the first name/data
                    // pair for each mac reaches scanDetail.
                    if (others.contains(element.mac)){// 重复过滤
                        return@forEach
                    }else{
                        others.add(element.mac)
                        scanDetail.add(Pair(element.name ,element.advertisData))
                    }

                }
            }
            val ohterDev = others.size //不能区分是不是一个设备
            val amount = bdAddrs.size//设备
            // 计算平均信号强度
            val averageRssi = calculateAverage(bdAddrs.map { it.second }) // 平均值 理论值
            val otherDeviceText = ("非云桥设备: ${ohterDev}")
            val broadcastText = ("云桥广播包数量: $amount, 平均信号强度: $averageRssi dBm")

            var idInfo = StringBuilder()
            parsedIds.forEach {
                // Ids are joined on one line, separated by spaces, in the order LinkedHashSet
                // first saw them.
                idInfo.append("xsId: $it ")
            }
            var otherstr = StringBuilder()
            scanDetail.forEach {
                otherstr.append("name: ${it.first}  data:${it.second}\n")
            }

            val xsDetail = idInfo.toString()
            val noXsDetail = otherstr.toString()
            val scanResult = EnvironmentScanner.scanWiFiChannels(context)

            val sysInfo = DeviceInfoUtil.getDeviceInfoSummary(context)//系统信息
            val title = EnvironmentScanner.getConnectedBluetoothDevices(context)
            // Arguments follow the order of CheckBean's fields: limit, xsBc, noXsBc, xsDetail,
            // noXsDetail, wifi, sys, conDevs.
            val checkBean = CheckBean(bluetoothSummary, broadcastText, otherDeviceText, xsDetail, noXsDetail,scanResult,sysInfo,title)
            callback.onCall(checkBean)
        }
    }


}

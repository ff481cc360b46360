/*
 * Gathers device model, OS version, an estimated Bluetooth version, battery level, charging state
 * and locale. getDeviceInfoSummary joins them into the five-line text that CheckUtils stores in
 * CheckBean's sys field. Each getter reads platform values at call time and keeps no state.
 */
package com.xs.blecheck.check

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build

import java.util.Locale

object DeviceInfoUtil {

    // ✅ 1. 获取设备型号
    fun getDeviceModel(): String {
        val manufacturer = Build.BRAND
        val model = Build.MODEL
        return "$manufacturer $model"
    }

    // ✅ 2. 获取系统版本
    fun getOSVersion(): String {
        return "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    }

    // ✅ 3. 获取蓝牙版本（通常为 4.0 或 5.0）
    @SuppressLint("MissingPermission")
    fun getBluetoothVersion(context: Context): String {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // With no adapter this returns the not-supported text at once, so the BLE suffix is added
        // only when an adapter exists.
        val adapter = bluetoothManager.adapter ?: return "设备不支持蓝牙"

        val isBleSupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

        val bluetoothVersion = bluetoothVersion(adapter)
        return "Bluetooth $bluetoothVersion" + if (isBleSupported) " (支持 BLE)" else " (不支持 BLE)"
    }

    // 根据 SDK 版本推测蓝牙版本
    private fun bluetoothVersion(adapter: BluetoothAdapter): String {
        // The version is inferred from the API level alone, not read from the hardware. For
        // example, API 30 (R) gives 5.1, API 28 gives 4.0, and API 31 or later gives 5.2+.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> "5.2+"
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> "5.1"
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> "5.0"
            else -> "4.0"
        }
    }

    // 根据电池状态判断是否在充电（充电中或已充满）
    private fun isCharging(batteryManager: BatteryManager): Boolean {
        val status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    // ✅ 4. 获取电池状态（电量、是否正在充电）
    fun getBatteryStatus(context: Context): String {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // CAPACITY is the remaining charge as a percentage. The next line uses the platform
        // BatteryManager.isCharging method.
        val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val isCharging = batteryManager.isCharging
        return "电池电量: $level%, 正在充电: $isCharging"
    }

    // ✅ 5. 获取系统语言和地区设置
    fun getSystemLocale(): String {
        val locale: Locale = Locale.getDefault()
        return "语言: ${locale.language}, 地区: ${locale.country}"
    }

    // ✅ 6. 检查蓝牙支持状态 BLE Bluetooth Low Energy手环 这类型
    fun isBleSupported(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    fun getDeviceInfoSummary(context: Context): String {
        // trimMargin removes indentation through each '|', which gives five lines in the order
        // shown.
        return """
            |设备型号: ${getDeviceModel()}
            |操作系统: ${getOSVersion()}
            |蓝牙版本: ${getBluetoothVersion(context)}
            |电池状态: ${getBatteryStatus(context)}
            |系统语言: ${getSystemLocale()}
        """.trimMargin()
    }
}

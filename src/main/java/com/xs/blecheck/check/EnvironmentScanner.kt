package com.xs.blecheck.check

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.net.wifi.WifiManager
import com.ss.bluetooth.sscore.SdkPresenter

/**
 * The radio environment around the phone for the Bluetooth check report: nearby BLE devices, the
 * Wi-Fi channels in use and the Bluetooth devices connected now.
 */
object EnvironmentScanner {

    /** Devices the SDK's scanner has cached so far (0 before any scan). */
    fun getNearbyBluetoothDeviceCount(context: Context): Int {
        return SdkPresenter.getInstance().scanList?.size ?: 0
    }

    /** The Wi-Fi networks of the last scan with their channels, one per line ("" without results). */
    @SuppressLint("MissingPermission")
    fun scanWiFiChannels(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return ""
        val results = try {
            wifiManager.scanResults
        } catch (e: SecurityException) {
            return ""
        }
        val sb = StringBuilder()
        results?.forEach { sb.append("${it.SSID}: ${channelOf(it.frequency)} (${it.level} dBm)\n") }
        return sb.toString()
    }

    /** Names and addresses of the GATT devices connected now, one per line. */
    @SuppressLint("MissingPermission")
    fun getConnectedBluetoothDevices(context: Context): String {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager ?: return ""
        val devices = try {
            manager.getConnectedDevices(BluetoothProfile.GATT)
        } catch (e: SecurityException) {
            return ""
        }
        val sb = StringBuilder()
        devices.forEach { sb.append("${it.name} ${it.address}\n") }
        return sb.toString()
    }

    private fun channelOf(frequency: Int): Int = when {
        frequency == 2484 -> 14
        frequency in 2412..2472 -> (frequency - 2407) / 5
        frequency in 5000..5900 -> (frequency - 5000) / 5
        else -> 0
    }
}

/*
 * Reports whether the device supports Bluetooth Low Energy and whether this app holds the runtime
 * permissions it needs. It offers separate Boolean checks, one combined gate and one readable
 * report. Each check fetches the adapter again from the system BluetoothManager service, so
 * results reflect the state at call time and nothing is cached. CheckUtils uses the gate to decide
 * whether to scan, and it puts the report into its result.
 */
package com.xs.blecheck.check

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

object BluetoothStatusUtil {

    private fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
        // The as? cast gives null instead of throwing if the service is missing or is not a
        // BluetoothManager, and every caller treats a null adapter as a failed check.
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return bluetoothManager?.adapter
    }

    // ✅ 1. 整体检测：蓝牙是否可用 + 权限是否授予（包括连接权限）
    fun checkBLEAndPermission(context: Context): Boolean {
        // The && chain stops at the first false, so with Bluetooth off no permission check runs.
        // Below API 31 the connect check returns true, so fine location alone decides the
        // permission part.
        return isBluetoothSupported(context) &&
                isBleSupported(context) &&
                isBluetoothEnabled(context) &&
                isBluetoothAdapterAvailable(context) &&
                isBluetoothOperational(context) &&
                isBluetoothPermissionGranted(context) &&
                isBluetoothConnectPermissionGranted(context)
    }

    // ✅ 2. 输出所有蓝牙状态
    fun getBluetoothStatusSummary(context: Context): String {
        // Unlike the gate, this runs every check no matter what earlier ones return. trimMargin
        // strips indentation up to each '|' and drops the blank first and last lines, which leaves
        // eight lines.
        return """
            |支持蓝牙: ${isBluetoothSupported(context)}
            |支持 BLE: ${isBleSupported(context)}
            |蓝牙开启: ${isBluetoothEnabled(context)}
            |蓝牙适配器可用: ${isBluetoothAdapterAvailable(context)}
            |蓝牙操作正常: ${isBluetoothOperational(context)}
            |蓝牙权限授予: ${isBluetoothPermissionGranted(context)}
            |蓝牙扫描权限: ${isBluetoothScanPermissionGranted(context)}
            |蓝牙连接权限: ${isBluetoothConnectPermissionGranted(context)}
        """.trimMargin()
    }

    // ✅ 3. 检测设备是否支持蓝牙（适配器是否存在）
    fun isBluetoothSupported(context: Context): Boolean {
        return getBluetoothAdapter(context) != null
    }

    // ✅ 4. 检测是否支持 BLE（低功耗蓝牙）
    fun isBleSupported(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    // ✅ 5. 检测蓝牙适配器是否开启
    fun isBluetoothEnabled(context: Context): Boolean {
        val adapter = getBluetoothAdapter(context)
        return adapter != null && adapter.isEnabled
    }

    // ✅ 6. 检测蓝牙适配器是否可用（与上面类似，但强调可用状态）
    fun isBluetoothAdapterAvailable(context: Context): Boolean {
        val adapter = getBluetoothAdapter(context)
        return adapter != null && adapter.isEnabled
    }

    // ✅ 7. 检测蓝牙是否正常运行（比如状态是 STATE_ON）
    fun isBluetoothOperational(context: Context): Boolean {
        val adapter = getBluetoothAdapter(context)
        // With no adapter the left side is null, which never equals STATE_ON, so the result is
        // false. Transitional states such as turning on also give false.
        return adapter?.state == BluetoothAdapter.STATE_ON
    }

    // ✅ 8. 检测是否已授予蓝牙权限
    fun isBluetoothPermissionGranted(context: Context): Boolean {
        // From API 31 (S), BLUETOOTH_CONNECT and BLUETOOTH_SCAN must both be granted. Older
        // versions check fine location instead, for this process's own pid and uid.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        } else {
            context.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
        }
    }

    // ✅ 9. 蓝牙扫描权限检测
    fun isBluetoothScanPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        } else {
            context.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
        }
    }

    // ✅ 10. 蓝牙连接权限检测
    fun isBluetoothConnectPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            true // Android 12 以下无需此权限
        }
    }


}

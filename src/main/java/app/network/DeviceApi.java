package app.network;

import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.SDeviceFindInfo;
import com.drarebex.device.net.model.BleCheckReportDto;
import com.drarebex.device.net.model.SDeviceGetWifiSsidRSO;
import com.drarebex.net.xs.XsNetBaseNetData;

import java.util.List;

import o00oOo0O.o0000_2;
import o00oOo0O.o000OO_2;
import o00oOo0O.o0O0O00_2;
import o00oOo0O.o0Oo0oo_2;
import o00oOo0O.o0ooOOo_2;
import o00oOo0O.oo0o0Oo_2;

import rx.OooO0OO_2;

/**
 * The query key spelling differs between endpoints ("deviceId" versus "device_id") and must match
 * each endpoint exactly.
 */
public interface DeviceApi {
    @o0000_2("v1/device/getAllPin")
    @oo0o0Oo_2
    OooO0OO_2<Object> getDevicePins(@o0Oo0oo_2("deviceId") String deviceID);

    @o0000_2("data/v1/wifi/history/updateWifiName")
    OooO0OO_2<Object> updateWifiName(@o000OO_2("device_id") String deviceId, @o000OO_2("wifiName") String ssid);

    /**
     * maxBind is sent as a string; bindScale passes String.valueOf of its int.
     */
    @o0000_2("v1/device/bindDevice")
    @oo0o0Oo_2
    OooO0OO_2<Object> bindDevice(@o0Oo0oo_2("deviceId") String deviceId, @o0Oo0oo_2("maxBind") String str);

    @o0000_2("v1/device/delDevice")
    OooO0OO_2<Object> deleteDevice(@o000OO_2("deviceId") String deviceId);

    @o0000_2("v1/log/error")
    OooO0OO_2<XsNetBaseNetData<String>> reportError(@o0ooOOo_2 BleCheckReportDto bleCheckReportDto);

    @o0O0O00_2("v1/user/devices/sensors")
    OooO0OO_2<List<SDevice>> getUserDevices();

    @o0O0O00_2("data/v1/wifi/history/findWifiName")
    OooO0OO_2<SDeviceGetWifiSsidRSO> getWifiName(@o000OO_2("device_id") String deviceId);

    @o0O0O00_2("v1/device/findDevice")
    OooO0OO_2<SDeviceFindInfo> findDevice(@o000OO_2("deviceId") String deviceId);
}

/*
 * Declares the Retrofit HTTP endpoints for device binding, pin lookup, device listing and lookup,
 * Wi-Fi name history and error logging. Each method returns an RxJava Observable that
 * DeviceManager subscribes to. Paths are relative to the base URL the client is built with.
 */
package app.network;

import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.SDeviceFindInfo;
import com.drarebex.device.net.model.BleCheckReportDto;
import com.drarebex.device.net.model.SDeviceGetWifiSsidRSO;
import com.drarebex.net.xs.XsNetBaseNetData;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;

import rx.Observable;

public interface DeviceApi {
    @POST("v1/device/getAllPin")
    @FormUrlEncoded
    Observable<Object> getDevicePins(@Field("deviceId") String deviceID);

    /**
     * The Wi-Fi history endpoints send the id as device_id, while the device endpoints send it as
     * deviceId.
     */
    @POST("data/v1/wifi/history/updateWifiName")
    Observable<Object> updateWifiName(@Query("device_id") String deviceId, @Query("wifiName") String ssid);

    /**
     * maxBind travels as a string form field, so bindScale converts its int before calling.
     */
    @POST("v1/device/bindDevice")
    @FormUrlEncoded
    Observable<Object> bindDevice(@Field("deviceId") String deviceId, @Field("maxBind") String maxBind);

    @POST("v1/device/delDevice")
    Observable<Object> deleteDevice(@Query("deviceId") String deviceId);

    @POST("v1/log/error")
    Observable<XsNetBaseNetData<String>> reportError(@Body BleCheckReportDto bleCheckReportDto);

    @GET("v1/user/devices/sensors")
    Observable<List<SDevice>> getUserDevices();

    @GET("data/v1/wifi/history/findWifiName")
    Observable<SDeviceGetWifiSsidRSO> getWifiName(@Query("device_id") String deviceId);

    @GET("v1/device/findDevice")
    Observable<SDeviceFindInfo> findDevice(@Query("deviceId") String deviceId);
}

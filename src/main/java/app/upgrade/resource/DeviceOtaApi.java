/*
 * Declares the Retrofit endpoints for OTA packages: a file download by name and a latest-package
 * lookup.
 */
package app.upgrade.resource;

import com.drarebex.device.upgrade.resouce.model.SDeviceResourceVersionRSO;
import com.drarebex.net.xs.XsNetBaseNetData;

import okhttp3.ResponseBody;

import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.GET;

import retrofit2.Call;

import rx.Observable;

public interface DeviceOtaApi {
    @Streaming
    @GET("admin/file/getFile")
    Call<ResponseBody> getFile(@Query("fileName") String fileName);

    @GET("admin/app/findDeviceOtaPack2")
    Observable<XsNetBaseNetData<SDeviceResourceVersionRSO>> findDeviceOtaPack(@Query("model") String model, @Query("supplierId") String supplierId, @Query("version") String version);
}

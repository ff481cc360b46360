package com.drarebex.senssuncloudv2.http.service;

import com.drarebex.movinglife.compatible.db.model.TMallBean;
import com.drarebex.senssuncloudv2.sys.APIConstant;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Device calls of the older version's cloud API: a model's sensors, binding and unbinding.
 */
public interface ScaleService {

    /** The sensors of the model whose id starts the advertised data. */
    @GET(APIConstant.deviceSensorsUrl)
    Observable<Object> deviceSensorsUrl(@Path("data") String deviceId);

    @FormUrlEncoded
    @POST(APIConstant.bindDevice)
    Observable<Object> bindDevice(@Field("deviceId") String deviceId, @Field("maxBind") String maxBind);

    @POST(APIConstant.delDevice)
    Observable<Object> delDevice(@Query("deviceId") String deviceId);

    @GET(APIConstant.getTmallDataByMac)
    Observable<TMallBean> getTmallDataByMac(@Query("mac") String mac);
}

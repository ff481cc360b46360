package com.drarebex.senssuncloudv2.http.service;

import com.drarebex.senssuncloudv2.service.wifiScale.UnClaimData;
import com.drarebex.senssuncloudv2.sys.APIConstant;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Readings of a Wi-Fi scale that no user has claimed yet, and claiming one.
 */
public interface WifiService {

    @GET(APIConstant.getUnclaim)
    Observable<List<UnClaimData>> getUnclaim(@Query("page_size") String pageSize);

    @PUT(APIConstant.claim)
    Observable<Object> claim(@QueryMap Map<String, String> map);
}

/*
 * Declares the Retrofit calls for weight-loss plans. Each method returns an Rx Observable that
 * sends its request only when subscribed, and every argument goes into the URL query string, on
 * the POST calls as well.
 */
package com.drarebex.senssuncloudv2.http.service;

import com.drarebex.senssuncloudv2.http.servermodel.PlanDataBean;
import com.drarebex.senssuncloudv2.http.servermodel.PlanResponse;
import com.drarebex.senssuncloudv2.sys.APIConstant;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Weight-loss meal plans: create, list, details and the daily weight report.
 */
public interface PlanService {

    @POST(APIConstant.insertPlan)
    Observable<PlanResponse> insertPlan(@Query("startTime") String startTime, @Query("endTime") String endTime,
                                        @Query("weight") String weight, @Query("targetWeight") String targetWeight);

    /**
     * Pages are chosen by number; SysPlanHistoryService starts at page 1 and stops at the first
     * page shorter than its page size.
     */
    @GET(APIConstant.getPlanList)
    Observable<PlanDataBean> getPlanList(@Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize);

    @GET(APIConstant.detailPlan)
    Observable<PlanResponse> detailPlan(@Query("planId") String planId);

    @POST(APIConstant.mealPlanUpload)
    Observable<Object> mealPlanUpload(@Query("planId") String planId, @Query("weight") String weight);
}

/*
 * Retrofit declaration of the weight-plan endpoints, each returning an RxJava 1 Observable: a
 * paged plan list per user, add and update with the plan as request body, and delete by uuid.
 */
package plan;

import com.drarebex.user.plan.model.SUserPlanDTO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface PlanApi {



    @GET("v1/weight/plan/getPlanList")
    Observable<List<SUserPlanDTO>> getPlanList(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("userId") String userId);


    @POST("v1/weight/plan/addPlan")
    Observable<Object> addPlan(@Body SUserPlanDTO plan);


    @POST("v1/weight/plan/updatePlan")
    Observable<Object> updatePlan(@Body SUserPlanDTO plan);

    @GET("v1/weight/plan/deletePlan")
    Observable<Object> deletePlan(@Query("uuid") String uuid);
}

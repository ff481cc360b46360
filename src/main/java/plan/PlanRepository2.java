/*
 * Lets callers work with SUserPlan records. Each record is copied into an SUserPlanDTO for the
 * request, and list results are copied back. Each request method first runs initApi, which builds
 * the API client once a login token exists; without one the call fails with HTTP 401 and nothing
 * is sent. Requests are subscribed on the computation scheduler and observed on the Android main
 * thread, so the caller's ApiCallback runs there. The single shared instance holds the user id and
 * client, and setUserId discards and rebuilds the client for a new user.
 */
package plan;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drarebex.net.SNetSubscriber;
import com.drarebex.net.xs.XsNetSubscriber;
import com.drarebex.user.db.model.SUserPlan;
import com.drarebex.user.plan.model.SUserPlanDTO;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import app.net.client.ApiCallback;
import app.http.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import scheduling.RxSchedulers;
import app.user2.UserManager;

public class PlanRepository2 {

    /**
     * Built at most once by initApi; while non-null, initApi does nothing, so only setUserId
     * replaces it.
     */
    private ApiClient client;
    private PlanApi api;
    private String userId;

    /**
     * Created eagerly with a null userId, so a client built before setUserId is called gets a null
     * id.
     */
    private static final PlanRepository2 instance = new PlanRepository2();

    public static PlanRepository2 getInstance() {
        return instance;
    }

    // Builds the API client lazily once a login token is available
    private void initApi() {
        // Returning early keeps one client per user; with no token nothing is built, api stays
        // null and the caller's apiMissing check reports the failure.
        if (client != null) {
            return;
        }
        String token = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        client = new ApiClient(userId, token);
        api = client.createService(PlanApi.class);

    }

    // Reports failure to the callback when no client could be built
    private boolean apiMissing(ApiCallback callback) {
        if (api != null) {
            return false;
        }
        // Returning true tells the caller to stop before dereferencing api.
        callback.onFail(HttpURLConnection.HTTP_UNAUTHORIZED, "no login token");
        return true;
    }


    /**
     * Sends a new plan; the uuid copied into the DTO may be empty, and the uuid returned by the
     * server replaces it on the plan that is passed back.
     */
    public void addPlan(SUserPlan plan, ApiCallback callback) {
        initApi();
        if (apiMissing(callback)) {
            return;
        }
        // Field names differ between the models: weightStart/End/Target map to
        // start/end/goalWeight and fatStart/End/Target to start/end/goalBodyFat; createTime and
        // updateTime are not sent.
        SUserPlanDTO dto = new SUserPlanDTO();
        dto.setUuid(plan.getUuid());
        dto.setUserId(plan.getUserId());
        dto.setFitnessType(plan.getFitnessType());
        dto.setCompleted(plan.getCompleted());
        dto.setStartWeight(plan.getWeightStart());
        dto.setEndWeight(plan.getWeightEnd());
        dto.setGoalWeight(plan.getWeightTarget());
        dto.setStartBodyFat(plan.getFatStart());
        dto.setEndBodyFat(plan.getFatEnd());
        dto.setGoalBodyFat(plan.getFatTarget());
        dto.setStartTime(plan.getStartTime());
        dto.setEndTime(plan.getEndTime());
        api.addPlan(dto).subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.e("TAG", "addPlan, onSuccess: " + o);
                        // The response is an untyped Object, so it is serialised with Gson and
                        // parsed with fastjson to read its "data" member as the new uuid; a
                        // response of {"data":"abc"} sets the plan's uuid to "abc".
                        String jsonN = new Gson().toJson(o);
                        JSONObject object1 = com.alibaba.fastjson.JSON.parseObject(jsonN);
                        String uuid = object1.getString("data");
                        plan.setUuid(uuid);
                        // The same plan object, now carrying the uuid and marked uploaded, goes to
                        // the caller.
                        plan.setUpload(true);
                        callback.onSuccess(plan);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.e("TAG", "addPlan, onFail: " + msg);

                        callback.onFail(code, msg);
                    }
                }));
    }

    /**
     * Deletes by uuid alone; on success the same plan object is passed back unchanged, with its
     * upload flag untouched.
     */
    public void deletePlan(SUserPlan plan, ApiCallback callback) {
        initApi();
        if (apiMissing(callback)) {
            return;
        }
        api.deletePlan(plan.getUuid()).subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.e("TAG", "deletePlan, onSuccess: " + o);
                        callback.onSuccess(plan);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.e("TAG", "deletePlan, onFail: " + msg);

                        callback.onFail(code, msg);
                    }
                }));
    }



    /**
     * The userId argument goes straight into the query and is separate from the userId field used
     * to build the client.
     */
    public void getPlanList(String pageIndex, String pageSize, String userId, ApiCallback callback) {
        initApi();
        if (apiMissing(callback)) {
            return;
        }

        api.getPlanList(pageIndex, pageSize, userId).subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XsNetSubscriber<List<SUserPlanDTO>>(new ApiCallback() {
                    // Copies each DTO back in list order, including createTime and updateTime,
                    // which only this direction copies; an empty page yields an empty list.
                    public  void handleList(List<SUserPlanDTO> plans){
                        Log.e("TAG", "getPlanList, onSuccess: " + plans);
                        List<SUserPlan> plans2 = new ArrayList<>();

                        for (int i = 0; i < plans.size(); i++) {

                            SUserPlanDTO sUserPlanDTO = plans.get(i);
                            SUserPlan plan2 = new SUserPlan();
                            plan2.setUuid(sUserPlanDTO.getUuid());
                            plan2.setUserId(sUserPlanDTO.getUserId());
                            plan2.setFitnessType(sUserPlanDTO.getFitnessType());
                            plan2.setCompleted(sUserPlanDTO.getCompleted());
                            plan2.setWeightStart(sUserPlanDTO.getStartWeight());
                            plan2.setWeightEnd(sUserPlanDTO.getEndWeight());
                            plan2.setWeightTarget(sUserPlanDTO.getGoalWeight());
                            plan2.setFatStart(sUserPlanDTO.getStartBodyFat());
                            plan2.setFatEnd(sUserPlanDTO.getEndBodyFat());
                            plan2.setFatTarget(sUserPlanDTO.getGoalBodyFat());
                            plan2.setStartTime(sUserPlanDTO.getStartTime());
                            plan2.setEndTime(sUserPlanDTO.getEndTime());
                            plan2.setCreateTime(sUserPlanDTO.getCreateTime());
                            plan2.setUpdateTime(sUserPlanDTO.getUpdateTime());

                            plans2.add(plan2);
                        }
                        callback.onSuccess(plans2);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.e("TAG", "getPlanList, onFail: " + msg);

                        callback.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast that relies on the subscriber delivering the
                        // List<SUserPlanDTO> the Observable was typed with.
                        handleList((List<SUserPlanDTO>) o);
                    }
                }));
    }

    /**
     * Clearing both fields forces initApi to build a client with the new id; with no token they
     * stay null until a later call finds one.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        this.client = null;
        this.api = null;
        initApi();
    }

    /**
     * A null or empty uuid marks the plan as new and routes it to addPlan; any other uuid goes to
     * updatePlan.
     */
    public void savePlan(SUserPlan plan, ApiCallback callback) {
        initApi();
        if (TextUtils.isEmpty(plan.getUuid())) {
            addPlan(plan, callback);
            return;
        }
        updatePlan(plan, callback);
    }

    /**
     * Uses the same DTO mapping as addPlan and keeps the plan's existing uuid; the response is
     * only logged before the plan is marked uploaded.
     */
    public void updatePlan(SUserPlan plan, ApiCallback callback) {
        initApi();
        if (apiMissing(callback)) {
            return;
        }
        SUserPlanDTO dto = new SUserPlanDTO();
        dto.setUuid(plan.getUuid());
        dto.setUserId(plan.getUserId());
        dto.setFitnessType(plan.getFitnessType());
        dto.setCompleted(plan.getCompleted());
        dto.setStartWeight(plan.getWeightStart());
        dto.setEndWeight(plan.getWeightEnd());
        dto.setGoalWeight(plan.getWeightTarget());
        dto.setStartBodyFat(plan.getFatStart());
        dto.setEndBodyFat(plan.getFatEnd());
        dto.setGoalBodyFat(plan.getFatTarget());
        dto.setStartTime(plan.getStartTime());
        dto.setEndTime(plan.getEndTime());
        api.updatePlan(dto).subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.e("TAG", "updatePlan, onSuccess: " + o);
                        plan.setUpload(true);
                        callback.onSuccess(plan);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.e("TAG", "updatePlan, onFail: " + msg);

                        callback.onFail(code, msg);
                    }
                }));
    }
}

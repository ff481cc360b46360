package app.feedback;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.drarebex.net.SNetSubscriber;
import com.drarebex.net.xs.XsNetBaseNetData;
import com.drarebex.net.xs.XsNetSubscriber;
import com.drarebex.user.feedback.model.SUserFeedbackListRSO;

import java.util.List;

import app.http.ApiClient;
import app.net.client.ApiCallback;
import app.user2.UserManager;

import rx.android.schedulers.AndroidSchedulers;

import scheduling.RxSchedulers;

public class FeedbackNetRepo {
    private static final FeedbackNetRepo instance = new FeedbackNetRepo();
    private FeedbackApi api;
    private ApiClient retrofitClient;
    private String baseUrl;

    public static FeedbackNetRepo getInstance() {
        return instance;
    }

    private void initApi() {
        if (null == retrofitClient) {
            String token = UserManager.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                return;
            }
            retrofitClient = new ApiClient(baseUrl, token);
            api = retrofitClient.createService(FeedbackApi.class);
        }
    }

    public void getFeedbackList(String pageIndex, String pageSize, String accountId, ApiCallback callback) {
        initApi();
        api.getFeedbackPage(pageIndex, pageSize, accountId).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XsNetSubscriber<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        XsNetBaseNetData info = (XsNetBaseNetData<List<SUserFeedbackListRSO>>) data;
                        Log.e("TAG", "getFeedbackList, onSuccess: " + info);
                        callback.onSuccess(info.getData());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Log.e("TAG", "getFeedbackList, onFail: " + message);
                        callback.onFail(code, message);
                    }
                }));
    }

    public void getUnreadCount(ApiCallback callback) {
        initApi();
        api.getUnreadNumber().subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("TAG", "getFeedbackUnread, onSuccess: " + data);
                        int value = com.alibaba.fastjson.JSON.parseObject(new Gson().toJson(data)).getIntValue("data");
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Log.e("TAG", "getFeedbackUnread, onFail: " + message);
                        callback.onFail(code, message);
                    }
                }));
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofitClient = null;
        api = null;
        initApi();
    }

    public void markRead(String feedbackId, ApiCallback callback) {
        initApi();
        api.readFeedback(feedbackId).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("TAG", "readFeedback, onSuccess: " + data);
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Log.e("TAG", "readFeedback, onFail: " + message);
                        callback.onFail(code, message);
                    }
                }));
    }


}

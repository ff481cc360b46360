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

import o00oOoO0.o00000O_2;

import scheduling.OooOOO;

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
        api.getFeedbackPage(pageIndex, pageSize, accountId).OooOO0O(OooOOO.OooO0O0()).OooO0o0(o00000O_2.OooO0O0())
                .OooO0oo(new XsNetSubscriber<>(new ApiCallback() {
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
        api.getUnreadNumber().OooOO0O(OooOOO.OooO0O0()).OooO0o0(o00000O_2.OooO0O0())
                .OooO0oo(new SNetSubscriber<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("TAG", "getFeedbackUnread, onSuccess: " + data);
                        int value = com.alibaba.fastjson.JSON.OooOOO0(new Gson().OooOo0(data)).OooOoO0("data");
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
        api.readFeedback(feedbackId).OooOO0O(OooOOO.OooO0O0()).OooO0o0(o00000O_2.OooO0O0())
                .OooO0oo(new SNetSubscriber<>(new ApiCallback() {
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

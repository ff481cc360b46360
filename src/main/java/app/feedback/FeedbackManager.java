package app.feedback;

import android.content.Context;
import android.util.Log;

import com.drarebex.user.db.dao.SUserFeedbackDao;
import com.drarebex.user.db.model.SUserFeedback;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.settting.cfg.SUserDownloadDataStateCfg;

import java.util.ArrayList;
import java.util.List;

import app.migration.UserDatabase;
import app.net.client.ApiCallback;
import app.user2.ResultCallback;
import app.user2.UserManager;
import oblalin.OblaLinTask;

public class FeedbackManager {
    private static final FeedbackManager instance = new FeedbackManager();
    private FeedbackNetRepo repository;
    private OblaLinTask cache;
    private Context context;

    public FeedbackManager() {
        repository = FeedbackNetRepo.getInstance();
        cache = new OblaLinTask();
    }

    public static FeedbackManager getInstance() {
        return instance;
    }

    public void setToken(String token) {
        repository.setBaseUrl(token);
    }

    public void fetchUnreadCount() {
        repository.getUnreadCount(new ApiCallback() {

            @Override
            public void onSuccess(Object data) {
                Integer value = (Integer) data;
                Log.e("TAG", "getFeedbackUnread: " + value);
                SUserInfo sUserInfo = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
                if (sUserInfo == null)
                    return;
                String account = sUserInfo.getUserId();
                List dbData = UserDatabase.INSTANCE.getFeedbacksByAccount(account);
                if (value > 0 && dbData.size() != value) {
                    Log.e("TAG", "clearData: ");
                    SUserDownloadDataStateCfg.saveDownloadFinishFeedback(false);
                    UserDatabase.INSTANCE.getDaoSession().getSUserFeedbackDao().deleteAll();
                    cache.page = 0;
                }
                cache.downloadFeedback();
            }

            @Override
            public void onFail(int code, String message) {
                cache.downloadFeedback();
            }
        });
    }

    public List getFeedbackListFromDb() {
        String id = UserManager.getInstance().getUserCacheHelper().getCurrentUser().getUserId();
        org.greenrobot.greendao.AbstractDao dao = UserDatabase.INSTANCE.getDaoSession().getSUserFeedbackDao();
        if (dao.count() == 0)
            return new ArrayList();
        return dao
                .queryBuilder().where(SUserFeedbackDao.Properties.AccountId.eq(id))
                .orderDesc(SUserFeedbackDao.Properties.FeedbackTime).list();
    }

    /**
     * 获取本地缓存
     */
    public List<SUserFeedback> getFeedbackList() {
        SUserInfo sUserInfo = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        if (sUserInfo == null)
            return new ArrayList();
        String account = sUserInfo.getUserId();
        return UserDatabase.INSTANCE.getFeedbacksByAccount(account);
    }

    public void init(Context context) {
        this.context = context;
    }

    public void clearData() {
        Log.e("TAG", "clearData: ");
        SUserDownloadDataStateCfg.saveDownloadFinishFeedback(false);
        UserDatabase.INSTANCE.getDaoSession().getSUserFeedbackDao().deleteAll();
        cache.page = 0;
        cache.downloadFeedback();
    }

    public void markAllRead(ResultCallback callback) {
        SUserInfo sUserInfo = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        if (sUserInfo == null) {
            callback.onSuccess(null);
            return;
        }
        String account = sUserInfo.getUserId();
        List<SUserFeedback> feedbacks = UserDatabase.INSTANCE.getFeedbacksByAccount(account);
        StringBuilder feedbackIds = new StringBuilder();
        for (int i = 0; i < feedbacks.size(); i++) {
            if (i != 0)
                feedbackIds.append(",");
            feedbackIds.append(feedbacks.get(i).getFeedbackId());
        }
        repository.markRead(feedbackIds.toString(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                for (SUserFeedback feedback : feedbacks)
                    feedback.setHandlerStatus(0);
                UserDatabase.INSTANCE.getDaoSession().getSUserFeedbackDao().insertOrReplaceInTx(feedbacks);
                callback.onSuccess(null);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

}

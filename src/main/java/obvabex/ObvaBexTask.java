/*
 * Replaces the current user's local plans with the server's copy, fetched in pages of 50.
 * downloadPlans checks the per-user finish flag, deletes the user's local plan rows, resets the
 * paging state and starts loadPage. Each non-empty page is upserted, then the next page is
 * requested from the callback; an empty page saves the finish flag.
 */
package obvabex;

import android.util.Log;

import com.drarebex.user.db.dao.SUserPlanDao;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.settting.cfg.SUserDownloadDataStateCfg;

import java.util.List;

import app.net.client.ApiCallback;
import app.user2.UserManager;
import app.migration.UserDatabase;
import plan.PlanRepository2;

/**
 * 分页下载当前用户的方案并保存到本地数据库
 */
public final class ObvaBexTask {

    public String userId;
    /**
     * 当前正在下载第几页计划
     */
    public int page = 0;


    public boolean downloading = false;

    public int retryCount = 0;

    /**
     * 从后台跟新本地所有数据
     */
    public void downloadPlans() {
        Log.e("TAG", "downloadData: " + downloading);
        if (downloading) return;
        SUserInfo userInfo = UserManager.getInstance().getNetworkApi().getCurrentUser();
        if (userInfo == null)
            return;
        userId = userInfo.getUserId();
        // The finish flag is kept per user id, so switching users triggers a fresh download.
        boolean isDownloadFinishPlan = SUserDownloadDataStateCfg.isDownloadFinishPlan(userId);
        Log.e("TAG", "downloadData: " + isDownloadFinishPlan);
        if (isDownloadFinishPlan)
            return;
        // The delete runs before any request, so local plans not yet on the server are lost unless
        // they were uploaded first.
        UserDatabase.INSTANCE.getDaoSession().getSUserPlanDao().queryBuilder()
                .where(SUserPlanDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
        downloading = true;
        // Resetting page and retryCount lets a later run start from the first page.
        page = 0;
        retryCount = 0;
        loadPage();
    }

    public void loadPage() {

        PlanRepository2.getInstance().getPlanList(page + "", "50", userId, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {

                // Items are inserted as returned, so the callback's list must already hold
                // SUserPlan entities.
                List list = (List) data;
                if (list.size() > 0) {
                    UserDatabase.INSTANCE.getDaoSession().getSUserPlanDao().insertOrReplaceInTx(list);
                    page += 1;
                    loadPage();
                } else {
                    SUserDownloadDataStateCfg.saveDownloadFinishPlan(userId, true);
                    downloading = false;
                }

            }

            @Override
            public void onFail(int errorCode, String msg) {

                // Up to three retries of the failing page; after that the run ends without setting
                // the finish flag.
                if (retryCount < 3) {
                    retryCount++;
                    loadPage();
                } else {
                    downloading = false;
                }

            }
        });


    }

}

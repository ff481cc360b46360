/*
 * Downloads the current user's feedback records page by page from the server and upserts them into
 * the local feedback table. downloadFeedback guards against concurrent or finished runs, records
 * the user id and the newest stored feedback, then starts loadPage. Each successful page triggers
 * the next one from inside the callback until an empty page arrives or the page reaches already
 * stored records. Fields hold the state shared across these asynchronous calls, and a global
 * config flag marks the download as complete.
 */
package oblalin;

import android.util.Log;

import com.drarebex.user.db.dao.SUserFeedbackDao;
import com.drarebex.user.db.model.SUserFeedback;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.feedback.model.SUserFeedbackListRSO;
import com.drarebex.user.settting.cfg.SUserDownloadDataStateCfg;

import java.util.List;
import java.util.stream.Collectors;

import app.net.client.ApiCallback;
import app.user2.UserManager;
import app.feedback.FeedbackNetRepo;
import app.migration.UserDatabase;

/**
 * 分页下载当前用户的反馈记录并保存到本地数据库
 */
public final class OblaLinTask {

    public String userId;
    /**
     * 当前正在下载第几页反馈
     */
    public int page = 0;

    public SUserFeedback lastFeedback;

    /**
     * Set before the first request and cleared only when the chain ends, whether finished or out
     * of retries, so repeated calls during a download are ignored.
     */
    public boolean downloading = false;

    public int retryCount = 0;

    public void downloadFeedback() {

        Log.e("TAG", "downloadData: " + downloading);
        if (downloading)
            return;

        // Once a previous run has saved the finish flag, no further download happens until that
        // flag is reset elsewhere.
        if (SUserDownloadDataStateCfg.isDownloadFinishFeedback())
            return;

        SUserInfo userInfo = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        if (userInfo == null)
            return;
        downloading = true;
        userId = userInfo.getUserId();
        // Newest stored feedback for this account by FeedbackTime, or null when none is stored; it
        // is the stopping point for paging.
        lastFeedback = UserDatabase.INSTANCE.getDaoSession().getSUserFeedbackDao().queryBuilder()
                .where(SUserFeedbackDao.Properties.AccountId.eq(userId))
                .orderDesc(SUserFeedbackDao.Properties.FeedbackTime).limit(1).unique();
        loadPage();
    }

    public void loadPage() {

        // Page number and page size of 50 are sent as strings; page keeps counting from the value
        // left by any earlier run.
        FeedbackNetRepo.getInstance().getFeedbackList(page + "", "50", userId, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {

                List<SUserFeedbackListRSO> list = (List) data;
                if (list.size() > 0) {
                    // The whole page is converted and written in one transaction, and
                    // insert-or-replace means records already stored are overwritten, not
                    // duplicated.
                    UserDatabase.INSTANCE.getDaoSession().getSUserFeedbackDao().insertOrReplaceInTx(list.stream().map(rso -> {

                        SUserFeedback userFeedback = new SUserFeedback();
                        userFeedback.setFeedbackId(rso.getFeedbackId());
                        userFeedback.setAccountId(rso.getAccountId());
                        userFeedback.setCommitMan(rso.getCommitMan());
                        userFeedback.setContent(rso.getContent());
                        userFeedback.setDeviceId(rso.getDeviceId());
                        userFeedback.setFeedbackTime(rso.getFeedbackTime());

                        // The image list is stored as a JSON string column.
                        userFeedback.setImageList(com.alibaba.fastjson.JSON.toJSONString(rso.getImageList()));
                        userFeedback.setTypeId(rso.getTypeId());
                        userFeedback.setTypeName(rso.getTypeName());
                        userFeedback.setUserEmail(rso.getUserEmail());
                        userFeedback.setUserPhone(rso.getUserPhone());
                        userFeedback.setVersion(rso.getVersion());

                        // The server's handler status is kept only when isSystemReply reports
                        // true; every other record is stored with status 0.
                        if (userFeedback.isSystemReply()){//管理员
                            userFeedback.setHandlerStatus(rso.getHandlerStatus());
                        }else {
                            userFeedback.setHandlerStatus(0);
                        }


                        return userFeedback;
                    }).collect(Collectors.toList()));

                    //小于最后一条反馈记录就不向下查了
                    if (lastFeedback != null && lastFeedback.getFeedbackTime() >= list.get(list.size() - 1).getFeedbackTime()) {
                        SUserDownloadDataStateCfg.saveDownloadFinishFeedback(true);
                        downloading = false;
                    } else {
                        page += 1;
                        loadPage();
                    }
                } else {
                    // An empty page means the server has no more records, so the download is
                    // marked finished.
                    SUserDownloadDataStateCfg.saveDownloadFinishFeedback(true);
                    downloading = false;
                }

            }

            @Override
            public void onFail(int errorCode, String msg) {

                // Retries the same page up to three times in total; retryCount is not reset on
                // success, so the limit covers the whole run. When retries run out, downloading is
                // cleared without setting the finish flag, so a later call can try again.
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

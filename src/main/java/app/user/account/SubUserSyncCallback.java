/*
 * Handles the result of a sub-user list request. On success it stamps each returned user with the
 * session token, the login flag, its own userId as id and the main user's creation time. It then
 * rewrites the local user table and reports success with null. On failure it forwards the code and
 * message, clearing the local user first for code 402.
 */
package app.user.account;

import com.drarebex.user.db.dao.SUserInfoDao;
import com.drarebex.user.db.model.SUserInfo;

import java.util.List;

import app.migration.UserDatabase;
import app.net.client.ApiCallback;

public final class SubUserSyncCallback implements ApiCallback {

    final public UserAccountManager.SyncContext outer;
    final public SUserInfo userInfo;

    public SubUserSyncCallback(UserAccountManager.SyncContext outer, SUserInfo userInfo) {
        this.outer = outer;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(Object o) {
        // This cast is unchecked, so a result that is not a List fails here with a
        // ClassCastException before anything is written.
        List<SUserInfo> userInfos = (List<SUserInfo>) o;
        for (SUserInfo userInfo1 : userInfos) {
            userInfo1.setToken(outer.token);
            userInfo1.setLogin(true);
            userInfo1.setId(userInfo1.getUserId());
            userInfo1.setCreateTime(userInfo.getCreateTime());
        }
        UserDatabase db = outer.manager.getUserDbManager();
        List<SUserInfo> query =
                db.getDaoSession()
                        .getSUserInfoDao()
                        .queryBuilder()
                        .orderAsc(SUserInfoDao.Properties.IndexId)
                        .where(
                                SUserInfoDao.Properties.Token
                                        .eq(outer.token), SUserInfoDao.Properties.Login.eq(true)
                        )
                        .list();
        // Every logged-in row with this token is deleted first, so the main user and sub-users
        // saved below are not removed by it.
        db.getDaoSession()
                .getSUserInfoDao()
                .deleteInTx(query);

        UserDatabase db2 = outer.manager.getUserDbManager();
        db2.saveUserInfo(userInfo);

        UserDatabase db3 = outer.manager.getUserDbManager();
        db3.getDaoSession()
                .getSUserInfoDao()
                .insertOrReplaceInTx(userInfos);
        outer.callback.onSuccess(null);
    }

    @Override
    public void onFail(int code, String msg) {
        if (code == 402) {
            outer.manager.clearLocalUser();
        }
        outer.callback.onFail(code, msg);
    }
}

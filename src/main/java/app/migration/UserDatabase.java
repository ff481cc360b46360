/*
 * Holds one lazily opened greenDAO session for the user database and offers small read and write
 * helpers over it. getDaoSession opens the database on first use, with whatever the context field
 * holds at that moment. It caches the session in a static volatile field shared by every caller.
 * Each helper fetches its DAO through getInstance().getDaoSession() and runs one insert-or-replace
 * or one query.
 */
package app.migration;

import android.content.Context;

import app.user.db.UserDbOpenHelper;

import com.drarebex.user.db.dao.DaoMaster;
import com.drarebex.user.db.dao.DaoSession;
import com.drarebex.user.db.dao.SUserFeedbackDao;
import com.drarebex.user.db.dao.SUserInfoDao;
import com.drarebex.user.db.dao.SUserPlanDao;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.db.model.SUserPlan;

import java.util.ArrayList;
import java.util.List;

public final class UserDatabase {
    /** 数据库访问助手 */
    public volatile static DaoSession daoSession;
    /** 数据库访问器 */
    public static final UserDatabase INSTANCE = new UserDatabase();
    /** 上下文 */
    public Context context = null;

    /**
     * 获取数据库单例
     *
     * @return 数据库访问器
     */
    public static UserDatabase getInstance() {
        return INSTANCE;
    }


    /**
     * 获取数据库访问助手
     *
     * @return 数据库访问助手
     */
    public final synchronized DaoSession getDaoSession() {
        // The session is built only once; later calls skip the block and return the cached
        // instance.
        if (daoSession == null) {
            synchronized (UserDatabase.class) {
                if (daoSession == null) {
                    UserDbOpenHelper openHelper = new UserDbOpenHelper(context);
                    // Write-ahead logging is switched on before the writable database is opened,
                    // so the session starts in that mode.
                    openHelper.setWriteAheadLoggingEnabled(true);
                    DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDb());
                    daoSession = daoMaster.newSession();
                }
            }
        }
        return daoSession;
    }


    /**
     * 根据账号 获取反馈列表
     *
     * @param accountId 账号id
     */
    public final List getFeedbacksByAccount(String accountId) {
        SUserFeedbackDao feedbackDao = getInstance().getDaoSession().getSUserFeedbackDao();
        // An empty table short-circuits to a new empty list without building a query.
        if (feedbackDao.count() == 0) {
            return new ArrayList<>();
        }
        // Keeps only this account's feedback with HandlerStatus 1, oldest FeedbackTime first.
        return feedbackDao.queryBuilder()
                .where(SUserFeedbackDao.Properties.AccountId.eq(accountId), SUserFeedbackDao.Properties.HandlerStatus.eq(1))
                .orderAsc(SUserFeedbackDao.Properties.FeedbackTime)
                .list();
    }

    /**
     * 保存用户信息
     *
     * @param userInfo 保存用户信息
     */
    public final void saveUserInfo(SUserInfo userInfo) {
        SUserInfoDao userInfoDao = getInstance().getDaoSession().getSUserInfoDao();
        // Replaces a row with the same key instead of failing on a duplicate.
        userInfoDao.insertOrReplace(userInfo);
    }

    /**
     * 保存用户计划
     *
     * @param userPlan 用户计划
     */
    public final void saveUserPlan(SUserPlan userPlan) {
        SUserPlanDao userPlanDao = getInstance().getDaoSession().getSUserPlanDao();
        userPlanDao.insertOrReplace(userPlan);
    }

    public final SUserInfo getUserInfo(String id) {
        // Several rows may share a UserId; the one with the smallest IndexId is returned, or null
        // when none match.
        List<SUserInfo> infos = UserDatabase.getInstance().getDaoSession().getSUserInfoDao().queryBuilder().where(SUserInfoDao.Properties.UserId.eq(id)).orderAsc(SUserInfoDao.Properties.IndexId).list();
        if (infos != null && infos.size() != 0) {
            return infos.get(0);
        } else {
            return null;
        }
    }

    public final SUserInfo getPrimaryUserInfo() {
        // Needs all three conditions: primaryUser true, a non-null token and login true.
        // greenDAO's unique() returns null when no row matches.
        SUserInfo info = (SUserInfo) UserDatabase.getInstance().getDaoSession().getSUserInfoDao()
                .queryBuilder()
                .where(SUserInfoDao.Properties.PrimaryUser.eq(true), SUserInfoDao.Properties.Token.isNotNull(), SUserInfoDao.Properties.Login.eq(true))
                .limit(1)
                .unique();
        return info;
    }


}

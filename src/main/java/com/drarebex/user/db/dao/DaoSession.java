/*
 * Builds one DAO per user table for a single session: each master config is cloned, given this
 * session's identity scope, wrapped in its DAO and registered under its entity class. Registration
 * lets the session's generic calls such as insert, load and delete by entity reach the right DAO.
 * clear empties every table's cache together.
 */
package com.drarebex.user.db.dao;

import com.drarebex.user.db.model.SUserFeedback;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.db.model.SUserPlan;
import com.drarebex.user.db.model.SUserSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the user database: one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sUserInfoDaoConfig;
    private final DaoConfig sUserSettingDaoConfig;
    private final DaoConfig sUserFeedbackDaoConfig;
    private final DaoConfig sUserPlanDaoConfig;

    private final SUserInfoDao sUserInfoDao;
    private final SUserSettingDao sUserSettingDao;
    private final SUserFeedbackDao sUserFeedbackDao;
    private final SUserPlanDao sUserPlanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the cache in this session's copy, not in the map
        // that every session shares.
        sUserInfoDaoConfig = daoConfigMap.get(SUserInfoDao.class).clone();
        sUserInfoDaoConfig.initIdentityScope(type);
        sUserSettingDaoConfig = daoConfigMap.get(SUserSettingDao.class).clone();
        sUserSettingDaoConfig.initIdentityScope(type);
        sUserFeedbackDaoConfig = daoConfigMap.get(SUserFeedbackDao.class).clone();
        sUserFeedbackDaoConfig.initIdentityScope(type);
        sUserPlanDaoConfig = daoConfigMap.get(SUserPlanDao.class).clone();
        sUserPlanDaoConfig.initIdentityScope(type);

        // The DAOs receive the cloned configs, so they use this session's caches.
        sUserInfoDao = new SUserInfoDao(sUserInfoDaoConfig, this);
        sUserSettingDao = new SUserSettingDao(sUserSettingDaoConfig, this);
        sUserFeedbackDao = new SUserFeedbackDao(sUserFeedbackDaoConfig, this);
        sUserPlanDao = new SUserPlanDao(sUserPlanDaoConfig, this);

        // Keys are entity classes; an entity type not registered here cannot go through the
        // session's generic calls.
        registerDao(SUserInfo.class, sUserInfoDao);
        registerDao(SUserSetting.class, sUserSettingDao);
        registerDao(SUserFeedback.class, sUserFeedbackDao);
        registerDao(SUserPlan.class, sUserPlanDao);
    }

    /**
     * After clear, loads build fresh objects from the database; objects handed out earlier are no
     * longer tracked.
     */
    public void clear() {
        sUserInfoDaoConfig.clearIdentityScope();
        sUserSettingDaoConfig.clearIdentityScope();
        sUserFeedbackDaoConfig.clearIdentityScope();
        sUserPlanDaoConfig.clearIdentityScope();
    }

    public SUserInfoDao getSUserInfoDao() {
        return sUserInfoDao;
    }

    public SUserSettingDao getSUserSettingDao() {
        return sUserSettingDao;
    }

    public SUserFeedbackDao getSUserFeedbackDao() {
        return sUserFeedbackDao;
    }

    public SUserPlanDao getSUserPlanDao() {
        return sUserPlanDao;
    }
}

/*
 * Gives each session its own copies of the two DAO configs and the two DAOs built on them, and
 * registers each DAO for its entity class. clear empties both identity caches without touching the
 * database.
 */
package com.drarebex.weight.db.dao;

import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 管理数据库中所有表的 DAO 对象。
 * 使用 {@link DaoMaster} 获取 DaoSession 的实例。
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sWeightDaoConfig;
    private final DaoConfig sWeightUnclaimDaoConfig;

    private final SWeightDao sWeightDao;
    private final SWeightUnclaimDao sWeightUnclaimDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions. If DaoMaster did
        // not register the class, get returns null and the clone call throws.
        sWeightDaoConfig = daoConfigMap.get(SWeightDao.class).clone();
        sWeightDaoConfig.initIdentityScope(type);

        sWeightUnclaimDaoConfig = daoConfigMap.get(SWeightUnclaimDao.class).clone();
        sWeightUnclaimDaoConfig.initIdentityScope(type);

        sWeightDao = new SWeightDao(sWeightDaoConfig, this);
        sWeightUnclaimDao = new SWeightUnclaimDao(sWeightUnclaimDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the right DAO.
        registerDao(SWeight.class, sWeightDao);
        registerDao(SWeightUnclaim.class, sWeightUnclaimDao);
    }

    public void clear() {
        sWeightDaoConfig.clearIdentityScope();
        sWeightUnclaimDaoConfig.clearIdentityScope();
    }

    public SWeightDao getSWeightDao() {
        return sWeightDao;
    }

    public SWeightUnclaimDao getSWeightUnclaimDao() {
        return sWeightUnclaimDao;
    }

}

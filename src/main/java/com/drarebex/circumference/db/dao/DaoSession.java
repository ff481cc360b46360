/*
 * Builds one session over the master's database. It copies the SCircumferenceDao config from the
 * map, gives the copy its own identity scope of the requested type, and creates the DAO that
 * getSCircumferenceDao returns.
 */
package com.drarebex.circumference.db.dao;

import com.drarebex.circumference.db.model.SCircumference;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sCircumferenceDaoConfig;

    private final SCircumferenceDao sCircumferenceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's entity cache apart from other sessions that share the same
        // map.
        sCircumferenceDaoConfig = daoConfigMap.get(SCircumferenceDao.class).clone();
        sCircumferenceDaoConfig.initIdentityScope(type);

        sCircumferenceDao = new SCircumferenceDao(sCircumferenceDaoConfig, this);

        registerDao(SCircumference.class, sCircumferenceDao);
    }

    public void clear() {
        // Empties only this session's cache, so later loads build new objects from the stored
        // rows.
        sCircumferenceDaoConfig.clearIdentityScope();
    }

    public SCircumferenceDao getSCircumferenceDao() {
        return sCircumferenceDao;
    }

}

/*
 * Holds one DAO per entity type over a single database, each with its own identity scope for this
 * session. The constructor works in three passes. It copies each DAO's config from the master's
 * map and scopes the copy, builds each DAO from its copy and this session, and then maps each
 * entity class to its DAO so the inherited generic entity methods can find it. clear empties every
 * scope without touching the database, and the getters return the DAOs built once in the
 * constructor.
 */
package com.drarebex.movinglife.compatible.db.dao;

import com.drarebex.movinglife.compatible.db.model.BabyDataBean;
import com.drarebex.movinglife.compatible.db.model.BodyRange;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.DeviceUser;
import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.movinglife.compatible.db.model.MealsSportBeanInfo;
import com.drarebex.movinglife.compatible.db.model.OutDoor;
import com.drarebex.movinglife.compatible.db.model.ReminderAlarms;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordHeart;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordHrv;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordSleeps;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordSteps;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordWifi;
import com.drarebex.movinglife.compatible.db.model.TMallBean;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.movinglife.compatible.db.model.WeightPlan;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Each DaoMaster.newSession call makes a new session with its own scopes, so the same row loaded
 * in two sessions gives two separate objects.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's templates. Each carries the identity scope that the
     * matching DAO reads and fills and that clear empties.
     */
    private final DaoConfig babyDataBeanDaoConfig;
    private final DaoConfig bodyRangeDaoConfig;
    private final DaoConfig deviceSensorDaoConfig;
    private final DaoConfig deviceUserDaoConfig;
    private final DaoConfig mealAndSportPlanDaoConfig;
    private final DaoConfig mealsSportBeanInfoDaoConfig;
    private final DaoConfig outDoorDaoConfig;
    private final DaoConfig reminderAlarmsDaoConfig;
    private final DaoConfig scaleRecordDaoConfig;
    private final DaoConfig scaleRecordHeartDaoConfig;
    private final DaoConfig scaleRecordHrvDaoConfig;
    private final DaoConfig scaleRecordSleepsDaoConfig;
    private final DaoConfig scaleRecordStepsDaoConfig;
    private final DaoConfig scaleRecordWifiDaoConfig;
    private final DaoConfig tMallBeanDaoConfig;
    private final DaoConfig userSetDaoConfig;
    private final DaoConfig userTargetDaoConfig;
    private final DaoConfig userVoDaoConfig;
    private final DaoConfig weightPlanDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every getter call returns the same
     * instance bound to this session's scopes.
     */
    private final BabyDataBeanDao babyDataBeanDao;
    private final BodyRangeDao bodyRangeDao;
    private final DeviceSensorDao deviceSensorDao;
    private final DeviceUserDao deviceUserDao;
    private final MealAndSportPlanDao mealAndSportPlanDao;
    private final MealsSportBeanInfoDao mealsSportBeanInfoDao;
    private final OutDoorDao outDoorDao;
    private final ReminderAlarmsDao reminderAlarmsDao;
    private final ScaleRecordDao scaleRecordDao;
    private final ScaleRecordHeartDao scaleRecordHeartDao;
    private final ScaleRecordHrvDao scaleRecordHrvDao;
    private final ScaleRecordSleepsDao scaleRecordSleepsDao;
    private final ScaleRecordStepsDao scaleRecordStepsDao;
    private final ScaleRecordWifiDao scaleRecordWifiDao;
    private final TMallBeanDao tMallBeanDao;
    private final UserSetDao userSetDao;
    private final UserTargetDao userTargetDao;
    private final UserVoDao userVoDao;
    private final WeightPlanDao weightPlanDao;

    /**
     * The map must hold a config for all 19 DAO classes that DaoMaster's constructor registers; a
     * missing entry makes get return null and the following clone call throw a
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-to-DAO registry that registerDao fills below.
        super(db);

        // Cloning leaves the master's shared template unchanged, so the scope set up on the next
        // line belongs to this session only.
        babyDataBeanDaoConfig = daoConfigMap.get(BabyDataBeanDao.class).clone();
        // With IdentityScopeType.Session the copy gets a cache of loaded entities keyed by primary
        // key; with IdentityScopeType.None no cache is kept, and each load builds a new object.
        babyDataBeanDaoConfig.initIdentityScope(type);

        bodyRangeDaoConfig = daoConfigMap.get(BodyRangeDao.class).clone();
        bodyRangeDaoConfig.initIdentityScope(type);

        deviceSensorDaoConfig = daoConfigMap.get(DeviceSensorDao.class).clone();
        deviceSensorDaoConfig.initIdentityScope(type);

        deviceUserDaoConfig = daoConfigMap.get(DeviceUserDao.class).clone();
        deviceUserDaoConfig.initIdentityScope(type);

        mealAndSportPlanDaoConfig = daoConfigMap.get(MealAndSportPlanDao.class).clone();
        mealAndSportPlanDaoConfig.initIdentityScope(type);

        mealsSportBeanInfoDaoConfig = daoConfigMap.get(MealsSportBeanInfoDao.class).clone();
        mealsSportBeanInfoDaoConfig.initIdentityScope(type);

        outDoorDaoConfig = daoConfigMap.get(OutDoorDao.class).clone();
        outDoorDaoConfig.initIdentityScope(type);

        reminderAlarmsDaoConfig = daoConfigMap.get(ReminderAlarmsDao.class).clone();
        reminderAlarmsDaoConfig.initIdentityScope(type);

        scaleRecordDaoConfig = daoConfigMap.get(ScaleRecordDao.class).clone();
        scaleRecordDaoConfig.initIdentityScope(type);

        scaleRecordHeartDaoConfig = daoConfigMap.get(ScaleRecordHeartDao.class).clone();
        scaleRecordHeartDaoConfig.initIdentityScope(type);

        scaleRecordHrvDaoConfig = daoConfigMap.get(ScaleRecordHrvDao.class).clone();
        scaleRecordHrvDaoConfig.initIdentityScope(type);

        scaleRecordSleepsDaoConfig = daoConfigMap.get(ScaleRecordSleepsDao.class).clone();
        scaleRecordSleepsDaoConfig.initIdentityScope(type);

        scaleRecordStepsDaoConfig = daoConfigMap.get(ScaleRecordStepsDao.class).clone();
        scaleRecordStepsDaoConfig.initIdentityScope(type);

        scaleRecordWifiDaoConfig = daoConfigMap.get(ScaleRecordWifiDao.class).clone();
        scaleRecordWifiDaoConfig.initIdentityScope(type);

        tMallBeanDaoConfig = daoConfigMap.get(TMallBeanDao.class).clone();
        tMallBeanDaoConfig.initIdentityScope(type);

        userSetDaoConfig = daoConfigMap.get(UserSetDao.class).clone();
        userSetDaoConfig.initIdentityScope(type);

        userTargetDaoConfig = daoConfigMap.get(UserTargetDao.class).clone();
        userTargetDaoConfig.initIdentityScope(type);

        userVoDaoConfig = daoConfigMap.get(UserVoDao.class).clone();
        userVoDaoConfig.initIdentityScope(type);

        weightPlanDaoConfig = daoConfigMap.get(WeightPlanDao.class).clone();
        weightPlanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, since each constructor takes its
        // scoped config along with a reference to this session.
        babyDataBeanDao = new BabyDataBeanDao(babyDataBeanDaoConfig, this);
        bodyRangeDao = new BodyRangeDao(bodyRangeDaoConfig, this);
        deviceSensorDao = new DeviceSensorDao(deviceSensorDaoConfig, this);
        deviceUserDao = new DeviceUserDao(deviceUserDaoConfig, this);
        mealAndSportPlanDao = new MealAndSportPlanDao(mealAndSportPlanDaoConfig, this);
        mealsSportBeanInfoDao = new MealsSportBeanInfoDao(mealsSportBeanInfoDaoConfig, this);
        outDoorDao = new OutDoorDao(outDoorDaoConfig, this);
        reminderAlarmsDao = new ReminderAlarmsDao(reminderAlarmsDaoConfig, this);
        scaleRecordDao = new ScaleRecordDao(scaleRecordDaoConfig, this);
        scaleRecordHeartDao = new ScaleRecordHeartDao(scaleRecordHeartDaoConfig, this);
        scaleRecordHrvDao = new ScaleRecordHrvDao(scaleRecordHrvDaoConfig, this);
        scaleRecordSleepsDao = new ScaleRecordSleepsDao(scaleRecordSleepsDaoConfig, this);
        scaleRecordStepsDao = new ScaleRecordStepsDao(scaleRecordStepsDaoConfig, this);
        scaleRecordWifiDao = new ScaleRecordWifiDao(scaleRecordWifiDaoConfig, this);
        tMallBeanDao = new TMallBeanDao(tMallBeanDaoConfig, this);
        userSetDao = new UserSetDao(userSetDaoConfig, this);
        userTargetDao = new UserTargetDao(userTargetDaoConfig, this);
        userVoDao = new UserVoDao(userVoDaoConfig, this);
        weightPlanDao = new WeightPlanDao(weightPlanDaoConfig, this);

        // Mapping entity class to DAO lets inherited generic calls such as insert(entity) or
        // load(Class, key) reach the right DAO; registering the same entity class twice would
        // replace the earlier mapping.
        registerDao(BabyDataBean.class, babyDataBeanDao);
        registerDao(BodyRange.class, bodyRangeDao);
        // DeviceSensor, like ScaleRecord below, is imported from com.drarebex.dbgreendao.model
        // rather than this module's model package, so the classes these two DAOs map live there.
        registerDao(DeviceSensor.class, deviceSensorDao);
        registerDao(DeviceUser.class, deviceUserDao);
        registerDao(MealAndSportPlan.class, mealAndSportPlanDao);
        registerDao(MealsSportBeanInfo.class, mealsSportBeanInfoDao);
        registerDao(OutDoor.class, outDoorDao);
        registerDao(ReminderAlarms.class, reminderAlarmsDao);
        registerDao(ScaleRecord.class, scaleRecordDao);
        registerDao(ScaleRecordHeart.class, scaleRecordHeartDao);
        registerDao(ScaleRecordHrv.class, scaleRecordHrvDao);
        registerDao(ScaleRecordSleeps.class, scaleRecordSleepsDao);
        registerDao(ScaleRecordSteps.class, scaleRecordStepsDao);
        registerDao(ScaleRecordWifi.class, scaleRecordWifiDao);
        registerDao(TMallBean.class, tMallBeanDao);
        registerDao(UserSet.class, userSetDao);
        registerDao(UserTarget.class, userTargetDao);
        registerDao(UserVo.class, userVoDao);
        registerDao(WeightPlan.class, weightPlanDao);
    }
    
    /**
     * Empties each of the 19 caches so later loads read fresh rows from the database. Entity
     * objects already handed out keep their values but are no longer the cached copies, and the
     * database and DAOs stay usable.
     */
    public void clear() {
        babyDataBeanDaoConfig.clearIdentityScope();
        bodyRangeDaoConfig.clearIdentityScope();
        deviceSensorDaoConfig.clearIdentityScope();
        deviceUserDaoConfig.clearIdentityScope();
        mealAndSportPlanDaoConfig.clearIdentityScope();
        mealsSportBeanInfoDaoConfig.clearIdentityScope();
        outDoorDaoConfig.clearIdentityScope();
        reminderAlarmsDaoConfig.clearIdentityScope();
        scaleRecordDaoConfig.clearIdentityScope();
        scaleRecordHeartDaoConfig.clearIdentityScope();
        scaleRecordHrvDaoConfig.clearIdentityScope();
        scaleRecordSleepsDaoConfig.clearIdentityScope();
        scaleRecordStepsDaoConfig.clearIdentityScope();
        scaleRecordWifiDaoConfig.clearIdentityScope();
        tMallBeanDaoConfig.clearIdentityScope();
        userSetDaoConfig.clearIdentityScope();
        userTargetDaoConfig.clearIdentityScope();
        userVoDaoConfig.clearIdentityScope();
        weightPlanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single DAO built in the constructor; like the other getters it never creates a
     * new one, so all callers of this session share the same cache.
     */
    public BabyDataBeanDao getBabyDataBeanDao() {
        return babyDataBeanDao;
    }

    public BodyRangeDao getBodyRangeDao() {
        return bodyRangeDao;
    }

    public DeviceSensorDao getDeviceSensorDao() {
        return deviceSensorDao;
    }

    public DeviceUserDao getDeviceUserDao() {
        return deviceUserDao;
    }

    public MealAndSportPlanDao getMealAndSportPlanDao() {
        return mealAndSportPlanDao;
    }

    public MealsSportBeanInfoDao getMealsSportBeanInfoDao() {
        return mealsSportBeanInfoDao;
    }

    public OutDoorDao getOutDoorDao() {
        return outDoorDao;
    }

    public ReminderAlarmsDao getReminderAlarmsDao() {
        return reminderAlarmsDao;
    }

    public ScaleRecordDao getScaleRecordDao() {
        return scaleRecordDao;
    }

    public ScaleRecordHeartDao getScaleRecordHeartDao() {
        return scaleRecordHeartDao;
    }

    public ScaleRecordHrvDao getScaleRecordHrvDao() {
        return scaleRecordHrvDao;
    }

    public ScaleRecordSleepsDao getScaleRecordSleepsDao() {
        return scaleRecordSleepsDao;
    }

    public ScaleRecordStepsDao getScaleRecordStepsDao() {
        return scaleRecordStepsDao;
    }

    public ScaleRecordWifiDao getScaleRecordWifiDao() {
        return scaleRecordWifiDao;
    }

    public TMallBeanDao getTMallBeanDao() {
        return tMallBeanDao;
    }

    public UserSetDao getUserSetDao() {
        return userSetDao;
    }

    public UserTargetDao getUserTargetDao() {
        return userTargetDao;
    }

    public UserVoDao getUserVoDao() {
        return userVoDao;
    }

    /**
     * A new entity type needs a config field, a DAO field, the three constructor steps, a clear
     * line and a getter in this class, plus its entries in DaoMaster.
     */
    public WeightPlanDao getWeightPlanDao() {
        return weightPlanDao;
    }

}

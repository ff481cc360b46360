/*
 * Gives one entry point for reading data held in the database. init stores a Context and opens the
 * shared session through DaoManager. Each getter then passes the stored context to a repository
 * and returns that repository's list as is. cleanData clears user, user setting and user target
 * data through their repositories.
 */
package com.drarebex.movinglife.compatible.db;

import android.content.Context;

import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.DeviceUser;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.DeviceUserRepository;
import com.drarebex.movinglife.compatible.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;

import java.util.List;

public class SMLCompatibleDbManager {

    /**
     * Set only by init. Every other method passes it on, so init must be called before any of
     * them.
     */
    private Context context;

    public void init(Context context)
    {
        this.context = context;
        DaoManager.init(context);
    }

    /**
     * Clears only user, user set and user target data. Scale records, device sensors and device
     * users are not touched by this method.
     */
    public void cleanData()
    {
        UserRepository.clearUserVos(context);
        UserSetRepository.clearUserSet(context);
        UserTargetRepository.clearUserTarget(context);
    }

    public List<UserVo> getUsers()
    {
        return UserRepository.getAllUserVo(context);
    }

    public List<ScaleRecord> getWeights()
    {
        return ScaleRecordRepository.getAllWeight(context);
    }

    public List<DeviceSensor> getDevices()
    {
        return DeviceSensorRepository.getAllDeviceSensors(context);
    }

    public List<UserSet> getUserSet()
    {
        return UserSetRepository.getAllUserSet(context);
    }

    public List<DeviceUser> getDeviceUsers()
    {
        return DeviceUserRepository.getAllDeviceUser(context);
    }

    public List<UserTarget> getUserTarget()
    {
        return UserTargetRepository.getAllUserTarget(context);
    }
}

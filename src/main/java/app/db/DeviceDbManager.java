/*
 * Keeps one greenDAO session over the Device.db file and offers insert, query and delete helpers
 * for three tables: devices, device–user bindings and per-user device settings. The session is
 * opened lazily on first use, so setContext must be called on the shared instance before any other
 * method. syncDevices copies the device and binding lists held by UserSession into the new tables
 * on a background thread and marks that work done in AppPreferences. Binding rows carry the device
 * id, user id, pin and token that the query and delete helpers filter on.
 */
package app.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.device.db.dao.DaoMaster;
import com.drarebex.device.db.dao.DaoSession;
import com.drarebex.device.db.dao.SDeviceBindUserDao;
import com.drarebex.device.db.dao.SDeviceDao;
import com.drarebex.device.db.dao.SDeviceSettingDao;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.db.model.SDeviceSetting;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.utils.SDeviceUtils;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.DeviceUser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.device.prefs.AppPreferences;

import app.device.db.DeviceDbHelper;

import app.user.UserSession;

import org.greenrobot.greendao.query.QueryBuilder;

import scheduling.RxSchedulers;

import rx.Observable;

import app.device.api.CompletionCallback;
import app.device.api.DeviceManager;

public class DeviceDbManager {

    /**
     * Static, so every caller shares one session; volatile, so a session built on one thread is
     * seen fully built by others.
     */
    private volatile static DaoSession daoSession;

    /**
     * Builds the session on the first call, using the helper over Device.db with write-ahead
     * logging on, and returns the cached session after that. It reads the context field, so it
     * must run after setContext.
     */
    private synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (DeviceDbManager.class) {
                if (daoSession == null) {
                    DeviceDbHelper helper = new DeviceDbHelper(context, "Device.db");
                    helper.setWriteAheadLoggingEnabled(true);
                    DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
                    daoSession = daoMaster.newSession();
                }
            }
        }
        return daoSession;
    }

    /**
     * Created eagerly when the class loads; the static conversion code below also reaches the
     * database through this one object.
     */
    private final static DeviceDbManager instance = new DeviceDbManager();

    public static DeviceDbManager getInstance() {
        return instance;
    }

    private Context context = null;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * insertOrReplace overwrites any row with the same key, so saving a device again updates it
     * instead of failing.
     */
    public void saveDevice(SDevice mDevice) {
        SDeviceDao sDeviceDao = getDaoSession().getSDeviceDao();
        sDeviceDao.insertOrReplace(mDevice);
    }

    /**
     * Writes the whole list in one transaction; an empty list writes nothing.
     */
    public void saveBindUsers(List<SDeviceBindUser> mDeviceUsers) {
        SDeviceBindUserDao sDeviceBindUserDao = getDaoSession().getSDeviceBindUserDao();
        sDeviceBindUserDao.insertOrReplaceInTx(mDeviceUsers);
    }

    public void saveDevices(List<SDevice> sDevices) {
        SDeviceDao sDeviceDao = getDaoSession().getSDeviceDao();
        sDeviceDao.insertOrReplaceInTx(sDevices);
    }

    public void saveSetting(SDeviceSetting setting) {
        getDaoSession().getSDeviceSettingDao().insertOrReplace(setting);
    }

    /**
     * Returns at once: the conversion and the callback both run on the computation scheduler, so
     * onSuccess runs there rather than on the caller's thread.
     */
    public void syncDevices(final List<DeviceUserInfo> mDeviceUserInfoList, final CompletionCallback completionCallback) {
        Observable.just(true)
                .observeOn(RxSchedulers.getComputationScheduler())
                .subscribe(aBoolean -> syncCompatibleData(completionCallback, mDeviceUserInfoList, aBoolean));
    }

    /**
     * Copies legacy devices into SDevice rows, then builds bindings from the legacy user list.
     * When that list is empty and the app is offline, it instead makes one binding for each pair
     * of signed-in user and device. onSuccess is called on every path.
     */
    private static void syncCompatibleData(final CompletionCallback completionCallback, List<DeviceUserInfo> mDeviceUserInfoList, Boolean aBoolean) {
        // Once the flag is set, the conversion is skipped for good. Every exit below sets it,
        // except a failure.
        if (AppPreferences.getInstance().isOldDbCompatible()) {
            //自动绑定兼容
            completionCallback.onSuccess();
            return;
        }
        try {
            //兼容原版数据库
            List<DeviceSensor> sensorList = UserSession.getInstance().getDeviceList();
            // With no legacy devices there is nothing to convert, so the flag is set and no
            // bindings are built.
            if (null == sensorList || sensorList.isEmpty()) {
                AppPreferences.getInstance().setOldDbCompatible(true);
                completionCallback.onSuccess();
                return;
            }

            List<SDevice> sDevices = new ArrayList<>();


            for (DeviceSensor sensor : sensorList) {
                SDevice device = new SDevice();
                device.setId(sensor.getDeviceId());
                device.setName(sensor.getName());
                // The MAC is derived from the device id, not read from the sensor.
                device.setMac(SDeviceUtils.formatMacAddress(device.getId()));
                device.setDescription(sensor.getDescription());
                device.setSensors(sensor.getSensors());
                // A null timestamp leaves createTime unset; otherwise it is divided by 1000, e.g.
                // 5000 gives 5.
                if (null != sensor.getCreateTimeStamp()) {
                    device.setCreateTime(sensor.getCreateTimeStamp() / 1000);
                }
                device.setMaxCount(sensor.getMaxCount());
                device.setIsOnLine(sensor.getIsOnLine());
                sDevices.add(device);
            }

            // Devices are stored before the bindings are built, so a later failure leaves these
            // rows in place; a rerun replaces them by id.
            DeviceDbManager.getInstance().saveDevices(sDevices);

            List<SDeviceBindUser> sDeviceBindUsers = new ArrayList<>();

            List<DeviceUser> mDeviceUserList = UserSession.getInstance().getDeviceUserList();
            if (mDeviceUserList != null && !mDeviceUserList.isEmpty()) {
                // Every legacy binding gets the token of the first signed-in user, or no token
                // when that list is empty. A null list throws here and ends in the catch block.
                String token = mDeviceUserInfoList.isEmpty() ? null : mDeviceUserInfoList.get(0).getToken();
                for (DeviceUser mUser : mDeviceUserList) {
                    SDeviceBindUser sDeviceBindUser = new SDeviceBindUser();
                    // A random UUID without its four dashes gives a 32-character hex id, so a
                    // rerun adds new binding rows rather than replacing the earlier ones.
                    sDeviceBindUser.setId(UUID.randomUUID().toString().replace("-", ""));
                    sDeviceBindUser.setUserId(mUser.getUserId());
                    sDeviceBindUser.setDeviceId(mUser.getDeviceId());
                    sDeviceBindUser.setPin(mUser.getPin());
                    if (!TextUtils.isEmpty(token)) {
                        sDeviceBindUser.setToken(token);
                    }
                    sDeviceBindUsers.add(sDeviceBindUser);
                }
            } else {
                // With no legacy users, bindings are made only while offline; when online the list
                // stays empty, so the save below stores nothing.
                if (DeviceManager.getInstance().isOffline()) {
                    for (int i = 0; i < mDeviceUserInfoList.size(); i++) {
                        for (int j = 0; j < sDevices.size(); j++) {
                            SDeviceBindUser sDeviceBindUser = new SDeviceBindUser();
                            sDeviceBindUser.setId(UUID.randomUUID().toString().replace("-", ""));
                            sDeviceBindUser.setUserId(mDeviceUserInfoList.get(i).getUserId());
                            sDeviceBindUser.setDeviceId(sDevices.get(j).getId());
                            // The pin joins the user index, "00" and the device index as text:
                            // user 1 with device 2 gives "1002", and user 0 with device 0 gives
                            // "0000".
                            sDeviceBindUser.setPin(i + "00" + j);
                            sDeviceBindUser.setToken(mDeviceUserInfoList.get(i).getToken());
                            sDeviceBindUsers.add(sDeviceBindUser);
                        }
                    }
                }
            }

            DeviceDbManager.getInstance().saveBindUsers(sDeviceBindUsers);

            Log.e("TAG", "compatible---device: " + sDevices + "," + sDeviceBindUsers);

            AppPreferences.getInstance().setOldDbCompatible(true);
            completionCallback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is not marked done, so the conversion is retried next time; the caller
            // goes on as before.
            completionCallback.onSuccess();
        }
    }

    /**
     * Finds every binding with this token and deletes them in one transaction; if none match,
     * nothing is deleted.
     */
    public void deleteBindUsersByToken(String token) {
        SDeviceBindUserDao sDeviceBindUserDao = getDaoSession().getSDeviceBindUserDao();
        List<SDeviceBindUser> mUsers = sDeviceBindUserDao.queryBuilder()
                .where(SDeviceBindUserDao.Properties.Token.eq(token)).list();
        sDeviceBindUserDao.deleteInTx(mUsers);
    }

    public void deleteBindUserByTokenAndDevice(String token,SDevice mDevice) {
        SDeviceBindUserDao sDeviceBindUserDao = getDaoSession().getSDeviceBindUserDao();
        List<SDeviceBindUser> mUsers = sDeviceBindUserDao.queryBuilder()
                .where(SDeviceBindUserDao.Properties.Token.eq(token),
                        SDeviceBindUserDao.Properties.DeviceId.eq(mDevice.getId())).list();
        sDeviceBindUserDao.deleteInTx(mUsers);
    }

    /**
     * Runs two queries. The bindings for this token and user give device ids, and then the devices
     * with those ids are returned, oldest createTime first. A device bound twice still appears
     * once, because the second query matches by id.
     */
    public List<SDevice> queryDevicesByTokenAndUser(String token, String userId) {
        DaoSession sDeviceDao = getDaoSession();
        List<SDeviceBindUser> mUsers = sDeviceDao.getSDeviceBindUserDao().queryBuilder()
                .where(SDeviceBindUserDao.Properties.Token.eq(token),
                        SDeviceBindUserDao.Properties.UserId.eq(userId)).list();
        List<String> deviceIds = new ArrayList<>();
        for (SDeviceBindUser sUser : mUsers) {
            deviceIds.add(sUser.getDeviceId());
        }
        return sDeviceDao.getSDeviceDao().queryBuilder()
                .where(SDeviceDao.Properties.Id.in(deviceIds)).orderAsc(SDeviceDao.Properties.CreateTime).list();
    }

    /**
     * notIn keeps only the given users: every binding whose user id is absent from userIds is
     * deleted. E.g. userIds [a, b] removes the bindings of user c and keeps those of a and b.
     */
    public void deleteBindUsersByUserIds(List<String> userIds) {
        SDeviceBindUserDao sDeviceBindUserDao = getDaoSession().getSDeviceBindUserDao();
        List<SDeviceBindUser> users = sDeviceBindUserDao.queryBuilder()
                .where(SDeviceBindUserDao.Properties.UserId.notIn(userIds)).list();
        sDeviceBindUserDao.deleteInTx(users);
    }

    public List<SDeviceBindUser> queryBindUsersByToken(String token) {
        return getDaoSession().getSDeviceBindUserDao().queryBuilder()
                .where(SDeviceBindUserDao.Properties.Token.eq(token)).list();
    }

    public List<SDeviceBindUser> queryBindUsersByDeviceId(String mDeviceId) {
        return getDaoSession().getSDeviceBindUserDao().queryBuilder()
                .where(SDeviceBindUserDao.Properties.DeviceId.eq(mDeviceId)).list();
    }

    /**
     * unique() returns null when no device has this id.
     */
    public SDevice queryDeviceById(String deviceId) {
        return getDaoSession().getSDeviceDao().queryBuilder()
                .where(SDeviceDao.Properties.Id.eq(deviceId)).unique();
    }

    /**
     * Device, user and token must all match; limit(1) lets unique() return the first match, or
     * null, even when several rows fit.
     */
    public SDeviceBindUser queryBindUser(SDevice mCurrentDevice, DeviceUserInfo userInfo) {
        return getDaoSession().getSDeviceBindUserDao().queryBuilder()
                .where(SDeviceBindUserDao.Properties.DeviceId.eq(mCurrentDevice.getId()),
                        SDeviceBindUserDao.Properties.UserId.eq(userInfo.getUserId()),
                        SDeviceBindUserDao.Properties.Token.eq(userInfo.getToken()))
                .limit(1).unique();
    }

    /**
     * Same as queryBindUser without the token check, so a binding under any token matches.
     */
    public SDeviceBindUser queryBindUserByDeviceAndUser(String deviceId, String userId) {
        return getDaoSession().getSDeviceBindUserDao().queryBuilder()
                .where(SDeviceBindUserDao.Properties.DeviceId.eq(deviceId),
                        SDeviceBindUserDao.Properties.UserId.eq(userId))
                .limit(1).unique();
    }

    public List<SDevice> queryAllDevices() {
        return getDaoSession().getSDeviceDao().queryBuilder().list();
    }

    /**
     * Finds the binding that holds this pin on the device, such as one whose pin was made by the
     * offline conversion; returns null when there is none.
     */
    public SDeviceBindUser queryBindUserByPin(String deviceId, String pin) {
        return getDaoSession().getSDeviceBindUserDao().queryBuilder()
                .where(SDeviceBindUserDao.Properties.DeviceId.eq(deviceId),
                        SDeviceBindUserDao.Properties.Pin.eq(pin)).limit(1).unique();
    }

    /**
     * An empty table returns a fresh empty list before any query is built. The key filter always
     * applies; the user and device filters are added, and combined with it, only when their
     * argument is non-empty. So an empty userId returns the matching settings of every user.
     * Results come newest updateTime first.
     */
    public List<SDeviceSetting> querySettings(String userId, String deviceId, String key) {
        SDeviceSettingDao sDeviceSettingDao = getDaoSession().getSDeviceSettingDao();
        if (sDeviceSettingDao.count() == 0) {
            return new ArrayList<>();
        }
        QueryBuilder<SDeviceSetting> queryBuilder = sDeviceSettingDao.queryBuilder().where(SDeviceSettingDao.Properties.SettingKey.eq(key)).orderDesc(SDeviceSettingDao.Properties.UpdateTime);
        if (!TextUtils.isEmpty(userId)) {
            queryBuilder.where(SDeviceSettingDao.Properties.UserId.eq(userId));
        }
        if (!TextUtils.isEmpty(deviceId)) {
            queryBuilder.where(SDeviceSettingDao.Properties.DeviceId.eq(deviceId));
        }
        return queryBuilder.list();
    }

    /**
     * Changes only the custom name and leaves the synced name alone, then writes the whole row
     * back with insertOrReplace.
     */
    public void renameDevice(String deviceId, String newName) {
        SDevice device = getInstance().queryDeviceById(deviceId);
        device.setCustomName(newName);
        getInstance().saveDevice(device);
    }

}

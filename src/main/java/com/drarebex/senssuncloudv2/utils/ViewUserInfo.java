/*
 * Loads the signed-in user's profile and related data from the server, or builds a local
 * single-user profile offline, and stores the results in local repositories, preferences and
 * MyApp's current and host user. On the network path, the profile request stores the user and then
 * starts separate requests for settings, targets, devices, a fat-standard time and client info.
 * Each of these sets a slot in the shared status array when it finishes. checkStatus reports
 * success once the profile, target and device slots are all set, and every failure goes to
 * OnRequestFail. Callbacks reach only a listener registered through setOnViewUserInfoStatus before
 * the load starts.
 */
package com.drarebex.senssuncloudv2.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.rxandroid.DialogAction;
import com.drarebex.senssuncloudv2.http.service.ScaleService;
import com.drarebex.senssuncloudv2.http.service.SubUserService;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.ServerBean;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

import drarebex.blelib.model.BleDevice;

public class ViewUserInfo {

    /**
     * Stored by the network entry point and used by every later asynchronous callback, so it stays
     * null for the offline path.
     */
    private Context mContext = null;
    private static final String TAG = "getUserInfo";
    private UserService userService = null;
    private SubUserService subUserService = null;
    private ScaleService scaleService = null;
    /**
     * Used only by getSubUserTarget, both as the subscribe hook and as the subscriber's dialog
     * argument.
     */
    private DialogAction dialogAction = null;

    /**
     * When this is null, every success and failure result is dropped without notice.
     */
    OnViewUserInfo mOnViewUserInfo = null;
    /**
     * Completion slots: [0] profile, [1] settings, [2] targets, [3] devices, [4] client info. Only
     * [0], [2] and [3] gate success, and only [0] is ever cleared again. On a reused instance, a
     * later load can therefore report success as soon as the profile slot is set.
     */
    private boolean[] status = new boolean[]{false, false, false, false, false};

    /**
     * Network entry point: it keeps the services for the async requests and starts the profile
     * fetch only when a stored TOKEN exists under "member".
     */
    public void getUserInfo(Context context, UserService service, SubUserService subUserService, DialogAction dialogAction) {
        this.mContext = context;
        this.dialogAction = dialogAction;
        this.userService = service;
        this.subUserService = subUserService;
        scaleService = new RetrofitManager().create(ScaleService.class);
        String token = (String) PreferencesUtils.readConfig(context, "member", "TOKEN", null, 5);
        if (token == null) {
            if (mOnViewUserInfo != null) {
                // Without a token the listener gets a null Throwable, so OnRequestFail
                // implementations must accept null.
                mOnViewUserInfo.OnRequestFail(null);
            }
        } else {
            getUserInfo();
        }
    }


    /**
     * Offline path, fully synchronous: it ensures the single user record, a setting row and any
     * saved device records exist, then reports success directly without using the status slots.
     */
    public void initUserInfoForSingle(Context context) {
        UserVo userVo = getSingleUsers(context);
        getSingleUserSet(context, userVo);
        getSingleModelDevice(context);
        if (mOnViewUserInfo != null) {
            mOnViewUserInfo.OnRequestSuc();
        }
    }

    /**
     * Finds the stored user whose id equals GlobalV3.SINGLE_USER_ID, or creates and saves one
     * stamped with the current time in MyApp.default1DFTIME format. Either way, it becomes both
     * current and host user.
     */
    private UserVo getSingleUsers(Context context) {
        UserVo userVo = null;
        List<UserVo> userVos = UserRepository.getAllUserVo(context);
        LOG.e(TAG, "getSingleUsers: " + new Gson().toJson(userVos));
        // The loop has no break, so if several records match, the last one in the list is kept.
        for (UserVo userVo1 : userVos) {
            if (GlobalV3.SINGLE_USER_ID.equals(userVo1.getUserId())) {
                userVo = userVo1;
            }
        }
        LOG.e(TAG, "getSingleUsers: " + new Gson().toJson(userVos));
        if (userVo == null) {
            userVo = new UserVo();
            userVo.setUserId(GlobalV3.SINGLE_USER_ID);
            userVo.setCreateTime(new SimpleDateFormat(MyApp.default1DFTIME).format(new Date()));
            UserRepository.insertOrUpdate(context, userVo);
            PreferencesUtils.saveConfig(context, "member", "USERID", userVo.getUserId(), 5, true);
        }
        // Both preference ids are pointed at the single-user id whether the record was found or
        // just created.
        PreferencesUtils.saveConfig(context, "member", "CURRENT_USERID", GlobalV3.SINGLE_USER_ID, 5, true);
        PreferencesUtils.saveConfig(context, "member", "USERID", GlobalV3.SINGLE_USER_ID, 5, true);
        MyApp.setCurrentUser(userVo);
        MyApp.setHostUser(userVo);
        return userVo;
    }

    private void getSingleUserSet(Context context, UserVo userVo) {
        // Looked up by context alone. A new empty setting tied to this user is written only when
        // none exists, and an existing one is left as is.
        UserSet userSet = UserSetRepository.getUserSetForUserId(context);
        if (userSet == null) {
            userSet = new UserSet();
            userSet.setUserId(userVo.getUserId());
            UserSetRepository.insertOrUpdate(context, userSet);
        }
    }

    /**
     * Each device is kept in preferences as a JSON string. Keys are read exactly as written,
     * including the different casing of the two keys. An empty or missing string skips that
     * device.
     */
    private void getSingleModelDevice(Context context) {
        String scale_device = (String) PreferencesUtils.readConfig("member", "Single_DEVICE_SCALE", "");
        String band_device = (String) PreferencesUtils.readConfig("member", "SINGLE_DEVICE_BAND", "");
        if (!TextUtils.isEmpty(scale_device)) {
            DeviceSensor sensor = JSON.parseObject(scale_device, DeviceSensor.class);
            // The stored type is overwritten with a fixed kind: the scale entry becomes CloudScale
            // and the band entry becomes SportScale, whatever type the JSON held.
            sensor.setDeviceType(BleDevice.DeviceType.CloudScale.TypeIndex);
            DeviceSensorRepository.insertOrUpdate(context, sensor);
        }
        if (!TextUtils.isEmpty(band_device)) {
            DeviceSensor sensor = JSON.parseObject(band_device, DeviceSensor.class);
            sensor.setDeviceType(BleDevice.DeviceType.SportScale.TypeIndex);
            DeviceSensorRepository.insertOrUpdate(context, sensor);
        }
    }


    /**
     * Fetches the profile. On success it stores the user, records a server entry, sets slots [0]
     * and [4], starts the five follow-up requests and then checks for completion.
     */
    private void getUserInfo() {
        userService
                .getUserInfoUrl()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<UserVo>(mContext) {
                    @Override
                    public void onNext(UserVo user) {
                        LOG.e(TAG, "onNext: " + new Gson().toJson(user));
                        try {
                            // Built by plain string concatenation, so a null image name yields the
                            // prefix followed by the text "null".
                            user.setLocalImage(APIConstant.imageUrl + user.getImageName());
                            MyApp.setCurrentUser(user);
                            MyApp.setHostUser(user);
                            UserRepository.insertOrUpdate(mContext, user);
                            PreferencesUtils.saveConfig(mContext, "member", "USERID", user.getUserId(), 5, true);
                            // server_list holds a Gson JSON array of ServerBean. An empty or
                            // missing value, or one that parses to null, starts a fresh list.
                            String serviceJson = (String) PreferencesUtils.readConfig("member", "server_list", "");
                            List<ServerBean> list = null;
                            if (!TextUtils.isEmpty(serviceJson)) {
                                list = new Gson().fromJson(serviceJson, new TypeToken<List<ServerBean>>() {
                                }.getType());
                            }

                            if (list == null) {
                                list = new ArrayList<>();
                            }

                            // A new entry is appended on every successful load, even when the list
                            // already holds one for this user id.
                            ServerBean serverBean = new ServerBean();
                            serverBean.setUserId(user.getUserId());
                            // The flag is true only when APIConstant.BASE equals this exact
                            // string, trailing slash included.
                            serverBean.setChina("https://cloud-cn.example/".equals(APIConstant.BASE));
                            list.add(serverBean);

                            PreferencesUtils.saveMenberConfig("member", "server_list", new Gson().toJson(list));
                            // Slot [0] is set before the follow-up requests so any of their
                            // callbacks can complete the load. Slot [4] is set here already, so
                            // the client-info upload never holds back success.
                            status[0] = true;
                            status[4] = true;
                            getUserSetting();
                            getUserTarget();
                            getUserDevices();
                            getAcFatStandardSTime();
                            uploadAppClientInfo();
                            // This direct check completes at once only if the target and device
                            // slots are already true, for example from an earlier load on the same
                            // instance.
                            checkStatus();

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mOnViewUserInfo != null) {
                                mOnViewUserInfo.OnRequestFail(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mOnViewUserInfo != null) {
                            mOnViewUserInfo.OnRequestFail(e);
                        }
                    }
                });

    }

    /**
     * Registers this install's channel with the server only when a channelId preference exists.
     * Otherwise it just marks slot [4] done.
     */
    private void uploadAppClientInfo() {
        String channelId = (String) PreferencesUtils.readConfig(mContext, "member", "channelId",
                null, 5);
        if (channelId == null) {
            status[4] = true;
        } else {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            int version_code = info.versionCode;
            String version_name = info.versionName;

            Map<String, String> params = new HashMap<>();
            params.put("channelId", channelId);
            // Sent as the SDK integer in text form, for example "30".
            params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            // Combines code and name with a dash, for example 12 and "1.2.0" give "12-1.2.0".
            params.put("app_version", version_code + "-" + version_name);
            params.put("os_type", "andriod");
            userService
                    .appClientSave(params)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(mContext) {
                        @Override
                        public void onNext(Object object) {
                            try {
                                status[4] = true;
                                // Slot [4] does not gate success, so this call can only finish the
                                // load if the profile, target and device slots are already set.
                                checkStatus();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mOnViewUserInfo != null) {
                                    mOnViewUserInfo.OnRequestFail(e);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The slot is marked done and failure is reported, but other callbacks
                            // can still trigger OnRequestSuc later. A listener may therefore
                            // receive both results for one load.
                            status[4] = true;
                            if (mOnViewUserInfo != null) {
                                mOnViewUserInfo.OnRequestFail(e);
                            }
                        }
                    });
        }

    }


    /**
     * Syncs the server's device list into the local repository. Devices already stored locally
     * keep their saved data, and only unknown devices are inserted with a derived type and
     * creation time.
     */
    private void getUserDevices() {
        userService
                .devicesSensorsListUrl()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object object) {
                        try {
                            // The response is re-serialised with fastjson and parsed as an array.
                            // A body that is not a JSON array throws and is reported through the
                            // catch below.
                            JSONArray array = JSON.parseArray(JSON.toJSON(object).toString());

                            JSONObject obj;
                            int size = array.size();
                            // Statistics are cleared before the loop, even when the server returns
                            // an empty list.
                            DeviceSensorRepository.clearSensorStatisticss(mContext);
                            List<DeviceSensor> devices = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                obj = array.getJSONObject(i);
                                DeviceSensor device = JSON.parseObject(obj.toString(), DeviceSensor.class);
                                //获取过已创建的设备，则保留已创建的设备数据
                                DeviceSensor deviceSensor = DeviceSensorRepository.getDeviceSensorForDeviceId(mContext, device.getDeviceId());
                                if (deviceSensor == null) {
                                    // The type comes from DeviceSensor.GetDevice for the device
                                    // id, not from the server JSON.
                                    device.setDeviceType(DeviceSensor.GetDevice(device.getDeviceId()).DataType.TypeIndex);
                                    // Integer division then multiplication truncates to whole
                                    // seconds. For example, 123456789 ms becomes 123456000 ms.
                                    device.setCreateTimeStamp((long) (Calendar.getInstance().getTimeInMillis() / 1000) * 1000);
                                    // The id is looked up again just before writing, and the
                                    // device is inserted only if it is still absent.
                                    deviceSensor = DeviceSensorRepository.getDeviceSensorForDeviceId(mContext, device.getDeviceId());
                                    if (deviceSensor == null) {
                                        DeviceSensorRepository.insertOrUpdate(mContext, device);
                                    }
                                }
                                devices.add(device);
                            }

                            // Set only after every device is processed. After an error the slot
                            // stays false, so this load cannot report success.
                            status[3] = true;
                            checkStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mOnViewUserInfo != null) {
                                mOnViewUserInfo.OnRequestFail(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mOnViewUserInfo != null) {
                            mOnViewUserInfo.OnRequestFail(e);
                        }
                    }
                });
    }

    /**
     * Asks for every key in UserTarget.TargetArray. The request body is a JSON array of
     * {"targetKey": key} objects sent as the "data" parameter.
     */
    private void getUserTarget() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < UserTarget.TargetArray.length; i++) {
            JSONObject content = new JSONObject();
            content.put("targetKey", UserTarget.TargetArray[i]);
            array.add(content);
        }
        Map<String, String> params = new HashMap<>();
        params.put("data", array.toString());
        LOG.d(TAG, "getUserTarget: " + array.toJSONString());
        userService
                .getUserTargetsUrl(params)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object object) {
                        try {
                            JSONArray array = JSON.parseArray(JSON.toJSON(object).toString());
                            JSONObject obj;
                            int size = array.size();
                            // The existing local target is updated in place. A new empty one is
                            // used only when none is stored.
                            UserTarget target = UserTargetRepository.getUserTargetForUserId(mContext);
                            if (target == null) {
                                target = new UserTarget();
                            }
                            for (int i = 0; i < size; i++) {
                                obj = array.getJSONObject(i);
                                // A missing targetKey makes the String switch throw
                                // NullPointerException, which the catch reports as failure.
                                // Unknown keys are ignored, and values are stored as strings.
                                switch (obj.getString("targetKey")) {
                                    case "targetWeight":
                                        target.setTargetWeight(obj.getString("targetValue"));
                                        break;
                                    case "targetBmi":
                                        target.setTargetBmi(obj.getString("targetValue"));
                                        break;
                                    case "targetFat":
                                        target.setTargetFat(obj.getString("targetValue"));
                                        break;
                                    // The server key "targetStep" fills the steps field.
                                    case "targetStep":
                                        target.setTargetSteps(obj.getString("targetValue"));
                                        break;
                                    case "targetSleep":
                                        target.setTargetSleep(obj.getString("targetValue"));
                                        break;
                                }
                            }
                            UserTargetRepository.insertOrUpdate(mContext, target);
                            status[2] = true;
                            checkStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mOnViewUserInfo != null) {
                                mOnViewUserInfo.OnRequestFail(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A target request error still marks the slot done and rechecks, so it
                        // never blocks success and the listener is not told.
                        status[2] = true;
                        checkStatus();
                    }
                });
    }

    /**
     * Same target sync as getUserTarget, but for the current user's id through the sub-user
     * service, with dialogAction shown on subscribe.
     */
    private void getSubUserTarget() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < UserTarget.TargetArray.length; i++) {
            JSONObject content = new JSONObject();
            content.put("targetKey", UserTarget.TargetArray[i]);
            array.add(content);
        }
        Map<String, String> params = new HashMap<>();
        params.put("data", array.toString());
        // Uses MyApp's current user, so that user must be set before this runs.
        subUserService.getSubUserTargets(MyApp.getCurrentUser(mContext).getUserId(), params)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object object) {
                        try {
                            JSONArray array = JSON.parseArray(JSON.toJSON(object).toString());
                            JSONObject obj;
                            int size = array.size();
                            UserTarget target = UserTargetRepository.getUserTargetForUserId(mContext);
                            if (target == null) {
                                target = new UserTarget();
                            }
                            for (int i = 0; i < size; i++) {
                                obj = array.getJSONObject(i);
                                switch (obj.getString("targetKey")) {
                                    case "targetWeight":
                                        target.setTargetWeight(obj.getString("targetValue"));
                                        break;
                                    case "targetBmi":
                                        target.setTargetBmi(obj.getString("targetValue"));
                                        break;
                                    case "targetFat":
                                        target.setTargetFat(obj.getString("targetValue"));
                                        break;
                                    case "targetStep":
                                        target.setTargetSteps(obj.getString("targetValue"));
                                        break;
                                    case "targetSleep":
                                        target.setTargetSleep(obj.getString("targetValue"));
                                        break;
                                }
                            }
                            UserTargetRepository.insertOrUpdate(mContext, target);
                            status[2] = true;
                            checkStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mOnViewUserInfo != null) {
                                mOnViewUserInfo.OnRequestFail(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the slot is set without rechecking or notifying the listener.
                        status[2] = true;
                    }
                });
    }


    /**
     * Requests the weight, distance and liquid unit settings. The key array is URL-encoded with
     * the platform default charset by the one-argument URLEncoder.encode and passed straight to
     * settingsUrlGet.
     */
    private void getUserSetting() {
        JSONArray array = new JSONArray();
        JSONObject content = new JSONObject();
        content.put("settingKey", "WeightUnit");
        JSONObject content1 = new JSONObject();
        content1.put("settingKey", "DistanceUnit");
        JSONObject content2 = new JSONObject();
        content2.put("settingKey", "LiquidUnit");
        array.add(content);
        array.add(content1);
        array.add(content2);
        Map<String, String> params = new HashMap<>();
        params.put("data", URLEncoder
                .encode(array.toJSONString()));
        LOG.d(TAG, "getUserSetting: " + URLEncoder
                .encode(array.toJSONString()));
        userService
                .settingsUrlGet(URLEncoder
                        .encode(array.toJSONString()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object object) {
                        try {
                            JSONArray array = JSON.parseArray(JSON.toJSON(object).toString());
                            JSONObject obj;
                            int size = array.size();
                            // An existing setting row is updated in place. A new one is used only
                            // if none is stored.
                            UserSet userSet = UserSetRepository.getUserSetForUserId(mContext);
                            if (userSet == null) {
                                userSet = new UserSet();
                            }
                            for (int i = 0; i < size; i++) {
                                obj = array.getJSONObject(i);
                                // Unknown keys are ignored. A null settingValue breaks out early,
                                // so the stored unit keeps its previous value.
                                switch (obj.getString("settingKey")) {
                                    case "WeightUnit":
                                        if (obj.getInteger("settingValue") == null) {
                                            break;
                                        }
                                        userSet.setWeightUnit(obj.getInteger("settingValue"));
                                        break;
                                    case "DistanceUnit":
                                        if (obj.getInteger("settingValue") == null) {
                                            break;
                                        }
                                        userSet.setDistanceUnit(obj.getInteger("settingValue"));
                                        break;
                                    case "LiquidUnit":
                                        if (obj.getInteger("settingValue") == null) {
                                            break;
                                        }
                                        userSet.setLiquidUnit(obj.getInteger("settingValue"));
                                        break;
                                }
                            }
                            LOG.i(TAG, "onNext: " + new Gson().toJson(object));
                            UserSetRepository.insertOrUpdate(mContext, userSet);
                            // Slot [1] does not gate success, so this check completes the load
                            // only if the other gating slots are already set.
                            status[1] = true;
                            checkStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure still marks the slot done before reporting failure.
                            status[1] = true;
                            if (mOnViewUserInfo != null) {
                                mOnViewUserInfo.OnRequestFail(e);
                            }
                        }
                    }

                    // Only the base handling runs, so the listener is not told and slot [1] stays
                    // false. This does not affect success, because [1] is never checked.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Stores the server's appMeasureTime, converted by CalendarToDate, in
     * MyApp.ACFatNormalOnLineTime. It has no status slot and never affects success or failure
     * callbacks.
     */
    private void getAcFatStandardSTime() {
        userService.getAcFatStandardSTime()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object object) {
                        JSONObject obj = JSON.parseObject(JSON.toJSON(object).toString());
                        // Long.valueOf throws NumberFormatException when the value is missing or
                        // not numeric.
                        MyApp.ACFatNormalOnLineTime = CalendarToDate.utcToDataFormatDF(Long.valueOf(obj.getString("appMeasureTime")));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error a fixed fallback string is set before the base handling runs.
                        MyApp.ACFatNormalOnLineTime = "2021-12-01";
                        super.onError(e);
                    }
                });
    }

    /**
     * Succeeds when the profile, target and device slots are all true. For example, with targets
     * done first, the device callback fires success. Clearing [0] stops later callbacks from
     * firing it again for this load.
     */
    private void checkStatus() {
        if (status[0] && status[2] && status[3]) {
            status[0] = false;
            if (mOnViewUserInfo != null) {
                mOnViewUserInfo.OnRequestSuc();
            }
        }
    }

    /**
     * Register before calling getUserInfo or initUserInfoForSingle. Replacing the listener
     * mid-load sends the remaining callbacks to the new one.
     */
    public void setOnViewUserInfoStatus(OnViewUserInfo onViewUserInfo) {
        mOnViewUserInfo = onViewUserInfo;
    }

    /**
     * OnRequestFail can fire more than once per load, sometimes with null, and can be followed by
     * OnRequestSuc from the same load.
     */
    public interface OnViewUserInfo {
        void OnRequestSuc();

        void OnRequestFail(Throwable e);
    }


}

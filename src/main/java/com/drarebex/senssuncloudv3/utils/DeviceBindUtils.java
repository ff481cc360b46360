/*
 * Binds a scale or smart band picked from a Bluetooth scan to the account and reports the outcome
 * through a Callback. One shared instance holds the state of the bind in progress: the sensor, the
 * callback, the retry counter and a timeout Runnable on the main looper. bindScale and bindBand
 * store that state and arm the timeout, then connect over Bluetooth or call the server's bind
 * endpoint. Scale listeners from register() and the EventBus handler bleConnect drive retries and
 * the server bind. Most paths end in Callback.onSuccess or onFail, whose default bodies call
 * unRegister to drop the listeners and the timer.
 */
package com.drarebex.senssuncloudv3.utils;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.DeviceUser;
import com.drarebex.movinglife.compatible.db.model.TMallBean;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.DeviceUserRepository;
import com.drarebex.movinglife.compatible.db.repository.TMallRepository;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.service.ScaleService;
import com.drarebex.senssuncloudv2.service.ScaleBindService;
import com.drarebex.senssuncloudv2.utils.SmartBand;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;
import com.solmeza.multi.ble.AppBleListener;
import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.entity.SwitchDataAppBleEnd;
import com.solmeza.multi.entity.SwitchDataAppBlePause;
import com.solmeza.multi.entity.SwitchDataAppBleRestore;
import com.solmeza.multi.entity.SwitchDataAppEndReply;
import com.solmeza.multi.entity.SwitchDataAppIngReply;
import com.solmeza.multi.entity.SwitchDataAppPauseReply;
import com.solmeza.multi.entity.SwitchDataAppRestoreReply;
import com.solmeza.multi.entity.SwitchDataAppStartReply;
import com.solmeza.multi.entity.SwitchDataBleEnd;
import com.solmeza.multi.entity.SwitchDataBleIng;
import com.solmeza.multi.entity.SwitchDataBlePause;
import com.solmeza.multi.entity.SwitchDataBleRestore;
import com.solmeza.multi.entity.SwitchDataBleStart;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.GsensorParam;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.HrSensorParam;
import com.solmeza.multi.nativedatabase.RealTimeHealthData;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import drarebex.blelib.device.scale.cloudblelib.BleCloudProtocolUtils;
import drarebex.blelib.device.scale.cloudblelib.BleDeviceListener;
import drarebex.blelib.device.scale.cloudblelib.SimpleBleDeviceListener;
import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.BaseEvent;
import drarebex.blelib.model.BleDevice;
import drarebex.blelib.model.SysUserInfo;
import app.device.TaoBaoBean;

public class DeviceBindUtils {
    private static final String TAG = "DeviceBindUtils";
    /**
     * Failure codes handed to Callback.onFail. Other paths also pass 0 for an unclassified server
     * error, 607 when the server's errcode is "607", and -2 when band retries run out.
     */
    public static final int BLUETOOTH_ERROR = 101;
    public static final int TIMER_OUT_ERROR = 202;
    public static final int NETWORK_ERROR = 404;
    /**
     * Set only by getInstance; Callback's default methods reach the instance through this field.
     */
    static       DeviceBindUtils deviceBindUtils;
    /**
     * Bound to the main looper, so the timeout Runnable always runs on the UI thread, whatever
     * thread posted it.
     */
    static       Handler         mHandler      = new Handler(Looper.getMainLooper());
    private      BleDeviceListener bleDeviceListener;
    /**
     * Posted with the caller's timeOut in milliseconds by bindScale and bindBand. It is removed
     * only in unRegister, so it fires unless a callback or cancel runs first.
     */
    private      Runnable        timerOut_run = new Runnable() {
        @Override
        public void run() {
            BleCloudProtocolUtils.getInstance().Disconnect();
            if (callback != null) {
                callback.onFail(TIMER_OUT_ERROR);
            }
        }
    };
    /**
     * Receiver of the result of the bind in progress. Each new bind replaces it, so an older
     * caller stops hearing about earlier attempts.
     */
    private Callback        callback;
    /**
     * Sensor being bound, taken from the scan result's object. Listeners and server callbacks read
     * it after the bind call has returned.
     */
    private DeviceSensor    deviceSensor;
    /**
     * Head of delUserInfos, recorded when its delete request is sent, so the status reply can be
     * matched to it.
     */
    private SysUserInfo     delUserInfo;
    /**
     * Shared by every scale and band bind on this singleton. Each bind resets it to 3, and each
     * connection attempt decrements it.
     */
    private int             connectCount  = 3;
    private Context         context;
    private ScaleService    scaleService;
    /**
     * Users the scale reported through OnShow that are still waiting to be deleted; entries leave
     * it only after the scale acknowledges them.
     */
    List<SysUserInfo> delUserInfos  = new ArrayList<>();
    /**
     * Runs after onConnected's QueryAllUserInfo. It stores the scale's user capacity on the sensor
     * and starts the delete chain over the returned list.
     */
    BleCloudProtocolUtils.OnAllUsers        onAllUsers        = new BleCloudProtocolUtils.OnAllUsers() {
        @Override
        public void OnShow(ArrayList<SysUserInfo> arrayList, boolean b, int MaxCount) {
            deviceSensor.setMaxCount(MaxCount);
            DeviceSensorRepository.insertOrUpdate(context,deviceSensor);
            // The list is replaced, not merged, so only users from the latest query are deleted.
            delUserInfos = arrayList;
            delUserInfo();
        }
    };
    /**
     * Continues the delete chain. Each reply for SetOrDel 2 (a delete) removes the acknowledged
     * user and sends the next request.
     */
    BleCloudProtocolUtils.OnUserInfoStatus  onUserInfoStatus  = new BleCloudProtocolUtils.OnUserInfoStatus() {
        @Override
        public void OnListener(int SetOrDel, String Status) {
            if (SetOrDel == 2) {
                LOG.e("Pin", "收到响应");
                if (delUserInfo != null) {
                    // A status of "0000" or the user's own pin counts as deleted. Any other status
                    // leaves the entry at the head, so the next delUserInfo() call asks to delete
                    // that same user again.
                    if (Status.equals("0000")) {
                        delUserInfos.remove(delUserInfo);
                        LOG.e("Pin", "删除：" + delUserInfo);
                    } else if (Status.equals(delUserInfo.getPin())) {
                        delUserInfos.remove(delUserInfo);
                        LOG.e("Pin", "删除：" + delUserInfo.getPin() + delUserInfo);
                    }
                }
                delUserInfo();
            }
        }
    };
    private ProtocalCallBack              protocalCallBack;
    private AppBleListener  appBleListener;
    /**
     * True only when onConnected stored a sensor with no existing record. onDisconnected then
     * treats the disconnect as success rather than retrying. bindScale clears it but bindBand does
     * not.
     */
    boolean isBind;

    /**
     * Drops any scale connection, re-initialises the scale SDK with the application context, then
     * reattaches this object's listeners.
     */
    public void resetScale(){
        BleCloudProtocolUtils.getInstance().Disconnect
                ();
        BleCloudProtocolUtils.getInstance().init(MyApp.application);
        register();
    }
    /**
     * Safe to call more than once for the listener object: it is built only on the first call. It
     * is still added to the SDK on every call, and the user callbacks are set again each time.
     */
    public void register() {
        if (bleDeviceListener == null) {
            bleDeviceListener = new SimpleBleDeviceListener() {
                @Override
                public void onConnected(String mac) {
                    LOG.d(TAG, "onConnected: " + mac);
                    // Every fresh scale connection starts from pin "0001" before the scale's own
                    // user list is read.
                    deviceSensor.setPin("0001");
                    // Truncates the time to whole seconds while keeping milliseconds as the unit:
                    // 12345 ms gives 12 * 1000 = 12000.
                    deviceSensor.setCreateTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000 * 1000);
                    // Only a sensor with no stored record is inserted and counted as bound. A
                    // device that was already saved leaves isBind false, so its disconnect goes
                    // down the retry path.
                    if (DeviceSensorRepository.getDeviceSensorForDeviceId(context,deviceSensor.getDeviceId()) == null) {
                        DeviceSensorRepository.insertOrUpdate(context,deviceSensor);// 插入没有的数据
                        isBind = true;
                    }
                    // The reply arrives in onAllUsers, which deletes the listed users one at a
                    // time.
                    BleCloudProtocolUtils.getInstance().QueryAllUserInfo();
                    Intent intent = new Intent(context, ScaleBindService.class);
                    context.startService(intent);
                }

                @Override
                public void onDisconnected(String mac, int status) {
                    // For a scale already saved here, every disconnect reports success. Other
                    // disconnects fail at once on GATT status 133, or else reconnect.
                    if (isBind) {
                        if (callback != null) {
                            callback.onSuccess(deviceSensor);
                        }
                    } else {
                        if (status == 133) {
                            if (callback != null) {
                                callback.onFail(BLUETOOTH_ERROR);
                            }
                        } else {
                            LOG.d(TAG, "onDisconnected: connectCount" + connectCount);
                            // With connectCount reset to 3, disconnects reconnect at counts 3, 2
                            // and 1. The fourth disconnect sees 0 and reports BLUETOOTH_ERROR.
                            if (connectCount <= 0) {
                                if (callback != null) {
                                    callback.onFail(BLUETOOTH_ERROR);
                                }
                            } else {
                                BleCloudProtocolUtils.getInstance().Connect(deviceSensor.getMAC(), deviceSensor.getModelID());
                                connectCount--;
                            }
                        }
                    }
                }
            };
        }
        // Adds the one listener object, so unRegister can remove exactly the instance that was
        // added here.
        BleCloudProtocolUtils.getInstance().addOnBleDeviceListener(bleDeviceListener);
        BleCloudProtocolUtils.getInstance().setOnAllUsers(onAllUsers);
        BleCloudProtocolUtils.getInstance().setOnUserInfoStatus(onUserInfoStatus);
    }

    /**
     * Builds both band callbacks and the Retrofit scale service once. The context passed here is
     * kept for database access and for starting ScaleBindService.
     */
    public DeviceBindUtils(Context context) {
        protocalCallBack= getProtocolCallback();
        appBleListener = getIDOBleCallback();
        this.context = context;
        scaleService = new RetrofitManager().create(ScaleService.class);
    }
    /**
     * Created lazily. Only the first caller's context is kept, and later contexts are ignored.
     */
    public static DeviceBindUtils getInstance(Context context) {
        if (deviceBindUtils == null) {
            deviceBindUtils = new DeviceBindUtils(context);
        }
        return deviceBindUtils;
    }

    /**
     * Default handlers only unregister the shared instance. A subclass that overrides them must
     * call super, or the timeout, EventBus subscription and scale listeners stay attached.
     */
    public static class Callback {
        public void onSuccess(DeviceSensor deviceSensor){
            deviceBindUtils.unRegister();
        }
        public void onFail(int status){
            deviceBindUtils.unRegister();
        }
    }
    /**
     * Starts a scale bind. It resets the per-bind state, arms the timeout, then takes one of three
     * paths: a local-only bind in single mode, a server bind for broadcast scales, or a direct
     * connect for every other scale.
     */
    public void   bindScale(BleDevice bleDevice, int timeOut, Callback callback){
        this.callback=callback;
        isBind = false;
        connectCount = 3;
        // Armed before any connect or network call, so even a bind that never answers ends in
        // TIMER_OUT_ERROR.
        mHandler.postDelayed(timerOut_run, timeOut);
        deviceSensor= (DeviceSensor) bleDevice.getObject();
        // Scan manufacturer data becomes the device id. Both the type switch and the server bind
        // read it.
        deviceSensor.setDeviceId(bleDevice.getManuData());//获得设备序列号，绑定需要用到
        // Single mode skips the server entirely: it saves the sensor to preferences and the
        // database, connects, and reports success straight away.
        if (GlobalV3.isSingleVision){
            PreferencesUtils.saveMenberConfig("member", "Single_DEVICE_SCALE", new Gson().toJson(deviceSensor));
            DeviceSensorRepository.insertOrUpdate(context,deviceSensor);// 插入没有的数据
            ScaleCoreUtils.getInstance(context).connect(deviceSensor);
            List<UserVo> userVos = UserRepository.getAllUserVoSubser(context, GlobalV3.SINGLE_USER_ID);
            for (int i = 1000; i<userVos.size();i++){
                userVos.get(i).setPin(i+"");
            }
            if (callback!=null){
                callback.onSuccess(deviceSensor);
            }
            return;
        }else{
            if (deviceSensor != null) {
                // The scale type is derived from the device id, unlike bands, which use the
                // sensor's own device type.
                switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId())) {
                    case SS_BroadCast_Scale_DC:
                    case SS_BroadCast_Scale_AC:
                    case SS_BroadCast_Scale_NO_Fat:
                        TaoBaoBean taoBaoBean = bleDevice.getTaoBaoBean();
                        // A broadcast scale with a valid Tmall record first fetches that record by
                        // lowercased MAC and stores it. The server bind only follows after that
                        // fetch succeeds.
                        if (taoBaoBean != null && taoBaoBean.isValid()) {
                            //天猫体脂称
                            scaleService
                                    .getTmallDataByMac(taoBaoBean.getMac().toLowerCase())
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(Schedulers.computation())
                                    .subscribe(new CustomSubscriber<TMallBean>(context) {
                                        @Override
                                        public void onNext(TMallBean response) {
                                            TMallRepository.insertOrUpdate(context,response);
                                            // Sets a global flag that other screens can read. It
                                            // is set before the bind result is known.
                                            GlobalV3.isTMall =true;
                                            bindScale();
                                        }
                                        @Override
                                        public void onError(ResponseMessage error) {
                                            super.onError(error);
                                            int code=0;
                                            // Server errcode "607" is passed through as 607 and
                                            // stores the sensor with the default pin. Any other
                                            // error reports 0 and stores nothing.
                                            if (error!=null&&"607".equals(error.errcode)) {
                                                code=607;
                                                deviceSensor.setPin("0001");
                                                DeviceSensorRepository.insertOrUpdate(context,deviceSensor);
                                            }
                                            if (callback!=null){
                                                callback.onFail(code);
                                            }
                                        }
                                    });
                        } else {
                            // Broadcast scales without usable Tmall data go straight to the server
                            // bind.
                            bindScale();
                        }
                        break;
                    default:
                        // Other scale types only connect here. Their outcome then depends on the
                        // scale listeners and the timeout.
                        ScaleCoreUtils.getInstance(context).connect(deviceSensor);
                        break;
                }

            }
        }
    }
    /**
     * Starts a band bind. It subscribes this object to EventBus connection events and makes the
     * first connect attempt through the SDK that matches the band type.
     */
    public void bindBand(BleDevice bleDevice, int timeOut, Callback callback) {
        this.callback = callback;
        // Each connect spends one attempt, so after this first one connectCount is 2, which leaves
        // two retries in bleConnect.
        connectCount = 3;
        mHandler.postDelayed(timerOut_run, timeOut);
        deviceSensor = (DeviceSensor) bleDevice.getObject();
        deviceSensor.setDeviceId(bleDevice.getManuData());//获得设备序列号，绑定需要用到
        switch (deviceSensor.getDevice()){
            case CZ_BLE_Band:
            case YC_BLE_Band:
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                // Only one CZJK connection is kept, so an existing one is closed before connecting
                // to the new band.
                if (CZJKProtocolUtils.getInstance().isConnDevice()){
                    CZJKProtocolUtils.getInstance().Disconnect();
                }
                CZJKProtocolUtils.getInstance().connect(deviceSensor.getMAC());
                connectCount--;
                break;
            case YC_BLE_Band_2:
            case YC_BLE_Band_3:
            case BLE_Band_Scale:
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                YCProtocolUtils.getInstance().connect(deviceSensor.getMAC(), deviceSensor.getModelID());
                connectCount--;
                break;

            // IDO bands only log here. No connect call is made, so this path ends only through the
            // timeout or cancel.
            case IDO_BLE_Band:
                LOG.e(TAG, "连接手环" + deviceSensor.getMAC());
                break;
        }
    }
    /**
     * Sends one delete per call, and each reply re-enters through onUserInfoStatus. An empty list
     * ends the chain with onSuccess.
     */
    public void delUserInfo() {
        // Does nothing unless the scale reports connection state 2. If the link drops, the chain
        // stops without any callback.
        if (BleCloudProtocolUtils.getInstance().isConnect() == 2) {
            if (delUserInfos.size() > 0) {
                // Always works on the head of the list, so the reply can only acknowledge that one
                // user.
                delUserInfo = delUserInfos.get(0);
                BleCloudProtocolUtils.getInstance().DelUserInfo(delUserInfo.getPin());
            } else {
                if (callback != null) {
                    callback.onSuccess(deviceSensor);
                }
            }
        }
    }
    /**
     * Registers the scale with the server (type "7"), stores the server's user-to-pin map, then
     * connects. Both success and error still connect the scale.
     */
    private void bindScale(){
        // substring(0, 22) sends only the first 22 characters of the id. A shorter id throws
        // StringIndexOutOfBoundsException before any request is sent.
        scaleService.bindDevice(deviceSensor.getDeviceId().substring(0,22),"7")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object o) {
                        // The response is re-serialised with Gson and parsed with fastjson, which
                        // expects a flat object of userId to pin, e.g. {"u1":"0002"}.
                        JSONObject jsonObject = JSONObject.parseObject(new Gson().toJson(o));
                        Set<String> strings = jsonObject.keySet();
                        UserVo currentUser = MyApp.getCurrentUser(context);
                        // One DeviceUser row per user id. The current user's pin also becomes the
                        // sensor's pin; otherwise the sensor keeps the pin it already had.
                        for (String userId : strings) {
                            String pin= jsonObject.getString(userId);
                            DeviceUser deviceUser = new DeviceUser();
                            deviceUser.setDeviceId(deviceSensor.getDeviceId());
                            deviceUser.setPin(pin);
                            deviceUser.setUserId(userId);
                            DeviceUserRepository.insertOrUpdate(context,deviceUser);
                            if (currentUser.getUserId().equals(userId)){
                                deviceSensor.setPin(pin);
                            }
                        }
                        DeviceSensorRepository.insertOrUpdate(context,deviceSensor);
                        ScaleCoreUtils.getInstance(context).connect(deviceSensor);
                        if (callback!=null) {
                            callback.onSuccess(deviceSensor);
                        }
                    }
                    @Override
                    public void onError(ResponseMessage error) {
                        // Unlike the Tmall path, every error here resets the pin to "0001" and
                        // still connects. Only the code passed to onFail tells 607 apart from
                        // other errors.
                        int code=0;
                        if (error!=null&&"607".equals(error.errcode)) {
                            code=607;
                        }
                        deviceSensor.setPin("0001");
                        DeviceSensorRepository.insertOrUpdate(context,deviceSensor);
                        ScaleCoreUtils.getInstance(context).connect(deviceSensor);
                        if (callback!=null){
                            callback.onFail(code);
                        }
                    }
                });
    }
    /**
     * Registers a band with the server (type "8") once it is connected over Bluetooth. It then
     * stores the returned pin and finishes the band-specific bind.
     */
    private void  bindDevice(String deviceId){
        Map<String,String> map=new HashMap<>();
        map.put("device_id",deviceId);
        scaleService.bindDevice(deviceId,"8")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object response) {
                        try {
                            // Converts the response through fastjson's toJSON so the pin can be
                            // read by key.
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSON(response).toString());
                            // The bind response must carry a "pin" field. Any exception while
                            // parsing or storing is reported as failure code NETWORK_ERROR.
                            String pin = jsonObject.getString("pin");
                            // A response without a pin leaves the sensor's pin null, because
                            // getString returns null for an absent key.
                            deviceSensor.setPin(pin);
                            deviceSensor.setCreateTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000 * 1000);
                            if (DeviceSensorRepository.getDeviceSensorForDeviceId(context,deviceSensor.getDeviceId()) == null) {
                                DeviceSensorRepository.insertOrUpdate(context,deviceSensor);// 插入没有的数据
                            }
                            // Success is reported before the band SDK is initialised. Because the
                            // default onSuccess unregisters this object, later events no longer
                            // reach bleConnect. An exception from the init below still reaches the
                            // catch, so onFail(NETWORK_ERROR) can follow onSuccess.
                            if (callback != null) {
                                callback.onSuccess(deviceSensor);
                            }
                            //绑定成功之后连接设备
                            switch (deviceSensor.getDevice()) {
                                case CZ_BLE_Band:
                                case YC_BLE_Band:
                                    SmartBand.CZJKInit(context);
                                    CZJKProtocolUtils.getInstance().setBind();
                                    break;
                                case YC_BLE_Band_2:
                                case YC_BLE_Band_3:
                                case BLE_Band_Scale:
                                    SmartBand.NewYcInit(context, true);
                                    YCProtocolUtils.getInstance().setBind();
                                    break;
                                case IDO_BLE_Band:
                                    break;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if (callback!=null) {
                                callback.onFail(NETWORK_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onError(ResponseMessage error) {
                        // Calls the subscriber's own error handling first, then maps errcode "607"
                        // to 607 with the default pin stored. Any other error becomes 0.
                        super.onError(error);
                        int code=0;
                        if (error!=null&&"607".equals(error.errcode)) {
                            code=607;
                            deviceSensor.setPin("0001");
                            DeviceSensorRepository.insertOrUpdate(context,deviceSensor);// 插入没有的数据
                        }
                        if (callback!=null) {
                            callback.onFail(code);
                        }
                    }
                });
    }
    /**
     * Fills in the pin only when the sensor has none, so an existing pin is kept and just logged.
     */
    private void bandDeviceSg(String pin, int dataId) {
        if (deviceSensor.getPin() == null) {
            deviceSensor.setPin(pin);
        }
        LOG.d(TAG, "bandDeviceSg: "+ deviceSensor.getPin());
    }

    /**
     * Detaches everything unRegister covers, then stops the scale SDK, which ends any scale
     * connection in progress.
     */
    public void cancel(){
        unRegister();
        BleCloudProtocolUtils.getInstance().stopSDK();
    }
    /**
     * Callable more than once: the EventBus check avoids unregistering twice, and the removals do
     * nothing when the items are already gone.
     */
    public void unRegister() {
        // Cancels the pending timeout, so a result that is already reported is not followed by
        // TIMER_OUT_ERROR.
        mHandler.removeCallbacks(timerOut_run);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BleCloudProtocolUtils.getInstance().RemoveAllOnUserInfoStatus();
        BleCloudProtocolUtils.getInstance().removeOnBleDeviceListener(bleDeviceListener);
        BleCloudProtocolUtils.getInstance().RemoveOnAllUsers(onAllUsers);
    }
    /**
     * Builds the protocol callback stored by the constructor. Only system events are logged; every
     * data and switch-data hook ignores its input.
     */
    @NonNull
    private ProtocalCallBack getProtocolCallback() {
        return new ProtocalCallBack() {
            @Override
            public void onSysEvt(int evtType, int protocolType, int subType, int sn) {
                // Logs the protocol type and sub-state of each system event for pairing
                // diagnostics.
                LOG.i("PairingSmartBand", "类型" + protocolType + "状态" + subType);
            }

            @Override
            public void healthData(byte[] bytes) {
            }

            @Override
            public void onActivityData(SportData sportData,int Client) {
            }

            @Override
            public void onDeviceInfo(BasicInfos basicInfos) {
            }

            @Override
            public void onLiveData(RealTimeHealthData realTimeHealthData) {
            }

            @Override
            public void onFuncTable(FunctionInfos functionInfo) {
            }

            @Override
            public void onMacAddr(byte[] bytes) {
            }

            @Override
            public void onHealthSport(HealthSport healthSport, HealthSportAndItems healthSportAndItemList) {
            }

            @Override
            public void onHealthHeartRate(HealthHeartRate healthHeartRate, HealthHeartRateAndItems healthHeartRateItemList) {
            }

            @Override
            public void onSleepData(healthSleep healthSleep, healthSleepAndItems healthSleepItemByJSON) {

            }

            @Override
            public void onWriteDataToBle(byte[] bytes) {
            }

            @Override
            public void onSensorData(byte[] bytes) {
            }

            @Override
            public void onHrSensorParam(HrSensorParam hrSensorParam) {
            }

            @Override
            public void onGsensorParam(GsensorParam gsensorParam) {
            }

            @Override
            public void onLogData(byte[] bytes, boolean b) {
            }

            @Override
            public void onSwitchDataAppBlePause(SwitchDataAppBlePause switchDataAppBlePause, int i) {

            }

            @Override
            public void onSwitchDataAppBleRestore(SwitchDataAppBleRestore switchDataAppBleRestore, int i) {

            }

            @Override
            public void onSwitchDataAppBleEnd(SwitchDataAppBleEnd switchDataAppBleEnd, int i) {

            }

            @Override
            public void onSwitchDataAppStart(SwitchDataAppStartReply switchDataAppStartReply, int i) {

            }

            @Override
            public void onSwitchDataAppIng(SwitchDataAppIngReply switchDataAppIngReply, int i) {

            }

            @Override
            public void onSwitchDataAppPause(SwitchDataAppPauseReply switchDataAppPauseReply, int i) {

            }

            @Override
            public void onSwitchDataAppRestore(SwitchDataAppRestoreReply switchDataAppRestoreReply, int i) {

            }

            @Override
            public void onSwitchDataAppEnd(SwitchDataAppEndReply switchDataAppEndReply, int i) {

            }

            @Override
            public void onSwitchDataBleIng(SwitchDataBleIng switchDataBleIng, int i) {

            }

            @Override
            public void onSwitchDataBlePause(SwitchDataBlePause switchDataBlePause, int i) {

            }

            @Override
            public void onSwitchDataBleRestore(SwitchDataBleRestore switchDataBleRestore, int i) {

            }

            @Override
            public void onSwitchDataBleEnd(SwitchDataBleEnd switchDataBleEnd, int i) {

            }

            @Override
            public void onSwitchDataBleStart(SwitchDataBleStart switchDataBleStart, int i) {
            }

        };


    }
    /**
     * Builds the connection listener stored by the constructor. It logs error, connecting,
     * connected and disconnected states, and ignores service discovery and timeouts.
     */
    @NonNull
    private AppBleListener getIDOBleCallback() {
        return new AppBleListener() {
            @Override
            public void onBlueToothError(int i) {
                LOG.i(TAG, "连接错误---->");
            }

            @Override
            public void onBLEConnecting(String s) {
                LOG.i(TAG, "连接ing---->");
            }

            @Override
            public void onBLEConnected(BluetoothGatt bluetoothGatt) {
                LOG.i(TAG, "连接成功---->");
            }

            @Override
            public void onBLEDisConnected(String s) {
                LOG.i(TAG, "连接断开---->");
            }

            @Override
            public void onServiceDiscover(BluetoothGatt bluetoothGatt, int i) {
            }

            @Override
            public void onDataSendTimeOut(byte[] bytes) {
            }

            @Override
            public void onBLEConnectTimeOut() {
            }
        };
    }
    /**
     * Receives band connection events on the main thread while a band bind is subscribed. A
     * connect leads to the server bind, or to a local bind in single mode; a disconnect either
     * retries or fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnect(BaseEvent event) {
        BaseEvent.EventType eventType = event.getEventType();
        if (eventType == BaseEvent.EventType.STATE_CONNECTED) {
            LOG.e(TAG, "已连接");
            // Single mode saves the band to preferences and the database, reports success, and
            // initialises the band SDK without contacting the server.
            if (GlobalV3.isSingleVision){
                PreferencesUtils.saveMenberConfig("member", "SINGLE_DEVICE_BAND", new Gson().toJson(deviceSensor));
                // Same whole-second truncation as the scale path.
                deviceSensor.setCreateTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000 * 1000);
                DeviceSensorRepository.insertOrUpdate(context,deviceSensor);// 插入没有的数据
                if (DeviceSensorRepository.getDeviceSensorForDeviceId(context,deviceSensor.getDeviceId()) == null) {
                    DeviceSensorRepository.insertOrUpdate(context,deviceSensor);// 插入没有的数据
                }
                // As in bindDevice, success is reported before the band SDK is set up.
                if (callback != null) {
                    callback.onSuccess(deviceSensor);
                }
                switch (deviceSensor.getDevice()) {
                    case CZ_BLE_Band:
                    case YC_BLE_Band:
                        SmartBand.CZJKInit(context);
                        CZJKProtocolUtils.getInstance().setBind();
                        break;
                    case YC_BLE_Band_2:
                    case YC_BLE_Band_3:
                    case BLE_Band_Scale:
                        SmartBand.NewYcInit(context, true);
                        YCProtocolUtils.getInstance().setBind();
                        break;
                    case IDO_BLE_Band:
                        break;

                }
                return;
            }
            // In the normal mode, a connection alone is not a bind: success comes only after the
            // server accepts the device id.
            bindDevice(deviceSensor.getDeviceId());
        }
        if (eventType == BaseEvent.EventType.STATE_DISCONNECTED) {
            LOG.e(TAG, "未连接");
            // Retries are spent from the count left by bindBand. Once none remain, the failure is
            // delivered one second later through a Handler on this main thread. Each retry
            // reconnects through YCProtocolUtils, whatever the band type.
            if (connectCount<=0){
                //重试超过3次进行提示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback!=null) {
                            callback.onFail(-2);
                        }
                    }
                },1000);
            }else {
                YCProtocolUtils.getInstance().connect(deviceSensor.getMAC(), deviceSensor.getModelID());
                connectCount--;
            }
        }
    }
}

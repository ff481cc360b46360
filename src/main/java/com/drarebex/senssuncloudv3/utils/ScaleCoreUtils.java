/*
 * Connects the two scale protocol helpers, one for Bluetooth connections and one for advertising
 * broadcasts, to the app. Connection changes arrive in onState and each data frame arrives in
 * onWeighting, which rebuilds the shared weightBean, tracks stability and hands readings to
 * writeRecord. writeRecord picks one of three save paths by protocol and model. Each path finds or
 * creates the ScaleRecord for the same second, fills keyed values through RecordControl and stores
 * it via ScaleRecordRepository. A main-thread runnable raises a save dialog when a stable weight
 * stays unsaved for timer_out ms; successful saves set isSave and cancel it, while several
 * rejected readings post it at once. connect sets deviceSensor and the timeout, which the save
 * paths and the timer then read.
 */
package com.drarebex.senssuncloudv3.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import solbevio.bias.v331.CSBiasAPI;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jr.jrfitbitsdk.DefaultApiCallback;
import com.jr.jrfitbitsdk.GoogleFitUtils;
import com.jr.jrfitbitsdk.JRFitbitSDK;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.TMallBean;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.TMallRepository;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv2.service.BroadCast;
import com.drarebex.senssuncloudv2.service.ScaleBindService;
import com.drarebex.senssuncloudv2.service.WeightBean;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.bean.SSFatBean;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;
import com.drarebex.senssuncloudv3.event.DeviceStatusEvent;
import com.drarebex.senssuncloudv3.event.ScaleDataEvent;
import com.drarebex.senssuncloudv3.event.UserChangeEvent;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.scale.cloudblelib.BleCloudProtocolUtils;
import drarebex.blelib.device.scale.cloudbroadcastlib.BroadCastCloudProtocolUtils;
import drarebex.blelib.model.BleDevice;

/**
 * One instance is created through getInstance and shared. It holds the live reading and the save
 * state across frames, so the frame handlers, the save paths and the dialog runnable all work on
 * the same weightBean, tempBean and flags.
 */
public class ScaleCoreUtils {
    private static final String TAG = "ScaleCoreUtils";
    private static ScaleCoreUtils mInstance = null;
    /**
     * Bound to the main looper, so the save-dialog runnable and every cancellation of it run on
     * the UI thread; delayed sync commands go through bleHandler instead.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Result of the last body calculation in superScaleRecord. It is stored as a field, but it is
     * set and read within the same call.
     */
    CSBiasAPI.CSBiasV331Resp cSBiasResp;
    FatInterceptor fatInterceptor;
    /**
     * Set when connect starts and cleared by the next onState callback from either protocol.
     */
    boolean isDoConnect;
    /**
     * Gates only the event post in the runnable; when this is false, the runnable still sets
     * isSave, so that reading gets no second prompt.
     */
    boolean isShowDialog;
    private final int TYPE_BLE = 2;
    private final int TYPE_BROADCAST = 1;
    private Context mContext;
    private DeviceSensor deviceSensor;
    private boolean isConnect;
    private UserVo mUser;
    /**
     * When true, frames are still shown, but onWeighting skips writeRecord, the runnable does
     * nothing and sendUserInfo sends nothing.
     */
    private boolean onlyMeasure = false;
    /**
     * JSON text of the last frame that reached the write check. An identical later frame skips
     * writeRecord. It is also sent to listeners as obj2.
     */
    private String temp;
    /**
     * One event object is reused for every post, so subscribers see obj and obj2 change on later
     * frames.
     */
    private ScaleDataEvent scaleDataEvent = new ScaleDataEvent();
    /**
     * Rebuilt on every onWeighting call and read by every save path, by the runnable and by the
     * platform uploads.
     */
    private WeightBean weightBean;
    /**
     * Last reading that had a positive pound weight. It supplies missing pound values, kilograms
     * for divisions 2 and 3, and the reference value for stableCount.
     */
    private WeightBean tempBean;
    /**
     * Whole-second timestamp: dividing and then multiplying by 1000 drops the milliseconds, so
     * 123456789 becomes 123456000. It is the lookup key used by saveBroadcastData.
     */
    private long TimeStamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;
    UserSet userSet;
    /**
     * Raw last broadcast frame; handlerBroadcastConnect may replay it when the broadcast
     * connection drops.
     */
    JSONObject lastBroadCastData;

    /**
     * True once the current reading has been saved or the dialog has been raised. Unstable frames
     * and each connect-state change clear it.
     */
    boolean isSave = false;
    private MetricalData metricalData;

    /**
     * Whether user info has already been sent during the current weighing. It is reset by a stable
     * frame or a zero weight.
     */
    boolean isSendInfo;
    /**
     * Delay in ms between the last stable frame and the dialog. It is 7000 until connect sets it
     * to 5000 or 14000 for Bluetooth scales.
     */
    int timer_out = 7000;

    // Shows the save dialog when a stable weight has not been saved in time
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued posts of this runnable, so overlapping schedules raise the
            // dialog once.
            handler.removeCallbacks(runnable);
            // A reading saved in the meantime has isSave set, which suppresses the dialog.
            if (!isOnlyMeasure() && weightBean != null && weightBean.getWeightKG() > 0 && !isSave) {
                weightBean.setShowDialog(true);
                scaleDataEvent.obj = weightBean;
                // Marked as handled before the post, so a repeated timeout for this reading does
                // nothing.
                isSave = true;
                if (isShowDialog) {
                    EventBus.getDefault().post(scaleDataEvent);
                }
                LOG.e(TAG, "run: runnable " + isSave);
            }
        }
    };

    /**
     * Number of consecutive unstable frames whose kilogram value equals tempBean's; any other
     * frame resets it to 0.
     */
    int stableCount = 0;
    /**
     * Reused for every connection-state post; which is fixed at 1.
     */
    DeviceStatusEvent deviceStatusEvent = new DeviceStatusEvent();

    /**
     * Background looper for the delayed sync after a Bluetooth connect, keeping that command work
     * off the main thread.
     */
    private HandlerThread bleThread;
    private Handler bleHandler;

    private ScaleCoreUtils(Context mContext) {
        bleThread = new HandlerThread("BleThread");
        bleThread.start();
        bleHandler = new Handler(bleThread.getLooper());
        this.mContext = mContext;
        mUser = MyApp.getCurrentUser(mContext);
        // EventBus rejects registering a class that has no @Subscribe method; onUserChange
        // supplies one, even though its body is empty.
        EventBus.getDefault().register(this);
        userSet = UserSetRepository.getUserSetForUserId(mContext);
        // Both protocol helpers are initialized before their callbacks are set. Connection changes
        // go to onState, and data frames go to onWeighting tagged with their source type.
        BleCloudProtocolUtils.getInstance().init(mContext);
        BroadCastCloudProtocolUtils.getInstance().init(mContext);
        BleCloudProtocolUtils.getInstance().setOnConnectState(new BleCloudProtocolUtils.OnConnectState() {
            @Override
            public void OnState(boolean connected) {
                onState(connected, TYPE_BLE);
            }
        });
        BroadCastCloudProtocolUtils.getInstance().setOnConnectState(connected -> onState(connected, TYPE_BROADCAST));

        BleCloudProtocolUtils.getInstance().setOnDisplayDATA(data -> {
            String jsonType = data.getString("Type");
            LOG.e(TAG, "OnDATA: " + jsonType);
            // Frames of type 89 or 82 are handled as TYPE_BLE, with all body fields parsed. Any
            // other Bluetooth frame goes in as type 0, which skips the impedance parsing and the
            // broadcast scaling but still gets the automatic unit handling.
            if ("89".equals(jsonType) || "82".equals(jsonType))
            {
                LOG.e(TAG, "OnDATA: " + data.toJSONString());
                onWeighting(data, TYPE_BLE);
            }else
                onWeighting(data, 0);
        });

        // Every broadcast frame is tagged TYPE_BROADCAST, which turns on the division and pound
        // conversion in onWeighting.
        BroadCastCloudProtocolUtils.getInstance().setOnDisplayDATA(data -> onWeighting(data, TYPE_BROADCAST));
    }

    public static ScaleCoreUtils getInstance(Context context) {
        // Created lazily. The context from the first call is kept for the life of the instance,
        // and later context arguments are ignored.
        if (mInstance == null) {
            mInstance = new ScaleCoreUtils(context);
        }
        return mInstance;
    }

    public synchronized void connect(final DeviceSensor deviceSensor) {
        // A null sensor leaves the previous sensor and state unchanged.
        if (deviceSensor == null) return;
        this.deviceSensor = deviceSensor;

        LOG.d(TAG, "connect: \u5f00\u59cb\u8fde\u63a5");
        isDoConnect = true;
        // The three broadcast models connect through the broadcast helper with a device secret;
        // every other model connects over Bluetooth with its model ID.
        switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId())) {
            case SS_BroadCast_Scale_DC:
            case SS_BroadCast_Scale_AC:
            case SS_BroadCast_Scale_NO_Fat:
                // When the global flag is set, a secret stored for the lower-cased MAC replaces
                // MyApp.deviceSecret; if none is found, the earlier secret is kept.
                if (GlobalV3.isTMall) {
                    TMallBean tMallBean = TMallRepository.getTMallByMAC(mContext, deviceSensor.getMacStr().toLowerCase());
                    if (tMallBean != null) {
                        MyApp.deviceSecret = tMallBean.getDeviceSecret();
                    }
                }
                BroadCastCloudProtocolUtils.getInstance().Connect(deviceSensor.getMAC(), MyApp.deviceSecret);
                break;
            default:
                // A Bluetooth connect always clears the global flag that broadcast connects read.
                GlobalV3.isTMall = false;
                // The larger scale model gets a 14000 ms dialog delay and the rest get 5000 ms;
                // broadcast connects keep the previous value.
                if (deviceSensor.getDevice() == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                    timer_out = 14000;
                } else {
                    timer_out = 5000;
                }
                BleCloudProtocolUtils.getInstance().Connect(deviceSensor.getMAC(), deviceSensor.getModelID());
        }
    }

    /**
     * Rebuilds weightBean from one frame, applies the automatic unit, parses body fields for
     * TYPE_BLE, runs the stability and dialog timer logic, scales broadcast weights, writes a
     * record when the JSON changed, and finally posts the reading to the UI.
     */
    private void onWeighting(JSONObject jsonObject, int type) {
        boolean ifStable;
        Integer g = null;
        Integer lb;
        Integer zukong;
        Integer division;
        Integer unit = null;
        SSFatBean fatBean;
        // A new bean for each frame, so earlier references such as tempBean keep the older
        // reading.
        weightBean = new WeightBean();
        fatBean = new SSFatBean();
        LOG.e(TAG, "onWeighting:isSave  " + isSave);
        try {
            // Missing keys default to false or 0.
            ifStable = jsonObject.getBoolean("ifStable") == null ? false : jsonObject.getBoolean("ifStable");
            g = jsonObject.getInteger("weight") == null ? 0 : jsonObject.getInteger("weight");
            // Text fields are parsed with Integer.valueOf. Non-numeric text throws
            // NumberFormatException, which is caught below and leaves the remaining setters unrun
            // for this frame.
            zukong = TextUtils.isEmpty(jsonObject.getString("zuKang")) ? 0 : Integer.valueOf(jsonObject.getString("zuKang"));
            lb = jsonObject.getInteger("lbWeight") == null ? 0 : jsonObject.getInteger("lbWeight");
            unit = TextUtils.isEmpty(jsonObject.getString("unit")) ? 0 : Integer.valueOf(jsonObject.getString("unit"));
            division = TextUtils.isEmpty(jsonObject.getString("division")) ? 0 : Integer.valueOf(jsonObject.getString("division"));

            weightBean.setWeightKG(g);
            weightBean.setOverLoad(g);
            weightBean.setWeightLB(lb);
            weightBean.setUnit(unit);
            weightBean.setDivision(division);
            weightBean.setZuKang(zukong);
            weightBean.setStable(ifStable);


        } catch (NumberFormatException e) {
            e.printStackTrace();
            LOG.e(TAG, "onWeighting: " + e.getMessage());
        }
        // Follow the unit shown on the scale when automatic unit switching is on
        if (GlobalV3.autoUnit && unit != null) {
            if ((type != TYPE_BLE)) {
                // The scale reports units starting at 1, and 0 maps to 0. Unit 2 while sysUnit is
                // 0 gives sysUnit 1, which is saved and announced; unit 1 while sysUnit is 0
                // changes nothing.
                if (((unit != 0 && unit - 1 != GlobalV3.sysUnit) || (unit == 0 && GlobalV3.sysUnit != 0))) {
                    GlobalV3.sysUnit = unit == 0 ? 0 : unit - 1;
                    UserSet set = UserSetRepository.getUserSetForUserId(mContext);
                    set.setWeightUnit(GlobalV3.sysUnit);
                    UserSetRepository.insertOrUpdate(mContext, set);
                    EventBus.getDefault().post(new UserChangeEvent());
                }
            }
        }

        if (type == TYPE_BLE) {
            weightBean.setDataType(WeightBean.DataType.SSDataTypeTestFat);
            // Frames of type 89 and 82 are treated as stable without checking ifStable.
            weightBean.setStable(true);

            int leftHandImpedance = jsonObject.getInteger("leftHandImpedance") == null ? 0 : jsonObject.getInteger("leftHandImpedance");
            int rightHandImpedance = jsonObject.getInteger("rightHandImpedance") == null ? 0 : jsonObject.getInteger("rightHandImpedance");
            int leftFootImpedance = jsonObject.getInteger("leftFootImpedance") == null ? 0 : jsonObject.getInteger("leftFootImpedance");
            int rightFootImpedance = jsonObject.getInteger("rightFootImpedance") == null ? 0 : jsonObject.getInteger("rightFootImpedance");
            int trunkImpedance = jsonObject.getInteger("trunkImpedance") == null ? 0 : jsonObject.getInteger("trunkImpedance");
            int fourImpedance = jsonObject.getInteger("fourImpedance") == null ? 0 : jsonObject.getInteger("fourImpedance");
            // Seconds to subtract from now when sys is not 00, as the timestamp calculation below
            // shows.
            long dateTime = jsonObject.getLong("dateTime") == null ? 0L : jsonObject.getLong("dateTime");
            Integer result = TextUtils.isEmpty(jsonObject.getString("result")) ? 0 : Integer.valueOf(jsonObject.getString("result"));
            String pin = TextUtils.isEmpty(jsonObject.getString("pin")) ? null : jsonObject.getString("pin");
            String sys = TextUtils.isEmpty(jsonObject.getString("sys")) ? null : jsonObject.getString("sys");
            int fat = jsonObject.getInteger("fat") == null ? 0 : jsonObject.getInteger("fat");
            int moisture = jsonObject.getInteger("moisture") == null ? 0 : jsonObject.getInteger("moisture");
            int muscles = jsonObject.getInteger("muscles") == null ? 0 : jsonObject.getInteger("muscles");
            int bone = jsonObject.getInteger("bone") == null ? 0 : jsonObject.getInteger("bone");
            int bmr = jsonObject.getInteger("BMR") == null ? 0 : jsonObject.getInteger("BMR");
            int heartRate = jsonObject.getInteger("heartRate") == null ? 0 : jsonObject.getInteger("heartRate");
            // "00" means live data, otherwise dateTime is the age of the stored record in seconds
            if ("00".equals(sys)) {
                TimeStamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;
            } else {
                // For example, a dateTime of 3600 places TimeStamp 3600000 ms, which is one hour,
                // before now.
                TimeStamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000 - dateTime * 1000;
            }

            if (weightBean.getZuKang() == 0) {
                // When the frame has no zuKang, the four-point value divided by ten is used, so
                // 5000 becomes 500.
                weightBean.setZuKang(fourImpedance / 10);
            }
            // Pound weight missing from this frame is carried over from the last frame that had
            // one.
            if (weightBean.getWeightLB() <= 0 && tempBean != null && tempBean.getWeightLB() > 0) {
                weightBean.setWeightLB(tempBean.getWeightLB());
                LOG.e(TAG, "onWeighting:  weightBean.setWeightLB(tempBean.getWeightLB());");
            }
            fatBean.setMoisture(moisture);
            fatBean.setMuscles(muscles);
            fatBean.setBone(bone);

            fatBean.setBMR(bmr);

            fatBean.setHeartRate(heartRate);

            fatBean.setFat(fat);

            fatBean.setSys(sys);

            fatBean.setPin(pin);

            fatBean.setResult(result);

            fatBean.setDateTime(dateTime);

            fatBean.setLeftHandImpedance(leftHandImpedance);
            fatBean.setRightHandImpedance(rightHandImpedance);
            fatBean.setLeftFootImpedance(leftFootImpedance);
            fatBean.setRightFootImpedance(rightFootImpedance);
            fatBean.setTrunkImpedance(trunkImpedance);
            fatBean.setFourImpedance(fourImpedance);
        }

        if (weightBean.isStable()) {
            isSendInfo = false;
            // Overrides the TestFat type set above, so Bluetooth frames also end up as Weigh.
            weightBean.setDataType(WeightBean.DataType.SSDataTypeWeigh);
            if (null != handler) {
                // Each stable frame pushes the dialog back, so it fires timer_out ms after the
                // last stable frame unless a save cancels it.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, timer_out);
            }
        } else {
            // Leaving stability re-arms saving and cancels any pending dialog.
            isSave = false;
            if (null != handler) {
                handler.removeCallbacks(runnable);
            }
            // Send the user info once as soon as a weight shows up
            if (!isSendInfo && g > 0) {
                isSendInfo = true;
                sendUserInfo(MyApp.getCurrentUser(mContext));
            }

            if (g == 0) {
                isSendInfo = false;
            }

            // Compares against tempBean before it is updated below, so this checks the previous
            // frame that had a pound weight.
            if (tempBean != null && tempBean.getWeightKG() == weightBean.getWeightKG()) {
                stableCount++;
            } else {
                stableCount = 0;
            }

            // After five equal matches in a row, a reading that never turns stable still gets the
            // dialog. Each further equal frame posts again, and the runnable's removeCallbacks and
            // isSave check let only one raise the dialog.
            if (stableCount > 4) {
                if (handler != null) {
                    handler.postDelayed(runnable, timer_out);
                }
            }
        }

        // Only readings with a pound value become the reference for later frames.
        if (weightBean.getWeightLB() > 0)
            tempBean = weightBean;

        weightBean.setSsFatBean(fatBean);
        // Broadcast division is stored one lower. Raw division 1 becomes 0, so kilograms are
        // divided by ten and pounds come from that value. Raw division 2 becomes 1, so kilograms
        // stay as they are and pounds come from kilograms divided by ten.
        if (type == TYPE_BROADCAST) {
            lastBroadCastData = jsonObject;
            weightBean.setDivision(weightBean.getDivision() - 1);
            if (weightBean.getDivision() <= 0) {
                weightBean.setWeightKG(weightBean.getWeightKG() / 10);
            }
            if (weightBean.getDivision() >= 1)
                weightBean.setWeightLB(UnitUtilsV3.kgToLb(weightBean.getWeightKG() / 10));
            else
                weightBean.setWeightLB(UnitUtilsV3.kgToLb(weightBean.getWeightKG()));
        }

        // Only write a record when the data changed
        if (!jsonObject.toJSONString().equals(temp)) {
            // Compared as whole JSON text, so a change in any field counts as new data.
            temp = jsonObject.toJSONString();
            if (!onlyMeasure) {
                // The current user is re-read before each write, so a user switch during measuring
                // takes effect.
                mUser = MyApp.getCurrentUser(mContext);
                writeRecord(type);
            }
        }
        // Posted for every frame, whether or not anything was written.
        postScaleData();
    }

    /**
     * obj carries the bean and obj2 the raw JSON text of the last changed frame.
     */
    public void postScaleData() {
        scaleDataEvent.obj = weightBean;
        scaleDataEvent.obj2 = temp;
        EventBus.getDefault().post(scaleDataEvent);
    }

    /**
     * Manual save of the current weight to a record for the current second. It returns null when
     * there is no reading or no cloud-scale sensor is stored, and returns an unsaved record marked
     * Finish when the weight is zero.
     */
    public ScaleRecord saveWeight() {
        if (weightBean == null)
            return null;

        // Height in cm becomes metres, and BMI is rounded half up to one decimal: 70 kg at 175 cm
        // gives 70 / 3.0625 = 22.857, stored as 22.9.
        float f = Float.valueOf(MyApp.getCurrentUser(mContext).getHeight()) / 100;
        String bmi = String.valueOf(new BigDecimal(Float.valueOf(weightBean.getDivisionWeightKG()) / (f * f)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        // A local sensor looked up by device type, not the connected deviceSensor field.
        DeviceSensor deviceSensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.CloudScale.TypeIndex);
        long timestamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;
        if (deviceSensor == null) return null;
        // A record already at this second is reused and marked Edit; otherwise a new one starts as
        // UnUP.
        ScaleRecord scaleRecord = ScaleRecordRepository.getScaleRecordForSignDateTime(mContext, timestamp, 1);
        if (scaleRecord == null)
            scaleRecord = new ScaleRecord(1, ScaleRecord.IsSendType.UnUP.Value());
        else
            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        if (weightBean.getWeightKG() == 0) {
            scaleRecord.setIsSend(ScaleRecord.IsSendType.Finish.Value());
            return scaleRecord;
        }
        scaleRecord.setDeviceId(deviceSensor.getDeviceId());
        scaleRecord.setSensors(deviceSensor.getSensors());
        scaleRecord.setTimestamp(timestamp);
        scaleRecord.setUserId(MyApp.getCurrentUser(mContext).getUserId());
        // Key 02 gets the division weight, 06 the BMI computed above and 45 the division.
        RecordControl.setValue(scaleRecord, "02", "" + weightBean.getDivisionWeightKG());
        RecordControl.setValue(scaleRecord, "06", bmi);
        RecordControl.setValue(scaleRecord, "45", "" + weightBean.getDivision());
        ScaleRecordRepository.insertOrUpdate(mContext, scaleRecord);
        EventBus.getDefault().post(new DataSysnCompleteEvent());
        GlobalV3.isRefresh = true;
        // Runs after the store, so the uploads read weight and fat from the record just attached
        // to weightBean.
        updateToPlatform();
        return scaleRecord;
    }


    /**
     * Chooses the save path for the current reading. Full records need a stable reading with
     * nonzero impedance and weight. Weight-only models save a stable positive weight without
     * impedance. For Bluetooth frames, any other outcome posts the dialog runnable at once.
     */
    private void writeRecord(int type) {
        LOG.d(TAG, "writeRecord: " + new Gson().toJson(weightBean));
        if (weightBean.isStable() && weightBean.getZuKang() != 0 && weightBean.getWeightKG() != 0) {
            TimeStamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;
            weightBean.setDeviceTypeMode(deviceSensor.getDevice());
            // Broadcast-protocol sensors go first, then the larger Bluetooth model, then every
            // other Bluetooth model.
            if (deviceSensor.getProtocolType() == DeviceSensor.ProtocolType.BROAD_DEFAULT) {
                broadcastScaleRecord();
            } else if (deviceSensor.getDevice() == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                superScaleRecord();
            } else {
                bleScaleRecord();
            }
            // Runs after any of the three paths, including ones that returned without saving.
            updateToPlatform();
            return;
        } else if (weightBean.isStable() && weightBean.getWeightKG() > 0 && deviceSensor != null &&
                (deviceSensor.getDevice() == DeviceSensor.DeviceTypeMode.SS_BroadCast_Scale_NO_Fat
                        || DeviceSensor.GetDevice(deviceSensor.getDeviceId()).equals(DeviceSensor.DeviceTypeMode.SS_BLE_Scale))) {
            // Weight-only scales have no impedance
            bleScaleRecord();
        }
        // Posted with no delay; when a save path has just set isSave, the runnable finds it and
        // does nothing.
        if (type == TYPE_BLE && null != handler) {
            handler.post(runnable);
        }
    }

    /**
     * Updates the in-memory user weight, then the two external services, which read the stored
     * record's keys.
     */
    private void updateToPlatform() {
        MyApp.getCurrentUser(mContext).setWeight("" + weightBean.getDivisionWeightKG());
        updateFitbit(weightBean);
        updateGoogleFit(weightBean);
    }

    /**
     * Saves a Bluetooth or weight-only reading. Scaling differs by model, and values the model
     * branch left null are filled from raw tenths. The record is dropped when the fat is zero on a
     * body-fat model. On success it sets isSave and cancels the dialog.
     */
    private void bleScaleRecord() {
        String zukang = null, muscles = null, moisture = null, bone = null, bmr = null, fat, weightKG;
        if (deviceSensor.getDevice() == DeviceSensor.DeviceTypeMode.SS_BroadCast_Scale_NO_Fat ||
                DeviceSensor.GetDevice(deviceSensor.getDeviceId()).equals(DeviceSensor.DeviceTypeMode.SS_BLE_Scale)) {
            // Weight-only scales need no body fat value
        } else {
            LOG.e(TAG, "bleScaleRecord: " + weightBean.getSsFatBean().getFat());
            // A body-fat model that reports zero fat gets the dialog at once instead of a record.
            if (weightBean.getSsFatBean().getFat() == 0F) {
                if (null != handler)
                    handler.post(runnable);
                return;
            }
        }
        // Fat arrives in tenths and is rounded half up to one decimal, so 235 becomes "23.5".
        fat = new BigDecimal(weightBean.getSsFatBean().getFat() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        weightKG = weightBean.getDivisionWeightKG();
        // Derive the kg value from the pound reading for these divisions
        if ((weightBean.getDivision() == 2 || weightBean.getDivision() == 3) && tempBean != null && tempBean.getWeightLB() != 0F) {
            // Kilograms are recalculated from tempBean's pound value, keeping one decimal: 1543 ×
            // 0.4535924 = 699.89, which rounds to 700 and gives 70.0.
            weightKG = String.valueOf(Math.round((tempBean.getWeightLB() * 0.4535924F) / 10F * 10F) / 10F);
            weightBean.setWeightLB(tempBean.getWeightLB());
        }

        // The plain Bluetooth model gets zero impedance. The AC model keeps only impedance and
        // fat. The XH and JHW models scale more fields, and every other model sets impedance, fat
        // and BMR.
        switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId())) {
            case SS_BLE_Scale:
                zukang = "0";
                break;
            case SS_BLE_Scale_AC:
                zukang = new BigDecimal(weightBean.getZuKang()).toString();
                break;
            case SS_BLE_Scale_AC_XH:
                zukang = new BigDecimal("" + weightBean.getZuKang()).toString();
                fat = new BigDecimal(weightBean.getSsFatBean().getFat() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                // For this model, muscles and bone are stored as a percentage of the weight value,
                // so 300 against 700 gives 42.9.
                muscles = new BigDecimal(weightBean.getSsFatBean().getMuscles() * 100F / weightBean.getWeightKG()).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                bone = new BigDecimal(weightBean.getSsFatBean().getBone() * 100F / weightBean.getWeightKG()).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                moisture = new BigDecimal(weightBean.getSsFatBean().getMoisture() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                bmr = String.valueOf(weightBean.getSsFatBean().getBMR());
                break;
            case SS_BLE_Scale_AC_JHW:
                zukang = new BigDecimal("" + weightBean.getZuKang()).toString();
                fat = new BigDecimal(weightBean.getSsFatBean().getFat() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                muscles = new BigDecimal(weightBean.getSsFatBean().getMuscles() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                bone = new BigDecimal(weightBean.getSsFatBean().getBone() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                moisture = new BigDecimal(weightBean.getSsFatBean().getMoisture() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                bmr = String.valueOf(weightBean.getSsFatBean().getBMR());
                break;
            default:
                zukang = new BigDecimal("" + weightBean.getZuKang()).toString();
                fat = new BigDecimal(weightBean.getSsFatBean().getFat() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                bmr = String.valueOf(weightBean.getSsFatBean().getBMR());
        }

        // Fill in values the scale reported but the model switch did not set
        if (bmr == null && weightBean.getSsFatBean().getBMR() > 0) {
            // Fill-ins divide raw tenths by ten, except BMR, which is kept whole and written with
            // one decimal.
            bmr = new BigDecimal((weightBean.getSsFatBean().getBMR())).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (muscles == null && weightBean.getSsFatBean().getMuscles() > 0) {
            muscles = new BigDecimal(weightBean.getSsFatBean().getMuscles() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (bone == null && weightBean.getSsFatBean().getBone() > 0) {
            bone = new BigDecimal(weightBean.getSsFatBean().getBone() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (moisture == null && weightBean.getSsFatBean().getMoisture() > 0) {
            moisture = new BigDecimal(weightBean.getSsFatBean().getMoisture() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (fat == null && weightBean.getSsFatBean().getFat() > 0) {
            fat = new BigDecimal(weightBean.getSsFatBean().getFat() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        }

        LOG.e("info", weightBean.getSsFatBean().toString());
        // BMI and the other derived values read back below come from MetricalData, built from
        // these strings and the current user.
        MetricalData data = new MetricalData(mUser, deviceSensor.getDeviceId(), zukang, weightKG, null, fat
                , moisture, muscles, bone, bmr, null, null, "" + weightBean.getDivision(), "" + weightBean.getSsFatBean().getHeartRate(), null, null, null, null, null);
        if (deviceSensor.getDevice() == DeviceSensor.DeviceTypeMode.SS_BroadCast_Scale_NO_Fat
                || DeviceSensor.GetDevice(deviceSensor.getDeviceId()).equals(DeviceSensor.DeviceTypeMode.SS_BLE_Scale)) {
            // Weight-only scales need no body fat value
        } else {
            // On body-fat models, a fat string that parses to 0 stops the save without posting the
            // dialog.
            if (Float.valueOf(data.getFat()) == 0) return;
        }

        long timestamp;
        // The flag 00 means now; any other flag subtracts dateTime seconds, as the frame parsing
        // does.
        if ("00".equals(weightBean.getSsFatBean().getFlag())) {
            timestamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;
        } else {
            timestamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000 - weightBean.getSsFatBean().getDateTime() * 1000;
        }
        LOG.e(TAG, "bleScaleRecord: " + timestamp);

        ScaleRecord scaleRecord = ScaleRecordRepository.getScaleRecordForSignDateTime(mContext, timestamp, 1);
        if (scaleRecord == null) {
            scaleRecord = new ScaleRecord(1, ScaleRecord.IsSendType.UnUP.Value());
        } else {
            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        scaleRecord.setUserId(MyApp.getCurrentUser(mContext).getUserId());

        // Weight-only models store just weight and BMI; every other model adds the full body set.
        switch (DeviceSensor.GetDevice(deviceSensor.getDeviceId())) {
            case SS_BroadCast_Scale_NO_Fat:
            case SS_BLE_Scale:
                scaleRecord.setDeviceId(deviceSensor.getDeviceId());
                scaleRecord.setSensors(deviceSensor.getSensors());
                scaleRecord.setTimestamp(timestamp);
                RecordControl.setValue(scaleRecord, "02", data.getWeightKG());
                RecordControl.setValue(scaleRecord, "06", data.getBmi());
                break;
            default:
                scaleRecord.setDeviceId(deviceSensor.getDeviceId());
                scaleRecord.setSensors(deviceSensor.getSensors());
                scaleRecord.setTimestamp(timestamp);

                RecordControl.setValue(scaleRecord, "02", data.getWeightKG());
                RecordControl.setValue(scaleRecord, "06", data.getBmi());
                RecordControl.setValue(scaleRecord, "03", data.getFat());
                RecordControl.setValue(scaleRecord, "04", data.getMoisture());
                RecordControl.setValue(scaleRecord, "11", data.getMuscles());
                RecordControl.setValue(scaleRecord, "12", data.getBone());
                RecordControl.setValue(scaleRecord, "13", data.getBMR());
                RecordControl.setValue(scaleRecord, "18", data.getZuKang());
                RecordControl.setValue(scaleRecord, "21", data.getAMR());
                RecordControl.setValue(scaleRecord, "39", data.getBodyScore());
                // Division is only written when it is between 0 and 2.
                if (weightBean.getDivision() != -1 && weightBean.getDivision() <= 2 && weightBean.getDivision() >= 0)
                    RecordControl.setValue(scaleRecord, "45", data.getWeightDivision());
                // Heart rate defaults to 0 in onWeighting when missing, so only an explicit -1
                // leaves key 171 out.
                if (weightBean.getSsFatBean().getHeartRate() != -1) {
                    RecordControl.setValue(scaleRecord, "171", data.getHeartRate());
                }
                break;
        }

        ScaleRecordRepository.insertOrUpdate(mContext, scaleRecord);
        EventBus.getDefault().post(new DataSysnCompleteEvent());
        GlobalV3.isRefresh = true;
        weightBean.setScaleRecord(scaleRecord);
        // Marking the reading saved and cancelling the runnable keeps the dialog from appearing.
        isSave = true;
        handler.removeCallbacks(runnable);
    }

    /**
     * Saves a record from the eight-electrode scale.
     */
    private void superScaleRecord() {
        // Raw fat outside 40 to 600, which is 4.0 to 60.0 after dividing by ten, gets the dialog
        // at once and no record.
        if (weightBean.getSsFatBean().getFat() < 40 || weightBean.getSsFatBean().getFat() > 600) {
            if (null != handler) {
                handler.post(runnable);
            }
            return;
        }

        String weightKG;

        // With a known division, the bean's division weight is used; otherwise raw kilograms are
        // divided by ten with one decimal.
        if (weightBean.getDivision() != -1)
            weightKG = weightBean.getDivisionWeightKG();
        else
            weightKG = new BigDecimal(weightBean.getWeightKG() / 10F).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        if ((weightBean.getUnit() == 2 || weightBean.getUnit() == 3) && tempBean != null && tempBean.getWeightLB() != 0F) {
            // Unlike bleScaleRecord, the pound-derived value here is not rounded, so 1543 gives
            // 69.98908.
            weightKG = String.valueOf((tempBean.getWeightLB() * 0.4535924F) / 10F);
            weightBean.setWeightLB(tempBean.getWeightLB());
        }

        long deta = weightBean.getSsFatBean().getDateTime();
        String flag = weightBean.getSsFatBean().getSys(),
                sResult = "" + weightBean.getSsFatBean().getResult();

        // Segment impedances arrive in tenths and are scaled to one decimal.
        float left_hand = (float) (weightBean.getSsFatBean().getLeftHandImpedance() / 10.0);
        float right_hand = (float) (weightBean.getSsFatBean().getRightHandImpedance() / 10.0);
        float left_foot = (float) (weightBean.getSsFatBean().getLeftFootImpedance() / 10.0);
        float right_foot = (float) (weightBean.getSsFatBean().getRightFootImpedance() / 10.0);
        float trunk = (float) (weightBean.getSsFatBean().getTrunkImpedance() / 10.0);

        int four_point_impedance = weightBean.getSsFatBean().getFourImpedance();

        // Path sums pair a hand or foot with the trunk: left hand 300.0 plus trunk 20.0 plus left
        // foot 280.0 gives 600.0.
        float left_hand_trunk = left_hand + trunk;
        float left_hand_trunk_left_foot = left_hand_trunk + left_foot;
        float right_hand_trunk = right_hand + trunk;
        float left_foot_right_hand_trunk = left_foot + right_hand_trunk;
        float left_hand_trunk_right_foot = left_hand_trunk + right_foot;
        float right_hand_trunk_right_foot = right_hand_trunk + right_foot;

        float f_fat = (float) (weightBean.getSsFatBean().getFat() / 10.0);
        float f_Moisture = (float) (weightBean.getSsFatBean().getMoisture() / 10.0);
        float f_weight = (float) (weightBean.getWeightKG() / 10.0);
        float f_four_point_impedance = (float) (four_point_impedance / 10.0);
        // The hand-to-hand path is the sum of both hand segments.
        float impedance = left_hand + right_hand;

        long timestamp;
        if ("00".equalsIgnoreCase(flag)) {
            timestamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;

        } else {
            timestamp = Calendar.getInstance().getTimeInMillis() / 1000 * 1000 - deta * 1000;
        }

        // Result 2: eight-electrode measurement, 1: four-electrode, otherwise no impedance data
        if (sResult.equals("02") || "2".equals(sResult)) {
            // sResult is built from an int, so it arrives as 2 or 1. These choose the 8- or
            // 4-electrode calculation with the same impedance inputs.
            cSBiasResp = MetricalData.setUserInfo(mUser, f_weight, 8, impedance, left_hand_trunk_left_foot, left_hand_trunk_right_foot, left_foot_right_hand_trunk, right_hand_trunk_right_foot, f_four_point_impedance);
        } else if (sResult.equals("01") || "1".equals(sResult)) {
            cSBiasResp = MetricalData.setUserInfo(mUser, f_weight, 4, impedance, left_hand_trunk_left_foot, left_hand_trunk_right_foot, left_foot_right_hand_trunk, right_hand_trunk_right_foot, f_four_point_impedance);
        } else {
            // Any other result stores weight, fat, moisture and BMI, with zero impedance keys.
            // This branch posts no completion event and leaves isSave and the pending runnable as
            // they were.
            ScaleRecord scaleRecord = ScaleRecordRepository.getScaleRecordForSignDateTime(mContext, timestamp, 1);
            if (scaleRecord == null) {
                scaleRecord = new ScaleRecord(1, ScaleRecord.IsSendType.UnUP.Value());
            } else {
                scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
            }

            scaleRecord.setDeviceId(deviceSensor.getDeviceId());
            scaleRecord.setSensors(deviceSensor.getSensors());
            scaleRecord.setUserId(MyApp.getCurrentUser(mContext).getUserId());
            scaleRecord.setTimestamp(timestamp);

            RecordControl.setValue(scaleRecord, "02", "" + f_weight);
            RecordControl.setValue(scaleRecord, "46", "0");
            RecordControl.setValue(scaleRecord, "47", "0");
            RecordControl.setValue(scaleRecord, "48", "0");
            RecordControl.setValue(scaleRecord, "50", "0");
            RecordControl.setValue(scaleRecord, "51", "0");
            RecordControl.setValue(scaleRecord, "18", "0");
            RecordControl.setValue(scaleRecord, "03", "" + f_fat);
            RecordControl.setValue(scaleRecord, "04", "" + f_Moisture);
            // BMI uses the kilogram string chosen above with the user's height, formatted with a
            // dot decimal separator whatever the locale.
            RecordControl.setValue(scaleRecord, "06", "" + (String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountBmi(weightKG, mUser))));
            ScaleRecordRepository.insertOrUpdate(mContext, scaleRecord);
            weightBean.setScaleRecord(scaleRecord);
            return;
        }

        ScaleRecord scaleRecord = ScaleRecordRepository.getScaleRecordForSignDateTime(mContext, timestamp, 1);
        if (scaleRecord == null) {
            LOG.i(TAG, "onReceivedValue: UnUP.Value()");
            scaleRecord = new ScaleRecord(1, ScaleRecord.IsSendType.UnUP.Value());
        } else {
            LOG.i(TAG, "onReceivedValue: Edit.Value()");
            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }

        // Without calculation data the record is neither stored nor updated, and the dialog is
        // posted instead.
        if (cSBiasResp != null && cSBiasResp.data != null) {
            scaleRecord.setDeviceId(deviceSensor.getDeviceId());
            scaleRecord.setSensors(deviceSensor.getSensors());
            scaleRecord.setTimestamp(timestamp);
            scaleRecord.setUserId(MyApp.getCurrentUser(mContext).getUserId());

            RecordControl.setValue(scaleRecord, "02", "" + f_weight);
            RecordControl.setValue(scaleRecord, "06", "" + (String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountBmi(weightKG, mUser))));
            RecordControl.setValue(scaleRecord, "03", "" + f_fat);
            RecordControl.setValue(scaleRecord, "04", "" + f_Moisture);
            // Muscle and bone masses become percentages of weight: slm 50.0 at 70.0 kg gives
            // 71.42857.
            RecordControl.setValue(scaleRecord, "11", "" + (float) (cSBiasResp.data.slm * 100.0 / f_weight));
            RecordControl.setValue(scaleRecord, "12", "" + (float) (cSBiasResp.data.bmc * 100.0 / f_weight));
            RecordControl.setValue(scaleRecord, "13", "" + cSBiasResp.data.bmr);
            RecordControl.setValue(scaleRecord, "18", "" + (f_four_point_impedance));
            // AMR is computed from the calculated BMR for this device and user.
            RecordControl.setValue(scaleRecord, "21", "" + CountMetricalData.CountAMR(deviceSensor.getDeviceId(), "" + cSBiasResp.data.bmr, mUser));
            RecordControl.setValue(scaleRecord, "39", "" + cSBiasResp.data.sbc);

            // The raw segment sums are stored alongside the derived values.
            RecordControl.setValue(scaleRecord, "46", "" + (impedance));
            RecordControl.setValue(scaleRecord, "47", "" + (left_hand_trunk_left_foot));
            RecordControl.setValue(scaleRecord, "48", "" + (left_hand_trunk_right_foot));
            RecordControl.setValue(scaleRecord, "50", "" + (left_foot_right_hand_trunk));
            RecordControl.setValue(scaleRecord, "51", "" + (right_hand_trunk_right_foot));
            if (weightBean.getDivision() != -1 && weightBean.getDivision() <= 2 && weightBean.getDivision() >= 0)
                RecordControl.setValue(scaleRecord, "45", "" + weightBean.getDivision());

            // The record found or created above is the one stored, after the keys are set.
            ScaleRecordRepository.insertOrUpdate(mContext, scaleRecord);
            LOG.e("\u516b\u7535\u6781", "superScaleRecord: ScaleCoreUtils");
            EventBus.getDefault().post(new DataSysnCompleteEvent());
            GlobalV3.isRefresh = true;
            weightBean.setScaleRecord(scaleRecord);
            isSave = true;
            handler.removeCallbacks(runnable);
        } else {
            // A null response or missing data gets the dialog immediately.
            if (null != handler)
                handler.post(runnable);

            LOG.e(TAG, "superScaleRecord: cSBiasResp is null");
        }
    }

    private void broadcastScaleRecord() {
        // Built only from impedance, division weight and division; MetricalData supplies fat and
        // the other derived values.
        metricalData = new MetricalData(mUser, deviceSensor.getDeviceId(), "" + weightBean.getZuKang(), weightBean.getDivisionWeightKG(), null, null
                , null, null, null, null, null, null, "" + weightBean.getDivision(), null, null, null, null, null, null);
        LOG.e(TAG, "broadcastScaleRecord: " + metricalData.getWeightKG());
        // Body fat outside the plausible range is not saved
        if (Float.valueOf(metricalData.getFat()) < 4 || Float.valueOf(metricalData.getFat()) > 75) {
            // Posting at once shows the dialog without waiting for the timeout.
            if (null != handler) {
                handler.post(runnable);
            }
            return;
        }
        // A stored flag being true makes this one reading save directly; the flag is written back
        // to false first, so the next reading goes through the checks below.
        if ((boolean) PreferencesUtils.readConfig(mContext, "member", "USER_INFO_DEFAULT", false, 2)) {
            PreferencesUtils.saveConfig(mContext, "member", "USER_INFO_DEFAULT", false, 2, true);
            saveBroadcastData();
            return;
        }
        // The broadcast AC model always saves directly, skipping FatInterceptor.
        if (DeviceSensor.GetDevice(deviceSensor.getDeviceId()) == DeviceSensor.DeviceTypeMode.SS_BroadCast_Scale_AC) {
            saveBroadcastData();
            return;
        }

        fatInterceptor = FatInterceptor.getInstance(mContext, mUser, metricalData);
        // Results 1, 3 and 4 save FatInterceptor's final data, 2 broadcasts a new-user action, and
        // 0 and any unlisted value save nothing.
        switch (fatInterceptor.getResult()) {
            case 0:
                break;
            case 1:
                metricalData = fatInterceptor.getEndMetricalData();
                saveBroadcastData();
                break;
            case 2:
                BroadCast.Update(mContext, "com.drarebex.senssunlife.ACTION_DATA_NEW_USER");
                break;
            case 3:
                metricalData = fatInterceptor.getEndMetricalData();
                saveBroadcastData();
                break;
            case 4:
                metricalData = fatInterceptor.getEndMetricalData();
                saveBroadcastData();
                break;
        }
    }

    /**
     * Stores metricalData under the TimeStamp field, so it needs a prior broadcastScaleRecord call
     * to set metricalData and a writeRecord call to set the time.
     */
    public void saveBroadcastData() {
        // An existing record for this second is updated and marked Edit.
        ScaleRecord scaleRecord = ScaleRecordRepository.getScaleRecordForSignDateTime(mContext, TimeStamp, 1);
        if (scaleRecord == null) {
            scaleRecord = new ScaleRecord(1, ScaleRecord.IsSendType.UnUP.Value());
        } else {
            scaleRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        scaleRecord.setUserId(MyApp.getCurrentUser(mContext).getUserId());
        scaleRecord.setDeviceId(deviceSensor.getDeviceId());
        scaleRecord.setSensors(deviceSensor.getSensors());
        scaleRecord.setTimestamp(TimeStamp);

        RecordControl.setValue(scaleRecord, "02", metricalData.getWeightKG());
        RecordControl.setValue(scaleRecord, "06", metricalData.getBmi());
        RecordControl.setValue(scaleRecord, "03", metricalData.getFat());
        RecordControl.setValue(scaleRecord, "04", metricalData.getMoisture());
        RecordControl.setValue(scaleRecord, "11", metricalData.getMuscles());
        RecordControl.setValue(scaleRecord, "12", metricalData.getBone());
        RecordControl.setValue(scaleRecord, "13", metricalData.getBMR());
        RecordControl.setValue(scaleRecord, "18", metricalData.getZuKang());
        RecordControl.setValue(scaleRecord, "21", metricalData.getAMR());
        RecordControl.setValue(scaleRecord, "39", metricalData.getBodyScore());
        // Unlike the Bluetooth path, the division is written here without a range check.
        RecordControl.setValue(scaleRecord, "45", metricalData.getWeightDivision());
        ScaleRecordRepository.insertOrUpdate(mContext, scaleRecord);
        weightBean.setScaleRecord(scaleRecord);
        isSave = true;
        GlobalV3.isRefresh = true;
        EventBus.getDefault().post(new DataSysnCompleteEvent());
        // Cancels the pending dialog, since the reading is now saved.
        handler.removeCallbacks(runnable);
    }

    public boolean isOnlyMeasure() {
        return onlyMeasure;
    }

    /**
     * The argument sets measure-only mode and has no link to event posting.
     */
    public void setOnlyMeasure(boolean postEvent) {
        onlyMeasure = postEvent;
    }


    /**
     * Present so EventBus registration in the constructor succeeds; it does nothing with the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChange(UserChangeEvent e) {
    }


    /**
     * Shared handler for both protocols' connect callbacks: it posts the state, schedules a sync
     * after Bluetooth connects, starts binding when an unbound Bluetooth scale drops, and replays
     * broadcast data on broadcast disconnect.
     */
    private void onState(boolean isConnect,int type) {
        LOG.d(TAG, "serviceIntent:  " + isConnect);
        isDoConnect = false;
        this.isConnect = isConnect;
        deviceStatusEvent.which = 1;
        deviceStatusEvent.isConnect = isConnect;
        EventBus.getDefault().post(deviceStatusEvent);
        // Runs 1500 ms after the connect on bleThread. The user is only logged; syncData reads the
        // current user again.
        if (deviceSensor != null && this.isConnect && type == TYPE_BLE) {
            UserVo user = MyApp.getCurrentUser(mContext);
            bleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LOG.d(TAG, "onState: AddUserInfo" + new Gson().toJson(user));
                        syncData();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOG.e(TAG, "AddUserInfo\u51fa\u9519\u4e86\uff1anull \u6216\u8005 format\u51fa\u9519");
                    }
                }
            }, 1500);
        }

        // Start the bind service when an unbound scale disconnects
        if (!isConnect && deviceSensor != null && type == TYPE_BLE && "0001".equals(deviceSensor.getPin()) && deviceSensor.getIsOnLine() == 0) {
            // Runs only on a Bluetooth disconnect of a sensor with pin 0001 that is marked
            // offline.
            Intent itGOv2 = new Intent(mContext, ScaleBindService.class);
            mContext.startService(itGOv2);
        }
        if (type == TYPE_BROADCAST) {
            handlerBroadcastConnect(isConnect);
        }
        // Each state change re-arms saving for the next reading.
        isSave = false;
    }

    /**
     * Asks the connected scale to send stored data for the current user's pin. It does nothing
     * when disconnected, when there is no user, or when the pin is 0001.
     */
    public void syncData() {
        if (isConnect) {
            if (MyApp.getCurrentUser(mContext) == null || "0001".equals(MyApp.getCurrentUser(mContext).getPin())) {
                return;
            }
            // The larger model uses the second command variant.
            if (deviceSensor.getDevice() == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                BleCloudProtocolUtils.getInstance().SendDataCommun2(MyApp.getCurrentUser(mContext).getPin());
            } else {
                BleCloudProtocolUtils.getInstance().SendDataCommun(MyApp.getCurrentUser(mContext).getPin());
            }
        }
    }

    /**
     * Sends the user's profile to the connected scale. It is skipped when disconnected or in
     * measure-only mode.
     */
    public void sendUserInfo(UserVo user) {
        if (user == null) {
            return;
        }
        if (isConnect && !isOnlyMeasure()) {
            LOG.e(TAG, "sendUserInfo: ");
            // Weight is truncated to whole kilograms, so "72.8" sends 72.
            int weightKG = (int) Float.valueOf(user.getWeightNoNull()).floatValue();
            // Writes 0001 into the user object itself when the pin is empty.
            if (TextUtils.isEmpty(user.getPin()))
                user.setPin("0001");
            LOG.e(TAG, "sendUserInfo:getPin: " + user.getPin());
            // Sex 2 is sent as 0 and anything else as 1. Height must be an integer string for
            // Integer.valueOf.
            BleCloudProtocolUtils.getInstance().AddUserInfo(user.getPin(), user.getSex() == 2 ? 0 : 1, Integer.valueOf(user.getHeightNoNull()), user.getDistanceAge(), user.getActivity(), GlobalV3.sysUnit, weightKG);
        }
    }

    /**
     * Cancels a pending save dialog, for example when the UI dismisses the reading.
     */
    public void cancelFail() {
        handler.removeCallbacks(runnable);
    }

    /**
     * On broadcast disconnect, saves the last weight of scales from known MAC ranges
     * that sent no impedance.
     */
    private void handlerBroadcastConnect(boolean result) {
        if (!result) {
            try {
                // Replaces the deviceSensor field with the stored cloud-scale sensor.
                deviceSensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.CloudScale.TypeIndex);
                if (deviceSensor == null)
                    return;
                String macStr = deviceSensor.getMacStr();
                if (macStr == null || lastBroadCastData == null || TextUtils.isEmpty(lastBroadCastData.toJSONString()))
                    return;
                String upperCase = macStr.toUpperCase();
                // The hex digits after the first six characters form the serial. A suffix of
                // 990000 parses to 10027008 and falls in the first range below.
                long sn = Long.valueOf(upperCase.substring(6), 16);
                if (upperCase.startsWith("187A93") && isInside(sn)) {
                    Integer weight = lastBroadCastData.getInteger("weight") == null ? 0 : lastBroadCastData.getInteger("weight");
                    Integer zuKang = TextUtils.isEmpty(lastBroadCastData.getString("zuKang")) ? 0 : Integer.valueOf(lastBroadCastData.getString("zuKang"));
                    // A frame that already carries impedance is left alone.
                    if (zuKang != null && zuKang > 0) {
                        return;
                    }
                    if (weight != null && weight > 0) {
                        // Marks the last frame stable so onWeighting treats it as a finished
                        // reading.
                        lastBroadCastData.put("ifStable", true);
                    }
                    // Reuse the impedance of the last record with body fat
                    List<ScaleRecord> list = ScaleRecordRepository.getScaleRecordLast(mContext, "03", 1, 1);
                    if (list != null && !list.isEmpty()) {
                        ScaleRecord scaleRecord = list.get(0);
                        // Reuses the key 18 impedance of the most recent stored record found by
                        // the key 03 lookup; 200 is used when none is found.
                        lastBroadCastData.put("zuKang", Integer.valueOf(RecordControl.getValue(scaleRecord, "18")));
                    } else {
                        lastBroadCastData.put("zuKang", 200);
                    }
                    if (lastBroadCastData != null) {
                        // The changed JSON differs from temp, so replaying it as a broadcast frame
                        // reaches writeRecord again.
                        onWeighting(lastBroadCastData, 1);
                    }
                }
            } catch (Exception e) {
                // Any failure, including a malformed MAC or stored value, is logged and the replay
                // is dropped.
                e.printStackTrace();
                Log.e(TAG, "\u8fd9\u91cc\u6709\u95ee\u9898\u5566\uff1a" + e.getMessage());
            }
        }
    }

    /**
     * Inclusive bounds of nine serial ranges. Several pairs meet end to start, such as E1 and B5,
     * or E4, B9 and B8, so together they form a few longer spans.
     */
    long serialMacB1 = Long.valueOf("9881C2", 16);
    long getSerialMacE1 = Long.valueOf("991569", 16);

    long serialMacB2 = Long.valueOf("977B62", 16);
    long getSerialMacE2 = Long.valueOf("97C535", 16);

    long serialMacB3 = Long.valueOf("96CF1E", 16);
    long getSerialMacE3 = Long.valueOf("96F821", 16);

    long serialMacB4 = Long.valueOf("95FB70", 16);
    long getSerialMacE4 = Long.valueOf("964543", 16);

    long serialMacB5 = Long.valueOf("99156A", 16);
    long getSerialMacE5 = Long.valueOf("995CC7", 16);

    long serialMacB6 = Long.valueOf("97C536", 16);
    long getSerialMacE6 = Long.valueOf("98173D", 16);

    long serialMacB7 = Long.valueOf("96A61A", 16);
    long getSerialMacE7 = Long.valueOf("96CF1D", 16);

    long serialMacB8 = Long.valueOf("966EB1", 16);
    long getSerialMacE8 = Long.valueOf("96981D", 16);

    long serialMacB9 = Long.valueOf("964544", 16);
    long getSerialMacE9 = Long.valueOf("966EB0", 16);

    /**
     * Whether the MAC serial lies in one of the known ranges.
     */
    private boolean isInside(long sn) {
        // Checks each inclusive range in turn and returns true on the first match.
        if (sn >= serialMacB1 && sn <= getSerialMacE1) {
            return true;
        }
        if (sn >= serialMacB2 && sn <= getSerialMacE2) {
            return true;
        }
        if (sn >= serialMacB3 && sn <= getSerialMacE3) {
            return true;
        }
        if (sn >= serialMacB4 && sn <= getSerialMacE4) {
            return true;
        }
        if (sn >= serialMacB5 && sn <= getSerialMacE5) {
            return true;
        }
        if (sn >= serialMacB6 && sn <= getSerialMacE6) {
            return true;
        }
        if (sn >= serialMacB7 && sn <= getSerialMacE7) {
            return true;
        }
        if (sn >= serialMacB8 && sn <= getSerialMacE8) {
            return true;
        }
        if (sn >= serialMacB9 && sn <= getSerialMacE9) {
            return true;
        }
        return false;
    }

    private void updateGoogleFit(WeightBean weightBean) {
        // Needs both the Google Fit setting and the connectivity check to be true.
        if (GlobalV3.isOpenGoogleFit(mContext) && GlobalV3.isHasVpn()) {
            String weight = RecordControl.getValue(weightBean.getScaleRecord(), "02");
            // Uploads key 02 of the saved record, stamped with the current time rather than the
            // record's timestamp.
            GoogleFitUtils.getInstance(mContext).updateWeight(System.currentTimeMillis(), Float.valueOf(weight));
        }
    }

    private void updateFitbit(WeightBean weightBean) {
        // Only runs when Fitbit is authorized; weight and fat are logged as two separate calls.
        if (JRFitbitSDK.getInstance().isAuthorized()) {
            String weight = RecordControl.getValue(weightBean.getScaleRecord(), "02");
            Calendar instance = Calendar.getInstance();
            // Date and time come from the same Calendar, so both calls carry one consistent
            // moment.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
            LOG.e(TAG, "onMsg: " + format1.format(instance.getTime()) + format2.format(instance.getTime()));
            JRFitbitSDK.getInstance().logWeight(weight, format1.format(instance.getTime()), format2.format(instance.getTime()), new DefaultApiCallback() {
                @Override
                public void onLogWeight() {
                    Log.d(TAG, "onLogWeight: ");
                }

            });
            // Fat is read from key 03 of the same record.
            String s = RecordControl.getValue(weightBean.getScaleRecord(), "03");
            JRFitbitSDK.getInstance().logFat(s, format1.format(instance.getTime()), format2.format(instance.getTime()), new DefaultApiCallback() {
                @Override
                public void onLogFat() {
                    Log.d(TAG, "onLogFat: ");
                }
            });
        }
    }

    /**
     * Only affects whether the runnable posts its event.
     */
    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    /**
     * Replaces the body values of a BIA reading whose fat is out of the measurable range with the
     * fixed figures of the range's end (as MetricalData does for the four-electrode values): at or
     * below 4 % the low-fat figures, at or above 75 % the high-fat ones.
     */
    public static void AbnormalBIA_Val(com.drarebex.senssuncloudv3.bean.SSFatBeanBIA bean) {
        // Fat between 4 and 75, such as 30, matches neither branch and leaves the bean unchanged.
        if (bean.getFat() <= 4) {
            bean.setFat(4.0f);
            bean.setMoisture(66.0f);
            bean.setMuscles(91.0f);
            bean.setBone(5.0f);
            bean.setSubfat(3.6f);
            bean.setScore(30);
            bean.setSkMuscleRate(59.0f);
            bean.setVfval(1);
            bean.setProtein(25.0f);
        } else if (bean.getFat() >= 75) {
            bean.setFat(75.0f);
            bean.setMoisture(15.0f);
            bean.setMuscles(23.7f);
            bean.setBone(1.3f);
            bean.setSubfat(67.3f);
            bean.setScore(50);
            bean.setSkMuscleRate(17.9f);
            bean.setVfval(30);
            bean.setProtein(8.7f);
        }
    }
}

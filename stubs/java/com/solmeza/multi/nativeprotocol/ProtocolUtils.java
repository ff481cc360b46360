// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: the SDK's command entry point. It keeps the band's settings as the SDK's database would
// and hands them to the screens; with no band linked, isAvailable() is not SUCCESS, so commands reach no
// band: each is reported to the registered ProtocalCallBack as failed (onSysEvt error != 0) and changes
// nothing. Unbinding clears the stored bind flag.
package com.solmeza.multi.nativeprotocol;

import android.os.Handler;
import android.os.Looper;

import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.entity.LongSit;
import com.solmeza.multi.nativedatabase.AntilostInfos;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativedatabase.FindPhoneOnOff;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.share.BleSharedPreferences;

import java.util.Date;

public class ProtocolUtils {
    public static final int SUCCESS = 0;
    /** isAvailable() while no band is linked. */
    public static final int BLE_NOT_CONNECTED = 1;

    private static ProtocolUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProtocalCallBack protocalCallBack;
    private boolean connected;
    private BasicInfos basicInfos;
    private FunctionInfos functionInfos;
    private final AntilostInfos antilostInfos = new AntilostInfos();
    private final FindPhoneOnOff findPhone = new FindPhoneOnOff();
    private boolean musicOnoff;
    private final LongSit longSit = new LongSit();
    private final DoNotDisturb doNotDisturb = new DoNotDisturb();
    private int displayMode = Constants.VERTICAL_SCREEN_MODE;
    private int heartRateMode = Constants.HEARTRATE_MODE_MANUAL;

    public static synchronized ProtocolUtils getInstance() {
        if (instance == null) instance = new ProtocolUtils();
        return instance;
    }

    /** The callback told the outcome of each command and what the band reports. */
    public void setProtocalCallBack(ProtocalCallBack callBack) {
        protocalCallBack = callBack;
    }

    /** SUCCESS while a band is linked, else BLE_NOT_CONNECTED. */
    public int isAvailable() {
        return connected ? SUCCESS : BLE_NOT_CONNECTED;
    }

    /** The band's basic information as last reported (null if it never reported). */
    public BasicInfos getDeviceByDb() {
        return basicInfos;
    }

    /** The band's feature table as last reported (null if it never reported). */
    public FunctionInfos getFunctionInfosByDb() {
        return functionInfos;
    }

    /** Asks the band for its basic information; the answer comes through onDeviceInfo. */
    public void getDeviceInfo() {
        if (isAvailable() == SUCCESS) post(() -> protocalCallBack.onDeviceInfo(basicInfos));
    }

    /** Asks the band for its feature table; the answer comes through onFuncTable. */
    public void getFunctionInfos() {
        if (isAvailable() == SUCCESS && functionInfos != null) post(() -> protocalCallBack.onFuncTable(functionInfos));
    }

    public AntilostInfos getAntilostInfos() {
        return antilostInfos;
    }

    public FindPhoneOnOff getFindPhone() {
        return findPhone;
    }

    public boolean getMusicOnoff() {
        return musicOnoff;
    }

    public LongSit getLongSit() {
        return longSit;
    }

    public DoNotDisturb getDoNotDisturb() {
        return doNotDisturb;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getHeartRateMode() {
        return heartRateMode;
    }

    public void setAntilost(int mode) {
        if (send(null)) antilostInfos.setMode(mode);
    }

    public void setFindPhone(boolean onOff) {
        if (send(null)) findPhone.setOnOff(onOff);
    }

    public void setMusicOnoff(boolean onOff) {
        if (send(null)) musicOnoff = onOff;
    }

    public void setLongsit(int startHour, int startMinute, int endHour, int endMinute, int interval, boolean onOff, boolean[] weeks) {
        if (send(ProtocolEvt.SET_CMD_LONG_SIT)) longSit.set(startHour, startMinute, endHour, endMinute, interval, onOff, weeks);
    }

    public void setDisturbMode(DoNotDisturb disturb) {
        if (send(ProtocolEvt.SET_CMD_DO_NOT_DISTURB)) {
            doNotDisturb.setOnOFf(disturb.getOnOFf());
            doNotDisturb.setStartHour(disturb.getStartHour());
            doNotDisturb.setStartMinute(disturb.getStartMinute());
            doNotDisturb.setEndHour(disturb.getEndHour());
            doNotDisturb.setEndMinute(disturb.getEndMinute());
        }
    }

    public void setDisplayMode(int mode) {
        if (send(null)) displayMode = mode;
    }

    public void setHeartRateMode(int mode) {
        if (send(null)) heartRateMode = mode;
    }

    public void setBindMode(int mode) {
        send(null);
    }

    public void startPhoto() {
        send(ProtocolEvt.APP_TO_BLE_PHOTO_START);
    }

    public void stopPhoto() {
        send(null);
    }

    public void reStartDevice() {
        send(ProtocolEvt.REBOOT_CMD);
    }

    /** Unbinds through the band; the stored bind goes once the band agrees. */
    public void setUnBind() {
        if (send(null)) unbindLocally();
    }

    /** Drops the bind on this side whether or not the band is reachable. */
    public void enforceUnBind(Date date) {
        unbindLocally();
    }

    private void unbindLocally() {
        BleSharedPreferences.getInstance().setIsBind(false);
        basicInfos = null;
        functionInfos = null;
    }

    /** Whether the command reached a band; the outcome of those with an event goes to the callback. */
    private boolean send(ProtocolEvt evt) {
        final int error = isAvailable();
        if (evt != null) post(() -> protocalCallBack.onSysEvt(0, evt.toIndex(), error, 0));
        return error == SUCCESS;
    }

    private void post(Runnable r) {
        handler.post(() -> {
            if (protocalCallBack != null) r.run();
        });
    }
}

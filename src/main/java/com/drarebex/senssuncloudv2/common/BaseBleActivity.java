/*
 * Makes each of the older version's band screens the band SDK's protocol callback while it is
 * resumed, so readings and events reach the screen in front. Registration happens in onResume and
 * is withdrawn in onPause. Every callback of the interface gets an empty body here, so a concrete
 * screen overrides just the ones it displays. Screens still get everything MyActivity sets up,
 * such as the cloud services and the waiting dialog.
 */
package com.drarebex.senssuncloudv2.common;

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
import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

/**
 * Base of the older version's smart band screens: a MyActivity that takes the band SDK's protocol
 * callbacks while it is in front (each screen overrides the ones it shows). The defaults ignore them.
 */
public abstract class BaseBleActivity extends MyActivity implements ProtocalCallBack {

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume rather than once in onCreate, because another band screen that was
        // in front may have registered itself in between.
        ProtocolUtils.getInstance().setProtocalCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing on pause stops callbacks from reaching a screen that is no longer in front.
        // Android pauses the leaving screen before resuming the next one. So when screen A opens
        // screen B, A clears the callback first and B's onResume then sets it, and the null never
        // overwrites B.
        ProtocolUtils.getInstance().setProtocalCallBack(null);
    }

    /**
     * Every method from here on is a no-op. Because of them, a concrete screen need not implement
     * the whole interface and overrides only the callbacks it uses, such as device info or live
     * data.
     */
    @Override
    public void onSysEvt(int evtType, int protocolType, int subType, int sn) {
    }

    @Override
    public void healthData(byte[] data) {
    }

    @Override
    public void onActivityData(SportData sportData, int client) {
    }

    @Override
    public void onDeviceInfo(BasicInfos basicInfos) {
    }

    @Override
    public void onLiveData(RealTimeHealthData realTimeHealthData) {
    }

    @Override
    public void onFuncTable(FunctionInfos functionInfos) {
    }

    @Override
    public void onMacAddr(byte[] mac) {
    }

    @Override
    public void onHealthSport(HealthSport healthSport, HealthSportAndItems items) {
    }

    @Override
    public void onHealthHeartRate(HealthHeartRate healthHeartRate, HealthHeartRateAndItems items) {
    }

    @Override
    public void onSleepData(healthSleep healthSleep, healthSleepAndItems items) {
    }

    @Override
    public void onWriteDataToBle(byte[] data) {
    }

    @Override
    public void onSensorData(byte[] data) {
    }

    @Override
    public void onHrSensorParam(HrSensorParam hrSensorParam) {
    }

    @Override
    public void onGsensorParam(GsensorParam gsensorParam) {
    }

    @Override
    public void onLogData(byte[] data, boolean end) {
    }

    /**
     * The switch-data callbacks from here to the end hand over the SDK's reply object together
     * with a status code. Each one stays ignored until a screen overrides it.
     */
    @Override
    public void onSwitchDataAppBlePause(SwitchDataAppBlePause data, int status) {
    }

    @Override
    public void onSwitchDataAppBleRestore(SwitchDataAppBleRestore data, int status) {
    }

    @Override
    public void onSwitchDataAppBleEnd(SwitchDataAppBleEnd data, int status) {
    }

    @Override
    public void onSwitchDataAppStart(SwitchDataAppStartReply data, int status) {
    }

    @Override
    public void onSwitchDataAppIng(SwitchDataAppIngReply data, int status) {
    }

    @Override
    public void onSwitchDataAppPause(SwitchDataAppPauseReply data, int status) {
    }

    @Override
    public void onSwitchDataAppRestore(SwitchDataAppRestoreReply data, int status) {
    }

    @Override
    public void onSwitchDataAppEnd(SwitchDataAppEndReply data, int status) {
    }

    @Override
    public void onSwitchDataBleIng(SwitchDataBleIng data, int status) {
    }

    @Override
    public void onSwitchDataBlePause(SwitchDataBlePause data, int status) {
    }

    @Override
    public void onSwitchDataBleRestore(SwitchDataBleRestore data, int status) {
    }

    @Override
    public void onSwitchDataBleEnd(SwitchDataBleEnd data, int status) {
    }

    @Override
    public void onSwitchDataBleStart(SwitchDataBleStart data, int status) {
    }
}

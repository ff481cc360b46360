// Stand-in for the smart band (IDO) vendor SDK's protocol callback: the SDK decodes the band's
// frames and hands the results to these methods. With no band, the stand-in's ProtocolUtils calls
// onSysEvt for the commands it answers itself and onDeviceInfo/onFuncTable with the stored copies.
package com.solmeza.multi.ble;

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

/**
 * Only onSysEvt, onDeviceInfo and onFuncTable are called by this stub's ProtocolUtils, each posted
 * to the main looper and skipped if no callback is set when it runs. onSysEvt gets evtType 0,
 * protocolType = the event's toIndex(), subType = the isAvailable() result (0 success, 1 not
 * connected) and sn 0. For example, a long-sit command with no band linked gives onSysEvt(0, 3, 1,
 * 0).
 */
public interface ProtocalCallBack {
    void onSysEvt(int evtType, int protocolType, int subType, int sn);

    void healthData(byte[] data);

    void onActivityData(SportData sportData, int client);

    void onDeviceInfo(BasicInfos basicInfos);

    void onLiveData(RealTimeHealthData realTimeHealthData);

    void onFuncTable(FunctionInfos functionInfos);

    void onMacAddr(byte[] mac);

    void onHealthSport(HealthSport healthSport, HealthSportAndItems items);

    void onHealthHeartRate(HealthHeartRate healthHeartRate, HealthHeartRateAndItems items);

    void onSleepData(healthSleep healthSleep, healthSleepAndItems items);

    void onWriteDataToBle(byte[] data);

    void onSensorData(byte[] data);

    void onHrSensorParam(HrSensorParam hrSensorParam);

    void onGsensorParam(GsensorParam gsensorParam);

    void onLogData(byte[] data, boolean end);

    void onSwitchDataAppBlePause(SwitchDataAppBlePause data, int status);

    void onSwitchDataAppBleRestore(SwitchDataAppBleRestore data, int status);

    void onSwitchDataAppBleEnd(SwitchDataAppBleEnd data, int status);

    void onSwitchDataAppStart(SwitchDataAppStartReply data, int status);

    void onSwitchDataAppIng(SwitchDataAppIngReply data, int status);

    void onSwitchDataAppPause(SwitchDataAppPauseReply data, int status);

    void onSwitchDataAppRestore(SwitchDataAppRestoreReply data, int status);

    void onSwitchDataAppEnd(SwitchDataAppEndReply data, int status);

    void onSwitchDataBleIng(SwitchDataBleIng data, int status);

    void onSwitchDataBlePause(SwitchDataBlePause data, int status);

    void onSwitchDataBleRestore(SwitchDataBleRestore data, int status);

    void onSwitchDataBleEnd(SwitchDataBleEnd data, int status);

    void onSwitchDataBleStart(SwitchDataBleStart data, int status);
}

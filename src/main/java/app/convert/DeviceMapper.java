/*
 * Stateless converters that turn Bluetooth-layer and device SDK data into the app's device models,
 * and map the app's enums to the integer codes the SDK expects. Each method builds a fresh target
 * object, copies or translates fields, and keeps no state between calls. Unknown codes fall back
 * to a default: zero for the enum-to-int methods, KG and Division100 for device config, and
 * disconnected for connection state.
 */
package app.convert;

import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.drarebex.device.bind.model.SDeviceSearchInfo;
import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceSensor;
import com.drarebex.device.model.DeviceConfig;
import com.drarebex.device.model.SDeviceFindInfo;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.constant.SDeviceActiveLevel;
import com.drarebex.device.model.constant.SDeviceDivision;
import com.drarebex.device.model.constant.SDeviceLengthUnit;
import com.drarebex.device.model.constant.SDeviceWeightUnit;
import com.drarebex.device.setting.cfg.SDeviceFuncCfg;
import com.drarebex.device.setting.cfg.SDevicePlanCfg;
import com.drarebex.device.utils.SDeviceUtils;
import com.ss.bluetooth.data.XsBodyTargetInfo;
import com.ss.bluetooth.data.XsSupportFunction;

import java.util.ArrayList;
import java.util.List;



import ble.model.TapeMeasureData;

import drarebex.blelib.model.BleDevice;

public abstract class DeviceMapper {
    /**
     * Circumference is always stored in centimetres, so a 10 in reading is stored as 25.4 with the
     * IN unit kept. A unit other than CM or IN leaves both unit and circumference unset.
     */
    public static SDeviceTapeMeasure toTapeMeasure(TapeMeasureData data) {
        SDeviceTapeMeasure sDeviceTapeMeasure = new SDeviceTapeMeasure();
        switch (data.getUnit()) {
            case CM:
                sDeviceTapeMeasure.setLengthUnit(SDeviceLengthUnit.CM);
                sDeviceTapeMeasure.setCircumference(data.getValue());
                break;
            case IN:
                sDeviceTapeMeasure.setLengthUnit(SDeviceLengthUnit.IN);
                sDeviceTapeMeasure.setCircumference(LengthConvert.inchesToCm(data.getValue()));
                break;
        }
        sDeviceTapeMeasure.setConfirm(data.isConfirm());
        return sDeviceTapeMeasure;
    }

    /**
     * Sedentary through ExtermelyActive map to 1 through 5, and any other value yields 0; level
     * must be non-null, since a switch on null throws.
     */
    public static int activeLevelToInt(SDeviceActiveLevel level) {
        int activeLevel = 0;
        switch (level) {
            case Sedentary:
                activeLevel = 1;
                break;
            case LightActive:
                activeLevel = 2;
                break;
            case ModerateActive:
                activeLevel = 3;
                break;
            case VeryActive:
                activeLevel = 4;
                break;
            case ExtermelyActive:
                activeLevel = 5;
                break;
        }
        return activeLevel;
    }

    /**
     * Codes run KG 0, LB 1, ST 2, JIN 3, and any other unit also gives 0, the same as KG; these
     * differ from the single-bit codes that toDeviceConfig reads.
     */
    public static int weightUnitToInt(SDeviceWeightUnit unit) {
        int weightUnit = 0;
        switch (unit) {
            case KG:
                weightUnit = 0;
                break;
            case LB:
                weightUnit = 1;
                break;
            case ST:
                weightUnit = 2;
                break;
            case JIN:
                weightUnit = 3;
                break;
        }
        return weightUnit;
    }

    /**
     * The first address is the raw MAC: it becomes the id unchanged, the formatted mac and the
     * source of the model code. getAddresses must hold at least one entry and getDataPoints must
     * be non-null, or this throws.
     */
    public static SDevice toDevice(BleDevice device, SDeviceFindInfo searchInfo) {
        String mac = device.getAddresses()[0];
        SDevice sDevice = new SDevice();
        sDevice.setName(searchInfo.getName());
        sDevice.setMac(SDeviceUtils.formatMacAddress(mac));
        sDevice.setId(mac);
        sDevice.setModel(SDeviceUtils.getModelCode(mac));
        sDevice.setDescription(searchInfo.getDescription());
        // Only the first image name becomes the logo, and only when the array exists and is
        // non-empty.
        if (searchInfo.getImageNames() != null) {
            if (searchInfo.getImageNames().length > 0) {
                sDevice.setCustomLogoName(searchInfo.getImageNames()[0]);
            }
        }
        List sensors = new ArrayList();
        // Each data point becomes one sensor, in the same order.
        for (SDeviceFindInfo.DataPointsBean bean : searchInfo.getDataPoints()) {
            SDeviceSensor deviceSenser = new SDeviceSensor();
            deviceSenser.setSensorId(bean.getDataPointId());
            deviceSenser.setDataType(bean.getDataType());
            deviceSenser.setSensorName(bean.getDataPointName());
            deviceSenser.setSensorType(bean.getDataPointType());
            sensors.add(deviceSenser);
        }
        Log.e("TAG", "toDevice, DataPoints: " + searchInfo.getDataPoints());
        Log.e("TAG", "toDevice: " + (sensors));
        sDevice.setDeviceSensor(sensors);
        return sDevice;
    }

    /**
     * Device times arrive in seconds and are widened to long before being multiplied by 1000 to
     * give milliseconds; an int product would overflow past about 2,147,483 seconds.
     */
    public static SDevicePlanCfg toPlanCfg(XsBodyTargetInfo bodyTargetInfo) {
        SDevicePlanCfg sDevicePlanCfg = new SDevicePlanCfg();
        sDevicePlanCfg.startTime = (long) bodyTargetInfo.getStartTime() * 1000L;
        sDevicePlanCfg.endTime = ((long) bodyTargetInfo.getEndTime()) * 1000L;
        sDevicePlanCfg.weightStart = bodyTargetInfo.getOriginalWeight();
        sDevicePlanCfg.weightTarget = bodyTargetInfo.getTargetWeight();
        sDevicePlanCfg.weightTime = (long) bodyTargetInfo.getWeightTime() * 1000L;
        sDevicePlanCfg.weight = bodyTargetInfo.getWeightStatus();
        sDevicePlanCfg.fatStart = bodyTargetInfo.getOriginalFat();
        sDevicePlanCfg.fatTarget = bodyTargetInfo.getTargetFat();
        sDevicePlanCfg.fatTime = (long) bodyTargetInfo.getFatTime() * 1000L;
        sDevicePlanCfg.fat = bodyTargetInfo.getFatStatus();
        return sDevicePlanCfg;
    }

    /**
     * The BluetoothProfile states map to disconnect, connecting and connected; any other state is
     * treated as disconnected.
     */
    public static SDeviceConnectState toConnectState(int state) {
        SDeviceConnectState connectState = SDeviceConnectState.DISCONNECT;
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
                connectState = SDeviceConnectState.DISCONNECT;
                break;
            case BluetoothProfile.STATE_CONNECTING:
                connectState = SDeviceConnectState.CONNECTING;
                break;
            case BluetoothProfile.STATE_CONNECTED:
                connectState = SDeviceConnectState.CONNECTED;
                break;
        }
        return connectState;
    }

    /**
     * Name and mac come from the stored device, while rssi comes from the live scan result.
     */
    public static SDeviceSearchInfo toSearchInfo(BleDevice bleDevice, SDevice device) {
        SDeviceSearchInfo deviceSearchInfo = new SDeviceSearchInfo();
        deviceSearchInfo.setName(device.getName());
        deviceSearchInfo.setMac(device.getMac());
        deviceSearchInfo.setRssi(bleDevice.getRssi());
        deviceSearchInfo.setDevice(device);
        return deviceSearchInfo;
    }

    /**
     * The body's unit is a single-bit code (1 KG, 2 LB, 4 ST, 8 JIN), unlike the 0 to 3 codes of
     * weightUnitToInt; any other value, including a combination such as 3, stays KG.
     */
    public static DeviceConfig toDeviceConfig(app.device.DeviceConfig body) {
        DeviceConfig config = new DeviceConfig();
        SDeviceWeightUnit unit = SDeviceWeightUnit.KG;
        switch (body.getUnit()){
            case 1:
                unit = SDeviceWeightUnit.KG;
                break;
            case 2:
                unit = SDeviceWeightUnit.LB;
                break;
            case 4:
                unit = SDeviceWeightUnit.ST;
                break;
            case 8:
                unit = SDeviceWeightUnit.JIN;
                break;
        }
        config.setUnit(unit);
        SDeviceDivision division = SDeviceDivision.Division100;
        // Division codes 0 to 3 select 100, 50, 10 and 200, and any other code keeps Division100.
        switch (body.getDivision()){
            case 0:
                division = SDeviceDivision.Division100;
                break;
            case 1:
                division = SDeviceDivision.Division50;
                break;
            case 2:
                division = SDeviceDivision.Division10;
                break;
            case 3:
                division = SDeviceDivision.Division200;
                break;
        }
        config.setDivision(division);
        config.setWeightRange(body.getWeightRange());
        config.setBattery(body.getBattery());
        config.setGravidMode(body.isGravidMode());
        config.setMotherBabyMode(body.isMotherBabyMode());
        return config;
    }

    /**
     * Copies three support flags: only-weight to weight mode, small-weight to widget mode, and
     * pregnant to pregnant mode.
     */
    public static SDeviceFuncCfg toFuncCfg(XsSupportFunction function) {
        SDeviceFuncCfg cfg = new SDeviceFuncCfg();
        cfg.setWeightMode(function.isOnlyweight());
        cfg.setWidgetMode(function.isSmallweight());
        cfg.setPregnantMode(function.isPregnant());
        return cfg;
    }
}

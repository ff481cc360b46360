/*
 * Holds the user's unit preferences: whether units follow the scale, and int codes for the weight,
 * length and liquid units, with the codes and setting key names defined as constants. The four
 * unit fields carry fastjson @JSONField(serialize = false), so serializing this object with
 * fastjson writes only the data list. No code in this class copies values between the int fields
 * and that list.
 */
package com.drarebex.user.settting.cfg;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SUserUnitCfg {
    @JSONField(serialize = false)
    private boolean autoSyncDeviceUnit; // 是否跟随体脂秤
    @JSONField(serialize = false)
    private int weightUnit;
    @JSONField(serialize = false)
    private int lengthUnit;
    @JSONField(serialize = false)
    private int liquidUnit;
    /**
     * Entries use SUserTargetCfg's entry type, so each has targetKey and targetValue fields, and a
     * value defaults to "0".
     */
    private List<SUserTargetCfg.SUserTargetData> data = new ArrayList<>();

    public final static String AUTO_SYNC_DEVICE_UNIT_KEY = "AUTO_SYNC_DEVICE_UNIT_KEY";
    public final static String WEIGHT_UNIT_KEY = "WeightUnit";
    public final static String DISTANCE_UNIT_KEY = "DistanceUnit";
    public final static String LIQUID_UNIT_KEY = "LiquidUnit";

    public final static int WEIGHT_UNIT_KG = 0;
    public final static int WEIGHT_UNIT_LB = 1;
    public final static int WEIGHT_UNIT_ST_LB = 2;
    public final static int LENGTH_UNIT_CM_KM = 0;
    public final static int LENGTH_UNIT_IN_MI = 1;
    public final static int LIQUID_UNIT_FL_OZ = 0;
    public final static int LIQUID_UNIT_ML = 1;

    /**
     * A key/value pair of strings; both fields stay null until set.
     */
    public static class SUserUnitData {
        private String settingKey;
        private String settingValue;

        public String getSettingKey() {
            return settingKey;
        }

        public String getSettingValue() {
            return settingValue;
        }

        public void setSettingKey(String settingKey) {
            this.settingKey = settingKey;
        }

        public void setSettingValue(String settingValue) {
            this.settingValue = settingValue;
        }

        @Override
        public String toString() {
            return "SUserUnitData{" +
                    "settingKey='" + settingKey + '\'' +
                    ", settingValue='" + settingValue + '\'' +
                    '}';
        }
    }

    public int getLengthUnit() {
        return lengthUnit;
    }

    public int getLiquidUnit() {
        return liquidUnit;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public boolean isAutoSyncDeviceUnit() {
        return autoSyncDeviceUnit;
    }

    public void setAutoSyncDeviceUnit(boolean autoSyncDeviceUnit) {
        this.autoSyncDeviceUnit = autoSyncDeviceUnit;
    }

    public void setLengthUnit(int lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public void setLiquidUnit(int liquidUnit) {
        this.liquidUnit = liquidUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    @Override
    public String toString() {
        // The data list is left out of this text, while the four fields excluded from
        // serialization are shown.
        return "SUserUnitCfg{" +
                "weightUnit=" + weightUnit +
                ", lengthUnit=" + lengthUnit +
                ", liquidUnit=" + liquidUnit +
                ", autoSyncDeviceUnit=" + autoSyncDeviceUnit +
                '}';
    }
}

/*
 * Keeps the user's goal values for weight, body fat, BMI and steps as a list of key/value entries,
 * each value a string that defaults to "0". The constructor seeds one entry per key. The typed
 * getters look an entry up by key, and the setters update it, turning empty input into "0".
 * Because setData can replace the list outright, lookups return "0" for a missing key, and updates
 * add a missing entry.
 */
package com.drarebex.user.settting.cfg;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SUserTargetCfg {
    public final static String WEIGHT_KEY = "targetWeight";
    public final static String FAT_KEY = "targetFat";
    public final static String BMI_KEY = "targetBmi";
    public final static String STEP_KEY = "targetStep";

    private List<SUserTargetData> data = new ArrayList<>();

    public SUserTargetCfg() {
        resetData();
    }

    private SUserTargetData getTargetData(String targetKey) {
        // Linear search by key. An entry with a null key in the list would throw here, since
        // equals is called on it.
        for (SUserTargetData targetData : data) {
            if (targetData.getTargetKey().equals(targetKey))
                return targetData;
        }

        // When no entry matches, returns a throwaway entry whose value is "0", so the getters give
        // "0" rather than null and nothing is added to the list.
        return new SUserTargetData();
    }

    private void resetData() {
        // Appends without clearing, so it is only called when the list is empty: from the
        // constructor and from setTargetData.
        data.add(new SUserTargetData(WEIGHT_KEY));
        data.add(new SUserTargetData(FAT_KEY));
        data.add(new SUserTargetData(BMI_KEY));
        data.add(new SUserTargetData(STEP_KEY));
    }

    private void setTargetData(String targetKey, String targetValue) {
        // An emptied list is reseeded before the update. For example, after setData with an empty
        // list, setWeight("60") leaves weight "60" and the other three at "0".
        if (data.size() == 0) {
            resetData();
        }

        for (SUserTargetData targetData : data) {
            if (targetData.getTargetKey().equals(targetKey)) {
                targetData.setTargetValue(targetValue);

                return;
            }
        }
        // A key not in the list is appended. With the fixed keys the setters use, this happens
        // only when setData supplied a list lacking that key.
        SUserTargetData targetData = new SUserTargetData(targetKey);
        targetData.setTargetValue(targetValue);
        data.add(targetData);
    }

    public String getBmi() {
        return getTargetData(BMI_KEY).getTargetValue();
    }

    public List<SUserTargetData> getData() {
        return data;
    }

    public String getFat() {
        return getTargetData(FAT_KEY).getTargetValue();
    }

    public String getStep() {
        return getTargetData(STEP_KEY).getTargetValue();
    }

    public String getWeight() {
        return getTargetData(WEIGHT_KEY).getTargetValue();
    }

    public void setBmi(String targetValue) {
        // TextUtils.isEmpty treats null and "" alike, so both are stored as "0".
        setTargetData(BMI_KEY, TextUtils.isEmpty(targetValue) ? "0" : targetValue);
    }

    public void setData(List<SUserTargetData> data) {
        this.data = data;
    }

    public void setFat(String targetValue) {
        setTargetData(FAT_KEY, TextUtils.isEmpty(targetValue) ? "0" : targetValue);
    }

    public void setStep(String targetValue) {
        setTargetData(STEP_KEY, TextUtils.isEmpty(targetValue) ? "0" : targetValue);
    }

    public void setWeight(String targetValue) {
        setTargetData(WEIGHT_KEY, TextUtils.isEmpty(targetValue) ? "0" : targetValue);
    }

    @Override
    public String toString() {
        return "SUserTargetCfg{" +
                "data=" + data +
                '}';
    }

    public static class SUserTargetData {
        private String targetKey;
        /**
         * The default applies to both constructors, including the fallback entry returned by
         * getTargetData.
         */
        private String targetValue = "0";// 默认值：显示0

        /**
         * Leaves targetKey null; getTargetData uses this for its not-found fallback.
         */
        public SUserTargetData() {
        }

        public SUserTargetData(String targetKey) {
            this.targetKey = targetKey;
        }

        public String getTargetKey() {
            return targetKey;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public void setTargetKey(String targetKey) {
            this.targetKey = targetKey;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        @Override
        public String toString() {
            return "SUserTargetData{" +
                    "targetKey='" + targetKey + '\'' +
                    ", targetValue='" + targetValue + '\'' +
                    '}';
        }
    }
}

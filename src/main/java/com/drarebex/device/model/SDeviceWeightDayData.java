/*
 * Holds one day's reading for a user: a pin, a millisecond time, and weight, fat and muscle
 * values. convertToJson turns a list of them into a JSON array of scaled integers through a
 * private holder class and Gson. The holder converts time to seconds, multiplies weight by 100 and
 * fat and muscle by 10, then truncates each to an int. equals and hashCode compare all five
 * fields.
 */
package com.drarebex.device.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SDeviceWeightDayData {
    /**
     * 用户的普通ID或者是PIN等标记
     */
    public String pin;
    /**
     * 时间戳
     */
    public long time;
    public float weight;
    public float fat;
    public float muscle;

    /**
     * 数据转换为Json格式
     * 时间换算为秒，体重放大100倍，脂肪和肌肉放大10倍
     */
    public static String convertToJson(List<SDeviceWeightDayData> dataList) {
        // Null or empty input returns an empty JSON array without creating a Gson instance.
        if (dataList == null || dataList.isEmpty()) {
            return "[]";
        }
        List<SDeviceWeighDataJson> list = new ArrayList<>();
        for (SDeviceWeightDayData data : dataList) {
            list.add(new SDeviceWeighDataJson(data));
        }
        Gson gson = new Gson();
        String s = gson.toJson(list);
        return s;
    }

    /**
     * 临时转换数据为Json格式
     */
    private static class SDeviceWeighDataJson {
        public int pin;
        public int time;
        public int weight;
        public int fat;
        public int muscle;

        public SDeviceWeighDataJson(SDeviceWeightDayData data) {
            // The pin must be a decimal integer string, or parseInt throws NumberFormatException
            // and the whole conversion fails.
            this.pin = Integer.parseInt(data.pin);
            // Each value is truncated toward zero, not rounded. For example, time 12345678 becomes
            // 12345, weight 70.5 becomes 7050, and fat 20.25 becomes 202.
            this.time = (int) (data.time / 1000);
            this.weight = (int) (data.weight * 100.0f);
            this.fat = (int) (data.fat * 10.0f);
            this.muscle = (int) (data.muscle * 10.0f);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Float.hashCode below, so equal objects hash alike.
        if (obj == null || getClass() != obj.getClass()) return false;
        SDeviceWeightDayData data = (SDeviceWeightDayData) obj;
        return time == data.time && Float.compare(weight, data.weight) == 0
                && Float.compare(fat, data.fat) == 0
                && Float.compare(muscle, data.muscle) == 0
                && Objects.equals(pin, data.pin);
    }

    @Override
    public int hashCode() {
        // Folds each field into the hash with the usual multiplier 31, and a null pin contributes
        // 0.
        int result = Objects.hashCode(pin);
        result = 31 * result + Long.hashCode(time);
        result = 31 * result + Float.hashCode(weight);
        result = 31 * result + Float.hashCode(fat);
        result = 31 * result + Float.hashCode(muscle);
        return result;
    }

    @Override
    public String toString() {
        return "SDeviceWeightDayData{" +
                "pin='" + pin + '\'' +
                ", time=" + time +
                ", weight=" + weight +
                ", fat=" + fat +
                ", muscle=" + muscle +
                '}';

    }

    public enum SDeviceWeighDataType {
        Weight, Fat, Muscle
    }
}

/*
 * Defines the string codes that tag each sensor value kept in a record. The codes are the key for
 * reading a value out, as in RecordControl.getValue(record, WEIGHT), and for choosing how a screen
 * formats it. Two-digit codes name single measurements; the three-digit codes further down name
 * detailed series and their record times. Callers compare the codes with equals, so leading zeros
 * are part of each code: "07" and "7" do not match.
 */
package com.drarebex.dbgreendao.util;

/**
 * Holds constants only; every field is a public static final String, so nothing here needs an
 * instance.
 */
public class ConstantSensorType {
    //传感器类型定义
    public final static String HEIGHT = "01";//身高(cm)
    public final static String WEIGHT = "02";//体重（公斤）
    public final static String FAT_RATE = "03";//脂肪率(%)
    public final static String WATER_RATE = "04";//水分率(%)
    public final static String BODY_AGE = "05";//身体年龄
    public final static String BMI = "06";//BMI
    public final static String STEP_COUNT = "07";//总步数(步)
    public final static String FLOOR_COUNT = "08";//已经累计运动的楼层
    public final static String SPORTS_MILEAGE = "09";//运动总里程,这里应为运动当前速度，需要存储运动时对应的参数
    public final static String CHANNEL_NUMBER = "10";//通道
    public final static String MUSCLE_RATE = "11";//肌肉(%)
    public final static String BONE = "12";//骨量(左右,次数)
    public final static String BMR = "13";//基础代谢
    public final static String ACTIVITY = "14";//活动量(正数为满足，负数为不满足)
    public final static String SPORT_TIME = "15";//运动时间，秒钟
    public final static String WATER_MEASURE = "16";//运动水(次数，左右100，是反过来的)
    public final static String HEART_RATE = "17";//心率(次数)
    public final static String BODY_IMPEDANCE = "18";//人体阻抗
    public final static String DEEP_SLEEP_TIME = "19";//深睡时间
    public final static String SHALLOW_SLEEP_TIME = "20";//浅睡时间
    public final static String AMR = "21";//清醒时间
    public final static String SPORT_METABOLIC_RATE = "22";//运动代谢（calories）
    public final static String SLEEP_TIME = "23";//睡眠时间
    public final static String SLEEP_START_TIME = "24";//入睡时间（start）
    public final static String SLEEP_END_TIME = "25";//入睡结束（end）
    public final static String FOOD_ENERGY = "26";//食物热量（calories）
    public final static String FOOD_WEIGHT = "27";//食物重量（g）
    public final static String FOOD_MEALS = "28";//1，2，3，4，早中晚夜宵
    public final static String FOOD_ID = "29";//food_ID
    public final static String SYSTOLIC_BLOOD_PRESSURE = "30";//收缩压
    public final static String DIASTOLIC_BLOOD_PRESSURE = "31";//舒张压
    public final static String BURNFAT_MINUTE = "33"; //燃脂运动累计运动时间
    public final static String AEROBIC_MINUTE = "34"; //有氧运动累计时间
    public final static String LIMIT_MINUTE = "35"; //极限运动累计时间
    public final static String BURNFAT_THRESHOLD = "36";//燃脂运动阈值，包括范围值
    public final static String AEROBIC_THRESHOLD = "37";//有氧运动阈值
    public final static String LIMIT_THRESHOLD = "38";//极限运动阈值
    public final static String HEALTH_SCORE = "39";//健康得分
    public final static String HEART_RATE_VARIABILIEY = "44";//心率变异率
    /**
     * Stored alongside WEIGHT; the screens pass both values to CountWeightV2 when building the
     * displayed weight.
     */
    public final static String WEIGHT_DIVISION = "45";//体重小数位
    public final static String LEFTHAND_TO_RINGHTHAND_IMPEDANCE = "46";//左手到右手阻抗
    public final static String LEFTHAND_TO_LEFTFOOT_IMPEDANCE = "47";//左手到左脚阻抗
    public final static String LEFTHAND_TO_RIGHTFOOLT_IMPEDANCE = "48";//左手到右脚阻抗
    public final static String RIGHTHAND_TO_LEFTFOOT_IMPEDANCE = "50";//右手到左脚阻抗
    public final static String RIGHTHAND_TO_RIGHTFOOT_IMPEDANCE = "51";//右手到右脚阻抗
    /**
     * The only one-digit code, so under string comparison it cannot match any of the two- or
     * three-digit codes.
     */
    public final static String OTHER = "0";//other
    public final static String WEIGHT_BABY = "65";//婴儿体重

    /**
     * Codes from here on have three digits. Apart from the 001 to 004 record-date codes, each
     * series code below is a summary code followed by one more digit: HEART_RATE "17" gives
     * DETAIL_HEART_RATE "171", and SLEEP_TIME "23" gives "231" and "232".
     */
    public static final String DETAIL_SPORT_RECORD_DATE = "001";//详细的sport记录时间
    public static final String DETAIL_SLEEP_RECORD_DATE = "002";//详细的睡眠记录时间
    public static final String DETAIL_HEART_RATE_RECORED_DATE = "003";//详细的心率记录
    public static final String BLOOD_PRESSURE_RECORD_DATE = "004";//详细的血压记录时间
    public static final String DETAIL_HEART_RATE = "171";//单位是min
    public static final String DETAILS_STEP = "071";//单位是步
    public static final String SPORT_TIME_DETAILS = "151";//单位是s
    /**
     * SLEEP_TIME_DETAIL_TYPE and SLEEP_TIME_DETAILS both build on the summary code "23". They
     * differ only in the last digit and in unit, seconds against minutes.
     */
    public static final String SLEEP_TIME_DETAIL_TYPE = "232";//单位是s
    public static final String SLEEP_TIME_DETAILS = "231";//单位是min

    public static final String DETAIL_BLOOD_PRESSURE_SYSTOLIC = "301";//血压收缩压
    public static final String DETAIL_BLOOD_PRESSURE_DIASTOLIC = "311";//血压舒张压
    public static final String SPORT_METABOLISH_DETAILS = "221";//单位是大卡
    public static final String SPORT_MILEAGE_DETAILS = "091";//单位是公里
    public static final String SHALLOW_SLEEP_TIME_DETAIL = "201";
    public static final String DEEP_SLEEP_TIME_DETAIL = "191";


}

package com.drarebex.circumference.data.statistics;

/**
 * One entry per stored reading, with left and right sides kept separate.
 */
public enum SCircumferenceStatisticsType {
    NECK, //颈部
    SHOULDER, //肩长
    LEFT_ARM,//左臂
    RIGHT_ARM,//右臂
    CHEST, //胸围
    HIP, //臀围
    LEFT_THIGH, //左大腿
    RIGHT_THIGH, //右大腿
    LEFT_CALF, //左小腿
    RIGHT_CALF, //右小腿
    WAIST; //腰围
}

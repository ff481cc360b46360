package com.drarebex.weight.model.constant;

/**
 * 体重状态。
 */
public enum SWeightUnusualState {
    // 未知体重。
    UNKNOWN_WEIGHT,
    // 未能测量脂肪。
    NO_FAT,
    // 超过最大重量。
    OVER_FAT,
    // 用户信息有误。
    USER_INFO_ERROR,
    // 当前没有用户。
    NO_CURRENT_USER;
    // 最小值
    public float minValue;
    // 最大值
    public float maxValue;
}

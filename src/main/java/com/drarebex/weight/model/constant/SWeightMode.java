package com.drarebex.weight.model.constant;

/**
 * 秤模式
 */
public enum SWeightMode {
    // 宝宝模式
    BABY,
    // 体重模式.
    WEIGH
}

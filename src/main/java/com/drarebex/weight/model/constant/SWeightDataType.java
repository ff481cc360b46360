package com.drarebex.weight.model.constant;

/**
 * 秤的广播数据类型
 */
public enum SWeightDataType {
    // 秤的体重 广播.
    WEIGHT,
    // 表示体成分测量结果.
    FAT
}

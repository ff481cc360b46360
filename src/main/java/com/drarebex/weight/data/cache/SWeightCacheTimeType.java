/*
 * Lists five time granularities, from HOUR up to YEAR.
 */
package com.drarebex.weight.data.cache;

public enum SWeightCacheTimeType {
    HOUR, // 小时
    DAY,// 天
    WEEK,
    MONTH,
    YEAR
}

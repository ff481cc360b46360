package com.drarebex.weight.data.cache;

/**
 * 基于用户数据的各种时间上的过滤方式
 */
public enum SWeightCacheFilerType {
    /**
     * Morning, Afternoon and Evening each select one part of the day.
     */
    Morning, // 只用于显示早上时间的数据
    Afternoon, // 只用于显示下午时间的数据
    Evening, // 只用于显示晚上时间的数据
    AllDay, // 过滤全天数据
}

package com.xs.blecheck.check

/**
 * CheckUtils puts "" rather than null in any section it has no data for.
 */
data class CheckBean(
    val limit: String?, //蓝牙基础信息
    val xsBc: String?,//本方广播包数
    val noXsBc: String?,//非本方广播包数
    val xsDetail: String?,//本方广播详细
    val noXsDetail: String?,//非本方广播详细
    val wifi: String?,//wifi 信道
    val sys: String?,//系统状态
    val conDevs: String?,//蓝牙设备连接
)

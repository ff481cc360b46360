package com.drarebex.weight.analysis.model.constant;

/**
 * Declaration order fixes each constant's ordinal() and position in values(), so add new kinds at
 * the end. NONE is used when no device type is found.
 */
public enum SWeightAnalysisDeviceType {
    NONE, // 没找到 device 类型
    WEIGHT_ANALYSIS_SCALE_DC, // 直流设备
    WEIGHT_ANALYSIS_SCALE_AC, // 交流设备
    WEIGHT_ANALYSIS_SCALE_AC_XH ,  //  新款交流体脂秤
    WEIGHT_ANALYSIS_SCALE_AC_JHW ,  //  新款交流体脂秤
    WEIGHT_ANALYSIS_BROADCAST_SCALE_DC, // 广播直流设备
    WEIGHT_ANALYSIS_BROADCAST_SCALE_AC, // 广播交流设备
    WEIGHT_ANALYSIS_SCALE_DC_CHANGE_AC, // 直流算交流
    WEIGHT_ANALYSIS_SCALE_EIGHT_XH, // 八电极电池内置款
    WEIGHT_ANALYSIS_SCALE_EIGHT_HT_INBODY_1,// 八电极
    WEIGHT_ANALYSIS_SCALE_EIGHT_282X_INBODY_2, // 282X的八电极
    WEIGHT_ANALYSIS_SCALE_AC_FAT_NEW_STANDARD, // 出北美的全新款交流新标准
    WEIGHT_ANALYSIS_SCALE_AC_IN_BODY, // 只显示Inbody
    WEIGHT_ANALYSIS_SCALE_AC_TANITA, // 只测肥胖
    WEIGHT_ANALYSIS_SCALE_DC_TANITA, // 5-6兼容
    WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT, // 体脂秤解密认证 DC接口
    WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT // 体脂秤解密认证 AC接口
}

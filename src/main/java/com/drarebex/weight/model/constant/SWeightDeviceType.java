package com.drarebex.weight.model.constant;

/**
 * 体重设备类型.
 */
public enum SWeightDeviceType {
    //  设备为空
    WEIGHT_NONE,
    //  体重秤类型
    WEIGHT_SCALE,
    // 广播秤，无体脂
    WEIGHT_BROADCAST_SCALE_NO_FAT,
    // DC方案，可获取体重，可获取体脂
    WEIGHT_SCALE_DC,
    // AC方案（+连接），可获取体重，可获取体脂
    WEIGHT_SCALE_AC,
    // XH - AC
    WEIGHT_SCALE_AC_XH,
    // JHW - AC
    WEIGHT_SCALE_AC_JHW,
    // DC - Broadcast
    WEIGHT_BROADCAST_SCALE_DC,
    // DC改AC - Broadcast
    WEIGHT_BROADCAST_SCALE_DC_CHANGE_AC,
    // AC - Broadcast
    WEIGHT_BROADCAST_SCALE_AC,
    // 八电极 XH
    WEIGHT_SCALE_EIGHT_XH,
    // 八电极 HT
    WEIGHT_SCALE_EIGHT_HT,
    //  八电极 282X
    WEIGHT_SCALE_EIGHT_282X,
    // InBody - AC
    WEIGHT_SCALE_AC_IN_BODY,
    // Tanita - AC
    WEIGHT_ANALYSIS_SCALE_AC_TANITA,
    // Tanita - DC
    WEIGHT_ANALYSIS_SCALE_DC_TANITA,
    // Tanita 加密 - DC
    WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT,
    // Tanita 加密 - AC
    WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT
}

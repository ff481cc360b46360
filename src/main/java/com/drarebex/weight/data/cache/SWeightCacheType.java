package com.drarebex.weight.data.cache;

/**
 * Measurement kinds. Where known, the unit is noted beside each entry.
 */
public enum SWeightCacheType {
    WEIGHT,// 体重数值(kg）
    BMI,// BMI
    FAT_RATE,// 脂肪率
    MUSCLE_RATE,// 肌肉率
    WATER_RATE,// 水分率
    BONE,// 骨量(kg）
    BONE_MUSCLE,// 骨骼肌（百分比）
    PROTEIN,// 蛋白质（百分比）
    SUB_FAT,// 皮下脂肪(kg）
    VISCERAL_FAT,// 内脏脂肪等级
    LEAN_BODY_MASS,// 去脂体重
    BMR,// 基础代谢
    AMR,
    BODY_AGE,// 身体年龄
    CI,
    MUSCLE_STORAGE_LEVEL,// 肌肉储存量等级
}

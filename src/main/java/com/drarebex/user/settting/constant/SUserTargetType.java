package com.drarebex.user.settting.constant;

/**
 * Four target kinds, in the same order as the target keys SUserGetTargetDTO requests.
 */
public enum SUserTargetType {
    /**
     * 目标体重
     */
    WEIGHT,
    /**
     * 目标脂肪
     */
    FAT,
    /**
     * 目标 BMI
     */
    BMI,
    /**
     * 目标步数
     */
    STEP
}

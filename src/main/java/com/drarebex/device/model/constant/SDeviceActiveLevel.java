package com.drarebex.device.model.constant;

public enum SDeviceActiveLevel {

    /**
     * Ordered from least to most active, so ordinal order ranks activity.
     */
    NoActive,        //静止
    Sedentary,       // 坐着的  ，幾乎不運動
    LightActive,     // 輕度運動
    ModerateActive,  // 中度運動
    VeryActive,      // 高度運動
    ExtermelyActive, // 激烈运动
}

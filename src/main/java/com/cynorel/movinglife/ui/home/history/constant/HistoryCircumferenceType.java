/*
 * Eleven measurement sites, with left and right limbs kept as separate constants.
 */
package com.cynorel.movinglife.ui.home.history.constant;

public enum HistoryCircumferenceType {

    NECK,
    SHOULDER,
    ARM_LEFT,
    ARM_RIGHT,
    CHEST,
    WAIST,
    HIP,
    THIGH_LEFT,
    THIGH_RIGHT,
    CALF_LEFT,
    CALF_RIGHT

}

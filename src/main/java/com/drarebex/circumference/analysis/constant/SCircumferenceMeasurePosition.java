/*
 * Names the eight body parts that have reference ranges in CircumferenceStandard.
 */
package com.drarebex.circumference.analysis.constant;

public enum SCircumferenceMeasurePosition {
    NECK, SHOULDER, ARM, CHEST, HIP, THIGH, CALF, WAIST;
}

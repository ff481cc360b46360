/*
 * Sixteen metric kinds; WeightChartFragment switches on them to pick unit text and to cap some
 * left axes at 100.
 */
package com.cynorel.movinglife.ui.home.history.constant;

public enum HistoryWeightType {

    WEIGHT,
    BMI,
    FAT_RATE,
    MUSCLE_RATE,
    WATER_RATE,
    BONE,
    BONE_MUSCLE,
    PROTEIN,
    SUB_FAT,
    VISCERAL_FAT,
    LEAN_BODY_MASS,
    BMR,
    AMR,
    BODY_AGE,
    MUSCLE_STORAGE_LEVEL,
    CI

}

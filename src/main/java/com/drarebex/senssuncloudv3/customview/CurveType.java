package com.drarebex.senssuncloudv3.customview;

/**
 * The goal and curve kinds of the older screens: weight, body fat, BMI, steps and sleep.
 */
public enum CurveType {
    WeightType, FatType, BmiType, StepType, SleepType
}

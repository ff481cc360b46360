/*
 * Three circumference-matching outcomes, each tied to an int code: 0, -4 or 1000.
 */
package com.drarebex.weight.model.constant;

/**
 * 秤配对围度填写的状态。
 */
public enum SWeightMatchCircumferenceState {
    NOTHING(1000),
    MATCH_SUCCESS(0),
    MATCH_FAILED(-4);

    int code;

    SWeightMatchCircumferenceState(int code) {
        this.code = code;
    }

}

/*
 * Maps an integer result code to one of three match outcomes, and fromCode scans values() for an
 * equal code, falling back to NOTHING when none matches.
 */
package com.drarebex.weight.analysis.model.constant;

public enum SWeightAnalysisMatchCircumferenceState {
    NOTHING(1000),// 未获取到匹配的值
    MATCH_SUCCESS(0), // 匹配到同体年龄,也就是得到了与年龄匹配的数值（成功）
    MATCH_FAILED(-4); // 匹配失败 ，也就是指计算的结果匹配表中没有找到

    public int code;

    SWeightAnalysisMatchCircumferenceState(int code) {
        this.code = code;
    }

    /**
     * An unknown code such as 7 yields NOTHING, just as 1000 does.
     */
    public static SWeightAnalysisMatchCircumferenceState fromCode(int code) {
        SWeightAnalysisMatchCircumferenceState ret = NOTHING;
        for (SWeightAnalysisMatchCircumferenceState analysisState : SWeightAnalysisMatchCircumferenceState.values()) {
            if (analysisState.code == code) {
                ret = analysisState;
                break;
            }
        }
        return ret;
    }


}

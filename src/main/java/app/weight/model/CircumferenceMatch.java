/*
 * Pairs a circumference match state with a circumference value; both are fixed by the constructor,
 * as the class offers no setters.
 */
package app.weight.model;

import com.drarebex.weight.model.constant.SWeightMatchCircumferenceState;

/**
 * desc   : 围长匹配结果，保存围长匹配状态和围长值
 */
public final class CircumferenceMatch {
    /** 围长匹配状态 */
    private SWeightMatchCircumferenceState matchState;
    /** 围长值 */
    private int circumference;

    /**
     * Neither argument is checked, so matchState may be null.
     */
    public CircumferenceMatch(SWeightMatchCircumferenceState matchState, int circumference) {
        this.matchState = matchState;
        this.circumference = circumference;
    }

    /**
     * 获取围长值
     * @return 围长值
     */
    public final int getCircumference() {
        return circumference;
    }

    /**
     * 获取围长匹配状态
     * @return 围长匹配状态
     */
    public final SWeightMatchCircumferenceState getMatchState() {
        return matchState;
    }

}

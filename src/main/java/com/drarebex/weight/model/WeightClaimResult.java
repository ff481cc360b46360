package com.drarebex.weight.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds three result lists. The constructor creates each one empty, so the getters never return
 * null. Callers fill the lists through the references the getters return.
 */
public class WeightClaimResult {

    private List selectUserClaimed;
    private List otherUserClaimed;

    private List successWeights;

    public WeightClaimResult() {
        selectUserClaimed = new ArrayList<>();
        otherUserClaimed = new ArrayList<>();
        successWeights = new ArrayList<>();
    }


    public List getOtherUserClaimed() {
        return otherUserClaimed;
    }


    public List getSelectUserClaimed() {
        return selectUserClaimed;
    }


    public List getSuccessWeights() {
        return successWeights;
    }

    @Override
    public String toString() {
        return "SWeightClaimResult{" +
                "selectUserClaimed=" + selectUserClaimed +
                ", otherUserClaimed=" + otherUserClaimed +
                ", successWeights=" + successWeights +
                '}';
    }
}

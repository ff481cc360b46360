/*
 * Groups three lists for a claim result: two lists of SWeightUnclaim records, split between the
 * selected user and other users, and one list of SWeight records for successes.
 */
package com.drarebex.weight.model;

import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;

import java.util.ArrayList;
import java.util.List;

public class WeightClaimResult {

    private List<SWeightUnclaim> selectUserClaimed;
    private List<SWeightUnclaim> otherUserClaimed;

    private List<SWeight> successWeights;

    /**
     * All three lists start empty and are never null. The getters hand out these same lists, so
     * callers fill the result by adding to them.
     */
    public WeightClaimResult() {
        selectUserClaimed = new ArrayList<>();
        otherUserClaimed = new ArrayList<>();
        successWeights = new ArrayList<>();
    }


    public List<SWeightUnclaim> getOtherUserClaimed() {
        return otherUserClaimed;
    }


    public List<SWeightUnclaim> getSelectUserClaimed() {
        return selectUserClaimed;
    }


    public List<SWeight> getSuccessWeights() {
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

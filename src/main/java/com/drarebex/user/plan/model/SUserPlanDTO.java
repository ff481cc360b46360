/*
 * Plain transfer object for a plan, carrying the SUserPlan columns without the local id and the
 * upload flag. Its field names differ from SUserPlan's (startWeight against weightStart,
 * goalWeight against weightTarget, startBodyFat against fatStart, and so on), so a copy that
 * matches fields by name would pair none of the weight or fat values. Any conversion between the
 * two has to list each pair explicitly.
 */
package com.drarebex.user.plan.model;

/**
 * A plan as the plan service sends and takes it (getPlanList items, addPlan/updatePlan bodies).
 */
public class SUserPlanDTO {
    private String uuid;
    private String userId;
    private int fitnessType;
    private int completed;
    private float startWeight;
    private float endWeight;
    private float goalWeight;
    private float startBodyFat;
    private float endBodyFat;
    private float goalBodyFat;
    private long startTime;
    private long endTime;
    private long createTime;
    private long updateTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFitnessType() {
        return fitnessType;
    }

    public void setFitnessType(int fitnessType) {
        this.fitnessType = fitnessType;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public float getStartWeight() {
        return startWeight;
    }

    public void setStartWeight(float startWeight) {
        this.startWeight = startWeight;
    }

    public float getEndWeight() {
        return endWeight;
    }

    public void setEndWeight(float endWeight) {
        this.endWeight = endWeight;
    }

    public float getGoalWeight() {
        return goalWeight;
    }

    public void setGoalWeight(float goalWeight) {
        this.goalWeight = goalWeight;
    }

    public float getStartBodyFat() {
        return startBodyFat;
    }

    public void setStartBodyFat(float startBodyFat) {
        this.startBodyFat = startBodyFat;
    }

    public float getEndBodyFat() {
        return endBodyFat;
    }

    public void setEndBodyFat(float endBodyFat) {
        this.endBodyFat = endBodyFat;
    }

    public float getGoalBodyFat() {
        return goalBodyFat;
    }

    public void setGoalBodyFat(float goalBodyFat) {
        this.goalBodyFat = goalBodyFat;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * createTime and updateTime have getters but no setters, so this class offers no way to assign
     * them; they stay 0 unless filled by code that writes fields directly.
     */
    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}

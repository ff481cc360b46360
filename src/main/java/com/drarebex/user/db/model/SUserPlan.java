/*
 * Holds one plan row with a getter and setter for each column, plus two transient readings, weight
 * and fat, with accessors that the database layer never calls. getPlanType and getPlanState turn
 * the int codes into enums with different out-of-range behaviour, and isProgress tests completed
 * without building an enum. SUserPlanDao builds instances through the full constructor and
 * refreshes them through the setters.
 */
package com.drarebex.user.db.model;

/**
 * A fat-loss plan of one user, stored in the user database (SUserPlanDao). fitnessType and
 * completed hold the ordinals of SPlanType and SPlanCompleted. weight, fat, weightTime and fatTime
 * are the latest measurement the plan is judged by; they are not stored.
 */
public class SUserPlan {

    /**
     * Stored codes are matched against these ordinals, so adding a constant at the end is
     * harmless, but reordering or inserting one would change the meaning of rows already saved.
     */
    public enum SPlanType {
        WeightLoss, BodyShaping, MuscleBuilding;

        /**
         * Scans values() for the constant whose ordinal equals fitnessType. 1 gives BodyShaping,
         * while 3 or -1 match nothing and give null rather than an exception.
         */
        public static SPlanType getSPlanFitnessType(int fitnessType) {
            for (SPlanType type : values()) {
                if (type.ordinal() == fitnessType) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Also kept by ordinal (Progress 0, Success 1, Fail 2), so saved data fixes this order.
     */
    public enum SPlanCompleted {
        Progress, Success, Fail
    }

    private Long id;
    private String uuid;
    private String userId;
    private int fitnessType;
    private int completed;
    private float weightStart;
    private float weightEnd;
    private float weightTarget;
    private float fatStart;
    private float fatEnd;
    private float fatTarget;
    private long startTime;
    private long endTime;
    private long createTime;
    private long updateTime;
    private boolean upload;

    /**
     * The DAO neither binds nor reads these, so every instance built from a row starts with them
     * at 0 until they are set.
     */
    private float weight;
    private float fat;
    public long weightTime;
    public long fatTime;

    /**
     * Parameter order is the column order of SUSER_PLAN and must stay in step with
     * SUserPlanDao.readEntity, which passes values by position. The four unstored fields keep
     * their defaults.
     */
    public SUserPlan(Long id, String uuid, String userId, int fitnessType, int completed,
                     float weightStart, float weightEnd, float weightTarget, float fatStart,
                     float fatEnd, float fatTarget, long startTime, long endTime, long createTime,
                     long updateTime, boolean upload) {
        this.id = id;
        this.uuid = uuid;
        this.userId = userId;
        this.fitnessType = fitnessType;
        this.completed = completed;
        this.weightStart = weightStart;
        this.weightEnd = weightEnd;
        this.weightTarget = weightTarget;
        this.fatStart = fatStart;
        this.fatEnd = fatEnd;
        this.fatTarget = fatTarget;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.upload = upload;
    }

    /**
     * Leaves id null, so an insert gets a generated key. fitnessType and completed stay at 0,
     * which read as WeightLoss and Progress.
     */
    public SUserPlan() {
    }

    /**
     * Returns null when fitnessType matches no SPlanType ordinal, so callers must handle null.
     */
    public SPlanType getPlanType() {
        return SPlanType.getSPlanFitnessType(fitnessType);
    }

    /**
     * Indexes values() directly, so a completed value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException instead of giving null as getPlanType does.
     */
    public SPlanCompleted getPlanState() {
        return SPlanCompleted.values()[completed];
    }

    /**
     * Compares the raw int with Progress's ordinal 0, so an out-of-range value gives false instead
     * of throwing.
     */
    public boolean isProgress() {
        return completed == SPlanCompleted.Progress.ordinal();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public float getWeightStart() {
        return weightStart;
    }

    public void setWeightStart(float weightStart) {
        this.weightStart = weightStart;
    }

    public float getWeightEnd() {
        return weightEnd;
    }

    public void setWeightEnd(float weightEnd) {
        this.weightEnd = weightEnd;
    }

    public float getWeightTarget() {
        return weightTarget;
    }

    public void setWeightTarget(float weightTarget) {
        this.weightTarget = weightTarget;
    }

    public float getFatStart() {
        return fatStart;
    }

    public void setFatStart(float fatStart) {
        this.fatStart = fatStart;
    }

    public float getFatEnd() {
        return fatEnd;
    }

    public void setFatEnd(float fatEnd) {
        this.fatEnd = fatEnd;
    }

    public float getFatTarget() {
        return fatTarget;
    }

    public void setFatTarget(float fatTarget) {
        this.fatTarget = fatTarget;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Named get rather than is; SUserPlanDao calls it by this name when binding and reading the
     * UPLOAD column.
     */
    public boolean getUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }
}

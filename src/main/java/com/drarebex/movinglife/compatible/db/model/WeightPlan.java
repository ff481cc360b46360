/*
 * Holds one weight plan as a plain data object: a row id, plan id, user id and title, three long
 * times (start, end, creation) and three float weights (start, final, target). The getters and
 * float setters only read and write fields. Each weight also has a String setter that parses the
 * text with Float.parseFloat and passes the number to the float setter, so bad or null text leaves
 * the field as it was instead of throwing.
 */
package com.drarebex.movinglife.compatible.db.model;

public class WeightPlan {
    /**
     * Row key, kept apart from planId; WeightPlanRepository replaces plans by matching planId, not
     * this field.
     */
    private String _id;
    private String planId;
    private String userId;
    private String title;
    private long startTime;
    private long endTime;
    private long createTime;
    private float weight;
    private float finalWeight;
    private float targetWeight;

    /**
     * Sets every field in one call; the argument order follows the field order, so swapping two
     * floats or two longs still compiles.
     */
    public WeightPlan(String _id, String planId, String userId, String title, long startTime, long endTime, long createTime, float weight, float finalWeight, float targetWeight) {
        this._id = _id;
        this.planId = planId;
        this.userId = userId;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createTime = createTime;
        this.weight = weight;
        this.finalWeight = finalWeight;
        this.targetWeight = targetWeight;
    }

    public WeightPlan() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getFinalWeight() {
        return finalWeight;
    }

    public String getPlanId() {
        return planId;
    }

    public long getStartTime() {
        return startTime;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public float getWeight() {
        return weight;
    }

    public String get_id() {
        return _id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFinalWeight(float finalWeight) {
        this.finalWeight = finalWeight;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /** The target weight given as text (a user target); unparsable text leaves it unchanged. */
    public void setTargetWeight(String targetWeight) {
        try {
            // parseFloat trims surrounding whitespace, so " 58.5 " stores 58.5, while "58,5"
            // throws NumberFormatException and null throws NullPointerException, both caught
            // below.
            setTargetWeight(Float.parseFloat(targetWeight));
        } catch (NumberFormatException | NullPointerException ignored) {
            // no target to take
        }
    }

    /** The start weight given as text (kg); unparsable text leaves it unchanged. */
    public void setWeight(String weight) {
        try {
            // setWeight(null) resolves to this String overload, since the float one cannot take
            // null; the null then fails inside parseFloat and is caught.
            setWeight(Float.parseFloat(weight));
        } catch (NumberFormatException | NullPointerException ignored) {
            // no weight to take
        }
    }

    /** The final weight given as text (kg); unparsable text leaves it unchanged. */
    public void setFinalWeight(String finalWeight) {
        try {
            // Text such as "NaN" or "Infinity" parses without error and is stored as that float
            // value.
            setFinalWeight(Float.parseFloat(finalWeight));
        } catch (NumberFormatException | NullPointerException ignored) {
            // no weight to take
        }
    }
}

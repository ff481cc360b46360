package com.drarebex.user.fit.model;

/**
 * One weighing to write to the linked health platforms: weight in kg or in lb (the other stays 0),
 * fat in percent, timestamp in epoch seconds.
 */
public class SUserFitWeight {
    private float weight;
    private float weightLb;
    private float fat;
    private long timestamp;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWeightLb() {
        return weightLb;
    }

    public void setWeightLb(float weightLb) {
        this.weightLb = weightLb;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

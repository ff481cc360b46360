/*
 * Holds eight body-composition values in its own float fields and overrides the matching SWeight
 * getters so that reads return these fields. Each field stays 0 until its setter runs, and
 * toString prints the eight values followed by the parent's string.
 */
package com.drarebex.weight.data.cache;

import com.drarebex.weight.db.model.SWeight;

/**
 * <p>描述：sweight bean </p>
 */
public class SWeightCache extends SWeight {

    /**
     * These fields stand in for the parent's values only through the overridden getters below, and
     * the setters here never call into SWeight.
     */
    private float boneMuscle;
    private float protein;
    private float subFatWeight;
    private float visceralFat;
    private float leanBodyMass;
    private float bodyAge;
    private float ci;
    private float muscleStorageLevel;

    public void setSubFatWeight(float subFatWeight) {
        this.subFatWeight = subFatWeight;
    }

    public void setBodyAge(float bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBoneMuscle(float boneMuscle) {
        this.boneMuscle = boneMuscle;
    }


    public void setCi(float ci) {
        this.ci = ci;
    }


    public void setLeanBodyMass(float leanBodyMass) {
        this.leanBodyMass = leanBodyMass;
    }


    public void setMuscleStorageLevel(float muscleStorageLevel) {
        this.muscleStorageLevel = muscleStorageLevel;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public void setVisceralFat(float visceralFat) {
        this.visceralFat = visceralFat;
    }

    /**
     * Returns the local field, so reading body age from an SWeightCache bypasses whatever the
     * parent holds. Every other override below works the same way.
     */
    @Override
    public float getBodyAge() {
        return bodyAge;
    }

    @Override
    public float getBoneMuscle() {
        return boneMuscle;
    }

    @Override
    public float getCi() {
        return ci;
    }

    @Override
    public float getLeanBodyMass() {
        return leanBodyMass;
    }

    @Override
    public float getMuscleStorageLevel() {
        return muscleStorageLevel;
    }

    @Override
    public float getProtein() {
        return protein;
    }

    @Override
    public float getSubFatWeight() {
        return subFatWeight;
    }

    @Override
    public float getVisceralFat() {
        return visceralFat;
    }


    /**
     * Ends with super.toString() so that the parent's fields follow the cached ones in a single
     * string.
     */
    @Override
    public String toString() {
        return "SWeightCache{" +
                "boneMuscle=" + boneMuscle +
                ", protein=" + protein +
                ", subFatWeight=" + subFatWeight +
                ", visceralFat=" + visceralFat +
                ", leanBodyMass=" + leanBodyMass +
                ", bodyAge=" + bodyAge +
                ", ci=" + ci +
                ", muscleStorageLevel=" + muscleStorageLevel +
                "} " + super.toString();
    }
}

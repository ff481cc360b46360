/*
 * Stores one user's choice of weight, distance and liquid unit as int codes, each 0 unless set,
 * with plain accessors and a readable toString.
 */
package com.drarebex.movinglife.compatible.db.model;

import java.io.Serializable;

public class UserSet implements Serializable {
    /**
     * Changing this value breaks reading UserSet instances serialized under the old one.
     */
    static final long serialVersionUID = 42;
    private int distanceUnit;
    private int liquidUnit;
    private String UserId;
    private int weightUnit;

    public UserSet(String userId, int weightUnit, int distanceUnit, int liquidUnit) {
        this.UserId = userId;
        this.weightUnit = weightUnit;
        this.distanceUnit = distanceUnit;
        this.liquidUnit = liquidUnit;
    }

    /**
     * The explicit zeros match Java's default for int fields; UserId stays null.
     */
    public UserSet() {
        this.weightUnit = 0;
        this.distanceUnit = 0;
        this.liquidUnit = 0;
    }

    public int getDistanceUnit() {
        return this.distanceUnit;
    }

    public int getLiquidUnit() {
        return this.liquidUnit;
    }

    public String getUserId() {
        return this.UserId;
    }

    public int getWeightUnit() {
        return this.weightUnit;
    }

    public void setDistanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setLiquidUnit(int liquidUnit) {
        this.liquidUnit = liquidUnit;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * For example a set with UserId u1 and all units 0 prints UserSet{UserId='u1', weightUnit=0,
     * distanceUnit=0, liquidUnit=0}; a null UserId prints as 'null' inside the quotes.
     */
    public String toString() {
        return "UserSet{UserId='" + this.UserId + '\'' + ", weightUnit=" + this.weightUnit + ", distanceUnit=" + this.distanceUnit + ", liquidUnit=" + this.liquidUnit + '}';
    }
}

/*
 * Keeps a user's targets for weight, body fat, BMI, steps and sleep as strings, with plain
 * accessors and a no-argument form that sets each target to the text "0". Five string constants
 * name the targets, and an array lists them in an order that differs from the constructor's.
 */
package com.drarebex.movinglife.compatible.db.model;

import java.io.Serializable;

public class UserTarget implements Serializable {
    static final long serialVersionUID = 42;
    private String UserId;
    private String targetBmi;
    private String targetFat;
    private String targetSleep;
    private String targetSteps;
    private String targetWeight;

    /**
     * Arguments after userId go weight, fat, bmi, steps, sleep; all are Strings, so a swapped pair
     * compiles and stores values under the wrong targets.
     */
    public UserTarget(String userId, String targetWeight, String targetFat, String targetBmi, String targetSteps, String targetSleep) {
        this.UserId = userId;
        this.targetWeight = targetWeight;
        this.targetFat = targetFat;
        this.targetBmi = targetBmi;
        this.targetSteps = targetSteps;
        this.targetSleep = targetSleep;
    }

    /**
     * Targets start as the text "0" rather than null, so each target getter returns "0" until a
     * setter changes it; UserId stays null.
     */
    public UserTarget() {
        this.targetWeight = "0";
        this.targetFat = "0";
        this.targetBmi = "0";
        this.targetSteps = "0";
        this.targetSleep = "0";
    }

    public String getTargetBmi() {
        return this.targetBmi;
    }

    public String getTargetFat() {
        return this.targetFat;
    }

    public String getTargetSleep() {
        return this.targetSleep;
    }

    public String getTargetSteps() {
        return this.targetSteps;
    }

    public String getTargetWeight() {
        return this.targetWeight;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setTargetBmi(String targetBmi) {
        this.targetBmi = targetBmi;
    }

    public void setTargetFat(String targetFat) {
        this.targetFat = targetFat;
    }

    public void setTargetSleep(String targetSleep) {
        this.targetSleep = targetSleep;
    }

    public void setTargetSteps(String targetSteps) {
        this.targetSteps = targetSteps;
    }

    public void setTargetWeight(String targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    /**
     * Wraps every value in single quotes, so an object from the no-argument constructor shows
     * targetWeight='0' and UserId='null'.
     */
    public String toString() {
        return "UserTarget{UserId='" + this.UserId + '\'' + ", targetWeight='" + this.targetWeight + '\'' + ", targetFat='" + this.targetFat + '\'' + ", targetBmi='" + this.targetBmi + '\'' + ", targetSteps='" + this.targetSteps + '\'' + ", targetSleep='" + this.targetSleep + '\'' + '}';
    }

    /**
     * Holds "targetStep", singular, while the field and its accessors use the name targetSteps.
     */
    public static final String TargetStep = "targetStep";

    public static final String TargetFat = "targetFat";

    public static final String TargetBmi = "targetBmi";

    public static final String TargetSleep = "targetSleep";

    public static final String TargetWeight = "targetWeight";

    /**
     * Order is weight, BMI, fat, step, sleep, so index 1 is "targetBmi" and index 2 is
     * "targetFat", the reverse of the fat-then-BMI order in the constructor; code that walks the
     * targets by index depends on this order.
     */
    public final static String TargetArray[] = {TargetWeight, TargetBmi, TargetFat, TargetStep, TargetSleep};

}

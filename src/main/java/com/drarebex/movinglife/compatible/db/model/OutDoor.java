/*
 * Holds a user's id, start and end times, and totals for distance, pace, calories, steps, cadence
 * and stride as a mutable, serializable record. Every measurement stays a String exactly as given,
 * so any parsing or unit handling happens in the code that writes or reads these values. The class
 * itself checks nothing.
 */
package com.drarebex.movinglife.compatible.db.model;

import java.io.Serializable;

public class OutDoor implements Serializable {
    /**
     * Kept at 42L; changing it makes data serialized with the current value fail to deserialize
     * with InvalidClassException.
     */
    static final long serialVersionUID = 42L;

    /**
     * Takes values in field order; the Id parameter fills id and userId fills the capitalised
     * UserId field.
     */
    public OutDoor(Long Id, String userId, String startTime, String endTime, String totalDistane, String pace, String burnCalories, String stepNum, String cadence, String stride) {

        this.id = Id;
        this.UserId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalDistane = totalDistane;
        this.pace = pace;
        this.burnCalories = burnCalories;
        this.stepNum = stepNum;
        this.cadence = cadence;
        this.stride = stride;

    }

    /**
     * Leaves every field null, including the boxed id.
     */
    public OutDoor() {

    }

    /**
     * Boxed Long, so it can be null; unboxing it while null throws NullPointerException.
     */
    private Long id;
    private String UserId; //        用户Id
    private String startTime; //     毫秒戳
    private String endTime;//        毫秒戳
    private String totalDistane; //   总里程
    private String pace;//           总配速
    private String burnCalories;//   总燃烧量
    private String stepNum;//         总步数
    private String cadence;//         总节奏
    private String stride;//          总步幅






    public String getBurnCalories() {
        return burnCalories;
    }

    public String getCadence() {
        return cadence;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public String getPace() {
        return pace;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStepNum() {
        return stepNum;
    }

    public String getStride() {
        return stride;
    }

    public String getTotalDistane() {
        return totalDistane;
    }

    public String getUserId() {
        return UserId;
    }

    public void setBurnCalories(String burnCalories) {
        this.burnCalories = burnCalories;
    }

    public void setCadence(String cadence) {
        this.cadence = cadence;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    public void setStride(String stride) {
        this.stride = stride;
    }

    public void setTotalDistane(String totalDistane) {
        this.totalDistane = totalDistane;
    }

    /**
     * The field is capitalised, so it does not clash with the parameter and needs no this. prefix.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }
}

/*
 * Holds one body girth measurement for a user as Serializable mutable fields: two identifiers, the
 * user id, creation and test times, and six circumference values. Every time and measurement is
 * boxed, so any of them can be null. Nothing is checked or derived: each getter returns the field
 * and each setter replaces it.
 */
package com.drarebex.movinglife.compatible.db.model;

import java.io.Serializable;

public class BodyRange implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects serialized before a later change to this class
     * readable, as long as the field layout stays compatible.
     */
    static final long serialVersionUID = 42L;
    private String girthId;    //身体围度唯一标识
    private String id;              //记录唯一标识
    private String userId;   //用户唯一标识
    /**
     * Boxed Long and Float fields may be null, and unboxing a null into a long or float throws
     * NullPointerException.
     */
    private Long createTime;   //创建时间
    private Long recordDate;  //测试时间
    private Float waist;             //腰围
    private Float hip;
    private Float bust;
    private Float arm;
    private Float thigh;
    private Float calf;
    /**
     * girthId comes before id here, so the two String arguments are easy to swap by mistake.
     */
    public BodyRange(String girthId, String id, String userId, Long createTime, Long recordDate, Float waist, Float hip, Float bust, Float arm, Float thigh, Float calf) {
        this.girthId = girthId;
        this.id = id;
        this.userId = userId;
        this.createTime = createTime;
        this.recordDate = recordDate;
        this.waist = waist;
        this.hip = hip;
        this.bust = bust;
        this.arm = arm;
        this.thigh = thigh;
        this.calf = calf;
    }

    /**
     * Leaves every field null.
     */
    public BodyRange() {
    }

    public Float getArm() {
        return arm;
    }

    public Float getBust() {
        return bust;
    }

    public Float getCalf() {
        return calf;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getGirthId() {
        return girthId;
    }

    public Float getHip() {
        return hip;
    }

    public String getId() {
        return id;
    }

    public Long getRecordDate() {
        return recordDate;
    }

    public Float getThigh() {
        return thigh;
    }

    public String getUserId() {
        return userId;
    }

    public Float getWaist() {
        return waist;
    }

    public void setArm(Float arm) {
        this.arm = arm;
    }

    public void setBust(Float bust) {
        this.bust = bust;
    }

    public void setCalf(Float calf) {
        this.calf = calf;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setGirthId(String girthId) {
        this.girthId = girthId;
    }

    public void setHip(Float hip) {
        this.hip = hip;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecordDate(Long recordDate) {
        this.recordDate = recordDate;
    }

    public void setThigh(Float thigh) {
        this.thigh = thigh;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWaist(Float waist) {
        this.waist = waist;
    }
}

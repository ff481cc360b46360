/*
 * Holds one baby weighing record as plain mutable fields. The fields are the record, scale, user
 * and baby identifiers, the baby's name, a difficulty rank, the measured value kept as a String,
 * and three long timestamps. Nothing is checked or derived: each getter returns the field and each
 * setter replaces it.
 */
package com.drarebex.movinglife.compatible.db.model;

public class BabyDataBean {
    private String _id;//记录唯一标识
    private String uuid;//秤的唯一标识
    private String userId;//用户唯一标识
    private String babyId;//宝宝唯一标识
    private String babyName;
    private int rank;//难度
    /**
     * Stored as text, so a caller must parse it before doing arithmetic and must handle null or
     * text that is not a number.
     */
    private String value;//测量记录的值（去皮）
    /**
     * The three times are primitive longs, so an unset time reads as 0 rather than null.
     */
    private long recordDate;//测量时间戳
    private long measureTime;//返回秤时间
    private long createTime;//创建时间

    /**
     * Arguments follow the field order, from _id through createTime.
     */
    public BabyDataBean(String _id, String uuid, String userId, String babyId, String babyName, int rank, String value, long recordDate, long measureTime, long createTime) {
        this._id = _id;
        this.uuid = uuid;
        this.userId = userId;
        this.babyId = babyId;
        this.babyName = babyName;
        this.rank = rank;
        this.value = value;
        this.recordDate = recordDate;
        this.measureTime = measureTime;
        this.createTime = createTime;
    }

    /**
     * Leaves every String null, and rank and the three times at 0.
     */
    public BabyDataBean() {
    }

    public String getBabyId() {
        return babyId;
    }

    public String getBabyName() {
        return babyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public int getRank() {
        return rank;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getValue() {
        return value;
    }

    public String get_id() {
        return _id;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}

/*
 * Holds one body-circumference measurement record: who and what device took it, when, whether it
 * has been uploaded, eleven girth values, the waist-to-hip ratio with its range string, a
 * body-shape code and the user profile as a string. Instances travel between Android components as
 * Parcelables, and the Parcel constructor, readFromParcel and writeToParcel must all handle the
 * same fields in the same order. The two statistics references are left out of the full
 * constructor, the parcel format and toString, so they do not survive a parcel round trip. getUser
 * and getWaistHipRatioRange compute their results from the stored strings on every call instead of
 * keeping them in fields.
 */
package com.drarebex.circumference.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarebex.circumference.analysis.CircumferenceAnalyzer;
import com.drarebex.circumference.model.SCircumferenceUser;
import com.drarebex.circumference.net.utils.CircumferenceMapper;

import weightrange.WeightRange;

public class SCircumference implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<SCircumference> CREATOR = new Creator<SCircumference>() {
        public SCircumference createFromParcel(Parcel in) {
            return new SCircumference(in);
        }

        // Returns an array of the requested length with every slot null, for the framework to
        // fill.
        public SCircumference[] newArray(int size) {
            return new SCircumference[size];
        }
    };
    /**
     * Boxed so that a record not yet given a database key can hold null; that is why it is
     * parcelled with writeValue rather than writeLong.
     */
    private Long id;
    //批次id
    private String batchId;
    //id
    private String userId;
    //测量时间
    private long timestamp;
    //是否上传
    private boolean upload;
    //设备id
    private String deviceId;
    //---------------------测量的数据------------------------
    //颈围
    private float neck;
    //肩围
    private float shoulder;
    //左臂
    private float leftArm;
    //右臂
    private float rightArm;
    //胸围
    private float chest;
    //臀围
    private float hip;
    //左大腿
    private float leftThigh;
    //右大腿
    private float rightThigh;
    //左小腿
    private float leftCalf;
    //右小腿
    private float rightCalf;
    //腰围
    private float waist;
    //腰臀比
    private float waistHipRatio;
    //腰臀比的range
    private String waistHipRatioRangeValue;
    //体型
    private int bodyShape;

    //---------------------扩展数据------------------------
    private SCircumference statisticsLastest;
    /**
     * Related records, presumably the latest and average figures, attached after loading; no
     * constructor sets them and nothing here parcels them.
     */
    private SCircumference statisticsAverage;

    ///---------------------用户数据------------------------
    private String userInfo;

    /**
     * Sets every parcelled field; statisticsLastest and statisticsAverage stay null and must be
     * set separately.
     */
    public SCircumference(Long id, String batchId, String userId, long timestamp, boolean upload, String deviceId, float neck, float shoulder, float leftArm, float rightArm, float chest, float hip, float leftThigh, float rightThigh, float leftCalf, float rightCalf, float waist, float waistHipRatio, String waistHipRatioRangeValue, int bodyShape, String userInfo) {
        this.id = id;
        this.batchId = batchId;
        this.userId = userId;
        this.timestamp = timestamp;
        this.upload = upload;
        this.deviceId = deviceId;
        this.neck = neck;
        this.shoulder = shoulder;
        this.leftArm = leftArm;
        this.rightArm = rightArm;
        this.chest = chest;
        this.hip = hip;
        this.leftThigh = leftThigh;
        this.rightThigh = rightThigh;
        this.leftCalf = leftCalf;
        this.rightCalf = rightCalf;
        this.waist = waist;
        this.waistHipRatio = waistHipRatio;
        this.waistHipRatioRangeValue = waistHipRatioRangeValue;
        this.bodyShape = bodyShape;
        this.userInfo = userInfo;
    }

    /**
     * Leaves every float at 0, upload false, bodyShape 0 and all references null until setters or
     * readFromParcel fill them.
     */
    public SCircumference() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong bytes.
     */
    protected SCircumference(Parcel in) {
        // Reads back the typed value written by writeValue, so a null id comes back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        batchId = in.readString();
        userId = in.readString();
        timestamp = in.readLong();
        // Any nonzero byte counts as true, matching the 1/0 written by writeToParcel.
        upload = in.readByte() != 0;
        deviceId = in.readString();
        neck = in.readFloat();
        shoulder = in.readFloat();
        leftArm = in.readFloat();
        rightArm = in.readFloat();
        chest = in.readFloat();
        hip = in.readFloat();
        leftThigh = in.readFloat();
        rightThigh = in.readFloat();
        leftCalf = in.readFloat();
        rightCalf = in.readFloat();
        waist = in.readFloat();
        waistHipRatio = in.readFloat();
        waistHipRatioRangeValue = in.readString();
        bodyShape = in.readInt();
        userInfo = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, which lets a null id be written and read
        // back.
        dest.writeValue(id);
        dest.writeString(batchId);
        dest.writeString(userId);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (upload ? 1 : 0));
        dest.writeString(deviceId);
        dest.writeFloat(neck);
        dest.writeFloat(shoulder);
        dest.writeFloat(leftArm);
        dest.writeFloat(rightArm);
        dest.writeFloat(chest);
        dest.writeFloat(hip);
        dest.writeFloat(leftThigh);
        dest.writeFloat(rightThigh);
        dest.writeFloat(leftCalf);
        dest.writeFloat(rightCalf);
        dest.writeFloat(waist);
        dest.writeFloat(waistHipRatio);
        dest.writeString(waistHipRatioRangeValue);
        dest.writeInt(bodyShape);
        dest.writeString(userInfo);
    }

    public String getBatchId() {
        return batchId;
    }

    public int getBodyShape() {
        return bodyShape;
    }

    public float getChest() {
        return chest;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public float getHip() {
        return hip;
    }

    public Long getId() {
        return id;
    }

    public float getLeftArm() {
        return leftArm;
    }

    public float getLeftCalf() {
        return leftCalf;
    }

    public float getLeftThigh() {
        return leftThigh;
    }

    public float getNeck() {
        return neck;
    }

    public float getRightArm() {
        return rightArm;
    }

    public float getRightCalf() {
        return rightCalf;
    }

    public float getRightThigh() {
        return rightThigh;
    }

    public float getShoulder() {
        return shoulder;
    }

    public SCircumference getStatisticsAverage() {
        return statisticsAverage;
    }

    public SCircumference getStatisticsLastest() {
        return statisticsLastest;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the same field as isUpload.
     */
    public boolean getUpload() {
        return this.upload;
    }

    /**
     * Parses userInfo again on each call; editing the returned object does not change userInfo, so
     * use setUserInfo to store changes.
     */
    public SCircumferenceUser getUser() {
        return CircumferenceMapper.parseUser(userInfo);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public float getWaist() {
        return waist;
    }

    public float getWaistHipRatio() {
        return waistHipRatio;
    }

    public WeightRange getWaistHipRatioRange() {
        // Classifies the current ratio against the stored range string on every call, so a change
        // made through either setter shows in the next result.
        return CircumferenceAnalyzer.classifyByRange(waistHipRatioRangeValue, waistHipRatio);
    }

    public String getWaistHipRatioRangeValue() {
        return waistHipRatioRangeValue;
    }

    public boolean isUpload() {
        return upload;
    }

    /**
     * Overwrites this instance in place, using the same field order as the Parcel constructor; the
     * two statistics references keep whatever values they had before.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.batchId = source.readString();
        this.userId = source.readString();
        this.timestamp = source.readLong();
        this.upload = source.readByte() != 0;
        this.deviceId = source.readString();
        this.neck = source.readFloat();
        this.shoulder = source.readFloat();
        this.leftArm = source.readFloat();
        this.rightArm = source.readFloat();
        this.chest = source.readFloat();
        this.hip = source.readFloat();
        this.leftThigh = source.readFloat();
        this.rightThigh = source.readFloat();
        this.leftCalf = source.readFloat();
        this.rightCalf = source.readFloat();
        this.waist = source.readFloat();
        this.waistHipRatio = source.readFloat();
        this.waistHipRatioRangeValue = source.readString();
        this.bodyShape = source.readInt();
        this.userInfo = source.readString();
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public void setChest(float chest) {
        this.chest = chest;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHip(float hip) {
        this.hip = hip;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeftArm(float leftArm) {
        this.leftArm = leftArm;
    }

    public void setLeftCalf(float leftCalf) {
        this.leftCalf = leftCalf;
    }

    public void setLeftThigh(float leftThigh) {
        this.leftThigh = leftThigh;
    }

    public void setNeck(float neck) {
        this.neck = neck;
    }

    public void setRightArm(float rightArm) {
        this.rightArm = rightArm;
    }

    public void setRightCalf(float rightCalf) {
        this.rightCalf = rightCalf;
    }

    public void setRightThigh(float rightThigh) {
        this.rightThigh = rightThigh;
    }

    public void setShoulder(float shoulder) {
        this.shoulder = shoulder;
    }

    /**
     * The record is stored as given; nested statistics of that record are not followed or
     * parcelled here.
     */
    public void setStatisticsAverage(SCircumference statisticsAverage) {
        this.statisticsAverage = statisticsAverage;
    }

    public void setStatisticsLastest(SCircumference statisticsLastest) {
        this.statisticsLastest = statisticsLastest;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public void setWaistHipRatio(float waistHipRatio) {
        this.waistHipRatio = waistHipRatio;
    }

    public void setWaistHipRatioRangeValue(String waistHipRatioRangeValue) {
        this.waistHipRatioRangeValue = waistHipRatioRangeValue;
    }

    @Override
    public String toString() {
        // Lists every parcelled field, including userInfo as stored, and leaves out the two
        // statistics references.
        return "SCircumference{" +
                "id=" + id +
                ", batchId='" + batchId + '\'' +
                ", userId='" + userId + '\'' +
                ", timestamp=" + timestamp +
                ", upload=" + upload +
                ", deviceId='" + deviceId + '\'' +
                ", neck=" + neck +
                ", shoulder=" + shoulder +
                ", leftArm=" + leftArm +
                ", rightArm=" + rightArm +
                ", chest=" + chest +
                ", hip=" + hip +
                ", leftThigh=" + leftThigh +
                ", rightThigh=" + rightThigh +
                ", leftCalf=" + leftCalf +
                ", rightCalf=" + rightCalf +
                ", waist=" + waist +
                ", waistHipRatio=" + waistHipRatio +
                ", waistHipRatioRangeValue='" + waistHipRatioRangeValue + '\'' +
                ", bodyShape=" + bodyShape +
                ", userInfo='" + userInfo + '\'' +
                '}';
    }
}

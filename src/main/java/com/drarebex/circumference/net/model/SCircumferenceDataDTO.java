/*
 * Carries one full circumference measurement as the Gson JSON object exchanged with the server:
 * eleven body girths, a body-shape code, the waist-to-hip ratio and its standard bounds, plus the
 * profile fields inherited from SCircumferenceUserDTO. Fields without @SerializedName are written
 * under their Java names (neck, shoulder, chest, hip, waist, whr), and the others under the
 * snake_case keys in their annotations. All values are primitives, so a key missing from incoming
 * JSON leaves that field at 0. CircumferenceMapper builds this object from a stored record for
 * upload and reads it back from history values.
 */
package com.drarebex.circumference.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Subclassing the user DTO makes Gson write the inherited g, a, h, s and w keys into the same flat
 * object as the measurements, so one JSON string holds both.
 */
public class SCircumferenceDataDTO extends SCircumferenceUserDTO {
    /**
     * 颈围
     */
    private float neck;

    /**
     * 肩围
     */
    private float shoulder;

    /**
     * 左上臂周围
     */
    @SerializedName(value = "arm_left")
    private float leftArm;

    /**
     * 右上臂周围
     */
    @SerializedName(value = "arm_right")
    private float rightArm;

    /**
     * 胸围
     */
    private float chest;

    /**
     * 臀围
     */
    private float hip;

    /**
     * 左大腿围
     */
    @SerializedName(value = "thigh_left")
    private float leftThigh;

    /**
     * 右大腿围
     */
    @SerializedName(value = "thigh_right")
    private float rightThigh;

    /**
     * 左小腿围
     */
    @SerializedName(value = "calf_left")
    private float leftCalf;

    /**
     * 右小腿围
     */
    @SerializedName(value = "calf_right")
    private float rightCalf;

    /**
     * 腰围
     */
    private float waist;

    /**
     * 体型
     */
    @SerializedName(value = "body_shape")
    private int bodyShape;

    /**
     * 腰臀围比
     */
    private float whr;

    /**
     * 腰臀围比最小值
     */
    @SerializedName(value = "whr_standard_min")
    private float whrStandardMin;

    /**
     * 腰臀围比最大值
     */
    @SerializedName(value = "whr_standard_max")
    private float whrStandardMax;

    /**
     * The body shape is an integer code copied unchanged to and from SCircumference; nothing here
     * checks its range.
     */
    public int getBodyShape() {
        return bodyShape;
    }

    public float getChest() {
        return chest;
    }

    public float getHip() {
        return hip;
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

    public float getWaist() {
        return waist;
    }

    /**
     * The ratio is stored as supplied and is not recomputed from waist and hip, so setting either
     * of them leaves it unchanged.
     */
    public float getWhr() {
        return whr;
    }

    /**
     * On download these bounds become elements 1 and 2 of a four-element range list; on upload
     * they stay 0 unless that stored list has at least four entries.
     */
    public float getWhrStandardMax() {
        return whrStandardMax;
    }

    public float getWhrStandardMin() {
        return whrStandardMin;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public void setChest(float chest) {
        this.chest = chest;
    }

    public void setHip(float hip) {
        this.hip = hip;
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

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public void setWhr(float whr) {
        this.whr = whr;
    }

    public void setWhrStandardMax(float whrStandardMax) {
        this.whrStandardMax = whrStandardMax;
    }

    public void setWhrStandardMin(float whrStandardMin) {
        this.whrStandardMin = whrStandardMin;
    }

    /**
     * The superclass text is appended after the closing brace, so the profile fields print last.
     */
    @Override
    public String toString() {
        return "SCircumferenceDataDTO{" +
                "neck=" + neck +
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
                ", bodyShape=" + bodyShape +
                ", whr=" + whr +
                ", whrStandardMin=" + whrStandardMin +
                ", whrStandardMax=" + whrStandardMax +
                "} " + super.toString();
    }
}

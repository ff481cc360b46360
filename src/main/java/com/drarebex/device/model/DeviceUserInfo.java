/*
 * Carries one user's profile: id and session token, name, sex, height, age, activity level, weight
 * and the units they are expressed in, plus flags for selection and automatic unit choice. Each
 * field is a private value with a matching getter and setter, except pin, which has no accessor
 * and is read only by toString. The boolean flags are read through getSelect and getAutoDeviceUnit
 * rather than is-prefixed methods.
 */
package com.drarebex.device.model;

import com.drarebex.device.model.constant.SDeviceActiveLevel;
import com.drarebex.device.model.constant.SDeviceLengthUnit;
import com.drarebex.device.model.constant.SDeviceSexType;
import com.drarebex.device.model.constant.SDeviceWeightUnit;

public class DeviceUserInfo {

    private String userId;
    /**
     * Session token. toString masks it, so printing this object never shows the stored value.
     */
    private String token;
    private String name;
    /**
     * No setter or getter touches pin, so within this class it keeps its default null. toString
     * prints it as stored, with no masking.
     */
    private String pin;
    private SDeviceSexType sexType;
    private int height;
    private int age;
    private SDeviceActiveLevel activeLevel;
    private SDeviceWeightUnit weightUnit;
    private SDeviceLengthUnit lengthUnit;
    private float weight;
    private boolean select;
    private boolean autoDeviceUnit;
    /**
     * A second user id kept next to userId. Nothing here checks that the two differ or are
     * related.
     */
    private String primaryUserId;

    public String getUserId() {
        return userId;
    }

    public SDeviceActiveLevel getActiveLevel() {
        return activeLevel;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public SDeviceLengthUnit getLengthUnit() {
        return lengthUnit;
    }

    public String getPrimaryUserId() {
        return primaryUserId;
    }

    public String getName() {
        return name;
    }

    public SDeviceSexType getSexType() {
        return sexType;
    }

    public String getToken() {
        return token;
    }

    public float getWeight() {
        return weight;
    }

    public SDeviceWeightUnit getWeightUnit() {
        return weightUnit;
    }

    public boolean getAutoDeviceUnit() {
        return autoDeviceUnit;
    }

    /**
     * The argument is stored in activeLevel and read back unchanged by getActiveLevel.
     */
    public void setActiveLevel(SDeviceActiveLevel activityLevel) {
        this.activeLevel = activityLevel;
    }

    public boolean getSelect() {
        return select;
    }


    public void setAge(int age) {
        this.age = age;
    }

    public void setAutoDeviceUnit(boolean autoDeviceUnit) {
        this.autoDeviceUnit = autoDeviceUnit;
    }

    /**
     * The parameter is named heightUnit, but the value lands in lengthUnit and is returned by
     * getLengthUnit.
     */
    public void setLengthUnit(SDeviceLengthUnit heightUnit) {
        this.lengthUnit = heightUnit;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setPrimaryUserId(String primaryUserId) {
        this.primaryUserId = primaryUserId;
    }

    public void setSexType(SDeviceSexType sexType) {
        this.sexType = sexType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWeightUnit(SDeviceWeightUnit weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The label reads DeviceUserInfo, not the class name. String fields are wrapped in quotes,
     * and a null prints as 'null' inside them.
     */
    @Override
    public String toString() {
        // A non-null token prints as *** and a null one as null, so the real token never appears
        // in the output. The label is SDeviceUserInfo, and height, age and weight print as raw
        // numbers without units.
        return "SDeviceUserInfo{" +
                "userId='" + this.userId + '\'' +
                ", token='" + (this.token == null ? null : "***") + '\'' +
                ", name='" + this.name + '\'' +
                ", pin='" + this.pin + '\'' +
                ", sexType=" + this.sexType +
                ", height=" + this.height +
                ", age=" + this.age +
                ", activeLevel=" + this.activeLevel +
                ", weightUnit=" + this.weightUnit +
                ", lengthUnit=" + this.lengthUnit +
                ", weight=" + this.weight +
                ", select=" + this.select +
                ", autoDeviceUnit=" + this.autoDeviceUnit +
                ", primaryUserId='" + this.primaryUserId + '\'' +
                '}';
    }
}

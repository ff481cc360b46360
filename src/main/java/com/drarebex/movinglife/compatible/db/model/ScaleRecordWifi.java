/*
 * Holds one scale record as plain public fields: identifiers, a send flag, a scale type, a
 * timestamp, a batch id, a Sensors string and twenty numbered string slots for sensor values. An
 * object can be filled in three ways: through the wide constructor, by copying every value out of
 * a ScaleRecord through that record's getters, or empty and then through the setters. The getters
 * and setters here read and write only the fields declared in this class, and since those fields
 * are public, code may also bypass the accessors. Every field is a reference type and stays null
 * until a constructor or setter fills it.
 */
package com.drarebex.movinglife.compatible.db.model;

import com.drarebex.dbgreendao.model.ScaleRecord;

import java.io.Serializable;

/**
 * Every constructor here runs ScaleRecord's no-argument constructor implicitly; none of them calls
 * super with arguments.
 */
public class ScaleRecordWifi extends ScaleRecord implements Serializable {

    /**
     * Identifies the serialized form; changing it makes instances written under the old value fail
     * to deserialize with an InvalidClassException.
     */
    static final long serialVersionUID = 48;
    public String BatchId;
    public String DeviceId;
    /**
     * Boxed, so it can be null, as it is after the no-argument constructor; callers that unbox
     * getId() into a long must check for null first.
     */
    public Long id;
    /**
     * Like the other boxed numbers here, unboxing getIsSend() or getScaleType() into an int throws
     * NullPointerException while the field is null.
     */
    public Integer IsSend;
    public Integer ScaleType;
    /**
     * Twenty fixed slots, 01 to 20, with no indexed access: reaching a slot by number means
     * calling the matching getter or setter, and adding a slot needs a new field, getter, setter
     * and changes to both filling constructors.
     */
    public String sensorValue_01;
    public String sensorValue_02;
    public String sensorValue_03;
    public String sensorValue_04;
    public String sensorValue_05;
    public String sensorValue_06;
    public String sensorValue_07;
    public String sensorValue_08;
    public String sensorValue_09;
    public String sensorValue_10;
    public String sensorValue_11;
    public String sensorValue_12;
    public String sensorValue_13;
    public String sensorValue_14;
    public String sensorValue_15;
    public String sensorValue_16;
    public String sensorValue_17;
    public String sensorValue_18;
    public String sensorValue_19;
    public String sensorValue_20;
    public String Sensors;
    public Long Timestamp;
    public String UserId;

    /**
     * Overloaded with the int version below: a null argument or an Integer variable selects this
     * one, while an int argument such as setScaleType(3) selects the int version, because Java
     * prefers the exact primitive match over boxing.
     */
    public void setScaleType(Integer ScaleType) {
        this.ScaleType = ScaleType;
    }

    /**
     * Autoboxes the int into the Integer field, so the stored value is never null after this call.
     */
    public void setScaleType(int scaleType) {
        this.ScaleType = scaleType;
    }

    /**
     * Arguments follow this order, not the field declaration order: id, IsSend, UserId, DeviceId,
     * Sensors, Timestamp, BatchId, ScaleType, then slots 01 to 20. UserId, DeviceId and Sensors
     * are all Strings, so swapping two of them compiles silently and stores the values in the
     * wrong fields.
     */
    public ScaleRecordWifi(Long id, Integer IsSend, String UserId, String DeviceId, String Sensors, Long Timestamp, String BatchId, Integer ScaleType, String sensorValue_01, String sensorValue_02, String sensorValue_03, String sensorValue_04, String sensorValue_05, String sensorValue_06, String sensorValue_07, String sensorValue_08, String sensorValue_09, String sensorValue_10, String sensorValue_11, String sensorValue_12, String sensorValue_13, String sensorValue_14, String sensorValue_15, String sensorValue_16, String sensorValue_17, String sensorValue_18, String sensorValue_19, String sensorValue_20) {
        this.id = id;
        this.IsSend = IsSend;
        this.UserId = UserId;
        this.DeviceId = DeviceId;
        this.Sensors = Sensors;
        this.Timestamp = Timestamp;
        this.BatchId = BatchId;
        this.ScaleType = ScaleType;
        this.sensorValue_01 = sensorValue_01;
        this.sensorValue_02 = sensorValue_02;
        this.sensorValue_03 = sensorValue_03;
        this.sensorValue_04 = sensorValue_04;
        this.sensorValue_05 = sensorValue_05;
        this.sensorValue_06 = sensorValue_06;
        this.sensorValue_07 = sensorValue_07;
        this.sensorValue_08 = sensorValue_08;
        this.sensorValue_09 = sensorValue_09;
        this.sensorValue_10 = sensorValue_10;
        this.sensorValue_11 = sensorValue_11;
        this.sensorValue_12 = sensorValue_12;
        this.sensorValue_13 = sensorValue_13;
        this.sensorValue_14 = sensorValue_14;
        this.sensorValue_15 = sensorValue_15;
        this.sensorValue_16 = sensorValue_16;
        this.sensorValue_17 = sensorValue_17;
        this.sensorValue_18 = sensorValue_18;
        this.sensorValue_19 = sensorValue_19;
        this.sensorValue_20 = sensorValue_20;
    }

    /**
     * Copies each value from item's getters one by one, so the new object shares the same String
     * and boxed-number instances as item; a null item throws NullPointerException at the first
     * getter call.
     */
    public ScaleRecordWifi(ScaleRecord item) {
        this.id = item.getId();
        this.IsSend = item.getIsSend();
        this.UserId = item.getUserId();
        this.DeviceId = item.getDeviceId();
        this.Sensors = item.getSensors();
        this.Timestamp = item.getTimestamp();
        this.BatchId = item.getBatchId();
        this.ScaleType = item.getScaleType();
        this.sensorValue_01 = item.getSensorValue_01();
        this.sensorValue_02 = item.getSensorValue_02();
        this.sensorValue_03 = item.getSensorValue_03();
        this.sensorValue_04 = item.getSensorValue_04();
        this.sensorValue_05 = item.getSensorValue_05();
        this.sensorValue_06 = item.getSensorValue_06();
        this.sensorValue_07 = item.getSensorValue_07();
        this.sensorValue_08 = item.getSensorValue_08();
        this.sensorValue_09 = item.getSensorValue_09();
        this.sensorValue_10 = item.getSensorValue_10();
        this.sensorValue_11 = item.getSensorValue_11();
        this.sensorValue_12 = item.getSensorValue_12();
        this.sensorValue_13 = item.getSensorValue_13();
        this.sensorValue_14 = item.getSensorValue_14();
        this.sensorValue_15 = item.getSensorValue_15();
        this.sensorValue_16 = item.getSensorValue_16();
        this.sensorValue_17 = item.getSensorValue_17();
        this.sensorValue_18 = item.getSensorValue_18();
        this.sensorValue_19 = item.getSensorValue_19();
        this.sensorValue_20 = item.getSensorValue_20();
    }

    /**
     * Leaves every field declared here null, ScaleType included; fill them through the setters or
     * the public fields before reading any boxed value as a primitive.
     */
    public ScaleRecordWifi() {
    }

    /**
     * The accessors below return the fields exactly as stored, with no defaults, so a value never
     * set comes back as null.
     */
    public String getBatchId() {
        return this.BatchId;
    }

    public String getDeviceId() {
        return this.DeviceId;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getIsSend() {
        return this.IsSend;
    }

    public Integer getScaleType() {
        return this.ScaleType;
    }

    public String getSensorValue_01() {
        return this.sensorValue_01;
    }

    public String getSensorValue_02() {
        return this.sensorValue_02;
    }

    public String getSensorValue_03() {
        return this.sensorValue_03;
    }

    public String getSensorValue_04() {
        return this.sensorValue_04;
    }

    public String getSensorValue_05() {
        return this.sensorValue_05;
    }

    public String getSensorValue_06() {
        return this.sensorValue_06;
    }

    public String getSensorValue_07() {
        return this.sensorValue_07;
    }

    public String getSensorValue_08() {
        return this.sensorValue_08;
    }

    public String getSensorValue_09() {
        return this.sensorValue_09;
    }

    public String getSensorValue_10() {
        return this.sensorValue_10;
    }

    public String getSensorValue_11() {
        return this.sensorValue_11;
    }

    public String getSensorValue_12() {
        return this.sensorValue_12;
    }

    public String getSensorValue_13() {
        return this.sensorValue_13;
    }

    public String getSensorValue_14() {
        return this.sensorValue_14;
    }

    public String getSensorValue_15() {
        return this.sensorValue_15;
    }

    public String getSensorValue_16() {
        return this.sensorValue_16;
    }

    public String getSensorValue_17() {
        return this.sensorValue_17;
    }

    public String getSensorValue_18() {
        return this.sensorValue_18;
    }

    public String getSensorValue_19() {
        return this.sensorValue_19;
    }

    public String getSensorValue_20() {
        return this.sensorValue_20;
    }

    public String getSensors() {
        return this.Sensors;
    }

    public Long getTimestamp() {
        return this.Timestamp;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setBatchId(String batchId) {
        this.BatchId = batchId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSend(Integer isSend) {
        this.IsSend = isSend;
    }

    public void setSensorValue_01(String sensorValue_01) {
        this.sensorValue_01 = sensorValue_01;
    }

    public void setSensorValue_02(String sensorValue_02) {
        this.sensorValue_02 = sensorValue_02;
    }

    public void setSensorValue_03(String sensorValue_03) {
        this.sensorValue_03 = sensorValue_03;
    }

    public void setSensorValue_04(String sensorValue_04) {
        this.sensorValue_04 = sensorValue_04;
    }

    public void setSensorValue_05(String sensorValue_05) {
        this.sensorValue_05 = sensorValue_05;
    }

    public void setSensorValue_06(String sensorValue_06) {
        this.sensorValue_06 = sensorValue_06;
    }

    public void setSensorValue_07(String sensorValue_07) {
        this.sensorValue_07 = sensorValue_07;
    }

    public void setSensorValue_08(String sensorValue_08) {
        this.sensorValue_08 = sensorValue_08;
    }

    public void setSensorValue_09(String sensorValue_09) {
        this.sensorValue_09 = sensorValue_09;
    }

    public void setSensorValue_10(String sensorValue_10) {
        this.sensorValue_10 = sensorValue_10;
    }

    public void setSensorValue_11(String sensorValue_11) {
        this.sensorValue_11 = sensorValue_11;
    }

    public void setSensorValue_12(String sensorValue_12) {
        this.sensorValue_12 = sensorValue_12;
    }

    public void setSensorValue_13(String sensorValue_13) {
        this.sensorValue_13 = sensorValue_13;
    }

    public void setSensorValue_14(String sensorValue_14) {
        this.sensorValue_14 = sensorValue_14;
    }

    public void setSensorValue_15(String sensorValue_15) {
        this.sensorValue_15 = sensorValue_15;
    }

    public void setSensorValue_16(String sensorValue_16) {
        this.sensorValue_16 = sensorValue_16;
    }

    public void setSensorValue_17(String sensorValue_17) {
        this.sensorValue_17 = sensorValue_17;
    }

    public void setSensorValue_18(String sensorValue_18) {
        this.sensorValue_18 = sensorValue_18;
    }

    public void setSensorValue_19(String sensorValue_19) {
        this.sensorValue_19 = sensorValue_19;
    }

    public void setSensorValue_20(String sensorValue_20) {
        this.sensorValue_20 = sensorValue_20;
    }

    public void setSensors(String sensors) {
        this.Sensors = sensors;
    }

    public void setTimestamp(Long timestamp) {
        this.Timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }
}

/*
 * Holds one scale record in 28 public fields of its own: an id, a send flag, user, device, a
 * sensor string, a timestamp, a batch, a scale type and twenty sensor value strings. Every
 * ScaleRecord getter and setter it overrides reads or writes those fields. A record is filled in
 * one of three ways: by copying another ScaleRecord through its getters, by the 28-argument
 * constructor, or by the empty constructor followed by setters or direct field writes. Because
 * accessors and public fields touch the same storage, the two routes always agree. Whatever state
 * the parent keeps is left as its no-argument constructor sets it, since no constructor here
 * passes values up.
 */
package com.drarebex.movinglife.compatible.db.model;

import com.drarebex.dbgreendao.model.ScaleRecord;

import java.io.Serializable;

/**
 * Instances can go wherever a ScaleRecord is expected, and calls made through that type reach the
 * overrides below instead of the parent's versions.
 */
public class ScaleRecordSleeps extends ScaleRecord implements Serializable {
    /**
     * Java serialization compares this number with the one stored in a stream, so changing it
     * makes previously written instances fail to read back with InvalidClassException.
     */
    static final long serialVersionUID = 46;
    /**
     * Primary key value; it stays null after the empty constructor until setId or a direct write
     * sets it.
     */
    public Long id;
    
    /**
     * Boxed Integer, so null is possible and differs from every number; setIsSend stores whatever
     * it gets without a range check.
     */
    public Integer IsSend;

    public String UserId;

    public String DeviceId;

    public String Sensors;

    /**
     * Boxed Long that may be null; nothing here checks its unit or range.
     */
    public Long Timestamp;

    public String BatchId;

    /**
     * Written by both setScaleType overloads; the int overload boxes its argument, so after that
     * call this field is non-null.
     */
    public Integer ScaleType;
    /**
     * The sensor slots are plain strings with no parsing or length check. Slots 04 to 20 are
     * declared further down, which changes nothing because no field has an initializer.
     */
    public String sensorValue_01;
    public String sensorValue_02;
    public String sensorValue_03;

    /**
     * Copies all 28 values out of the given record through its getters, so a subclass source such
     * as another ScaleRecordSleeps decides through its own overrides what is read. A null argument
     * throws NullPointerException at the first getter call. The copied Long, Integer and String
     * values are immutable, so sharing them is harmless, and later setter calls on either record
     * do not show in the other.
     */
    public ScaleRecordSleeps(ScaleRecord scaleRecord)
    {
        // Runs only the parent's no-argument constructor; nothing from scaleRecord is handed to
        // the parent, so parent-side state is not filled from the source.
        super();

        this.id = scaleRecord.getId();
        this.IsSend = scaleRecord.getIsSend();
        this.UserId = scaleRecord.getUserId();
        this.DeviceId = scaleRecord.getDeviceId();
        this.Sensors = scaleRecord.getSensors();
        this.Timestamp = scaleRecord.getTimestamp();
        this.BatchId = scaleRecord.getBatchId();
        this.ScaleType = scaleRecord.getScaleType();
        this.sensorValue_01 = scaleRecord.getSensorValue_01();
        this.sensorValue_02 = scaleRecord.getSensorValue_02();
        this.sensorValue_03 = scaleRecord.getSensorValue_03();
        this.sensorValue_04 = scaleRecord.getSensorValue_04();
        this.sensorValue_05 = scaleRecord.getSensorValue_05();
        this.sensorValue_06 = scaleRecord.getSensorValue_06();
        this.sensorValue_07 = scaleRecord.getSensorValue_07();
        this.sensorValue_08 = scaleRecord.getSensorValue_08();
        this.sensorValue_09 = scaleRecord.getSensorValue_09();
        this.sensorValue_10 = scaleRecord.getSensorValue_10();
        this.sensorValue_11 = scaleRecord.getSensorValue_11();
        this.sensorValue_12 = scaleRecord.getSensorValue_12();
        this.sensorValue_13 = scaleRecord.getSensorValue_13();
        this.sensorValue_14 = scaleRecord.getSensorValue_14();
        this.sensorValue_15 = scaleRecord.getSensorValue_15();
        this.sensorValue_16 = scaleRecord.getSensorValue_16();
        this.sensorValue_17 = scaleRecord.getSensorValue_17();
        this.sensorValue_18 = scaleRecord.getSensorValue_18();
        this.sensorValue_19 = scaleRecord.getSensorValue_19();
        this.sensorValue_20 = scaleRecord.getSensorValue_20();

    }

    /**
     * Both overloads override parent methods and write the same field; without them, a scale-type
     * call would go to the parent's method instead of this field.
     */
    @Override
    public void setScaleType(Integer scaleType) {
        ScaleType = scaleType;
    }

    /**
     * Autoboxes the int, so setScaleType(3) stores Integer 3 and getScaleType then returns 3.
     */
    @Override
    public void setScaleType(int scaleType) {
        ScaleType = scaleType;
    }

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
    /**
     * Stores each argument in the field of the same name as given, nulls included, in the order
     * id, IsSend, UserId, DeviceId, Sensors, Timestamp, BatchId, ScaleType, then sensor values 01
     * to 20. The parent's no-argument constructor runs implicitly first.
     */
    public ScaleRecordSleeps(Long id, Integer IsSend, String UserId, String DeviceId,
            String Sensors, Long Timestamp, String BatchId, Integer ScaleType,
            String sensorValue_01, String sensorValue_02, String sensorValue_03,
            String sensorValue_04, String sensorValue_05, String sensorValue_06,
            String sensorValue_07, String sensorValue_08, String sensorValue_09,
            String sensorValue_10, String sensorValue_11, String sensorValue_12,
            String sensorValue_13, String sensorValue_14, String sensorValue_15,
            String sensorValue_16, String sensorValue_17, String sensorValue_18,
            String sensorValue_19, String sensorValue_20) {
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
     * Leaves all 28 fields null until callers use the setters or write the public fields.
     */
    public ScaleRecordSleeps() {
    }

    /**
     * Each getter from here on returns the field declared in this class, never a value the parent
     * holds, so a record built by the copy constructor reports the copied values.
     */
    @Override
    public String getBatchId() {
        return this.BatchId;
    }

    @Override
    public String getDeviceId() {
        return this.DeviceId;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public Integer getIsSend() {
        return this.IsSend;
    }

    /**
     * Returns null when no scale type was given, for example after the empty constructor; unboxing
     * that result into an int throws NullPointerException.
     */
    @Override
    public Integer getScaleType() {
        return this.ScaleType;
    }

    /**
     * Getters 01 through 20 each read the field with the same index, so swapping two fields also
     * swaps what the copy constructor of another record picks up.
     */
    @Override
    public String getSensorValue_01() {
        return this.sensorValue_01;
    }

    @Override
    public String getSensorValue_02() {
        return this.sensorValue_02;
    }

    @Override
    public String getSensorValue_03() {
        return this.sensorValue_03;
    }

    @Override
    public String getSensorValue_04() {
        return this.sensorValue_04;
    }

    @Override
    public String getSensorValue_05() {
        return this.sensorValue_05;
    }

    @Override
    public String getSensorValue_06() {
        return this.sensorValue_06;
    }

    @Override
    public String getSensorValue_07() {
        return this.sensorValue_07;
    }

    @Override
    public String getSensorValue_08() {
        return this.sensorValue_08;
    }

    @Override
    public String getSensorValue_09() {
        return this.sensorValue_09;
    }

    @Override
    public String getSensorValue_10() {
        return this.sensorValue_10;
    }

    @Override
    public String getSensorValue_11() {
        return this.sensorValue_11;
    }

    @Override
    public String getSensorValue_12() {
        return this.sensorValue_12;
    }

    @Override
    public String getSensorValue_13() {
        return this.sensorValue_13;
    }

    @Override
    public String getSensorValue_14() {
        return this.sensorValue_14;
    }

    @Override
    public String getSensorValue_15() {
        return this.sensorValue_15;
    }

    @Override
    public String getSensorValue_16() {
        return this.sensorValue_16;
    }

    @Override
    public String getSensorValue_17() {
        return this.sensorValue_17;
    }

    @Override
    public String getSensorValue_18() {
        return this.sensorValue_18;
    }

    @Override
    public String getSensorValue_19() {
        return this.sensorValue_19;
    }

    @Override
    public String getSensorValue_20() {
        return this.sensorValue_20;
    }

    @Override
    public String getSensors() {
        return this.Sensors;
    }

    @Override
    public Long getTimestamp() {
        return this.Timestamp;
    }

    @Override
    public String getUserId() {
        return this.UserId;
    }

    /**
     * Each setter from here on writes only the field in this class, so the new value shows both
     * through the matching getter and through direct field access.
     */
    @Override
    public void setBatchId(String BatchId) {
        this.BatchId = BatchId;
    }

    @Override
    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    /**
     * Replaces the key without any check, including null or a key already used by another record.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setIsSend(Integer IsSend) {
        this.IsSend = IsSend;
    }

    @Override
    public void setSensorValue_01(String sensorValue_01) {
        this.sensorValue_01 = sensorValue_01;
    }

    @Override
    public void setSensorValue_02(String sensorValue_02) {
        this.sensorValue_02 = sensorValue_02;
    }

    @Override
    public void setSensorValue_03(String sensorValue_03) {
        this.sensorValue_03 = sensorValue_03;
    }

    @Override
    public void setSensorValue_04(String sensorValue_04) {
        this.sensorValue_04 = sensorValue_04;
    }

    @Override
    public void setSensorValue_05(String sensorValue_05) {
        this.sensorValue_05 = sensorValue_05;
    }

    @Override
    public void setSensorValue_06(String sensorValue_06) {
        this.sensorValue_06 = sensorValue_06;
    }

    @Override
    public void setSensorValue_07(String sensorValue_07) {
        this.sensorValue_07 = sensorValue_07;
    }

    @Override
    public void setSensorValue_08(String sensorValue_08) {
        this.sensorValue_08 = sensorValue_08;
    }

    @Override
    public void setSensorValue_09(String sensorValue_09) {
        this.sensorValue_09 = sensorValue_09;
    }

    @Override
    public void setSensorValue_10(String sensorValue_10) {
        this.sensorValue_10 = sensorValue_10;
    }

    @Override
    public void setSensorValue_11(String sensorValue_11) {
        this.sensorValue_11 = sensorValue_11;
    }

    @Override
    public void setSensorValue_12(String sensorValue_12) {
        this.sensorValue_12 = sensorValue_12;
    }

    @Override
    public void setSensorValue_13(String sensorValue_13) {
        this.sensorValue_13 = sensorValue_13;
    }

    @Override
    public void setSensorValue_14(String sensorValue_14) {
        this.sensorValue_14 = sensorValue_14;
    }

    @Override
    public void setSensorValue_15(String sensorValue_15) {
        this.sensorValue_15 = sensorValue_15;
    }

    @Override
    public void setSensorValue_16(String sensorValue_16) {
        this.sensorValue_16 = sensorValue_16;
    }

    @Override
    public void setSensorValue_17(String sensorValue_17) {
        this.sensorValue_17 = sensorValue_17;
    }

    @Override
    public void setSensorValue_18(String sensorValue_18) {
        this.sensorValue_18 = sensorValue_18;
    }

    @Override
    public void setSensorValue_19(String sensorValue_19) {
        this.sensorValue_19 = sensorValue_19;
    }

    @Override
    public void setSensorValue_20(String sensorValue_20) {
        this.sensorValue_20 = sensorValue_20;
    }

    /**
     * Stores the string as given; nothing here compares it with which sensor value slots are
     * filled.
     */
    @Override
    public void setSensors(String Sensors) {
        this.Sensors = Sensors;
    }

    @Override
    public void setTimestamp(Long Timestamp) {
        this.Timestamp = Timestamp;
    }

    @Override
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}

/*
 * Holds one scale record in its own public fields and overrides every ScaleRecord getter and
 * setter to use them, in the same way as ScaleRecordSleeps; only the class name and
 * serialVersionUID differ. Data enters by copying another ScaleRecord through its getters, through
 * the 28-argument constructor, or through setters or direct field writes after the empty
 * constructor. Reads and writes go to the same fields by both routes, so they never disagree. The
 * parent's own state, if any, stays as its no-argument constructor leaves it.
 */
package com.drarebex.movinglife.compatible.db.model;

import com.drarebex.dbgreendao.model.ScaleRecord;

import java.io.Serializable;

/**
 * Usable anywhere a ScaleRecord is accepted; calls through that type reach the overrides below
 * rather than the parent's methods.
 */
public class ScaleRecordSteps extends ScaleRecord implements Serializable {
    /**
     * Must stay in step with stored serialized data, because a different number makes reading an
     * older stream throw InvalidClassException.
     */
    static final long serialVersionUID = 47;
    /**
     * Key value; null after the empty constructor until setId or a direct field write.
     */
    public Long id;

    /**
     * Boxed Integer that may be null; setIsSend stores any value without checking it.
     */
    public Integer IsSend;

    public String UserId;

    public String DeviceId;

    public String Sensors;

    /**
     * Boxed Long that may be null, with no unit or range check here.
     */
    public Long Timestamp;

    public String BatchId;

    /**
     * Both setScaleType overloads write here, and the int overload boxes its argument, so that
     * path never leaves it null.
     */
    public Integer ScaleType;
    /**
     * Sensor slots are unparsed strings with no length check; slots 04 to 20 are declared lower
     * down, which has no effect because no field has an initializer.
     */
    public String sensorValue_01;
    public String sensorValue_02;
    public String sensorValue_03;

    /**
     * Reads all 28 values from the given record through its getters, so a subclass source such as
     * another ScaleRecordSteps supplies values through its own overrides. Passing null throws
     * NullPointerException at the first getter call. The Long, Integer and String values are
     * immutable and shared by reference, and later setter calls on either record do not affect the
     * other.
     */
    public ScaleRecordSteps(ScaleRecord scaleRecord)
    {
        // Only the parent's no-argument constructor runs, so no source value reaches parent-side
        // state.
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
     * This override and the int one below both target the field here; removing either sends that
     * call to the parent's method instead.
     */
    @Override
    public void setScaleType(Integer scaleType) {
        ScaleType = scaleType;
    }

    /**
     * The int is autoboxed, so setScaleType(7) stores Integer 7 and getScaleType returns 7.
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
     * Copies each argument into the same-named field without checks, nulls included: first id,
     * IsSend, UserId, DeviceId, Sensors, Timestamp, BatchId and ScaleType, then sensor values 01
     * to 20. The parent's no-argument constructor runs implicitly before these assignments.
     */
    public ScaleRecordSteps(Long id, Integer IsSend, String UserId, String DeviceId,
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
     * All 28 fields start null; callers fill them through setters or direct writes.
     */
    public ScaleRecordSteps() {
    }

    /**
     * Getters from here on read only this class's fields, so values set by either constructor are
     * what they return.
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
     * Null when no scale type was set, for example after the empty constructor; unboxing it to int
     * then throws NullPointerException.
     */
    @Override
    public Integer getScaleType() {
        return this.ScaleType;
    }

    /**
     * Getter 01 through 20 each read the field with the same index; swapping two fields changes
     * which value another record's copy constructor takes.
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
     * Setters from here on write only this class's fields, so each change is seen by the matching
     * getter and by direct field reads alike.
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
     * Replaces the key with no check for null or for a value another record already has.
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
     * Stored as given, with no check against which sensor value slots hold data.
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

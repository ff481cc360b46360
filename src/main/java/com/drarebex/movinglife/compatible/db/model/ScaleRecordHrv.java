/*
 * Holds one record as a flat set of public fields inside a Serializable subclass of ScaleRecord:
 * an id, a send flag, user and device identifiers, a sensors string, a timestamp, a batch id, a
 * scale type and twenty string sensor values. It declares the same fields, constructors and
 * accessors as ScaleRecordHeart but has its own serialVersionUID. A caller fills it by copying
 * another ScaleRecord, by passing all twenty-eight values in order, or by starting empty and
 * assigning through setters or public fields. Accessors touch only this class's fields, and
 * nothing is validated or defaulted.
 */
package com.drarebex.movinglife.compatible.db.model;

import com.drarebex.dbgreendao.model.ScaleRecord;

import java.io.Serializable;

public class ScaleRecordHrv  extends ScaleRecord implements Serializable {
    /**
     * Serialized ScaleRecordHrv streams carry this value, and deserialization rejects a stream
     * whose value does not match it. Keeping it distinct from ScaleRecordHeart's value means a
     * stream of one class is never read as the other.
     */
    static final long serialVersionUID = 45L;


    /**
     * Starts as null, like every other field here, because all fields are boxed types or String.
     */
    public Long id;

    /**
     * Because this is an Integer rather than an int, a missing send state is represented as null
     * instead of a number.
     */
    public Integer IsSend;

    public String UserId;

    public String DeviceId;

    public String Sensors;

    /**
     * Because this is a Long, reading an unset timestamp into a long variable throws
     * NullPointerException on unboxing.
     */
    public Long Timestamp;

    public String BatchId;

    public Integer ScaleType;

    /**
     * First of twenty numbered string slots, each read and written on its own. No method here
     * parses these strings or relates them to Sensors.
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

    /**
     * Reads every value from the given record through its getters and stores it here in field
     * order. A null record throws NullPointerException at getId, and null values are copied as
     * null. The copied values are immutable, so changing the source afterwards does not affect
     * this object.
     */
    public ScaleRecordHrv(ScaleRecord scaleRecord) {
        this.id=scaleRecord.getId();
        this.IsSend=scaleRecord.getIsSend();
        this.UserId=scaleRecord.getUserId();
        this.DeviceId=scaleRecord.getDeviceId();
        this.Sensors=scaleRecord.getSensors();
        this.Timestamp=scaleRecord.getTimestamp();
        this.BatchId=scaleRecord.getBatchId();
        this.ScaleType=scaleRecord.getScaleType();
        this.sensorValue_01=scaleRecord.getSensorValue_01();
        this.sensorValue_02=scaleRecord.getSensorValue_02();
        this.sensorValue_03=scaleRecord.getSensorValue_03();
        this.sensorValue_04=scaleRecord.getSensorValue_04();
        this.sensorValue_05=scaleRecord.getSensorValue_05();
        this.sensorValue_06=scaleRecord.getSensorValue_06();
        this.sensorValue_07=scaleRecord.getSensorValue_07();
        this.sensorValue_08=scaleRecord.getSensorValue_08();
        this.sensorValue_09=scaleRecord.getSensorValue_09();
        this.sensorValue_10=scaleRecord.getSensorValue_10();
        this.sensorValue_11=scaleRecord.getSensorValue_11();
        this.sensorValue_12=scaleRecord.getSensorValue_12();
        this.sensorValue_13=scaleRecord.getSensorValue_13();
        this.sensorValue_14=scaleRecord.getSensorValue_14();
        this.sensorValue_15=scaleRecord.getSensorValue_15();
        this.sensorValue_16=scaleRecord.getSensorValue_16();
        this.sensorValue_17=scaleRecord.getSensorValue_17();
        this.sensorValue_18=scaleRecord.getSensorValue_18();
        this.sensorValue_19=scaleRecord.getSensorValue_19();
        this.sensorValue_20=scaleRecord.getSensorValue_20();
    }

    /**
     * Overriding both overloads keeps either setScaleType call on this field. A null Integer is
     * stored as given.
     */
    @Override
    public void setScaleType(Integer scaleType) {
        ScaleType = scaleType;
    }

    /**
     * The int overload autoboxes, so it always leaves a non-null value; setScaleType(0), for
     * example, stores Integer 0.
     */
    @Override
    public void setScaleType(int scaleType) {
        this.ScaleType=scaleType;
    }

    /**
     * Arguments are assigned purely by position, with sensor values 01 to 20 following ScaleType.
     * The compiler cannot catch swapped arguments of the same type, such as two Strings, so the
     * order must match the parameter list exactly.
     */
    public ScaleRecordHrv(Long id, Integer IsSend, String UserId, String DeviceId, String Sensors,
                          Long Timestamp, String BatchId, Integer ScaleType,String sensorValue_01,
                          String sensorValue_02,String sensorValue_03,String sensorValue_04,
                          String sensorValue_05,String sensorValue_06,String sensorValue_07,
                          String sensorValue_08,String sensorValue_09,String sensorValue_10,
                          String sensorValue_11,String sensorValue_12,String sensorValue_13,
                          String sensorValue_14,String sensorValue_15,String sensorValue_16,
                          String sensorValue_17,String sensorValue_18,String sensorValue_19,
                          String sensorValue_20) {
        this.id = id;
        this.IsSend = IsSend;
        this.UserId = UserId;
        this.DeviceId = DeviceId;
        this.Sensors = Sensors;
        this.Timestamp = Timestamp;
        this.BatchId = BatchId;
        this.ScaleType = ScaleType;
        this.sensorValue_01=sensorValue_01;
        this.sensorValue_02=sensorValue_02;
        this.sensorValue_03=sensorValue_03;
        this.sensorValue_04=sensorValue_04;
        this.sensorValue_05=sensorValue_05;
        this.sensorValue_06=sensorValue_06;
        this.sensorValue_07=sensorValue_07;
        this.sensorValue_08=sensorValue_08;
        this.sensorValue_09=sensorValue_09;
        this.sensorValue_10=sensorValue_10;
        this.sensorValue_11=sensorValue_11;
        this.sensorValue_12=sensorValue_12;
        this.sensorValue_13=sensorValue_13;
        this.sensorValue_14=sensorValue_14;
        this.sensorValue_15=sensorValue_15;
        this.sensorValue_16=sensorValue_16;
        this.sensorValue_17=sensorValue_17;
        this.sensorValue_18=sensorValue_18;
        this.sensorValue_19=sensorValue_19;
        this.sensorValue_20=sensorValue_20;
    }

    /**
     * Produces a record with every field null. Like the other constructors, it relies on the
     * implicit call to ScaleRecord's no-argument constructor.
     */
    public ScaleRecordHrv() {
    }

    /**
     * Getters hand back the stored reference as it is, with no defaulting. They have the
     * signatures the copy constructor uses on ScaleRecord, so reading through a ScaleRecord
     * reference returns these fields.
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

    /**
     * Each numbered getter is paired with the field of the same number. Keep field, getter and
     * setter numbers aligned when editing.
     */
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

    /**
     * Null unless a constructor or setTimestamp supplied a value.
     */
    public Long getTimestamp() {
        return this.Timestamp;
    }

    public String getUserId() {
        return this.UserId;
    }

    /**
     * Setters store the argument without any checks. Because the fields are public, direct writes
     * elsewhere skip these methods entirely.
     */
    public void setBatchId(String BatchId) {
        this.BatchId = BatchId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSend(Integer IsSend) {
        this.IsSend = IsSend;
    }

    /**
     * Numbered setters affect only their own slot; writing sensorValue_12 changes nothing else.
     */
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

    /**
     * Updating Sensors does not touch the numbered sensor values, and updating those does not
     * touch Sensors.
     */
    public void setSensors(String Sensors) {
        this.Sensors = Sensors;
    }

    /**
     * Null is accepted and stored, so getTimestamp returns null afterwards.
     */
    public void setTimestamp(Long Timestamp) {
        this.Timestamp = Timestamp;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

}

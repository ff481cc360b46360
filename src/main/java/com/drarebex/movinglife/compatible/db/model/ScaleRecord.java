/*
 * Stores one measurement as a flat, serializable row: owner and device ids, a sensor list, a
 * timestamp, a batch id, an upload-state number, a record type, and up to 25 sensor values kept as
 * Strings. The IsSendType enum and the int type constants give numbers for the IsSend and
 * ScaleType fields. ScaleRecordForSensor is the only real logic: it turns a sensor code into a
 * record type and attaches an upload state. Callers then fill the remaining fields through the
 * public fields, the setters or the full constructor. Every field is public, so the accessors are
 * one of two ways in.
 */
package com.drarebex.movinglife.compatible.db.model;

import java.io.Serializable;

public class ScaleRecord implements Serializable {
    /**
     * Changing this value makes data serialized with 43L fail to deserialize with
     * InvalidClassException.
     */
    static final long serialVersionUID = 43L;

    /**
     * Numbers six upload states 0 to 5. IsSend is an Integer, so it holds a number like the one
     * Value() returns, not the enum constant itself.
     */
    public enum IsSendType {
        UnUP(0),
        UpIng(1),
        Finish(2),
        Edit(3),
        WifiUnClaimNew(4),
        WifiUnClaimOld(5);

        /**
         * Each constant's number comes from its explicit argument, not from ordinal(), so
         * reordering the constants keeps stored numbers valid as long as each keeps its argument.
         */
        private IsSendType(int value) {
            this.value = value;
        }

        private final int value;

        /**
         * Returns the stored number, for example Finish.Value() is 2; nothing here maps a number
         * back to a constant.
         */
        public int Value() {
            return value;
        }
    }

    /**
     * These are type codes, not array positions: 1 and 2, then 21 to 25 without gaps.
     */
    public static final int WeightType = 1;
    public static final int SportType = 2;
    public static final int StepsScaleType = 21;
    public static final int SleepScaleType = 22;
    public static final int HeartScaleType = 23;
    public static final int WeightWifiType = 24;
    public static final int HRVScaleType = 25;
    /**
     * Lists all seven type codes in declaration order, so an index does not equal its code
     * (ScaleTypes[2] is 21).
     */
    public static final int[] ScaleTypes = {WeightType, SportType, StepsScaleType, SleepScaleType, HeartScaleType, WeightWifiType, HRVScaleType};
    /**
     * Boxed Long, null until assigned.
     */
    public Long id;
    /**
     * 是否已经上传
     */
    public Integer IsSend;
    /**
     * UserId, DeviceId, Sensors, Timestamp and BatchId are public and capitalised, so r.UserId and
     * r.getUserId() read the same value.
     */
    public String UserId; //        用户Id
    public String DeviceId;//         设备Id
    public String Sensors;//           传感器列表
    public Long Timestamp;  //         毫秒戳
    /**
     * BatchId and Sensors are stored as given; nothing here splits, parses or checks them.
     */
    public String BatchId;
    /**
     * Null until set; ScaleRecordForSensor leaves it null for codes it does not list.
     */
    public Integer ScaleType;
    /**
     * The 25 numbered slots are Strings with no meaning fixed by this class; they are stored and
     * returned unchanged.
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
    public String sensorValue_21;
    public String sensorValue_22;
    public String sensorValue_23;
    public String sensorValue_24;
    public String sensorValue_25;

    /**
     * Takes 33 arguments: id, isSend, UserId, DeviceId, Sensors, Timestamp, BatchId and ScaleType,
     * then sensorValue_01 to _25 in order. All the slots are Strings, so a shift by one position
     * still compiles.
     */
    public ScaleRecord(Long id, Integer isSend, String UserId, String DeviceId, String Sensors,
                       Long Timestamp, String BatchId,  Integer ScaleType, String sensorValue_01, String sensorValue_02, String sensorValue_03, String sensorValue_04,
                       String sensorValue_05, String sensorValue_06, String sensorValue_07, String sensorValue_08,
                       String sensorValue_09, String sensorValue_10, String sensorValue_11, String sensorValue_12,
                       String sensorValue_13, String sensorValue_14, String sensorValue_15, String sensorValue_16,
                       String sensorValue_17, String sensorValue_18, String sensorValue_19, String sensorValue_20,
                       String sensorValue_21, String sensorValue_22, String sensorValue_23, String sensorValue_24, String sensorValue_25) {
        this.id = id;
        this.IsSend = isSend;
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
        this.sensorValue_21 = sensorValue_21;
        this.sensorValue_22 = sensorValue_22;
        this.sensorValue_23 = sensorValue_23;
        this.sensorValue_24 = sensorValue_24;
        this.sensorValue_25 = sensorValue_25;
    }

    /**
     * setScaleType(null) resolves to this Integer overload, because null cannot bind to int; it
     * clears the type.
     */
    public void setScaleType(Integer ScaleType) {
        this.ScaleType = ScaleType;
    }

    /**
     * A primitive argument such as setScaleType(SportType) picks this overload, which boxes the
     * value into the same field the Integer overload sets.
     */
    public void setScaleType(int ScaleType) {
        this.ScaleType = ScaleType;
    }

    /**
     * Every field starts null.
     */
    public ScaleRecord() {
    }

    /**
     * Sets only the type and upload state; every other field stays null.
     */
    public ScaleRecord(Integer ScaleType, Integer IsSend) {
        this.ScaleType = ScaleType;
        this.IsSend = IsSend;
    }

    /**
     * Creates a fresh record whose ScaleType comes from the switch and whose IsSend is the given
     * value; all other fields stay null. A null sensor throws NullPointerException at the switch,
     * and an unlisted code leaves ScaleType null instead of failing.
     */
    public static ScaleRecord ScaleRecordForSensor(String sensor, Integer IsSend) {
        ScaleRecord sensorRecord = new ScaleRecord();
        // map the sensor code to its record type
        switch (sensor) {
            // Matching uses the exact string, so "2" or " 02" matches nothing; the codes in this
            // group give WeightType, which is 1.
            case "02":
            case "03":
            case "04":
            case "06":
            case "11":
            case "12":
            case "13":
            case "18":
            case "21":
            case "32":
            case "39":
            case "45":
            case "46":
            case "47":
            case "50":
            case "51":
            case "60":
            case "61":
            case "62":
            case "63":
            case "64":
            case "65":
                sensorRecord.ScaleType = WeightType;
                break;
            // "44" is the only code that gives HRVScaleType, which is 25.
            case "44":
                sensorRecord.ScaleType = HRVScaleType;
                break;
            // These two-digit codes give SportType; for example "07" yields ScaleType 2.
            case "07":
            case "09":
            case "15":
            case "17":
            case "19":
            case "20":
            case "22":
            case "23":
            case "24":
            case "25":
            case "30":
            case "31":
            case "33":
            case "34":
            case "35":
            case "36":
            case "37":
            case "38":
                sensorRecord.ScaleType = SportType;
                break;
            // Three-character codes are separate keys: "071" gives StepsScaleType (21), while "07"
            // above gives SportType (2).
            case "001":
            case "071":
            case "091":
            case "151":
            case "221":
                sensorRecord.ScaleType = StepsScaleType;
                break;
            // These codes give SleepScaleType, which is 22.
            case "002":
            case "231":
            case "232":
                sensorRecord.ScaleType = SleepScaleType;
                break;
            // These codes give HeartScaleType, which is 23.
            case "003":
            case "004":
            case "171":
            case "301":
            case "311":
                sensorRecord.ScaleType = HeartScaleType;
                break;
        }
        // IsSend is set after the switch, so it applies even when the code matched nothing.
        sensorRecord.IsSend = IsSend;
        return sensorRecord;
    }

    public String getBatchId() {
        return BatchId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsSend() {
        return IsSend;
    }

    public Integer getScaleType() {
        return ScaleType;
    }

    public String getSensorValue_01() {
        return sensorValue_01;
    }

    public String getSensorValue_02() {
        return sensorValue_02;
    }

    public String getSensorValue_03() {
        return sensorValue_03;
    }

    public String getSensorValue_04() {
        return sensorValue_04;
    }

    public String getSensorValue_05() {
        return sensorValue_05;
    }

    public String getSensorValue_06() {
        return sensorValue_06;
    }

    public String getSensorValue_07() {
        return sensorValue_07;
    }

    public String getSensorValue_08() {
        return sensorValue_08;
    }

    public String getSensorValue_09() {
        return sensorValue_09;
    }

    public String getSensorValue_10() {
        return sensorValue_10;
    }

    public String getSensorValue_11() {
        return sensorValue_11;
    }

    public String getSensorValue_12() {
        return sensorValue_12;
    }

    public String getSensorValue_13() {
        return sensorValue_13;
    }

    public String getSensorValue_14() {
        return sensorValue_14;
    }

    public String getSensorValue_15() {
        return sensorValue_15;
    }

    public String getSensorValue_16() {
        return sensorValue_16;
    }

    public String getSensorValue_17() {
        return sensorValue_17;
    }

    public String getSensorValue_18() {
        return sensorValue_18;
    }

    public String getSensorValue_19() {
        return sensorValue_19;
    }

    public String getSensorValue_20() {
        return sensorValue_20;
    }

    public String getSensorValue_21() {
        return sensorValue_21;
    }

    public String getSensorValue_22() {
        return sensorValue_22;
    }

    public String getSensorValue_23() {
        return sensorValue_23;
    }

    public String getSensorValue_24() {
        return sensorValue_24;
    }

    public String getSensorValue_25() {
        return sensorValue_25;
    }

    public String getSensors() {
        return Sensors;
    }

    public Long getTimestamp() {
        return Timestamp;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Setters with lowercase parameters assign the capitalised public fields directly.
     */
    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSend(Integer isSend) {
        IsSend = isSend;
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

    public void setSensorValue_21(String sensorValue_21) {
        this.sensorValue_21 = sensorValue_21;
    }

    public void setSensorValue_22(String sensorValue_22) {
        this.sensorValue_22 = sensorValue_22;
    }

    public void setSensorValue_23(String sensorValue_23) {
        this.sensorValue_23 = sensorValue_23;
    }

    public void setSensorValue_24(String sensorValue_24) {
        this.sensorValue_24 = sensorValue_24;
    }

    public void setSensorValue_25(String sensorValue_25) {
        this.sensorValue_25 = sensorValue_25;
    }

    public void setSensors(String sensors) {
        Sensors = sensors;
    }

    /**
     * Takes a boxed Long, so passing null clears the timestamp.
     */
    public void setTimestamp(Long timestamp) {
        Timestamp = timestamp;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Builds the text through the getters, so a null value prints as "null", and only UserId is
     * quoted. The output covers UserId, DeviceId, Timestamp, ScaleType and sensorValue_01 to _20;
     * id, IsSend, Sensors, BatchId and sensorValue_21 to _25 do not appear.
     */
    @Override
    public String toString() {
        return "ScaleRecord{" +
                "UserId='" + getUserId() + '\'' +
                ", DeviceId=" + getDeviceId() +
                ", Timestamp=" + getTimestamp() +
                ", ScaleType=" + getScaleType() +
                ", sensorValue_01=" + getSensorValue_01() +
                ", sensorValue_02=" + getSensorValue_02() +
                ", sensorValue_03=" + getSensorValue_03() +
                ", sensorValue_04=" + getSensorValue_04() +
                ", sensorValue_05=" + getSensorValue_05() +
                ", sensorValue_06=" + getSensorValue_06() +
                ", sensorValue_07=" + getSensorValue_07() +
                ", sensorValue_08=" + getSensorValue_08() +
                ", sensorValue_09=" + getSensorValue_09() +
                ", sensorValue_10=" + getSensorValue_10() +
                ", sensorValue_11=" + getSensorValue_11() +
                ", sensorValue_12=" + getSensorValue_12() +
                ", sensorValue_13=" + getSensorValue_13() +
                ", sensorValue_14=" + getSensorValue_14() +
                ", sensorValue_15=" + getSensorValue_15() +
                ", sensorValue_16=" + getSensorValue_16() +
                ", sensorValue_17=" + getSensorValue_17() +
                ", sensorValue_18=" + getSensorValue_18() +
                ", sensorValue_19=" + getSensorValue_19() +
                ", sensorValue_20=" + getSensorValue_20() +
                '}';
    }
}

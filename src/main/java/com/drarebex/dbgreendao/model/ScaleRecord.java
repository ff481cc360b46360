/*
 * Holds one measurement record: ids, a numeric record type, twenty-five sensor readings kept as
 * strings, a JSON text of sensor entries and an upload state. ScaleRecordForSensor builds a nearly
 * empty record whose type is picked from a sensor code string. getSensorList turns the stored JSON
 * array text into Sensor objects. Every field is public and also has a getter and setter, so
 * callers may use either path. The class is Serializable with a fixed version id.
 */
package com.drarebex.dbgreendao.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScaleRecord implements Serializable {
    /**
     * Fixed so that serialized records keep matching this class; changing the number makes Java
     * reject earlier serialized instances with InvalidClassException.
     */
    static final long serialVersionUID = 43L;

    /**
     * * 1 体脂数据
     * 2 活动监测数据
     * 21 计步数
     * 22 睡眠数据
     * 23 心率数据
     * 24 wifi体重数据
     * 25 动态心率变异性(hrv)数据
     **/
    public  static final int WeightType = 1;
    public  static final int SportType = 2;

    public  static final int StepsScaleType = 21;
    public  static final int SleepScaleType = 22;
    public  static final int HeartScaleType = 23;
    /**
     * ScaleRecordForSensor never picks this type, so a record gets 24 only through a constructor,
     * setScaleType or a direct field write.
     */
    public  static final int WeightWifiType = 24;
    public  static final int HRVScaleType = 25;

    /**
     * Nullable; every constructor except the full one leaves it null.
     */
    public Long id;

    public String UserId;

    public String DeviceId;
    public String BatchId;
    public Long Timestamp;
    /**
     * Integer rather than int so it can be null, which is what ScaleRecordForSensor leaves when
     * the sensor code matches no case.
     */
    public Integer ScaleType;
    /**
     * Readings are kept as plain text; nothing in this class parses, checks or converts them.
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
     * JSON array text that getSensorList reads; each element is read as a JSON object and handed
     * to the Sensor constructor.
     */
    public String Sensors;

    /**
     * Stored as a plain Integer; the IsSendType enum gives the codes 0 through 5, so write
     * IsSendType.X.Value() here.
     */
    public Integer IsSend;//是否已经上传 //   1 上传中，2 已经完成，3 编辑中
    /**
     * Names the integer codes kept in IsSend; the codes are fixed in the constructor arguments, so
     * read them with Value() and not ordinal().
     */
    public enum IsSendType {
        UnUP(0),
        UpIng(1),
        Finish(2),
        Edit(3),
        WifiUnClaimNew(4),
        WifiUnClaimOld(5);

        private final int value;
        /**
         * Returns the code passed in the constant's declaration, such as 2 for Finish.
         */
        public int Value() {
            return value;
        }
        IsSendType(int value) {
            this.value = value;
        }
    }


    /**
     * Lists the seven type constants in declaration order, for code that has to walk every record
     * type.
     */
    public static final int[] ScaleTypes = new int[]{WeightType,SportType,StepsScaleType,SleepScaleType,HeartScaleType,
            WeightWifiType,HRVScaleType
    };

    // Maps a sensor code to the record type it belongs to; unknown codes leave ScaleType unset
    public static ScaleRecord ScaleRecordForSensor(String sensor,Integer IsSend){
        // The new record has only ScaleType and IsSend set; ids, timestamp, readings and Sensors
        // stay null for the caller to fill.
        ScaleRecord item = new ScaleRecord();
            // A null sensor throws NullPointerException here, because a switch on a String calls
            // hashCode on it. Matching is exact, so "2" does not match "02", and "07" gives
            // SportType (2) while "071" gives StepsScaleType (21).
            switch(sensor) {
            case "02":
            case "06":
            case "03":
            case "04":
            case "11":
            case "12":
            case "13":
            case "21":
            case "32":
            case "18":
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
                item.ScaleType = WeightType;
                break;
            case "07":
            case "09":
            case "22":
            case "15":
            case "23":
            case "19":
            case "20":
            case "17":
            case "24":
            case "25":
            case "33":
            case "34":
            case "35":
            case "36":
            case "37":
            case "38":
            case "30":
            case "31":
                item.ScaleType = SportType;
                break;
            // These five codes use three characters, so they never collide with the two-character
            // codes above.
            case "001":
            case "071":
            case "091":
            case "221":
            case "151"://步数
                item.ScaleType = StepsScaleType;
                break;
            case "002":
            case "231":
            case "232":
                item.ScaleType = SleepScaleType;
                break;
            // Example: "301" falls into this group and gives ScaleType 23.
            case "003":
            case "171":
            case "004":
            case "301":
            case "311":
                item.ScaleType = HeartScaleType;
                break;
            // The only code that maps to HRVScaleType (25).
            case "44":
                item.ScaleType = HRVScaleType;
                break;
        }
        // Set whether or not the code matched a case, so a record with an unknown code still
        // carries the given upload state.
        item.IsSend = IsSend;
        return item;
    }

    /**
     * Leaves every field null; also serves code that needs a no-argument constructor.
     */
    public  ScaleRecord() {
    }
    /**
     * Sets only the type and upload state; pass values such as WeightType and
     * IsSendType.UnUP.Value().
     */
    public  ScaleRecord(Integer ScaleType,Integer IsSend) {
        this.ScaleType = ScaleType;
        this.IsSend = IsSend;
    }
    /**
     * The argument order differs from the field order: id, IsSend, UserId, DeviceId, Sensors,
     * Timestamp, BatchId and ScaleType come first, then the readings 01 to 25. All of the leading
     * String arguments share a type, so a swapped pair still compiles and stores values in the
     * wrong fields.
     */
    public ScaleRecord(
            Long id,Integer IsSend, String UserId, String DeviceId,String Sensors,Long Timestamp, String BatchId, Integer ScaleType,
            String sensorValue_01, String sensorValue_02, String sensorValue_03, String sensorValue_04, String sensorValue_05, String sensorValue_06, String sensorValue_07, String sensorValue_08, String sensorValue_09, String sensorValue_10,
            String sensorValue_11, String sensorValue_12, String sensorValue_13, String sensorValue_14, String sensorValue_15, String sensorValue_16, String sensorValue_17, String sensorValue_18, String sensorValue_19, String sensorValue_20,
            String sensorValue_21, String sensorValue_22, String sensorValue_23, String sensorValue_24,String sensorValue_25
    ) {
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
        this.sensorValue_21 = sensorValue_21;
        this.sensorValue_22 = sensorValue_22;
        this.sensorValue_23 = sensorValue_23;
        this.sensorValue_24 = sensorValue_24;
        this.sensorValue_25 = sensorValue_25;
    }

    /**
     * Builds a new list on each call, so changes to the returned list do not reach the Sensors
     * text.
     */
    public List<Sensor> getSensorList() {
        // The local name hides the field; the value is read through the getter.
        String Sensors = getSensors();
        // A missing JSON text gives null and not an empty list, so callers must check for null
        // before iterating.
        if (Sensors == null) return null;

        // fastjson parses the whole text here; "[]" gives a list of size zero, and text that is
        // not a JSON array makes the parser throw.
        JSONArray jsonArr = JSON.parseArray(Sensors);
        int size = jsonArr.size();
        List<Sensor> list = new ArrayList<>();
        for (int i =0;i< size;i++){
            // Each element is taken as an object; index i walks them in array order, so the list
            // keeps the JSON order.
            JSONObject json = jsonArr.getJSONObject(i);
            Sensor item = new Sensor(json);
            list.add(item);
        }
        return list;
    }

    /**
     * Prints the user, device, timestamp, type and the readings 01 to 20 only. id, IsSend,
     * BatchId, Sensors and readings 21 to 25 are left out of the text.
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


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsSend() {
        return IsSend;
    }

    public void setIsSend(Integer IsSend) {
        this.IsSend = IsSend;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getSensors() {
        return Sensors;
    }

    /**
     * Takes the raw JSON text without checking it; problems show up only when getSensorList parses
     * it.
     */
    public void setSensors(String sensors) {
        Sensors = sensors;
    }

    public Long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Long Timestamp) {
        this.Timestamp = Timestamp;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String BatchId) {
        this.BatchId = BatchId;
    }

    public Integer getScaleType() {
        return ScaleType;
    }

    /**
     * Accepts null, which clears the type.
     */
    public void setScaleType(Integer ScaleType) {
        this.ScaleType = ScaleType;
    }

    public String getSensorValue_01() {
        return sensorValue_01;
    }

    public void setSensorValue_01(String sensorValue_01) {
        this.sensorValue_01 = sensorValue_01;
    }

    public String getSensorValue_02() {
        return sensorValue_02;
    }

    public void setSensorValue_02(String sensorValue_02) {
        this.sensorValue_02 = sensorValue_02;
    }

    public String getSensorValue_03() {
        return sensorValue_03;
    }

    public void setSensorValue_03(String sensorValue_03) {
        this.sensorValue_03 = sensorValue_03;
    }

    public String getSensorValue_04() {
        return sensorValue_04;
    }

    public void setSensorValue_04(String sensorValue_04) {
        this.sensorValue_04 = sensorValue_04;
    }

    public String getSensorValue_05() {
        return sensorValue_05;
    }

    public void setSensorValue_05(String sensorValue_05) {
        this.sensorValue_05 = sensorValue_05;
    }

    public String getSensorValue_06() {
        return sensorValue_06;
    }

    public void setSensorValue_06(String sensorValue_06) {
        this.sensorValue_06 = sensorValue_06;
    }

    public String getSensorValue_07() {
        return sensorValue_07;
    }

    public void setSensorValue_07(String sensorValue_07) {
        this.sensorValue_07 = sensorValue_07;
    }

    public String getSensorValue_08() {
        return sensorValue_08;
    }

    public void setSensorValue_08(String sensorValue_08) {
        this.sensorValue_08 = sensorValue_08;
    }

    public String getSensorValue_09() {
        return sensorValue_09;
    }

    public void setSensorValue_09(String sensorValue_09) {
        this.sensorValue_09 = sensorValue_09;
    }

    public String getSensorValue_10() {
        return sensorValue_10;
    }

    public void setSensorValue_10(String sensorValue_10) {
        this.sensorValue_10 = sensorValue_10;
    }

    public String getSensorValue_11() {
        return sensorValue_11;
    }

    public void setSensorValue_11(String sensorValue_11) {
        this.sensorValue_11 = sensorValue_11;
    }

    public String getSensorValue_12() {
        return sensorValue_12;
    }

    public void setSensorValue_12(String sensorValue_12) {
        this.sensorValue_12 = sensorValue_12;
    }

    public String getSensorValue_13() {
        return sensorValue_13;
    }

    public void setSensorValue_13(String sensorValue_13) {
        this.sensorValue_13 = sensorValue_13;
    }

    public String getSensorValue_14() {
        return sensorValue_14;
    }

    public void setSensorValue_14(String sensorValue_14) {
        this.sensorValue_14 = sensorValue_14;
    }

    public String getSensorValue_15() {
        return sensorValue_15;
    }

    public void setSensorValue_15(String sensorValue_15) {
        this.sensorValue_15 = sensorValue_15;
    }

    public String getSensorValue_16() {
        return sensorValue_16;
    }

    public void setSensorValue_16(String sensorValue_16) {
        this.sensorValue_16 = sensorValue_16;
    }

    public String getSensorValue_17() {
        return sensorValue_17;
    }

    public void setSensorValue_17(String sensorValue_17) {
        this.sensorValue_17 = sensorValue_17;
    }

    public String getSensorValue_18() {
        return sensorValue_18;
    }

    public void setSensorValue_18(String sensorValue_18) {
        this.sensorValue_18 = sensorValue_18;
    }

    public String getSensorValue_19() {
        return sensorValue_19;
    }

    public void setSensorValue_19(String sensorValue_19) {
        this.sensorValue_19 = sensorValue_19;
    }

    public String getSensorValue_20() {
        return sensorValue_20;
    }

    public void setSensorValue_20(String sensorValue_20) {
        this.sensorValue_20 = sensorValue_20;
    }

    /**
     * Overloads the Integer setter above: a call with a primitive int picks this one and autoboxes
     * it, while a call with null or an Integer picks the other. Both write the same field.
     */
    public void setScaleType(int scaleType) {
        this.ScaleType = scaleType;
    }

    /**
     * Readings 21 to 25 have accessors like the others, but toString does not print them.
     */
    public String getSensorValue_21() {
        return sensorValue_21;
    }

    public void setSensorValue_21(String sensorValue_21) {
        this.sensorValue_21 = sensorValue_21;
    }

    public String getSensorValue_22() {
        return sensorValue_22;
    }

    public void setSensorValue_22(String sensorValue_22) {
        this.sensorValue_22 = sensorValue_22;
    }

    public String getSensorValue_23() {
        return sensorValue_23;
    }

    public void setSensorValue_23(String sensorValue_23) {
        this.sensorValue_23 = sensorValue_23;
    }

    public String getSensorValue_24() {
        return sensorValue_24;
    }

    public void setSensorValue_24(String sensorValue_24) {
        this.sensorValue_24 = sensorValue_24;
    }

    public String getSensorValue_25() {
        return sensorValue_25;
    }

    public void setSensorValue_25(String sensorValue_25) {
        this.sensorValue_25 = sensorValue_25;
    }
}

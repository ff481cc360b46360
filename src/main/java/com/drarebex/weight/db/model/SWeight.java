/*
 * Holds one scale measurement: weight, segment impedances, stored body-composition figures, and
 * three text fields (sensor JSON, encoded eight-electrode impedance, extension data) with their
 * parsed object forms. Most body-composition values and all reference ranges are not stored here;
 * they are read on each call from the attached SWeightAnalysis, and ranges are converted through
 * WeightConverter. Setters keep each text field and its object form in step. Getters parse a
 * missing object form on demand and cache it, and several scalar getters treat zero or empty as
 * unset, falling back to extension data or to sums of limb impedances. Parceling uses one fixed
 * field order shared by the Parcel constructor and writeToParcel, and equality rests on the id
 * alone.
 */
package com.drarebex.weight.db.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarebex.weight.analysis.model.SWeightAnalysis;
import com.drarebex.weight.model.WeightRange;
import com.drarebex.weight.model.SWeightHtImpedance;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.model.constant.SSdkCode;
import com.drarebex.weight.model.constant.SWeightMatchCircumferenceState;
import com.drarebex.weight.utils.SWeightUnitTransform;

import java.util.List;

import app.weight.convert.ImpedanceCodec;
import app.weight.convert.DeviceCodeParser;
import app.weight.convert.WeightConverter;

/**
 * Several fields act as caches of other fields: weightSensors, weightHtImpedance,
 * weightExtendData, weightUnitTransform and the pair impedances. Code that reads fields directly,
 * as toString and writeToParcel do, sees these values only after a getter or setter has filled
 * them.
 */
public class SWeight implements Parcelable {

    /**
     * Android rebuilds records from a Parcel through this creator, which hands the parcel to the
     * protected constructor, so that constructor's read order is the one writeToParcel must match.
     */
    public static final Creator<SWeight> CREATOR = new Creator<SWeight>() {
        @Override
        public SWeight createFromParcel(Parcel in) {
            return new SWeight(in);
        }

        @Override
        public SWeight[] newArray(int size) {
            return new SWeight[size];
        }
    };
    /**
     * Stays null until assigned, and it is the only thing equals and hashCode look at.
     */
    private Long id;
    private String batchId;
    private String userId;
    private long timestamp;
    private boolean upload;
    private String deviceId;
    /**
     * JSON text of a list of SWeightSensor, kept in step with weightSensors by setSensors and
     * setWeightSensors.
     */
    private String sensors;
    private float weight;
    private float bmi;
    /**
     * Unlike the other pair impedances this one is a double, so the parcel slot uses readDouble
     * and writeDouble; changing the type means changing both sides together.
     */
    private double lfRfImpedance;
    /**
     * For every pair impedance, zero means "not given", and the matching getter then fills it from
     * the limb and trunk values.
     */
    private float lhRhImpedance;
    private float lhLfImpedance;
    private float lhRfImpedance;
    private float rhLfImpedance;
    private float rhRfImpedance;
    private float fat;
    private float moisture;
    private float muscle;
    private float bone;
    private float bmr;
    private float amr;
    private int bodyScore;
    private int division;
    private int heartRate;
    /**
     * Encoded text form of weightHtImpedance, converted both ways by ImpedanceCodec.
     */
    private String htEightImpedance;
    private String userEncrypt;
    /**
     * Text form of weightExtendData; when their own fields are unset, it is the fallback source
     * for algVersion, weightLb, algType, impedancesOrg, pregnant, onlyWeight and firmware.
     */
    private String extendData;
    /**
     * The five limb and trunk values are the inputs the pair getters sum when a pair value is
     * zero.
     */
    private float leftHandImpedance;
    private float rightHandImpedance;
    private float leftFootImpedance;
    private float rightFootImpedance;
    private float trunkImpedance;
    private List<SWeightSensor> weightSensors;
    private boolean isHistory = false;  //是否为离线数据
    private SWeightHtImpedance weightHtImpedance;
    private boolean error;
    /**
     * Built once by getUnitTransform or taken from a parcel, and not rebuilt afterwards.
     */
    private SWeightUnitTransform weightUnitTransform;
    private SWeightUser weightUser;
    /**
     * Starts empty so that the first getAlgVersion call looks for a value in extension data or
     * analysis.
     */
    private String algVersion = "";
    private SWeightExtendData weightExtendData;
    private float weightLb;
    private SWeightUnclaim weightUnclaim;
    /**
     * Other records attached to this one. Like weightUnclaim, they are not written by
     * writeToParcel, so a record rebuilt from a parcel has them null.
     */
    private SWeight statisticsLastest;
    private SWeight statisticsAverage;
    /**
     * 历史数据每日唯一ID
     */
    private String historyId = "";

    private boolean isHand = false;  //手动录入数据为true，否则为false
    /**
     * In isDeviceMeasureSuccess, zero and one specific SSdkCode value both count as success.
     */
    private int deviceMeasureResult = 0;   //测量结果
    /**
     * For algType, pregnant and onlyWeight, zero means unset; for firmware and impedancesOrg,
     * empty means unset. Their getters then read extension data and keep what they find.
     */
    private int algType;    //解析类型
    private String impedancesOrg="";     //原始阻抗数据
    private int pregnant;
    private int onlyWeight;
    private String firmware;

    /**
     * Sets only identity, time, weight and division. Every other field keeps its default, and
     * weightAnalysis is the fresh empty SWeightAnalysis from its field initializer, so the
     * delegating getters work but return whatever an empty analysis holds.
     */
    public SWeight(String userId, String deviceId, long timestamp, float weight, int division) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.deviceId = deviceId;
        this.weight = weight;
        this.division = division;
    }

    public float getFatWeight(){
        return weightAnalysis.getFatWeight();
    }

    public float getFatWeight(float weight){
    return weightAnalysis.getFatWeight();
}

    /**
     * 体脂分析
     */
    private SWeightAnalysis weightAnalysis = new SWeightAnalysis();

    /**
     * Assigns sensors, htEightImpedance and extendData directly rather than through their setters,
     * so weightSensors, weightHtImpedance and weightExtendData stay null until a getter parses
     * them. The limb impedances stay 0 here, so the pair getters return the passed pair values as
     * given; a pair passed as 0 stays 0 unless limb values are set later.
     */
    public SWeight(Long id, String batchId, String userId, long timestamp, boolean upload, String deviceId,
                   String sensors, float weight, float bmi, double lfRfImpedance, float lhRhImpedance,
                   float lhLfImpedance, float lhRfImpedance, float rhLfImpedance, float rhRfImpedance,
                   float fat, float moisture, float muscle, float bone, float bmr, float amr,
                   int bodyScore, int division, int heartRate, String htEightImpedance, String userEncrypt,
                   String extendData, boolean isHistory) {
        this.id = id;
        this.batchId = batchId;
        this.userId = userId;
        this.timestamp = timestamp;
        this.upload = upload;
        this.deviceId = deviceId;
        this.sensors = sensors;
        this.weight = weight;
        this.bmi = bmi;
        this.lfRfImpedance = lfRfImpedance;
        this.lhRhImpedance = lhRhImpedance;
        this.lhLfImpedance = lhLfImpedance;
        this.lhRfImpedance = lhRfImpedance;
        this.rhLfImpedance = rhLfImpedance;
        this.rhRfImpedance = rhRfImpedance;
        this.fat = fat;
        this.moisture = moisture;
        this.muscle = muscle;
        this.bone = bone;
        this.bmr = bmr;
        this.amr = amr;
        this.bodyScore = bodyScore;
        this.division = division;
        this.heartRate = heartRate;
        this.htEightImpedance = htEightImpedance;
        this.userEncrypt = userEncrypt;
        this.extendData = extendData;
        this.isHistory = isHistory;
    }

    /**
     * Leaves every field at its default, with a fresh weightAnalysis and empty algVersion,
     * historyId and impedancesOrg.
     */
    public SWeight() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one side must
     * be added at the same position on the other, or every later value is read from the wrong
     * slot.
     */
    protected SWeight(Parcel in) {
        // readValue is paired with writeValue so that a null id survives the round trip, which
        // readLong could not do.
        id = (Long) in.readValue(Long.class.getClassLoader());
        batchId = in.readString();
        userId = in.readString();
        timestamp = in.readLong();
        upload = in.readByte() != 0;
        deviceId = in.readString();
        sensors = in.readString();
        weight = in.readFloat();
        bmi = in.readFloat();
        lfRfImpedance = in.readDouble();
        lhRhImpedance = in.readFloat();
        lhLfImpedance = in.readFloat();
        lhRfImpedance = in.readFloat();
        rhLfImpedance = in.readFloat();
        rhRfImpedance = in.readFloat();
        fat = in.readFloat();
        moisture = in.readFloat();
        muscle = in.readFloat();
        bone = in.readFloat();
        bmr = in.readFloat();
        amr = in.readFloat();
        bodyScore = in.readInt();
        division = in.readInt();
        heartRate = in.readInt();
        htEightImpedance = in.readString();
        userEncrypt = in.readString();
        extendData = in.readString();
        // Replaces the analysis from the field initializer with the parceled one.
        weightAnalysis = in.readParcelable(SWeightAnalysis.class.getClassLoader());
        leftHandImpedance = in.readFloat();
        rightHandImpedance = in.readFloat();
        leftFootImpedance = in.readFloat();
        rightFootImpedance = in.readFloat();
        trunkImpedance = in.readFloat();
        // Paired with writeTypedList; the element type must stay SWeightSensor on both sides.
        weightSensors = in.createTypedArrayList(SWeightSensor.CREATOR);
        isHistory = in.readByte() != 0;
        weightHtImpedance = in.readParcelable(SWeightHtImpedance.class.getClassLoader());
        error = in.readByte() != 0;
        weightUnitTransform = in.readParcelable(SWeightUnitTransform.class.getClassLoader());
        weightUser = in.readParcelable(SWeightUser.class.getClassLoader());
        algVersion = in.readString();
        weightExtendData = in.readParcelable(SWeightExtendData.class.getClassLoader());
        weightLb = in.readFloat();
        historyId = in.readString();
        isHand = in.readByte() != 0;
        algType = in.readInt();
        impedancesOrg = in.readString();
        pregnant = in.readInt();
        onlyWeight = in.readInt();
        firmware = in.readString();
        deviceMeasureResult = in.readInt();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getUpload() {
        return upload;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSensors() {
        return sensors;
    }

    /**
     * Parses the JSON at once so that weightSensors matches the new text. The text is stored
     * before parsing, so if Gson throws on malformed input the exception reaches the caller with
     * sensors already changed.
     */
    public void setSensors(String sensors) {
        this.sensors = sensors;
        Gson gson = new Gson();
        weightSensors = gson.fromJson(sensors, new TypeToken<List<SWeightSensor>>() {
        }.getType());
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    /**
     * Zero is taken as unset and replaced by left foot plus right foot, then stored. For example,
     * 250 and 260 give 510, and later changes to the foot values no longer affect the result. If
     * both feet are also 0, the field stays 0 and the sum is tried again on each call.
     */
    public double getLfRfImpedance() {
        if (lfRfImpedance == 0) {
            lfRfImpedance = leftFootImpedance + rightFootImpedance;
        }
        return lfRfImpedance;
    }

    public void setLfRfImpedance(double lfRfImpedance) {
        this.lfRfImpedance = lfRfImpedance;
    }

    /**
     * Same zero fallback and caching as the foot pair, using left hand plus right hand.
     */
    public float getLhRhImpedance() {
        if (lhRhImpedance == 0) {
            lhRhImpedance = leftHandImpedance + rightHandImpedance;
        }
        return lhRhImpedance;
    }

    public void setLhRhImpedance(float lhRhImpedance) {
        this.lhRhImpedance = lhRhImpedance;
    }

    /**
     * Sums three terms: left hand, left foot and trunk. For example, 300 + 250 + 20 stores 570.
     * Like the other pairs, the sum is kept once it is non-zero.
     */
    public float getLhLfImpedance() {
        if (lhLfImpedance == 0) {
            lhLfImpedance = leftHandImpedance + leftFootImpedance + trunkImpedance;
        }
        return lhLfImpedance;
    }

    public void setLhLfImpedance(float lhLfImpedance) {
        this.lhLfImpedance = lhLfImpedance;
    }

    /**
     * Left hand, right foot and trunk; cached once non-zero.
     */
    public float getLhRfImpedance() {
        if (lhRfImpedance == 0) {
            lhRfImpedance = leftHandImpedance + rightFootImpedance + trunkImpedance;
        }
        return lhRfImpedance;
    }

    public void setLhRfImpedance(float lhRfImpedance) {
        this.lhRfImpedance = lhRfImpedance;
    }

    /**
     * Right hand, left foot and trunk; cached once non-zero.
     */
    public float getRhLfImpedance() {
        if (rhLfImpedance == 0) {
            rhLfImpedance = rightHandImpedance + leftFootImpedance + trunkImpedance;
        }
        return rhLfImpedance;
    }

    public void setRhLfImpedance(float rhLfImpedance) {
        this.rhLfImpedance = rhLfImpedance;
    }

    /**
     * Right hand, right foot and trunk; cached once non-zero.
     */
    public float getRhRfImpedance() {
        if (rhRfImpedance == 0) {
            rhRfImpedance = rightHandImpedance + rightFootImpedance + trunkImpedance;
        }
        return rhRfImpedance;
    }

    public void setRhRfImpedance(float rhRfImpedance) {
        this.rhRfImpedance = rhRfImpedance;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public float getMoisture() {
        return moisture;
    }

    public void setMoisture(float moisture) {
        this.moisture = moisture;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getBone() {
        return bone;
    }

    public void setBone(float bone) {
        this.bone = bone;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public float getAmr() {
        return amr;
    }

    public void setAmr(float amr) {
        this.amr = amr;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public String getHtEightImpedance() {
        return htEightImpedance;
    }

    public void setHtEightImpedance(String htEightImpedance) {
        this.htEightImpedance = htEightImpedance;
        // A decode failure clears weightHtImpedance. The text is still stored, and the getter
        // tries to decode it again on demand.
        try {
            weightHtImpedance = ImpedanceCodec.decodeImpedance(htEightImpedance);
        } catch (Exception ignored) {
            weightHtImpedance = null;
        }
    }

    public String getUserEncrypt() {
        return userEncrypt;
    }

    public void setUserEncrypt(String userEncrypt) {
        this.userEncrypt = userEncrypt;
    }

    public String getExtendData() {
        return extendData;
    }

    /**
     * Parses immediately only when the text is non-empty; getWeightExtendData covers the case
     * where the object is still missing later.
     */
    public void setExtendData(String extendData) {
        this.extendData = extendData;
        if (!TextUtils.isEmpty(extendData)) {
            weightExtendData = new SWeightExtendData().parse(extendData);
        }
    }

    /**
     * Every analysis-backed getter below reads this object at call time, so replacing it changes
     * all of their results at once, and none of them can run while it is null.
     */
    public SWeightAnalysis getWeightAnalysis() {
        return weightAnalysis;
    }

    public void setWeightAnalysis(SWeightAnalysis weightAnalysis) {
        this.weightAnalysis = weightAnalysis;
    }

    public float getLeftHandImpedance() {
        return leftHandImpedance;
    }

    public void setLeftHandImpedance(float leftHandImpedance) {
        this.leftHandImpedance = leftHandImpedance;
    }

    public float getRightHandImpedance() {
        return rightHandImpedance;
    }

    public void setRightHandImpedance(float rightHandImpedance) {
        this.rightHandImpedance = rightHandImpedance;
    }

    public float getLeftFootImpedance() {
        return leftFootImpedance;
    }

    public void setLeftFootImpedance(float leftFootImpedance) {
        this.leftFootImpedance = leftFootImpedance;
    }

    public float getRightFootImpedance() {
        return rightFootImpedance;
    }

    public void setRightFootImpedance(float rightFootImpedance) {
        this.rightFootImpedance = rightFootImpedance;
    }

    public float getTrunkImpedance() {
        return trunkImpedance;
    }

    public void setTrunkImpedance(float trunkImpedance) {
        this.trunkImpedance = trunkImpedance;
    }

    /**
     * The three device-type checks look only at deviceId, each through a different
     * DeviceCodeParser test, and use no other part of the record.
     */
    public boolean isEightScale() {
        return DeviceCodeParser.isEightElectrode(deviceId);
    }

    /**
     * 是否是体脂秤
     */
    public boolean isFatScale() {
        return DeviceCodeParser.isEightElectrodeAny(deviceId);
    }

    /**
     * 是否四电极
     */
    public boolean isFourScale() {
        return DeviceCodeParser.isBodyCompositionDevice(deviceId);
    }

    /**
     * Re-parses the JSON on every call while sensors is non-null, so each call returns a newly
     * built list. Edits to a returned list are not kept unless it is passed back through
     * setWeightSensors.
     */
    public List<SWeightSensor> getWeightSensors() {
        if (sensors != null) {
            Gson gson = new Gson();
            weightSensors = gson.fromJson(sensors, new TypeToken<List<SWeightSensor>>() {
            }.getType());
        }
        return weightSensors;
    }

    /**
     * Serialising the list back into sensors keeps the text form, which the parcel and toString
     * carry, in step with the object form.
     */
    public void setWeightSensors(List<SWeightSensor> weightSensors) {
        this.weightSensors = weightSensors;
        if (weightSensors != null) {
            sensors = new GsonBuilder().create().toJson(weightSensors);
        }
    }

    /**
     * getIsHistory, isHistory, setIsHistory and setHistory read or write the same flag under two
     * naming styles; the same holds for getUpload and isUpload.
     */
    public boolean getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    /**
     * This and the other plain value getters below pass straight through to weightAnalysis and
     * cache nothing here.
     */
    public float getBoneMuscleWeight() {
        return weightAnalysis.getBoneMuscleWeight();
    }

    public float getBoneSaltRate() {
        return weightAnalysis.getBoneSaltRate();
    }

    public float getFatWeightTrunk() {
        return weightAnalysis.getFatWeightTrunk();
    }

    public float getMoistureWeight() {
        return weightAnalysis.getMoistureWeight();
    }

    public float getFatWeightRightArm() {
        return weightAnalysis.getFatWeightRightArm();
    }

    public float getFatWeightLeftArm() {
        return weightAnalysis.getFatWeightLeftArm();
    }

    public float getProteinWeight() {
        return weightAnalysis.getProteinWeight();
    }

    public float getFatWeightLeftLeg() {
        return weightAnalysis.getFatWeightLeftLeg();
    }

    public float getBoneWeight() {
        return weightAnalysis.getBoneWeight();
    }

    public float getMuscleWeightTrunk() {
        return weightAnalysis.getMuscleWeightTrunk();
    }

    public float getMuscleWeightRightLeg() {
        return weightAnalysis.getMuscleWeightRightLeg();
    }

    public float getBoneSalt() {
        return weightAnalysis.getBoneSalt();
    }

    public float getFatWeightRightLeg() {
        return weightAnalysis.getFatWeightRightLeg();
    }

    /**
     * Decodes the text form only when no object is cached and the text is non-empty. On a decode
     * exception it prints the stack trace and returns null, and the next call tries again.
     */
    public SWeightHtImpedance getWeightHtImpedance() {
        if (weightHtImpedance == null) {
            if (!TextUtils.isEmpty(htEightImpedance)) {
                try {
                    weightHtImpedance = ImpedanceCodec.decodeImpedance(htEightImpedance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return weightHtImpedance;
    }

    /**
     * Re-encodes so that htEightImpedance always matches the object; passing null clears both.
     */
    public void setWeightHtImpedance(SWeightHtImpedance weightHtImpedance) {
        this.weightHtImpedance = weightHtImpedance;
        if (weightHtImpedance != null) {
            htEightImpedance = ImpedanceCodec.encodeImpedance(weightHtImpedance);
        } else {
            htEightImpedance = null;
        }
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public float getBodyAge() {
        return weightAnalysis.getBodyAge();
    }

    public float getVisceralFat() {
        return weightAnalysis.getVisceralFat();
    }

    public float getWeightControl() {
        return weightAnalysis.getWeightControl();
    }

    public float getMuscleStorageLevel() {
        return weightAnalysis.getMuscleStorageLevel();
    }

    public float getCi() {
        return weightAnalysis.getCi();
    }

    public float getLeanBodyMass() {
        return weightAnalysis.getLeanBodyMass();
    }

    public float getMuscleWeight() {
        return weightAnalysis.getMuscleWeight();
    }

    public float getMuscleWeightLeftArm() {
        return weightAnalysis.getMuscleWeightLeftArm();
    }

    public float getMuscleWeightLeftLeg() {
        return weightAnalysis.getMuscleWeightLeftLeg();
    }

    public float getMuscleWeightRightArm() {
        return weightAnalysis.getMuscleWeightRightArm();
    }

    public float getMuscleControl() {
        return weightAnalysis.getMuscleControl();
    }

    public float getProtein() {
        return weightAnalysis.getProtein();
    }

    public float getFatControl() {
        return weightAnalysis.getFatControl();
    }

    public float getFatLeftArm() {
        return weightAnalysis.getFatLeftArm();
    }

    public float getFatRightLegStandardRatio() {
        return weightAnalysis.getFatRightLegStandardRatio();
    }

    public float getStandardWeight() {
        return weightAnalysis.getStandardWeight();
    }

    public float getFatLeftLegStandardRatio() {
        return weightAnalysis.getFatLeftLegStandardRatio();
    }

    public float getFatTrunk() {
        return weightAnalysis.getFatTrunk();
    }

    public float getFatLeftLeg() {
        return weightAnalysis.getFatLeftLeg();
    }

    public float getFatRightLeg() {
        return weightAnalysis.getFatRightLeg();
    }

    public float getFatTrunkStandardRatio() {
        return weightAnalysis.getFatTrunkStandardRatio();
    }

    public float getSubFatWeight() {
        return weightAnalysis.getSubFatWeight();
    }

    public float getFatRightArm() {
        return weightAnalysis.getFatRightArm();
    }

    public float getBoneMuscle() {
        return weightAnalysis.getBoneMuscle();
    }

    public float getFatLeftArmStandardRatio() {
        return weightAnalysis.getFatLeftArmStandardRatio();
    }

    public float getSubFat() {
        return weightAnalysis.getSubFat();
    }

    public float getMuscleRightArmStandardRatio() {
        return weightAnalysis.getMuscleRightArmStandardRatio();
    }

    public float getFatRightArmStandardRatio() {
        return weightAnalysis.getFatRightArmStandardRatio();
    }

    public float getMuscleLeftArmStandardRatio() {
        return weightAnalysis.getMuscleLeftArmStandardRatio();
    }

    public float getMuscleRightLegStandardRatio() {
        return weightAnalysis.getMuscleRightLegStandardRatio();
    }

    public float getMuscleLeftLegStandardRatio() {
        return weightAnalysis.getMuscleLeftLegStandardRatio();
    }

    public float getSmi() {
        return weightAnalysis.getSmi();
    }

    /**
     * Each range getter below converts the analysis range into a WeightRange through
     * WeightConverter on every call.
     */
    public WeightRange getVisceralFatRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getVisceralFatRange());
    }

    public WeightRange getMuscleWeightRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMuscleWeightRange());
    }

    public WeightRange getWeightRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getWeightRange());
    }

    public WeightRange getBodyScoreRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBodyScoreRange());
    }

    /**
     * Passed through as the raw int from the analysis, with no conversion.
     */
    public int getBodyType() {
        return weightAnalysis.getBodyType();
    }

    public WeightRange getProteinWeightRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getProteinWeightRange());
    }

    public WeightRange getFatWeightRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getFatWeightRange());
    }

    public WeightRange getBoneWeightRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBoneWeightRange());
    }

    public WeightRange getMuscleStorageLevelRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMuscleStorageLevelRange());
    }

    public WeightRange getBoneRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBoneRange());
    }

    public WeightRange getBoneSaltRateRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBoneSaltRateRange());
    }

    public WeightRange getMoistureWeightRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMoistureWeightRange());
    }

    public WeightRange getBoneMuscleWeightRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBoneMuscleWeightRange());
    }

    public WeightRange getMuscleTrunkStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMuscleTrunkStandardRatioRange());
    }

    public WeightRange getFatTrunkStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getFatTrunkStandardRatioRange());
    }

    public WeightRange getFatLeftArmStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getFatLeftArmStandardRatioRange());
    }

    public WeightRange getFatRightLegStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getFatRightLegStandardRatioRange());
    }

    public WeightRange getMuscleRightArmStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMuscleRightArmStandardRatioRange());
    }

    public WeightRange getProteinRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getProteinRange());
    }

    public WeightRange getFatRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getFatRange());
    }

    public WeightRange getBoneSaltRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBoneSaltRange());
    }

    public WeightRange getBoneMuscleRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBoneMuscleRange());
    }

    public WeightRange getBmiRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBmiRange());
    }

    public WeightRange getBmrRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getBmrRange());
    }

    public WeightRange getLeanBodyMassRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getLeanBodyMassRange());
    }

    public WeightRange getMuscleLeftLegStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMuscleLeftLegStandardRatioRange());
    }

    public WeightRange getMuscleLeftArmStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMuscleLeftArmStandardRatioRange());
    }

    public WeightRange getFatLeftLegStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getFatLeftLegStandardRatioRange());
    }

    public WeightRange getMoistureRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMoistureRange());
    }

    public WeightRange getSubFatRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getSubFatRange());
    }

    public WeightRange getMuscleRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMuscleRange());
    }

    public WeightRange getCiRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getCiRange());
    }

    public WeightRange getMuscleRightLegStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getMuscleRightLegStandardRatioRange());
    }

    public WeightRange getSubFatWeightRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getSubFatWeightRange());
    }

    public WeightRange getFatRightArmStandardRatioRange() {
        return WeightConverter.toAnalysisRange(weightAnalysis.getFatRightArmStandardRatioRange());
    }

    public boolean isHand() {
        return isHand;
    }

    public void setHand(boolean hand) {
        isHand = hand;
    }

    /**
     * Lookup order is the stored value, then extension data, then the analysis, and the first
     * non-empty value found is kept. If neither source has one, the field stays empty and the
     * lookup repeats on the next call.
     */
    public String getAlgVersion() {
        if (TextUtils.isEmpty(algVersion)) {
            SWeightExtendData weightExtendData = getWeightExtendData();
            if (weightExtendData != null && !TextUtils.isEmpty(weightExtendData.getAlgVersion())) {
                algVersion = weightExtendData.getAlgVersion();
            } else if (weightAnalysis != null && !TextUtils.isEmpty(weightAnalysis.getAlgVersion())) {
                algVersion = weightAnalysis.getAlgVersion();
            }
        }
        return algVersion;
    }

    public void setAlgVersion(String algVersion) {
        this.algVersion = algVersion;
    }

    /**
     * Parses once and caches. The cache is replaced only through setExtendData or
     * setWeightExtendData, not by later reads.
     */
    public SWeightExtendData getWeightExtendData() {
        if (weightExtendData == null && !TextUtils.isEmpty(extendData)) {
            weightExtendData = new SWeightExtendData().parse(extendData);
        }
        return weightExtendData;
    }

    /**
     * Writes the JSON form back into extendData so that both forms, and the parcel, carry the same
     * content.
     */
    public void setWeightExtendData(SWeightExtendData weightExtendData) {
        this.weightExtendData = weightExtendData;
        extendData = weightExtendData.toJson();
    }

    /**
     * Zero means unset and triggers a read from extension data. A non-zero result is kept, while a
     * zero result leads to another lookup next time.
     */
    public float getWeightLb() {
        if (weightLb == 0) {
            SWeightExtendData weightExtendData = getWeightExtendData();
            if (weightExtendData != null) {
                weightLb = weightExtendData.getWeightLB();
            }
        }
        return weightLb;
    }

    public void setWeightLb(float weightLb) {
        this.weightLb = weightLb;
    }

    /**
     * Built on first call from weight, the pound value from getWeightLb and the unit mapped from
     * the division code. Later changes to weight or division do not rebuild it.
     */
    public SWeightUnitTransform getUnitTransform() {
        if (weightUnitTransform == null) {
            weightUnitTransform = new SWeightUnitTransform(weight, getWeightLb(),
                    SWeightUnitTransform.SWeightDivision.fromCode(division));
        }
        return weightUnitTransform;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public SWeightUnclaim getWeightUnclaim() {
        return weightUnclaim;
    }

    public void setWeightUnclaim(SWeightUnclaim weightUnclaim) {
        this.weightUnclaim = weightUnclaim;
    }

    public SWeight getStatisticsLastest() {
        return statisticsLastest;
    }

    public void setStatisticsLastest(SWeight statisticsLastest) {
        this.statisticsLastest = statisticsLastest;
    }

    public SWeight getStatisticsAverage() {
        return statisticsAverage;
    }

    public void setStatisticsAverage(SWeight statisticsAverage) {
        this.statisticsAverage = statisticsAverage;
    }

    public int getDeviceMeasureResult() {
        return deviceMeasureResult;
    }

    public void setDeviceMeasureResult(int deviceMeasureResult) {
        this.deviceMeasureResult = deviceMeasureResult;
    }

    /**
     * 用户数据是否测量成功
     */
    public boolean isDeviceMeasureSuccess() {
        // Any other non-zero result counts as a failed measurement.
        return deviceMeasureResult == 0 ||
                deviceMeasureResult == SSdkCode.SP_BODY_FAT_WEIGHT_ERROR.getCode();
    }

    /**
     * The algorithm's own result code; isAlgSuccess treats only 0 as success, so any other code,
     * including a positive one, means some data was abnormal.
     */
    public int getAlgCode() {
        return weightAnalysis.getAlgCode();
    }

    /**
     * 算法是否完全成功 即没有异常数据
     */
    public boolean isAlgSuccess() {
        return getAlgCode() == 0;
    }

    public float getMuscleTrunkStandardRatio() {
        return weightAnalysis.getMuscleTrunkStandardRatio();
    }

    /**
     * Zero means unset and is filled from extension data; a zero there leads to another lookup on
     * the next call.
     */
    public int getAlgType() {
        if (algType == 0) {
            SWeightExtendData weightExtendData = getWeightExtendData();
            if (weightExtendData != null) {
                algType = weightExtendData.getAlgType();
            }
        }
        return algType;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    /**
     * An empty value triggers a read from extension data, and the result is kept as returned.
     */
    public String getImpedancesOrg() {
        if (TextUtils.isEmpty(impedancesOrg)) {
            SWeightExtendData weightExtendData = getWeightExtendData();
            if (weightExtendData != null) {
                impedancesOrg = weightExtendData.getImpedancesOrg();
            }
        }
        return impedancesOrg;
    }

    public void setImpedancesOrg(String impedancesOrg) {
        this.impedancesOrg = impedancesOrg;
    }

    /**
     * Zero means unset; the value read from extension data is kept, and getIsPregnant tests it.
     */
    public int getPregnant() {
        if (pregnant == 0) {
            SWeightExtendData weightExtendData = getWeightExtendData();
            if (weightExtendData != null) {
                pregnant = weightExtendData.getPregnant();
            }
        }
        return pregnant;
    }

    public void setPregnant(int pregnant) {
        this.pregnant = pregnant;
    }

    /**
     * Zero means unset and is filled from extension data; getIsOnlyWeight tests the result.
     */
    public int getOnlyWeight() {
        if (onlyWeight == 0) {
            SWeightExtendData weightExtendData = getWeightExtendData();
            if (weightExtendData != null) {
                onlyWeight = weightExtendData.getOnlyWeight();
            }
        }
        return onlyWeight;
    }

    public void setOnlyWeight(int onlyWeight) {
        this.onlyWeight = onlyWeight;
    }

    public String getFirmware() {
        if (TextUtils.isEmpty(firmware)) {
            SWeightExtendData weightExtendData = getWeightExtendData();
            if (weightExtendData != null) {
                firmware = weightExtendData.getFirmware();
            }
        }
        // Returns an empty string rather than null when no firmware is found anywhere, so callers
        // need no null check.
        return TextUtils.isEmpty(firmware) ? "" : firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    /**
     * Only the value 1 counts as true; 0, 2 or any other value gives false. getIsOnlyWeight below
     * follows the same rule.
     */
    public boolean getIsPregnant(){ return getPregnant() == 1;}

    public boolean getIsOnlyWeight(){ return getOnlyWeight() == 1;}

    /**
     * Prints fields as stored rather than through getters, so lazily derived values show their
     * current state. For example, lfRfImpedance prints 0 until getLfRfImpedance has filled it. The
     * nested statistics records are printed through their own toString.
     */
    @Override
    public String toString() {
        return "SWeight{" +
                "id=" + id +
                ", batchId='" + batchId + '\'' +
                ", userId='" + userId + '\'' +
                ", timestamp=" + timestamp +
                ", upload=" + upload +
                ", deviceId='" + deviceId + '\'' +
                ", sensors='" + sensors + '\'' +
                ", weight=" + weight +
                ", bmi=" + bmi +
                ", lfRfImpedance=" + lfRfImpedance +
                ", lhRhImpedance=" + lhRhImpedance +
                ", lhLfImpedance=" + lhLfImpedance +
                ", lhRfImpedance=" + lhRfImpedance +
                ", rhLfImpedance=" + rhLfImpedance +
                ", rhRfImpedance=" + rhRfImpedance +
                ", fat=" + fat +
                ", moisture=" + moisture +
                ", muscle=" + muscle +
                ", bone=" + bone +
                ", bmr=" + bmr +
                ", amr=" + amr +
                ", bodyScore=" + bodyScore +
                ", division=" + division +
                ", heartRate=" + heartRate +
                ", htEightImpedance='" + htEightImpedance + '\'' +
                ", userEncrypt='" + userEncrypt + '\'' +
                ", extendData='" + extendData + '\'' +
                ", weightAnalysis=" + weightAnalysis +
                ", leftHandImpedance=" + leftHandImpedance +
                ", rightHandImpedance=" + rightHandImpedance +
                ", leftFootImpedance=" + leftFootImpedance +
                ", rightFootImpedance=" + rightFootImpedance +
                ", trunkImpedance=" + trunkImpedance +
                ", weightSensors=" + weightSensors +
                ", isHistory=" + isHistory +
                ", weightHtImpedance=" + weightHtImpedance +
                ", error=" + error +
                ", weightUnitTransform=" + weightUnitTransform +
                ", weightUser=" + weightUser +
                ", algVersion='" + algVersion + '\'' +
                ", weightExtendData=" + weightExtendData +
                ", weightLb=" + weightLb +
                ", historyId='" + historyId + '\'' +
                ", isHand=" + isHand +
                ", weightUnclaim=" + weightUnclaim +
                ", statisticsLastest=" + statisticsLastest +
                ", statisticsAverage=" + statisticsAverage +
                ", deviceMeasureResult=" + deviceMeasureResult +
                ", algType=" + algType +
                ", impedancesOrg='" + impedancesOrg + '\'' +
                ", pregnant=" + pregnant +
                ", onlyWeight=" + onlyWeight +
                ", firmware='" + firmware + '\'' +
                '}';
    }

    /**
     * Two records are equal only when both have the same non-null id. Records without an id are
     * equal only to themselves, while records with the same id but different measurements count as
     * equal. The getClass check also makes instances of a subclass unequal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SWeight weight = (SWeight) o;

        return id != null && id.equals(weight.id);
    }

    /**
     * Agrees with equals: records without an id all hash to 0, and records with the same id share
     * the id's hash.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * 围度匹配状态
     */
    public SWeightMatchCircumferenceState matchCircumference(SWeightUser user, float armCircumference,
                                                             float legCircumference, float thighCircumference,
                                                             float varCircumference, float chestCircumference,
                                                             float hipCircumference, float neckCircumference,
                                                             float shoulderHip, float waistCircumference,
                                                             float rightArmNeck, float leftArmNeck) {
        // Converts the user into the analysis model, passes the eleven measurements in this order,
        // and converts the returned state back. Since every measurement is a float, a swapped
        // argument here would compile without complaint, so the order must match the analysis
        // method exactly.
        return WeightConverter.toMatchCircumferenceState(weightAnalysis.matchCircumference(
                WeightConverter.toAnalysisUser(user),
                armCircumference, legCircumference, thighCircumference, varCircumference,
                chestCircumference, hipCircumference, neckCircumference, shoulderHip,
                waistCircumference, rightArmNeck, leftArmNeck));
    }

    public SWeightUser getWeightUser() {
        return weightUser;
    }

    public void setWeightUser(SWeightUser weightUser) {
        this.weightUser = weightUser;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the null case for the Long id, which the reader's readValue restores.
        dest.writeValue(id);
        dest.writeString(batchId);
        dest.writeString(userId);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (upload ? 1 : 0));
        dest.writeString(deviceId);
        dest.writeString(sensors);
        dest.writeFloat(weight);
        dest.writeFloat(bmi);
        dest.writeDouble(lfRfImpedance);
        dest.writeFloat(lhRhImpedance);
        dest.writeFloat(lhLfImpedance);
        dest.writeFloat(lhRfImpedance);
        dest.writeFloat(rhLfImpedance);
        dest.writeFloat(rhRfImpedance);
        dest.writeFloat(fat);
        dest.writeFloat(moisture);
        dest.writeFloat(muscle);
        dest.writeFloat(bone);
        dest.writeFloat(bmr);
        dest.writeFloat(amr);
        dest.writeInt(bodyScore);
        dest.writeInt(division);
        dest.writeInt(heartRate);
        dest.writeString(htEightImpedance);
        dest.writeString(userEncrypt);
        dest.writeString(extendData);
        dest.writeParcelable(weightAnalysis, flags);
        dest.writeFloat(leftHandImpedance);
        dest.writeFloat(rightHandImpedance);
        dest.writeFloat(leftFootImpedance);
        dest.writeFloat(rightFootImpedance);
        dest.writeFloat(trunkImpedance);
        // Must stay paired with createTypedArrayList(SWeightSensor.CREATOR) at the same position
        // in the reader.
        dest.writeTypedList(weightSensors);
        dest.writeByte((byte) (isHistory ? 1 : 0));
        dest.writeParcelable(weightHtImpedance, flags);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeParcelable(weightUnitTransform, flags);
        dest.writeParcelable(weightUser, flags);
        dest.writeString(algVersion);
        dest.writeParcelable(weightExtendData, flags);
        dest.writeFloat(weightLb);
        dest.writeString(historyId);
        dest.writeByte((byte) (isHand ? 1 : 0));
        dest.writeInt(algType);
        dest.writeString(impedancesOrg);
        dest.writeInt(pregnant);
        dest.writeInt(onlyWeight);
        dest.writeString(firmware);
        // The last value written, matching the reader's final readInt; new fields are easiest to
        // add after it on both sides.
        dest.writeInt(deviceMeasureResult);
    }
}

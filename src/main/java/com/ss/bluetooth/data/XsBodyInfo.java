/*
 * Flat record of one body-composition result: masses in kilograms with matching rate fields,
 * scores, metabolic values, two impedance readings, heart rate and a device time. Every field is
 * public and set one at a time. Each kg value and its rate are stored separately, and nothing here
 * derives one from the other.
 */
package com.ss.bluetooth.data;

public class XsBodyInfo {
    public float bhBMI;       //BMI
    public float bhBodyFatKg;       //体脂重量
    public float bhBodyFatFreeMassKg;       //去脂体重
    public float bhBodyFatRate;           //体脂百分比
    public float bhWaterKg;         //水重量
    public float bhWaterRate;     //身体水分
    public float bhBoneKg;        //骨重量
    public float bhBoneRate;     //骨量
    public float bhMuscleKg;       //肌肉重量
    public float bhMuscleRate;   //肌肉率
    public float bhSkeletalMuscleKg;       //骨骼肌重量
    public float bhSkeletalMuscleRate;   //骨骼肌率
    public float bhBodyFatSubCutKg;          //皮下脂肪重量
    public float bhBodyFatSubCutRate;      //皮下脂肪率
    public float bhProteinRate;       //蛋白质率
    public float bhProteinKg;     //蛋白质重量
    public float bhVFAL;       //内脏脂肪面积
    /**
     * Score, age, body type, muscle score and muscle mass index are ints while most measures are
     * floats, so converting a float into them needs a cast that drops the fraction.
     */
    public int bhBodyScore;       //身体得分
    public int bhBodyAge;     //体年龄
    public float bhBMR;       //基础代谢
    public float bhAMR;    //运动代谢
    public int bhBodyType;    //体型
    public int bhMuscleScore;//肌肉指数
    public float bhMuscleStorageLevel;
    public int bhMuscleMassIndex;
    public float bhMineralKg; // 矿物质
    public float bhCI;
    public int bhFatBurningHeartRateLow;
    public int bhFatBurningHeartRateHigh;
    public int bhFattyLiverLevel; // 脂肪肝检测等级
    /**
     * algVersion is the only reference-typed field, so it is the only one that can be null;
     * toString prints it in quotes.
     */
    public String algVersion;
    /**
     * The two impedance readings are ints, and encode and encode100k are separate ints that are
     * set on their own.
     */
    public int resistance;       //阻抗
    public int resistance100k;   //100k阻抗
    public int heartRate;        //心率
    public float bhIdealWeightKg;        //理想体重
    public float bhWeightKgCon;
    public float bhMuscleKgCon;
    public float bhBodyFatKgCon;
    /**
     * time is the only long field, so assigning it from an int widens without loss.
     */
    public long time;        //设备时间
    public int encode;
    public int encode100k;

    @Override
    public String toString() {
        // Prints every field declared in this class, but not in declaration order, so a new field
        // has to be added to this string by hand.
        return "XsBodyInfo{" + "bhBMI=" + bhBMI + ", bhBodyFatKg=" + bhBodyFatKg + ", bhBodyFatFreeMassKg=" + bhBodyFatFreeMassKg + ", bhBodyFatRate=" + bhBodyFatRate + ", bhWaterKg=" + bhWaterKg + ", bhWaterRate=" + bhWaterRate + ", bhBoneKg=" + bhBoneKg + ", bhBoneRate=" + bhBoneRate + ", bhMuscleKg=" + bhMuscleKg + ", bhMuscleRate=" + bhMuscleRate + ", bhSkeletalMuscleKg=" + bhSkeletalMuscleKg + ", bhSkeletalMuscleRate=" + bhSkeletalMuscleRate + ", bhBodyFatSubCutKg=" + bhBodyFatSubCutKg + ", bhBodyFatSubCutRate=" + bhBodyFatSubCutRate + ", bhProteinRate=" + bhProteinRate + ", bhProteinKg=" + bhProteinKg + ", bhVFAL=" + bhVFAL + ", bhBodyScore=" + bhBodyScore + ", bhBodyAge=" + bhBodyAge + ", bhBMR=" + bhBMR + ", bhAMR=" + bhAMR + ", bhBodyType=" + bhBodyType + ", bhMuscleStorageLevel=" + bhMuscleStorageLevel + ", bhMineralKg=" + bhMineralKg + ", bhCI=" + bhCI + ", bhFatBurningHeartRateLow=" + bhFatBurningHeartRateLow + ", bhFatBurningHeartRateHigh=" + bhFatBurningHeartRateHigh + ", algVersion='" + algVersion + '\'' + ", resistance=" + resistance + ", resistance100k=" + resistance100k + ", heartRate=" + heartRate + ", bhIdealWeightKg=" + bhIdealWeightKg + ", bhWeightKgCon=" + bhWeightKgCon + ", bhMuscleKgCon=" + bhMuscleKgCon + ", bhBodyFatKgCon=" + bhBodyFatKgCon + ", time=" + time + ", encode=" + encode + ", bhFattyLiverLevel=" + bhFattyLiverLevel + ", bhMuscleMassIndex=" + bhMuscleMassIndex + ", bhMuscleScore=" + bhMuscleScore + ", encode100k=" + encode100k +

                '}';
    }
}

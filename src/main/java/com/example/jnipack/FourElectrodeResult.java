/*
 * Holds one four-electrode body composition result as public fields with no methods, with a subset
 * of EightElectrodeResult's whole-body fields and no per-segment figures or circumferences. It
 * adds a muscle mass index, a muscle score and bhRes, and like the eight-electrode result ends
 * with the algorithm version string.
 */
package com.example.jnipack;

public class FourElectrodeResult {

    public int result;
    public float bhWeightKgCon;
    public float bhBodyFatKgCon;
    public float bhMuscleKgCon;
    public float bhBodyFatRate;
    public float bhBodyFatKg;
    public float bhBodyFatSubCutRate;   //皮下脂肪率，百分数
    public float bhBodyFatSubCutKg;
    public int bhVFAL;
    public float bhMuscleKg;
    public float bhMuscleRate;
    public float bhWaterRate;
    public float bhWaterKg;
    public float bhBoneKg;
    public float bhBoneRate;
    public float bhProteinKg;
    public float bhProteinRate;
    public float bhMineralKg;
    public float bhBodyFatFreeMassKg;
    public float bhIdealWeightKg;
    public float bhMuscleStorageLevel;
    /**
     * bhAMR comes before bhBMR here, the reverse of EightElectrodeResult, so match by name.
     */
    public int  bhAMR;
    public int  bhBMR;
    public int bhBodyAge;
    public int bhBodyScore;
    public int bhMuscleMassIndex;//肌肉质量指数
    public int bhMuscleScore;//肌肉分数
    public float bhSkeletalMuscleKg;
    public float bhSkeletalMuscleRate;
    public int bhFatBurningHeartRateLow;//燃脂心跳率初值
    public int bhFatBurningHeartRateHigh;//燃脂心跳率终值
    public float bhBMI;    //bmi
    public int bhFattyLiverLevel;    //肝脏脂肪等级
    public int bhBodyType;//体型
    public float bhRes;
    public float bhCI;
    public String algVersion;
}

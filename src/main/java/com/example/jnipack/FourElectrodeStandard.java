/*
 * Holds the reference ranges for a four-electrode result as public fields with no methods. Each
 * measure gets a group drawn from the suffixes ListStandard, ListEnd, ListStart, ListMin and
 * ListMax, and every group here lists End before Start.
 */
package com.example.jnipack;

public class FourElectrodeStandard {

    public int result;
    /**
     * Weight, fat-free mass, body-fat rate, muscle storage level, VFAL and BMI are the only groups
     * here with a ListStandard value.
     */
    public float bhWeightKgListStandard;
    public float bhWeightKgListEnd;
    public float bhWeightKgListStart;
    public float bhWeightKgListMin;
    public float bhWeightKgListMax;
    public float bhBodyFatFreeMassKgListStandard;
    public float bhBodyFatFreeMassKgListEnd;
    public float bhBodyFatFreeMassKgListStart;
    public float bhBodyFatFreeMassKgListMin;
    public float bhBodyFatFreeMassKgListMax;
    /**
     * Body-fat rate adds a ListThin bound beside the usual five; EightElectrodeStandard uses
     * BelowMin and OverMax fields instead.
     */
    public float bhBodyFatRateListThin;
    public float bhBodyFatRateListEnd;
    public float bhBodyFatRateListStart;
    public float bhBodyFatRateListMin;
    public float bhBodyFatRateListMax;
    public float bhBodyFatRateListStandard;
    public float bhBodyFatSubCutRateListEnd;
    public float bhBodyFatSubCutRateListStart;
    public float bhBodyFatSubCutRateListMin;
    public float bhBodyFatSubCutRateListMax;
    public float bhBodyFatSubCutKgListEnd;
    public float bhBodyFatSubCutKgListStart;
    public float bhBodyFatSubCutKgListMin;
    public float bhBodyFatSubCutKgListMax;
    public float bhMuscleStorageLevelListStandard;
    public float bhMuscleStorageLevelListMin;
    public float bhMuscleStorageLevelListMax;
    public float bhMuscleRateListEnd;
    public float bhMuscleRateListStart;
    public float bhMuscleRateListMin;
    public float bhMuscleRateListMax;
    public float bhSkeletalMuscleRateListEnd;
    public float bhSkeletalMuscleRateListStart;
    public float bhSkeletalMuscleRateListMin;
    public float bhSkeletalMuscleRateListMax;
    public float bhWaterRateListEnd;
    public float bhWaterRateListStart;
    public float bhWaterRateListMin;
    public float bhWaterRateListMax;
    public float bhBoneRateListEnd;
    public float bhBoneRateListStart;
    public float bhBoneRateListMin;
    public float bhBoneRateListMax;
    public float bhProteinRateListEnd;
    public float bhProteinRateListStart;
    public float bhProteinRateListMin;
    public float bhProteinRateListMax;
    public float bhMineralKgListEnd;
    public float bhMineralKgListStart;
    public float bhMineralKgListMin;
    public float bhMineralKgListMax;
    /**
     * VFAL, muscle score, muscle mass index, BMR level and heart-rate bounds are ints; the result
     * holds VFAL, muscle score and muscle mass index as ints too.
     */
    public int bhVFALListEnd;
    public int bhVFALListStart;
    public int bhVFALListMin;
    public int bhVFALListMax;
    public int bhVFALListStandard;
    public int bhMuscleScoreListMin;
    public int bhMuscleScoreListMax;
    public int bhMuscleMassIndexListMin;
    public int bhMuscleMassIndexListMax;
    public int bhBMRLevelListEnd;
    public int bhBMRLevelListStart;
    public int bhBMRLevelListMin;
    public int bhBMRLevelListMax;
    public int bhHeartRateListEnd;
    public int bhHeartRateListStart;
    public int bhHeartRateListMin;
    public int bhHeartRateListMax;
    public float bhBMIListStandard;
    public float bhBMIListEnd;
    public float bhBMIListStart;
    public float bhBMIListMin;
    public float bhBMIListMax;
    public float bhCIListEnd; //比例勒斯指数标准区间终值
    public float bhCIListStart; //比例勒斯指数标准区间初值
    public float bhCIListMin; //比例勒斯指数标准区间最小值
    public float bhCIListMax; //比例勒斯指数标准区间最大值
}

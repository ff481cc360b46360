/*
 * Holds one set of reference ranges for body-composition readings as public mutable fields with no
 * methods, so callers read and write the values directly. Most metrics carry a Start/End pair and
 * a Min/Max pair, a few add a Standard value, and several have only Min and Max. Nothing here
 * fills, orders or validates the values. Every field starts at Java's default of zero, so a range
 * that was never filled reads as 0 to 0 and cannot be told apart from a real zero.
 */
package com.ss.bluetooth.data;

/**
 * 专业参数-目标体重标准
 *
 */
public class XsBodyProStandarInfo {
    /**
     * BMI列表标准值
     */
    public float bhBMIListStart;
    /**
     * Start and End are separate fields from Min and Max. No check keeps Start ≤ Min ≤ Max ≤ End,
     * so a reader that relies on that order must test it itself.
     */
    public float bhBMIListEnd;
    public float bhBMIListMin;
    /**
     * In this class only BMI, weight, VFAL and muscle storage level have a Standard field, so code
     * written for the other metrics must not expect one.
     */
    public float bhBMIListStandard;
    public float bhBMIListMax;
    /**
     * 体重列表标准值
     */
    public float bhWeightKgListStart;
    public float bhWeightKgListEnd;
    public float bhWeightKgListMin;
    public float bhWeightKgListStandard;
    public float bhWeightKgListMax;
    /**
     * 水分百分比标准值
     */
    public float bhWaterRateListStart;
    public float bhWaterRateListEnd;
    public float bhWaterRateListMin;
    public float bhWaterRateListMax;
    /**
     * 水分Kg标准值
     */
    public float bhWaterKgListMin;
    public float bhWaterKgListMax;
    /**
     * 细胞外液Kg标准值
     */
    public float bhWaterECWKgListMin;
    public float bhWaterECWKgListMax;
    /**
     * 细胞内液Kg标准值
     */
    public float bhWaterICWKgListMin;
    public float bhWaterICWKgListMax;
    /**
     * 蛋白质百分比标准值
     */
    public float bhProteinRateListStart;
    public float bhProteinRateListEnd;
    public float bhProteinRateListMin;
    public float bhProteinRateListMax;
    /**
     * 蛋白质Kg标准值
     */
    public float bhProteinKgListMin;
    public float bhProteinKgListMax;
    /**
     * 肌肉百分比标准值
     */
    public float bhMuscleRateListStart;
    public float bhMuscleRateListEnd;
    public float bhMuscleRateListMin;
    public float bhMuscleRateListMax;
    /**
     * 内脏脂肪标准值
     */
    public int bhVFALListStart;
    public int bhVFALListEnd;
    public int bhVFALListMin;
    public int bhVFALListStandard;
    public int bhVFALListMax;
    /**
     * 皮下脂肪百分比标准值
     */
    public float bhBodyFatSubCutRateListStart;
    public float bhBodyFatSubCutRateListEnd;
    public float bhBodyFatSubCutRateListMin;
    public float bhBodyFatSubCutRateListMax;
    /**
     * 皮下脂肪Kg标准值
     */
    public float bhBodyFatSubCutKgListStart;
    public float bhBodyFatSubCutKgListEnd;
    public float bhBodyFatSubCutKgListMin;
    public float bhBodyFatSubCutKgListMax;
    /**
     * 除脂体重标准值
     */
    public float bhBodyFatFreeMassKgListStart;
    public float bhBodyFatFreeMassKgListEnd;
    public float bhBodyFatFreeMassKgListMin;
    public float bhBodyFatFreeMassKgListMax;
    /**
     * 肌肉储存量标准值
     */
    public float bhMuscleStorageLevelListMin;
    public float bhMuscleStorageLevelListStandard;
    public float bhMuscleStorageLevelListMax;
    /**
     * BMR等级标准值
     */
    public int bhBMRListStart;
    public int bhBMRListEnd;
    public int bhBMRListMin;
    public int bhBMRListMax;
    /**
     * 骨骼肌百分比标准值
     */
    public float bhSkeletalMuscleRateListStart;
    public float bhSkeletalMuscleRateListEnd;
    public float bhSkeletalMuscleRateListMin;
    public float bhSkeletalMuscleRateListMax;
    /**
     * 骨骼肌Kg标准值
     */
    public float bhSkeletalMuscleKgListMin;
    public float bhSkeletalMuscleKgListMax;
    /**
     * 骨骼肌占比指数标准值
     */
    public int bhAMRListStart;
    public int bhAMRListEnd;
    public int bhAMRListMin;
    public int bhAMRListMax;
    /**
     * 脂肪百分比标准值
     */
    public float bhBodyFatRateListStart;
    public float bhBodyFatRateListEnd;
    public float bhBodyFatRateListMin;
    public float bhBodyFatRateListMax;

    //肥胖等级范围
    public int bhObesityListMin;
    public int bhObesityListMax;

    //脂肪Kg标准值
    public float bhBodyFatKgListStart;
    public float bhBodyFatKgListEnd;
    public float bhBodyFatKgListMin;
    public float bhBodyFatKgListMax;

    /**
     * 骨量百分比标准值
     */
    public float bhBoneRateListStart;
    public float bhBoneRateListEnd;
    public float bhBoneRateListMin;
    public float bhBoneRateListMax;
    /**
     * 骨量Kg标准值
     */
    public float bhBoneKgListMin;
    public float bhBoneKgListMax;
    /**
     * 肌肉Kg标准值
     */
    public float bhMuscleKgListMin;
    public float bhMuscleKgListMax;
    /**
     * 内脏脂肪等级对应脂肪百分比标准值
     */
    public float bhBodyFatRateListBelowMin;
    public float bhBodyFatRateListOverMax;
    /**
     * 内脏脂肪等级在所对应的脂肪Kg标准值
     */
    public float bhBodyFatRateToKgListMin;
    public float bhBodyFatRateToKgListMax;
    /**
     * 无机盐百分比标准值
     */
    public float bhMineralRateListMin;
    public float bhMineralRateListMax;
    /**
     * 无机盐Kg标准值
     */
    public float bhMineralKgListStart;
    public float bhMineralKgListEnd;
    public float bhMineralKgListMin;
    public float bhMineralKgListMax;
    /**
     * 体重控制标准值
     */
    /**
     * 和标准体重相比
     */
    public float bhBodyFatStandardRatioListMin;
    public float bhBodyFatStandardRatioListMax;
    /**
     * 标准肌肉量相比
     */
    public float bhMuscleArmStandardRatioListMin;
    public float bhMuscleArmStandardRatioListMax;
    /**
     * 躯干相比
     */
    public float bhMuscleTrunkLegStandardRatioListMin;
    public float bhMuscleTrunkLegStandardRatioListMax;
    /**
     * 腰臀比
     */
    public float bhWHRListMin;
    public float bhWHRListMax;
    /**
     * 细胞数量
     */
    public float bhCellMassKgListMin;
    public float bhCellMassKgListMax;
    /**
     * 细胞活性
     */
    public float bhCIListStart;
    public float bhCIListEnd;
    public float bhCIListMin;
    public float bhCIListMax;
    /**
     * 心率
     */
    public int bhHeartRateListStart;
    public int bhHeartRateListEnd;
    public int bhHeartRateListMin;
    public int bhHeartRateListMax;
    /**
     * 肌肉得分
     */
    public int bhMuscleScoreListMin;
    public int bhMuscleScoreListMax;
    /**
     * 肌肉指数
     */
    public int bhMuscleMassIndexListMin;
    public int bhMuscleMassIndexListMax;
    /*
    结果
     */
    public int result;
}

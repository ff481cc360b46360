/*
 * Holds the reference ranges that go with an eight-electrode result, one group of public fields
 * per measure and no methods. Each group uses some of the suffixes ListStart, ListEnd, ListMin,
 * ListMax and ListStandard, and which ones a measure gets differs: weight has all five, while
 * water kg has only Min and Max. Bounds for VFAL, BMR, AMR, obesity and heart rate are ints, the
 * rest floats.
 */
package com.example.jnipack;

public class EightElectrodeStandard {

	public int result;
	/**
	 * Start/End and Min/Max are kept as separate pairs, and nothing here forces one pair to lie
	 * inside the other.
	 */
	public float    bhWeightKgListEnd;
	public float    bhWeightKgListStart;
	public float    bhWeightKgListMin;
	public float    bhWeightKgListMax;
	public float    bhBodyFatKgListMin;
	public float    bhBodyFatKgListMax;
	public float    bhMuscleKgListMin;
	public float    bhMuscleKgListMax;
	public float    bhBodyFatKgListEnd;
	public float    bhBodyFatKgListStart;
	public float    bhMuscleRateListEnd;
	public float    bhMuscleRateListStart;
	public float    bhMuscleRateListMax;
	public float    bhMuscleRateListMin;
	public float    bhWaterRateListEnd;
	public float    bhWaterRateListStart;
	public float    bhWaterRateListMax;
	public float    bhWaterRateListMin;
	public float    bhWaterKgListMin;
	public float    bhWaterKgListMax;
	public float    bhWaterECWKgListMin;
	public float    bhWaterECWKgListMax;
	public float    bhWaterICWKgListMin;
	public float    bhWaterICWKgListMax;
	public float    bhBoneKgListMax;
	public float    bhBoneKgListMin;
	public float    bhBoneRateListEnd;
	public float    bhBoneRateListStart;
	public float    bhBoneRateListMax;
	public float    bhBoneRateListMin;
	public float    bhCellMassKgListMax;
	public float    bhCellMassKgListMin;
	public float    bhBodyFatSubCutRateListStart;
	public float    bhBodyFatSubCutRateListEnd;
	public float    bhBodyFatSubCutRateListMin;
	public float    bhBodyFatSubCutRateListMax;
	public float    bhBodyFatSubCutKgListStart;
	public float    bhBodyFatSubCutKgListEnd;
	public float    bhBodyFatSubCutKgListMin;
	public float    bhBodyFatSubCutKgListMax;
	/**
	 * VFAL bounds are ints and add a ListStandard value beside Start, End, Min and Max.
	 */
	public int	bhVFALListStart;
	public int	bhVFALListEnd;
	public int	bhVFALListStandard;
	public int    bhVFALListMin;
	public int    bhVFALListMax;
	public float    bhProteinRateListStart;
	public float    bhProteinRateListEnd;
	public float    bhProteinRateListMax;
	public float    bhProteinRateListMin;
	public float    bhProteinKgListMin;
	public float    bhProteinKgListMax;
	public float    bhBodyFatRateListStart;
	public float    bhBodyFatRateListEnd;
	public float    bhMineralKgListStart;
	public float    bhMineralKgListEnd;
	public float    bhMineralKgListMin;
	public float    bhMineralKgListMax;
	public float    bhBodyFatRateToKgListMin;
	public float    bhBodyFatRateToKgListMax;
	public float    bhMineralRateListMin;
	public float    bhMineralRateListMax;
	/**
	 * Standard-ratio bounds are shared groups: one body-fat pair, one trunk-and-leg muscle pair
	 * and one arm muscle pair, rather than one per limb as in the result.
	 */
	public float    bhBodyFatStandardRatioListMin;
	public float    bhBodyFatStandardRatioListMax;
	public float    bhMuscleTrunkLegStandardRatioListMin;
	public float    bhMuscleTrunkLegStandardRatioListMax;
	public float    bhMuscleArmStandardRatioListMin;
	public float    bhMuscleArmStandardRatioListMax;
	public float    bhMuscleStorageLevelListMin;
	public float    bhMuscleStorageLevelListMax;
	/**
	 * Ints, to match the int bhBMR and bhAMR fields of the result.
	 */
	public int bhBMRListStart;
	public int bhBMRListEnd;
	public int bhAMRListStart;
	public int bhAMRListEnd;
	public int bhAMRListMin;
	public int bhAMRListMax;
	public int bhBMRListMin;
	public int bhBMRListMax;
	public float    bhBodyFatFreeMassKgListStart;
	public float    bhBodyFatFreeMassKgListEnd;
	public float    bhBodyFatFreeMassKgListMin;
	public float    bhBodyFatFreeMassKgListMax;
	public float    bhSkeletalMuscleRateListStart;
	public float    bhSkeletalMuscleRateListEnd;
	public float    bhSkeletalMuscleRateListMin;
	public float    bhSkeletalMuscleRateListMax;
	public float    bhSkeletalMuscleKgListMin;
	public float    bhSkeletalMuscleKgListMax;
	public float    bhWHRListMin;
	public float    bhWHRListMax;
	public int bhObesityListMin;
	public int bhObesityListMax;
	/**
	 * Heart-rate bounds are ints, like the result's low and high fat-burning heart rate pair.
	 */
	public int bhHeartRateListStart;
	public int bhHeartRateListEnd;
	public int bhHeartRateListMin;
	public int bhHeartRateListMax;
	public float    bhBMIListStart;
	public float    bhBMIListEnd;
	public float    bhBMIListMin;
	public float    bhBMIListMax;
	public float    bhBMIListStandard;
	/**
	 * Two standard values placed after the BMI group, apart from the other muscle storage and
	 * weight fields.
	 */
	public float bhMuscleStorageLevelListStandard;
	public float bhWeightKgListStandard;
	public float bhCIListStart; //比例勒斯指数标准区间初值
	public float bhCIListEnd; //比例勒斯指数标准区间终值
	public float bhCIListMin; //比例勒斯指数标准区间最小值
	public float bhCIListMax; //比例勒斯指数标准区间最大值
	public float bhBodyFatRateListBelowMin; //瘦
	public float bhBodyFatRateListMin; //标准
	public float bhBodyFatRateListMax; //偏胖
	public float bhBodyFatRateListOverMax; //肥胖
}

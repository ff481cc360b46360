/*
 * Holds one eight-electrode body composition result as public fields with no methods, so callers
 * read and write them directly. Values cover whole-body kg and rate pairs for fat, muscle, water,
 * bone, protein and mineral, per-segment figures for trunk, each arm and each leg, energy figures,
 * scores and levels, circumference estimates and the algorithm version string, with the int result
 * marking whether the algorithm finished.
 */
package com.example.jnipack;

public class EightElectrodeResult {

	public int result; //算法完成标记
	public float bhWeightKgCon; //身体成分肌肉自测体重检测数据体重（千克）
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
	public float bhMineralRate;
	public float bhBodyFatFreeMassKg;
	public float bhBodyFatKgTrunk;//躯干脂肪重量
	public float bhBodyFatRateTrunk;//躯干脂肪率
	public float bhMuscleKgTrunk;//躯干肌肉重量
	public float bhMuscleStorageLevel;//肌肉储存量
	public float bhMuscleTrunkStandardRatio;
	public float bhBodyFatTrunkStandardRatio;
	public int bhBodyType;
	/**
	 * Limb fields come in kg and rate forms, and the left/right order changes between groups (arms
	 * list left first, legs right first), so match fields by name, not position.
	 */
	public float bhMuscleKgLeftArm;
	public float bhMuscleKgRightArm;
	public float bhBodyFatKgLeftArm;
	public float bhBodyFatKgRightArm;
	public float bhBodyFatRateLeftArm;
	public float bhBodyFatRateRightArm;
	public float bhMuscleKgRightLeg;
	public float bhMuscleKgLeftLeg;
	public float bhBodyFatKgRightLeg;
	public float bhBodyFatKgLeftLeg;
	public float bhBodyFatRateRightLeg;
	public float bhBodyFatRateLeftLeg;
	public int bhBMR;//基础代谢
	public int bhAMR;//推荐摄入热量参考值
	public int bhDCI;//每日热量摄入参考量
	/**
	 * One muscle and one body-fat standard ratio for each of the four limbs, alongside the trunk
	 * ratios above.
	 */
	public float bhMuscleLeftArmStandardRatio;
	public float bhMuscleRightArmStandardRatio;
	public float bhMuscleRightLegStandardRatio;
	public float bhMuscleLeftLegStandardRatio;
	public float bhBodyFatLeftArmStandardRatio;
	public float bhBodyFatRightArmStandardRatio;
	public float bhBodyFatRightLegStandardRatio;
	public float bhBodyFatLeftLegStandardRatio;
	public float bhWaterECWKg;
	public float bhWaterICWKg;
	public float bhCellMassKg;
	public float bhIdealWeightKg;
	public int bhBodyAge;
	public int bhObesity;//肥胖等级
	public int bhBodyScore;
	public float bhSkeletalMuscleRate;
	public float bhSkeletalMuscleKg;
	public int bhFatBurningHeartRateLow;//燃脂心跳率初值
	public int bhFatBurningHeartRateHigh;//燃脂心跳率终值
	/**
	 * Circumferences here are single floats, without the min, standard and max bounds that
	 * CircumferenceAlg carries.
	 */
	public float bhRightArmCircumference;
	public float bhLeftArmCircumference;
	public float bhRightThighCircumference;
	public float bhLeftThighCircumference;
	public float bhWaistCircumference;
	public int bhFattyLiverLevel;
	public float bhBMI;
	public float bhWHR;
	public float bhSMI;   //骨骼肌指数L
	public float bhCI;    //比例勒斯指数
	public float bhNeckCircumference;
	public float bhChestCircumference;
	public float bhHipCircumference;
	public String algVersion;  //算法库版本号
}

/*
 * Flat record of one full body-composition result: whole-body masses and rates, per-segment fat
 * and muscle values for the trunk and each limb, fluid and cell values, circumferences, and
 * metabolic and score values. Every field is public and set one at a time, and no value is derived
 * from another here. Compared with XsBodyInfo, some types differ: BMR, AMR and VFAL are ints, and
 * impedance is text.
 */
package com.ss.bluetooth.data;

public class XsBodyProInfo {
    public float bhBMI;//BMI
    /**
     * BMR and AMR are ints here but floats in XsBodyInfo, so copying a value from that class into
     * these fields needs a cast.
     */
    public int bhBMR;//基础代谢
    public int bhAMR;//运动代谢
    public int bhBodyType;
    /**
     * The fat-burning heart-rate range is two separate ints, low and high, and nothing here checks
     * that low does not exceed high.
     */
    public int bhFatBurningHeartRateLow;
    public int bhFatBurningHeartRateHigh;
    public float bhCI;
    public int bhFattyLiverLevel;//脂肪肝检测等级
    public String algVersion;
    /**
     * Impedance is held as text, with resistanceOrg holding the raw value beside it; both are null
     * until set and print in quotes in toString.
     */
    public String resistance;//阻抗
    public String resistanceOrg;//原始阻抗
    public int heartRate;//心率
    public float bhIdealWeightKg;//理想体重
    public float bhWeightKgCon;
    public float bhMuscleKgCon;
    public float bhBodyFatKgCon;
    /**
     * The segment fields form five parallel groups (fat kg, fat rate, muscle kg, fat standard
     * ratio, muscle standard ratio), each in the order trunk, left leg, right leg, left arm, right
     * arm; keep that order when adding fields so the groups stay aligned.
     */
    public float bhBodyFatKgTrunk;//躯干脂肪重量kg
    public float bhBodyFatKgLeftLeg;//左腿脂肪重量kg
    public float bhBodyFatKgRightLeg;//右腿脂肪重量kg
    public float bhBodyFatKgLeftArm;//左臂脂肪重量kg
    public float bhBodyFatKgRightArm;//右臂脂肪重量kg
    public float bhBodyFatRateTrunk;//躯干脂肪率%
    public float bhBodyFatRateLeftLeg;//左腿脂肪率%
    public float bhBodyFatRateRightLeg;//右腿脂肪率%
    public float bhBodyFatRateLeftArm;//左臂脂肪率%
    public float bhBodyFatRateRightArm;//右臂脂肪率%
    public float bhMuscleKgTrunk;//躯干肌肉重量kg
    public float bhMuscleKgLeftLeg;//左腿肌肉重量kg
    public float bhMuscleKgRightLeg;//右腿肌肉重量kg
    public float bhMuscleKgLeftArm;//左臂肌肉重量kg
    public float bhMuscleKgRightArm;//右臂肌肉重量kg
    public float bhBodyFatTrunkStandardRatio;//躯干脂肪标准比例%
    public float bhBodyFatLeftLegStandardRatio;//左腿脂肪标准比例%
    public float bhBodyFatRightLegStandardRatio;//右腿脂肪标准比例%
    public float bhBodyFatLeftArmStandardRatio;//左臂脂肪标准比例%
    public float bhBodyFatRightArmStandardRatio;//右臂脂肪标准比例%
    public float bhMuscleTrunkStandardRatio;//躯干肌肉标准比例%
    public float bhMuscleLeftLegStandardRatio;//左腿肌肉标准比例%
    public float bhMuscleRightLegStandardRatio;//右腿肌肉标准比例%
    public float bhMuscleLeftArmStandardRatio;//左臂肌肉标准比例%
    public float bhMuscleRightArmStandardRatio;//右臂肌肉标准比例%
    public float bhSMI;//骨骼肌指数
    public float bhMuscleStorageLevel;
    public int bhObesity;
    public float bhWHR;
    /**
     * algType also exists on XsBodyFatProTestInfo; the two are separate fields, and nothing here
     * keeps them equal.
     */
    public int algType;
    public float bhBodyFatKg;//体脂重量
    public float bhBodyFatFreeMassKg;//去脂体重
    public float bhBodyFatRate;//体脂百分比
    public float bhWaterKg;//水重量
    public float bhWaterRate;//身体水分
    public float bhBoneKg;//骨重量
    public float bhBoneRate;//骨量
    public float bhMuscleKg;//肌肉重量
    public float bhMuscleRate;//肌肉率
    public float bhSkeletalMuscleKg;//骨骼肌重量
    public float bhSkeletalMuscleRate;//骨骼肌率
    public float bhBodyFatSubCutKg;//皮下脂肪重量
    public float bhBodyFatSubCutRate;//皮下脂肪率
    public float bhProteinRate;//蛋白质率
    public float bhProteinKg;//蛋白质重量
    /**
     * Visceral fat area is an int here but a float in XsBodyInfo, so converting from that class
     * drops the fraction.
     */
    public int bhVFAL;//内脏脂肪面积
    public int bhBodyScore;//身体得分
    public int bhBodyAge;//体年龄


    public float bhMineralKg; // 矿物质
    /**
     * Mineral has both a kg and a rate field here, while XsBodyInfo has only the kg value.
     */
    public float bhMineralRate; // 矿物质率
    /**
     * 细胞内液
     */
    public float bhWaterICWKg;
    /**
     * 细胞外液
     */
    public float bhWaterECWKg;
    /**
     * 细胞团
     */
    public float bhCellMassKg;
    public int bhDCI;
    /**
     * 右手臂围
     */
    public float bhRightArmCircumference;
    /**
     * 左手臂围
     */
    public float bhLeftArmCircumference;
    /**
     * 右大腿围
     */
    public float bhRightThighCircumference;
    /**
     * 左大腿围
     */
    public float bhLeftThighCircumference;
    /**
     * 腰围
     */
    public float bhWaistCircumference;
    /**
     * 胸围，cm
     */
    public float bhChestCircumference;
    /**
     * 颈围，cm
     */
    public float bhNeckCircumference;
    /**
     * 臀围，cm
     */
    public float bhHipCircumference;

    @Override
    public String toString() {
        // Prints every field declared in this class, grouped by topic rather than in declaration
        // order, so a new field has to be added to this string by hand.
        return "XsBodyProInfo{" + "bhMineralRate=" + bhMineralRate + ", bhWaterKg=" + bhWaterKg + ", bhWaterRate=" + bhWaterRate + ", bhMineralKg=" + bhMineralKg + ", bhBoneKg=" + bhBoneKg + ", bhBoneRate=" + bhBoneRate + ", bhBodyFatKg=" + bhBodyFatKg + ", bhProteinKg=" + bhProteinKg + ", bhProteinRate=" + bhProteinRate + ", bhBodyFatFreeMassKg=" + bhBodyFatFreeMassKg + ", bhMuscleRate=" + bhMuscleRate + ", bhMuscleKg=" + bhMuscleKg + ", bhSkeletalMuscleKg=" + bhSkeletalMuscleKg + ", bhSkeletalMuscleRate=" + bhSkeletalMuscleRate + ", bhWaterECWKg=" + bhWaterECWKg + ", bhWaterICWKg=" + bhWaterICWKg + ", bhCellMassKg=" + bhCellMassKg + ", bhBodyFatSubCutKg=" + bhBodyFatSubCutKg + ", bhBodyFatSubCutRate=" + bhBodyFatSubCutRate + ", bhBodyType=" + bhBodyType + ", bhBMR=" + bhBMR + ", bhAMR=" + bhAMR + ", bhDCI=" + bhDCI + ", bhBodyScore=" + bhBodyScore + ", bhBodyAge=" + bhBodyAge + ", bhVFAL=" + bhVFAL + ", bhBMI=" + bhBMI + ", bhBodyFatRate=" + bhBodyFatRate + ", bhWHR=" + bhWHR + ", bhObesity=" + bhObesity + ", bhIdealWeightKg=" + bhIdealWeightKg + ", bhWeightKgCon=" + bhWeightKgCon + ", bhMuscleKgCon=" + bhMuscleKgCon + ", bhBodyFatKgCon=" + bhBodyFatKgCon + ", bhBodyFatKgTrunk=" + bhBodyFatKgTrunk + ", bhBodyFatKgLeftLeg=" + bhBodyFatKgLeftLeg + ", bhBodyFatKgRightLeg=" + bhBodyFatKgRightLeg + ", bhBodyFatKgLeftArm=" + bhBodyFatKgLeftArm + ", bhBodyFatKgRightArm=" + bhBodyFatKgRightArm + ", bhBodyFatRateTrunk=" + bhBodyFatRateTrunk + ", bhBodyFatRateLeftLeg=" + bhBodyFatRateLeftLeg + ", bhBodyFatRateRightLeg=" + bhBodyFatRateRightLeg + ", bhBodyFatRateLeftArm=" + bhBodyFatRateLeftArm + ", bhBodyFatRateRightArm=" + bhBodyFatRateRightArm + ", bhMuscleKgTrunk=" + bhMuscleKgTrunk + ", bhMuscleKgLeftLeg=" + bhMuscleKgLeftLeg + ", bhMuscleKgRightLeg=" + bhMuscleKgRightLeg + ", bhMuscleKgLeftArm=" + bhMuscleKgLeftArm + ", bhMuscleKgRightArm=" + bhMuscleKgRightArm + ", bhBodyFatTrunkStandardRatio=" + bhBodyFatTrunkStandardRatio + ", bhBodyFatLeftLegStandardRatio=" + bhBodyFatLeftLegStandardRatio + ", bhBodyFatRightLegStandardRatio=" + bhBodyFatRightLegStandardRatio + ", bhBodyFatLeftArmStandardRatio=" + bhBodyFatLeftArmStandardRatio + ", bhBodyFatRightArmStandardRatio=" + bhBodyFatRightArmStandardRatio + ", bhMuscleTrunkStandardRatio=" + bhMuscleTrunkStandardRatio + ", bhMuscleLeftLegStandardRatio=" + bhMuscleLeftLegStandardRatio + ", bhMuscleRightLegStandardRatio=" + bhMuscleRightLegStandardRatio + ", bhMuscleLeftArmStandardRatio=" + bhMuscleLeftArmStandardRatio + ", bhMuscleRightArmStandardRatio=" + bhMuscleRightArmStandardRatio + ", bhSMI=" + bhSMI + ", bhMuscleStorageLevel=" + bhMuscleStorageLevel + ", algVersion='" + algVersion + '\'' + ", algType=" + algType + ", resistance='" + resistance + '\'' + ", resistanceOrg='" + resistanceOrg + '\'' + ", heartRate=" + heartRate + ", bhCI=" + bhCI + ", bhFatBurningHeartRateLow=" + bhFatBurningHeartRateLow + ", bhFatBurningHeartRateHigh=" + bhFatBurningHeartRateHigh + ", bhFattyLiverLevel=" + bhFattyLiverLevel + ", bhChestCircumference=" + bhChestCircumference + ", bhWaistCircumference=" + bhWaistCircumference + ", bhRightArmCircumference=" + bhRightArmCircumference + ", bhLeftArmCircumference=" + bhLeftArmCircumference + ", bhRightThighCircumference=" + bhRightThighCircumference + ", bhLeftThighCircumference=" + bhLeftThighCircumference + ", bhNeckCircumference=" + bhNeckCircumference + ", bhHipCircumference=" + bhHipCircumference + '}';
    }
}

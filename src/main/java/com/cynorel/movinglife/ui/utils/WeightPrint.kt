/*
 * Converts one stored SWeight measurement into a WeightPrintEightData holding units, a user
 * profile, body-composition values and their standard ranges in the XsBodyPro types.
 * toWeightPrintEightData first reads the logged-in user's unit settings from UserManager and maps
 * them onto the nested unit enums. It then copies the measured person's profile into
 * WeightUserInfo. Finally it copies each measured value into an XsBodyProInfo and picks entries
 * from each range array into an XsBodyProStandarInfo. Units follow the logged-in user, while the
 * profile follows weight.weightUser, so the two can describe different people.
 */
package com.cynorel.movinglife.ui.utils

import com.drarebex.weight.db.model.SWeight
import com.ss.bluetooth.data.XsBodyProInfo
import com.ss.bluetooth.data.XsBodyProStandarInfo
import app.user2.UserManager

/**
 * Declares no abstract members. Its nested types and the companion converter are used without an
 * instance, as in WeightPrint.toWeightPrintEightData(weight).
 */
abstract class WeightPrint {
    /**
     * Mutable profile stored in WeightPrintEightData.userInfo. sex holds a WeightUserSex.value,
     * and time receives the measurement's timestamp, not the moment this object was built.
     */
    class WeightUserInfo(
        var name: String,
        var sex: Int,
        var age: Int,
        var height: Float,
        var time: Long
    ) {
        override fun toString(): String {
            return "WeightUserInfo(name='$name', sex=$sex, age=$age, height=$height, time=$time)"
        }
    }

    /**
     * These ints are what ends up in WeightUserInfo.sex. The converter picks Male only when
     * user.isMale is true, so every other case is stored as Female (0).
     */
    enum class WeightUserSex(val value: Int) {
        Female(0), Male(1)
    }

    /**
     * Codes written to data.unitLen. They match the config's lengthUnit numbers one to one.
     */
    enum class LengthUnit(val value: Int) {
        Cm(0), In(1)
    }

    /**
     * These values start at 1, one above the config's weightUnit numbers, so the converter
     * translates rather than copies: config 0 gives Kg(1), 1 gives Lb(2) and 2 gives St(3). That
     * mapping never produces Jin(4).
     */
    enum class WeightUnit(val value: Int) {
        Kg(1), Lb(2), St(3), Jin(4)
    }

    companion object{
        /**
         * Builds a new WeightPrintEightData on every call and fills unit, unitLen, userInfo,
         * weight, bodyInfo and bodyStandard in that order.
         */
        fun toWeightPrintEightData(weight: SWeight): WeightPrintEightData {
            val data = WeightPrintEightData()
            // The unit settings belong to the current network user, not to weight.weightUser, so a
            // record of another user is labelled with the current user's units.
            val unitCfg = UserManager.getInstance().networkApi.getUnitCfg(UserManager.getInstance().networkApi.currentUser)
            var unit = WeightUnit.Kg
            // A weightUnit outside 0..2 matches no branch and keeps the Kg default, so data.unit
            // becomes 1. For example, weightUnit 1 gives Lb and data.unit = 2.
            when (unitCfg.weightUnit) {
                0 -> unit = WeightUnit.Kg
                1 -> unit = WeightUnit.Lb
                2 -> unit = WeightUnit.St
            }
            data.unit = unit.value
            var unitLen = LengthUnit.Cm
            // Same fallback as for weight: any lengthUnit other than 1 ends as Cm, so unitLen is
            // 0.
            when (unitCfg.lengthUnit) {
                0 -> unitLen = LengthUnit.Cm
                1 -> unitLen = LengthUnit.In
            }
            data.unitLen = unitLen.value
            val user = weight.weightUser
            val sex = if (user.isMale) WeightUserSex.Male else WeightUserSex.Female
            // Every apostrophe is removed from the name, so A'b becomes Ab; no other characters
            // are changed.
            val name = user.name.replace("'", "")
            data.userInfo = WeightUserInfo(
                name,
                sex.value, user.age, user.height,
                weight.timestamp
            )
            // The weight number is copied as it is. data.unit only labels the unit, and nothing in
            // this function converts the value.
            data.weight = weight.weight
            // Each field below is a direct copy of the matching SWeight value. The only changes
            // are the toInt() calls on BMR, AMR, body age and visceral fat level, which fit those
            // values to the info object's field types.
            val info = XsBodyProInfo()
            info.bhWaterKg = weight.moistureWeight //水分重量，单位Kg
            info.bhWaterRate = weight.moisture //水分比值
            info.bhMineralKg = weight.boneSalt //无机盐重量，单位Kg
            info.bhBoneKg = weight.boneWeight //骨重量，单位Kg
            info.bhBoneRate = weight.bone //骨重量比值
            info.bhBodyFatKg = weight.fatWeight //脂肪重量 单位Kg
            info.bhProteinKg = weight.proteinWeight //蛋白质重量，单位Kg
            info.bhProteinRate = weight.protein //蛋白质比值
            info.bhBodyFatFreeMassKg =
                weight.leanBodyMass //去脂体重(LBM) 就是体重减去脂肪所得的重量 单位Kg
            info.bhMuscleRate = weight.muscle //肌肉比值
            info.bhMuscleKg = weight.muscleWeight //肌肉重量，单位Kg
            info.bhSkeletalMuscleKg = weight.boneMuscleWeight //骨骼肌重量，单位Kg
            info.bhSkeletalMuscleRate = weight.boneMuscle //骨骼肌比值
            info.bhBodyFatSubCutKg = weight.subFatWeight //皮下脂肪重量，单位Kg
            info.bhBodyFatSubCutRate = weight.subFat //皮下脂肪比值
            info.bhBodyType = weight.bodyType //身体类型
            info.bhBMR = weight.bmr.toInt() //基础代谢(BMR)
            info.bhAMR = weight.amr.toInt() //活动代谢量(AMR)
            info.bhBodyScore = weight.bodyScore //身体得分
            info.bhBodyAge = weight.bodyAge.toInt() //身体年龄
            info.bhVFAL = weight.visceralFat.toInt() //内脏脂肪等级
            info.bhBMI = weight.bmi //BMI指数（身体质量指数）
            info.bhBodyFatRate = weight.fat //脂肪比值
            info.bhIdealWeightKg = weight.standardWeight //标准体重 (SBW)，单位Kg
            info.bhWeightKgCon = weight.weightControl //体重控制重量 单位Kg
            info.bhMuscleKgCon = weight.muscleControl //肌肉控制重量 单位Kg
            info.bhBodyFatKgCon = weight.fatControl //脂肪控制重量 单位Kg
            info.bhBodyFatKgTrunk = weight.fatWeightTrunk //躯干脂肪重量,单位Kg
            info.bhBodyFatKgLeftLeg = weight.fatWeightLeftLeg //左腿脂肪重量
            info.bhBodyFatKgRightLeg = weight.fatWeightRightLeg //右腿脂肪重量
            info.bhBodyFatKgLeftArm = weight.fatWeightLeftArm //左臂脂肪重量
            info.bhBodyFatKgRightArm = weight.fatWeightRightArm //右臂脂肪重量
            info.bhBodyFatRateTrunk = weight.fatTrunk //躯干脂肪率
            info.bhBodyFatRateLeftLeg = weight.fatLeftLeg //左腿脂肪率
            info.bhBodyFatRateRightLeg = weight.fatRightLeg //右腿脂肪率
            info.bhBodyFatRateLeftArm = weight.fatLeftArm //左臂脂肪率
            info.bhBodyFatRateRightArm = weight.fatRightArm //右臂脂肪率
            info.bhMuscleKgTrunk = weight.muscleWeightTrunk //躯干肌肉重量,单位Kg
            info.bhMuscleKgLeftLeg = weight.muscleWeightLeftLeg //左腿肌肉重量
            info.bhMuscleKgRightLeg = weight.muscleWeightRightLeg //右腿肌肉重量
            info.bhMuscleKgLeftArm = weight.muscleWeightLeftArm //左臂肌肉重量
            info.bhMuscleKgRightArm = weight.muscleWeightRightArm //右臂肌肉重量
            info.bhBodyFatTrunkStandardRatio = weight.fatTrunkStandardRatio // 躯干脂肪标准百分比
            info.bhBodyFatLeftLegStandardRatio = weight.fatLeftLegStandardRatio // 左腿脂肪标准百分比
            info.bhBodyFatRightLegStandardRatio = weight.fatRightLegStandardRatio // 右腿脂肪标准百分比
            info.bhBodyFatLeftArmStandardRatio = weight.fatLeftArmStandardRatio // 左臂脂肪标准百分比
            info.bhBodyFatRightArmStandardRatio = weight.fatRightArmStandardRatio // 右臂脂肪标准百分比
            info.bhMuscleLeftLegStandardRatio = weight.muscleLeftLegStandardRatio // 左腿肌肉标准百分比
            info.bhMuscleRightLegStandardRatio = weight.muscleRightLegStandardRatio // 右腿肌肉标准百分比
            info.bhMuscleLeftArmStandardRatio = weight.muscleLeftArmStandardRatio // 左臂肌肉标准百分比
            info.bhMuscleRightArmStandardRatio = weight.muscleRightArmStandardRatio // 右臂肌肉标准百分比
            info.bhMuscleTrunkStandardRatio = weight.muscleTrunkStandardRatio // 躯干肌肉标准百分比
            info.algVersion = weight.algVersion // 算法版本.

            data.bodyInfo = info
            val bodyStandard = XsBodyProStandarInfo()
            // The weight range reads indices 1, 2 and 3 as min, standard and max, and index 0 is
            // not used. rangeValues therefore needs at least four entries, or this line fails with
            // an index exception.
            bodyStandard.bhWeightKgListMin = weight.weightRange.rangeValues[1]
            bodyStandard.bhWeightKgListStandard = weight.weightRange.rangeValues[2]
            bodyStandard.bhWeightKgListMax = weight.weightRange.rangeValues[3]
            // Two-sided ranges take index 1 as min and index 2 as max, again skipping index 0, so
            // each of these arrays needs at least three entries.
            bodyStandard.bhWaterKgListMin = weight.moistureWeightRange.rangeValues[1]
            bodyStandard.bhWaterKgListMax = weight.moistureWeightRange.rangeValues[2]
            bodyStandard.bhWaterRateListMin = weight.moistureRange.rangeValues[1]
            bodyStandard.bhWaterRateListMax = weight.moistureRange.rangeValues[2]
            bodyStandard.bhMineralKgListMin = weight.boneSaltRange.rangeValues[1]
            bodyStandard.bhMineralKgListMax = weight.boneSaltRange.rangeValues[2]
            bodyStandard.bhBoneRateListMin = weight.boneRange.rangeValues[1]
            bodyStandard.bhBoneRateListMax = weight.boneRange.rangeValues[2]
            bodyStandard.bhBodyFatKgListMin = weight.fatWeightRange.rangeValues[1]
            bodyStandard.bhBodyFatKgListMax = weight.fatWeightRange.rangeValues[2]
            bodyStandard.bhProteinKgListMin = weight.proteinWeightRange.rangeValues[1]
            bodyStandard.bhProteinKgListMax = weight.proteinWeightRange.rangeValues[2]
            bodyStandard.bhProteinRateListMin = weight.proteinRange.rangeValues[1]
            bodyStandard.bhProteinRateListMax = weight.proteinRange.rangeValues[2]
            bodyStandard.bhBodyFatFreeMassKgListMin = weight.leanBodyMassRange.rangeValues[1]
            bodyStandard.bhBodyFatFreeMassKgListMax = weight.leanBodyMassRange.rangeValues[2]
            bodyStandard.bhMuscleKgListMin = weight.muscleWeightRange.rangeValues[1]
            bodyStandard.bhMuscleKgListMax = weight.muscleWeightRange.rangeValues[2]
            bodyStandard.bhMuscleRateListMin = weight.muscleRange.rangeValues[1]
            bodyStandard.bhMuscleRateListMax = weight.muscleRange.rangeValues[2]
            bodyStandard.bhSkeletalMuscleKgListMin = weight.boneMuscleWeightRange.rangeValues[1]
            bodyStandard.bhSkeletalMuscleKgListMax = weight.boneMuscleWeightRange.rangeValues[2]
            bodyStandard.bhSkeletalMuscleRateListMin = weight.boneMuscleRange.rangeValues[1]
            bodyStandard.bhSkeletalMuscleRateListMax = weight.boneMuscleRange.rangeValues[2]
            bodyStandard.bhBodyFatSubCutRateListMin = weight.subFatRange.rangeValues[1]
            bodyStandard.bhBodyFatSubCutRateListMax = weight.subFatRange.rangeValues[2]
            bodyStandard.bhBodyFatSubCutKgListMin = weight.subFatWeightRange.rangeValues[1]
            bodyStandard.bhBodyFatSubCutKgListMax = weight.subFatWeightRange.rangeValues[2]
            // The BMR bounds go through toInt() so they fit the fields they are assigned to.
            bodyStandard.bhBMRListMin = weight.bmrRange.rangeValues[1].toInt()
            bodyStandard.bhBMRListMax = weight.bmrRange.rangeValues[2].toInt()
            // Visceral fat is the one range read from index 0: entries 0, 1 and 2 become min,
            // standard and max. The weight and BMI ranges start at 1 instead.
            bodyStandard.bhVFALListMin = weight.visceralFatRange.rangeValues[0].toInt()
            bodyStandard.bhVFALListStandard = weight.visceralFatRange.rangeValues[1].toInt()
            bodyStandard.bhVFALListMax = weight.visceralFatRange.rangeValues[2].toInt()
            // BMI uses the same layout as weight, reading indices 1, 2 and 3 as min, standard and
            // max, so it needs four entries.
            bodyStandard.bhBMIListMin = weight.bmiRange.rangeValues[1]
            bodyStandard.bhBMIListStandard = weight.bmiRange.rangeValues[2]
            bodyStandard.bhBMIListMax = weight.bmiRange.rangeValues[3]
            bodyStandard.bhBodyFatRateListMin = weight.fatRange.rangeValues[1]
            bodyStandard.bhBodyFatRateListMax = weight.fatRange.rangeValues[2]
            // bodyStandard is assigned last. If any range array above is too short, the exception
            // escapes before data is returned, so the caller never receives a partly built result.
            data.bodyStandard = bodyStandard
            return data

        }
    }

    /**
     * Holds one converted record. unit and unitLen stay null until they are set. bodyInfo and
     * bodyStandard are lateinit, so reading them on an instance not filled by
     * toWeightPrintEightData throws UninitializedPropertyAccessException.
     */
    class WeightPrintEightData {
        var unit: Int? = null
        var unitLen: Int? = null
        var userInfo: WeightUserInfo? = null
        var weight = 0f
        lateinit var bodyInfo: XsBodyProInfo
        lateinit var bodyStandard: XsBodyProStandarInfo
    }
}

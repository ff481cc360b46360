/*
 * Holds a set of body-composition reference ranges as public mutable fields, and its toString
 * prints them for logging. Each metric group uses some mix of Start, End, Min, Max and Standard
 * fields, and body fat rate adds a Thin value. No method fills these fields or checks their order,
 * so each one keeps its Java default of zero until a caller sets it. The field set overlaps with
 * XsBodyProStandarInfo but differs from it. This class has bhBMRLevelList fields where that one
 * has bhBMRList. It also adds bhBodyFatRateListThin, bhBodyFatRateListStandard and
 * bhBodyFatFreeMassKgListStandard. A copy between the two by field name would therefore leave
 * those fields unmatched.
 */
package com.ss.bluetooth.data;

/**
 * 体脂目标标准信息
 */

public class XsBodyStandarInfo {
    /**
     * 瘦体重
     */
    public float bhBodyFatFreeMassKgListStart;//瘦体重标准起始值
    /**
     * These Start and End fields are declared apart from the Min, Standard and Max of the same
     * metric further down. Together they form one metric group, even though the fields are split.
     */
    public float bhBodyFatFreeMassKgListEnd;//瘦体重标准结束值

    /**
     * 皮下脂肪
     */
    public float bhBodyFatSubCutKgListStart;//皮下脂肪量起始值
    /**
     * The Start and End for subcutaneous fat Kg live here, while its Min and Max sit further down
     * after the rate fields.
     */
    public float bhBodyFatSubCutKgListEnd;//皮下脂肪量结束值

    /**
     * 高危值
     */
    public float bhCIListStart;
    /**
     * The CI fields are float, while the heart-rate group that follows is int.
     */
    public float bhCIListEnd;
    public float bhCIListMin;
    public float bhCIListMax;
    /**
     * 参考心率值
     */
    public int bhHeartRateListStart;
    /**
     * Heart-rate values are int, so a float reading must be cast and loses its fraction: 72.6f
     * becomes 72.
     */
    public int bhHeartRateListEnd;
    public int bhHeartRateListMin;
    public int bhHeartRateListMax;


    /**
     * bmi起始值
     */
    public float bhBMIListStart;//BMI起始值
    /**
     * bmi结束值
     */
    public float bhBMIListEnd;//BMI结束值
    /**
     * bmi最小值
     */
    public float bhBMIListMin;//BMI最小值
    /**
     * bmi标准值
     */
    public float bhBMIListStandard;//BMI标准值

    /**
     * bmi-Max
     */
    public float bhBMIListMax;

    /**
     * 体重起始值
     */
    public float bhWeightKgListStart;//体重起始值
    /**
     * 体重结束值
     */
    public float bhWeightKgListEnd;//体重结束值
    /**
     * 体重-Min
     */
    public float bhWeightKgListMin;
    /**
     * 体重-标准值
     */
    public float bhWeightKgListStandard;
    /**
     * 体重-Max
     */
    public float bhWeightKgListMax;

    /**
     * 测量体脂率
     */
    public float bhBodyFatRateListStart;//测量体脂率起始值
    /**
     * 测量体脂率结束值
     */
    public float bhBodyFatRateListEnd;//测量体脂率结束值
    /**
     * 变瘦体脂率值
     */
    public float bhBodyFatRateListThin;//变瘦体脂率值
    /**
     * Body fat rate is the only group with a Thin value in addition to Min, Standard and Max.
     * toString prints Thin between End and Min.
     */
    public float bhBodyFatRateListMin;
    public float bhBodyFatRateListStandard;
    public float bhBodyFatRateListMax;

    /**
     * 测量体脂率-增强水份起始值
     */
    public float bhWaterRateListStart;
    /**
     * 测量体脂率-增强水份结束值
     */
    public float bhWaterRateListEnd;
    /**
     * Min and Max are independent of Start and End above; nothing keeps Start ≤ Min ≤ Max ≤ End.
     */
    public float bhWaterRateListMin;
    public float bhWaterRateListMax;

    /**
     * 测量体脂率-增强肌肉值
     */
    public float bhSkeletalMuscleRateListStart;
    /**
     * 测量体脂率-增强肌肉结束值
     */
    public float bhSkeletalMuscleRateListEnd;
    /**
     * Skeletal muscle rate has Start, End, Min and Max but no Standard, unlike BMI, weight and
     * body fat rate.
     */
    public float bhSkeletalMuscleRateListMin;
    public float bhSkeletalMuscleRateListMax;

    /**
     * 测量体脂率-增强骨量值
     */
    public float bhBoneRateListStart;
    /**
     * 测量体脂率-增强骨量结束值
     */
    public float bhBoneRateListEnd;
    public float bhBoneRateListMin;
    public float bhBoneRateListMax;

    /**
     * 测量体脂率-增强蛋白值
     */
    public float bhProteinRateListStart;
    /**
     * 测量体脂率-增强蛋白结束值
     */
    public float bhProteinRateListEnd;
    public float bhProteinRateListMin;
    public float bhProteinRateListMax;

    /**
     * 测量体脂率-增强肌肉量值
     */
    public float bhMuscleRateListStart;
    /**
     * 测量体脂率-增强肌肉量结束值
     */
    public float bhMuscleRateListEnd;
    /**
     * Muscle rate follows the same four-field pattern, and any ordering among the fields is left
     * to whoever sets them.
     */
    public float bhMuscleRateListMin;
    public float bhMuscleRateListMax;

    /**
     * 测量内脏脂肪值
     */
    public int bhVFALListStart;
    /**
     * 测量内脏脂肪结束值
     */
    public int bhVFALListEnd;
    /**
     * 测量内脏脂肪-最小值
     */
    public int bhVFALListMin;
    /**
     * 测量内脏脂肪-标准值
     */
    public int bhVFALListStandard;
    /**
     * 测量内脏脂肪-最大值
     */
    public int bhVFALListMax;

    /**
     * 测量皮下脂肪率起始值
     */
    public float bhBodyFatSubCutRateListStart;//测量皮下脂肪率起始值
    /**
     * 测量皮下脂肪率结束值
     */
    public float bhBodyFatSubCutRateListEnd;//	测量皮下脂肪率结束值
    /**
     * 测量皮下脂肪率-Min
     */
    public float bhBodyFatSubCutRateListMin;//	测量皮下脂肪率-Min
    /**
     * 测量皮下脂肪率-Max
     */
    public float bhBodyFatSubCutRateListMax;

    /**
     * 测量皮下脂肪kg最小值
     */
    public float bhBodyFatSubCutKgListMin;
    /**
     * 测量皮下脂肪kg最大值
     */
    public float bhBodyFatSubCutKgListMax;

    /**
     * 瘦体重
     */
    public float bhBodyFatFreeMassKgListMin;
    /**
     * Standard sits between Min and Max only in declaration order. No code checks that its value
     * lies inside that range.
     */
    public float bhBodyFatFreeMassKgListStandard;
    public float bhBodyFatFreeMassKgListMax;

    /**
     * 肌肉储存水平
     */
    public float bhMuscleStorageLevelListMin;
    /**
     * Muscle storage level has no Start or End, only Min, Standard and Max.
     */
    public float bhMuscleStorageLevelListStandard;
    public float bhMuscleStorageLevelListMax;

    /**
     * 测量等级
     */
    public int bhBMRLevelListStart;
    /**
     * BMR level values are int, so storing a float needs a cast that truncates.
     */
    public int bhBMRLevelListEnd;
    public int bhBMRLevelListMin;
    public int bhBMRLevelListMax;

    /**
     * 无机盐
     */
    public float bhMineralKgListStart;
    public float bhMineralKgListEnd;
    public float bhMineralKgListMin;
    public float bhMineralKgListMax;

    /**
     * 结果
     */
    public int result;

    /**
     * Builds one line that lists the fields grouped by metric, starting with BMI rather than
     * following declaration order. A new field must be added to this chain by hand, or it will not
     * show. Float fields print through Float.toString, so an unset value shows as 0.0 and 22.5f
     * shows as 22.5, while unset int fields show as 0. A fresh object's output begins
     * XsBodyStandarInfo{bhBMIListStart=0.0, bhBMIListEnd=0.0.
     */
    @Override
    public String toString() {
        return "XsBodyStandarInfo{" +
                "bhBMIListStart=" + bhBMIListStart +
                ", bhBMIListEnd=" + bhBMIListEnd +
                ", bhBMIListMin=" + bhBMIListMin +
                ", bhBMIListStandard=" + bhBMIListStandard +
                ", bhBMIListMax=" + bhBMIListMax +
                ", bhWeightKgListStart=" + bhWeightKgListStart +
                ", bhWeightKgListEnd=" + bhWeightKgListEnd +
                ", bhWeightKgListMin=" + bhWeightKgListMin +
                ", bhWeightKgListStandard=" + bhWeightKgListStandard +
                ", bhWeightKgListMax=" + bhWeightKgListMax +
                ", bhBodyFatRateListStart=" + bhBodyFatRateListStart +
                ", bhBodyFatRateListEnd=" + bhBodyFatRateListEnd +
                ", bhBodyFatRateListThin=" + bhBodyFatRateListThin +
                ", bhBodyFatRateListMin=" + bhBodyFatRateListMin +
                ", bhBodyFatRateListStandard=" + bhBodyFatRateListStandard +
                ", bhBodyFatRateListMax=" + bhBodyFatRateListMax +
                ", bhWaterRateListStart=" + bhWaterRateListStart +
                ", bhWaterRateListEnd=" + bhWaterRateListEnd +
                ", bhWaterRateListMin=" + bhWaterRateListMin +
                ", bhWaterRateListMax=" + bhWaterRateListMax +
                ", bhSkeletalMuscleRateListStart=" + bhSkeletalMuscleRateListStart +
                ", bhSkeletalMuscleRateListEnd=" + bhSkeletalMuscleRateListEnd +
                ", bhSkeletalMuscleRateListMin=" + bhSkeletalMuscleRateListMin +
                ", bhSkeletalMuscleRateListMax=" + bhSkeletalMuscleRateListMax +
                ", bhBoneRateListStart=" + bhBoneRateListStart +
                ", bhBoneRateListEnd=" + bhBoneRateListEnd +
                ", bhBoneRateListMin=" + bhBoneRateListMin +
                ", bhBoneRateListMax=" + bhBoneRateListMax +
                ", bhProteinRateListStart=" + bhProteinRateListStart +
                ", bhProteinRateListEnd=" + bhProteinRateListEnd +
                ", bhProteinRateListMin=" + bhProteinRateListMin +
                ", bhProteinRateListMax=" + bhProteinRateListMax +
                ", bhMuscleRateListStart=" + bhMuscleRateListStart +
                ", bhMuscleRateListEnd=" + bhMuscleRateListEnd +
                ", bhMuscleRateListMin=" + bhMuscleRateListMin +
                ", bhMuscleRateListMax=" + bhMuscleRateListMax +
                ", bhVFALListStart=" + bhVFALListStart +
                ", bhVFALListEnd=" + bhVFALListEnd +
                ", bhVFALListMin=" + bhVFALListMin +
                ", bhVFALListStandard=" + bhVFALListStandard +
                ", bhVFALListMax=" + bhVFALListMax +
                ", bhBodyFatSubCutRateListStart=" + bhBodyFatSubCutRateListStart +
                ", bhBodyFatSubCutRateListEnd=" + bhBodyFatSubCutRateListEnd +
                ", bhBodyFatSubCutKgListStart=" + bhBodyFatSubCutKgListStart +
                ", bhBodyFatSubCutKgListEnd=" + bhBodyFatSubCutKgListEnd +
                ", bhBodyFatSubCutRateListMin=" + bhBodyFatSubCutRateListMin +
                ", bhBodyFatSubCutRateListMax=" + bhBodyFatSubCutRateListMax +
                ", bhBodyFatSubCutKgListMin=" + bhBodyFatSubCutKgListMin +
                ", bhBodyFatSubCutKgListMax=" + bhBodyFatSubCutKgListMax +
                ", bhBodyFatFreeMassKgListStart=" + bhBodyFatFreeMassKgListStart +
                ", bhBodyFatFreeMassKgListEnd=" + bhBodyFatFreeMassKgListEnd +
                ", bhBodyFatFreeMassKgListMin=" + bhBodyFatFreeMassKgListMin +
                ", bhBodyFatFreeMassKgListStandard=" + bhBodyFatFreeMassKgListStandard +
                ", bhBodyFatFreeMassKgListMax=" + bhBodyFatFreeMassKgListMax +
                ", bhMuscleStorageLevelListMin=" + bhMuscleStorageLevelListMin +
                ", bhMuscleStorageLevelListStandard=" + bhMuscleStorageLevelListStandard +
                ", bhMuscleStorageLevelListMax=" + bhMuscleStorageLevelListMax +
                ", bhBMRLevelListStart=" + bhBMRLevelListStart +
                ", bhBMRLevelListEnd=" + bhBMRLevelListEnd +
                ", bhBMRLevelListMin=" + bhBMRLevelListMin +
                ", bhBMRLevelListMax=" + bhBMRLevelListMax +
                ", bhMineralKgListStart=" + bhMineralKgListStart +
                ", bhMineralKgListEnd=" + bhMineralKgListEnd +
                ", bhMineralKgListMin=" + bhMineralKgListMin +
                ", bhMineralKgListMax=" + bhMineralKgListMax +
                ", bhCIListStart=" + bhCIListStart +
                ", bhCIListEnd=" + bhCIListEnd +
                ", bhCIListMin=" + bhCIListMin +
                ", bhCIListMax=" + bhCIListMax +
                ", bhHeartRateListStart=" + bhHeartRateListStart +
                ", bhHeartRateListEnd=" + bhHeartRateListEnd +
                ", bhHeartRateListMin=" + bhHeartRateListMin +
                ", bhHeartRateListMax=" + bhHeartRateListMax +
                ", result=" + result +
                '}';
    }
}

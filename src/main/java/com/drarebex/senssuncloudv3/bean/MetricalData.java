/*
 * Turns one scale measurement into a full set of body-composition figures, each held as a string.
 * The constructors take raw device values, either passed in directly or read by key from a
 * ScaleRecord. They keep the values that pass a check and fill the rest from CountMetricalData
 * formulas driven by the user profile. A nonzero fat of 4 or below, or of 75 or above, replaces
 * most figures with a fixed set chosen by sex through AbnormalPro4 or AbnormalPro75.
 * getNewMetricalData later recomputes the fat-dependent figures in place for a new fat value. The
 * static setUserInfo hands profile, weight and impedances, scaled by ten, to
 * CSBiasAPI.cs_bias_v331.
 */
package com.drarebex.senssuncloudv3.bean;

import android.text.TextUtils;

import solbevio.bias.v331.CSBiasAPI;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.util.LOG;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Locale;

public class MetricalData implements Serializable {
    /**
     * Every figure is kept as a decimal string. Numeric work parses it with Float.valueOf or
     * BigDecimal and formats the result back with a fixed locale. Both locales used write '.' as
     * the decimal point, so the output parses again whatever the device's default locale is.
     */
    private String DeviceId;
    private String ZuKang;
    private String WeightKG;
    private String Bmi;
    private String Fat;
    private String FatWeight;
    private String Moisture;
    private String Muscles;
    private String Bone;
    private String BMR;
    private String AMR;
    private String Protein;
    private String BodyScore;
    private String MuscleWeight;
    private String BoneWeight;
    private String Subfat;
    private String BoneMuscle;
    private String BoneMuscleWeight;
    private String VisceralFat;
    private String BodyAge;
    private String BodyType;
    private String heartRate, weightDivision;

    private String z12, z13, z14, z23, z24;

    public MetricalData(UserVo mUserVo, ScaleRecord mScaleRecord) {
        // Reads each value from the record by key and passes them in order to the 19-argument
        // constructor, with the record's device id first. The key list must stay aligned with that
        // constructor's parameters from Impedance through z24.
        this(mUserVo, mScaleRecord.getDeviceId(), RecordControl.getValue(mScaleRecord, "18"),
                RecordControl.getValue(mScaleRecord, "02"),
                RecordControl.getValue(mScaleRecord, "06"), RecordControl.getValue(mScaleRecord, "03"),
                RecordControl.getValue(mScaleRecord, "04"),
                RecordControl.getValue(mScaleRecord, "11"), RecordControl.getValue(mScaleRecord, "12"),
                RecordControl.getValue(mScaleRecord, "13"), RecordControl.getValue(mScaleRecord, "21"),
                RecordControl.getValue(mScaleRecord, "39"), RecordControl.getValue(mScaleRecord, "45"),
                RecordControl.getValue(mScaleRecord, "171"), RecordControl.getValue(mScaleRecord, "46"),
                RecordControl.getValue(mScaleRecord, "47"), RecordControl.getValue(mScaleRecord, "48"),
                RecordControl.getValue(mScaleRecord, "50"), RecordControl.getValue(mScaleRecord, "51"));
    }

    public MetricalData(boolean flag, UserVo mUserVo, ScaleRecord mScaleRecord) {
        // Uses the same key order as the record constructor above. The leading flag routes to the
        // constructor that keeps positive device values instead of checking them against the
        // formulas.
        this(flag, mUserVo, mScaleRecord.getDeviceId(), RecordControl.getValue(mScaleRecord, "18"),
                RecordControl.getValue(mScaleRecord, "02"),
                RecordControl.getValue(mScaleRecord, "06"), RecordControl.getValue(mScaleRecord, "03"),
                RecordControl.getValue(mScaleRecord, "04"),
                RecordControl.getValue(mScaleRecord, "11"), RecordControl.getValue(mScaleRecord, "12"),
                RecordControl.getValue(mScaleRecord, "13"), RecordControl.getValue(mScaleRecord, "21"),
                RecordControl.getValue(mScaleRecord, "39"), RecordControl.getValue(mScaleRecord, "45"),
                RecordControl.getValue(mScaleRecord, "171"), RecordControl.getValue(mScaleRecord, "46"),
                RecordControl.getValue(mScaleRecord, "47"), RecordControl.getValue(mScaleRecord, "48"),
                RecordControl.getValue(mScaleRecord, "50"), RecordControl.getValue(mScaleRecord, "51"));
    }

    /**
     * Keeps device values as given where they are positive and computes only what is missing or
     * not above zero. BMI is stored as passed and never computed here.
     */
    public MetricalData(boolean isBiaDrarebexData, UserVo mUserVo, String DeviceId, String Impedance, String Weight, String Bmi, String FatType,
                        String Moisture, String Muscles, String Bone, String BMR, String AMR, String BodyScore, String weightDivision, String heartRate,
                        String z12, String z13, String z14, String z23, String z24) {
        this.DeviceId = DeviceId;
        this.ZuKang = Impedance;
        this.WeightKG = Weight;
        this.Bmi = Bmi;
        this.Fat = FatType;
        this.Moisture = Moisture;
        this.Muscles = Muscles;
        this.Bone = Bone;
        this.BMR = BMR;
        this.AMR = AMR;
        this.BodyScore = BodyScore;
        this.weightDivision = weightDivision;
        this.heartRate = heartRate;
        this.z12 = z12;
        this.z13 = z13;
        this.z14 = z14;
        this.z23 = z23;
        this.z24 = z24;
        // A null or zero fat zeroes every derived figure, the z values included, while impedance,
        // weight, BMI, heart rate and weight division keep their passed values. BigDecimal throws
        // NumberFormatException on an empty or non-numeric fat.
        if (this.Fat == null || new BigDecimal(Fat).floatValue() == 0) {
            this.FatWeight = "0";
            this.Moisture = "0";
            this.Muscles = "0";
            this.MuscleWeight = "0";
            this.Bone = "0";
            this.BoneWeight = "0";
            this.BMR = "0";
            this.AMR = "0";
            this.Subfat = "0";
            this.BodyScore = "0";
            this.BoneMuscle = "0";
            this.BoneMuscleWeight = "0";
            this.VisceralFat = "0";
            this.Protein = "0";
            this.BodyAge = "0";
            this.BodyType = "0";
            this.z12 = "0";
            this.z13 = "0";
            this.z14 = "0";
            this.z23 = "0";
            this.z24 = "0";
        } else {
            // The limits are inclusive, so a fat of exactly 4.0 or 75.0 already takes the fixed
            // set. The early return skips every formula below.
            if (new BigDecimal(Fat).floatValue() <= 4) {
                AbnormalPro4(mUserVo);
                return;
            }
            if (new BigDecimal(Fat).floatValue() >= 75) {
                AbnormalPro75(mUserVo);
                return;
            }
            // Only a device value of zero or below, or a null Bone or Muscles, is recomputed.
            // Other null ones stay null, and a positive one is kept unchecked.
            if (this.Bone == null || Float.valueOf(this.Bone) <= 0) {
                this.Bone = String.format(Locale.CHINA, "%.1f", CountMetricalData.CountBone(DeviceId, this.Fat, mUserVo));
            }
            if (this.Muscles == null || Float.valueOf(this.Muscles) <= 0) {
                this.Muscles = String.format(Locale.CHINA, "%.1f", CountMetricalData.CountMuscle(DeviceId, this.Fat, mUserVo));
            }
            if (this.Moisture != null && Float.valueOf(this.Moisture) <= 0) {
                this.Moisture = String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountMoisture(DeviceId, this.ZuKang, this.Fat, this.WeightKG, mUserVo));
            }
            if (this.BMR != null && Float.valueOf(this.BMR) <= 0) {
                this.BMR = String.valueOf(CountMetricalData.CountBMR(DeviceId, Weight, mUserVo));
            }
            if (this.AMR != null && Float.valueOf(this.AMR) <= 0) {
                // AMR is derived from BMR, so this step must follow the BMR repair above.
                this.AMR = String.valueOf(CountMetricalData.CountAMR(DeviceId, this.BMR, mUserVo));
            }
            // Protein, Subfat, BoneMuscle, VisceralFat, BodyType and BodyAge have no constructor
            // argument, so these fields are still unset here and their formulas always run.
            // BodyScore uses its argument when one was passed.
            this.Protein = (this.Protein != null ? this.Protein : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountProtein(DeviceId, Weight, Impedance, this.Fat, this.Moisture, this.Muscles, this.Bone, mUserVo)));
            this.BodyScore = this.BodyScore != null ? this.BodyScore : String.valueOf(CountMetricalData.CountBodyScore(DeviceId, this.Fat, mUserVo));
            // Weights are percentages of body weight: 70.0 kg with Muscles 40.0 gives 70 × 40 /
            // 100 = 28.0. Muscles and Bone are non-null by now, but Weight must parse or
            // Float.valueOf throws.
            this.MuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(Weight) * Float.valueOf(this.Muscles) / 100);
            this.BoneWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(Weight) * Float.valueOf(this.Bone) / 100);
            this.Subfat = this.Subfat != null ? this.Subfat : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountSubFat(DeviceId, Weight, this.Fat, mUserVo));
            this.BoneMuscle = this.BoneMuscle != null ? this.BoneMuscle : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountBoneMuscle(DeviceId, Weight, this.Moisture, this.Muscles, mUserVo));
            // BoneMuscle must be set before this step, and VisceralFat before BodyAge, because the
            // later formulas read them.
            this.BoneMuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(Weight) * Float.valueOf(this.BoneMuscle) / 100);
            this.VisceralFat = this.VisceralFat != null ? this.VisceralFat : String.valueOf(CountMetricalData.CountVisceralFat(DeviceId, Weight, this.ZuKang, mUserVo));
            this.BodyType = this.BodyType != null ? this.BodyType : String.valueOf(CountMetricalData.CountBodyType(DeviceId, this.Fat, this.Muscles, mUserVo, this.WeightKG));
            this.FatWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(Weight) * Float.valueOf(this.Fat) / 100);
            this.BodyAge = !TextUtils.isEmpty(this.BodyAge) ? this.BodyAge : String.valueOf(CountMetricalData.CountBodyAge(DeviceId, this.Fat, this.Muscles, this.VisceralFat, mUserVo));
            // A final pass switches to a fixed set if any key figure came out zero or negative, so
            // it must run after all figures are filled.
            AbnormalPro(mUserVo);
        }
    }


    /**
     * Checks each device value against its formula and keeps it only when close. A null impedance
     * or weight defaults to "0", and a missing BMI is computed from weight.
     */
    public MetricalData(UserVo mUserVo, String DeviceId, String Impedance, String Weight, String Bmi, String BodyFat, String Moisture, String Muscles,
                        String Bone, String BMR, String AMR, String BodyScore, String weightDivision, String heartRate,
                        String z12, String z13, String z14, String z23, String z24) {
        this.weightDivision = weightDivision;
        this.heartRate = heartRate;
        this.DeviceId = DeviceId;
        this.z12 = z12;
        this.z13 = z13;
        this.z14 = z14;
        this.z23 = z23;
        this.z24 = z24;
        this.ZuKang = Impedance != null ? Impedance : "0";
        this.WeightKG = Weight != null ? Weight : "0";
        this.Bmi = Bmi != null ? Bmi : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountBmi(this.WeightKG, mUserVo));
        // ZuKang here is the field, so a null impedance reaches CountFat as "0". Device fat
        // survives only if checkDeviation accepts it. With BodyFat "22.5" and a formula result of
        // 22.0, 225 against 220 differs by 5, within 8, so "22.5" stays. At 21.0 the gap is 15 and
        // "21.0" is used instead. Fat is never null after this step.
        this.Fat = checkDeviation(BodyFat, CountMetricalData.CountFat(DeviceId, ZuKang, this.WeightKG, mUserVo) * 10) ? BodyFat : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountFat(DeviceId, ZuKang, this.WeightKG, mUserVo));
        LOG.e("Fat", ":" + this.Fat);
        // A Fat of 0 is left to the zero check below.
        if (new BigDecimal(Fat).floatValue() != 0 && new BigDecimal(Fat).floatValue() <= 4) {
            AbnormalPro4(mUserVo);
            return;
        }
        // At this point the BMR and AMR fields are still null, so AbnormalPro75 computes both from
        // the formulas.
        if (new BigDecimal(Fat).floatValue() >= 75) {
            AbnormalPro75(mUserVo);
            return;
        }
        // Unlike the flag constructor, this zero path keeps the z values exactly as passed, null
        // included.
        if (this.Fat == null || new BigDecimal(Fat).floatValue() == 0) {
            this.FatWeight = "0";
            this.Moisture = "0";
            this.Muscles = "0";
            this.MuscleWeight = "0";
            this.Bone = "0";
            this.BoneWeight = "0";
            this.BMR = "0";
            this.AMR = "0";
            this.Subfat = "0";
            this.BodyScore = "0";
            this.BoneMuscle = "0";
            this.BoneMuscleWeight = "0";
            this.VisceralFat = "0";
            this.Protein = "0";
            this.BodyAge = "0";
            this.BodyType = "0";
            this.z12 = z12;
            this.z13 = z13;
            this.z14 = z14;
            this.z23 = z23;
            this.z24 = z24;
        } else {
            this.FatWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Fat) / 100);
            // Each device reading is kept if it lies within 0.8 of its formula value; otherwise
            // the formula result replaces it. Bone's negated test below reaches the same outcome.
            this.Moisture = checkDeviation(Moisture, CountMetricalData.CountMoisture(DeviceId, ZuKang, this.Fat, WeightKG, mUserVo) * 10) ? Moisture : String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountMoisture(DeviceId, ZuKang, this.Fat, this.WeightKG, mUserVo));
            this.Muscles = checkDeviation(Muscles, CountMetricalData.CountMuscle(DeviceId, this.Fat, mUserVo) * 10) ? Muscles : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountMuscle(DeviceId, this.Fat, mUserVo));
            this.Bone = !checkDeviation(Bone, CountMetricalData.CountBone(DeviceId, this.Fat, mUserVo) * 10) ? String.format(Locale.CHINA, "%.1f", CountMetricalData.CountBone(DeviceId, this.Fat, mUserVo)) : Bone;
            this.BMR = checkDeviation(BMR, CountMetricalData.CountBMR(DeviceId, this.WeightKG, mUserVo) * 10) ? BMR : String.valueOf(CountMetricalData.CountBMR(DeviceId, this.WeightKG, mUserVo));
            // A passed AMR is taken whenever present, with no deviation check. Otherwise it is
            // derived from the BMR settled just above.
            this.AMR = AMR != null ? AMR : String.valueOf(CountMetricalData.CountAMR(DeviceId, this.BMR, mUserVo));
            // Protein, Subfat, BoneMuscle, VisceralFat, BodyAge and BodyType have no argument here
            // and are still unset, so each of them is computed.
            this.Protein = this.Protein != null ? this.Protein : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountProtein(DeviceId, this.WeightKG, this.ZuKang, this.Fat, this.Moisture, this.Muscles, this.Bone, mUserVo));
            this.BodyScore = BodyScore != null ? BodyScore : String.valueOf(CountMetricalData.CountBodyScore(DeviceId, this.Fat, mUserVo));
            this.MuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Muscles) / 100);
            this.BoneWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Bone) / 100);
            this.Subfat = this.Subfat != null ? this.Subfat : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountSubFat(DeviceId, this.WeightKG, this.Fat, mUserVo));
            this.BoneMuscle = this.BoneMuscle != null ? this.BoneMuscle : String.format(Locale.CHINA, "%.1f", CountMetricalData.CountBoneMuscle(DeviceId, this.WeightKG, this.Moisture, this.Muscles, mUserVo));
            this.BoneMuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.BoneMuscle) / 100);
            this.VisceralFat = this.VisceralFat != null ? this.VisceralFat : String.valueOf(CountMetricalData.CountVisceralFat(DeviceId, this.WeightKG, this.ZuKang, mUserVo));
            this.BodyAge = !TextUtils.isEmpty(this.BodyAge) ? this.BodyAge : String.valueOf(CountMetricalData.CountBodyAge(DeviceId, WeightKG, ZuKang, this.BMR, mUserVo));
            this.BodyType = this.BodyType != null ? this.BodyType : String.valueOf(CountMetricalData.CountBodyType(DeviceId, this.Fat, this.Muscles, mUserVo, Weight));
            // Null or empty z values become "0" only on this nonzero-fat path.
            if (z12 == null || z12.equals("")) {
                this.z12 = "0";
            } else {
                this.z12 = z12;
            }
            if (z13 == null || z13.equals("")) {
                this.z13 = "0";
            } else {
                this.z13 = z13;
            }
            if (z14 == null || z14.equals("")) {
                this.z14 = "0";
            } else {
                this.z14 = z14;
            }
            if (z23 == null || z23.equals("")) {
                this.z23 = "0";
            } else {
                this.z23 = z23;
            }
            if (z24 == null || z24.equals("")) {
                this.z24 = "0";
            } else {
                this.z24 = z24;
            }
        }
    }

    /**
     * 脂肪过高的情况
     */
    private void AbnormalPro75(UserVo mUserVo) {
        // Sex 1 takes the first set and any other value takes the second. Fat becomes 75.0
        // whatever was measured, so for 80 kg FatWeight is 80 × 75 / 100 = 60.0.
        if (mUserVo.getSex() == 1) {
            this.Fat = "75.0";
            this.FatWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Fat) / 100);
            this.Moisture = "15.0";
            this.Muscles = "23.7";
            this.MuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Muscles) / 100);
            this.Bone = "1.3";
            this.BoneWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Bone) / 100);
            // BMR is kept only if it lies within 0.8 of its formula, and AMR only if it is already
            // set. Coming from the 19-argument constructor, both are still null and get computed.
            this.BMR = checkDeviation(this.BMR, CountMetricalData.CountBMR(this.DeviceId, this.WeightKG, mUserVo) * 10) ? this.BMR : String.valueOf(CountMetricalData.CountBMR(this.DeviceId, this.WeightKG, mUserVo));
            this.AMR = this.AMR != null ? this.AMR : String.valueOf(CountMetricalData.CountAMR(this.DeviceId, this.BMR, mUserVo));
            this.Subfat = "67.3";
            // Subfat ends as a weight, not a percentage: 80 kg gives 80 × 67.3 / 100 = 53.84,
            // stored as "53.8".
            this.Subfat = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Subfat) / 100);
            this.BodyScore = "50";
            this.BoneMuscle = "17.9";
            this.BoneMuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.BoneMuscle) / 100);
            this.VisceralFat = "30";
            this.Protein = "8.7";
            // BodyAge and BodyType are kept when already set, as happens when AbnormalPro runs at
            // the end of the flag constructor. Coming from the early fat checks they are still
            // unset and get computed.
            this.BodyAge = !TextUtils.isEmpty(this.BodyAge) ? this.BodyAge : String.valueOf(CountMetricalData.CountBodyAge(this.DeviceId, this.WeightKG, this.ZuKang, this.BMR, mUserVo));
            this.BodyType = this.BodyType != null ? this.BodyType : String.valueOf(CountMetricalData.CountBodyType(this.DeviceId, this.Fat, this.Muscles, mUserVo, this.WeightKG));
        } else {
            // Follows the same steps with the second set of fixed percentages; Fat and the derived
            // weights use the same arithmetic.
            this.Fat = "75.0";
            this.FatWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Fat) / 100);
            this.Moisture = "18.0";
            this.Muscles = "23.4";
            this.MuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Muscles) / 100);
            this.Bone = "1.6";
            this.BoneWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Bone) / 100);
            this.BMR = checkDeviation(this.BMR, CountMetricalData.CountBMR(this.DeviceId, this.WeightKG, mUserVo) * 10) ? this.BMR : String.valueOf(CountMetricalData.CountBMR(this.DeviceId, this.WeightKG, mUserVo));
            this.AMR = this.AMR != null ? this.AMR : String.valueOf(CountMetricalData.CountAMR(this.DeviceId, this.BMR, mUserVo));
            this.Subfat = "67.4";
            this.Subfat = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Subfat) / 100);
            this.BodyScore = "50";
            this.BoneMuscle = "15.1";
            this.BoneMuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.BoneMuscle) / 100);
            this.VisceralFat = "30";
            this.Protein = "5.4";
            this.BodyAge = !TextUtils.isEmpty(this.BodyAge) ? this.BodyAge : String.valueOf(CountMetricalData.CountBodyAge(this.DeviceId, this.WeightKG, this.ZuKang, this.BMR, mUserVo));
            this.BodyType = this.BodyType != null ? this.BodyType : String.valueOf(CountMetricalData.CountBodyType(this.DeviceId, this.Fat, this.Muscles, mUserVo, this.WeightKG));
        }
    }


    /**
     * 脂肪过低的情况
     */
    private void AbnormalPro4(UserVo mUserVo) {

        // Fat is fixed at 4.0, so 60 kg gives a FatWeight of 2.4, and Subfat becomes 60 × 3.6 /
        // 100 = 2.16, stored as "2.2". BMR, AMR, BodyAge and BodyType follow the same
        // keep-or-compute rules as the high-fat set.
        if (mUserVo.getSex() == 1) {//男
            this.Fat = "4.0";
            this.FatWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Fat) / 100);
            this.Moisture = "66.0";
            this.Muscles = "91.0";
            this.MuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Muscles) / 100);
            this.Bone = "5.0";
            this.BoneWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Bone) / 100);
            this.BMR = checkDeviation(this.BMR, CountMetricalData.CountBMR(this.DeviceId, this.WeightKG, mUserVo) * 10) ? this.BMR : String.valueOf(CountMetricalData.CountBMR(this.DeviceId, this.WeightKG, mUserVo));
            this.AMR = this.AMR != null ? this.AMR : String.valueOf(CountMetricalData.CountAMR(this.DeviceId, this.BMR, mUserVo));
            this.Subfat = "3.6";
            this.Subfat = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Subfat) / 100);
            this.BodyScore = "30";
            this.BoneMuscle = "59.0";
            this.BoneMuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.BoneMuscle) / 100);
            this.VisceralFat = "1";
            this.Protein = "25.0";
            this.BodyAge = !TextUtils.isEmpty(this.BodyAge) ? this.BodyAge : String.valueOf(CountMetricalData.CountBodyAge(this.DeviceId, this.WeightKG, this.ZuKang, this.BMR, mUserVo));
            this.BodyType = this.BodyType != null ? this.BodyType : String.valueOf(CountMetricalData.CountBodyType(this.DeviceId, this.Fat, this.Muscles, mUserVo, this.WeightKG));
        } else {//女
            // Follows the same steps with the second set of fixed percentages.
            this.Fat = "4.0";
            this.FatWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Fat) / 100);
            this.Moisture = "66.5";
            this.Muscles = "90.2";
            this.MuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Muscles) / 100);
            this.Bone = "5.8";
            this.BoneWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Bone) / 100);
            this.BMR = checkDeviation(this.BMR, CountMetricalData.CountBMR(this.DeviceId, this.WeightKG, mUserVo) * 10) ? this.BMR : String.valueOf(CountMetricalData.CountBMR(this.DeviceId, this.WeightKG, mUserVo));
            this.AMR = this.AMR != null ? this.AMR : String.valueOf(CountMetricalData.CountAMR(this.DeviceId, this.BMR, mUserVo));
            this.Subfat = "3.5";
            this.Subfat = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Subfat) / 100);
            this.BodyScore = "30";
            this.BoneMuscle = "56.6";
            this.BoneMuscleWeight = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.BoneMuscle) / 100);
            this.VisceralFat = "1";
            this.Protein = "23.7";
            this.BodyAge = !TextUtils.isEmpty(this.BodyAge) ? this.BodyAge : String.valueOf(CountMetricalData.CountBodyAge(this.DeviceId, this.WeightKG, this.ZuKang, this.BMR, mUserVo));
            this.BodyType = this.BodyType != null ? this.BodyType : String.valueOf(CountMetricalData.CountBodyType(this.DeviceId, this.Fat, this.Muscles, mUserVo, this.WeightKG));
        }
    }

    /**
     * Its only caller is the end of the flag constructor, and it needs Protein, MuscleWeight,
     * Bone, BoneMuscle and Fat to be parseable. If any of the first four is zero or below, a Fat
     * above 28 picks the high set and anything else picks the low one. For example, Fat 30.0 with
     * Protein -1.2 ends with Fat "75.0".
     */
    private void AbnormalPro(UserVo mUserVo) {
        if (Float.valueOf(this.Protein) <= 0 || Float.valueOf(this.MuscleWeight) <= 0 || Float.valueOf(this.Bone) <= 0 || Float.valueOf(this.BoneMuscle) <= 0) {
            if (Float.valueOf(this.Fat) > 28) {
                AbnormalPro75(mUserVo);
            } else {
                AbnormalPro4(mUserVo);
            }
        }
    }

    /**
     * Returns true when a device value should be kept. The caller passes the formula result
     * already multiplied by ten, and the value is scaled the same way, so the tolerance of 8 means
     * 0.8 in real units. A null or empty value returns false, and a formula result of exactly 0
     * returns true without comparing. A non-numeric value throws NumberFormatException.
     */
    private boolean checkDeviation(String value, float checkValue) {
        if (TextUtils.isEmpty(value))
            return false;
        float val = Float.valueOf(value) * 10;
        if (checkValue != 0) {
            if (Math.abs(val - checkValue) > 8)
                return false;
        } else
            return true;
        return true;
    }

    /**
     * 获取阻抗里面的参数
     */
    public static CSBiasAPI.CSBiasV331Resp setUserInfo(UserVo mUserVo, double Weight, int mital,
                                                       double cImpedance0, double cImpedance1, double cImpedance2, double cImpedance3, double cImpedance4, double cImpedance5
    ) {
        // Height is truncated to whole centimetres when passed on, and age comes from
        // getDistanceAge.
        float mHeight = Float.valueOf(mUserVo.getHeight());
        int mSex = mUserVo.getSex();
        int mAge = mUserVo.getDistanceAge();

        /** 女 */
        int SEX_FEMALE = 0;

        int isMale = mSex;// 0，女，1,男
        // Sex 2 is sent as 0, the value the parameter note marks as female; any other value goes
        // through unchanged.
        if (mSex == 2)
            isMale = SEX_FEMALE;
        CSBiasAPI.CSBiasV331Resp data331;
        //参 数：isMale age height（CM） weight（kg*scale） mital impedance（欧*scale）
        //							impedance_left_hand欧*scale） impedance_right_hand（欧*scale） impedance_left_leg（欧*scale）
        //							impedance_right_leg（欧*scale）  backward_one_hand（欧*scale） backward_two_hand（欧*scale） backward_one_leg（欧*scale）
        //							backward_two_leg（欧*scale）
        LOG.e("CSBiasV331Resp", "height =" + mHeight + "/sex =" + isMale + "/age =" + mAge + "/weight =" + mAge + "/weight =" + mAge +//
                "/cImpedance0 =" + cImpedance0 + "/cImpedance1 =" + cImpedance1 + "/cImpedance2 =" + cImpedance2 + "/cImpedance3 =" + cImpedance3 +//
                "/cImpedance4 =" + cImpedance4 + "/cImpedance5 =" + cImpedance5 + "/");
        // Weight and each of the six impedances are sent as rounded tenths, so 65.34 kg becomes
        // 653. The last six slots are always 0, and the response is returned as the library
        // produced it.
        data331 = CSBiasAPI.cs_bias_v331(isMale, mAge, (int) mHeight, (int) Math.round(Weight * 10), mital, (int) Math.round(cImpedance0 * 10), (int) Math.round(cImpedance1 * 10),
                (int) Math.round(cImpedance2 * 10), (int) Math.round(cImpedance3 * 10), (int) Math.round(cImpedance4 * 10), (int) Math.round(cImpedance5 * 10),
                0, 0, 0, 0, 0, 0);
        return data331;
    }

    /**
     * The z values pass through unchanged, with two exceptions. The flag constructor zeroes them
     * when fat is missing or zero, and the 19-argument constructor turns null or empty ones into
     * "0" when fat is nonzero.
     */
    public String getZ12() {
        return z12;
    }

    public String getZ13() {
        return z13;
    }

    public String getZ14() {
        return z14;
    }

    public String getZ23() {
        return z23;
    }

    public String getZ24() {
        return z24;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getZuKang() {
        return ZuKang;
    }

    public String getWeightKG() {
        return WeightKG;
    }

    /**
     * The 19-argument constructor fills BMI from weight when it is missing. The flag constructor
     * stores it as passed, so it can be null.
     */
    public String getBmi() {
        return Bmi;
    }

    public String getFat() {
        return Fat;
    }

    public String getFatWeight() {
        return FatWeight;
    }

    public String getMuscles() {
        return Muscles;
    }

    public String getMuscleWeight() {
        return MuscleWeight;
    }


    public String getMoisture() {
        return Moisture;
    }

    public String getBone() {
        return Bone;
    }

    public String getBoneWeight() {
        return BoneWeight;
    }

    public String getBMR() {
        return BMR;
    }

    public String getAMR() {
        return AMR;
    }

    /**
     * After a fixed high- or low-fat set this holds a weight derived from the fixed percentage.
     * Otherwise it holds the CountSubFat result.
     */
    public String getSubfat() {
        return Subfat;
    }

    public String getBodyScore() {
        return BodyScore;
    }

    public String getBoneMuscle() {
        return BoneMuscle;
    }

    /**
     * getNewMetricalData does not recompute this, so it keeps the value from construction.
     */
    public String getBoneMuscleWeight() {
        return BoneMuscleWeight;
    }

    public String getVisceralFat() {
        return VisceralFat;
    }

    public String getProtein() {
        return Protein;
    }

    public String getBodyAge() {
        return BodyAge;
    }

    public String getBodyType() {
        return BodyType;
    }

    public String getHeartRate() {
        return heartRate;
    }

    /**
     * Heart rate and weight division are only stored; no computation in this class reads them.
     */
    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getWeightDivision() {
        return weightDivision;
    }

    public void setWeightDivision(String weightDivision) {
        this.weightDivision = weightDivision;
    }

    /**
     * Replaces the fat value in place and returns this same instance, without the 4 and 75 limits
     * the constructors apply. FatWeight, MuscleWeight and BoneWeight are always recomputed; 70 kg
     * at "25.0" gives a FatWeight of 17.5. Moisture, Muscles, Bone and BMR are kept only if they
     * lie within 0.8 of formulas using the new fat.
     */
    public MetricalData getNewMetricalData(String FatFigure, UserVo mUserVo) {
        this.Fat = FatFigure;
        this.FatWeight = String.format(Locale.ENGLISH, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Fat) / 100);
        this.Moisture = checkDeviation(Moisture, CountMetricalData.CountMoisture(DeviceId, ZuKang, this.Fat, this.WeightKG, mUserVo) * 10) ? Moisture : String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountMoisture(DeviceId, ZuKang, this.Fat, this.WeightKG, mUserVo));
        this.Muscles = checkDeviation(Muscles, CountMetricalData.CountMuscle(DeviceId, this.Fat, mUserVo) * 10) ? Muscles : String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountMuscle(DeviceId, this.Fat, mUserVo));
        this.MuscleWeight = String.format(Locale.ENGLISH, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Muscles) / 100);
        this.Bone = checkDeviation(Bone, CountMetricalData.CountBone(DeviceId, this.Fat, mUserVo) * 10) ? Bone : String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountBone(DeviceId, this.Fat, mUserVo));
        this.BoneWeight = String.format(Locale.ENGLISH, "%.1f", Float.valueOf(this.WeightKG) * Float.valueOf(this.Bone) / 100);
        this.BMR = checkDeviation(BMR, CountMetricalData.CountBMR(DeviceId, this.WeightKG, mUserVo) * 10) ? BMR : String.valueOf(CountMetricalData.CountBMR(DeviceId, this.WeightKG, mUserVo));
        // The remaining figures are recomputed only when still null. After the 19-argument
        // constructor's normal path they are all set, so they keep their old values, and after a
        // zero-fat construction they stay "0".
        this.AMR = this.AMR != null ? this.AMR : String.valueOf(CountMetricalData.CountAMR(DeviceId, this.BMR, mUserVo));
        this.Subfat = this.Subfat != null ? this.Subfat : String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountSubFat(DeviceId, this.WeightKG, this.Fat, mUserVo));
        this.BodyScore = this.BodyScore != null ? this.BodyScore : String.valueOf(CountMetricalData.CountBodyScore(DeviceId, this.Fat, mUserVo));
        this.BoneMuscle = this.BoneMuscle != null ? this.BoneMuscle : String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountBoneMuscle(DeviceId, this.WeightKG, this.Moisture, this.Muscles, mUserVo));
        this.VisceralFat = this.VisceralFat != null ? this.VisceralFat : String.valueOf(CountMetricalData.CountVisceralFat(DeviceId, this.WeightKG, this.ZuKang, mUserVo));
        this.Protein = this.Protein != null ? this.Protein : String.format(Locale.ENGLISH, "%.1f", CountMetricalData.CountProtein(DeviceId, this.WeightKG, this.ZuKang, this.Fat, this.Moisture, this.Muscles, this.Bone, mUserVo));
        this.BodyAge = (this.BodyAge != null ? this.BodyAge : String.valueOf(CountMetricalData.CountBodyAge(DeviceId, WeightKG, Bmi, BMR, mUserVo)));
        this.BodyType = this.BodyType != null ? this.BodyType : String.valueOf(CountMetricalData.CountBodyType(DeviceId, this.Fat, this.Muscles, mUserVo, WeightKG));
        return this;
    }

    public MetricalData getNewMetricalData(float FatFigure, UserVo mUserVo) {
        // String concatenation formats the float with Float.toString, so 23.5f arrives as "23.5"
        // and 20f as "20.0".
        return getNewMetricalData(FatFigure + "", mUserVo);
    }

}

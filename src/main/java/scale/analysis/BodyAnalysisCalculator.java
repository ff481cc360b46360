/*
 * Turns one scale reading (weight plus one or more impedances) into a filled-in SWeightAnalysis,
 * then grades each result against a reference range. analyse is the entry point: it stamps the
 * device type and user, sends ordinals 9, 10 and 12 to 16 to analyseWithDevice, and sends every
 * other ordinal through calculateBodyComposition, per-ordinal corrections, clamping at extreme fat
 * rates and finally fillAnalysisRanges. Every method writes into the analysis object it is given
 * and returns that same object, so later steps read what earlier steps stored.
 * calculateBodyComposition hands inputs to CouStru through static fields that it sets and zeroes
 * around its formula calls, which is why it and analyse are synchronized on the shared instance
 * from getInstance. In both paths range filling is called after the composition step, because it
 * reads the finished values.
 */
package scale.analysis;

import android.content.Context;
import android.util.Log;

import solbevio.bias.v331.CSBiasAPI;

import com.solbevio.health.CSAlgorithmUtils;
import com.example.jnipack.AlgType;
import com.example.jnipack.EightElectrodeResult;
import com.example.jnipack.EightElectrodeStandard;
import com.example.jnipack.FourElectrodeResult;
import com.example.jnipack.FourElectrodeStandard;
import com.example.jnipack.IdealBodyType;
import com.example.jnipack.Impedance;
import com.example.jnipack.Info;
import com.example.jnipack.Myndk;
import com.drarebex.weight.analysis.model.SWeightAnalysis;
import com.drarebex.weight.analysis.model.SWeightAnalysisRange;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisDeviceType;
import com.xshq.spring.utils.CouStru;

import java.math.BigDecimal;

import app.elletix.BodyCompositionEstimator;
import app.weightrange.WeightAnalysisRanges;

import analysis.util.BodyAnalysisHelper;

/**
 * Callers normally share the instance from getInstance. The class keeps no reading-specific state
 * of its own apart from the enabled flag, and all results are written onto the SWeightAnalysis
 * passed in.
 */
public class BodyAnalysisCalculator {
    /**
     * Declared volatile so that a thread which sees a non-null value in the unlocked first check
     * of getInstance also sees a fully constructed object.
     */
    public static volatile BodyAnalysisCalculator instance;
    public boolean enabled;

    /**
     * Double-checked lazy creation. The outer null test skips the lock once the instance exists.
     * The inner test runs while holding the class lock, so two threads that both saw null cannot
     * each create an instance.
     */
    public static BodyAnalysisCalculator getInstance() {
        if (instance == null) {
            synchronized (BodyAnalysisCalculator.class) {
                if (instance == null) {
                    instance = new BodyAnalysisCalculator();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Computes composition for the ordinals handled by device-specific code and then fills the
     * ranges. Ordinal 9 and ordinals 12 to 16 go to BodyAnalysisHelper, ordinal 10 is computed
     * here from the eight-electrode result, and any other ordinal changes nothing before
     * fillAnalysisRanges. The method is not synchronized itself; analyse calls it while holding
     * the instance lock.
     */
    public final SWeightAnalysis analyseWithDevice(
            SWeightAnalysisUser user, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        // Routing is by enum ordinal, so it depends on the declaration order of
        // SWeightAnalysisDeviceType. Inserting or reordering constants there shifts the branch
        // every device type takes, here and in each other ordinal switch of this class.
        switch (deviceType.ordinal()) {
            case 9:
                BodyAnalysisHelper.applyEightElectrodeResult(user, analysis);
                break;
            case 10: {
                // The algorithm type is chosen from the device type together with the algorithm
                // type and version already stored on the analysis. The log line records the
                // version as it arrived, before the result below overwrites it.
                AlgType algType = BodyAnalysisHelper.toAlgType(deviceType, analysis.getDeviceAlgType(), analysis.getAlgVersion());
                Log.e("TAG", "analysisEightCommon:" + analysis.getAlgVersion() + ", algType:" + algType.type + ", " + algType.algVersion);

                Info info = BodyAnalysisHelper.toInfoFromAnalysis(user, analysis);

                // When the analysis carries no HT impedance object, this Impedance is passed on as
                // freshly constructed, with none of its fields copied.
                Impedance impedance = new Impedance();

                // Ten values are copied field by field under the same names: a 100 kHz and a 20
                // kHz reading for each of trunk, right arm, left arm, right leg and left leg.
                if (analysis.getHtImpedance() != null) {
                    impedance.bhZ100KhzTrunkDeCode = analysis.getHtImpedance().bhZ100KhzTrunkDeCode;
                    impedance.bhZ20KhzTrunkDeCode = analysis.getHtImpedance().bhZ20KhzTrunkDeCode;

                    impedance.bhZ100KhzRightArmDeCode = analysis.getHtImpedance().bhZ100KhzRightArmDeCode;
                    impedance.bhZ20KhzRightArmDeCode = analysis.getHtImpedance().bhZ20KhzRightArmDeCode;

                    impedance.bhZ100KhzLeftArmDeCode = analysis.getHtImpedance().bhZ100KhzLeftArmDeCode;
                    impedance.bhZ20KhzLeftArmDeCode = analysis.getHtImpedance().bhZ20KhzLeftArmDeCode;

                    impedance.bhZ100KhzRightLegDeCode = analysis.getHtImpedance().bhZ100KhzRightLegDeCode;
                    impedance.bhZ20KhzRightLegDeCode = analysis.getHtImpedance().bhZ20KhzRightLegDeCode;

                    impedance.bhZ100KhzLeftLegDeCode = analysis.getHtImpedance().bhZ100KhzLeftLegDeCode;
                    impedance.bhZ20KhzLeftLegDeCode = analysis.getHtImpedance().bhZ20KhzLeftLegDeCode;
                }

                // The heart rate stored on the analysis is passed along with the user info, the
                // copied impedances and the chosen algorithm type.
                EightElectrodeResult result = Myndk.getResultEightEleAlgDecode(info, impedance, analysis.getHeartRate(), algType);

                // BMI, algorithm version and result code are written whatever the code is, so a
                // caller can read the stored code to tell whether the composition fields below
                // come from this run. With a nonzero code those fields keep the values they had on
                // entry.
                int code = result.result;
                Log.e("TAG", "analysisEightCommon: code:" + code);
                analysis.setBmi(result.bhBMI);
                analysis.setAlgVersion(result.algVersion);
                analysis.setAlgCode(code);
                // On success the result fields are copied one for one, without rounding or
                // recomputation. Masses and control values here are therefore the ones the result
                // reports, not rate × weight / 100 as in calculateBodyComposition.
                if (code == 0) {
                    analysis.setFat(result.bhBodyFatRate);   //Get the output body fat rate
                    analysis.setFatWeight(result.bhBodyFatKg);
                    analysis.setMoistureWeight(result.bhWaterKg);
                    analysis.setMoisture(result.bhWaterRate);   //Get the output water rate
                    analysis.setMuscle(result.bhMuscleRate);   //Get the output muscle rate
                    analysis.setMuscleWeight(result.bhMuscleKg);
                    analysis.setProtein(result.bhProteinRate);   //Get the output protein rate
                    analysis.setProteinWeight(result.bhProteinKg);   //Get the output protein content
                    analysis.setBone(result.bhBoneRate);  //Get the output Bone rate
                    analysis.setBoneWeight(result.bhBoneKg);
                    analysis.setBoneMuscleWeight(result.bhSkeletalMuscleKg);
                    analysis.setBoneMuscle(result.bhSkeletalMuscleRate);  //Get the output Skeletal Muscle rate
                    analysis.setVisceralFat(result.bhVFAL);  //Get the output Visceral Fat rate level
                    analysis.setBmr(result.bhBMR);  //Get the basic metabolic rate
                    analysis.setBodyScore(result.bhBodyScore);
                    analysis.setAmr(result.bhAMR);     //Get Active metabolic rates.
                    analysis.setBodyAge(result.bhBodyAge);  //Get the body age
                    analysis.setStandardWeight(result.bhIdealWeightKg);  //Get the ideal weight
                    analysis.setWeightControl(result.bhWeightKgCon);  //Get the body weight control
                    analysis.setMuscleControl(result.bhMuscleKgCon);   //Get muscle control
                    analysis.setFatControl(result.bhBodyFatKgCon);   //Get body fat control
                    analysis.setFatLeftArm(result.bhBodyFatRateLeftArm);  //Get left arm of fat rate
                    analysis.setFatRightArm(result.bhBodyFatRateRightArm);  //Get the fat rate of right arm
                    analysis.setFatLeftLeg(result.bhBodyFatRateLeftLeg);  //Get left leg fat
                    analysis.setFatRightLeg(result.bhBodyFatRateRightLeg);  //Get the fat rate of the right leg
                    analysis.setFatTrunk(result.bhBodyFatRateTrunk);   //Get the trunk fat rate
                    analysis.setMuscleWeightLeftArm(result.bhMuscleKgLeftArm);  //Get Left arm muscle
                    analysis.setMuscleWeightRightArm(result.bhMuscleKgRightArm);  //Take right arm muscle
                    analysis.setMuscleWeightLeftLeg(result.bhMuscleKgLeftLeg);  //Get the left leg muscles
                    analysis.setMuscleWeightRightLeg(result.bhMuscleKgRightLeg);  //Get the right leg of the muscle
                    analysis.setMuscleWeightTrunk(result.bhMuscleKgTrunk);  //Get the trunk muscle

                    analysis.setSubFat(result.bhBodyFatSubCutRate);   // The subcutaneous fat rate
                    analysis.setSubFatWeight(result.bhBodyFatSubCutKg);  // Subcutaneous fat content
                    analysis.setLeanBodyMass(result.bhBodyFatFreeMassKg);  // Lean body mass
                    analysis.setBoneSalt(result.bhMineralKg);   //Out of the inorganic salt level
                    analysis.setBoneSaltRate(result.bhMineralRate);   // Gets the rate of inorganic salt
                    analysis.setBodyType(result.bhBodyType);  // Body type
                    analysis.setFatWeightLeftArm(result.bhBodyFatKgLeftArm);  //Gets the fat in the left arm
                    analysis.setFatWeightRightArm(result.bhBodyFatKgRightArm);  //Gets the fat in the right arm
                    analysis.setFatWeightLeftLeg(result.bhBodyFatKgLeftLeg);    //Get left leg fat
                    analysis.setFatWeightRightLeg(result.bhBodyFatKgRightLeg);  //Gets the fat in the right leg
                    analysis.setFatWeightTrunk(result.bhBodyFatKgTrunk);   //Get the trunk fat mass

                    analysis.setFatLeftArmStandardRatio(result.bhBodyFatLeftArmStandardRatio);  //Left arm fat standard ratio
                    analysis.setFatRightArmStandardRatio(result.bhBodyFatRightArmStandardRatio);  //Right arm fat standard ratio
                    analysis.setFatTrunkStandardRatio(result.bhBodyFatTrunkStandardRatio);   //Fat standard ratio in trunk
                    analysis.setFatLeftLegStandardRatio(result.bhBodyFatLeftLegStandardRatio);  //Left leg fat standard ratio
                    analysis.setFatRightLegStandardRatio(result.bhBodyFatRightLegStandardRatio);  //Right leg fat standard ratio

                    analysis.setMuscleLeftArmStandardRatio(result.bhMuscleLeftArmStandardRatio);  //Left arm muscle standard ratio
                    analysis.setMuscleRightArmStandardRatio(result.bhMuscleRightArmStandardRatio);  //Right arm muscle standard ratio
                    analysis.setMuscleTrunkStandardRatio(result.bhMuscleTrunkStandardRatio);   //Trunk muscle standard ratio
                    analysis.setMuscleLeftLegStandardRatio(result.bhMuscleLeftLegStandardRatio);  //Left leg muscle standard ratio
                    analysis.setMuscleRightLegStandardRatio(result.bhMuscleRightLegStandardRatio);  //Right leg muscle standard ratio

                    analysis.setSmi(result.bhSMI);  //Skeletal muscle index
                    analysis.setCi(result.bhCI);   //Obesity degree
                    analysis.setMuscleStorageLevel(result.bhMuscleStorageLevel);  //Muscle storage level
                }
            }
            break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                // Ordinals 12 to 16 share one helper, which is also given the device type.
                BodyAnalysisHelper.applyFourElectrodeResult(user, analysis, deviceType);
                break;
            default:
                break;
        }

        // Runs for every ordinal that reaches this method, including the default branch. It comes
        // after the composition step so the ranges grade the values just written; for users under
        // 10 it clears the ranges instead.
        fillAnalysisRanges(user, analysis, deviceType);

        return analysis;
    }

    /**
     * Fills composition values from the impedance reading, using one formula family per ordinal.
     * Ordinals 1 and 5 use the CouStru formulas ending in 2; ordinals 2, 3, 4 and 6 use the
     * unsuffixed CouStru formulas plus a four-electrode call; ordinal 7 uses the formulas ending
     * in 3 with a flag taken from the identifier; ordinal 8 uses CSBiasAPI; ordinals 9, 12 and 13
     * use BodyAnalysisHelper. The identifier is read only for ordinal 7. The method is
     * synchronized because the CouStru static fields set below are global inputs.
     */
    public final synchronized SWeightAnalysis calculateBodyComposition(
            SWeightAnalysisUser user, String macAddress, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        switch (deviceType.ordinal()) {
            case 1:
            case 5: {
                // The LfRf impedance is the only impedance this branch uses; it is read once and
                // passed to every formula call.
                float impedance50 = (float) analysis.getLfRfImpedance();
                // The version is stamped before the range check, so even a reading rejected by the
                // check records which branch handled it.
                analysis.setAlgVersion("bodyFatScaleAlg_0.0.1");
                // The accepted window is 50 to 2000 inclusive. A reading of 0 or 2400 breaks out
                // here and leaves fat, moisture and every other composition field as they came in.
                if (impedance50 == 0 || impedance50 < 50 || impedance50 > 2000) break;
                // The incoming values are copied onto CouStru before any formula runs, with
                // negatives raised to 0 (a fat of -1.5 is passed as 0), together with the
                // external-value flag. CouStru.bmr also keeps the incoming BMR for the AMR check
                // after the formulas.
                CouStru.fat = Math.max(0.0f, analysis.getFat());
                CouStru.moisture = Math.max(0.0f, analysis.getMoisture());
                CouStru.muscle = Math.max(0.0f, analysis.getMuscle());
                CouStru.bone = Math.max(0.0f, analysis.getBone());
                CouStru.bmr = Math.max(0.0f, analysis.getBmr());
                CouStru.isCheckExternalValue = analysis.isCheckExternalValue();

                // Every formula gets the same five inputs: impedance, weight, height, age, and sex
                // as 1 for male and 0 otherwise.
                analysis.setFat(CouStru.CountGetFat2(impedance50, analysis.getWeight(), user.getHeight(),
                        user.getAge(), user.isMale() ? 1 : 0));
                analysis.setMoisture(CouStru.CountGetMoisture2(impedance50, analysis.getWeight(), user.getHeight(),
                        user.getAge(), user.isMale() ? 1 : 0));
                analysis.setMuscle(CouStru.CountGetMuscle2(impedance50, analysis.getWeight(), user.getHeight(),
                        user.getAge(), user.isMale() ? 1 : 0));
                analysis.setBoneMuscle(CouStru.CountGetSkeletalMuscle2(impedance50, analysis.getWeight(), user.getHeight(),
                        user.getAge(), user.isMale() ? 1 : 0));
                analysis.setBone(CouStru.CountGetBoneMass2(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setBmr(CouStru.CountGetBMR2(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                // A nonzero AMR already on the analysis is kept; only a zero one is computed, and
                // that formula also takes the user's activity level.
                analysis.setAmr(analysis.getAmr() != 0 ? analysis.getAmr() : CouStru.CountGetAMR2(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0,
                        user.getActivity()));
                analysis.setVisceralFat(CouStru.CountGetVisceralFat2(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setSubFat(CouStru.CountGetSubFat2(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setProtein(CouStru.CountGetProtein2(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                // Body score follows the same rule: an existing nonzero score survives and a zero
                // one is computed.
                analysis.setBodyScore(analysis.getBodyScore() != 0 ? analysis.getBodyScore() :
                        CouStru.CountGetBodyScore2(impedance50, analysis.getWeight(), user.getHeight(),
                                user.getAge(), user.isMale() ? 1 : 0));

                // Masses are derived from the rates just computed, so these lines must stay after
                // the formula calls. For example, a fat rate of 20 at 70 kg gives 20 × 70 / 100 =
                // 14 kg.
                analysis.setFatWeight(analysis.getFat() * analysis.getWeight() / 100);
                analysis.setSubFatWeight(analysis.getSubFat() * analysis.getWeight() / 100);
                analysis.setMoistureWeight(analysis.getMoisture() * analysis.getWeight() / 100);
                analysis.setBoneWeight(analysis.getBone() * analysis.getWeight() / 100);
                analysis.setProteinWeight(analysis.getProtein() * analysis.getWeight() / 100);
                analysis.setBoneMuscleWeight(analysis.getBoneMuscle() * analysis.getWeight() / 100);
                analysis.setMuscleWeight(analysis.getMuscle() * analysis.getWeight() / 100);

                // The AMR is snapped to the incoming BMR when three conditions hold: that BMR was
                // nonzero, the formula changed it, and the AMR lies within 8 of it. Example:
                // incoming BMR 1500, recomputed BMR 1480 and AMR 1505 give a difference of 5, so
                // the AMR becomes 1500. An AMR of 1510 (difference 10) is left as it is.
                if (CouStru.bmr != 0 && analysis.getBmr() != CouStru.bmr && Math.abs(analysis.getAmr() - CouStru.bmr) <= 8) {
                    analysis.setAmr(CouStru.bmr);
                }

                // The CouStru inputs are zeroed so this reading's values are not present for the
                // next call. This runs only on the path that set them, since a rejected impedance
                // breaks out before they are written.
                CouStru.fat = 0;
                CouStru.moisture = 0;
                CouStru.muscle = 0;
                CouStru.bone = 0;
                CouStru.bmr = 0;
            }
            break;
            case 2:
            case 3:
            case 4:
            case 6: {
                float impedance50 = (float) analysis.getLfRfImpedance();
                analysis.setAlgVersion("bodyFatScaleAlg_2.1.12");
                // This window, 100 to 1200 inclusive, is narrower than the one for ordinals 1 and
                // 5. An impedance of 80 or 1500 is accepted there but stops here, leaving the
                // composition values untouched.
                if (impedance50 == 0 || impedance50 < 100 || impedance50 > 1200) break;

                CouStru.fat = Math.max(0.0f, analysis.getFat());
                CouStru.moisture = Math.max(0.0f, analysis.getMoisture());
                CouStru.muscle = Math.max(0.0f, analysis.getMuscle());
                CouStru.bone = Math.max(0.0f, analysis.getBone());
                CouStru.bmr = Math.max(0.0f, analysis.getBmr());
                CouStru.isCheckExternalValue = analysis.isCheckExternalValue();

                // Same inputs and order as the ordinal 1 and 5 branch, but with the unsuffixed
                // CouStru formulas. AMR and body score still keep nonzero incoming values.
                analysis.setFat(CouStru.CountGetFat(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setMoisture(CouStru.CountGetMoisture(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setMuscle(CouStru.CountGetMuscle(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setBoneMuscle(CouStru.CountGetSkeletalMuscle(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setBone(CouStru.CountGetBoneMass(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setBmr(CouStru.CountGetBMR(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setAmr(analysis.getAmr() != 0 ? analysis.getAmr() : CouStru.CountGetAMR(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0,
                        user.getActivity()));
                analysis.setVisceralFat(CouStru.CountGetVisceralFat(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setSubFat(CouStru.CountGetSubFat(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setProtein(CouStru.CountGetProtein(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));
                analysis.setBodyScore(analysis.getBodyScore() != 0 ? analysis.getBodyScore() :
                        CouStru.CountGetBodyScore(impedance50, analysis.getWeight(), user.getHeight(),
                                user.getAge(), user.isMale() ? 1 : 0));

                // Masses again come from each rate multiplied by weight and divided by 100,
                // computed only after every rate has been replaced.
                analysis.setFatWeight(analysis.getFat() * analysis.getWeight() / 100);
                analysis.setSubFatWeight(analysis.getSubFat() * analysis.getWeight() / 100);
                analysis.setMoistureWeight(analysis.getMoisture() * analysis.getWeight() / 100);
                analysis.setBoneWeight(analysis.getBone() * analysis.getWeight() / 100);
                analysis.setProteinWeight(analysis.getProtein() * analysis.getWeight() / 100);
                analysis.setBoneMuscleWeight(analysis.getBoneMuscle() * analysis.getWeight() / 100);
                analysis.setMuscleWeight(analysis.getMuscle() * analysis.getWeight() / 100);

                {
                    // A second algorithm supplies three values the CouStru formulas do not:
                    // mineral mass (stored as bone salt), muscle storage level and CI. It is given
                    // the user info at this weight, the impedance and the version string stamped
                    // above. With a nonzero result code these three fields keep their incoming
                    // values.
                    Info info = BodyAnalysisHelper.toInfo(user, analysis.getWeight());
                    FourElectrodeResult result = Myndk.getResultFourElectrodeDecode(info, impedance50, analysis.getAlgVersion());
                    int code = result.result;
                    if (code == 0) {
                        analysis.setBoneSalt(result.bhMineralKg);
                        analysis.setMuscleStorageLevel(result.bhMuscleStorageLevel);    //Muscle storage level
                        analysis.setCi(result.bhCI);    //Obesity degree
                    }
                }

                // Same snapping rule as ordinals 1 and 5, but with a tolerance of 100. Incoming
                // BMR 1500 with an AMR of 1580 (difference 80) snaps the AMR to 1500 here, while
                // the ordinal 1 and 5 branch would leave it.
                if (CouStru.bmr != 0 && analysis.getBmr() != CouStru.bmr && Math.abs(analysis.getAmr() - CouStru.bmr) <= 100) {
                    analysis.setAmr(CouStru.bmr);
                }

                CouStru.fat = 0;
                CouStru.moisture = 0;
                CouStru.muscle = 0;
                CouStru.bone = 0;
                CouStru.bmr = 0;
            }
            break;
            case 7: {
                float impedance50 = (float) analysis.getLfRfImpedance();
                analysis.setAlgVersion("bodyFatScaleAlg_2.1.12");
                // Ordinal 7 shares the version string of ordinals 2 to 6 but uses the wider 50 to
                // 2000 window of ordinals 1 and 5.
                if (impedance50 == 0 || impedance50 < 50 || impedance50 > 2000) break;
                CouStru.fat = Math.max(0.0f, analysis.getFat());
                CouStru.moisture = Math.max(0.0f, analysis.getMoisture());
                CouStru.muscle = Math.max(0.0f, analysis.getMuscle());
                CouStru.bone = Math.max(0.0f, analysis.getBone());
                CouStru.bmr = Math.max(0.0f, analysis.getBmr());
                CouStru.isCheckExternalValue = analysis.isCheckExternalValue();

                // The device type is derived from two segments of the identifier string
                SWeightAnalysisDeviceType deviceType0;
                // A null identifier resolves to NONE.
                if (macAddress != null) {
                    // The identifier must be at least 10 characters long, otherwise substring
                    // throws StringIndexOutOfBoundsException. Characters 0 to 3 form the prefix
                    // and 6 to 9 the segment; characters 4 and 5 are never examined.
                    String prefix = macAddress.substring(0, 4);
                    String segment = macAddress.substring(6, 10);
                    // String switches compare with equals, so matching is exact and
                    // case-sensitive: a lower-case form of a listed code falls to NONE. Only the
                    // five listed prefixes go on to the segment lookup.
                    switch (prefix) {
                        case "0001":
                        case "0002":
                        case "0003":
                        case "0004":
                        case "01A8":
                            switch (segment) {
                                case "0113":
                                case "0115":
                                case "0116":
                                case "0225":
                                case "0301":
                                case "0302":
                                    deviceType0 = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_DC;
                                    break;
                                case "0126":
                                case "0303":
                                case "0304":
                                    deviceType0 = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC;
                                    break;
                                case "0308":
                                    deviceType0 = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_EIGHT_XH;
                                    break;
                                case "0311":
                                case "0313":
                                case "1D07":
                                case "7431":
                                    deviceType0 = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_BROADCAST_SCALE_DC;
                                    break;
                                case "0312":
                                    deviceType0 = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_BROADCAST_SCALE_AC;
                                    break;
                                case "1115":
                                    deviceType0 = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC_JHW;
                                    break;
                                case "3116":
                                    deviceType0 = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC_XH;
                                    break;
                                default:
                                    deviceType0 = SWeightAnalysisDeviceType.NONE;
                                    break;
                            }
                            break;
                        default:
                            deviceType0 = SWeightAnalysisDeviceType.NONE;
                            break;
                    }
                } else {
                    deviceType0 = SWeightAnalysisDeviceType.NONE;
                }
                // Only the ordinal of the resolved type is used, and ordinals 2, 3, 4 and 6 make
                // isAC true. The resolved type never replaces the deviceType argument; it only
                // chooses the last argument of the formulas below.
                int resolvedOrdinal = deviceType0.ordinal();
                boolean isAC = resolvedOrdinal == 2 || resolvedOrdinal == 3 || resolvedOrdinal == 4 || resolvedOrdinal == 6;

                // Each formula ending in 3 takes the usual five inputs plus a sixth: 1 when isAC
                // is false and 0 when it is true.
                analysis.setFat(CouStru.CountGetFat3(impedance50, analysis.getWeight(), user.getHeight(),
                        user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setMoisture(CouStru.CountGetMoisture3(impedance50, analysis.getWeight(), user.getHeight(),
                        user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setMuscle(CouStru.CountGetMuscle3(impedance50, analysis.getWeight(), user.getHeight(),
                        user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setBoneMuscle(CouStru.CountGetSkeletalMuscle3(impedance50, analysis.getWeight(), user.getHeight(),
                        user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setBone(CouStru.CountGetBoneMass3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setBmr(CouStru.CountGetBMR3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setAmr(analysis.getAmr() != 0 ? analysis.getAmr() : CouStru.CountGetAMR3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0,
                        user.getActivity(), !isAC ? 1 : 0));
                analysis.setVisceralFat(CouStru.CountGetVisceralFat3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setSubFat(CouStru.CountGetSubFat3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setProtein(CouStru.CountGetProtein3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setBodyScore(analysis.getBodyScore() != 0 ? analysis.getBodyScore() :
                        CouStru.CountGetBodyScore3(impedance50, analysis.getWeight(), user.getHeight(),
                                user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                // Unlike the other formula branches, fat, sub-fat, moisture, bone, protein and
                // skeletal muscle masses come from their own CouStru formulas rather than from
                // rate × weight / 100.
                analysis.setFatWeight(CouStru.CountGetFatWeight3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setSubFatWeight(CouStru.CountGetSubFatWeight3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setMoistureWeight(CouStru.CountGetMoistureWeight3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setBoneWeight(CouStru.CountGetBoneMassWeight3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setProteinWeight(CouStru.CountGetProteinWeight3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                analysis.setBoneMuscleWeight(CouStru.CountGetSkeletalMuscleWeight3(impedance50, analysis.getWeight(),
                        user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, !isAC ? 1 : 0));
                // Muscle mass is the one mass still derived from its rate: a muscle rate of 75 at
                // 70 kg gives 52.5 kg.
                analysis.setMuscleWeight(analysis.getMuscle() * analysis.getWeight() / 100);

                {
                    Info info = BodyAnalysisHelper.toInfo(user, analysis.getWeight());
                    // Uses getResultDirectCurrentDecode in place of the four-electrode call of
                    // ordinals 2 to 6. It takes the same three fields, and only when its code is
                    // 0.
                    FourElectrodeResult result = Myndk.getResultDirectCurrentDecode(info, impedance50, analysis.getAlgVersion());
                    int code = result.result;
                    if (code == 0) {
                        analysis.setBoneSalt(result.bhMineralKg);
                        analysis.setMuscleStorageLevel(result.bhMuscleStorageLevel);    //Muscle Storage Level
                        analysis.setCi(result.bhCI);    //Obesity degree
                    }
                }

                // Same snapping tolerance of 8 as for ordinals 1 and 5.
                if (CouStru.bmr != 0 && analysis.getBmr() != CouStru.bmr && Math.abs(analysis.getAmr() - CouStru.bmr) <= 8) {
                    analysis.setAmr(CouStru.bmr);
                }

                CouStru.fat = 0;
                CouStru.moisture = 0;
                CouStru.muscle = 0;
                CouStru.bone = 0;
                CouStru.bmr = 0;
            }
            break;
            case 8: {
                // Ordinal 8 needs the LfRf impedance; when it is 0 the branch ends with only the
                // version changed.
                analysis.setAlgVersion("bodyFatScaleAlg_0.0.1");
                if (analysis.getLfRfImpedance() == 0) {
                    break;
                }
                // The six impedances are read into locals whose names give the argument order of
                // cs_bias_v331: center, outer, right, left, arm, foot. The pairing of each getter
                // with its argument slot is fixed here.
                float center_ht = analysis.getLhRhImpedance();
                float outer_ht = analysis.getLhRfImpedance();
                float right_ht = analysis.getLhLfImpedance();
                float left_ht = analysis.getRhLfImpedance();
                float arm_ht = analysis.getRhRfImpedance();
                float foot_ht = (float) analysis.getLfRfImpedance();
                float weight = analysis.getWeight();
                // Example: a foot impedance of 500 with all five other impedances at 0 gives mode
                // 4. Any one nonzero arm or body value keeps mode 8.
                int mode = 8;
                // Only the foot impedance present: four electrode mode
                if ((foot_ht != 0) && (outer_ht == 0 && right_ht == 0 && left_ht == 0 && arm_ht == 0 && center_ht == 0)) {
                    mode = 4;
                }
                // Weight and each impedance are multiplied by 10 and rounded to int, while height
                // is truncated by the int cast. Weight 70.25 becomes Math.round(702.5f) = 703, an
                // impedance of 512.34 becomes 5123, and a height of 175.9 becomes 175. The six
                // trailing arguments are always 0.
                CSBiasAPI.CSBiasV331Resp resp = CSBiasAPI.cs_bias_v331(user.isMale() ? 1 : 0, user.getAge(), (int) user.getHeight(), Math.round(weight * 10.0f), mode, Math.round(center_ht * 10.0f), Math.round(outer_ht * 10.0f), Math.round(right_ht * 10.0f), Math.round(left_ht * 10.0f), Math.round(arm_ht * 10.0f), Math.round(foot_ht * 10.0f), 0, 0, 0, 0, 0, 0);
                Log.e("TAG", "analysisEight: " + resp);
                // A response without data ends the branch; the composition fields then keep their
                // incoming values and only the version has changed.
                if (resp.data == null) {
                    break;
                }
                //体脂肪率
                analysis.setFat(analysis.getFat() == 0 ? (float) resp.data.bfp : analysis.getFat());
                //水分率
                analysis.setMoisture(analysis.getMoisture() == 0 ? (float) resp.data.bwp : analysis.getMoisture());
                // Fat and moisture keep nonzero incoming values and take bfp and bwp only when 0.
                // Moisture mass is then derived from whichever moisture rate was kept; for
                // example, 55 at 70 kg gives 38.5 kg.
                analysis.setMoistureWeight(analysis.getMoisture() * analysis.getWeight() / 100);
                //肌肉率
                float muscle = (float) (resp.data.slm * 100 / analysis.getWeight());
                analysis.setMuscle(analysis.getMuscle() != 0 ? analysis.getMuscle() : muscle);
                // Muscle mass uses slm directly only when the muscle rate is still 0 after the
                // line above. Otherwise it is rate × weight / 100, so a nonzero incoming rate is
                // honoured in both fields.
                analysis.setMuscleWeight(analysis.getMuscle() == 0 ? (float) resp.data.slm : analysis.getMuscle() * analysis.getWeight() / 100);
                //骨量
                float ash = (float) (resp.data.bmc * 100 / analysis.getWeight());
                analysis.setBone(analysis.getBone() != 0 ? analysis.getBone() : ash);
                analysis.setBoneWeight(analysis.getBone() == 0 ? (float) resp.data.bmc : analysis.getBone() * analysis.getWeight() / 100);
                // The response BMR fills only a zero BMR; the AMR below reads this final BMR.
                analysis.setBmr(analysis.getBmr() == 0 ? resp.data.bmr : analysis.getBmr());  //基础代谢率
                float AMR;
                // A zero AMR is derived from the BMR by activity level. Levels 1 to 5 use
                // multipliers 1.2, 1.375, 1.55, 1.725 and 1.9; any other level uses 1.54 for men
                // and 1.32 otherwise. Example: BMR 1455 at level 2 gives 1455 × 1.375 = 2000.625,
                // rounded half up to 2001.
                if (analysis.getAmr() == 0) {
                    float BMR = analysis.getBmr();
                    boolean isMale = user.isMale();
                    BigDecimal amrValue;
                    switch (user.getActivity()) {
                        case 1:
                            amrValue = new BigDecimal(BMR * 1.2);
                            break;
                        case 2:
                            amrValue = new BigDecimal(BMR * 1.375);
                            break;
                        case 3:
                            amrValue = new BigDecimal(BMR * 1.55);
                            break;
                        case 4:
                            amrValue = new BigDecimal(BMR * 1.725);
                            break;
                        case 5:
                            amrValue = new BigDecimal(BMR * 1.9);
                            break;
                        default:
                            amrValue = !isMale ? new BigDecimal(BMR * 1.32) : new BigDecimal(BMR * 1.54);
                            break;
                    }
                    // setScale(0, HALF_UP) rounds to a whole number before intValue, so a product
                    // of 2000.5 becomes 2001 rather than being truncated to 2000. The product is a
                    // double, and BigDecimal receives its exact binary value.
                    AMR = amrValue.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    AMR = analysis.getAmr();
                }
                analysis.setAmr(AMR);
                // Body score fills only a zero score, like fat and BMR.
                analysis.setBodyScore(analysis.getBodyScore() == 0 ? resp.data.sbc : analysis.getBodyScore());  //身体综合评分
                // Skeletal muscle rate, visceral fat and protein are always overwritten from the
                // response, whatever the analysis held. For example, an smm of 30 at 70 kg gives a
                // rate of about 42.86.
                analysis.setBoneMuscle((float) resp.data.smm / analysis.getWeight() * 100.0f);   //骨骼肌率
                analysis.setVisceralFat((float) resp.data.vfr);     //内脏脂肪
                analysis.setProtein((float) resp.data.pp);    //蛋白质

                // Fat and protein masses follow from the rates just set. Sub-fat mass uses the
                // sub-fat rate the analysis already held, since this branch does not set that
                // rate.
                analysis.setFatWeight(analysis.getFat() * analysis.getWeight() / 100);
                analysis.setSubFatWeight(analysis.getSubFat() * analysis.getWeight() / 100);
                analysis.setProteinWeight(analysis.getProtein() * analysis.getWeight() / 100);
                analysis.setBoneMuscleWeight((float) resp.data.smm);           //骨骼肌量

                analysis.setStandardWeight((float) resp.data.sbw);//标准体重
                // Weight control is the standard weight minus the measured weight: sbw 65 with a
                // weight of 70 gives −5. It is negative whenever the measured weight is above sbw.
                analysis.setWeightControl((float) (resp.data.sbw - weight));  //体重控制
                analysis.setFatControl((float) resp.data.fc);//脂肪控制
                analysis.setMuscleControl((float) resp.data.mc); //肌肉控制

                // Segment fat rates and segment muscle masses are copied straight from the
                // response, with a narrowing cast to float.
                analysis.setFatLeftArm((float) resp.data.lafp);  //左手脂肪率
                analysis.setFatRightArm((float) resp.data.rafp);   //右手脂肪率
                analysis.setFatLeftLeg((float) resp.data.llfp);   //左脚脂肪率
                analysis.setFatRightLeg((float) resp.data.rlfp);   //右脚脂肪率
                analysis.setFatTrunk((float) resp.data.tfp);    //躯干脂肪率

                analysis.setMuscleWeightLeftArm((float) resp.data.lamm);  //左手骨骼肌质量-kg
                analysis.setMuscleWeightRightArm((float) resp.data.ramm); //右手骨骼肌质量-kg
                analysis.setMuscleWeightLeftLeg((float) resp.data.llmm);  //左脚骨骼肌质量-kg
                analysis.setMuscleWeightRightLeg((float) resp.data.rlmm);  //右脚骨骼肌质量-kg
                analysis.setMuscleWeightTrunk((float) resp.data.tmm);  //躯干骨骼肌质量-kg
            }
            break;
            case 9:
                // Ordinal 9 is handed to the same helper as in analyseWithDevice.
                BodyAnalysisHelper.applyEightElectrodeResult(user, analysis);
                break;
            case 12:
            case 13:
                // Only ordinals 12 and 13 reach the four-electrode helper from this method.
                // Ordinals 14 to 16, like any unlisted ordinal, fall to default and leave the
                // analysis unchanged.
                BodyAnalysisHelper.applyFourElectrodeResult(user, analysis, deviceType);
                break;
            default:
                break;
        }
        return analysis;
    }

    /**
     * Entry point for one reading. It records device type and user on the analysis, then routes by
     * ordinal. Device-specific ordinals go to analyseWithDevice; every other ordinal runs BMI,
     * composition, per-ordinal corrections, fat clamping, lean body mass, ranges and standard
     * weight in that order, since each step reads what the earlier ones stored.
     */
    public synchronized SWeightAnalysis analyse(
            SWeightAnalysisUser user, String macAddress, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        // The log shows the device type the analysis carried before it is overwritten on the next
        // line.
        Log.e("TAG", "analysis: " + analysis.getDeviceType() + ", " + analysis.getDeviceAlgType() + ", " + analysis.getAlgVersion());
        // Device type and user are stored first, so helpers that read them from the analysis see
        // this reading's values.
        analysis.setDeviceType(deviceType);
        analysis.setUser(user);

        switch (deviceType.ordinal()) {
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                analyseWithDevice(user, analysis, deviceType);
                break;
            default: {
                // Bmi算法
                if (analysis.getBmi() == 0) {
                    // A BMI supplied with the reading is kept; one is computed from weight and
                    // height only when the field is 0.
                    analysis.setBmi(CouStru.CountGetbmi(analysis.getWeight(), user.getHeight()));
                }

                // The return value is not needed because composition is written into the same
                // analysis object.
                calculateBodyComposition(user, macAddress, analysis, deviceType);

                // Users under 10 get a zero fat rate and the clearIfZero call, and the branch ends
                // there. No corrections, ranges or standard weight are computed, so ranges already
                // on the analysis stay as they were.
                if (user.getAge() < 10) {
                    analysis.setFat(0.0f);
                    BodyAnalysisHelper.clearIfZero(analysis);
                    break;
                }

                // When clearIfZero returns true, only the weight and BMI ranges are set. The
                // remaining steps, including fillAnalysisRanges and the standard weight, are
                // skipped.
                if (BodyAnalysisHelper.clearIfZero(analysis)) {
                    analysis.setWeightRange(WeightAnalysisRanges.rangeForScaledBmi(user, analysis.getWeight()));
                    analysis.setBmiRange(WeightAnalysisRanges.rangeForBmi(user, analysis.getBmi()));
                    break;
                }

                // Re-read because the ordinal 3 and 4 corrections below work from the raw
                // impedance rather than from any composition value.
                float impedance50 = (float) analysis.getLfRfImpedance();

                // 骨骼肌率
                int ordinal = deviceType.ordinal();
                // For ordinals 3 and 4 the skeletal muscle rate is replaced by a fixed share of
                // the muscle rate, chosen by activity level: 0.72, 0.74, 0.78 and 0.81 for levels
                // 2 to 5, 0.70 for any other level, minus 0.36 for women. The result is capped at
                // the muscle rate and rounded to one decimal; a muscle rate of 0 gives 0.
                if (ordinal == 3 || ordinal == 4) {
                    boolean isMale = user.isMale();
                    int level = user.getActivity();
                    double muscle = analysis.getMuscle();
                    float dValue = 0.0f;
                    if (muscle != 0) {
                        double value;
                        if (!isMale) {
                            switch (level) {
                                case 2:
                                    value = 0.72f * muscle - 0.36f;
                                    break;
                                case 3:
                                    value = 0.74f * muscle - 0.36f;
                                    break;
                                case 4:
                                    value = 0.78f * muscle - 0.36f;
                                    break;
                                case 5:
                                    value = 0.81f * muscle - 0.36f;
                                    break;
                                default:
                                    value = 0.70f * muscle - 0.36f;
                                    break;
                            }
                        } else {
                            switch (level) {
                                case 2:
                                    value = 0.72f * muscle;
                                    break;
                                case 3:
                                    value = 0.74f * muscle;
                                    break;
                                case 4:
                                    value = 0.78f * muscle;
                                    break;
                                case 5:
                                    value = 0.81f * muscle;
                                    break;
                                default:
                                    value = 0.70f * muscle;
                                    break;
                            }
                        }
                        if (value > muscle) {
                            value = muscle;
                        }
                        // Example: a woman at level 3 with a muscle rate of 50 gets 0.74 × 50 −
                        // 0.36 = 36.64, stored as 36.6; a man at level 1 with 50 gets 35.0. The
                        // float constants are widened to double, so small binary errors appear
                        // before rounding and disappear in the one-decimal result.
                        dValue = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    }
                    analysis.setBoneMuscle(dValue);
                }

                // 内脏脂肪
                ordinal = deviceType.ordinal();
                // Ordinal 3 takes visceral fat from CSAlgorithmUtils.getVFR, rounded to int. An
                // impedance below 100 is multiplied by 10 first (48.5 becomes 485) and is
                // truncated to int when passed. A zero impedance or weight gives a level of 0
                // without calling getVFR.
                if (ordinal == 3) {
                    boolean isMan = user.isMale();
                    double height = user.getHeight();
                    int age = user.getAge();
                    double weight = analysis.getWeight();
                    double dImp500 = impedance50;
                    int score;
                    if (dImp500 != 0 && weight != 0) {
                        if (dImp500 < 100) {
                            dImp500 *= 10;
                        }
                        CSAlgorithmUtils algorithmUtils = new CSAlgorithmUtils();
                        score = Math.round(algorithmUtils.getVFR((float) height, (byte) (isMan ? 1 : 0),
                                (float) weight, age, (int) (float) dImp500));
                    } else {
                        score = 0;
                    }
                    analysis.setVisceralFat(score);
                } else if (ordinal == 4) {
                    boolean isMan = user.isMale();
                    double height = user.getHeight();
                    int age = user.getAge();
                    double weight = analysis.getWeight();
                    double dImp50 = impedance50;
                    int score;
                    if (dImp50 != 0 && weight != 0) {
                        float weightTerm;
                        float heightTerm;
                        float impedanceTerm;
                        double ageTerm;
                        // Height is converted from centimetres to metres here, so the height term
                        // uses metres squared (1.75 × 1.75 = 3.0625 in the example).
                        double heightM = height / 100.0;
                        if (!isMan) {
                            weightTerm = (float) ((71.92 / dImp50 + 0.0876) * weight);
                            heightTerm = (float) ((-1261.7 / dImp50 - 2.88) * heightM * heightM);
                            impedanceTerm = (float) (-1545.6 / dImp50);
                            ageTerm = age * 0.068 + 5.9;
                        } else {
                            weightTerm = (float) ((77.216 / dImp50 + 0.0678) * weight);
                            heightTerm = (float) ((-5489.0 / dImp50 + 2.8) * heightM * heightM);
                            impedanceTerm = (float) (6096.3 / dImp50);
                            ageTerm = age * 0.1668 - 1.22;
                        }
                        // The terms are summed in float and Math.round(float) returns an int, so
                        // 6.49 gives 6 and 6.5 gives 7.
                        score = Math.round(weightTerm + heightTerm + impedanceTerm + (float) ageTerm);
                        if (score < 1) {
                            score = 1;
                        } else if (score > 25) {
                            score = 25;
                        }
                    } else {
                        score = 0;
                    }
                    analysis.setVisceralFat(score);
                }

                // 皮下脂肪
                ordinal = deviceType.ordinal();
                // For ordinals 3 and 4 the sub-fat rate is recomputed from the fat rate: 0.876 ×
                // fat + 1.66 for women and 0.898 × fat for men. It is capped at the fat rate and
                // rounded to one decimal. A woman with fat 10 gets 10.42, capped to 10.0; a zero
                // weight or fat gives 0.
                if (ordinal == 3 || ordinal == 4) {
                    boolean isMale = user.isMale();
                    double weight = analysis.getWeight();
                    double fat = analysis.getFat();
                    float dValue;
                    if (weight != 0 && fat != 0) {
                        double value;
                        if (!isMale) {
                            value = 0.876f * fat + 1.66f;
                        } else {
                            value = 0.898f * fat;
                        }
                        if (value > fat) {
                            value = fat;
                        }
                        // The stored value is the capped figure rounded to one decimal. Example:
                        // man, fat 20 gives 17.96, stored as 18.0.
                        dValue = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    } else {
                        dValue = 0.0f;
                    }
                    analysis.setSubFat(dValue); //皮下脂肪
                }

                // 蛋白质
                ordinal = deviceType.ordinal();
                // Ordinal 3 protein: getPM is called with the impedance scaled ×10 when it is
                // below 100. Its result is expressed as a percentage of weight, rounded to one
                // decimal, so a result of 14 at 70 kg gives 20.0. A zero weight or impedance gives
                // 0 without calling getPM.
                if (ordinal == 3) {
                    int weightType = user.isMale() ? 1 : 0;
                    double height = user.getHeight();
                    int age = user.getAge();
                    double weight = analysis.getWeight();
                    double dImp500 = impedance50;
                    float dProtein;
                    if (weight != 0 && dImp500 != 0) {
                        float impedanceValue = (float) (dImp500 < 100 ? dImp500 * 10 : dImp500);
                        CSAlgorithmUtils algorithmUtils = new CSAlgorithmUtils();
                        dProtein = new BigDecimal(algorithmUtils.getPM((float) height, (byte) weightType, (float) weight, age,
                                (int) impedanceValue) * 100.0f / weight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    } else {
                        dProtein = 0.0f;
                    }
                    analysis.setProtein(dProtein);
                } else if (ordinal == 4) {
                    // Ordinal 4 protein is what remains after the fat, moisture and bone rates:
                    // 100 − 20 − 55 − 4 = 21.0. If any of the three is 0, the protein rate is set
                    // to 0.
                    float fat = analysis.getFat();
                    float moisture = analysis.getMoisture();
                    float bone = analysis.getBone();
                    float dProtein;
                    if (fat != 0 && moisture != 0 && bone != 0) {
                        dProtein = new BigDecimal(100.0f - fat - moisture - bone).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    } else {
                        dProtein = 0.0f;
                    }
                    analysis.setProtein(dProtein);
                }

                // Clamp the results at the extremes of the fat rate
                switch (deviceType.ordinal()) {
                    // For ordinals 1 to 7, a fat rate at or below 4, or at or above 75, is
                    // replaced by a fixed sex-specific profile covering the rates, visceral fat,
                    // sub-fat and body score. Metabolism is then recalculated; masses computed
                    // earlier are not. Example: a man with fat 3.2 is stored with fat 4, moisture
                    // 66, muscle 91 and body score 30.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7: {
                        if (user.isMale()) {
                            if (analysis.getFat() <= 4) {
                                analysis.setFat(4f);
                                analysis.setMoisture(66f);
                                analysis.setProtein(25f);
                                analysis.setBone(5f);
                                analysis.setMuscle(91f);
                                analysis.setBoneMuscle(59f);
                                analysis.setVisceralFat(1);
                                analysis.setSubFat(3.6f);
                                analysis.setBodyScore(30);
                            } else if (analysis.getFat() >= 75) {
                                analysis.setFat(75f);
                                analysis.setMoisture(15f);
                                analysis.setProtein(8.7f);
                                analysis.setBone(1.3f);
                                analysis.setMuscle(23.7f);
                                analysis.setBoneMuscle(17.9f);
                                analysis.setVisceralFat(30);
                                analysis.setSubFat(67.3f);
                                analysis.setBodyScore(50);
                            } else {
                                // This break leaves the whole switch, not just the if, so
                                // calcMetabolism below runs only after one of the fixed profiles
                                // has been applied.
                                break;
                            }
                        } else {
                            if (analysis.getFat() <= 4) {
                                analysis.setFat(4f);
                                analysis.setMoisture(66.5f);
                                analysis.setProtein(23.7f);
                                analysis.setBone(5.8f);
                                analysis.setMuscle(90.2f);
                                analysis.setBoneMuscle(56.6f);
                                analysis.setVisceralFat(1);
                                analysis.setSubFat(3.5f);
                                analysis.setBodyScore(30);
                            } else if (analysis.getFat() >= 75) {
                                analysis.setFat(75f);
                                analysis.setMoisture(18f);
                                analysis.setProtein(5.4f);
                                analysis.setBone(1.6f);
                                analysis.setMuscle(23.4f);
                                analysis.setBoneMuscle(15.1f);
                                analysis.setVisceralFat(30);
                                analysis.setSubFat(67.4f);
                                analysis.setBodyScore(50);
                            } else break;
                        }
                        // Metabolism is recomputed from the clamped values; this line is reached
                        // only through a clamp.
                        BodyAnalysisHelper.calcMetabolism(user, analysis, deviceType);
                    }
                    break;
                    case 9: {
                        if (analysis.getFat() <= 4) {
                            analysis.setFat(4f);
                            analysis.setMoisture(75f);
                            analysis.setBoneMuscle(55.8f);
                            analysis.setBone(4.8f);
                            analysis.setProtein(15f);
                            analysis.setMuscle(90f);
                            analysis.setVisceralFat(1);
                            analysis.setBodyScore(30);
                            analysis.setFatLeftArm(0f);
                            analysis.setFatRightArm(0f);
                            analysis.setFatTrunk(0f);
                            analysis.setFatLeftLeg(0f);
                            analysis.setFatRightLeg(0f);
                            analysis.setMuscleWeightLeftArm(0f);
                            analysis.setMuscleWeightRightArm(0f);
                            analysis.setMuscleWeightTrunk(0f);
                            analysis.setMuscleWeightLeftLeg(0f);
                            analysis.setMuscleWeightRightLeg(0f);
                            analysis.setSubFat(3.5f);
                        } else if (analysis.getFat() >= 75) {
                            analysis.setFat(75f);
                            analysis.setMoisture(12.5f);
                            analysis.setBoneMuscle(11.9f);
                            analysis.setBone(2.1f);
                            analysis.setProtein(9.9f);
                            analysis.setMuscle(22.4f);
                            analysis.setVisceralFat(30);
                            analysis.setBodyScore(50);
                            analysis.setFatLeftArm(0f);
                            analysis.setFatRightArm(0f);
                            analysis.setFatTrunk(0f);
                            analysis.setFatLeftLeg(0f);
                            analysis.setFatRightLeg(0f);
                            analysis.setMuscleWeightLeftArm(0f);
                            analysis.setMuscleWeightRightArm(0f);
                            analysis.setMuscleWeightTrunk(0f);
                            analysis.setMuscleWeightLeftLeg(0f);
                            analysis.setMuscleWeightRightLeg(0f);
                            analysis.setSubFat(66f);
                        } else break;
                        analysis.setSubFatWeight(analysis.getSubFat() * analysis.getWeight() / 100);
                    }
                    break;
                    default:
                        break;
                }

                // Lean body mass follows the final, possibly clamped, fat rate: 70 kg at 20 % fat
                // gives 70 × 0.8 = 56 kg. It is set before fillAnalysisRanges because the lean
                // body mass range is scaled from it.
                analysis.setLeanBodyMass(analysis.getWeight() * (1f - analysis.getFat() / 100f));  //去脂体重

                // Ranges are filled only now, after every correction and clamp, so they grade the
                // stored values.
                fillAnalysisRanges(user, analysis, deviceType);

                ordinal = deviceType.ordinal();
                // Ordinal 8 keeps the standard weight and the three control values that its own
                // branch in calculateBodyComposition took from the CSBiasAPI response.
                if (ordinal != 8 && ordinal != 9) {
                    // The two cut points passed below are elements 1 and 2 of the weight range
                    // values. This step therefore needs fillAnalysisRanges to have set a weight
                    // range with at least three values; the fat and muscle masses are passed
                    // alongside.
                    float[] rangesBodyFatPercent = analysis.getWeightRange().getRangeValues();
                    IdealBodyType obj = Myndk.getIdealBodyTypeDecode(BodyAnalysisHelper.toInfo(user, analysis.getWeight()),
                            rangesBodyFatPercent[1], rangesBodyFatPercent[2], analysis.getFatWeight(), analysis.getMuscleWeight());
                    // The ideal-body result replaces the standard weight and the weight, muscle
                    // and fat control values.
                    analysis.setStandardWeight(obj.bhIdealWeightKg);
                    analysis.setWeightControl(obj.bhWeightKgCon);
                    analysis.setMuscleControl(obj.bhMuscleKgCon);
                    analysis.setFatControl(obj.bhBodyFatKgCon);
                }
                break;
            }
        }

        return analysis;
    }

    /**
     * Grades computed values against reference ranges. The range type is stamped first. Users
     * under 10 have the listed ranges set to null and nothing else; everyone else is dispatched by
     * ordinal to the eight-electrode or the general range builder.
     */
    public void fillAnalysisRanges(SWeightAnalysisUser user, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        analysis.setRangeType(deviceType);

        // The age limit matches the one in analyse. Mineral, muscle storage level, CI and segment
        // ranges are not in this list, so for users under 10 they keep whatever they held.
        if (user.getAge() < 10) {
            analysis.setWeightRange(null);
            analysis.setBmiRange(null);
            analysis.setMoistureRange(null);
            analysis.setBoneMuscleRange(null);
            analysis.setBoneWeightRange(null);
            analysis.setProteinRange(null);
            analysis.setSubFatRange(null);
            analysis.setVisceralFatRange(null);
            analysis.setBodyScoreRange(null);
            analysis.setBmrRange(null);
            analysis.setBoneMuscleWeightRange(null);
            analysis.setBoneRange(null);//骨率
            analysis.setFatRange(null);//脂肪率
            analysis.setFatWeightRange(null);//脂肪量
            analysis.setMuscleRange(null);//肌肉率
            analysis.setMuscleWeightRange(null);//肌肉量
            analysis.setMoistureWeightRange(null);//体水分量
            analysis.setProteinWeightRange(null);//蛋白质
            analysis.setLeanBodyMassRange(null);//去脂量
            analysis.setSubFatWeightRange(null);//皮下脂肪
            return;
        }

        // The same ordinals that analyse sends to analyseWithDevice (9, 10, 12 to 16) go to the
        // eight-electrode builder. All others, including ordinals with no case there, go to
        // fillGeneralRanges.
        switch (deviceType.ordinal()) {
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                fillEightElectrodeRanges(user, analysis, deviceType);
                break;
            default:
                fillGeneralRanges(user, analysis, deviceType);
                break;
        }
    }

    /**
     * Builds ranges from fixed tables and WeightAnalysisRanges for four groups: ordinal 11;
     * ordinals 1 and 5; ordinals 2 to 4, 6 and 7; and ordinal 8. Other ordinals get no range here.
     * After the switch, body age and body type are derived from the ranges when the fat rate is
     * positive and a fat range exists. Each SWeightAnalysisRange pairs an array of cut points with
     * a state number, where 1 is the lowest band.
     */
    public void fillGeneralRanges(
            SWeightAnalysisUser user, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        switch (deviceType.ordinal()) {
            case 11: {
                analysis.setWeightRange(WeightAnalysisRanges.rangeForScaledBmi(user, analysis.getWeight()));
                analysis.setBmiRange(WeightAnalysisRanges.rangeForBmi(user, analysis.getBmi()));
                analysis.setMoistureRange(WeightAnalysisRanges.rangeForMuscleRate(user, analysis.getMoisture()));
                analysis.setBoneMuscleRange(WeightAnalysisRanges.rangeForBodyFatPercent(analysis.getBoneMuscle()));
                analysis.setBoneWeightRange(WeightAnalysisRanges.rangeForBoneMass(user, analysis.getWeight(), analysis.getBoneWeight()));
                analysis.setProteinRange(WeightAnalysisRanges.rangeForVisceralFat(analysis.getProtein()));
                analysis.setSubFatRange(WeightAnalysisRanges.rangeForBodyFatRate(user, analysis.getSubFat()));
                analysis.setVisceralFatRange(WeightAnalysisRanges.rangeForVisceralFat(analysis.getVisceralFat()));
                analysis.setBodyScoreRange(WeightAnalysisRanges.rangeByWeight(analysis.getBodyScore()));
                analysis.setBmrRange(WeightAnalysisRanges.rangeForMetabolicRate(user, analysis.getBmr()));
                // Mass ranges are derived from the weight and the rate range set a few lines
                // above, and the bone rate range from the bone mass range. These calls must stay
                // after the ones they read.
                analysis.setBoneMuscleWeightRange(BodyAnalysisHelper.rangeForValue(analysis.getWeight(), analysis.getBoneMuscleWeight(), analysis.getBoneMuscleRange()));
                analysis.setBoneRange(BodyAnalysisHelper.rangeForPercent(analysis.getWeight(), analysis.getBone(), analysis.getBoneWeightRange()));

                // Six cut points from 4 to 75 give five states. The four inner points depend on
                // sex and age band: under 18, 18 to 39, 40 to 59, and 60 and over. Example: a man
                // of 30 with 15 % fat has [4, 6, 11, 22, 27, 75]; 15 is at least 11 and below 22,
                // so the state is 3.
                float fPer = analysis.getFat();
                int type;
                int age = user.getAge();
                float[] values = new float[6];
                values[0] = 4;
                values[5] = 75;

                if (!user.isMale()) {
                    if (age < 18) { //「偏瘦」、「标准」、「超标」、「轻度肥胖」、「重度肥胖」
                        values[1] = 10;
                        values[2] = 20;
                        values[3] = 37;
                        values[4] = 41;
                    } else if (age <= 39) {
                        values[1] = 11;
                        values[2] = 21;
                        values[3] = 35;
                        values[4] = 40;
                    } else if (age <= 59) {
                        values[1] = 12;
                        values[2] = 22;
                        values[3] = 36;
                        values[4] = 41;
                    } else {
                        values[1] = 14;
                        values[2] = 24;
                        values[3] = 37;
                        values[4] = 42;
                    }
                } else {
                    if (age < 18) {
                        values[1] = 6;
                        values[2] = 9;
                        values[3] = 26;
                        values[4] = 30;
                    } else if (age <= 39) {
                        values[1] = 6;
                        values[2] = 11;
                        values[3] = 22;
                        values[4] = 27;
                    } else if (age <= 59) {
                        values[1] = 7;
                        values[2] = 12;
                        values[3] = 23;
                        values[4] = 28;
                    } else {
                        values[1] = 9;
                        values[2] = 14;
                        values[3] = 25;
                        values[4] = 30;
                    }
                }
                // Each band includes its lower cut point and excludes its upper one. Anything from
                // values[4] upward, including rates above 75, is state 5.
                if (fPer < values[1]) {  //偏瘦
                    type = 1;
                } else if (fPer >= values[1] && fPer < values[2]) { //标准
                    type = 2;
                } else if (fPer >= values[2] && fPer < values[3]) { //超标
                    type = 3;
                } else if (fPer >= values[3] && fPer < values[4]) {   //轻度肥胖
                    type = 4;
                } else {          //重度肥胖
                    type = 5;
                }
                // This range has six values; the body type step below checks for that length to
                // choose its five-state mapping.
                analysis.setFatRange(new SWeightAnalysisRange(values, type));

                // Muscle, moisture and protein mass ranges are scaled from their rate ranges using
                // the weight, so the rate ranges must be set first.
                analysis.setMuscleRange(WeightAnalysisRanges.rangeForMuscleRate(user, analysis.getMuscle()));
                analysis.setMuscleWeightRange(BodyAnalysisHelper.rangeForScaledValue2(analysis.getWeight(), analysis.getMuscleWeight(), analysis.getMuscleRange()));
                analysis.setMoistureWeightRange(BodyAnalysisHelper.rangeForScaledValue(analysis.getWeight(), analysis.getMoistureWeight(), analysis.getMoistureRange()));
                analysis.setProteinWeightRange(BodyAnalysisHelper.rangeForScaledValue3(analysis.getWeight(), analysis.getProteinWeight(), analysis.getProteinRange()));

                // The lean body mass range is based on a four level fat range
                float leanBodyMass = analysis.getLeanBodyMass();
                float weight = analysis.getWeight();
                float fPer1 = analysis.getFat();  //脂肪百分比
                // type1 starts at 4, the state for a fat rate at or above values1[3]. The three
                // inner cut points are the upper three of the six-value table above. For example,
                // a man of 30 gets [4, 11, 22, 27, 75], and a fat rate of 30 leaves type1 at 4.
                int type1 = 4;
                int age1 = user.getAge();
                float[] values1 = new float[5];
                values1[0] = 4;
                values1[4] = 75;
                if (!user.isMale()) {
                    if (age1 < 18) {
                        values1[1] = 20;
                        values1[2] = 37;
                        values1[3] = 41;
                    } else if (age1 >= 18 && age1 <= 39) {
                        values1[1] = 21;
                        values1[2] = 35;
                        values1[3] = 40;
                    } else if (age1 <= 59) {
                        values1[1] = 22;
                        values1[2] = 36;
                        values1[3] = 41;
                    } else {
                        values1[1] = 24;
                        values1[2] = 37;
                        values1[3] = 42;
                    }
                } else {
                    if (age1 < 18) {
                        values1[1] = 9;
                        values1[2] = 26;
                        values1[3] = 30;
                    } else if (age1 >= 18 && age1 <= 39) {
                        values1[1] = 11;
                        values1[2] = 22;
                        values1[3] = 27;
                    } else if (age1 <= 59) {
                        values1[1] = 12;
                        values1[2] = 23;
                        values1[3] = 28;
                    } else {
                        values1[1] = 14;
                        values1[2] = 25;
                        values1[3] = 30;
                    }
                }
                if (fPer1 < values1[1]) {
                    type1 = 1;
                } else if (fPer1 >= values1[1] && fPer1 < values1[2]) {
                    type1 = 2;
                } else if (fPer1 >= values1[2] && fPer1 < values1[3]) {
                    type1 = 3;
                }
                // The four-state fat range is passed to scaleRangeByRatio together with the lean
                // body mass and the weight.
                analysis.setLeanBodyMassRange(WeightAnalysisRanges.scaleRangeByRatio(leanBodyMass, weight, new SWeightAnalysisRange(values1, type1)));
                analysis.setSubFatWeightRange(BodyAnalysisHelper.rangeForScaledValueFourLevel(analysis.getWeight(), analysis.getSubFatWeight(), analysis.getSubFatRange()));
                {
                    // Mineral (bone salt), muscle storage level and CI ranges come from the
                    // four-electrode standard at this weight. They are set only when its result is
                    // 0; otherwise those three keep whatever they held.
                    Info info = BodyAnalysisHelper.toInfo(user, analysis.getWeight());
                    FourElectrodeStandard obj = Myndk.getStandardFourElectrodeDecode(info, "");
                    if (obj.result == 0) {
                        analysis.setBoneSaltRange(BodyAnalysisHelper.mineralRangeFromFourStandard(obj, analysis.getBoneSalt()));
                        analysis.setMuscleStorageLevelRange(BodyAnalysisHelper.muscleStorageRangeFromFourStandard(obj, analysis.getMuscleStorageLevel()));
                        analysis.setCiRange(BodyAnalysisHelper.ciRangeFromFourStandard(obj, analysis.getCi()));    //肥胖度
                    }
                }
            }
            break;
            case 1:
            // Ordinals 1 and 5 use their own five-value fat table, split at age 30, instead of the
            // six-value table of ordinal 11.
            case 5: {
                analysis.setWeightRange(WeightAnalysisRanges.rangeForScaledBmi(user, analysis.getWeight()));
                analysis.setBmiRange(WeightAnalysisRanges.rangeForBmi(user, analysis.getBmi()));
                analysis.setMoistureRange(WeightAnalysisRanges.rangeForMuscleRate(user, analysis.getMoisture()));
                analysis.setBoneMuscleRange(WeightAnalysisRanges.rangeForBodyFatPercent(analysis.getBoneMuscle()));
                analysis.setBoneWeightRange(WeightAnalysisRanges.rangeForBoneMass(user, analysis.getWeight(), analysis.getBoneWeight()));
                analysis.setProteinRange(WeightAnalysisRanges.rangeForVisceralFat(analysis.getProtein()));
                analysis.setSubFatRange(WeightAnalysisRanges.rangeForBodyFatRate(user, analysis.getSubFat()));
                analysis.setVisceralFatRange(WeightAnalysisRanges.rangeForVisceralFat(analysis.getVisceralFat()));
                analysis.setBodyScoreRange(WeightAnalysisRanges.rangeByWeight(analysis.getBodyScore()));
                analysis.setBmrRange(WeightAnalysisRanges.rangeForMetabolicRate(user, analysis.getBmr()));
                analysis.setBoneMuscleWeightRange(BodyAnalysisHelper.rangeForValue(analysis.getWeight(), analysis.getBoneMuscleWeight(), analysis.getBoneMuscleRange()));
                analysis.setBoneRange(BodyAnalysisHelper.rangeForPercent(analysis.getWeight(), analysis.getBone(), analysis.getBoneWeightRange()));

                {
                    float fPer = analysis.getFat();
                    int type;
                    float[] values = new float[5];
                    values[0] = 4;
                    values[4] = 75;

                    if (!user.isMale()) {
                        if (user.getAge() <= 30) {
                            values[1] = 20.6f;
                            values[2] = 25.1f;
                            values[3] = 30.1f;
                        } else {
                            values[1] = 25.1f;
                            values[2] = 30.1f;
                            values[3] = 33.1f;
                        }
                    } else {
                        if (user.getAge() <= 30) {
                            values[1] = 15.6f;
                            values[2] = 20.1f;
                            values[3] = 25.1f;
                        } else {
                            values[1] = 19.6f;
                            values[2] = 24.1f;
                            values[3] = 30.1f;
                        }
                    }
                    // Example: a woman of 35 with 28 % fat gets [4, 25.1, 30.1, 33.1, 75]; 28 is
                    // at least 25.1 and below 30.1, so the state is 2. Anything at or above
                    // values[3] is state 4.
                    if (fPer < values[1]) {
                        type = 1;
                    } else if (fPer >= values[1] && fPer < values[2]) {
                        type = 2;
                    } else if (fPer >= values[2] && fPer < values[3]) {
                        type = 3;
                    } else {
                        type = 4;
                    }
                    analysis.setFatRange(new SWeightAnalysisRange(values, type));
                }

                {
                    float muscleRate = analysis.getMuscle();
                    int mRangeType;
                    // Fixed muscle-rate cut points, the same for both sexes and all ages: below 20
                    // is state 1, from 20 up to but not including 56 is state 2, and 56 or more is
                    // state 3.
                    float[] values = {5, 20, 56, 100};
                    if (muscleRate < values[1]) {
                        mRangeType = 1;
                    } else if (muscleRate >= values[1] && muscleRate < values[2]) {
                        mRangeType = 2;
                    } else {
                        mRangeType = 3;
                    }
                    analysis.setMuscleRange(new SWeightAnalysisRange(values, mRangeType));
                }

                analysis.setMuscleWeightRange(BodyAnalysisHelper.rangeForScaledValue2(analysis.getWeight(), analysis.getMuscleWeight(), analysis.getMuscleRange()));
                analysis.setMoistureWeightRange(BodyAnalysisHelper.rangeForScaledValue(analysis.getWeight(), analysis.getMoistureWeight(), analysis.getMoistureRange()));
                analysis.setProteinWeightRange(BodyAnalysisHelper.rangeForScaledValue3(analysis.getWeight(), analysis.getProteinWeight(), analysis.getProteinRange()));
                // The lean body mass range is built from the fat range just set, using the lean
                // body mass and the weight.
                if (analysis.getFatRange() != null) {
                    analysis.setLeanBodyMassRange(WeightAnalysisRanges.scaleRangeByRatio(analysis.getLeanBodyMass(), analysis.getWeight(), analysis.getFatRange()));
                }
                analysis.setSubFatWeightRange(BodyAnalysisHelper.rangeForScaledValueFourLevel(analysis.getWeight(), analysis.getSubFatWeight(), analysis.getSubFatRange()));
            }
            break;
            case 2:
            case 3:
            case 4:
            case 6:
            // Ordinals 2, 3, 4, 6 and 7 share a five-value fat table split at age 50.
            case 7: {
                analysis.setWeightRange(WeightAnalysisRanges.rangeForScaledBmi(user, analysis.getWeight()));
                analysis.setBmiRange(WeightAnalysisRanges.rangeForBmi(user, analysis.getBmi()));
                analysis.setMoistureRange(WeightAnalysisRanges.rangeForMuscleRate(user, analysis.getMoisture()));
                analysis.setBoneMuscleRange(WeightAnalysisRanges.rangeForBodyFatPercent(analysis.getBoneMuscle()));
                analysis.setBoneWeightRange(WeightAnalysisRanges.rangeForBoneMass(user, analysis.getWeight(), analysis.getBoneWeight()));
                analysis.setProteinRange(WeightAnalysisRanges.rangeForVisceralFat(analysis.getProtein()));
                analysis.setSubFatRange(WeightAnalysisRanges.rangeForBodyFatRate(user, analysis.getSubFat()));
                analysis.setVisceralFatRange(WeightAnalysisRanges.rangeForVisceralFat(analysis.getVisceralFat()));
                analysis.setBodyScoreRange(WeightAnalysisRanges.rangeByWeight(analysis.getBodyScore()));
                analysis.setBmrRange(WeightAnalysisRanges.rangeForMetabolicRate(user, analysis.getBmr()));
                analysis.setBoneMuscleWeightRange(BodyAnalysisHelper.rangeForValue(analysis.getWeight(), analysis.getBoneMuscleWeight(), analysis.getBoneMuscleRange()));
                analysis.setBoneRange(BodyAnalysisHelper.rangeForPercent(analysis.getWeight(), analysis.getBone(), analysis.getBoneWeightRange()));

                float fPer = analysis.getFat();
                // type starts at 4 and is only lowered, so a fat rate at or above values[3] stays
                // at 4. Example: a man of 55 with 26 % fat gets [4, 13, 24.1, 28.1, 75] and state
                // 3.
                int type = 4;
                float[] values = new float[5];
                values[0] = 4;
                values[4] = 75;

                if (!user.isMale()) {
                    if (user.getAge() <= 50) {
                        values[1] = 20.1f;
                        values[2] = 30.1f;
                        values[3] = 35.1f;
                    } else {
                        values[1] = 22.0f;
                        values[2] = 32.1f;
                        values[3] = 37.0f;
                    }
                } else {
                    if (user.getAge() <= 50) {
                        values[1] = 10.1f;
                        values[2] = 21.1f;
                        values[3] = 25.1f;
                    } else {
                        values[1] = 13.0f;
                        values[2] = 24.1f;
                        values[3] = 28.1f;
                    }
                }
                if (fPer < values[1]) {
                    type = 1;
                } else if (fPer >= values[1] && fPer < values[2]) {
                    type = 2;
                } else if (fPer >= values[2] && fPer < values[3]) {
                    type = 3;
                }
                analysis.setFatRange(new SWeightAnalysisRange(values, type));

                analysis.setMuscleRange(WeightAnalysisRanges.rangeForMuscleRate(user, analysis.getMuscle()));
                analysis.setMuscleWeightRange(BodyAnalysisHelper.rangeForScaledValue2(analysis.getWeight(), analysis.getMuscleWeight(), analysis.getMuscleRange()));
                analysis.setMoistureWeightRange(BodyAnalysisHelper.rangeForScaledValue(analysis.getWeight(), analysis.getMoistureWeight(), analysis.getMoistureRange()));
                analysis.setProteinWeightRange(BodyAnalysisHelper.rangeForScaledValue3(analysis.getWeight(), analysis.getProteinWeight(), analysis.getProteinRange()));  // 蛋白质
                if (analysis.getFatRange() != null) {
                    analysis.setLeanBodyMassRange(WeightAnalysisRanges.scaleRangeByRatio(analysis.getLeanBodyMass(), analysis.getWeight(), analysis.getFatRange()));
                }
                analysis.setSubFatWeightRange(BodyAnalysisHelper.rangeForScaledValueFourLevel(analysis.getWeight(), analysis.getSubFatWeight(), analysis.getSubFatRange()));
                {
                    // Same four-electrode standard step as for ordinal 11: mineral, muscle storage
                    // and CI ranges are set only on a zero result code.
                    Info info = BodyAnalysisHelper.toInfo(user, analysis.getWeight());
                    FourElectrodeStandard obj = Myndk.getStandardFourElectrodeDecode(info, "");
                    if (obj.result == 0) {
                        analysis.setBoneSaltRange(BodyAnalysisHelper.mineralRangeFromFourStandard(obj, analysis.getBoneSalt())); //无机盐
                        analysis.setMuscleStorageLevelRange(BodyAnalysisHelper.muscleStorageRangeFromFourStandard(obj, analysis.getMuscleStorageLevel()));  //肌肉储存等级
                        analysis.setCiRange(BodyAnalysisHelper.ciRangeFromFourStandard(obj, analysis.getCi()));    //肥胖度
                    }
                }
            }
            break;
            // Ordinal 8 builds most ranges from fixed tables here instead of WeightAnalysisRanges.
            // Its muscle and skeletal muscle rate ranges are derived from the mass ranges, so the
            // blocks must keep their order.
            case 8: {
                analysis.setWeightRange(WeightAnalysisRanges.rangeForScaledBmi(user, analysis.getWeight()));
                analysis.setBmiRange(WeightAnalysisRanges.rangeForBmi(user, analysis.getBmi()));
                analysis.setBoneMuscleRange(WeightAnalysisRanges.rangeForBodyFatPercent(analysis.getBoneMuscle()));
                analysis.setProteinRange(WeightAnalysisRanges.rangeForVisceralFat(analysis.getProtein()));
                analysis.setSubFatRange(WeightAnalysisRanges.rangeForBodyFatRate(user, analysis.getSubFat()));
                analysis.setBodyScoreRange(WeightAnalysisRanges.rangeByWeight(analysis.getBodyScore()));
                analysis.setBmrRange(WeightAnalysisRanges.rangeForMetabolicRate(user, analysis.getBmr()));
                {
                    float fPer = analysis.getFat();
                    int type;
                    int age = user.getAge();
                    float[] values = new float[5];
                    values[0] = 4;
                    // The top cut point is 60 here, not 75, and the age bands are under 40, 40 to
                    // 59, and 60 and over.
                    values[4] = 60;

                    if (user.isMale()) {
                        if (age < 40) {
                            values[1] = 10;
                            values[2] = 21;
                            values[3] = 26;
                        } else if (age < 60) {
                            values[1] = 11;
                            values[2] = 22;
                            values[3] = 27;
                        } else {
                            values[1] = 13;
                            values[2] = 24;
                            values[3] = 29;
                        }
                    } else {
                        if (age < 40) {
                            values[1] = 20;
                            values[2] = 34;
                            values[3] = 39;
                        } else if (age < 60) {
                            values[1] = 21;
                            values[2] = 35;
                            values[3] = 40;
                        } else {
                            values[1] = 22;
                            values[2] = 36;
                            values[3] = 41;
                        }
                    }
                    // Unlike the other fat tables, the third band here includes its upper cut
                    // point. A man of 45 with exactly 27 % fat gets state 3, and only rates above
                    // 27 get state 4.
                    if (fPer < values[1]) {
                        type = 1;
                    } else if (fPer >= values[1] && fPer < values[2]) {
                        type = 2;
                    } else if (fPer >= values[2] && fPer <= values[3]) {
                        type = 3;
                    } else {
                        type = 4;
                    }
                    analysis.setFatRange(new SWeightAnalysisRange(values, type));
                }

                {
                    // The moisture rate has fixed sex-specific bounds: 55 to 65 for men and 45 to
                    // 60 otherwise, lower bound inclusive and upper bound exclusive.
                    float moisturePercent = analysis.getMoisture();
                    int mPercentType;
                    float[] rangesMoisturePercent = new float[4];
                    rangesMoisturePercent[0] = 0;
                    rangesMoisturePercent[3] = 100;
                    if (user.isMale()) {
                        rangesMoisturePercent[1] = 55;
                        rangesMoisturePercent[2] = 65;
                    } else {
                        rangesMoisturePercent[1] = 45;
                        rangesMoisturePercent[2] = 60;
                    }

                    if (moisturePercent < rangesMoisturePercent[1]) {
                        mPercentType = 1;
                    } else if (moisturePercent >= rangesMoisturePercent[1] && moisturePercent < rangesMoisturePercent[2]) {
                        mPercentType = 2;
                    } else {
                        mPercentType = 3;
                    }
                    analysis.setMoistureRange(new SWeightAnalysisRange(rangesMoisturePercent, mPercentType));
                }

                {
                    float visceralFatLevel = analysis.getVisceralFat();
                    int vfLType;
                    float[] rangeVisceralFat = {0, 5, 15, 59}; //"标准型","储备型","肥胖型"
                    // Both 5 and 15 fall in state 2: below 5 is state 1, 5 to 15 inclusive is
                    // state 2, and above 15 is state 3.
                    if (visceralFatLevel < rangeVisceralFat[1]) {
                        vfLType = 1;
                    } else if (visceralFatLevel >= rangeVisceralFat[1] && visceralFatLevel <= rangeVisceralFat[2]) {
                        vfLType = 2;
                    } else {
                        vfLType = 3;
                    }
                    analysis.setVisceralFatRange(new SWeightAnalysisRange(rangeVisceralFat, vfLType));
                }

                {
                    // Muscle mass bounds depend on sex and height band: for men, under 160 cm, 160
                    // to 170 cm, and over 170 cm; for women, under 150, 150 to 160, and over 160.
                    // A man of 165 cm with 48 kg falls between 44.0 and 52.4 and gets state 2.
                    float muscleKg = analysis.getMuscleWeight();
                    int mType;
                    float[] rangesMuscleKg = new float[4];
                    rangesMuscleKg[0] = 0;
                    rangesMuscleKg[3] = 100;
                    float height = user.getHeight();
                    if (user.isMale()) {
                        if (height < 160) {
                            rangesMuscleKg[1] = 38.5f;
                            rangesMuscleKg[2] = 46.5f;
                        } else if (height <= 170) {
                            rangesMuscleKg[1] = 44.0f;
                            rangesMuscleKg[2] = 52.4f;
                        } else {
                            rangesMuscleKg[1] = 49.4f;
                            rangesMuscleKg[2] = 59.4f;
                        }
                    } else {
                        if (height < 150) {
                            rangesMuscleKg[1] = 21.9f;
                            rangesMuscleKg[2] = 34.7f;
                        } else if (height <= 160) {
                            rangesMuscleKg[1] = 32.9f;
                            rangesMuscleKg[2] = 37.5f;
                        } else {
                            rangesMuscleKg[1] = 36.5f;
                            rangesMuscleKg[2] = 42.5f;
                        }
                    }
                    if (muscleKg < rangesMuscleKg[1]) {
                        mType = 1;
                    } else if (muscleKg >= rangesMuscleKg[1] && muscleKg < rangesMuscleKg[2]) {
                        mType = 2;
                    } else {
                        mType = 3;
                    }
                    analysis.setMuscleWeightRange(new SWeightAnalysisRange(rangesMuscleKg, mType));
                }

                {
                    // Skeletal muscle mass uses the same height bands with its own bounds. A woman
                    // of 155 cm with 20 kg is between 18.9 and 23.7, so she gets state 2.
                    float borderMuscleKg = analysis.getBoneMuscleWeight();  //SkeletalMuscle
                    int mType;
                    float[] rangesMuscleKg = new float[4];
                    rangesMuscleKg[0] = 0;
                    rangesMuscleKg[3] = 100;
                    float height = user.getHeight();

                    if (user.isMale()) {
                        if (height < 160) {
                            rangesMuscleKg[1] = 21.2f;
                            rangesMuscleKg[2] = 26.6f;
                        } else if (height <= 170) {
                            rangesMuscleKg[1] = 24.8f;
                            rangesMuscleKg[2] = 34.6f;
                        } else {
                            rangesMuscleKg[1] = 29.6f;
                            rangesMuscleKg[2] = 43.2f;
                        }
                    } else {
                        if (height < 150) {
                            rangesMuscleKg[1] = 16.0f;
                            rangesMuscleKg[2] = 20.6f;
                        } else if (height <= 160) {
                            rangesMuscleKg[1] = 18.9f;
                            rangesMuscleKg[2] = 23.7f;
                        } else {
                            rangesMuscleKg[1] = 22.1f;
                            rangesMuscleKg[2] = 30.3f;
                        }
                    }
                    if (borderMuscleKg < rangesMuscleKg[1]) {
                        mType = 1;
                    } else if (borderMuscleKg >= rangesMuscleKg[1] && borderMuscleKg < rangesMuscleKg[2]) {
                        mType = 2;
                    } else {
                        mType = 3;
                    }
                    analysis.setBoneMuscleWeightRange(new SWeightAnalysisRange(rangesMuscleKg, mType));
                }
                {
                    // Bone mass bounds depend on sex and weight band and are only 0.1 kg apart. A
                    // man of 70 kg has bounds 2.9 to 3.0, so 2.95 is state 2 and exactly 3.0 is
                    // state 3.
                    float weight = analysis.getWeight();
                    float boneKg = analysis.getBoneWeight();
                    int boneType;
                    float[] ranges = new float[4];
                    ranges[0] = 0;
                    ranges[3] = 100;
                    if (user.isMale()) {
                        if (weight < 60) {
                            ranges[1] = 2.5f;
                            ranges[2] = 2.6f;
                        } else if (weight <= 75) {
                            ranges[1] = 2.9f;
                            ranges[2] = 3.0f;
                        } else {
                            ranges[1] = 3.2f;
                            ranges[2] = 3.3f;
                        }
                    } else {
                        if (weight < 45) {
                            ranges[1] = 1.8f;
                            ranges[2] = 1.9f;
                        } else if (weight <= 60) {
                            ranges[1] = 2.2f;
                            ranges[2] = 2.3f;
                        } else {
                            ranges[1] = 2.5f;
                            ranges[2] = 2.6f;
                        }
                    }
                    if (boneKg < ranges[1]) {
                        boneType = 1;
                    } else if (boneKg >= ranges[1] && boneKg < ranges[2]) {
                        boneType = 2;
                    } else {
                        boneType = 3;
                    }
                    analysis.setBoneWeightRange(new SWeightAnalysisRange(ranges, boneType));
                }
                {
                    float weight = analysis.getWeight();
                    float muscleRate = analysis.getMuscle();
                    // The muscle rate range is derived from the weight and the muscle mass range
                    // built above, so this block must follow it. Grading then uses the same
                    // half-open bands.
                    float[] rangeMuscle = BodyAnalysisHelper.scaleRangePercent(weight, analysis.getMuscleWeightRange()).getRangeValues();
                    int muscleType;
                    if (muscleRate < rangeMuscle[1]) {
                        muscleType = 1;
                    } else if (muscleRate >= rangeMuscle[1] && muscleRate < rangeMuscle[2]) {
                        muscleType = 2;
                    } else {
                        muscleType = 3;
                    }
                    analysis.setMuscleRange(new SWeightAnalysisRange(rangeMuscle, muscleType));
                }
                {
                    float weight = analysis.getWeight();
                    float boneMuscle = analysis.getBoneMuscle();
                    int type;
                    // The skeletal muscle rate range is derived from the skeletal muscle weight
                    // range set above.
                    float[] ranges = BodyAnalysisHelper.scaleRangePercent(weight, analysis.getBoneMuscleWeightRange()).getRangeValues();
                    if (boneMuscle < ranges[1]) {
                        type = 1;
                    } else if (boneMuscle >= ranges[1] && boneMuscle < ranges[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    analysis.setBoneMuscleRange(new SWeightAnalysisRange(ranges, type));
                }

                // Bone, moisture mass and protein mass ranges are derived from ranges set earlier
                // in this case.
                analysis.setBoneRange(BodyAnalysisHelper.rangeForPercent(analysis.getWeight(), analysis.getBone(), analysis.getBoneWeightRange()));
                analysis.setMoistureWeightRange(BodyAnalysisHelper.rangeForScaledValue(analysis.getWeight(), analysis.getMoistureWeight(), analysis.getMoistureRange()));
                analysis.setProteinWeightRange(BodyAnalysisHelper.rangeForScaledValue3(analysis.getWeight(), analysis.getProteinWeight(), analysis.getProteinRange()));
                if (analysis.getFatRange() != null) {
                    analysis.setLeanBodyMassRange(WeightAnalysisRanges.scaleRangeByRatio(analysis.getLeanBodyMass(), analysis.getWeight(), analysis.getFatRange()));
                }
                analysis.setSubFatWeightRange(BodyAnalysisHelper.rangeForScaledValueFourLevel(analysis.getWeight(), analysis.getSubFatWeight(), analysis.getSubFatRange()));
            }
            break;
            default:
                break;
        }

        // Body age and body type are computed only when the fat rate is positive and a fat range
        // exists, whichever case above built it.
        if (analysis.getFat() > 0 && analysis.getFatRange() != null) {
            // calcBodyAge receives the fat, muscle and visceral fat ranges as well as age and
            // activity, so it depends on the range building above.
            analysis.setBodyAge(BodyAnalysisHelper.calcBodyAge(user.getAge(), user.getActivity(),
                    analysis.getFatRange(), analysis.getMuscleRange(), analysis.getVisceralFatRange()));

            // Body type from the deviation to the weight at BMI 22 and the fat range state
            float height = user.getHeight();
            float weight = analysis.getWeight();
            SWeightAnalysisRange bodyFatPercent = analysis.getFatRange();
            // The reference weight is the weight at a BMI of 22 for the user's height in
            // centimetres. For example, 170 cm gives 170 × 170 × 22 / 10000 = 63.58 kg.
            double obesityWeightKg = height * height * 22.0f / 10000.0f;
            // Both unit and deltaWeight are in tenths of a kilogram. unit is 10 % of the reference
            // weight: 64 (6.4 kg) in the example.
            int unit = (int) Math.round(0.1f * obesityWeightKg * 10.0);
            // Example: at 70 kg the difference is (70 − 63.58) × 10 = 64.2, rounded to 64.
            int deltaWeight = (int) Math.round((weight - obesityWeightKg) * 10.0);
            int deltaWeightValue = Math.abs(deltaWeight);
            int weightState = 0;

            // Weight state 1 means more than one unit below the reference, state 2 means within
            // one unit either side (inclusive), and state 3 means more than one unit above. A
            // difference of 64 against a unit of 64 gives state 2, while 75 kg (difference 114)
            // gives state 3.
            if (deltaWeight < 0 && deltaWeightValue > unit) {
                weightState = 1;
            } else if (deltaWeightValue <= unit) {
                weightState = 2;
            } else if (deltaWeightValue > 0 && deltaWeightValue > unit) {
                weightState = 3;
            }

            // Fat state is 3 for the lowest bands, 2 for the middle band and 1 otherwise.
            // Six-value ranges (the ordinal 11 table) map states 1 and 2 to 3, state 3 to 2, and
            // states 4 and 5 to 1. Other ranges map state 1 to 3, state 2 to 2, and anything else
            // to 1.
            int fatState = 2;
            if (bodyFatPercent.getRangeValues().length == 6) { //"偏瘦","标准","超标","轻度肥胖","重度肥胖"
                int state = bodyFatPercent.getState();
                if (state == 1 || state == 2) {
                    fatState = 3;
                } else if (state != 3) {
                    fatState = 1;
                }
            } else {  //"偏瘦","标准","超标"
                int state = bodyFatPercent.getState();
                if (state == 1) {
                    fatState = 3;
                } else if (state != 2) {
                    fatState = 1;
                }
            }

            // The nine body types form a grid of the two states: (fatState − 1) × 3 + weightState.
            // Fat state 2 with weight state 3 gives 6. With both states in 1 to 3 the result is
            // already between 1 and 9, and the clamp keeps it there.
            int bodyType = (fatState - 1) * 3 + weightState;
            bodyType = (bodyType < 1) ? 1 : ((bodyType > 9) ? 9 : bodyType);
            analysis.setBodyType(bodyType);
        }
    }

    /**
     * Builds ranges for the device-specific ordinals. Ordinal 9 builds every range inline from the
     * standard values of a BodyCompositionEstimator. Ordinal 10 and ordinals 12 to 16 are handed
     * to BodyAnalysisHelper, and other ordinals get nothing.
     */
    public void fillEightElectrodeRanges(
            SWeightAnalysisUser user, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        switch (deviceType.ordinal()) {
            case 9: {
                // The estimator is built from the user and this analysis. Its standardResult is
                // read after computeBodyComposition whatever code that returns; the code is only
                // logged below.
                BodyCompositionEstimator devUsers = BodyAnalysisHelper.buildBodyData(user, analysis);
                int code = devUsers.computeBodyComposition();
                EightElectrodeStandard standard = devUsers.standardResult;
                //体重
                {
                    float weight = analysis.getWeight();
                    int weightType;
                    // Weight and BMI use five values (start, min, standard, max, end) and four
                    // states, each band including its lower bound. A weight exactly equal to the
                    // min value is state 2, and one equal to the max value is state 4.
                    float[] rangesWeight = {
                            standard.bhWeightKgListStart,
                            standard.bhWeightKgListMin,
                            standard.bhWeightKgListStandard,
                            standard.bhWeightKgListMax,
                            standard.bhWeightKgListEnd};

                    if (weight < rangesWeight[1]) {
                        weightType = 1;
                    } else if (weight < rangesWeight[2]) {
                        weightType = 2;
                    } else if (weight < rangesWeight[3]) {
                        weightType = 3;
                    } else {
                        weightType = 4;
                    }
                    analysis.setWeightRange(new SWeightAnalysisRange(rangesWeight, weightType));
                }
                // BMI
                {
                    float bmi = analysis.getBmi();
                    int bmiType;
                    float[] rangesBmi = {
                            standard.bhBMIListStart,
                            standard.bhBMIListMin,
                            standard.bhBMIListStandard,
                            standard.bhBMIListMax,
                            standard.bhBMIListEnd};
                    if (bmi < rangesBmi[1]) {
                        bmiType = 1;
                    } else if (bmi < rangesBmi[2]) {
                        bmiType = 2;
                    } else if (bmi < rangesBmi[3]) {
                        bmiType = 3;
                    } else {
                        bmiType = 4;
                    }
                    analysis.setBmiRange(new SWeightAnalysisRange(rangesBmi, bmiType));
                }

                Log.e("TAG", "analysisEightHT: code:" + code);
                // TBF(体脂率):
                {
                    // The fat rate uses six values and five states. The first two bands exclude
                    // their upper bound while the third and fourth include it, so a rate exactly
                    // at the Max value is state 3 and one exactly at OverMax is state 4.
                    float fPer = analysis.getFat();
                    int type;
                    float[] etBodyFatRate = {
                            standard.bhBodyFatRateListStart,
                            standard.bhBodyFatRateListBelowMin,
                            standard.bhBodyFatRateListMin,
                            standard.bhBodyFatRateListMax,
                            standard.bhBodyFatRateListOverMax,
                            standard.bhBodyFatRateListEnd
                    };
                    if (fPer < etBodyFatRate[1]) {
                        type = 1;
                    } else if (fPer < etBodyFatRate[2]) {
                        type = 2;
                    } else if (fPer <= etBodyFatRate[3]) {
                        type = 3;
                    } else if (fPer <= etBodyFatRate[4]) {
                        type = 4;
                    } else {
                        type = 5;
                    }
                    analysis.setFatRange(new SWeightAnalysisRange(etBodyFatRate, type));
                }

                // SFR(脂肪量): Body fat(kg)
                {
                    // The fat mass bounds pass through BodyAnalysisHelper.roundFloat with 1 before
                    // grading. The normal band includes both ends, so a mass equal to the max
                    // bound is state 2.
                    float bodyFatKg = analysis.getFatWeight();
                    int bodyFatType;
                    float[] rangesBodyFat = {
                            BodyAnalysisHelper.roundFloat(standard.bhBodyFatKgListStart, 1),
                            BodyAnalysisHelper.roundFloat(standard.bhBodyFatRateToKgListMin, 1),
                            BodyAnalysisHelper.roundFloat(standard.bhBodyFatRateToKgListMax, 1),
                            BodyAnalysisHelper.roundFloat(standard.bhBodyFatKgListEnd, 1)
                    };

                    if (bodyFatKg < rangesBodyFat[1]) {
                        bodyFatType = 1;
                    } else if (bodyFatKg <= rangesBodyFat[2]) {
                        bodyFatType = 2;
                    } else {
                        bodyFatType = 3;
                    }
                    analysis.setFatWeightRange(new SWeightAnalysisRange(rangesBodyFat, bodyFatType));
                }

                //VFR(内脏脂肪): Vis.Fat. Rating
                {
                    float visceralFatRating = analysis.getVisceralFat();
                    int vfRatingType;
                    float[] rangesVfRating = {
                            standard.bhVFALListStart,
                            standard.bhVFALListStandard,
                            standard.bhVFALListMax,
                            standard.bhVFALListEnd
                    };

                    // Visceral fat uses inclusive upper bounds: at or below the Standard value is
                    // state 1, at or below Max is state 2, and above Max is state 3.
                    if (visceralFatRating <= rangesVfRating[1]) {
                        vfRatingType = 1;
                    } else if (visceralFatRating <= rangesVfRating[2]) {
                        vfRatingType = 2;
                    } else {
                        vfRatingType = 3;
                    }
                    analysis.setVisceralFatRange(new SWeightAnalysisRange(rangesVfRating, vfRatingType));
                }

                //TBW(水分率): TBW (%)
                {
                    // Moisture, protein, muscle, skeletal muscle and bone rates here and below
                    // share one rule: below Min is state 1, Min up to and including Max is state
                    // 2, and above Max is state 3.
                    float moisturePercent = analysis.getMoisture();
                    int mPercentType;

                    float[] rangesWaterPercent = {
                            standard.bhWaterRateListStart,
                            standard.bhWaterRateListMin,
                            standard.bhWaterRateListMax,
                            standard.bhWaterRateListEnd
                    };

                    if (moisturePercent < rangesWaterPercent[1]) {
                        mPercentType = 1;
                    } else if (moisturePercent <= rangesWaterPercent[2]) {
                        mPercentType = 2;
                    } else {
                        mPercentType = 3;
                    }
                    analysis.setMoistureRange(new SWeightAnalysisRange(rangesWaterPercent, mPercentType));
                }

                //PBF(蛋白质):PMR (protein mass rate)
                {
                    float pmrPercent = analysis.getProtein();
                    int pmrPercentType;

                    float[] rangesPmrPercent = {
                            standard.bhProteinRateListStart,
                            standard.bhProteinRateListMin,
                            standard.bhProteinRateListMax,
                            standard.bhProteinRateListEnd};
                    if (pmrPercent < rangesPmrPercent[1]) {
                        pmrPercentType = 1;
                    } else if (pmrPercent <= rangesPmrPercent[2]) {
                        pmrPercentType = 2;
                    } else {
                        pmrPercentType = 3;
                    }
                    analysis.setProteinRange(new SWeightAnalysisRange(rangesPmrPercent, pmrPercentType));
                }

                //MMR (肌肉率):
                {
                    float mmrPercent = analysis.getMuscle();
                    int mmrPercentType;
                    float[] rangesMmrPercent = {
                            standard.bhMuscleRateListStart,
                            standard.bhMuscleRateListMin,
                            standard.bhMuscleRateListMax,
                            standard.bhMuscleRateListEnd
                    };

                    if (mmrPercent < rangesMmrPercent[1]) {
                        mmrPercentType = 1;
                    } else if (mmrPercent <= rangesMmrPercent[2]) {
                        mmrPercentType = 2;
                    } else {
                        mmrPercentType = 3;
                    }
                    analysis.setMuscleRange(new SWeightAnalysisRange(rangesMmrPercent, mmrPercentType));
                }

                //SMM(骨骼肌率)
                {
                    float skeletalMusclePercent = analysis.getBoneMuscle();
                    int type;

                    float[] rangesSkeletalMuscle = {
                            standard.bhSkeletalMuscleRateListStart,
                            standard.bhSkeletalMuscleRateListMin,
                            standard.bhSkeletalMuscleRateListMax,
                            standard.bhSkeletalMuscleRateListEnd
                    };

                    if (skeletalMusclePercent < rangesSkeletalMuscle[1]) {
                        type = 1;
                    } else if (skeletalMusclePercent <= rangesSkeletalMuscle[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    analysis.setBoneMuscleRange(new SWeightAnalysisRange(rangesSkeletalMuscle, type));
                }

                //MR(骨率)
                {
                    float bone = analysis.getBone();
                    int boneType;

                    float[] rangeBone = {
                            standard.bhBoneRateListStart,
                            standard.bhBoneRateListMin,
                            standard.bhBoneRateListMax,
                            standard.bhBoneRateListEnd
                    };
                    if (bone < rangeBone[1]) {
                        boneType = 1;
                    } else if (bone <= rangeBone[2]) {
                        boneType = 2;
                    } else {
                        boneType = 3;
                    }
                    analysis.setBoneRange(new SWeightAnalysisRange(rangeBone, boneType));
                }

                //皮下脂肪
                {
                    // The sub-fat rate differs from the rates above by excluding Max from the
                    // normal band, so a rate exactly at Max is state 3.
                    float subFatPercent = analysis.getSubFat();
                    int subFatType;

                    float[] rangesSubFat = {
                            standard.bhBodyFatSubCutRateListStart,
                            standard.bhBodyFatSubCutRateListMin,
                            standard.bhBodyFatSubCutRateListMax,
                            standard.bhBodyFatSubCutRateListEnd
                    };
                    if (subFatPercent < rangesSubFat[1]) {
                        subFatType = 1;
                    } else if (subFatPercent < rangesSubFat[2]) {
                        subFatType = 2;
                    } else {
                        subFatType = 3;
                    }
                    analysis.setSubFatRange(new SWeightAnalysisRange(rangesSubFat, subFatType));
                }

                //TBW(体水分)
                {
                    float waterContent = analysis.getMoistureWeight();       //体水分含量  kg
                    int tgwType;

                    // Only the two inner bounds come from the standard; the outer values 25 and
                    // 100 are fixed. The same holds below for protein mass (0 to 40), muscle mass
                    // (5 to 100), skeletal muscle mass (0 to 80) and bone mass (0 to 10).
                    float[] rangeTgw = {
                            25,
                            standard.bhWaterKgListMin,
                            standard.bhWaterKgListMax,
                            100};

                    if (waterContent < rangeTgw[1]) {
                        tgwType = 1;
                    } else if (waterContent <= rangeTgw[2]) {
                        tgwType = 2;
                    } else {
                        tgwType = 3;
                    }
                    analysis.setMoistureWeightRange(new SWeightAnalysisRange(rangeTgw, tgwType));
                }

                // 蛋白质量
                {
                    float proteinWeight = analysis.getProteinWeight();
                    int proteinWeightType;

                    float[] rangeProtein = {
                            0,
                            standard.bhProteinKgListMin,
                            standard.bhProteinKgListMax,
                            40};

                    if (proteinWeight < rangeProtein[1]) {
                        proteinWeightType = 1;
                    } else if (proteinWeight <= rangeProtein[2]) {
                        proteinWeightType = 2;
                    } else {
                        proteinWeightType = 3;
                    }
                    analysis.setProteinWeightRange(new SWeightAnalysisRange(rangeProtein, proteinWeightType));
                }

                //肌肉量
                {
                    float muscleContent = analysis.getMuscleWeight();         //肌肉量  kg
                    int type;

                    float[] rangesMuscleContent = {
                            5,
                            standard.bhMuscleKgListMin,
                            standard.bhMuscleKgListMax,
                            100};
                    if (muscleContent < rangesMuscleContent[1]) {
                        type = 1;
                    } else if (muscleContent <= rangesMuscleContent[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }

                    analysis.setMuscleWeightRange(new SWeightAnalysisRange(rangesMuscleContent, type));
                }
                //骨骼肌量
                {
                    float skeletalMuscleContent = analysis.getBoneMuscleWeight();         //骨骼肌量  kg
                    int type;

                    float[] rangesSkeletalMuscleContent = {
                            0,
                            standard.bhSkeletalMuscleKgListMin,
                            standard.bhSkeletalMuscleKgListMax,
                            80};
                    if (skeletalMuscleContent < rangesSkeletalMuscleContent[1]) {
                        type = 1;
                    } else if (skeletalMuscleContent <= rangesSkeletalMuscleContent[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }

                    analysis.setBoneMuscleWeightRange(new SWeightAnalysisRange(rangesSkeletalMuscleContent, type));
                }
                //骨量
                {
                    float boneContent = analysis.getBoneWeight();         //骨量  kg
                    int type;

                    float[] rangesBoneContent = {
                            0,
                            standard.bhBoneKgListMin,
                            standard.bhBoneKgListMax,
                            10};
                    if (boneContent < rangesBoneContent[1]) {
                        type = 1;
                    } else if (boneContent <= rangesBoneContent[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }

                    analysis.setBoneWeightRange(new SWeightAnalysisRange(rangesBoneContent, type));
                }

                //LBW(去脂量)
                {
                    // Lean body mass, sub-fat mass and BMR below use a half-open normal band, so a
                    // value exactly at Max is state 3.
                    float lbwContent = analysis.getLeanBodyMass();        //去脂量    kg
                    int type;

                    float[] rangesLbwContent = {
                            standard.bhBodyFatFreeMassKgListStart,
                            standard.bhBodyFatFreeMassKgListMin,
                            standard.bhBodyFatFreeMassKgListMax,
                            standard.bhBodyFatFreeMassKgListEnd
                    };
                    if (lbwContent < rangesLbwContent[1]) {
                        type = 1;
                    } else if (lbwContent < rangesLbwContent[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    analysis.setLeanBodyMassRange(new SWeightAnalysisRange(rangesLbwContent, type));
                }

                //皮下脂肪量
                {
                    float subFatKg = analysis.getSubFatWeight();
                    int type;
                    float[] ranges = {
                            standard.bhBodyFatSubCutKgListStart,
                            standard.bhBodyFatSubCutKgListMin,
                            standard.bhBodyFatSubCutKgListMax,
                            standard.bhBodyFatSubCutKgListEnd
                    };
                    if (subFatKg < ranges[1]) {
                        type = 1;
                    } else if (subFatKg < ranges[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    analysis.setSubFatWeightRange(new SWeightAnalysisRange(ranges, type));
                }

                //基础代谢BMR:
                {
                    float bmr = analysis.getBmr();
                    int bmrType;

                    float[] rangesBmr = {
                            standard.bhBMRListStart,
                            standard.bhBMRListMin,
                            standard.bhBMRListMax,
                            standard.bhBMRListEnd
                    };

                    if (bmr < rangesBmr[1]) {
                        bmrType = 1;
                    } else if (bmr >= rangesBmr[1] && bmr < rangesBmr[2]) {
                        bmrType = 2;
                    } else {
                        bmrType = 3;
                    }

                    analysis.setBmrRange(new SWeightAnalysisRange(rangesBmr, bmrType));
                }

                //无机盐
                {
                    // Mineral mass bounds pass through roundFloat with 1, and the normal band
                    // includes both ends.
                    float mineralContent = analysis.getBoneSalt();
                    int type;
                    float[] ranges = {
                            BodyAnalysisHelper.roundFloat(standard.bhMineralKgListStart, 1),
                            BodyAnalysisHelper.roundFloat(standard.bhMineralKgListMin, 1),
                            BodyAnalysisHelper.roundFloat(standard.bhMineralKgListMax, 1),
                            BodyAnalysisHelper.roundFloat(standard.bhMineralKgListEnd, 1)
                    };
                    if (mineralContent < ranges[1]) {
                        type = 1;
                    } else if (mineralContent >= ranges[1] && mineralContent <= ranges[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    analysis.setBoneSaltRange(new SWeightAnalysisRange(ranges, type));
                }
                //无机盐含量(%)
                {
                    float mineralPercent = analysis.getBoneSaltRate();
                    int type;
                    // The inner bounds are rounded to one decimal with Math.round: a Min of 3.46
                    // becomes round(34.6) / 10 = 3.5. The outer bounds are fixed at 0 and 100.
                    float[] ranges = {
                            0,
                            Math.round(standard.bhMineralRateListMin * 10.0f) / 10.0f,
                            Math.round(standard.bhMineralRateListMax * 10.0f) / 10.0f,
                            100
                    };
                    if (mineralPercent < ranges[1]) {
                        type = 1;
                    } else if (mineralPercent >= ranges[1] && mineralPercent <= ranges[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    analysis.setBoneSaltRateRange(new SWeightAnalysisRange(ranges, type));
                }

                //左手脂肪
                analysis.setFatLeftArmStandardRatioRange(BodyAnalysisHelper.bodyFatRangeForBody(devUsers, analysis.getFatLeftArmStandardRatio()));
                //右手脂肪
                analysis.setFatRightArmStandardRatioRange(BodyAnalysisHelper.bodyFatRangeForBody(devUsers, analysis.getFatRightArmStandardRatio()));
                //躯干脂肪
                analysis.setFatTrunkStandardRatioRange(BodyAnalysisHelper.bodyFatRangeForBody(devUsers, analysis.getFatTrunkStandardRatio()));
                //左脚脂肪
                analysis.setFatLeftLegStandardRatioRange(BodyAnalysisHelper.bodyFatRangeForBody(devUsers, analysis.getFatLeftLegStandardRatio()));
                //右脚脂肪
                analysis.setFatRightLegStandardRatioRange(BodyAnalysisHelper.bodyFatRangeForBody(devUsers, analysis.getFatRightLegStandardRatio()));

                //左手肌肉
                analysis.setMuscleLeftArmStandardRatioRange(BodyAnalysisHelper.muscleArmRangeForBody(devUsers, analysis.getMuscleLeftArmStandardRatio()));
                //右手肌肉
                analysis.setMuscleRightArmStandardRatioRange(BodyAnalysisHelper.muscleArmRangeForBody(devUsers, analysis.getMuscleRightArmStandardRatio()));
                //躯干
                {
                    float muscleTrunkRatio = analysis.getMuscleTrunkStandardRatio();
                    int type;
                    // The trunk muscle ratio takes its inner bounds from the trunk-leg list of the
                    // standard, with fixed outer values 0 and 200 and a normal band that includes
                    // both ends.
                    float[] ranges = {
                            0,
                            standard.bhMuscleTrunkLegStandardRatioListMin,
                            standard.bhMuscleTrunkLegStandardRatioListMax,
                            200
                    };
                    if (muscleTrunkRatio < ranges[1]) {
                        type = 1;
                    } else if (muscleTrunkRatio >= ranges[1] && muscleTrunkRatio <= ranges[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    analysis.setMuscleTrunkStandardRatioRange(new SWeightAnalysisRange(ranges, type));
                }
                //左脚
                analysis.setMuscleLeftLegStandardRatioRange(BodyAnalysisHelper.trunkLegRangeForBody(devUsers, analysis.getMuscleLeftLegStandardRatio()));
                //右脚
                analysis.setMuscleRightLegStandardRatioRange(BodyAnalysisHelper.trunkLegRangeForBody(devUsers, analysis.getMuscleRightLegStandardRatio()));
                //肌肉储存等级
                {
                    float muscleStorageLevel = analysis.getMuscleStorageLevel();
                    int type;
                    // Muscle storage level has five values with fixed ends 0 and 10 and four
                    // states, each band including its lower bound. A level equal to the Standard
                    // value is state 3.
                    float[] ranges = {
                            0,
                            standard.bhMuscleStorageLevelListMin,
                            standard.bhMuscleStorageLevelListStandard,
                            standard.bhMuscleStorageLevelListMax,
                            10
                    };
                    if (muscleStorageLevel < ranges[1]) {
                        type = 1;
                    } else if (muscleStorageLevel < ranges[2]) {
                        type = 2;
                    } else if (muscleStorageLevel < ranges[3]) {
                        type = 3;
                    } else {
                        type = 4;
                    }
                    analysis.setMuscleStorageLevelRange(new SWeightAnalysisRange(ranges, type));
                }

                //肥胖度
                {
                    float obesity = analysis.getCi();
                    int type;

                    float[] ranges = {
                            standard.bhCIListStart,
                            standard.bhCIListMin,
                            standard.bhCIListMax,
                            standard.bhCIListEnd
                    };
                    // CI takes its start-to-end bounds from the standard, with an inclusive normal
                    // band.
                    if (obesity < ranges[1]) {
                        type = 1;
                    } else if (obesity >= ranges[1] && obesity <= ranges[2]) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    analysis.setCiRange(new SWeightAnalysisRange(ranges, type));
                }
            }
            break;
            case 10:
                // Ordinal 10 ranges come from the helper's own fillEightElectrodeRanges, not from
                // the inline code above.
                BodyAnalysisHelper.fillEightElectrodeRanges(user, analysis, deviceType);
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                // Ordinals 12 to 16 share the four-electrode range helper, which is also given the
                // device type.
                BodyAnalysisHelper.fillFourElectrodeRanges(user, analysis, deviceType);
                break;
            default:
                break;
        }
    }

    public void init(Context context) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

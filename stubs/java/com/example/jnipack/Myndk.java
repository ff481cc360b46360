/*
 * Stand-in for com.example.jnipack.Myndk, the JNI front of the scale vendor's native
 * body-composition library, which is not available. It estimates every value from the profile
 * (Info) and the impedances with general bioimpedance equations: fat-free mass from height squared
 * over the whole-body impedance, weight, age and sex; water, minerals, protein and muscle follow
 * from it, segments share it by their conductance. Standards are derived from height, sex and
 * age. Result code 0 means success, 1 an input that cannot be evaluated.
 */
package com.example.jnipack;

import app.convert.ByteUtils;

public class Myndk {

    private static final String VERSION = "standin_1.0";
    private static final float[] ACTIVITY_FACTORS = {1.2f, 1.375f, 1.55f, 1.725f, 1.9f};
    /** Shares of soft lean mass and of fat: arm, trunk, leg (each arm and leg once). */
    private static final float LEAN_ARM = 0.055f, LEAN_TRUNK = 0.46f, LEAN_LEG = 0.17f;
    private static final float FAT_ARM = 0.06f, FAT_TRUNK = 0.5f, FAT_LEG = 0.19f;

    public static String getAlgVersion() {
        return VERSION;
    }

    private static boolean male(Info info) {
        return info.bhSex == 1;
    }

    private static float square(float heightCm) {
        float m = heightCm / 100f;
        return m * m;
    }

    private static float round1(float v) {
        return Math.round(v * 10f) / 10f;
    }

    private static float standardFatRate(Info info) {
        return male(info) ? 15f : 24f;
    }

    /** Whole-body values for one reading. */
    private static final class Body {
        final boolean valid;
        float weight, ffm, fatKg, fatRate, water, mineral, bone, protein, muscle, skeletal, subFatRate;
        int vfal, bmr, amr, bodyAge, bodyScore, bodyType, muscleStorageLevel;
        float bmi, ideal, rohrer;

        Body(Info info, float impedance) {
            float h = info.bhHeightCm;
            weight = info.bhWeightKg;
            valid = impedance >= 50 && impedance <= 2000 && h > 0 && weight > 0;
            if (!valid) {
                return;
            }
            boolean male = male(info);
            float index = h * h / impedance;
            ffm = 0.36f * index + 0.162f * h + 0.289f * weight - 0.134f * info.bhAge + (male ? 4.83f : 0f) - 14.0f;
            ffm = Math.max(0.4f * weight, Math.min(0.97f * weight, ffm));
            fatKg = weight - ffm;
            fatRate = fatKg / weight * 100f;
            water = 0.732f * ffm;
            bone = 0.05f * ffm;
            mineral = bone * 1.2f;
            protein = Math.max(0, ffm - water - mineral);
            muscle = ffm - bone;
            skeletal = Math.max(0, 0.401f * index + (male ? 3.825f : 0f) - 0.071f * info.bhAge + 5.102f);
            subFatRate = fatRate * 0.87f;
            float level = fatRate * 0.4f + info.bhAge * 0.07f - (male ? 5f : 7f);
            vfal = Math.round(Math.max(1f, Math.min(30f, level)));
            bmr = Math.round(370f + 21.6f * ffm);
            int activity = Math.max(1, Math.min(ACTIVITY_FACTORS.length, info.bhActivityLevel)) - 1;
            amr = Math.round(bmr * ACTIVITY_FACTORS[activity]);
            bmi = weight / square(h);
            ideal = 22f * square(h);
            rohrer = weight / (h * h * h) * 1e6f;
            float standardFat = standardFatRate(info);
            bodyAge = Math.max(18, Math.round(info.bhAge + (fatRate - standardFat) * 0.5f));
            bodyScore = Math.round(Math.max(50f, Math.min(100f,
                    100f - Math.abs(fatRate - standardFat) * 1.5f - Math.abs(bmi - 22f) * 2f)));
            float skeletalRate = skeletal / weight * 100f;
            float standardSkeletal = male ? 45f : 35f;
            muscleStorageLevel = Math.round(Math.max(0f, Math.min(10f, 5f + (skeletalRate - standardSkeletal) / 2f)));
            // 1..9: rows high, standard, low fat; columns low, standard, high muscle.
            int fatRow = fatRate > standardFat + 5 ? 0 : fatRate < standardFat - 5 ? 2 : 1;
            int muscleColumn = skeletalRate < standardSkeletal - 5 ? 0 : skeletalRate > standardSkeletal + 5 ? 2 : 1;
            bodyType = fatRow * 3 + muscleColumn + 1;
        }
    }

    private static float mean(float a, float b) {
        if (a > 0 && b > 0) {
            return (a + b) / 2f;
        }
        return Math.max(a, b);
    }

    private static FourElectrodeResult fourResult(Info info, float impedance, String algVersion) {
        FourElectrodeResult r = new FourElectrodeResult();
        r.algVersion = algVersion == null || algVersion.isEmpty() ? VERSION : algVersion;
        Body b = new Body(info, impedance);
        if (!b.valid) {
            r.result = 1;
            return r;
        }
        r.bhBodyFatRate = round1(b.fatRate);
        r.bhBodyFatKg = round1(b.fatKg);
        r.bhBodyFatSubCutRate = round1(b.subFatRate);
        r.bhBodyFatSubCutKg = round1(b.subFatRate * b.weight / 100f);
        r.bhVFAL = b.vfal;
        r.bhMuscleKg = round1(b.muscle);
        r.bhMuscleRate = round1(b.muscle / b.weight * 100f);
        r.bhWaterKg = round1(b.water);
        r.bhWaterRate = round1(b.water / b.weight * 100f);
        r.bhBoneKg = round1(b.bone);
        r.bhBoneRate = round1(b.bone / b.weight * 100f);
        r.bhProteinKg = round1(b.protein);
        r.bhProteinRate = round1(b.protein / b.weight * 100f);
        r.bhMineralKg = round1(b.mineral);
        r.bhBodyFatFreeMassKg = round1(b.ffm);
        r.bhIdealWeightKg = round1(b.ideal);
        r.bhWeightKgCon = round1(b.ideal - b.weight);
        r.bhBodyFatKgCon = round1(standardFatRate(info) * b.ideal / 100f - b.fatKg);
        r.bhMuscleKgCon = round1(Math.max(0, 0.75f * b.ideal - b.muscle));
        r.bhMuscleStorageLevel = b.muscleStorageLevel;
        r.bhBMR = b.bmr;
        r.bhAMR = b.amr;
        r.bhBodyAge = b.bodyAge;
        r.bhBodyScore = b.bodyScore;
        r.bhSkeletalMuscleKg = round1(b.skeletal);
        r.bhSkeletalMuscleRate = round1(b.skeletal / b.weight * 100f);
        r.bhMuscleMassIndex = Math.round(b.skeletal / square(info.bhHeightCm));
        r.bhMuscleScore = Math.round(Math.min(100f, b.skeletal / b.weight * 100f / (male(info) ? 45f : 35f) * 80f));
        r.bhFatBurningHeartRateLow = Math.round((220 - info.bhAge) * 0.6f);
        r.bhFatBurningHeartRateHigh = Math.round((220 - info.bhAge) * 0.7f);
        r.bhBMI = round1(b.bmi);
        r.bhFattyLiverLevel = Math.max(0, Math.min(3, (b.vfal - 5) / 3));
        r.bhBodyType = b.bodyType;
        r.bhRes = impedance;
        r.bhCI = round1(b.rohrer);
        return r;
    }

    public static FourElectrodeResult getResultFourElectrodeDecode(Info info, float impedance50, String algVersion) {
        return fourResult(info, impedance50, algVersion);
    }

    /** Direct-current scales read about 5 % above the 50 kHz value. */
    public static FourElectrodeResult getResultDirectCurrentDecode(Info info, float impedance, String algVersion) {
        return fourResult(info, impedance * 0.95f, algVersion);
    }

    /** The third value is used as the 100 kHz impedance only when it lies in the impedance range. */
    public static FourElectrodeResult getResultFourEleAlg(Info info, int impedance50, int third, AlgType algType) {
        float impedance = third >= 50 && third <= 2000 ? mean(impedance50, third * 1.05f) : impedance50;
        return fourResult(info, impedance, algType == null ? null : algType.algVersion);
    }

    public static FourElectrodeResult getResultFourEle(Info info, FourEleImpedance impedance, int time, AlgType algType) {
        return getResultFourEleAlg(info, impedance.bhImp50khz, impedance.bhImp100khz, algType);
    }

    /**
     * Moves the reading toward the reference reading; the closer in time (hours), the more.
     */
    public static FourEleImpedance ResAdjust(FourEleImpedance impedance, FourEleImpedance reference, AlgType algType, int distance) {
        FourEleImpedance out = new FourEleImpedance();
        float weight = reference.bhImp50khz <= 0 ? 0f : Math.max(0f, 0.5f - Math.abs(distance) / 48f);
        out.bhImp5khz = impedance.bhImp5khz;
        out.bhImp50khz = Math.round(impedance.bhImp50khz * (1 - weight) + reference.bhImp50khz * weight);
        out.bhImp100khz = reference.bhImp100khz <= 0 ? impedance.bhImp100khz
                : Math.round(impedance.bhImp100khz * (1 - weight) + reference.bhImp100khz * weight);
        return out;
    }

    private static EightElectrodeResult eightResult(Info info, float la20, float ra20, float t20, float ll20, float rl20,
                                                    float la100, float ra100, float t100, float ll100, float rl100,
                                                    String algVersion) {
        float la = mean(la20, la100), ra = mean(ra20, ra100), trunk = mean(t20, t100), ll = mean(ll20, ll100), rl = mean(rl20, rl100);
        float wholeBody = mean(la, ra) + trunk + mean(ll, rl);
        FourElectrodeResult four = fourResult(info, wholeBody, algVersion);
        EightElectrodeResult r = new EightElectrodeResult();
        r.result = four.result;
        r.algVersion = four.algVersion;
        if (four.result != 0 || la <= 0 || ra <= 0 || ll <= 0 || rl <= 0) {
            r.result = 1;
            return r;
        }
        Body b = new Body(info, wholeBody);
        r.bhWeightKgCon = four.bhWeightKgCon;
        r.bhBodyFatKgCon = four.bhBodyFatKgCon;
        r.bhMuscleKgCon = four.bhMuscleKgCon;
        r.bhBodyFatRate = four.bhBodyFatRate;
        r.bhBodyFatKg = four.bhBodyFatKg;
        r.bhBodyFatSubCutRate = four.bhBodyFatSubCutRate;
        r.bhBodyFatSubCutKg = four.bhBodyFatSubCutKg;
        r.bhVFAL = four.bhVFAL;
        r.bhMuscleKg = four.bhMuscleKg;
        r.bhMuscleRate = four.bhMuscleRate;
        r.bhWaterRate = four.bhWaterRate;
        r.bhWaterKg = four.bhWaterKg;
        r.bhBoneKg = four.bhBoneKg;
        r.bhBoneRate = four.bhBoneRate;
        r.bhProteinKg = four.bhProteinKg;
        r.bhProteinRate = four.bhProteinRate;
        r.bhMineralKg = four.bhMineralKg;
        r.bhMineralRate = round1(b.mineral / b.weight * 100f);
        r.bhBodyFatFreeMassKg = four.bhBodyFatFreeMassKg;
        r.bhMuscleStorageLevel = four.bhMuscleStorageLevel;
        r.bhBodyType = four.bhBodyType;
        r.bhBMR = four.bhBMR;
        r.bhAMR = four.bhAMR;
        r.bhDCI = four.bhAMR;
        r.bhWaterECWKg = round1(b.water * 0.4f);
        r.bhWaterICWKg = round1(b.water * 0.6f);
        r.bhCellMassKg = round1(b.water * 0.6f * 1.4f);
        r.bhIdealWeightKg = four.bhIdealWeightKg;
        r.bhBodyAge = four.bhBodyAge;
        r.bhObesity = Math.round((b.weight - b.ideal) / b.ideal * 100f);
        r.bhBodyScore = four.bhBodyScore;
        r.bhSkeletalMuscleRate = four.bhSkeletalMuscleRate;
        r.bhSkeletalMuscleKg = four.bhSkeletalMuscleKg;
        r.bhFatBurningHeartRateLow = four.bhFatBurningHeartRateLow;
        r.bhFatBurningHeartRateHigh = four.bhFatBurningHeartRateHigh;
        r.bhFattyLiverLevel = four.bhFattyLiverLevel;
        r.bhBMI = four.bhBMI;
        r.bhSMI = round1(b.skeletal / square(info.bhHeightCm));
        r.bhCI = four.bhCI;

        // Each limb pair shares its portion by conductance: the lower impedance side holds more.
        float armLean = 2 * LEAN_ARM * b.muscle, legLean = 2 * LEAN_LEG * b.muscle;
        float armFat = 2 * FAT_ARM * b.fatKg, legFat = 2 * FAT_LEG * b.fatKg;
        float laShare = ra / (la + ra), llShare = rl / (ll + rl);
        r.bhMuscleKgLeftArm = round1(armLean * laShare);
        r.bhMuscleKgRightArm = round1(armLean * (1 - laShare));
        r.bhMuscleKgLeftLeg = round1(legLean * llShare);
        r.bhMuscleKgRightLeg = round1(legLean * (1 - llShare));
        r.bhMuscleKgTrunk = round1(LEAN_TRUNK * b.muscle);
        r.bhBodyFatKgLeftArm = round1(armFat * (1 - laShare));
        r.bhBodyFatKgRightArm = round1(armFat * laShare);
        r.bhBodyFatKgLeftLeg = round1(legFat * (1 - llShare));
        r.bhBodyFatKgRightLeg = round1(legFat * llShare);
        r.bhBodyFatKgTrunk = round1(FAT_TRUNK * b.fatKg);
        r.bhBodyFatRateLeftArm = rate(r.bhBodyFatKgLeftArm, r.bhMuscleKgLeftArm);
        r.bhBodyFatRateRightArm = rate(r.bhBodyFatKgRightArm, r.bhMuscleKgRightArm);
        r.bhBodyFatRateLeftLeg = rate(r.bhBodyFatKgLeftLeg, r.bhMuscleKgLeftLeg);
        r.bhBodyFatRateRightLeg = rate(r.bhBodyFatKgRightLeg, r.bhMuscleKgRightLeg);
        r.bhBodyFatRateTrunk = rate(r.bhBodyFatKgTrunk, r.bhMuscleKgTrunk);

        // Standard ratios compare each segment with the same share of the standard body.
        float standardLean = 0.75f * b.ideal, standardFat = standardFatRate(info) * b.ideal / 100f;
        r.bhMuscleLeftArmStandardRatio = ratio(r.bhMuscleKgLeftArm, LEAN_ARM * standardLean);
        r.bhMuscleRightArmStandardRatio = ratio(r.bhMuscleKgRightArm, LEAN_ARM * standardLean);
        r.bhMuscleLeftLegStandardRatio = ratio(r.bhMuscleKgLeftLeg, LEAN_LEG * standardLean);
        r.bhMuscleRightLegStandardRatio = ratio(r.bhMuscleKgRightLeg, LEAN_LEG * standardLean);
        r.bhMuscleTrunkStandardRatio = ratio(r.bhMuscleKgTrunk, LEAN_TRUNK * standardLean);
        r.bhBodyFatLeftArmStandardRatio = ratio(r.bhBodyFatKgLeftArm, FAT_ARM * standardFat);
        r.bhBodyFatRightArmStandardRatio = ratio(r.bhBodyFatKgRightArm, FAT_ARM * standardFat);
        r.bhBodyFatLeftLegStandardRatio = ratio(r.bhBodyFatKgLeftLeg, FAT_LEG * standardFat);
        r.bhBodyFatRightLegStandardRatio = ratio(r.bhBodyFatKgRightLeg, FAT_LEG * standardFat);
        r.bhBodyFatTrunkStandardRatio = ratio(r.bhBodyFatKgTrunk, FAT_TRUNK * standardFat);
        return r;
    }

    private static float rate(float fat, float lean) {
        return fat + lean <= 0 ? 0 : round1(fat / (fat + lean) * 100f);
    }

    private static float ratio(float value, float standard) {
        return standard <= 0 ? 0 : round1(value / standard * 100f);
    }

    public static EightElectrodeResult getResultEightElectrodeDecode(Info info, Impedance z, String licenseKey) {
        return eightResult(info, z.bhZ20KhzLeftArmDeCode, z.bhZ20KhzRightArmDeCode, z.bhZ20KhzTrunkDeCode,
                z.bhZ20KhzLeftLegDeCode, z.bhZ20KhzRightLegDeCode, z.bhZ100KhzLeftArmDeCode,
                z.bhZ100KhzRightArmDeCode, z.bhZ100KhzTrunkDeCode, z.bhZ100KhzLeftLegDeCode,
                z.bhZ100KhzRightLegDeCode, null);
    }

    public static EightElectrodeResult getResultEightEleAlgDecode(Info info, Impedance z, int heartRate, AlgType algType) {
        return eightResult(info, z.bhZ20KhzLeftArmDeCode, z.bhZ20KhzRightArmDeCode, z.bhZ20KhzTrunkDeCode,
                z.bhZ20KhzLeftLegDeCode, z.bhZ20KhzRightLegDeCode, z.bhZ100KhzLeftArmDeCode,
                z.bhZ100KhzRightArmDeCode, z.bhZ100KhzTrunkDeCode, z.bhZ100KhzLeftLegDeCode,
                z.bhZ100KhzRightLegDeCode, algType == null ? null : algType.algVersion);
    }

    public static EightElectrodeResult getResultEightEleAlg(Info info, EnImpedance z, int rxHz50kFun, AlgType algType) {
        // the encoded impedance words, decoded to ohms as the app decodes them
        return eightResult(info, ByteUtils.decodeWeight(z.bhZ20KhzLeftArm), ByteUtils.decodeWeight(z.bhZ20KhzRightArm),
                ByteUtils.decodeWeight(z.bhZ20KhzTrunk), ByteUtils.decodeWeight(z.bhZ20KhzLeftLeg),
                ByteUtils.decodeWeight(z.bhZ20KhzRightLeg), ByteUtils.decodeWeight(z.bhZ100KhzLeftArm),
                ByteUtils.decodeWeight(z.bhZ100KhzRightArm), ByteUtils.decodeWeight(z.bhZ100KhzTrunk),
                ByteUtils.decodeWeight(z.bhZ100KhzLeftLeg), ByteUtils.decodeWeight(z.bhZ100KhzRightLeg),
                algType == null ? null : algType.algVersion);
    }

    /**
     * As getResultEightEleAlg; the fat rate is then smoothed with the remembered readings of the
     * last 30 days (a fifth weight for their mean).
     */
    public static EightElectrodeResult getResultEightEleMemory(Info info, EnImpedance z, int time, int rxHz50kFun,
                                                               EightElectrodeResult[] memory, Info[] infoMemory,
                                                               int[] timeMemory, int memSize, AlgType algType) {
        EightElectrodeResult r = getResultEightEleAlg(info, z, rxHz50kFun, algType);
        if (r.result != 0 || memory == null || timeMemory == null) {
            return r;
        }
        float sum = 0;
        int n = 0;
        for (int i = 0; i < Math.min(memSize, Math.min(memory.length, timeMemory.length)); i++) {
            if (memory[i] != null && memory[i].bhBodyFatRate > 0 && Math.abs(time - timeMemory[i]) <= 30 * 86400) {
                sum += memory[i].bhBodyFatRate;
                n++;
            }
        }
        if (n > 0) {
            r.bhBodyFatRate = round1(r.bhBodyFatRate * 0.8f + sum / n * 0.2f);
            r.bhBodyFatKg = round1(r.bhBodyFatRate * info.bhWeightKg / 100f);
        }
        return r;
    }

    public static EightElectrodeResult getResultEightEleMHR(Info info, EnImpedance z, int time, EightElectrodeResult[] memory,
                                                            Info[] infoMemory, int[] timeMemory, int memSize, AlgType algType) {
        return getResultEightEleMemory(info, z, time, 0, memory, infoMemory, timeMemory, memSize, algType);
    }

    public static IdealBodyType getIdealBodyTypeDecode(Info info, float weightMin, float weightMax, float fatKg, float muscleKg) {
        IdealBodyType r = new IdealBodyType();
        if (weightMax <= 0 || info.bhWeightKg <= 0) {
            r.result = 1;
            return r;
        }
        float ideal = (weightMin + weightMax) / 2f;
        r.bhIdealWeightKg = round1(ideal);
        r.bhWeightKgCon = round1(ideal - info.bhWeightKg);
        r.bhBodyFatKgCon = round1(standardFatRate(info) * ideal / 100f - fatKg);
        r.bhMuscleKgCon = round1(Math.max(0, 0.75f * ideal - muscleKg));
        return r;
    }

    private static float[] bodyFatBounds(Info info) {
        boolean male = male(info);
        float shift = info.bhAge > 39 ? 2f : 0f;
        // below-min (thin), min, max, over-max
        return male ? new float[]{8 + shift, 11 + shift, 21 + shift, 26 + shift}
                : new float[]{18 + shift, 21 + shift, 31 + shift, 36 + shift};
    }

    public static EightElectrodeStandard getStandardEightElectrodeDecode(Info info, String licenseKey) {
        return getStandardEightEleDecode(info, null);
    }

    public static EightElectrodeStandard getStandardEightEleDecode(Info info, AlgType algType) {
        EightElectrodeStandard s = new EightElectrodeStandard();
        float h2 = square(info.bhHeightCm);
        if (h2 <= 0) {
            s.result = 1;
            return s;
        }
        boolean male = male(info);
        float ideal = 22f * h2, ffm = ideal * (100f - standardFatRate(info)) / 100f;
        float[] fat = bodyFatBounds(info);
        s.bhWeightKgListStart = round1(15f * h2);
        s.bhWeightKgListMin = round1(18.5f * h2);
        s.bhWeightKgListStandard = round1(24f * h2);
        s.bhWeightKgListMax = round1(28f * h2);
        s.bhWeightKgListEnd = round1(35f * h2);
        s.bhBMIListStart = 10f;
        s.bhBMIListMin = 18.5f;
        s.bhBMIListStandard = 24f;
        s.bhBMIListMax = 28f;
        s.bhBMIListEnd = 35f;
        s.bhBodyFatRateListStart = 5f;
        s.bhBodyFatRateListBelowMin = fat[0];
        s.bhBodyFatRateListMin = fat[1];
        s.bhBodyFatRateListMax = fat[2];
        s.bhBodyFatRateListOverMax = fat[3];
        s.bhBodyFatRateListEnd = 45f;
        s.bhBodyFatKgListStart = round1(5f * ideal / 100f);
        s.bhBodyFatKgListMin = round1(fat[1] * ideal / 100f);
        s.bhBodyFatKgListMax = round1(fat[2] * ideal / 100f);
        s.bhBodyFatKgListEnd = round1(45f * ideal / 100f);
        s.bhBodyFatRateToKgListMin = s.bhBodyFatKgListMin;
        s.bhBodyFatRateToKgListMax = s.bhBodyFatKgListMax;
        s.bhMuscleRateListStart = 40f;
        s.bhMuscleRateListMin = male ? 73f : 69f;
        s.bhMuscleRateListMax = male ? 81f : 78f;
        s.bhMuscleRateListEnd = 95f;
        s.bhMuscleKgListMin = round1(s.bhMuscleRateListMin * ideal / 100f);
        s.bhMuscleKgListMax = round1(s.bhMuscleRateListMax * ideal / 100f);
        s.bhWaterRateListStart = 30f;
        s.bhWaterRateListMin = male ? 55f : 50f;
        s.bhWaterRateListMax = 65f;
        s.bhWaterRateListEnd = 80f;
        s.bhWaterKgListMin = round1(0.732f * ffm * 0.9f);
        s.bhWaterKgListMax = round1(0.732f * ffm * 1.1f);
        s.bhWaterECWKgListMin = round1(s.bhWaterKgListMin * 0.4f);
        s.bhWaterECWKgListMax = round1(s.bhWaterKgListMax * 0.4f);
        s.bhWaterICWKgListMin = round1(s.bhWaterKgListMin * 0.6f);
        s.bhWaterICWKgListMax = round1(s.bhWaterKgListMax * 0.6f);
        s.bhCellMassKgListMin = round1(s.bhWaterICWKgListMin * 1.4f);
        s.bhCellMassKgListMax = round1(s.bhWaterICWKgListMax * 1.4f);
        s.bhBoneRateListStart = 1f;
        s.bhBoneRateListMin = 3f;
        s.bhBoneRateListMax = 5f;
        s.bhBoneRateListEnd = 8f;
        s.bhBoneKgListMin = round1(0.05f * ffm * 0.9f);
        s.bhBoneKgListMax = round1(0.05f * ffm * 1.1f);
        s.bhMineralKgListStart = 0f;
        s.bhMineralKgListMin = round1(0.06f * ffm * 0.9f);
        s.bhMineralKgListMax = round1(0.06f * ffm * 1.1f);
        s.bhMineralKgListEnd = round1(0.06f * ffm * 2f);
        s.bhMineralRateListMin = round1(s.bhMineralKgListMin / ideal * 100f);
        s.bhMineralRateListMax = round1(s.bhMineralKgListMax / ideal * 100f);
        s.bhProteinRateListStart = 5f;
        s.bhProteinRateListMin = 16f;
        s.bhProteinRateListMax = 20f;
        s.bhProteinRateListEnd = 30f;
        s.bhProteinKgListMin = round1(0.16f * ideal);
        s.bhProteinKgListMax = round1(0.20f * ideal);
        s.bhBodyFatSubCutRateListStart = 3f;
        s.bhBodyFatSubCutRateListMin = round1(fat[1] * 0.87f);
        s.bhBodyFatSubCutRateListMax = round1(fat[2] * 0.87f);
        s.bhBodyFatSubCutRateListEnd = 40f;
        s.bhBodyFatSubCutKgListStart = round1(3f * ideal / 100f);
        s.bhBodyFatSubCutKgListMin = round1(s.bhBodyFatSubCutRateListMin * ideal / 100f);
        s.bhBodyFatSubCutKgListMax = round1(s.bhBodyFatSubCutRateListMax * ideal / 100f);
        s.bhBodyFatSubCutKgListEnd = round1(40f * ideal / 100f);
        s.bhVFALListStart = 1;
        s.bhVFALListMin = 1;
        s.bhVFALListStandard = 9;
        s.bhVFALListMax = 14;
        s.bhVFALListEnd = 30;
        s.bhBodyFatFreeMassKgListStart = round1(ffm * 0.6f);
        s.bhBodyFatFreeMassKgListMin = round1(ffm * 0.9f);
        s.bhBodyFatFreeMassKgListMax = round1(ffm * 1.1f);
        s.bhBodyFatFreeMassKgListEnd = round1(ffm * 1.4f);
        s.bhSkeletalMuscleRateListStart = 20f;
        s.bhSkeletalMuscleRateListMin = male ? 40f : 30f;
        s.bhSkeletalMuscleRateListMax = male ? 50f : 40f;
        s.bhSkeletalMuscleRateListEnd = 65f;
        s.bhSkeletalMuscleKgListMin = round1(s.bhSkeletalMuscleRateListMin * ideal / 100f);
        s.bhSkeletalMuscleKgListMax = round1(s.bhSkeletalMuscleRateListMax * ideal / 100f);
        s.bhMuscleStorageLevelListMin = 3f;
        s.bhMuscleStorageLevelListStandard = 5f;
        s.bhMuscleStorageLevelListMax = 7f;
        s.bhBodyFatStandardRatioListMin = 80f;
        s.bhBodyFatStandardRatioListMax = 160f;
        s.bhMuscleTrunkLegStandardRatioListMin = 90f;
        s.bhMuscleTrunkLegStandardRatioListMax = 110f;
        s.bhMuscleArmStandardRatioListMin = 85f;
        s.bhMuscleArmStandardRatioListMax = 115f;
        int bmr = Math.round(370f + 21.6f * ffm);
        s.bhBMRListStart = Math.round(bmr * 0.6f);
        s.bhBMRListMin = Math.round(bmr * 0.9f);
        s.bhBMRListMax = Math.round(bmr * 1.1f);
        s.bhBMRListEnd = Math.round(bmr * 1.5f);
        int activity = Math.max(1, Math.min(ACTIVITY_FACTORS.length, info.bhActivityLevel)) - 1;
        s.bhAMRListStart = Math.round(s.bhBMRListStart * ACTIVITY_FACTORS[activity]);
        s.bhAMRListMin = Math.round(s.bhBMRListMin * ACTIVITY_FACTORS[activity]);
        s.bhAMRListMax = Math.round(s.bhBMRListMax * ACTIVITY_FACTORS[activity]);
        s.bhAMRListEnd = Math.round(s.bhBMRListEnd * ACTIVITY_FACTORS[activity]);
        s.bhWHRListMin = male ? 0.8f : 0.7f;
        s.bhWHRListMax = male ? 0.9f : 0.85f;
        s.bhObesityListMin = -10;
        s.bhObesityListMax = 10;
        s.bhHeartRateListStart = 40;
        s.bhHeartRateListMin = 60;
        s.bhHeartRateListMax = 100;
        s.bhHeartRateListEnd = 200;
        s.bhCIListStart = 9f;
        s.bhCIListMin = 11.5f;
        s.bhCIListMax = 14.5f;
        s.bhCIListEnd = 20f;
        return s;
    }

    public static FourElectrodeStandard getStandardFourElectrodeDecode(Info info, String licenseKey) {
        return getStandardFourEleAlgDecode(info, null);
    }

    public static FourElectrodeStandard getStandardFourEleAlgDecode(Info info, AlgType algType) {
        EightElectrodeStandard e = getStandardEightEleDecode(info, algType);
        FourElectrodeStandard s = new FourElectrodeStandard();
        s.result = e.result;
        if (e.result != 0) {
            return s;
        }
        s.bhWeightKgListStart = e.bhWeightKgListStart;
        s.bhWeightKgListMin = e.bhWeightKgListMin;
        s.bhWeightKgListStandard = e.bhWeightKgListStandard;
        s.bhWeightKgListMax = e.bhWeightKgListMax;
        s.bhWeightKgListEnd = e.bhWeightKgListEnd;
        s.bhBodyFatFreeMassKgListStart = e.bhBodyFatFreeMassKgListStart;
        s.bhBodyFatFreeMassKgListMin = e.bhBodyFatFreeMassKgListMin;
        s.bhBodyFatFreeMassKgListStandard = e.bhBodyFatFreeMassKgListMin;
        s.bhBodyFatFreeMassKgListMax = e.bhBodyFatFreeMassKgListMax;
        s.bhBodyFatFreeMassKgListEnd = e.bhBodyFatFreeMassKgListEnd;
        s.bhBodyFatRateListStart = e.bhBodyFatRateListStart;
        s.bhBodyFatRateListThin = e.bhBodyFatRateListBelowMin;
        s.bhBodyFatRateListMin = e.bhBodyFatRateListMin;
        s.bhBodyFatRateListStandard = e.bhBodyFatRateListMax;
        s.bhBodyFatRateListMax = e.bhBodyFatRateListOverMax;
        s.bhBodyFatRateListEnd = e.bhBodyFatRateListEnd;
        s.bhBodyFatSubCutRateListStart = e.bhBodyFatSubCutRateListStart;
        s.bhBodyFatSubCutRateListMin = e.bhBodyFatSubCutRateListMin;
        s.bhBodyFatSubCutRateListMax = e.bhBodyFatSubCutRateListMax;
        s.bhBodyFatSubCutRateListEnd = e.bhBodyFatSubCutRateListEnd;
        s.bhBodyFatSubCutKgListStart = e.bhBodyFatSubCutKgListStart;
        s.bhBodyFatSubCutKgListMin = e.bhBodyFatSubCutKgListMin;
        s.bhBodyFatSubCutKgListMax = e.bhBodyFatSubCutKgListMax;
        s.bhBodyFatSubCutKgListEnd = e.bhBodyFatSubCutKgListEnd;
        s.bhMuscleStorageLevelListMin = e.bhMuscleStorageLevelListMin;
        s.bhMuscleStorageLevelListStandard = e.bhMuscleStorageLevelListStandard;
        s.bhMuscleStorageLevelListMax = e.bhMuscleStorageLevelListMax;
        s.bhMuscleRateListStart = e.bhMuscleRateListStart;
        s.bhMuscleRateListMin = e.bhMuscleRateListMin;
        s.bhMuscleRateListMax = e.bhMuscleRateListMax;
        s.bhMuscleRateListEnd = e.bhMuscleRateListEnd;
        s.bhSkeletalMuscleRateListStart = e.bhSkeletalMuscleRateListStart;
        s.bhSkeletalMuscleRateListMin = e.bhSkeletalMuscleRateListMin;
        s.bhSkeletalMuscleRateListMax = e.bhSkeletalMuscleRateListMax;
        s.bhSkeletalMuscleRateListEnd = e.bhSkeletalMuscleRateListEnd;
        s.bhWaterRateListStart = e.bhWaterRateListStart;
        s.bhWaterRateListMin = e.bhWaterRateListMin;
        s.bhWaterRateListMax = e.bhWaterRateListMax;
        s.bhWaterRateListEnd = e.bhWaterRateListEnd;
        s.bhBoneRateListStart = e.bhBoneRateListStart;
        s.bhBoneRateListMin = e.bhBoneRateListMin;
        s.bhBoneRateListMax = e.bhBoneRateListMax;
        s.bhBoneRateListEnd = e.bhBoneRateListEnd;
        s.bhProteinRateListStart = e.bhProteinRateListStart;
        s.bhProteinRateListMin = e.bhProteinRateListMin;
        s.bhProteinRateListMax = e.bhProteinRateListMax;
        s.bhProteinRateListEnd = e.bhProteinRateListEnd;
        s.bhMineralKgListStart = e.bhMineralKgListStart;
        s.bhMineralKgListMin = e.bhMineralKgListMin;
        s.bhMineralKgListMax = e.bhMineralKgListMax;
        s.bhMineralKgListEnd = e.bhMineralKgListEnd;
        s.bhVFALListStart = e.bhVFALListStart;
        s.bhVFALListMin = e.bhVFALListMin;
        s.bhVFALListStandard = e.bhVFALListStandard;
        s.bhVFALListMax = e.bhVFALListMax;
        s.bhVFALListEnd = e.bhVFALListEnd;
        s.bhMuscleScoreListMin = 60;
        s.bhMuscleScoreListMax = 90;
        s.bhMuscleMassIndexListMin = info.bhSex == 1 ? 7 : 6;
        s.bhMuscleMassIndexListMax = info.bhSex == 1 ? 10 : 8;
        s.bhBMRLevelListStart = e.bhBMRListStart;
        s.bhBMRLevelListMin = e.bhBMRListMin;
        s.bhBMRLevelListMax = e.bhBMRListMax;
        s.bhBMRLevelListEnd = e.bhBMRListEnd;
        s.bhHeartRateListStart = e.bhHeartRateListStart;
        s.bhHeartRateListMin = e.bhHeartRateListMin;
        s.bhHeartRateListMax = e.bhHeartRateListMax;
        s.bhHeartRateListEnd = e.bhHeartRateListEnd;
        s.bhBMIListStart = e.bhBMIListStart;
        s.bhBMIListMin = e.bhBMIListMin;
        s.bhBMIListStandard = e.bhBMIListStandard;
        s.bhBMIListMax = e.bhBMIListMax;
        s.bhBMIListEnd = e.bhBMIListEnd;
        s.bhCIListStart = e.bhCIListStart;
        s.bhCIListMin = e.bhCIListMin;
        s.bhCIListMax = e.bhCIListMax;
        s.bhCIListEnd = e.bhCIListEnd;
        return s;
    }

    /**
     * Standard girths scale with height and, by the square root of BMI over 22, with build.
     */
    public static CircumferenceAlg calcCircumferenceAlgDecode(Info info, Circumference c) {
        CircumferenceAlg a = new CircumferenceAlg();
        float h = info.bhHeightCm;
        if (h <= 0) {
            a.result = 1;
            return a;
        }
        boolean male = male(info);
        float build = info.bhWeightKg > 0 ? (float) Math.sqrt(info.bhWeightKg / square(h) / 22f) : 1f;
        float[] neck = girth(h * (male ? 0.22f : 0.19f) * build);
        float[] chest = girth(h * (male ? 0.55f : 0.52f) * build);
        float[] hip = girth(h * (male ? 0.54f : 0.57f) * build);
        float[] arm = girth(h * 0.17f * build);
        float[] thigh = girth(h * (male ? 0.31f : 0.33f) * build);
        float[] calf = girth(h * 0.21f * build);
        float[] waist = girth(h * (male ? 0.46f : 0.42f) * build);
        float[] shoulder = girth(h * (male ? 0.63f : 0.58f) * build);
        a.bhNeckCircumferenceMin = neck[0]; a.bhNeckCircumferenceStandard = neck[1]; a.bhNeckCircumferenceMax = neck[2];
        a.bhChestCircumferenceMin = chest[0]; a.bhChestCircumferenceStandard = chest[1]; a.bhChestCircumferenceMax = chest[2];
        a.bhHipCircumferenceMin = hip[0]; a.bhHipCircumferenceStandard = hip[1]; a.bhHipCircumferenceMax = hip[2];
        a.bhArmCircumferenceMin = arm[0]; a.bhArmCircumferenceStandard = arm[1]; a.bhArmCircumferenceMax = arm[2];
        a.bhThighCircumferenceMin = thigh[0]; a.bhThighCircumferenceStandard = thigh[1]; a.bhThighCircumferenceMax = thigh[2];
        a.bhCalfCircumferenceMin = calf[0]; a.bhCalfCircumferenceStandard = calf[1]; a.bhCalfCircumferenceMax = calf[2];
        a.bhWaistCircumferenceMin = waist[0]; a.bhWaistCircumferenceStandard = waist[1]; a.bhWaistCircumferenceMax = waist[2];
        a.bhShoulderCircumferenceMin = shoulder[0]; a.bhShoulderCircumferenceStandard = shoulder[1]; a.bhShoulderCircumferenceMax = shoulder[2];
        // A ratio below Min is standard, from Min to Max high, above Max very high.
        a.bhWHRListMin = male ? 0.9f : 0.8f;
        a.bhWHRListMax = male ? 1f : 0.85f;
        if (c != null && c.bhHipCircumference > 0 && c.bhWaistCircumference > 0) {
            a.bhWHR = Math.round(c.bhWaistCircumference / c.bhHipCircumference * 100f) / 100f;
            // 1..6: waist-hip ratio standard, high, very high, each with a slim or a full build.
            int whr = a.bhWHR < a.bhWHRListMin ? 0 : a.bhWHR > a.bhWHRListMax ? 2 : 1;
            a.bhBodyShape = whr * 2 + (c.bhWaistCircumference > waist[1] ? 2 : 1);
        }
        return a;
    }

    private static float[] girth(float standard) {
        return new float[]{round1(standard * 0.92f), round1(standard), round1(standard * 1.08f)};
    }

    /**
     * 0 when the girths agree with the body type's fat row (waist above standard for the high-fat
     * types, below for the slim ones), -4 when they do not, 1000 without a waist measurement.
     */
    public static int estimateBodyShapeDecode(Info info, Circumference c, int bodyType) {
        if (c == null || c.bhWaistCircumference <= 0 || bodyType < 1 || bodyType > 9) {
            return 1000;
        }
        CircumferenceAlg a = calcCircumferenceAlgDecode(info, c);
        int waistRow = c.bhWaistCircumference > a.bhWaistCircumferenceMax ? 0
                : c.bhWaistCircumference < a.bhWaistCircumferenceMin ? 2 : 1;
        return waistRow == (bodyType - 1) / 3 ? 0 : -4;
    }
}

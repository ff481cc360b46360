/*
 * Stand-in for solbevio.bias.v331.CSBiasAPI, the JNI front of the scale vendor's native bias
 * (body-composition) library v3.3.1, which is not available. It turns the six two-electrode
 * impedances of an eight-electrode scale into segment impedances and estimates through the
 * com.example.jnipack.Myndk stand-in; mode 4 (foot impedance only) gives whole-body values.
 * result 0 means success; 1 an input that cannot be evaluated, and then data is null.
 */
package solbevio.bias.v331;

import com.example.jnipack.EightElectrodeResult;
import com.example.jnipack.FourElectrodeResult;
import com.example.jnipack.Impedance;
import com.example.jnipack.Info;
import com.example.jnipack.Myndk;

public class CSBiasAPI {

    public static class CSBiasV331Data {
        /** Body fat %, body water %, protein %, soft lean mass kg, bone mineral kg. */
        public double bfp, bwp, pp, slm, bmc;
        /** Skeletal muscle kg, visceral fat level, standard body weight kg, fat / muscle control kg. */
        public double smm, vfr, sbw, fc, mc;
        /** Trunk and limb fat % and muscle kg. */
        public double tfp, tmm, lafp, lamm, rafp, ramm, llfp, llmm, rlfp, rlmm;
        public int bmr, sbc;

        @Override
        public String toString() {
            return "CSBiasV331Data{bfp=" + bfp + ", bwp=" + bwp + ", slm=" + slm + ", smm=" + smm + ", bmr=" + bmr
                    + ", sbc=" + sbc + ", vfr=" + vfr + ", sbw=" + sbw + "}";
        }
    }

    public static class CSBiasV331Resp {
        public int result;
        public CSBiasV331Data data;

        @Override
        public String toString() {
            return "CSBiasV331Resp{result=" + result + ", data=" + data + "}";
        }
    }

    /**
     * Weight and impedances in tenths (685 = 68.5 kg, 5003 = 500.3 ohm). z1..z6 are the hand-hand,
     * left hand-right foot, left hand-left foot, right hand-left foot, right hand-right foot and
     * foot-foot impedances; the last six arguments are unused.
     */
    public static CSBiasV331Resp cs_bias_v331(int sex, int age, int heightCm, int weight10, int mode,
                                              int z1, int z2, int z3, int z4, int z5, int z6,
                                              int r1, int r2, int r3, int r4, int r5, int r6) {
        Info info = new Info();
        info.bhSex = sex;
        info.bhAge = age;
        info.bhHeightCm = heightCm;
        info.bhWeightKg = weight10 / 10f;
        info.bhActivityLevel = 1;
        info.bhNationality = "internal";
        CSBiasV331Resp resp = new CSBiasV331Resp();
        resp.result = 1;
        float hands = z1 / 10f, lhRf = z2 / 10f, lhLf = z3 / 10f, rhLf = z4 / 10f, rhRf = z5 / 10f, feet = z6 / 10f;
        CSBiasV331Data d = new CSBiasV331Data();
        if (mode == 4) {
            FourElectrodeResult r = Myndk.getResultFourElectrodeDecode(info, feet, null);
            if (r.result != 0) return resp;
            d.bfp = r.bhBodyFatRate; d.bwp = r.bhWaterRate; d.pp = r.bhProteinRate; d.slm = r.bhMuscleKg;
            d.bmc = r.bhBoneKg; d.smm = r.bhSkeletalMuscleKg; d.vfr = r.bhVFAL; d.sbw = r.bhIdealWeightKg;
            d.bmr = r.bhBMR; d.sbc = r.bhBodyScore;
            fillControl(d, sex, info.bhWeightKg, r.bhBodyFatKg, r.bhMuscleKg);
        } else {
            // Hands and feet pairs are limb sums; the four cross paths each add the trunk.
            float trunk = (lhRf + lhLf + rhLf + rhRf - 2 * hands - 2 * feet) / 4f;
            float leftArm = (hands + lhLf - rhLf) / 2f, rightArm = hands - leftArm;
            float leftLeg = (feet + lhLf - lhRf) / 2f, rightLeg = feet - leftLeg;
            Impedance z = new Impedance();
            z.bhZ20KhzLeftArmDeCode = z.bhZ100KhzLeftArmDeCode = leftArm;
            z.bhZ20KhzRightArmDeCode = z.bhZ100KhzRightArmDeCode = rightArm;
            z.bhZ20KhzTrunkDeCode = z.bhZ100KhzTrunkDeCode = trunk;
            z.bhZ20KhzLeftLegDeCode = z.bhZ100KhzLeftLegDeCode = leftLeg;
            z.bhZ20KhzRightLegDeCode = z.bhZ100KhzRightLegDeCode = rightLeg;
            EightElectrodeResult r = Myndk.getResultEightElectrodeDecode(info, z, null);
            if (r.result != 0 || trunk <= 0) return resp;
            d.bfp = r.bhBodyFatRate; d.bwp = r.bhWaterRate; d.pp = r.bhProteinRate; d.slm = r.bhMuscleKg;
            d.bmc = r.bhBoneKg; d.smm = r.bhSkeletalMuscleKg; d.vfr = r.bhVFAL; d.sbw = r.bhIdealWeightKg;
            d.bmr = r.bhBMR; d.sbc = r.bhBodyScore;
            d.tfp = r.bhBodyFatRateTrunk; d.tmm = r.bhMuscleKgTrunk;
            d.lafp = r.bhBodyFatRateLeftArm; d.lamm = r.bhMuscleKgLeftArm;
            d.rafp = r.bhBodyFatRateRightArm; d.ramm = r.bhMuscleKgRightArm;
            d.llfp = r.bhBodyFatRateLeftLeg; d.llmm = r.bhMuscleKgLeftLeg;
            d.rlfp = r.bhBodyFatRateRightLeg; d.rlmm = r.bhMuscleKgRightLeg;
            fillControl(d, sex, info.bhWeightKg, r.bhBodyFatKg, r.bhMuscleKg);
        }
        resp.result = 0;
        resp.data = d;
        return resp;
    }

    /** Fat and muscle to gain (+) or lose (-) to reach the standard body: 15 % fat for men, 24 % for women. */
    private static void fillControl(CSBiasV331Data d, int sex, float weight, float fatKg, float muscleKg) {
        double standardFat = d.sbw * (sex == 1 ? 0.15 : 0.24);
        d.fc = Math.round((standardFat - fatKg) * 10) / 10.0;
        double standardMuscle = (d.sbw - standardFat) * (muscleKg / Math.max(weight - fatKg, 1f));
        d.mc = Math.max(0, Math.round((standardMuscle - muscleKg) * 10) / 10.0);
    }
}

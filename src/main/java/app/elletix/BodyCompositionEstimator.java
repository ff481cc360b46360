/*
 * Decodes eight-electrode impedance readings and turns them, with a user profile, into a body
 * composition result and a matching standard result. A caller fills the profile fields,
 * licenseKey, and either the encoded or the decoded impedance fields. It then calls
 * computeBodyComposition and reads result, standardResult and the decoded fields back.
 * BhBodyComposition first maps the ten encoded values to decoded ones, then Myndk receives an Info
 * built from the profile and an Impedance built from the decoded fields. Decoded values stay in
 * the instance between calls.
 */
package app.elletix;

import com.zenretor.bhbodycompositionbia270.BhBodyComposition;
import com.example.jnipack.EightElectrodeResult;
import com.example.jnipack.EightElectrodeStandard;
import com.example.jnipack.Impedance;
import com.example.jnipack.Info;
import com.example.jnipack.Myndk;

public class BodyCompositionEstimator
{
    /**
     * Replaced on every call that reaches the Myndk step; its result field is what
     * computeBodyComposition returns.
     */
    public EightElectrodeResult result;
    public EightElectrodeStandard standardResult;
    public String licenseKey = "";
    /**
     * Copied with weightKg, heightCm and nationality into the Info for Myndk; the decode step uses
     * its own fixed profile instead.
     */
    public int sex, age, activityLevel;
    public float weightKg;
    public float heightCm;
    public String nationality;

    /**
     * Encoded impedance per body segment at 20 kHz and 100 kHz; if any of the ten is nonzero, all
     * ten are decoded into the matching Decode fields.
     */
    public long rightArm20KhzEncode;
    public long leftArm20KhzEncode;
    public long trunk20KhzEncode;
    public long rightLeg20KhzEncode;
    public long leftLeg20KhzEncode;
    public long rightArm100KhzEncode;
    public long leftArm100KhzEncode;
    public long trunk100KhzEncode;
    public long rightLeg100KhzEncode;
    public long leftLeg100KhzEncode;

    /**
     * These feed Myndk and are overwritten only when decoding runs and succeeds, so otherwise the
     * values already held here are used.
     */
    public float rightArm20KhzDecode;
    public float leftArm20KhzDecode;
    public float trunk20KhzDecode;
    public float rightLeg20KhzDecode;
    public float leftLeg20KhzDecode;
    public float rightArm100KhzDecode;
    public float leftArm100KhzDecode;
    public float trunk100KhzDecode;
    public float rightLeg100KhzDecode;
    public float leftLeg100KhzDecode;

    /**
     * Returns the result code from Myndk, or -1 if anything throws; synchronized keeps two calls
     * on one instance from interleaving their field reads and writes.
     */
    public synchronized int computeBodyComposition()
    {
        try
        {
            // With all ten encoded values at zero, decoding is skipped, so a caller can supply
            // decoded impedances directly.
            if ( rightArm20KhzEncode != 0 || leftArm20KhzEncode != 0 || trunk20KhzEncode != 0 || rightLeg20KhzEncode != 0 || leftLeg20KhzEncode != 0 ||
                    rightArm100KhzEncode != 0 || leftArm100KhzEncode != 0 || trunk100KhzEncode != 0 || rightLeg100KhzEncode != 0 || leftLeg100KhzEncode != 0 )
            {
                BhBodyComposition BhComposition = new BhBodyComposition();
                // The decoder gets a fixed profile of age 20, 170 cm, 60 kg and sex 1 rather than
                // the user's fields; only its decoded impedances are read back.
                BhComposition.bhAge = 20;
                BhComposition.bhHeightCm = 170;
                BhComposition.bhWeightKg = 60;
                BhComposition.bhSex = 1;
                BhComposition.bhZ20KhzRightArmEnCode = rightArm20KhzEncode;                                                                                 //右手阻抗
                BhComposition.bhZ20KhzLeftArmEnCode = leftArm20KhzEncode;                                                                                   //左手阻抗
                BhComposition.bhZ20KhzTrunkEnCode = trunk20KhzEncode;                                                                                       //躯干阻抗
                BhComposition.bhZ20KhzRightLegEnCode = rightLeg20KhzEncode;                                                                                 //右脚阻抗
                BhComposition.bhZ20KhzLeftLegEnCode = leftLeg20KhzEncode;                                                                                   //左脚阻抗
                BhComposition.bhZ100KhzRightArmEnCode = rightArm100KhzEncode;                                                                               //右手阻抗
                BhComposition.bhZ100KhzLeftArmEnCode = leftArm100KhzEncode;                                                                                 //左手阻抗
                BhComposition.bhZ100KhzTrunkEnCode = trunk100KhzEncode;                                                                                     //躯干阻抗
                BhComposition.bhZ100KhzRightLegEnCode = rightLeg100KhzEncode;                                                                               //右脚阻抗
                BhComposition.bhZ100KhzLeftLegEnCode = leftLeg100KhzEncode;
                // A return of 0 marks success; any other code leaves every Decode field as it was,
                // and the method still goes on to Myndk.
                if (BhComposition.getBodyComposition() == 0)
                {
                    rightArm20KhzDecode = BhComposition.bhZ20KhzRightArmDeCode;                                                                             //右手DeCode阻抗
                    leftArm20KhzDecode = BhComposition.bhZ20KhzLeftArmDeCode;                                                                        //左手DeCode阻抗
                    trunk20KhzDecode = BhComposition.bhZ20KhzTrunkDeCode;                                                                        //躯干DeCode阻抗
                    rightLeg20KhzDecode = BhComposition.bhZ20KhzRightLegDeCode;                                                                        //右脚DeCode阻抗
                    leftLeg20KhzDecode = BhComposition.bhZ20KhzLeftLegDeCode;                                                                        //左脚DeCode阻抗
                    rightArm100KhzDecode = BhComposition.bhZ100KhzRightArmDeCode;                                                                             //右手DeCode阻抗
                    leftArm100KhzDecode = BhComposition.bhZ100KhzLeftArmDeCode;                                                                        //左手DeCode阻抗
                    trunk100KhzDecode = BhComposition.bhZ100KhzTrunkDeCode;                                                                        //躯干DeCode阻抗
                    rightLeg100KhzDecode = BhComposition.bhZ100KhzRightLegDeCode;                                                                        //右脚DeCode阻抗
                    leftLeg100KhzDecode = BhComposition.bhZ100KhzLeftLegDeCode;                                                                        //左脚DeCode阻抗
                }
            }
            Info info = new Info();
            info.bhSex = sex;
            info.bhAge = age;
            info.bhHeightCm = heightCm;
            info.bhWeightKg = weightKg;
            info.bhActivityLevel = activityLevel;
            info.bhNationality = nationality;
            Impedance impedance = new Impedance();
            impedance.bhZ100KhzTrunkDeCode = trunk100KhzDecode;
            impedance.bhZ20KhzTrunkDeCode = this.trunk20KhzDecode;
            impedance.bhZ100KhzRightArmDeCode = rightArm100KhzDecode;
            impedance.bhZ20KhzRightArmDeCode = this.rightArm20KhzDecode;
            impedance.bhZ100KhzLeftArmDeCode = leftArm100KhzDecode;
            impedance.bhZ20KhzLeftArmDeCode = this.leftArm20KhzDecode;
            impedance.bhZ100KhzRightLegDeCode = rightLeg100KhzDecode;
            impedance.bhZ20KhzRightLegDeCode = this.rightLeg20KhzDecode;
            impedance.bhZ100KhzLeftLegDeCode = leftLeg100KhzDecode;
            impedance.bhZ20KhzLeftLegDeCode = this.leftLeg20KhzDecode;
            // result is assigned before standardResult, so if the second call throws, result is
            // new and standardResult is from the previous call.
            result = Myndk.getResultEightElectrodeDecode(info, impedance, licenseKey);
            standardResult = Myndk.getStandardEightElectrodeDecode(info, licenseKey);
            // A null result from Myndk would throw here and be caught, giving -1.
            return result.result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}

/*
 * Converts an SWeightHtImpedance to and from JSON with Gson, keeping only one of its two sets of
 * ten readings, the EnCode set or the DeCode set. encodeImpedance chooses the set, copies it into
 * the matching subtype with an encrypt flag and serialises that. decodeImpedance parses the same
 * string twice: first as the base type to read the flag, then as the subtype the flag selects,
 * copying its ten values into a new SWeightHtImpedance. The set that was not written comes back as
 * a new SWeightHtImpedance leaves it, so a round trip does not restore it.
 */
package app.weight.convert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarebex.weight.model.SWeightHtBaseImpedance;
import com.drarebex.weight.model.SWeightHtDeImpedance;
import com.drarebex.weight.model.SWeightHtEnImpedance;
import com.drarebex.weight.model.SWeightHtImpedance;

public abstract class ImpedanceCodec {


    public static String encodeImpedance(SWeightHtImpedance impedance) {
        Gson gson = new GsonBuilder().create();
        // Only when all ten decoded values are zero is the encoded set written, flagged
        // ENCRYPT_TRUE; one non-zero decoded value selects the decoded set, flagged ENCRYPT_FALSE,
        // and the encoded values are dropped.
        if (impedance.bhZ20KhzLeftArmDeCode == 0 && impedance.bhZ20KhzRightArmDeCode == 0 && impedance.bhZ20KhzLeftLegDeCode == 0 && impedance.bhZ20KhzRightLegDeCode == 0 && impedance.bhZ20KhzTrunkDeCode == 0 && impedance.bhZ100KhzLeftArmDeCode == 0 && impedance.bhZ100KhzRightArmDeCode == 0 && impedance.bhZ100KhzLeftLegDeCode == 0 && impedance.bhZ100KhzRightLegDeCode == 0 && impedance.bhZ100KhzTrunkDeCode == 0) {
            // Each EnCode field is copied by name; a reading added to SWeightHtImpedance must be
            // added here, in the DeCode branch and in both branches of decodeImpedance to survive
            // a round trip.
            SWeightHtEnImpedance deEn = new SWeightHtEnImpedance();
            deEn.setEncrypt(SWeightHtBaseImpedance.ENCRYPT_TRUE);
            deEn.bhZ20KhzLeftArmEnCode = impedance.bhZ20KhzLeftArmEnCode;
            deEn.bhZ20KhzRightArmEnCode = impedance.bhZ20KhzRightArmEnCode;
            deEn.bhZ20KhzLeftLegEnCode = impedance.bhZ20KhzLeftLegEnCode;
            deEn.bhZ20KhzRightLegEnCode = impedance.bhZ20KhzRightLegEnCode;
            deEn.bhZ20KhzTrunkEnCode = impedance.bhZ20KhzTrunkEnCode;
            deEn.bhZ100KhzLeftArmEnCode = impedance.bhZ100KhzLeftArmEnCode;
            deEn.bhZ100KhzRightArmEnCode = impedance.bhZ100KhzRightArmEnCode;
            deEn.bhZ100KhzLeftLegEnCode = impedance.bhZ100KhzLeftLegEnCode;
            deEn.bhZ100KhzRightLegEnCode = impedance.bhZ100KhzRightLegEnCode;
            deEn.bhZ100KhzTrunkEnCode = impedance.bhZ100KhzTrunkEnCode;

            return gson.toJson(deEn);
        }

        // Example: a DeCode trunk 100Khz value of 5 with the other nine at 0 lands here, and the
        // JSON carries that 5 alongside nine zeros.
        SWeightHtDeImpedance de = new SWeightHtDeImpedance();
        de.setEncrypt(SWeightHtBaseImpedance.ENCRYPT_FALSE);
        de.bhZ20KhzLeftArmDeCode = impedance.bhZ20KhzLeftArmDeCode;
        de.bhZ20KhzRightArmDeCode = impedance.bhZ20KhzRightArmDeCode;
        de.bhZ20KhzLeftLegDeCode = impedance.bhZ20KhzLeftLegDeCode;
        de.bhZ20KhzRightLegDeCode = impedance.bhZ20KhzRightLegDeCode;
        de.bhZ20KhzTrunkDeCode = impedance.bhZ20KhzTrunkDeCode;
        de.bhZ100KhzLeftArmDeCode = impedance.bhZ100KhzLeftArmDeCode;
        de.bhZ100KhzRightArmDeCode = impedance.bhZ100KhzRightArmDeCode;
        de.bhZ100KhzLeftLegDeCode = impedance.bhZ100KhzLeftLegDeCode;
        de.bhZ100KhzRightLegDeCode = impedance.bhZ100KhzRightLegDeCode;
        de.bhZ100KhzTrunkDeCode = impedance.bhZ100KhzTrunkDeCode;

        return gson.toJson(de);
    }

    public static SWeightHtImpedance decodeImpedance(String json) {
        Gson gson = new Gson();
        // The first pass is only for the flag; the second pass, at the matching subtype, re-parses
        // the whole string to get the ten values.
        SWeightHtBaseImpedance base = gson.fromJson(json, SWeightHtBaseImpedance.class);
        SWeightHtImpedance impedance = new SWeightHtImpedance();

        // Any flag other than ENCRYPT_TRUE is read as the decoded form.
        if (base.isEncrypt() == SWeightHtBaseImpedance.ENCRYPT_TRUE) {
            // Only the EnCode fields are filled here; the DeCode fields keep the starting values
            // of a new SWeightHtImpedance.
            SWeightHtEnImpedance deEn = gson.fromJson(json, SWeightHtEnImpedance.class);
            impedance.bhZ20KhzLeftArmEnCode = deEn.bhZ20KhzLeftArmEnCode;
            impedance.bhZ20KhzRightArmEnCode = deEn.bhZ20KhzRightArmEnCode;
            impedance.bhZ20KhzLeftLegEnCode = deEn.bhZ20KhzLeftLegEnCode;
            impedance.bhZ20KhzRightLegEnCode = deEn.bhZ20KhzRightLegEnCode;
            impedance.bhZ20KhzTrunkEnCode = deEn.bhZ20KhzTrunkEnCode;
            impedance.bhZ100KhzLeftArmEnCode = deEn.bhZ100KhzLeftArmEnCode;
            impedance.bhZ100KhzRightArmEnCode = deEn.bhZ100KhzRightArmEnCode;
            impedance.bhZ100KhzLeftLegEnCode = deEn.bhZ100KhzLeftLegEnCode;
            impedance.bhZ100KhzRightLegEnCode = deEn.bhZ100KhzRightLegEnCode;
            impedance.bhZ100KhzTrunkEnCode = deEn.bhZ100KhzTrunkEnCode;
        } else {
            // Mirror of the branch above: only DeCode fields are filled and the EnCode fields stay
            // at their starting values.
            SWeightHtDeImpedance de = gson.fromJson(json, SWeightHtDeImpedance.class);

            impedance.bhZ20KhzLeftArmDeCode = de.bhZ20KhzLeftArmDeCode;
            impedance.bhZ20KhzRightArmDeCode = de.bhZ20KhzRightArmDeCode;
            impedance.bhZ20KhzLeftLegDeCode = de.bhZ20KhzLeftLegDeCode;
            impedance.bhZ20KhzRightLegDeCode = de.bhZ20KhzRightLegDeCode;
            impedance.bhZ20KhzTrunkDeCode = de.bhZ20KhzTrunkDeCode;
            impedance.bhZ100KhzLeftArmDeCode = de.bhZ100KhzLeftArmDeCode;
            impedance.bhZ100KhzRightArmDeCode = de.bhZ100KhzRightArmDeCode;
            impedance.bhZ100KhzLeftLegDeCode = de.bhZ100KhzLeftLegDeCode;
            impedance.bhZ100KhzRightLegDeCode = de.bhZ100KhzRightLegDeCode;
            impedance.bhZ100KhzTrunkDeCode = de.bhZ100KhzTrunkDeCode;

        }
        return impedance;
    }

}

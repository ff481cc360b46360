/*
 * Classifies a device code by fixed character positions. Characters 6–9 pick an SWeightDeviceType
 * in one switch, and characters 4–5 refine one case and mark body-fat codes. The is… predicates
 * each re-run that switch and test the result against groups of types. Codes need at least ten
 * characters, except in isBodyFatCode, which needs six and returns false on null. A separate
 * helper compares yyyy-MM-dd strings.
 */
package app.weight.convert;

import com.drarebex.weight.model.constant.SWeightDeviceType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DeviceCodeParser {

    /**
     * Returns true only when beforeDate falls strictly after afterDate; for example, a first date
     * one day later than the second gives true, while equal dates or either string failing to
     * parse give false.
     */
    public static boolean isDateAfter(String beforeDate, String afterDate) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Both strings are read as midnight in GMT+8, so the result does not depend on the
        // device's own time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        boolean before = false;
        try {
            Date dt1 = sdf.parse(beforeDate);
            Date dt2 = sdf.parse(afterDate);
            if (dt1.getTime() > dt2.getTime()) {
                before = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return before;
    }

    /**
     * Returns the four characters at indexes 6–9, the segment that parseDeviceType switches on;
     * throws StringIndexOutOfBoundsException for codes shorter than ten characters.
     */
    public static String extractYear(String deviceCode) {
        return deviceCode.substring(6, 10);
    }

    /**
     * 根据设备码判断设备类型
     *
     * @param deviceCode 设备码
     * @return 设备类型
     */
    public static SWeightDeviceType parseDeviceType(String deviceCode) {
        // Only 0303 looks at characters 4–5: 0F there selects the Tanita AC type, and anything
        // else gives plain AC. For example, 0F at 4–5 with 0303 at 6–9 yields
        // WEIGHT_ANALYSIS_SCALE_AC_TANITA. Unlisted segments yield WEIGHT_NONE, never null.
        String typeCode = deviceCode.substring(0, 4);
        String YY = extractYear(deviceCode);
        String ZZ = deviceCode.substring(4, 6);
        // String matching is case-sensitive, so a segment of 1d07 falls to WEIGHT_NONE while 1D07
        // matches.
        switch (YY) {
            case "0113":
            case "0115":
            case "0116":
            case "0225":
            case "0301":
            case "0302":
                return SWeightDeviceType.WEIGHT_SCALE_DC;
            case "0126":
            case "0304":
            case "0403":
            case "9001":
            case "9002":
                return SWeightDeviceType.WEIGHT_SCALE_AC;
            case "0201":
            case "0224":
            case "2117":
            case "2118":
                return SWeightDeviceType.WEIGHT_SCALE;
            case "0202":
                return SWeightDeviceType.WEIGHT_BROADCAST_SCALE_NO_FAT;
            case "0303":
                if (ZZ.equals("0F")) {
                    return SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_AC_TANITA;
                }
                return SWeightDeviceType.WEIGHT_SCALE_AC;
            case "0308":
                return SWeightDeviceType.WEIGHT_SCALE_EIGHT_XH;
            case "0309":
                return SWeightDeviceType.WEIGHT_SCALE_EIGHT_HT;
            case "0311":
            case "0313":
            case "1D07":
            case "7431":
                return SWeightDeviceType.WEIGHT_BROADCAST_SCALE_DC;
            case "0312":
            case "0317":
                return SWeightDeviceType.WEIGHT_BROADCAST_SCALE_AC;
            case "0315":
                return SWeightDeviceType.WEIGHT_BROADCAST_SCALE_DC_CHANGE_AC;
            case "0316":
            case "0318":
            case "0321":
                return SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_AC_TANITA;
            case "0319":
            case "0320":
            case "0324":
            case "0327":
            case "0333":
            case "0335":
            case "0336":
            case "0337":
            case "0338":
                return SWeightDeviceType.WEIGHT_SCALE_EIGHT_282X;
            case "0325":
            case "0326":
            case "0329":
            case "0334":
                return SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT;
            case "0328":
                return SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_DC_TANITA;
            case "0330":
            case "0339":
                return SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT;
            case "1115":
                return SWeightDeviceType.WEIGHT_SCALE_AC_JHW;
            case "3116":
                return SWeightDeviceType.WEIGHT_SCALE_AC_XH;
            default:
                return SWeightDeviceType.WEIGHT_NONE;
        }
    }

    /**
     * True only when characters 4–5 are exactly 10; a non-null code shorter than six characters
     * throws.
     */
    public static boolean isBodyFatCode(String code) {
        if (code != null) {
            String ZZ = code.substring(4, 6);
            return ZZ.equals("10");
        }
        return false;
    }

    /**
     * Covers only the XH, HT and 282X eight-electrode types.
     */
    public static boolean isEightElectrode(String deviceCode) {
        SWeightDeviceType deviceType = parseDeviceType(deviceCode);
        return deviceType == SWeightDeviceType.WEIGHT_SCALE_EIGHT_XH ||
                deviceType == SWeightDeviceType.WEIGHT_SCALE_EIGHT_HT ||
                deviceType == SWeightDeviceType.WEIGHT_SCALE_EIGHT_282X;
    }

    /**
     * Short-circuits, so the code is parsed a second time only when the body-composition test is
     * false.
     */
    public static boolean isEightElectrodeAny(String deviceCode) {
        return isBodyCompositionDevice(deviceCode) || isEightElectrode(deviceCode);
    }

    public static boolean isXhEightElectrode(String deviceCode) {
        SWeightDeviceType deviceType = parseDeviceType(deviceCode);
        return deviceType == SWeightDeviceType.WEIGHT_SCALE_EIGHT_XH;
    }

    /**
     * Eleven types count here; WEIGHT_SCALE, WEIGHT_BROADCAST_SCALE_NO_FAT, WEIGHT_NONE and the
     * eight-electrode types do not, which is why isEightElectrodeAny also calls isEightElectrode.
     */
    public static boolean isBodyCompositionDevice(String deviceCode) {
        SWeightDeviceType deviceType = parseDeviceType(deviceCode);
        return deviceType == SWeightDeviceType.WEIGHT_SCALE_DC ||
                deviceType == SWeightDeviceType.WEIGHT_SCALE_AC ||
                deviceType == SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_AC_TANITA ||
                deviceType == SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_DC_TANITA ||
                deviceType == SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT ||
                deviceType == SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT ||
                deviceType == SWeightDeviceType.WEIGHT_SCALE_AC_XH ||
                deviceType == SWeightDeviceType.WEIGHT_SCALE_AC_JHW ||
                deviceType == SWeightDeviceType.WEIGHT_BROADCAST_SCALE_DC ||
                deviceType == SWeightDeviceType.WEIGHT_BROADCAST_SCALE_DC_CHANGE_AC ||
                deviceType == SWeightDeviceType.WEIGHT_BROADCAST_SCALE_AC;
    }

    /**
     * Tests the same 6–9 segment as extractYear, without the switch; 0403 is one of several
     * segments that parseDeviceType maps to WEIGHT_SCALE_AC.
     */
    public static boolean isTypeCode0403(String deviceCode) {
        String YY = deviceCode.substring(6, 10);
        return YY.equals("0403");
    }
}

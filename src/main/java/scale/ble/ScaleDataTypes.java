/*
 * Tells whether a reading's Type string, "1000" or "1001", is one that ScaleBleManager emits.
 */
package scale.ble;

public abstract class ScaleDataTypes {
    public static boolean isWeightType(String type) {
        switch (type) {
            case "1000":
            case "1001":
                return true;
            default:
                return false;
        }
    }
}

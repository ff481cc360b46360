// Stand-in for the smart band protocol layer of the maker's BLE library (drarebex.blelib), whose band parts
// the tree lacks: the hex helper the band settings screens use on the band's answer frames.
package drarebex.blelib.utils;

public class HexUtil {
    /** The value of a hex string, e.g. "003C" gives 60. */
    public static int hexStringToAlgorism(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }
}

package drarebex.blelib.utils;

public class HexUtil {
}

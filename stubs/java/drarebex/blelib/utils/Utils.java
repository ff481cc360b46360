package drarebex.blelib.utils;

public class Utils {
}

package drarebex.blelib.device.smartband.ycblelib;

public class YCProtocolUtils {
}

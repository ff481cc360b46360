package drarebex.blelib.device.smartband.czjkblelib;

public class CZJKProtocolUtils {
}

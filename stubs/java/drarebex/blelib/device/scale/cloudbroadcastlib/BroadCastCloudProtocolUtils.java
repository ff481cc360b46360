package drarebex.blelib.device.scale.cloudbroadcastlib;

public class BroadCastCloudProtocolUtils {
}

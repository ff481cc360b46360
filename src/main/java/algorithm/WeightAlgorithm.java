package algorithm;

import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.SDeviceSyncUserWeight;
import com.google.gson.Gson;
import com.ss.bluetooth.sscore.XsBluetoothManager;
import com.xshq.sdk.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.db.DeviceDbManager;

/**
 * Algorithm choices for four- and eight-electrode scales, and the users' last weights in the form
 * the scale takes them.
 */
public class WeightAlgorithm {

    /**
     * The algorithm a reading was computed with: the one the scale reported, or, when it reported
     * 0, the default of the device's model.
     */
    public static int getAlgType(String deviceId, int reportedAlgType) {
        if (reportedAlgType != 0) {
            return reportedAlgType;
        }
        DeviceInfo info = XsBluetoothManager.instance.parseXsId(deviceId);
        return info == null ? 0 : info.getAlgType();
    }

    /**
     * The bound users' last weights as the scale's user-weight list (JSON of pin, time in seconds,
     * weight in 0.01 kg); users without a pin on this device are left out.
     */
    public static String toUserWeightData(String deviceId, List<SDeviceSyncUserWeight> weights) {
        List<SDeviceSyncUserWeight.SyncUserWeight> list = new ArrayList<>();
        for (SDeviceSyncUserWeight weight : weights) {
            SDeviceBindUser bindUser = DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(deviceId, weight.getUserId());
            if (bindUser == null || bindUser.getPin() == null) {
                continue;
            }
            list.add(new SDeviceSyncUserWeight.SyncUserWeight(Integer.parseInt(bindUser.getPin()),
                    (int) (weight.getTime() / 1000), Math.round(weight.getWeight() * 100)));
        }
        return new Gson().toJson(list);
    }
}

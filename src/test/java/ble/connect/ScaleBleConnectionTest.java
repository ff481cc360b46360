/*
 * Drives BleSdkManager under Robolectric against a ScaleStandIn that sends raw notifications once
 * connected. Readings reach the data listener as JSON objects keyed by field name, and the 8D
 * frame yields a DeviceConfig for the measure listener. Both are collected into lists and asserted
 * on after the last frame is handled.
 */
package ble.connect;

import android.bluetooth.BluetoothAdapter;

import com.alibaba.fastjson.JSONObject;
import com.cynorel.movinglife.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.BleDeviceInfo;
import app.device.DeviceConfig;
import device.BleStandIn;
import device.ScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScaleBleConnectionTest {

    /**
     * Frames from the scale: a result split over two notifications is joined, one with a wrong
     * checksum is dropped, the history end mark (82 FF) gives no reading; 82 and 8D are decoded.
     */
    @Test
    public void framesAreJoinedCheckedAndDecoded() {
        // Robolectric's shadow of the default adapter is switched on first, so the SDK sees
        // Bluetooth enabled when it is initialised and connects.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleSdkManager sdk = BleSdkManager.getInstance();
        sdk.init(RuntimeEnvironment.getApplication());
        List<JSONObject> data = new ArrayList<>();
        sdk.addDataListener(data::add);
        List<DeviceConfig> configs = new ArrayList<>();
        sdk.addMeasureListener(new ScaleBleConnection.ResultListener() {
            @Override
            public void onBodyMeasure(DeviceConfig deviceConfig) {
                configs.add(deviceConfig);
            }

            @Override
            public void onDeviceVersion(BleDeviceInfo bleInfo) {
            }
        });
        ScaleStandIn scale = new ScaleStandIn("0C00010304A1B2C3D4E5F1", 8, "BK01_IF2120B_M_1.0.3_2");
        assertTrue(sdk.connect(scale.getDevice().getAddress(), "0304"));
        AppTestSupport.waitUntil(() -> sdk.getConnectionState() == 2 && scale.isConnected(), 5000);

        byte[] result = BleStandIn.frame(0x03, 0x82, 0x00, 0x12, 0x34, 0x02, 0xD3, 0x00, 0xE1, 0x01, 0xFE,
                0x02, 0x12, 0x01, 0x5C, 0x00, 0x1D, 0x05, 0x78, 0, 0, 0, 0, 0x10, 0x48);
        byte[] bad = result.clone();
        // Raising the final byte spoils this copy; since only one reading is expected, it must be
        // dropped.
        bad[bad.length - 1]++;
        scale.notifyApp(bad);
        scale.notifyApp(BleStandIn.frame(0x03, 0x82, 0xFF));
        // The good result is cut after byte 12 into two notifications, which must be joined into
        // one reading.
        scale.notifyApp(Arrays.copyOfRange(result, 0, 12));
        scale.notifyApp(Arrays.copyOfRange(result, 12, result.length));
        scale.notifyApp(BleStandIn.frame(0x03, 0x8D, 0x01, 0x21, 90, 0x02));
        // The wait is on the DeviceConfig from the 8D frame, the last frame sent.
        AppTestSupport.waitUntil(() -> !configs.isEmpty(), 5000);

        assertEquals(1, data.size());
        JSONObject reading = data.get(0);
        assertEquals("1234", reading.getString("pin"));
        assertEquals(723, reading.getIntValue("weight"));
        assertEquals(225, reading.getIntValue("fat"));
        assertEquals(510, reading.getIntValue("zuKang"));
        assertEquals(1, reading.getIntValue("division"));
        assertEquals(0x48, reading.getIntValue("heartRate"));
        DeviceConfig config = configs.get(0);
        assertEquals(200, config.getWeightRange());
        assertEquals(90, config.getBattery());
        assertTrue(config.isGravidMode());
    }
}

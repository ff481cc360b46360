package com.cynorel.movinglife.ui.home.dashboard;

import android.os.SystemClock;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.BindDeviceResultActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.drarebex.weight.db.model.SWeight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weight.Weighing;
import device.ElectrodeScaleStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScaleEightDashboardFragmentTest {

    /**
     * An eight-electrode scale bound through the screens alone (Home -> Add device ->
     * Scale -> search -> connect -> "Go to home") keeps the link home opens to it, so someone
     * weighing 15 s after the scale connected has the reading, with its segment impedances,
     * saved and uploaded.
     */
    @Test
    public void scaleBoundThroughTheScreensKeepsItsLinkAndAWeighingLaterIsSavedAndUploaded() {
        ElectrodeScaleStandIn scale = new ElectrodeScaleStandIn("0C00010327A1B2C3D4E5F7", 8, "NRF52_SCALE_A_1.0.3_1");
        BindDeviceResultActivity result = DeviceRoute.bind(DeviceRoute.home("gus@example.com"), scale);
        AppTestSupport.clickAndLaunch(result.findViewById(R.id.btn_connect), HomeActivity.class);
        AppTestSupport.waitUntil(() -> {
            scale.advertise(-50);
            return scale.isConnected();
        }, 30000);
        long connected = SystemClock.uptimeMillis();
        AppTestSupport.waitUntil(() -> SystemClock.uptimeMillis() - connected >= 15000, 30000);
        scale.weigh(71.4, new double[]{380, 376, 302, 298, 26}, new double[]{352, 349, 281, 277, 23});
        SWeight saved = Weighing.uploadedWeight();
        assertEquals(71.4f, saved.getWeight(), 0.01f);
        assertEquals(380f, saved.getWeightHtImpedance().bhZ20KhzLeftArmDeCode, 0.01f);
    }
}

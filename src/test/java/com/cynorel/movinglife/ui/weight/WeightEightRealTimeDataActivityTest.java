package com.cynorel.movinglife.ui.weight;

import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.BindDeviceResultActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.device.guide.DeviceGuideActivity;
import com.cynorel.movinglife.ui.device.guide.FatScaleEightGuideFragment;
import com.drarebex.weight.db.model.SWeight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weight.Weighing;
import device.ElectrodeScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightEightRealTimeDataActivityTest {

    /**
     * After binding an eight-electrode scale through the screens, "start measuring"
     * shows its usage guide, whose "next" opens the live measuring screen; the app takes over the
     * scale's connection there, and the first weighing shows on it and is saved with its segment
     * values.
     */
    @Test
    public void firstWeighingAfterTheBindIsShownAndSavedWithItsSegments() {
        ElectrodeScaleStandIn scale = new ElectrodeScaleStandIn("0C00010327A1B2C3D4E5F9", 8, "NRF52_SCALE_A_1.0.3_1");
        BindDeviceResultActivity result = DeviceRoute.bind(DeviceRoute.home("ivy@example.com"), scale);
        DeviceGuideActivity guide = AppTestSupport.clickAndLaunch(result.findViewById(R.id.btn_wifi_connect), DeviceGuideActivity.class);
        AppTestSupport.waitUntil(() -> guide.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FatScaleEightGuideFragment, 5000);
        WeightEightRealTimeDataActivity measuring = AppTestSupport.clickAndLaunch(guide.findViewById(R.id.device_next), WeightEightRealTimeDataActivity.class);

        scale.weigh(71.4, new double[]{380, 376, 302, 298, 26}, new double[]{352, 349, 281, 277, 23});
        AppTestSupport.waitUntil(() -> ((TextView) measuring.findViewById(R.id.tv_weight)).getText().toString().startsWith("71.4"), 5000);
        SWeight saved = Weighing.uploadedWeight();
        assertEquals(71.4f, saved.getWeight(), 0.01f);
        assertTrue(saved.getFatWeightLeftArm() > 0);
    }
}

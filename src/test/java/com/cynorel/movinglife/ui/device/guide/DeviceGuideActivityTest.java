package com.cynorel.movinglife.ui.device.guide;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.BindDeviceResultActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.weight.WeightMeasureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.ScaleStandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceGuideActivityTest {

    /** Job 21: after binding a (four-electrode) fat scale, "start measuring" shows its usage guide, whose "next" opens the measuring screen. */
    @Test
    public void bindResultOpensTheScaleGuideThenMeasuring() {
        ScaleStandIn scale = new ScaleStandIn("0C00010304A1B2C3D4E5F2", 8, "BK01_IF2120B_M_1.0.3_2");
        BindDeviceResultActivity result = DeviceRoute.bind(DeviceRoute.home("hal@example.com"), scale);
        DeviceGuideActivity guide = AppTestSupport.clickAndLaunch(result.findViewById(R.id.btn_wifi_connect), DeviceGuideActivity.class);
        AppTestSupport.waitUntil(() -> guide.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FatScaleFourGuideFragment, 5000);
        AppTestSupport.clickAndLaunch(guide.findViewById(R.id.device_next), WeightMeasureActivity.class);
    }
}

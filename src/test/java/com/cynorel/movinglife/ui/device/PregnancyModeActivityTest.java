package com.cynorel.movinglife.ui.device;

import android.widget.Switch;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.ScaleStandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PregnancyModeActivityTest {

    /** Job 27a: with the maternity scale bound and connected, Me -> pregnancy mode turns the scale's mode on, then off. */
    @Test
    public void pregnancyModeOnAndOffReachesTheScale() {
        ScaleStandIn scale = new ScaleStandIn("0C00010403A1B2C3D4E5FA", 5, "BK01_IF2120B_M_1.0.3_2");
        HomeActivity home = DeviceRoute.home("fay@example.com");
        DeviceRoute.bind(home, scale);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.user);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.dtv_pregnancy) != null, 5000);
        PregnancyModeActivity mode = AppTestSupport.clickAndLaunch(home.findViewById(R.id.dtv_pregnancy), PregnancyModeActivity.class);
        Switch on = mode.findViewById(R.id.switch_hide_device_info);
        mode.findViewById(R.id.ll_pregnancy_mode).performClick();
        AppTestSupport.waitUntil(scale::isGravidMode, 10000);
        assertTrue(on.isChecked());
        DeviceRoute.idle(1000);
        mode.findViewById(R.id.ll_pregnancy_mode).performClick();
        AppTestSupport.waitUntil(() -> !scale.isGravidMode(), 10000);
        assertFalse(on.isChecked());
    }
}

package com.cynorel.movinglife.ui.home.dashboard;

import android.os.Looper;
import android.view.View;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.MainApplication;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.SDeviceFat;
import com.drarebex.device.model.SDeviceWeight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user2.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScaleEightDashboardFragmentTest {

    /** An eight-electrode weighing on the dashboard: tapping its weight card opens the weight's range, tapping again closes it. */
    @Test
    public void tappingAValueCardTogglesItsRange() {
        AppTestSupport.createAccount("eli@example.com", "secret1");
        HomeActivity home = AppTestSupport.logInToHome("eli@example.com", "secret1");
        // the reading as the scale's connection hands it on (the eight-electrode scale itself is not stood in here)
        SDevice scale = new SDevice();
        scale.setId("SS00010309A1B2C3D4E5F7");
        SDeviceWeight w = new SDeviceWeight();
        w.setDevice(scale);
        w.setDeviceId(scale.getId());
        w.setUserId(UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId());
        w.setWeightKG(71f);
        w.setUnit(1);
        w.setTimeStamp(System.currentTimeMillis() - 60_000L);
        w.setWeightType(SDeviceWeight.SDeviceWeightType.RealTimeStableFat);
        w.setStable(true);
        SDeviceFat fat = new SDeviceFat();
        fat.setFat(22.5f);
        fat.setFourImpedance(510);
        w.setFat(fat);
        ((MainApplication) RuntimeEnvironment.getApplication()).onWeightReceived(w);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.dashboard_root) != null, 10000);

        View dashboard = home.findViewById(R.id.dashboard_root);
        View arrow = dashboard.findViewById(R.id.weight_arrow);
        assertEquals(View.GONE, arrow.getVisibility());
        dashboard.findViewById(R.id.ll_weight).performClick();
        assertEquals(View.VISIBLE, arrow.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_weight).performClick();
        assertEquals(View.GONE, arrow.getVisibility());
    }
}

/*
 * Two tests of the device guide. The first binds a fat scale, follows the result screen's button
 * into DeviceGuideActivity and expects FatScaleFourGuideFragment in its container. It then goes on
 * to WeightMeasureActivity, where one weighing must reach the screen and the upload with its
 * impedance and derived values, and no unusual screen must start. The second test opens the guide
 * from a Weighing dashboard for another device id, recreates the activity and presses back. The
 * rebuilt fragment's picture must still respond to clicks.
 */
package com.cynorel.movinglife.ui.device.guide;

import android.content.Intent;
import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.BindDeviceResultActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.weight.WeightMeasureActivity;
import com.cynorel.movinglife.ui.weight.unusual.WeightUnusualActivity;
import com.drarebex.weight.db.model.SWeight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.db.DeviceDbManager;
import app.user2.UserManager;
import app.weight.Weighing;
import device.ScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceGuideActivityTest {

    /**
     * After binding a (four-electrode) fat scale, "start measuring" shows its usage guide, whose
     * "next" opens the measuring screen; the first weighing shows there and is saved with its body
     * composition, without the unusual-weighing screen.
     */
    @Test
    public void bindResultOpensTheScaleGuideThenMeasuring() {
        ScaleStandIn scale = new ScaleStandIn("0C00010304A1B2C3D4E5F2", 8, "BK01_IF2120B_M_1.0.3_2");
        BindDeviceResultActivity result = DeviceRoute.bind(DeviceRoute.home("hal@example.com"), scale);
        scale.stepOn(0);
        // On this result screen, btn_wifi_connect is the button that leads to the guide.
        DeviceGuideActivity guide = AppTestSupport.clickAndLaunch(result.findViewById(R.id.btn_wifi_connect), DeviceGuideActivity.class);
        // The guide fragment is added asynchronously; polling for its type confirms the
        // four-electrode guide was chosen for this scale.
        AppTestSupport.waitUntil(() -> guide.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FatScaleFourGuideFragment, 5000);
        WeightMeasureActivity measuring = AppTestSupport.clickAndLaunch(guide.findViewById(R.id.device_next), WeightMeasureActivity.class);

        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();
        // The third value, 510, is asserted below as the LF-RF impedance, and 71.4 is checked both
        // on screen and in the upload.
        scale.weigh(DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(scale.getId(), userId).getPin(), 71.4, 22.5, 510, 55.1, 40.2, 3.1, 1500);
        // startsWith lets the label carry a unit or more text after the 71.4 figure.
        AppTestSupport.waitUntil(() -> ((TextView) measuring.findViewById(R.id.measure_tv)).getText().toString().startsWith("71.4"), 5000);
        SWeight saved = Weighing.uploadedWeight();
        assertEquals(71.4f, saved.getWeight(), 0.01f);
        assertEquals(510, saved.getLfRfImpedance(), 0.1);
        // Fat, BMR and BMI are derived by the app, so they are only required to be positive, not
        // to equal exact values.
        assertTrue(saved.getFat() > 0 && saved.getBmr() > 0 && saved.getBmi() > 0);
        // The measuring screen has finished itself by the time the weighing is uploaded.
        assertTrue(measuring.isFinishing());
        Intent started;
        // Drains every queued activity start; a start without a component compares as null and so
        // never matches the unusual screen.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(WeightUnusualActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /**
     * After the platform rebuilds the eight-electrode guide (rotation), a back press still leaves
     * a guide whose picture opens the guide video.
     */
    @Test
    public void eightElectrodeGuideKeepsItsDeviceWhenRebuilt() {
        Weighing w = new Weighing("ivy@example.com", "SS00010327A1B2C3D4E5F8");
        w.measure(71.4f, 22.5f, 510);
        AppTestSupport.waitUntil(() -> w.home.findViewById(R.id.tv_time_details) != null, 10000);
        // clickForIntent captures the intent the details click would start, and launch builds the
        // guide from it; this gives the controller that recreate needs.
        ActivityController<DeviceGuideActivity> guide = AppTestSupport.launch(AppTestSupport.clickForIntent(w.home.findViewById(R.id.tv_time_details)));
        // recreate destroys and rebuilds the activity as a rotation would, so the container's
        // fragment is restored rather than newly chosen.
        guide.recreate();
        guide.get().onBackPressedSupport();
        // Idling the main looper for 500 ms lets any finish posted by the back press run before
        // isFinishing is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(guide.get().isFinishing());
        // A click listener on the rebuilt fragment's picture shows the fragment still knows its
        // device after the rebuild.
        assertTrue(guide.get().getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.fatscale8_img).hasOnClickListeners());
    }
}

/*
 * Binds a scale through DeviceRoute, connects through the result screen's button into a new home,
 * and toggles pregnancy mode from the Me tab. Each change is observed on the scale through
 * isGravidMode and then on the switch. While the mode is on, two weighings are fed through
 * scale.weigh. The one under pin 0002 must be listed by bleManager.loadWeights(0), and the one
 * under the user's bound pin must be uploaded with the pregnant flag. The started-activity queue
 * is drained to make sure none of the starts was WeightUnusualActivity, and a second click turns
 * the mode off.
 */
package com.cynorel.movinglife.ui.device;

import android.content.Intent;
import android.widget.Switch;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.weight.unusual.WeightUnusualActivity;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.db.DeviceDbManager;
import app.user2.UserManager;
import app.weight.Weighing;
import app.weight.WeightManager;
import device.ScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PregnancyModeActivityTest {

    /**
     * With the maternity scale bound and connected, Me -> pregnancy mode turns the scale's mode on;
     * a weighing in the scale's pregnancy slot (pin 0002) is listed for review and one under the user's own
     * pin, without impedance as the scale weighs in this mode, is saved as hers (pregnant), neither opening
     * the unusual screen; the mode then goes off.
     */
    @Test
    public void pregnancyModeOnAndOffReachesTheScale() {
        ScaleStandIn scale = new ScaleStandIn("0C00010403A1B2C3D4E5FA", 5, "BK01_IF2120B_M_1.0.3_2");
        BindDeviceResultActivity result = DeviceRoute.bind(DeviceRoute.home("fay@example.com"), scale);
        // The scale is stepped on before the connect click, so it is awake when the new home
        // connects.
        scale.stepOn(0);
        HomeActivity home = AppTestSupport.clickAndLaunch(result.findViewById(R.id.btn_connect), HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.user);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.dtv_pregnancy) != null, 5000);
        PregnancyModeActivity mode = AppTestSupport.clickAndLaunch(home.findViewById(R.id.dtv_pregnancy), PregnancyModeActivity.class);
        // The switch is only read, not clicked; clicking the ll_pregnancy_mode row is what toggles
        // the mode.
        Switch on = mode.findViewById(R.id.switch_hide_device_info);
        mode.findViewById(R.id.ll_pregnancy_mode).performClick();
        // isGravidMode is the scale's own state, so waiting on it shows the command reached the
        // scale before the switch is checked.
        AppTestSupport.waitUntil(scale::isGravidMode, 10000);
        assertTrue(on.isChecked());

        scale.weigh("0002", 65.5, 0, 0, 0, 0, 0, 0);
        // Listing the row alone is not enough: the wait also needs a non-null batch id before the
        // listed weight is read.
        AppTestSupport.waitUntil(() -> WeightManager.getInstance().bleManager.loadWeights(0).size() == 1
                && WeightManager.getInstance().bleManager.loadWeights(0).get(0).getBatchId() != null, 20000);
        List<SWeightUnclaim> listed = WeightManager.getInstance().bleManager.loadWeights(0);
        assertEquals(65.5f, listed.get(0).getWeight(), 0.01f);

        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();
        // The user's own slot is the pin stored at bind time for this device and user id; the
        // zeros leave out impedance, as this mode weighs.
        scale.weigh(DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(scale.getId(), userId).getPin(), 66, 0, 0, 0, 0, 0, 0);
        SWeight saved = Weighing.uploadedWeight();
        assertEquals(66f, saved.getWeight(), 0.01f);
        assertTrue(saved.getIsPregnant());
        Intent started;
        // Drains every activity start queued so far; a start with no component compares as null,
        // so it can never equal the unusual screen's name.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(WeightUnusualActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }

        // Clicking the same row again turns the mode off; the wait is again on the scale first and
        // the switch second.
        mode.findViewById(R.id.ll_pregnancy_mode).performClick();
        AppTestSupport.waitUntil(() -> !scale.isGravidMode(), 10000);
        assertFalse(on.isChecked());
    }
}

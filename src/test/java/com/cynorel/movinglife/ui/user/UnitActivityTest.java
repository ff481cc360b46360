/*
 * Robolectric test of the units screen opened from Settings: it chooses pounds and inches, then
 * checks the display config, the cloud's stored settings and the Settings row. Done saves the
 * choice to the server before the screen finishes, so the cloud query comes after that wait.
 */
package com.cynorel.movinglife.ui.user;

import android.os.Looper;
import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.user2.UserManager;
import app.util2.FormatConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnitActivityTest {

    @Test
    public void poundsAndInchesAreSavedToTheServerAndApplied() {
        AppTestSupport.createAccount("kim@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("kim@example.com", "secret1");
        UnitActivity unit = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_unit), UnitActivity.class);
        // Pounds and inches are chosen before Done, so both are saved in one step.
        unit.findViewById(R.id.rbLb).performClick();
        unit.findViewById(R.id.rbInch).performClick();
        unit.findViewById(R.id.tvDone).performClick();
        AppTestSupport.waitUntil(unit::isFinishing, 20000);
        // Both FormatConfig fields are expected to hold 1 after these choices.
        assertEquals(1, FormatConfig.displayMode);
        assertEquals(1, FormatConfig.unit);
        String token = UserManager.getInstance().getUserCacheHelper().getCurrentUser().getToken();
        // The settings query is sent as URL-encoded JSON that names the two keys.
        String stored = AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/user/settings?data="
                + URLEncoder.encode("[{\"settingKey\":\"WeightUnit\"},{\"settingKey\":\"DistanceUnit\"}]", StandardCharsets.UTF_8), "GET", token);
        // Each key is expected with the value "1", matching the FormatConfig fields checked above.
        assertTrue(stored, stored.contains("{\"settingKey\":\"WeightUnit\",\"settingValue\":\"1\"}"));
        assertTrue(stored, stored.contains("{\"settingKey\":\"DistanceUnit\",\"settingValue\":\"1\"}"));
        // back on Settings, the Units row (not another row) tells the units chosen
        shadowOf(Looper.getMainLooper()).idle();
        // The row text is expected to be exactly "lb,  in", with two spaces after the comma.
        assertEquals("lb,  in", ((TextView) settings.findViewById(R.id.ll_unit).findViewById(R.id.tv_language_param)).getText().toString());
    }
}

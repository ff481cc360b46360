/*
 * Drives the Wi-Fi set-up with a wrong password through the shared sendWifi route of
 * ConfigureWifiActivityTest. It checks that the set-up ends on the failure screen, that the device
 * record keeps no SSID, and that the feedback link in the failure text starts the feedback form.
 * The scale is offered "HomeNet" with "pass1234" while "pass4321" is typed, and that mismatch
 * drives the failure path.
 */
package com.cynorel.movinglife.ui.device.wifi;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.user.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DeviceDbManager;
import device.ElectrodeScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConfigureWifiFailActivityTest {

    /**
     * Failing: with a wrong password the scale can't join (Wi-Fi state 1) -> failure
     * screen, whose feedback link opens the feedback form; the device keeps no SSID.
     */
    @Test
    public void wrongPasswordEndsOnTheFailureScreenWhoseLinkOpensFeedback() {
        ElectrodeScaleStandIn scale = new ElectrodeScaleStandIn("0C00010320A1B2C3D4E5F4", 8, "NRF52_SCALE_A_1.0.3_1");
        scale.networkInReach("HomeNet", "pass1234");
        // The scale was given pass1234 for HomeNet, so sending pass4321 keeps it off the network.
        // sendWifi returns the intent of the next screen started, which is asserted and then
        // launched.
        Intent fail = ConfigureWifiActivityTest.sendWifi(scale, "joe@example.com", "pass4321");
        assertEquals(ConfigureWifiFailActivity.class.getName(), fail.getComponent().getClassName());
        assertNull(DeviceDbManager.getInstance().queryDeviceById(scale.getId()).getConfiguredWifi());
        TextView feedback = ((Activity) AppTestSupport.launch(fail).get()).findViewById(R.id.tvFeedback);
        Spanned text = (Spanned) feedback.getText();
        // Takes the clickable spans across the whole text. The assertion below needs the first
        // span to cover exactly the activity_configurewifi_fail_flag1 string, and link[0] throws
        // if the text carries no span at all.
        ClickableSpan[] link = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(feedback.getResources().getString(R.string.activity_configurewifi_fail_flag1),
                text.subSequence(text.getSpanStart(link[0]), text.getSpanEnd(link[0])).toString());
        // Invoking the span's onClick directly acts as the tap, and the activity it starts must
        // appear within 5 s.
        link[0].onClick(feedback);
        assertEquals(FeedBackActivity.class.getName(), AppTestSupport.nextStartedActivity(5000).getComponent().getClassName());
    }
}

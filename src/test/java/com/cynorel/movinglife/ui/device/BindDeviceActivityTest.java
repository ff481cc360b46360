/*
 * Binds a ScaleStandIn through the app's search and bind screens using DeviceRoute. It then checks
 * four things: the result screen's success text, the device row stored in DeviceDbManager, the pin
 * kept for the current user, and the scale's users after it is stepped on again. The new user must
 * appear under that pin, and the user the scale held before binding must be gone.
 */
package com.cynorel.movinglife.ui.device;

import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.drarebex.device.db.model.SDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DeviceDbManager;
import app.user2.UserManager;
import device.ScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest {

    /**
     * The search finds the stand-in scale (someone stands on it); binding clears the users
     * the scale kept from before and stores the cloud's pin, which the scale then gets.
     */
    @Test
    public void bindsTheScaleFoundByTheSearch() {
        ScaleStandIn scale = new ScaleStandIn("0C00010304A1B2C3D4E5F7", 8, "BK01_IF2120B_M_1.0.3_2");
        // A user is placed under "4321" before binding so that the last assertion can show that
        // binding removed it.
        scale.getUsers().put("4321", new ScaleStandIn.User("4321"));
        BindDeviceResultActivity result = DeviceRoute.bind(DeviceRoute.home("bea@example.com"), scale);
        assertEquals(result.getResourceText(R.string.bind_device_success), ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        SDevice bound = DeviceDbManager.getInstance().queryDeviceById(scale.getId());
        // The constructor's 8 is expected back as the stored device's max count.
        assertEquals(8, bound.getMaxCount());
        // The stored version is the 1.0.3 part of the firmware string passed to the constructor.
        assertEquals("1.0.3", bound.getDeviceVersion());
        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();
        // This pin is the one the app stored for this user at bind time, and it is the key looked
        // for in the scale's user map below.
        String pin = DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(scale.getId(), userId).getPin();
        scale.stepOn(60);
        // The scale is stepped on again before polling, and waitUntil allows up to 10000 ms for
        // the pin to reach the scale.
        AppTestSupport.waitUntil(() -> scale.getUsers().containsKey(pin), 10000);
        assertEquals(170, scale.getUsers().get(pin).height);
        assertFalse(scale.getUsers().containsKey("4321"));
    }
}

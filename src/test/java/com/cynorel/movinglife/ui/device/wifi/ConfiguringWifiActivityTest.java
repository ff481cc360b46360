package com.cynorel.movinglife.ui.device.wifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DeviceDbManager;
import device.ElectrodeScaleStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfiguringWifiActivityTest {

    /**
     * While the phone's Bluetooth is busy with another operation as the settings go out, so
     * it refuses the writes to the scale for a moment: the refused command is sent again once the
     * phone is free, and the set-up still ends on success with the SSID kept.
     */
    @Test
    public void aWriteTheBusyPhoneRefusedIsSentAgainAndTheSetUpSucceeds() {
        ElectrodeScaleStandIn scale = new ElectrodeScaleStandIn("0C00010320A1B2C3D4E5F5", 8, "NRF52_SCALE_A_1.0.3_1");
        scale.networkInReach("HomeNet", "pass1234");
        assertEquals(ConfigureWifiSuccessActivity.class.getName(),
                ConfigureWifiActivityTest.sendWifi(scale, "kim@example.com", "pass1234", true).getComponent().getClassName());
        assertEquals("HomeNet", DeviceDbManager.getInstance().queryDeviceById(scale.getId()).getConfiguredWifi());
    }
}

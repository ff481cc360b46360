package com.cynorel.movinglife.ui.device.wifi;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Intent;
import android.widget.EditText;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.List;

import app.db.DeviceDbManager;
import app.user2.UserManager;
import app.weight.Weighing;
import device.ElectrodeScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigureWifiActivityTest {

    /**
     * Device info -> network -> the bound eight-electrode Wi-Fi scale is found and connected
     * (vendor SDK path) -> SSID and password sent -> the scale joins and reaches the server (Wi-Fi
     * state 2) -> success screen; the device and the cloud keep the SSID.
     */
    @Test
    public void wifiSetUpEndsOnSuccessAndStoresTheSsid() {
        ElectrodeScaleStandIn scale = new ElectrodeScaleStandIn("0C00010320A1B2C3D4E5F3", 8, "NRF52_SCALE_A_1.0.3_1");
        scale.networkInReach("HomeNet", "pass1234");
        assertEquals(ConfigureWifiSuccessActivity.class.getName(), sendWifi(scale, "ivy@example.com", "pass1234").getComponent().getClassName());
        assertEquals("HomeNet", DeviceDbManager.getInstance().queryDeviceById(scale.getId()).getConfiguredWifi());
        String token = UserManager.getInstance().getNetworkApi().getCurrentUser().getToken();
        String findWifiName = AppTestSupport.cloud().regionUrl(true) + "data/v1/wifi/history/findWifiName?device_id=" + scale.getId();
        AppTestSupport.waitUntil(() -> AppTestSupport.cloudCall(findWifiName, "GET", token).contains("\"wifiName\":\"HomeNet\""), 10000);
    }

    /** Home -> device info -> network; the scale is found, "HomeNet" and the password are sent; the result screen's intent. */
    static Intent sendWifi(ElectrodeScaleStandIn scale, String email, String password) {
        return sendWifi(scale, email, password, false);
    }

    /** As above; busy: the phone refuses the writes to the scale from its connection until a moment after the settings are sent. */
    static Intent sendWifi(ElectrodeScaleStandIn scale, String email, String password, boolean busy) {
        HomeActivity home = DeviceRoute.home(email);
        Weighing.bindInCloud(scale.getId(), 8);
        ConfigureWifiActivity wifi = AppTestSupport.clickAndLaunch(DeviceRoute.deviceInfo(home).findViewById(R.id.mLlDevNetwork_switch), ConfigureWifiActivity.class);
        AppTestSupport.waitUntil(() -> {
            scale.advertise(-50);
            return !wifi.findViewById(R.id.status_error_layout).isShown();
        }, 20000);
        ((EditText) wifi.findViewById(R.id.wifiMatchSsid)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.passwd_text)).setText(password);
        Intent configuring = AppTestSupport.clickForIntent(wifi.findViewById(R.id.combined_device));
        assertEquals(ConfiguringWifiActivity.class.getName(), configuring.getComponent().getClassName());
        ShadowBluetoothGatt link = null;
        if (busy) {
            AppTestSupport.waitUntil(scale::isConnected, 10000);
            List<BluetoothGatt> gatts = shadowOf(scale.getDevice()).getBluetoothGatts();
            link = shadowOf(gatts.get(gatts.size() - 1));
            link.setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_UNKNOWN);
        }
        AppTestSupport.launch(configuring); // the scale may answer while it opens
        if (busy) {
            DeviceRoute.idle(1000);
            link.setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
        }
        return AppTestSupport.nextStartedActivity(20000);
    }
}

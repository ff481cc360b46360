package com.cynorel.movinglife.ui.device.wifi;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.DeviceInfoActivity;
import com.cynorel.movinglife.ui.device.DeviceListActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.user.FeedBackActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weight.Weighing;
import device.ScaleStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigureWifiActivityTest {

    /**
     * Job 18: device info -> network -> the bound Wi-Fi scale is found and connected (vendor SDK
     * path) -> SSID and password sent; the vendor codec stand-in builds no Wi-Fi command, so the
     * scale reports "not supported" and the set-up ends on the failure screen, whose feedback link
     * opens feedback.
     */
    @Test
    public void wifiSetUpRunsToItsResult() {
        ScaleStandIn scale = new ScaleStandIn("0C00010320A1B2C3D4E5F3", 8, "NRF52_SCALE_A_1.0.3_1");
        HomeActivity home = DeviceRoute.home("ivy@example.com");
        Weighing.bindInCloud(scale.getId(), 8);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.user);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.dtv_device) != null, 5000);
        DeviceListActivity list = AppTestSupport.clickAndLaunch(home.findViewById(R.id.dtv_device), DeviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_device_list);
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 1, 5000);
        DeviceInfoActivity info = AppTestSupport.clickAndLaunch(rows.getChildAt(0), DeviceInfoActivity.class);
        ConfigureWifiActivity wifi = AppTestSupport.clickAndLaunch(info.findViewById(R.id.mLlDevNetwork_switch), ConfigureWifiActivity.class);
        AppTestSupport.waitUntil(() -> {
            scale.advertise(-50);
            return !wifi.findViewById(R.id.status_error_layout).isShown();
        }, 20000);
        ((EditText) wifi.findViewById(R.id.wifiMatchSsid)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.passwd_text)).setText("pass1234");
        AppTestSupport.clickAndLaunch(wifi.findViewById(R.id.combined_device), ConfiguringWifiActivity.class);
        Intent failed = AppTestSupport.nextStartedActivity(20000);
        assertEquals(ConfigureWifiFailActivity.class.getName(), failed.getComponent().getClassName());
        TextView feedback = AppTestSupport.launch(failed).get().findViewById(R.id.tvFeedback);
        ClickableSpan[] link = ((Spanned) feedback.getText()).getSpans(0, feedback.length(), ClickableSpan.class);
        link[0].onClick(feedback);
        assertEquals(FeedBackActivity.class.getName(), AppTestSupport.nextStartedActivity(5000).getComponent().getClassName());
    }
}

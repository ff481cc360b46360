package com.cynorel.movinglife.ui.device;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.ScaleStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest {

    /** Job 20: device info -> firmware -> check: the cloud has nothing newer than the scale's 1.0.3, so "already the latest". */
    @Test
    public void checkFindsNoNewerFirmware() {
        ScaleStandIn scale = new ScaleStandIn("0C00010304A1B2C3D4E5FB", 8, "NRF52_SCALE_A_1.0.3_2");
        HomeActivity home = DeviceRoute.home("gil@example.com");
        DeviceRoute.bind(home, scale);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.user);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.dtv_device) != null, 5000);
        DeviceListActivity list = AppTestSupport.clickAndLaunch(home.findViewById(R.id.dtv_device), DeviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_device_list);
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 1, 5000);
        DeviceInfoActivity info = AppTestSupport.clickAndLaunch(rows.getChildAt(0), DeviceInfoActivity.class);
        DeviceUpgradeActivity upgrade = AppTestSupport.clickAndLaunch(info.findViewById(R.id.mLlDev_firmware), DeviceUpgradeActivity.class);
        assertEquals("V1.0.3", ((TextView) upgrade.findViewById(R.id.tv_device_version)).getText().toString());
        TextView action = upgrade.findViewById(R.id.btn_action);
        action.performClick();
        String latest = upgrade.getResourceText(R.string.string_Already_the_latest_version);
        TextView shown = upgrade.findViewById(R.id.tv_new_version);
        AppTestSupport.waitUntil(() -> shown.getText().toString().equals(latest) && action.getText().toString().equals(upgrade.getResourceText(R.string.string_Check_again)), 10000);
    }
}

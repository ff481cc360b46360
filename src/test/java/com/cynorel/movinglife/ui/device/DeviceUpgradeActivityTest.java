/*
 * Checks the firmware upgrade path. A firmware zip is placed in the cloud's files, a scale
 * reporting 1.0.3 is bound through DeviceRoute, and the info screen's firmware entry opens
 * DeviceUpgradeActivity. Once the screen's version check switches the action button to "start
 * upgrade", a click must start DfuService. That service must receive the scale's address and a
 * file whose bytes equal the zip placed in the cloud.
 */
package com.cynorel.movinglife.ui.device;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import device.ScaleStandIn;
import drarebex.blelib.upgrade.dfu.DfuService;
import no.nordicsemi.android.dfu.DfuBaseService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest {

    /**
     * Device info -> firmware -> the screen's check finds the cloud's 1.0.10 newer than the scale's 1.0.3
     * (numbers, not text) -> start: the package is downloaded and handed to the DFU service for the scale.
     */
    @Test
    public void newerFirmwareIsDownloadedAndSentToTheScale() throws Exception {
        // The 1.0.10 package is placed in the cloud's files under folders for its model and
        // version, matching the model in the scale's firmware string below.
        File dir = new File(AppTestSupport.cloudFiles(), "firmware/NRF52_SCALE_A/1.0.10");
        dir.mkdirs();
        // The bytes are compared after the DFU hand-off to show that the file given to the service
        // is this package.
        byte[] firmware = {0x50, 0x4B, 1, 2, 3};
        Files.write(new File(dir, "scale_1.0.10.zip").toPath(), firmware);
        // The firmware string carries model NRF52_SCALE_A and version 1.0.3, which the screen
        // shows as V1.0.3.
        ScaleStandIn scale = new ScaleStandIn("0C00010318A1B2C3D4E5FB", 8, "NRF52_SCALE_A_1.0.3_2_1");
        HomeActivity home = DeviceRoute.home("gil@example.com");
        // DeviceRoute.bind steps on the scale first so that it advertises during the search.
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
        // The button's label changes only after the check answers, so it is polled. Ranking 1.0.10
        // above 1.0.3 needs a numeric comparison, because as text "1.0.10" sorts before "1.0.3".
        AppTestSupport.waitUntil(() -> action.getText().toString().equals(upgrade.getResourceText(R.string.string_start_upgrade)), 10000);
        assertEquals("V1.0.10", ((TextView) upgrade.findViewById(R.id.tv_current_version)).getText().toString());

        action.performClick();
        // A one-element array lets the lambda store the started service's intent, since a lambda
        // can only capture effectively final locals.
        Intent[] dfu = new Intent[1];
        // getNextStartedService takes the next queued service start; the 20 s limit covers the
        // download that comes before the DFU start.
        AppTestSupport.waitUntil(() -> (dfu[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 20000);
        assertEquals(DfuService.class.getName(), dfu[0].getComponent().getClassName());
        // The DFU intent must carry the scale's address in colon-separated form.
        assertEquals("A1:B2:C3:D4:E5:FB", dfu[0].getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertArrayEquals(firmware, Files.readAllBytes(new File(dfu[0].getStringExtra(DfuBaseService.EXTRA_FILE_PATH)).toPath()));
        // After the hand-off the new-version line shows the uploading text instead of a version.
        assertEquals(upgrade.getResourceText(R.string.string_uploading_firmware), ((TextView) upgrade.findViewById(R.id.tv_new_version)).getText().toString());
    }
}

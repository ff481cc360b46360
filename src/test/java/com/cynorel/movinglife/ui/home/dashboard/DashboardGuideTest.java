/*
 * Binds an eight-electrode scale through the device screens and returns home. It checks that the
 * placement guide dialog shows a video tile, and that tapping the tile opens
 * DeviceSolnoNorActivity and plays the video served by DeviceSolnoNorActivityTest.serveVideo. The
 * AtomicReference carries the media player shadow out of the serving hook, so the test can compare
 * the player's data source with the served URL.
 */
package com.cynorel.movinglife.ui.home.dashboard;

import android.view.View;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.BindDeviceResultActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.device.guide.DeviceSolnoNorActivity;
import com.cynorel.movinglife.ui.device.guide.DeviceSolnoNorActivityTest;
import com.cynorel.movinglife.ui.home.HomeActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import device.ElectrodeScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DashboardGuideTest {

    /**
     * After a Bluetooth bind of an eight-electrode scale, home shows where to put the
     * scale; the dialog's video tile plays the guide video the cloud names for the model.
     */
    @Test
    public void eightElectrodeBindShowsTheGuideWhoseTilePlaysTheVideo() throws Exception {
        // The reference is empty until a player takes up the served video, so the wait further
        // down polls it rather than reading it once.
        AtomicReference<ShadowMediaPlayer> played = new AtomicReference<>();
        DataSource url = DeviceSolnoNorActivityTest.serveVideo("0327", played);
        ElectrodeScaleStandIn scale = new ElectrodeScaleStandIn("0C00010327A1B2C3D4E5F6", 8, "NRF52_SCALE_A_1.0.3_1");
        BindDeviceResultActivity result = DeviceRoute.bind(DeviceRoute.home("fay@example.com"), scale);
        AppTestSupport.clickAndLaunch(result.findViewById(R.id.btn_connect), HomeActivity.class);
        // The dialog appears some time after home opens, so the test waits for the latest dialog
        // to exist and to be showing before reading the tile from it.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        View tile = ShadowDialog.getLatestDialog().findViewById(R.id.rl_guide_video);
        // A tile laid out with zero height would still pass isShown, so the height check proves
        // the tile really takes space in the dialog.
        assertTrue(tile.isShown() && tile.getHeight() > 0);
        AppTestSupport.clickAndLaunch(tile, DeviceSolnoNorActivity.class);
        // Both the player and its data source must be set before the comparison, or assertEquals
        // would meet a null.
        AppTestSupport.waitUntil(() -> played.get() != null && played.get().getDataSource() != null, 10000);
        assertEquals(url, played.get().getDataSource());
    }
}

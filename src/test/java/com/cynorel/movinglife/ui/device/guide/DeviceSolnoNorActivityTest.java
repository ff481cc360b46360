/*
 * Checks that the eight-electrode guide's picture starts DeviceSolnoNorActivity and that its
 * MediaPlayer is given the video URL the cloud serves for the model. serveVideo writes the video
 * file, registers Robolectric media info for that URL, and installs a create listener that
 * captures each new player's shadow. The test then reaches the guide from a Weighing dashboard and
 * compares the captured player's data source with the URL.
 */
package com.cynorel.movinglife.ui.device.guide;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.weight.Weighing;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviceSolnoNorActivityTest {

    /** The eight-electrode dashboard's segment details open the scale's guide, whose picture opens the guide video the cloud names. */
    @Test
    public void eightElectrodeGuidePlaysTheCloudsVideo() throws Exception {
        // The AtomicReference carries the shadow out of the create listener, since the lambda
        // cannot assign a local variable.
        AtomicReference<ShadowMediaPlayer> played = new AtomicReference<>();
        DataSource url = serveVideo("0327", played);
        Weighing w = new Weighing("eve@example.com", "SS00010327A1B2C3D4E5F8");
        w.measure(71.4f, 22.5f, 510);
        AppTestSupport.waitUntil(() -> w.home.findViewById(R.id.tv_time_details) != null, 10000);
        DeviceGuideActivity guide = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.tv_time_details), DeviceGuideActivity.class);
        AppTestSupport.waitUntil(() -> guide.findViewById(R.id.fatscale8_img) != null, 5000);
        AppTestSupport.clickAndLaunch(guide.findViewById(R.id.fatscale8_img), DeviceSolnoNorActivity.class);
        // The player is created before its data source is set, so the wait needs both the player
        // and its data source to be present.
        AppTestSupport.waitUntil(() -> played.get() != null && played.get().getDataSource() != null, 10000);
        assertEquals(url, played.get().getDataSource());
    }

    /** Puts the model's guide video into the cloud replacement and keeps the player the app then makes; its URL. */
    public static DataSource serveVideo(String model, AtomicReference<ShadowMediaPlayer> played) throws java.io.IOException {
        // The file under video/<model>.mp4 in the cloud's files backs the getVideo URL built
        // below.
        File video = new File(AppTestSupport.cloudFiles(), "video/" + model + ".mp4");
        video.getParentFile().mkdirs();
        // The content is 64 zero bytes; it is never read back.
        Files.write(video.toPath(), new byte[64]);
        // The URL is the cloud's region URL with the getVideo path, naming the model's file.
        DataSource url = DataSource.toDataSource(AppTestSupport.cloud().regionUrl(true) + "/file/getVideo?videoName=" + model + ".mp4");
        // ShadowMediaPlayer needs media info registered for a data source before a player set to
        // it can be prepared; here the duration is 1000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(url, new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The create listener is static on ShadowMediaPlayer, so it applies to players made after
        // this call, including the guide video's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.set(shadow));
        return url;
    }
}

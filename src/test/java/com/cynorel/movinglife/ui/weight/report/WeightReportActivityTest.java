/*
 * Opens the body-composition report from the dashboard's detail row for a 71.4 kg weighing and
 * checks its weight-control value. It then shares the report and checks that the shared image file
 * decodes as a bitmap.
 */
package com.cynorel.movinglife.ui.weight.report;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weight.Weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightReportActivityTest {

    /** The dashboard's detail row opens the weighing's body-composition report, which shares as an image. */
    @Test
    public void dashboardOpensTheReportWhichShares() {
        Weighing w = new Weighing("rex@example.com", "SS00010304A1B2C3D4E5F6");
        w.measure(71.4f, 22.5f, 510);
        WeightReportActivity report = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.ll_detail), WeightReportActivity.class);
        // Waits for the share view before reading any of the report's values.
        AppTestSupport.waitUntil(() -> report.findViewById(R.id.tv_share) != null, 10000);
        // weight control: the standard weight for 170 cm (62.9 kg) less the weighing
        assertTrue(((TextView) report.findViewById(R.id.tv_value_weight)).getText().toString().startsWith("-8.5"));

        // Granted before the share tap, which writes the screenshot to a file.
        Weighing.grantStorage();
        report.findViewById(R.id.tv_share).performClick();
        // The started activity is a wrapper whose EXTRA_INTENT holds the actual send intent, so
        // the test unwraps it first.
        Intent share = AppTestSupport.nextStartedActivity(10000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's last segment names the file, which is looked up under the cache
        // directory's Shealthy folder.
        File shot = new File(report.getCacheDir(), "Shealthy/" + image.getLastPathSegment());
        // decodeFile returns null for a missing or non-image file, so a non-null bitmap shows a
        // real image was written.
        assertNotNull(BitmapFactory.decodeFile(shot.getPath()));
    }
}

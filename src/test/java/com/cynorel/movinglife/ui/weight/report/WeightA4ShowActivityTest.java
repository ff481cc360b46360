package com.cynorel.movinglife.ui.weight.report;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weight.Weighing;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeightA4ShowActivityTest {

    /** Job 24: an eight-electrode report saved as the A4 sheet, shown and shared (its PDF print needs the platform's native PdfDocument). */
    @Test
    public void eightElectrodeReportSavesAndSharesTheA4Sheet() {
        Weighing w = new Weighing("ada@example.com", "SS00010327A1B2C3D4E5F8");
        w.measure(71.4f, 22.5f, 510);
        AppTestSupport.waitUntil(() -> w.home.findViewById(R.id.ll_details) != null, 10000);
        WeightReportActivity report = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.ll_details), WeightReportActivity.class);
        AppTestSupport.waitUntil(() -> report.findViewById(R.id.printTextView) != null, 10000);
        Weighing.grantStorage();
        WeightA4ShowActivity a4 = AppTestSupport.clickAndLaunch(report.findViewById(R.id.btnSaveAndPrint), WeightA4ShowActivity.class);
        a4.findViewById(R.id.tvShare).performClick();
        Intent share = AppTestSupport.nextStartedActivity(10000).getParcelableExtra(Intent.EXTRA_INTENT);
        String sheet = a4.getIntent().getStringExtra("WEIGHT_A4_PATH_FLAG");
        assertEquals(new File(sheet).getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sheet, size);
        assertEquals(1810f / 1280f, (float) size.outHeight / size.outWidth, 0.001f);
    }
}

package com.cynorel.movinglife.ui.weight.report;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.utils.CountMetricalData;
import com.drarebex.weight.db.model.SWeight;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.UnitFormatter;
import app.weight.Weighing;
import device.ElectrodeScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightA4ShowActivityTest {

    /**
     * Device info -> "use this device" -> home; someone weighs on the bound
     * eight-electrode scale (vendor SDK path); the
     * reading with its segment impedances is saved and uploaded, the dashboard shows the segment
     * fat the app computed from them and grades the BMI, its value cards open their ranges, and
     * its report is saved as the A4 sheet, shown and shared (its PDF print needs the platform's
     * native PdfDocument).
     */
    @Test
    public void eightElectrodeWeighingShowsItsSegmentsAndItsReportSavesAndSharesTheA4Sheet() {
        ElectrodeScaleStandIn scale = new ElectrodeScaleStandIn("0C00010327A1B2C3D4E5F8", 8, "NRF52_SCALE_A_1.0.3_1");
        HomeActivity login = DeviceRoute.home("ada@example.com");
        Weighing.bindInCloud(scale.getId(), 8);
        // the user picks the scale in its info screen; the app connects to it and goes home
        HomeActivity home = AppTestSupport.clickAndLaunch(DeviceRoute.deviceInfo(login).findViewById(R.id.mTvDevChangeCategory), HomeActivity.class);
        AppTestSupport.waitUntil(() -> {
            scale.advertise(-50);
            return !scale.getUsers().isEmpty();
        }, 30000);
        scale.weigh(71.4, new double[]{380, 376, 302, 298, 26}, new double[]{352, 349, 281, 277, 23});
        SWeight saved = Weighing.uploadedWeight();
        assertEquals(71.4f, saved.getWeight(), 0.01f);
        assertEquals(380f, saved.getWeightHtImpedance().bhZ20KhzLeftArmDeCode, 0.01f);
        assertTrue(saved.getFatWeightLeftArm() > 0);
        // its corpulence index (14.5 kg/m3) is graded on the standard's own scale
        assertEquals(CountMetricalData.ResultStatus.STANDARD, CountMetricalData.getResultStatus(CountMetricalData.Mode.CI, saved));
        // the segment pages: the left arm's fat and its muscle, as the app computed them
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.eight_people_pager) != null, 10000);
        ViewGroup pages = home.findViewById(R.id.eight_people_pager);
        Set<String> leftArm = new HashSet<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            leftArm.add(((TextView) pages.getChildAt(i).findViewById(R.id.top_max_llw)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList(UnitFormatter.formatDeviceWeight(saved.getFatWeightLeftArm()),
                UnitFormatter.formatDeviceWeight(saved.getMuscleWeightLeftArm()))), leftArm);
        // BMI 24.7 lies in the vendor standard's 24-28 band: overweight, not obese
        View dashboard = home.findViewById(R.id.dashboard_root);
        assertEquals(home.getResourceText(R.string.metrical_status_overweight),
                ((TextView) dashboard.findViewById(R.id.tv_bmi_status)).getText().toString());
        // tapping the weight card opens its range, tapping again closes it
        View arrow = dashboard.findViewById(R.id.weight_arrow);
        dashboard.findViewById(R.id.ll_weight).performClick();
        assertEquals(View.VISIBLE, arrow.getVisibility());
        DeviceRoute.idle(100);
        dashboard.findViewById(R.id.ll_weight).performClick();
        assertEquals(View.GONE, arrow.getVisibility());

        WeightReportActivity report = AppTestSupport.clickAndLaunch(home.findViewById(R.id.ll_details), WeightReportActivity.class);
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

package com.cynorel.movinglife.ui.home.dashboard;

import android.widget.TextView;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.drarebex.device.model.SDeviceWeight.SDeviceWeightType;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.net.model.SWeightHistoryRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.weight.WeightManager;
import app.weight.Weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScaleFourDashboardFragmentTest {

    /** Live weight on the dashboard, then the stable result analysed, saved for the user and uploaded; its BMI card opens the range. */
    @Test
    public void weighShowsLiveWeightThenSavesAndUploadsTheResult() {
        Weighing w = new Weighing("wes@example.com", "SS00010304A1B2C3D4E5F6");
        SUserInfo user = w.user;
        w.weigh(SDeviceWeightType.RealTimeNoStableWeight, null, 71.3f, 0, 0);
        TextView live = w.home.findViewById(R.id.tv_weight);
        assertTrue(live.getText().toString(), live.getText().toString().contains("71.3"));

        SWeight saved = w.measure(71.4f, 22.5f, 510);
        assertEquals(user.getUserId(), saved.getUserId());
        assertEquals(24.7f, saved.getBmi(), 0.05f);
        assertEquals(22.5f, saved.getFat(), 0.05f);
        assertTrue(saved.getBmr() > 0);
        // tapping the BMI card opens the BMI range
        w.home.findViewById(R.id.bmi_main_layout).performClick();
        assertEquals(android.view.View.VISIBLE, w.home.findViewById(R.id.bmi_arrow).getVisibility());
        Answer cloud = new Answer();
        app.net.api.WeightRepository.getInstance().getWeightRecords(user.getUserId(), 1, 10, true, 0, System.currentTimeMillis() + 60000, true, cloud.typed());
        List<SWeightHistoryRSO> uploaded = cloud.get();
        assertEquals(1, uploaded.size());
        assertEquals(saved.getBatchId(), uploaded.get(0).getBatchId());
        // the job logs the user, the device user and the weight: none of the lines carries the session token
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.tag + ": " + line.msg, line.msg != null && line.msg.contains(user.getToken()));
        }
    }
}

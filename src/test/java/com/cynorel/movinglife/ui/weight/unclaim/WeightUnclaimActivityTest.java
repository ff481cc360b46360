/*
 * Posts a Wi-Fi scale reading straight to the cloud's device upload endpoint, outside the app. The
 * dashboard is then refreshed and its reminder banner is followed to the unclaimed list, where the
 * row is claimed. The test checks that the cloud holds one record and that the local copy has body
 * composition worked out from the posted impedance.
 */
package com.cynorel.movinglife.ui.weight.unclaim;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.WeightRemindView;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.net.model.SWeightHistoryRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.weight.WeightManager;
import app.weight.Weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightUnclaimActivityTest {

    /**
     * A Wi-Fi scale's reading nobody claimed shows on the dashboard; the user claims it, and it is
     * uploaded as theirs with the body composition worked out from its impedance.
     */
    @Test
    public void wifiReadingIsClaimedFromTheDashboardBanner() throws Exception {
        Weighing w = new Weighing("wil@example.com", "SS00010325A1B2C3D4E5F6");
        // The POST is built by hand with HttpURLConnection, so the reading reaches the cloud
        // without passing through the app.
        HttpURLConnection post = (HttpURLConnection) new URL(AppTestSupport.cloud().regionUrl(true) + "data/v1/wifi/device/upload").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            // The impedance field is itself a JSON string embedded in the body, hence the doubled
            // escaping. Its leftRightLeg50k value of 535 is what the claimed weight later reports
            // as its LfRf impedance. The record time is 600,000 ms, or ten minutes, before now.
            out.write(("{\"deviceId\":\"SS00010325A1B2C3D4E5F6\",\"pin\":\"\",\"weight\":68.4,\"unit\":0,\"weightDiv\":1,"
                    + "\"impedance\":\"{\\\"impType\\\":\\\"fourElt_50K\\\",\\\"leftRightLeg50k\\\":535}\","
                    + "\"recordTime\":" + (System.currentTimeMillis() - 600_000) + "}").getBytes(StandardCharsets.UTF_8));
        }
        // A 200 confirms the cloud accepted the reading before the app is asked to look for it.
        assertEquals(200, post.getResponseCode());
        Thread.sleep(1100); // the app asks for readings up to the current second

        // The refresh makes the app fetch readings, and the banner becomes visible once the
        // unclaimed one is found.
        w.pullToRefresh();
        WeightRemindView banner = w.home.findViewById(R.id.remindview);
        AppTestSupport.waitUntil(() -> banner.getVisibility() == View.VISIBLE, 20000);
        // The tap target is the second child of the banner's first child, so this step depends on
        // that layout.
        WeightUnclaimActivity unclaimed = AppTestSupport.clickAndLaunch(((ViewGroup) banner.getChildAt(0)).getChildAt(1), WeightUnclaimActivity.class);
        RecyclerView rows = unclaimed.findViewById(R.id.rcy);
        // Selecting the row and then tapping tv_user_ignore opens a confirm dialog. Confirming it
        // empties the list.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutWeightItem).performClick();
        unclaimed.findViewById(R.id.tv_user_ignore).performClick();
        // Waits for a dialog that already has its confirm button, because the latest dialog may
        // not be built yet.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 0, 20000);
        Answer cloud = new Answer();
        app.net.api.WeightRepository.getInstance().getWeightRecords(w.user.getUserId(), 1, 10, true, 0, System.currentTimeMillis() + 60000, true, cloud.typed());
        List<SWeightHistoryRSO> records = cloud.get();
        assertEquals(1, records.size());
        SWeight claimed = WeightManager.getInstance().getAllWeights(false).get(0);
        assertEquals(535, claimed.getLfRfImpedance(), 0.1);
        // The post carried only weight and impedance, so positive fat, BMI and BMR show the app
        // computed them from the impedance.
        assertTrue(claimed.getFat() > 0 && claimed.getBmi() > 0 && claimed.getBmr() > 0);
    }
}

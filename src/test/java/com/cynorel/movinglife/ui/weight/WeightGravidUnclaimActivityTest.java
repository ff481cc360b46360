/*
 * Drives a maternity-scale flow end to end. One reading is measured for the signed-in user, and a
 * second arrives as a real-time stable fat reading that is left to review. The review list is
 * opened from home and used to add that reading. The cloud history must then hold both readings.
 */
package com.cynorel.movinglife.ui.weight;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.drarebex.device.model.SDeviceWeight.SDeviceWeightType;
import com.drarebex.weight.net.model.SWeightHistoryRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.weight.WeightManager;
import app.weight.Weighing;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeightGravidUnclaimActivityTest {

    /** A maternity scale's reading without a user waits for review; added to the profile, it is uploaded as the user's. */
    @Test
    public void pregnancyWeighingIsReviewedAndAdded() {
        Weighing w = new Weighing("gia@example.com", "SS00010403A1B2C3D4E5F6");
        w.measure(65f, 22.5f, 510);
        w.weigh(SDeviceWeightType.RealTimeStableFat, null, 65.8f, 22.5f, 510);
        // Waits until exactly one weight is stored locally and it has a batch id, so the first
        // reading is saved before the review screen opens.
        AppTestSupport.waitUntil(() -> WeightManager.getInstance().bleManager.loadWeights(0).size() == 1
                && WeightManager.getInstance().bleManager.loadWeights(0).get(0).getBatchId() != null, 20000);

        WeightGravidUnclaimActivity review = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.weight_layout), WeightGravidUnclaimActivity.class);
        RecyclerView list = review.findViewById(R.id.rv_weight_pregnant_unclaimed_1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Weighing.confirmDialog();
        // An empty list means the reviewed reading has left the list of readings awaiting review.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0, 20000);
        Answer cloud = new Answer();
        // An end time a minute past now keeps the just-uploaded records inside the queried range.
        app.net.api.WeightRepository.getInstance().getWeightRecords(w.user.getUserId(), 1, 10, true, 0, System.currentTimeMillis() + 60000, true, cloud.typed());
        // Two records are expected: the measured reading and the one added from review.
        assertEquals(2, cloud.<List<SWeightHistoryRSO>>get().size());
    }
}

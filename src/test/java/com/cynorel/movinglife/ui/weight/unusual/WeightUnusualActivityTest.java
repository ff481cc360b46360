package com.cynorel.movinglife.ui.weight.unusual;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.drarebex.device.model.SDeviceWeight.SDeviceWeightType;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.net.model.SWeightHistoryRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.weight.WeightManager;
import app.weight.Weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightUnusualActivityTest {

    /** Job 26: a reading without fat is discarded from its screen; a jump of over 2 kg is kept (claimed) and uploaded. */
    @Test
    public void discardOneUnusualWeighingAndClaimAnother() {
        Weighing w = new Weighing("uma@example.com", "SS00010304A1B2C3D4E5F6");
        SWeight first = w.measure(70f, 22.5f, 510);

        w.weigh(SDeviceWeightType.RealTimeStableFat, w.user.getUserId(), 70.5f, 0, 0);
        WeightUnusualActivity noFat = AppTestSupport.<WeightUnusualActivity>launch(AppTestSupport.nextStartedActivity(10000)).get();
        noFat.findViewById(R.id.tv_delete).performClick();
        assertTrue(noFat.isFinishing());

        w.weigh(SDeviceWeightType.RealTimeStableFat, w.user.getUserId(), 75f, 22.5f, 510);
        WeightUnusualActivity jump = AppTestSupport.<WeightUnusualActivity>launch(AppTestSupport.nextStartedActivity(10000)).get();
        jump.findViewById(R.id.tv_measure).performClick();
        AppTestSupport.waitUntil(() -> WeightManager.getInstance().getLatestWeight().getWeight() == 75f
                && WeightManager.getInstance().getLatestWeight().isUpload(), 20000);
        assertEquals(first.getBatchId(), WeightManager.getInstance().getAllWeights(false).get(0).getBatchId());
        assertTrue(jump.isFinishing());
        Answer cloud = new Answer();
        app.net.api.WeightRepository.getInstance().getWeightRecords(w.user.getUserId(), 1, 10, true, 0, System.currentTimeMillis() + 60000, true, cloud.typed());
        assertEquals(2, cloud.<List<SWeightHistoryRSO>>get().size());
    }
}

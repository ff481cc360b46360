/*
 * Binds a scale from home and takes one normal 70 kg weighing as the baseline. A reading with no
 * body data then opens the unusual screen and is deleted there. A 75 kg reading opens the screen
 * again and is kept. nextUnusual skips unrelated screens and checks that each reading opens the
 * unusual screen only once. The end state is checked locally and in the cloud.
 */
package com.cynorel.movinglife.ui.weight.unusual;

import android.content.Intent;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.BindDeviceResultActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.net.model.SWeightHistoryRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.db.DeviceDbManager;
import app.user2.UserManager;
import app.weight.Weighing;
import app.weight.WeightManager;
import device.ScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeightUnusualActivityTest {

    /**
     * Weighing on the bound scale from home: a reading without fat opens the unusual screen once
     * and is discarded; a jump of over 2 kg opens it once, is kept (claimed) with its body data and uploaded.
     */
    @Test
    public void discardOneUnusualWeighingAndClaimAnother() {
        ScaleStandIn scale = new ScaleStandIn("0C00010304A1B2C3D4E5F6", 8, "BK01_IF2120B_M_1.0.3_2");
        // Binds the scale to a new account and keeps the bind result screen, whose connect button
        // later leads back home.
        BindDeviceResultActivity result = DeviceRoute.bind(DeviceRoute.home("uma@example.com"), scale);
        scale.stepOn(0);
        AppTestSupport.clickAndLaunch(result.findViewById(R.id.btn_connect), HomeActivity.class);
        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();
        // The pin stored for this device and user at binding is carried by every weighing below.
        String pin = DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(scale.getId(), userId).getPin();
        // First normal reading, saved and uploaded. It is the baseline the later jump is measured
        // against.
        scale.weigh(pin, 70, 22.5, 510, 55, 40, 3, 1500);
        SWeight first = Weighing.uploadedWeight();

        DeviceRoute.idle(6000); // the app drops a reading within 5 s of a saved one
        // The zeros give a reading without body data, which opens the unusual screen.
        scale.weigh(pin, 70.5, 0, 0, 0, 0, 0, 0);
        WeightUnusualActivity noFat = AppTestSupport.<WeightUnusualActivity>launch(nextUnusual()).get();
        // tv_delete discards the reading and closes the screen.
        noFat.findViewById(R.id.tv_delete).performClick();
        assertTrue(noFat.isFinishing());

        // 75 kg is 5 kg above the kept 70 kg, since the 70.5 reading was discarded. That is past
        // the 2 kg limit, so the unusual screen opens again.
        scale.weigh(pin, 75, 22.5, 510, 55, 40, 3, 1500);
        WeightUnusualActivity jump = AppTestSupport.<WeightUnusualActivity>launch(nextUnusual()).get();
        // tv_measure keeps the reading. The wait ends once the latest weight is 75 and marked
        // uploaded.
        jump.findViewById(R.id.tv_measure).performClick();
        AppTestSupport.waitUntil(() -> WeightManager.getInstance().getLatestWeight().getWeight() == 75f
                && WeightManager.getInstance().getLatestWeight().isUpload(), 20000);
        SWeight kept = WeightManager.getInstance().getLatestWeight();
        assertEquals(510, kept.getLfRfImpedance(), 0.1);
        assertTrue(kept.getFat() > 0 && kept.getBmr() > 0);
        // The first weighing's batch id is still at index 0, so keeping the new reading did not
        // replace it.
        assertEquals(first.getBatchId(), WeightManager.getInstance().getAllWeights(false).get(0).getBatchId());
        assertTrue(jump.isFinishing());
        Answer cloud = new Answer();
        app.net.api.WeightRepository.getInstance().getWeightRecords(userId, 1, 10, true, 0, System.currentTimeMillis() + 60000, true, cloud.typed());
        // Two cloud records are expected: the first and the kept one. The discarded reading was
        // never uploaded.
        assertEquals(2, cloud.<List<SWeightHistoryRSO>>get().size());
    }

    /** The next unusual screen the app starts (other screens, e.g. home's first-use guide, pass); none other follows it. */
    private static Intent nextUnusual() {
        Intent next;
        do {
            next = AppTestSupport.nextStartedActivity(20000);
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(WeightUnusualActivity.class.getName()));
        // Idling a second lets any further starts happen before the queue is drained.
        DeviceRoute.idle(1000);
        Intent more;
        // Every start left in the queue must be some other screen, which proves this reading
        // opened the unusual screen only once.
        while ((more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(WeightUnusualActivity.class.getName(), more.getComponent() == null ? null : more.getComponent().getClassName());
        }
        return next;
    }
}

/*
 * Checks that a reading from this scale, received by the WeightManager singleton for a guest, goes
 * into the unclaimed review list rather than being saved or flagged as unusual. It then checks
 * that saving that entry through bleManager stores it as the guest's newest weight, with the
 * scale's device id, and empties the list. Both asynchronous steps are awaited through Answer,
 * whose get() fails the test on any nonzero failure code.
 */
package app.weight;

import com.cynorel.movinglife.Answer;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.model.constant.SWeightUnusualState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.weight.db.WeightRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightUnclaimManagerTest {

    /** As a guest, a maternity scale's reading without a user is kept for review, then added as the guest's weight from that scale. */
    @Test
    public void guestPregnancyReadingIsKeptThenAddedWithItsScale() {
        SWeightUser guest = new SWeightUser();
        guest.setUserId("guest");
        guest.setPrimaryUserId("guest");
        guest.setAloneLogin(true);
        guest.setHeight(165);
        guest.setAge(30);
        WeightManager.getInstance().setCurrentUser(guest);
        String scale = "SS00010403A1B2C3D4E5F6";
        Answer saved = new Answer();
        // Each callback settles the same Answer: an unclaim succeeds it, while an unusual state or
        // a direct save fails it with code 1 or 2. So saved.get() below fails the test in either
        // case and names which one happened.
        WeightManager.getInstance().onWeightReceived(guest, new SWeight("", scale, 1_700_000_000_000L, 66.2f, 0), new UnclaimListener() {
            @Override
            public void onUnclaimSaved(SWeightUnclaim unclaim) {
                saved.onSuccess(unclaim);
            }

            @Override
            public void onUnusualState(SWeightUnusualState state, SWeight weight) {
                saved.onFail(1, state.name());
            }

            @Override
            public void onWeightSaved(SWeight weight) {
                saved.onFail(2, "saved as the guest's");
            }
        });
        saved.get();
        List<SWeightUnclaim> review = WeightManager.getInstance().bleManager.loadWeights(0);
        assertEquals(1, review.size());

        Answer added = new Answer();
        WeightManager.getInstance().bleManager.saveUnclaim(review.get(0), Weighing.callback(added));
        added.get();
        SWeight weight = WeightRepository.getInstance().findNewestWeightByUser("guest");
        assertEquals(66.2f, weight.getWeight(), 0.001f);
        assertEquals(scale, weight.getDeviceId());
        // Saving the unclaim also takes it out of the review list, which must then be empty.
        assertTrue(WeightManager.getInstance().bleManager.loadWeights(0).isEmpty());
    }
}

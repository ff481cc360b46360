package app.weight;

import com.cynorel.movinglife.Answer;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.model.WeightClaimResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.weight.db.WeightRepository;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnclaimWeightManagerTest {

    /** Claiming sends at most 10 readings of one scale per request: 11 of one scale and 1 of another all end up the user's. */
    @Test
    public void claimedReadingsGoInBatchesPerScale() {
        SWeightUser guest = new SWeightUser();
        guest.setUserId("guest");
        guest.setPrimaryUserId("guest");
        guest.setAloneLogin(true);
        guest.setHeight(165);
        guest.setAge(30);
        WeightManager.getInstance().setCurrentUser(guest);
        List<SWeightUnclaim> unclaims = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            SWeightUnclaim unclaim = new SWeightUnclaim();
            unclaim.setBatchId("b" + i);
            unclaim.setDeviceId(i < 11 ? "SS00010325A1B2C3D4E5F6" : "SS00010325A1B2C3D4E5F7");
            unclaim.setWeight(60 + i);
            unclaim.setTimestamp(1_700_000_000_000L + i * 60_000L);
            unclaim.setSensors("[{\"id\":\"032502\",\"type\":\"weight\"}]");
            unclaim.setExtendData("{\"onlyWeight\":1}");
            unclaims.add(unclaim);
        }
        Answer claimed = new Answer();
        WeightManager.getInstance().uploadManager.uploadWeights(unclaims, guest, Weighing.callback(claimed));
        WeightClaimResult result = claimed.get();
        assertEquals(12, result.getSelectUserClaimed().size());
        assertEquals(12, result.getSuccessWeights().size());
        assertEquals(71f, WeightRepository.getInstance().findNewestWeightByUser("guest").getWeight(), 0.001f);
    }
}

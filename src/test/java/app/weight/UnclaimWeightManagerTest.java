/*
 * Covers unassigned scale readings in both directions. Claiming sends a local batch to a user
 * through the upload manager. Downloading fetches the user's unassigned readings after a first
 * request that fails. The first test needs no cloud login and sets a guest weight user as
 * WeightManager's current user. The second logs in and points the weight API at an unreachable
 * address for the first attempt.
 */
package app.weight;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.ui.utils.UserHelper;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.model.WeightClaimResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.weight.db.WeightRepository;
import app.weight.sync.UnclaimDataDownloader;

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
        // Twelve readings a minute apart, weighing 60 to 71 kg. The first 11 come from one scale
        // and the last from another, so under the 10-per-request rule the first scale needs two
        // requests.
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
        // All 12 must be claimed for the selected user and reported as successful.
        assertEquals(12, result.getSelectUserClaimed().size());
        assertEquals(12, result.getSuccessWeights().size());
        // The newest reading is i = 11, at 60 + 11 = 71 kg.
        assertEquals(71f, WeightRepository.getInstance().findNewestWeightByUser("guest").getWeight(), 0.001f);
    }

    /** A failed request for unassigned readings is sent once more, and the download then runs to its end. */
    @Test
    public void failedUnclaimRequestIsSentAgain() {
        SUserInfo user = Answer.logIn("kim@example.com");
        // Port 1 on the loopback address is not expected to answer, so the first request fails.
        app.net.api.WeightRepository.getInstance().init("http://127.0.0.1:1/", user.getToken());
        Answer ready = new Answer();
        new UnclaimDataDownloader(user.getUserId(), true, new ActionListener() {
            @Override
            public void onReady() {
                ready.onSuccess();
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
                // Reports a failure through the Answer instead of a success.
                ready.onFail(1, "failed");
            }
        }).downloadUnclaimData();
        // The base URL is put back only after the download has started, so the request sent again
        // reaches the working service.
        app.net.api.WeightRepository.getInstance().init(UserHelper.INSTANCE.getBaseUrl(), user.getToken());
        ready.get();
    }
}

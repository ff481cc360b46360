/*
 * Exercises WeightRepository against the test cloud. One test uploads two records as batches,
 * pages through the history, rebuilds a record from its detail rows and deletes a batch. The other
 * has a Wi-Fi scale post a reading that is then claimed, and handles readings without an owner:
 * upload, list, claim and delete. Each asynchronous answer arrives through an Answer, typed()
 * where the callback needs a typed type, and get() waits for it.
 */
package app.net.api;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.ui.utils.WeightConverter;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightSensor;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.net.model.SWeightAutoClaimDataRSO;
import com.drarebex.weight.net.model.SWeightGetDetailsRSO;
import com.drarebex.weight.net.model.SWeightGravidUnclaimDataRSO;
import com.drarebex.weight.net.model.SWeightHistoryRSO;
import com.drarebex.weight.net.model.SWeightUnclaimDataRSO;
import com.drarebex.weight.net.model.SWeightUploadDataRSO;
import com.drarebex.weight.net.model.SWeightUploadGravidUnclaimDataRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.codec.WeightUploadMapper;
import app.common.DateUtils;
import app.network.DeviceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightRepositoryTest {
    /**
     * Milliseconds in one day, used to place records and query windows.
     */
    private static final long DAY = 86_400_000L;

    /** A weight with fat, as a scale of that device id measured it, with the device's sensor ids. */
    private static SWeight weight(String deviceId, long time, float kg) {
        SWeight weight = new SWeight("", deviceId, time, kg, 100);
        weight.setFat(22.5f);
        // Takes the characters at 6 to 9 of the device id; for "SS00010304A1B2C3D4E5F6" that is
        // "0304", which gives sensor ids "030402" and "030403".
        String model = deviceId.substring(6, 10);
        weight.setWeightSensors(Arrays.asList(new SWeightSensor(model + "02", "02"), new SWeightSensor(model + "03", "03")));
        return weight;
    }

    @Test
    public void batchUploadPagedHistoryDetailsAndDelete() {
        SUserInfo user = Answer.logIn("dan@example.com");
        String scale = "SS00010304A1B2C3D4E5F6";
        // The records sit three and two days back, inside the ±1 day window queried below.
        long first = System.currentTimeMillis() - 3 * DAY;
        long second = first + DAY;
        WeightRepository weights = WeightRepository.getInstance();
        Answer up = new Answer();
        weights.uploadWeightRecords(user.getUserId(), scale, Arrays.asList(weight(scale, first, 70.5f), weight(scale, second, 71f)), true, up.typed());
        List<SWeightUploadDataRSO.BatchIdBean> batches = up.<SWeightUploadDataRSO>get().getBatchId();
        // Batch ids come back in upload order, each with its record's time formatted by
        // DateUtils.formatTime.
        assertEquals(DateUtils.formatTime(first), batches.get(0).getValueCreateTime());
        assertEquals(DateUtils.formatTime(second), batches.get(1).getValueCreateTime());
        String newest = batches.get(1).getBatchId();

        Answer page = new Answer();
        // Page 1 with size 1 returns just one batch, and it must be the newer one.
        weights.getWeightRecords(user.getUserId(), 1, 1, true, first - DAY, second + DAY, true, page.typed());
        List<SWeightHistoryRSO> onePage = page.get();
        assertEquals(1, onePage.size());
        assertEquals(newest, onePage.get(0).getBatchId());
        Answer details = new Answer();
        weights.fetchWeightList(newest, true, details);
        SWeight back = new SWeight();
        // Each detail row carries one measured value, keyed by its data point type; the timestamp
        // is taken from every row, so the last row sets it.
        for (SWeightGetDetailsRSO row : details.<List<SWeightGetDetailsRSO>>get()) {
            back.setTimestamp(row.getValueCreateTime());
            WeightUploadMapper.applyMeasureValue(back, row.getDataPointType(), row.getValue());
        }
        assertEquals(71f, back.getWeight(), 0.001);
        assertEquals(22.5f, back.getFat(), 0.001);
        // Compared in whole seconds.
        assertEquals(second / 1000, back.getTimestamp() / 1000);

        Answer deleted = new Answer();
        // The queryByFlag call with the newer batch id removes that batch: the listing below holds
        // only the older one.
        weights.queryByFlag(user.getUserId(), true, newest, deleted);
        deleted.get();
        Answer rest = new Answer();
        // Page size 10 would show both batches if both were still there.
        weights.getWeightRecords(user.getUserId(), 1, 10, true, first - DAY, second + DAY, true, rest.typed());
        List<SWeightHistoryRSO> left = rest.get();
        assertEquals(1, left.size());
        assertEquals(batches.get(0).getBatchId(), left.get(0).getBatchId());
    }

    @Test
    public void wifiReadingsAndUnassignedReadingsAreClaimed() throws Exception {
        SUserInfo user = Answer.logIn("eve@example.com");
        String wifiScale = "SS00010320A1B2C3D4E5F7";
        Answer bound = new Answer();
        // Binding the Wi-Fi scale returns the pin that the device upload must carry.
        DeviceManager.getInstance().bindScale(wifiScale, 8, bound);
        String pin = bound.<List<SDeviceBindUser>>get().get(0).getPin();
        long now = System.currentTimeMillis();
        // Posts as the scale would, with a record time one minute in the past, inside the ±1 day
        // window.
        post(AppTestSupport.cloud().url() + "/intl/data/v1/wifi/device/upload",
                "{\"deviceId\":\"" + wifiScale + "\",\"pin\":\"" + pin + "\",\"weight\":68.2,\"recordTime\":" + (now - 60_000) + "}");
        WeightRepository weights = WeightRepository.getInstance();
        Answer unclaimed = new Answer();
        weights.getUnclaimWeight(1, 10, true, now - DAY, now + DAY, unclaimed);
        SWeightUnclaimDataRSO reading = unclaimed.<List<SWeightUnclaimDataRSO>>get().get(0);
        assertEquals(68.2f, reading.getWeight(), 0.001);
        // The reading is listed as unclaimed under the user the scale is bound to.
        assertEquals(user.getUserId(), reading.getUserId());

        SWeight claim = weight(wifiScale, reading.getRecordTime(), reading.getWeight());
        // Setting the history id on the upload links it to the unclaimed reading.
        claim.setHistoryId(reading.getHistoryId());
        Answer up = new Answer();
        weights.uploadWeightRecords(user.getUserId(), wifiScale, Collections.singletonList(claim), true, up.typed());
        String batchId = up.<SWeightUploadDataRSO>get().getBatchId().get(0).getBatchId();
        Answer autoClaimed = new Answer();
        weights.getAutoClaimWeight(1, 10, true, now - DAY, now + DAY, autoClaimed);
        SWeightAutoClaimDataRSO claimed = autoClaimed.<List<SWeightAutoClaimDataRSO>>get().get(0);
        // The auto-claim list pairs the reading's history id with the batch the upload created.
        assertEquals(reading.getHistoryId(), claimed.getHistoryId());
        assertEquals(batchId, claimed.getBatchId());
        Answer none = new Answer();
        weights.getUnclaimWeight(1, 10, true, now - DAY, now + DAY, none);
        // Once claimed, the reading no longer shows as unclaimed.
        assertTrue(none.<List<?>>get().isEmpty());

        String maternityScale = "SS00010403A1B2C3D4E5F8";
        // Two readings without an owner, one day and half a day back.
        SWeightUnclaim mine = unassigned(maternityScale, now - DAY, 61.5f);
        SWeightUnclaim notMine = unassigned(maternityScale, now - DAY / 2, 80f);
        for (SWeightUnclaim u : Arrays.asList(mine, notMine)) {
            // Each is saved locally and then uploaded; the returned batch id is written back so
            // the claim and delete below can refer to it.
            app.weight.db.WeightRepository.getInstance().saveUnclaim(u);
            Answer kept = new Answer();
            weights.uploadGravidUnclaim(u, kept.typed());
            u.setBatchId(kept.<SWeightUploadGravidUnclaimDataRSO>get().getBatchId());
        }
        Answer listed = new Answer();
        weights.getUnclaimWeightPage(1, 10, true, now - 2 * DAY, now, listed.typed());
        List<SWeightGravidUnclaimDataRSO> kept = listed.get();
        assertEquals(2, kept.size());
        // Listing is newest first, so the half-day-old reading comes before the day-old one.
        assertEquals(DateUtils.formatTime(notMine.getTimestamp()), kept.get(0).getTimestamp());
        Answer taken = new Answer();
        // Claims the day-old reading for the logged-in user.
        weights.uploadUnclaimedWeight(WeightConverter.Companion.toWeightUser(user), mine, taken);
        taken.get();
        Answer dropped = new Answer();
        // Deletes the other reading.
        weights.deleteUnclaimData(Collections.singletonList(notMine), dropped);
        dropped.get();
        Answer empty = new Answer();
        weights.getUnclaimWeightPage(1, 10, true, now - 2 * DAY, now, empty.typed());
        // One was claimed and one deleted, so the unclaimed list is empty.
        assertTrue(empty.<List<?>>get().isEmpty());
        Answer history = new Answer();
        // The window up to half a day back holds only the claimed reading, which keeps its batch
        // id in the user's history.
        weights.getWeightRecords(user.getUserId(), 1, 10, true, now - 2 * DAY, now - DAY / 2, true, history.typed());
        assertEquals(mine.getBatchId(), history.<List<SWeightHistoryRSO>>get().get(0).getBatchId());
    }

    /**
     * Builds a reading with only device id, time and weight set.
     */
    private static SWeightUnclaim unassigned(String deviceId, long time, float kg) {
        SWeightUnclaim u = new SWeightUnclaim();
        u.setDeviceId(deviceId);
        u.setTimestamp(time);
        u.setWeight(kg);
        return u;
    }

    private static void post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads the status; anything other than 200 fails at
        // once.
        assertEquals(200, c.getResponseCode());
    }
}

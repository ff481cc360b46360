/*
 * Uploads two tape readings, taken a day apart, as one batch upload. It reads the newest back
 * through a one-item history page and maps it to a local reading. It then deletes that batch and
 * checks that only the first reading's batch remains on the service.
 */
package repository;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.ui.utils.CircumferenceUtils;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.model.SCircumferenceUser;
import com.drarebex.circumference.net.model.SCircumferenceHistoryRSO;
import com.drarebex.circumference.net.model.SCircumferenceUploadDataRSO;
import com.drarebex.circumference.net.utils.CircumferenceMapper;
import com.drarebex.user.db.model.SUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.common.DateUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CircumferenceRepositoryTest {
    /**
     * Milliseconds in a day.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Device id used for every reading and every query.
     */
    private static final String TAPE = "SS00010601A1B2C3D4E5F9";

    /**
     * Builds a reading with the hip fixed at 96 and the ratio derived from the waist, for example
     * 80 / 96 ≈ 0.833.
     */
    private static SCircumference measured(long time, float waist) {
        SCircumference c = new SCircumference();
        c.setDeviceId(TAPE);
        c.setTimestamp(time);
        c.setWaist(waist);
        c.setHip(96f);
        c.setWaistHipRatio(waist / 96f);
        return c;
    }

    @Test
    public void batchUploadPagedHistoryAndDelete() {
        SUserInfo user = Answer.logIn("fay@example.com");
        // Converts the logged-in user into the form that the tape upload takes.
        SCircumferenceUser tapeUser = CircumferenceUtils.INSTANCE.toCircumferenceUser(user);
        // The readings are three and two days old, both inside the query range of one day either
        // side.
        long first = System.currentTimeMillis() - 3 * DAY;
        long second = first + DAY;
        CircumferenceRepository tape = CircumferenceRepository.getInstance();
        Answer up = new Answer();
        tape.uploadBatch(tapeUser, TAPE, Arrays.asList(measured(first, 80f), measured(second, 78.5f)), up.typed());
        List<SCircumferenceUploadDataRSO.BatchIdBean> batches = up.<SCircumferenceUploadDataRSO>get().getBatchId();
        // Batch ids come back in upload order, so the second entry carries the second reading's
        // formatted time.
        assertEquals(DateUtils.formatTime(second), batches.get(1).getValueCreateTime());

        Answer page = new Answer();
        // Page 1 with size 1 returns only the newest reading, the 78.5 one.
        tape.fetchPagedHistory(TAPE, 1, 1, true, first - DAY, second + DAY, true, page.typed());
        SCircumferenceHistoryRSO newest = page.<List<SCircumferenceHistoryRSO>>get().get(0);
        SCircumference back = CircumferenceMapper.toCircumference(user.getUserId(), newest);
        assertEquals(batches.get(1).getBatchId(), back.getBatchId());
        assertEquals(78.5f, back.getWaist(), 0.001);
        // The timestamps are compared in whole seconds, so a difference only in milliseconds still
        // passes.
        assertEquals(second / 1000, back.getTimestamp() / 1000);

        Answer deleted = new Answer();
        // Deletes the newest batch. The wider ten-item page must then hold only the first
        // reading's batch.
        tape.deleteBatch(TAPE, true, back.getBatchId(), deleted.typed());
        deleted.get();
        Answer rest = new Answer();
        tape.fetchPagedHistory(TAPE, 1, 10, true, first - DAY, second + DAY, true, rest.typed());
        List<SCircumferenceHistoryRSO> left = rest.get();
        assertEquals(1, left.size());
        assertEquals(batches.get(0).getBatchId(), left.get(0).getBatchId());
    }
}

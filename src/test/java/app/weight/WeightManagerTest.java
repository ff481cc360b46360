/*
 * Feeds readings straight into WeightManager.onWeightReceived and checks which outcome it reports:
 * an unusual state, a saved weight or a saved unassigned reading. The shared listener appends each
 * callback to one list. The receive helper waits for that list to grow and returns the new entry,
 * so the tests read decisions in call order. Later tests check the analysis on weights saved from
 * several scale models, chosen by device ID, and the last one calls the eight-electrode range
 * helper without the app.
 */
package app.weight;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.ui.utils.WeightConverter;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.model.constant.SWeightUnusualState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analysis.util.BodyAnalysisHelper;
import com.drarebex.weight.analysis.model.SWeightAnalysis;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisDeviceType;
import com.drarebex.weight.db.model.SWeightSensor;
import com.drarebex.weight.model.SWeightDownloadDataStateCfg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class WeightManagerTest {
    /**
     * Holds callbacks in arrival order; receive reads only the entry at the index the list had
     * before its call.
     */
    private final List<Object> outcomes = new ArrayList<>();
    private final UnclaimListener listener = new UnclaimListener() {
        @Override
        public void onUnusualState(SWeightUnusualState state, SWeight weight) {
            outcomes.add(state);
        }

        @Override
        public void onWeightSaved(SWeight weight) {
            outcomes.add(weight);
        }

        @Override
        public void onUnclaimSaved(com.drarebex.weight.db.model.SWeightUnclaim unclaim) {
            outcomes.add(unclaim);
        }
    };

    /**
     * Builds a reading with two weight sensors named after the scale model, the characters at
     * positions 6 to 9 of the device ID; for "SS00010304A1B2C3D4E5F6" that is "0304", giving
     * sensors "030402" and "030403".
     */
    private Object receive(SWeightUser user, String userId, String deviceId, float kg, float fat, double impedance) {
        // Each reading is stamped 10 minutes earlier for every outcome already recorded, so no two
        // readings in a test share a time.
        SWeight w = new SWeight(userId, deviceId, System.currentTimeMillis() - outcomes.size() * 600_000L, kg, 0);
        w.setFat(fat);
        w.setLfRfImpedance(impedance);
        String model = deviceId.substring(6, 10);
        w.setWeightSensors(Arrays.asList(new SWeightSensor(model + "02", "02"), new SWeightSensor(model + "03", "03")));
        int before = outcomes.size();
        WeightManager.getInstance().onWeightReceived(user, w, listener);
        // The outcome can arrive after onWeightReceived returns, so this waits up to 20 s for the
        // list to grow.
        AppTestSupport.waitUntil(() -> outcomes.size() > before, 20000);
        return outcomes.get(before);
    }

    /** The decisions on a live stable reading: no user, fat missing or out of range, a jump, a good one saved. */
    @Test
    public void liveReadingDecisions() {
        SUserInfo info = Answer.logIn("rita@example.com");
        WeightConverter.Companion.syncUserInfo();
        SWeightUser user = WeightConverter.Companion.toWeightUser(info);
        String ac = "SS00010304A1B2C3D4E5F6";
        // An empty user ID gives NO_CURRENT_USER, zero fat gives NO_FAT, and 3 % fat is reported
        // as OVER_FAT.
        assertEquals(SWeightUnusualState.NO_CURRENT_USER, receive(user, "", ac, 60f, 22f, 500));
        assertEquals(SWeightUnusualState.NO_FAT, receive(user, info.getUserId(), ac, 60f, 0, 0));
        assertEquals(SWeightUnusualState.OVER_FAT, receive(user, info.getUserId(), ac, 60f, 3f, 500));
        // The good reading is saved with a BMI of 20.8 and becomes the manager's latest weight.
        SWeight saved = (SWeight) receive(user, info.getUserId(), ac, 60f, 22f, 500);
        assertEquals(20.8f, saved.getBmi(), 0.001f);
        assertEquals(saved.getBatchId(), WeightManager.getInstance().getLatestWeight().getBatchId());
        // muscle storage level 4 lies between the bounds 3 and 5: the second of the four states
        SWeight lower = (SWeight) receive(user, info.getUserId(), ac, 60f, 22f, 600);
        assertEquals(2, lower.getWeightAnalysis().getMuscleStorageLevelRange().getState());
        // A 63 kg reading after the saved 60 kg ones is reported as UNKNOWN_WEIGHT rather than
        // saved.
        assertEquals(SWeightUnusualState.UNKNOWN_WEIGHT, receive(user, info.getUserId(), ac, 63f, 22f, 500));
        // The user object is shared, so raising its height to 230 affects the next reading; on
        // model 0327 it is refused with USER_INFO_ERROR, whose maxValue carries the limit of 220.
        user.setHeight(230);
        SWeightUnusualState tall = (SWeightUnusualState) receive(user, info.getUserId(), "SS00010327A1B2C3D4E5F7", 61f, 22f, 500);
        assertEquals(SWeightUnusualState.USER_INFO_ERROR, tall);
        assertEquals(220f, tall.maxValue, 0f);
    }

    /** A broadcast DC scale analyses a user created after the AC fat standard took effect as an AC-converted scale. */
    @Test
    public void broadcastScaleFollowsTheAcStandardForNewUsers() {
        SUserInfo info = Answer.logIn("abe@example.com");
        WeightConverter.Companion.syncUserInfo();
        // Stores the AC fat standard time locally, then syncs it through the manager before any
        // reading is taken.
        SWeightDownloadDataStateCfg.saveAcFatStandardTimeData(1_577_836_800_000L);
        Answer synced = new Answer();
        WeightManager.getInstance().syncAcFatStandardTime(Weighing.callback(synced));
        synced.get();
        // The ID gives model "0311"; for this newly created user the analysis must use the
        // DC-changed-to-AC device type.
        SWeight saved = (SWeight) receive(WeightConverter.Companion.toWeightUser(info), info.getUserId(), "SS00010311A1B2C3D4E5F6", 60f, 22f, 500);
        assertEquals(SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_DC_CHANGE_AC, saved.getWeightAnalysis().getDeviceType());
    }

    /**
     * Newer scales weighing a man of 170 cm: the four-electrode AC one (JHW) saves his subcutaneous
     * fat as a rate, 0.898 of his body fat; the eight-electrode XH one rates his skeletal muscle rate
     * against the skeletal muscle bounds, 24.8 to 34.6 kg, that is 34.7 % to 48.5 % of 71.4 kg.
     */
    @Test
    public void newerScalesRateSubcutaneousFatAndSkeletalMuscle() {
        SUserInfo info = Answer.logIn("ivy@example.com");
        WeightConverter.Companion.syncUserInfo();
        SWeightUser user = WeightConverter.Companion.toWeightUser(info);
        SWeight four = (SWeight) receive(user, info.getUserId(), "SS00011115A1B2C3D4E5F6", 71.4f, 22.5f, 510);
        // Subcutaneous fat must be 0.898 of the saved body fat, within 0.06; for example, 22.5 %
        // fat would give about 20.2.
        assertEquals(0.898f * four.getFat(), four.getSubFat(), 0.06f);
        SWeight eight = (SWeight) receive(user, info.getUserId(), "SS00010308A1B2C3D4E5F6", 71.4f, 22.5f, 510);
        // The range values hold the bounds at indexes 1 and 2: 24.8 / 71.4 gives 34.7 % and 34.6 /
        // 71.4 gives 48.5 %.
        float[] bounds = eight.getBoneMuscleRange().getRangeValues();
        assertEquals(34.7f, bounds[1], 0.01f);
        assertEquals(48.5f, bounds[2], 0.01f);
    }

    /** A 282X eight-electrode scale rates a muscle storage level of 4, between Min 3 and Standard 5, as state 2. */
    @Test
    public void eightElectrodeMuscleStorageBelowStandardIsState2() {
        SWeightAnalysisUser user = new SWeightAnalysisUser();
        user.setMale(true);
        user.setAge(30);
        user.setHeight(170);
        SWeightAnalysis analysis = new SWeightAnalysis();
        analysis.setWeight(65f);
        analysis.setMuscleStorageLevel(4f);
        // Calls the range helper directly on a hand-built user and analysis, with no app or cloud,
        // for the 282X InBody device type.
        BodyAnalysisHelper.fillEightElectrodeRanges(user, analysis, SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_EIGHT_282X_INBODY_2);
        assertEquals(2, analysis.getMuscleStorageLevelRange().getState());
    }
}

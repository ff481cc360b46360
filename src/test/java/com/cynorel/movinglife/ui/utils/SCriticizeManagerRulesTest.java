/*
 * Checks which weighings SCriticizeManager counts toward a rating prompt: a prompt state is stored
 * in UiConfigPrefs, one weighing is added, and the recorded measuring days are counted.
 */
package com.cynorel.movinglife.ui.utils;

import com.drarebex.weight.db.model.SWeight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SCriticizeManagerRulesTest {
    private static final long DAY = 86_400_000L;

    /**
     * Each call replaces the stored state, so earlier calls leave nothing behind; the result is 1
     * when the weighing was counted and 0 when it was not.
     */
    private static int countedDays(SCriticizeManager.CriticizeState state, long daysSinceDialog, boolean history) {
        SCriticizeManager.SCriticize criticize = new SCriticizeManager.SCriticize();
        criticize.state = state;
        criticize.lastDialogTime = System.currentTimeMillis() - daysSinceDialog * DAY;
        UiConfigPrefs.setCriticize(criticize);
        SWeight weighing = new SWeight();
        weighing.setFat(22.5f);
        weighing.setHistory(history);
        new SCriticizeManager().addWeight(weighing);
        return UiConfigPrefs.getCriticize().measureTimes.size();
    }

    /** Measuring days count again 15 days after "next time" and six months after the store; history records never count. */
    @Test
    public void measuringDaysCountOnlyAfterTheWaitOfTheLastChoice() {
        // UiConfigPrefs has to be initialised before the first set or get.
        UiConfigPrefs.init(RuntimeEnvironment.getApplication());
        assertEquals(0, countedDays(SCriticizeManager.CriticizeState.NextTime, 10, false));
        // 10 days is inside the 15-day wait after next time and 20 is past it; likewise 100 and
        // 200 days fall on either side of six months.
        assertEquals(1, countedDays(SCriticizeManager.CriticizeState.NextTime, 20, false));
        assertEquals(0, countedDays(SCriticizeManager.CriticizeState.AppStore, 100, false));
        assertEquals(1, countedDays(SCriticizeManager.CriticizeState.AppStore, 200, false));
        assertEquals(0, countedDays(SCriticizeManager.CriticizeState.Default, 0, true));
    }
}

/*
 * Checks the rating prompt end to end. Five earlier measuring days are stored and a real weighing
 * makes the sixth. Returning to the dashboard must then show the rating dialog, whose confirm
 * button opens the store listing for the app's package.
 */
package com.cynorel.movinglife.ui.utils;

import android.app.Dialog;
import android.content.Intent;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.weight.Weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SCriticizeManagerTest {
    private static final long DAY = 86_400_000L;

    /** A body-fat weighing on the sixth measuring day asks for a rating on the dashboard; "yes" goes to the store. */
    @Test
    public void sixthMeasuringDayAsksForARatingAndOpensTheStore() {
        Weighing w = new Weighing("rae@example.com", "SS00010304A1B2C3D4E5F6");
        SCriticizeManager.SCriticize earlier = new SCriticizeManager.SCriticize();
        // One measuring time per day, from 1 to 5 days ago, so today's weighing is the sixth
        // distinct day.
        for (int d = 1; d <= 5; d++) {
            earlier.measureTimes.add(System.currentTimeMillis() - d * DAY);
        }
        UiConfigPrefs.setCriticize(earlier);
        w.measure(71.4f, 22.5f, 510);
        // The dashboard is left for the user tab and entered again, with the looper idled in
        // between, before the dialog is awaited.
        w.home.findViewById(R.id.user).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        w.home.findViewById(R.id.home).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_ok) != null, 10000);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.button_ok).performClick();
        Intent store = AppTestSupport.nextStartedActivity(10000);
        assertEquals("market://details?id=" + w.home.getPackageName(), store.getDataString());
        // After the store choice the state records AppStore and the counted days are cleared, so
        // counting starts over.
        assertEquals(SCriticizeManager.CriticizeState.AppStore, UiConfigPrefs.getCriticize().state);
        assertTrue(UiConfigPrefs.getCriticize().measureTimes.isEmpty());
    }
}

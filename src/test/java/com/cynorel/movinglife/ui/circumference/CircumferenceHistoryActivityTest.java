/*
 * Exercises the tape circumference history under Robolectric, starting from a home screen prepared
 * by TapeDashboardFragmentTest. The save helper makes readings through CircumferenceManager, and
 * the tests walk the history tab's charts and open the day list through the tape card's title bar.
 * One test deletes a row by long press and checks both the manager's statistics and the service's
 * paged history. The other checks that a reading saved while the list is open appears on it,
 * newest first.
 */
package com.cynorel.movinglife.ui.circumference;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.Answer;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.circumference.adapter.CircumferenceHistoryAdapter;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.home.dashboard.TapeDashboardFragmentTest;
import com.cynorel.movinglife.ui.home.history.circumference.fullscreen.HistoryCircumferenceChartFullScreenActivity;
import com.cynorel.movinglife.ui.utils.CircumferenceUtils;
import com.cynorel.movinglife.view.chart.MyLineChart;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.net.model.SCircumferenceHistoryRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.circumference.CircumferenceManager;
import app.user2.UserManager;
import repository.CircumferenceRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CircumferenceHistoryActivityTest {

    /**
     * Builds a reading for the current user on the test tape, with a fixed hip of 95, and uploads
     * it with no callback. It returns only once the reading's upload flag is set.
     */
    private static SCircumference save(long time, float waist) {
        SCircumference c = new SCircumference();
        c.setUserId(UserManager.getInstance().getSettingManager().getCurrentUser().getUserId());
        c.setTimestamp(time);
        c.setDeviceId(TapeDashboardFragmentTest.TAPE);
        c.setWaist(waist);
        c.setHip(95f);
        CircumferenceManager.getInstance().uploadCircumference(CircumferenceUtils.INSTANCE.toCircumferenceUser(
                UserManager.getInstance().getSettingManager().getCurrentUser()), c, null);
        AppTestSupport.waitUntil(c::getUpload, 20000);
        return c;
    }

    /** The tape history card's title-bar control opens the day list; its rows once loaded. */
    private static RecyclerView openDayList(HomeActivity home) {
        View tape = home.findViewById(R.id.img_fullscreen);
        // Climbs from the fullscreen icon to the first ancestor that holds the title bar; that is
        // the tape card, whose right control opens the list.
        while (tape.findViewById(R.id.tb_title) == null) {
            tape = (View) tape.getParent();
        }
        CircumferenceHistoryActivity list = AppTestSupport.clickAndLaunch(((TitleBar) tape.findViewById(R.id.tb_title)).getRightView(),
                CircumferenceHistoryActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvScaleHistory);
        // The main looper runs for 100 ms so the list's rows are loaded before the caller counts
        // them.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return rows;
    }

    /** History tab -> the chart, its full screen, the day list; a long press deletes the record here and on the service. */
    @Test
    public void historyChartsListAndDeleteARecord() {
        HomeActivity home = TapeDashboardFragmentTest.homeWithTape("hal@example.com");
        // Two readings three days apart (3 × 86,400,000 ms); the later one, at 80, must be the
        // manager's latest.
        save(System.currentTimeMillis() - 3 * 86_400_000L, 82f);
        save(System.currentTimeMillis(), 80f);
        assertEquals(80f, CircumferenceManager.getInstance().getLatestCircumference().getWaist(), 0.01);
        home.findViewById(R.id.history).performClick();
        // The week button exists only once the history tab's content is in place, so it is awaited
        // before the click.
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.history_chart_button_week) != null, 10000);
        home.findViewById(R.id.history_chart_button_week).performClick();
        assertTrue(((MyLineChart) home.findViewById(R.id.chart)).getData().getEntryCount() > 0);
        HistoryCircumferenceChartFullScreenActivity full = AppTestSupport.clickAndLaunch(home.findViewById(R.id.img_fullscreen),
                HistoryCircumferenceChartFullScreenActivity.class);
        full.findViewById(R.id.rb_monthly).performClick();
        assertTrue(((MyLineChart) full.findViewById(R.id.chart)).getData().getEntryCount() > 0);

        RecyclerView rows = openDayList(home);
        assertEquals(1, rows.getAdapter().getItemCount());
        SCircumference shown = ((CircumferenceHistoryAdapter) rows.getAdapter()).getItem(0);
        rows.getChildAt(0).performLongClick();
        // The wait covers both the confirm dialog and its positive button before that button is
        // clicked.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive).performClick();
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 0, 20000);

        assertEquals(1, CircumferenceManager.getInstance().getStateHolder().getStatistics().size());
        // The deleted reading is gone locally: one statistic remains, and the latest batch is a
        // different one.
        assertNotEquals(shown.getBatchId(), CircumferenceManager.getInstance().getLatestCircumference().getBatchId());
        Answer page = new Answer();
        CircumferenceRepository.getInstance().fetchPagedHistory(TapeDashboardFragmentTest.TAPE, 1, 10, false, 0,
                System.currentTimeMillis() + 60000, true, page.typed());
        List<SCircumferenceHistoryRSO> onService = page.get();
        assertEquals(1, onService.size());
        assertNotEquals(shown.getBatchId(), onService.get(0).getBatchId());
    }

    /** A reading saved while the day list is open shows on it at once: the reload of the circumference statistics reaches it. */
    @Test
    public void readingSavedWhileTheListIsOpenShowsOnIt() {
        HomeActivity home = TapeDashboardFragmentTest.homeWithTape("lia@example.com");
        save(System.currentTimeMillis(), 82f);
        home.findViewById(R.id.history).performClick();
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.img_fullscreen) != null, 10000);
        RecyclerView rows = openDayList(home);
        assertEquals(1, rows.getAdapter().getItemCount());
        SCircumference later = save(System.currentTimeMillis(), 78f);
        // The list is not reopened, so the count reaching 2 within 5 s shows that the open list
        // took the new reading; row 0 must be the newer batch.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2, 5000);
        assertEquals(later.getBatchId(), ((CircumferenceHistoryAdapter) rows.getAdapter()).getItem(0).getBatchId());
    }
}

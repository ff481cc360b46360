/*
 * Stores two weighings for one user and opens the weight history. It then checks the line chart,
 * the month filter, the list behind a chart point's marker, the full-screen chart's reference
 * option and the calendar list. The two weighings share a single chart entry, while the point's
 * list and the calendar each show two rows.
 */
package com.cynorel.movinglife.ui.home.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.history.weight.fullscreen.HistoryWeightChartFullScreenActivity;
import com.cynorel.movinglife.ui.weight.WeightDataListActivity;
import com.cynorel.movinglife.ui.weight.WeightHistoryActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weight.Weighing;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryWeightFragmentTest {

    /** Weighings in the history chart, its full-screen chart, the calendar and the list of a chart point. */
    @Test
    public void historyChartFullScreenCalendarAndList() {
        Weighing w = new Weighing("hal@example.com", "SS00010304A1B2C3D4E5F6");
        w.measure(71f, 22.5f, 510);
        w.measure(71.5f, 22.6f, 505);
        w.openHistory();
        // the chart draws on opening, in the week view the filter starts with
        LineChart chart = find(w.home.getWindow().getDecorView(), LineChart.class);
        AppTestSupport.waitUntil(() -> chart.getData() != null, 5000);
        // The two weighings give one entry, and switching to the month view keeps it at one.
        assertEquals(1, chart.getData().getEntryCount());
        w.home.findViewById(R.id.radio_month).performClick();
        assertEquals(1, chart.getData().getEntryCount());
        // the user taps the marker of the month's point: the list of that month's weighings
        Entry point = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        // Highlighting sets the point, and drawing onto a 320×300 bitmap renders the chart with
        // its marker, which the touch events below are then sent to.
        chart.highlightValue(point.getX(), point.getY(), 0);
        chart.draw(new Canvas(Bitmap.createBitmap(320, 300, Bitmap.Config.ARGB_8888)));
        View marker = (View) chart.getMarker();
        // A down then up pair at the origin forms a tap on the marker view, which starts the list
        // activity.
        marker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        marker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        WeightDataListActivity list = AppTestSupport.<WeightDataListActivity>launch(AppTestSupport.nextStartedActivity(10000)).get();
        // Both weighings belong to the month point that was tapped, so the list holds two rows.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        HistoryWeightChartFullScreenActivity full = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.tv_help), HistoryWeightChartFullScreenActivity.class);
        // picking "Reference" marks that option, not "No reference"
        full.findViewById(R.id.rl_reference).performClick();
        // Once Reference is picked, the No reference label must carry this text colour.
        assertEquals(Color.parseColor("#BEC1D4"), ((TextView) full.findViewById(R.id.tv_no_reference)).getCurrentTextColor());
        WeightHistoryActivity calendar = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.iv_setting), WeightHistoryActivity.class);
        // The calendar list also shows one row per weighing, so it holds two.
        assertEquals(2, ((RecyclerView) calendar.findViewById(R.id.lv_scale_history_list)).getAdapter().getItemCount());
    }

    /**
     * Returns the view itself when it matches, otherwise the first match found by searching each
     * child in order. It returns null when nothing in the subtree matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}

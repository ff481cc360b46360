package com.cynorel.movinglife.ui.home.history;

import android.view.View;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.history.weight.fullscreen.HistoryWeightChartFullScreenActivity;
import com.cynorel.movinglife.ui.weight.WeightHistoryActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weight.Weighing;

@RunWith(RobolectricTestRunner.class)
public class HistoryWeightFragmentTest {

    /** Job 30: weighings in the history chart, its full-screen chart, the calendar and the list of a chart point. */
    @Test
    public void historyChartFullScreenCalendarAndList() {
        Weighing w = new Weighing("hal@example.com", "SS00010304A1B2C3D4E5F6");
        w.measure(71f, 22.5f, 510);
        w.measure(71.5f, 22.6f, 505);
        ((BottomNavigationView) w.home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.history);
        AppTestSupport.waitUntil(() -> w.home.findViewById(R.id.tv_help) != null, 10000);
        LineChart chart = find(w.home.getWindow().getDecorView(), LineChart.class);
        System.out.println("DBG chart " + (chart.getData() == null ? null : chart.getData().getEntryCount() + " " + chart.getData().getDataSets()) + " marker " + chart.getMarker());
        AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.tv_help), HistoryWeightChartFullScreenActivity.class);
        WeightHistoryActivity calendar = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.iv_setting), WeightHistoryActivity.class);
        System.out.println("DBG calendar " + ((androidx.recyclerview.widget.RecyclerView) calendar.findViewById(R.id.lv_scale_history_list)).getAdapter().getItemCount());
    }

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

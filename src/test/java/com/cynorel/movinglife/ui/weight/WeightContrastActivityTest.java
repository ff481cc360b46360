/*
 * Checks the weighing comparison: two weighings are made and two rows are picked in the history
 * calendar. The first row of the comparison screen must then show both weights and their signed
 * difference.
 */
package com.cynorel.movinglife.ui.weight;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.weight.Weighing;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WeightContrastActivityTest {

    /** Two weighings picked in the history calendar are compared side by side. */
    @Test
    public void twoWeighingsAreCompared() {
        Weighing w = new Weighing("cy@example.com", "SS00010304A1B2C3D4E5F6");
        w.measure(72f, 23f, 510);
        w.measure(71.2f, 22.4f, 515);
        w.openHistory();
        WeightHistoryActivity calendar = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.iv_setting), WeightHistoryActivity.class);
        ((TitleBar) calendar.findViewById(R.id.tb_title)).getRightView().performClick();
        RecyclerView list = calendar.findViewById(R.id.lv_scale_history_list);
        for (int i = 0; i < 2; i++) {
            // The loop index is copied into an effectively final local so the lambda below can use
            // it.
            int item = i;
            // Each row's holder is awaited for up to 10 seconds before that row is clicked.
            AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(item) != null, 10000);
            list.findViewHolderForAdapterPosition(item).itemView.performClick();
        }

        WeightContrastActivity contrast = AppTestSupport.clickAndLaunch(calendar.findViewById(R.id.weight_history_contrast_btn), WeightContrastActivity.class);
        ViewGroup weightRow = (ViewGroup) ((ViewGroup) contrast.findViewById(R.id.content_layout)).getChildAt(0);
        assertEquals("72.0kg", text(weightRow, R.id.weight_contrast_left));
        assertEquals("71.2kg", text(weightRow, R.id.weight_contrast_right));
        // 71.2 − 72.0 = −0.8, shown with its sign, one decimal and the kg unit.
        assertEquals("-0.8kg", text(weightRow, R.id.weight_contrast_up));
    }

    /**
     * Looks the id up inside the given row, so the same ids can be read per comparison row.
     */
    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

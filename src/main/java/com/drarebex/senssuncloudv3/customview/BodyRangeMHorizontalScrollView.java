/*
 * Ties the horizontal scroll offset to the chart's selected point. setConfigure stores the chart
 * and the records, then schedules a jump to the last record. After that, each scroll change passes
 * the new left offset to the chart, which picks the current index. The listener only hears about a
 * change of that index. Scrolling has no effect until setConfigure has run with a non-empty list.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.drarebex.movinglife.compatible.db.model.BodyRange;

import java.util.List;

/**
 * Scrolls the girth curve sideways: the point under the middle becomes the chart's current point,
 * and the listener hears its record. Configuring it moves to the newest point.
 */
public class BodyRangeMHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemSelListener {
        void OnListener(BodyRange info);
    }

    private BodyRangeLineChartView chartView;
    private List<BodyRange> bodyRanges;
    private OnItemSelListener listener;

    public BodyRangeMHorizontalScrollView(Context context) {
        super(context);
    }

    public BodyRangeMHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfigure(BodyRangeLineChartView chartView, List<BodyRange> bodyRanges) {
        this.chartView = chartView;
        this.bodyRanges = bodyRanges;
        // With no records the listener hears null at once and no jump is scheduled, though the
        // chart and list are still stored.
        if (bodyRanges == null || bodyRanges.isEmpty()) {
            if (listener != null) listener.OnListener(null);
            return;
        }
        // Posting defers the jump until after layout. The offset is intervalX times the last
        // index, e.g. an interval of 40 with 5 records scrolls to 160.
        post(() -> {
            int last = bodyRanges.size() - 1;
            scrollTo((int) (chartView.intervalX * last), 0);
            chartView.setCurrentIndex(last);
            if (listener != null) listener.OnListener(bodyRanges.get(last));
        });
    }

    public void setOnItemSelListener(OnItemSelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (chartView == null || bodyRanges == null || bodyRanges.isEmpty()) return;
        // The index is compared before and after so the listener fires only when the selected
        // point changes, not on every scrolled pixel.
        int before = chartView.getCurrentIndex();
        chartView.setCurrentX(l);
        if (before != chartView.getCurrentIndex() && listener != null) {
            listener.OnListener(chartView.getCurrentScaleRecord());
        }
    }
}

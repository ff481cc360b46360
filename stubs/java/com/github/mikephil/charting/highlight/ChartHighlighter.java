// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// picks the entry nearest (by x, then by distance) to a touch point.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class ChartHighlighter<T extends BarLineChartBase<?>> implements IHighlighter {
    protected T mChart;

    public ChartHighlighter(T chart) {
        mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        ChartData<?> data = mChart.getData();
        if (data == null) return null;
        float xVal = mChart.pixelsToValueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) continue;
            Entry e = set.getEntryForXValue(xVal, Float.NaN);
            if (e == null) continue;
            com.github.mikephil.charting.utils.MPPointD p = mChart.getPixelForValues(e.getX(), e.getY(), set.getAxisDependency());
            float distance = (float) Math.hypot(x - p.x, y - p.y);
            // Unlike the library, no maximum highlight distance applies here. The library returns
            // null when the nearest value is farther than the chart's max highlight distance,
            // while this stub returns the nearest entry however far away it is.
            if (best == null || distance < bestDistance) {
                best = new Highlight(e.getX(), e.getY(), (float) p.x, (float) p.y, i, set.getAxisDependency());
                bestDistance = distance;
            }
        }
        return best;
    }
}

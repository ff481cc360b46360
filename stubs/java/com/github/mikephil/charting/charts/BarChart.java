// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// a bar chart: each entry drawn as a bar from zero to its y value, with values above and the highlighted bar shaded.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean barRect(IDataSet<? extends Entry> set, Entry e) {
        float half = mData.getBarWidth() / 2f;
        float left = valueToPixelX(e.getX() - half), right = valueToPixelX(e.getX() + half);
        float top = valueToPixelY(e.getY() * mPhaseY, set.getAxisDependency());
        float bottom = valueToPixelY(0f, set.getAxisDependency());
        mBar.set(left, Math.min(top, bottom), right, Math.max(top, bottom));
        return mViewPortHandler.isInBoundsX(mBar.centerX());
    }

    @Override
    protected void drawData(Canvas canvas) {
        mBarPaint.setStyle(Paint.Style.FILL);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (!barRect(set, set.getEntryForIndex(i))) continue;
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(mBar, mBarPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            mBarPaint.setColor(set.getValueTextColor());
            mBarPaint.setTextSize(set.getValueTextSize());
            mBarPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!barRect(set, e)) continue;
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getY())
                        : String.valueOf(e.getY());
                // Labels sit 4 px above the bar's top edge for negative values too, while the
                // library draws those labels below the bar by default.
                canvas.drawText(text, mBar.centerX(), mBar.top - 4, mBarPaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] indices) {
        // The shade is a fixed translucent black, where the library uses each data set's own
        // highlight color and highlight alpha.
        mBarPaint.setColor(0x40000000);
        for (Highlight high : indices) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = mData.getEntryForHighlight(high);
            if (e != null && barRect(set, e)) canvas.drawRect(mBar, mBarPaint);
        }
    }
}

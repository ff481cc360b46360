// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// draws each line data set (linear, stepped or bezier), its fill, circles, values and highlight lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Unlike the library, which hands drawing to a separate line renderer, this stub draws its data
 * sets itself. It also always draws from the first entry up to ceil(entryCount × phaseX), whatever
 * part of the chart is in view. The library walks only the entries inside the visible x range.
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    private int visibleCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private float px(Entry e) {
        return valueToPixelX(e.getX());
    }

    private float py(ILineDataSet set, Entry e) {
        return valueToPixelY(e.getY() * mPhaseY, set.getAxisDependency());
    }

    private Path linePath(ILineDataSet set, int count) {
        Path path = new Path();
        Entry prev = set.getEntryForIndex(0);
        path.moveTo(px(prev), py(set, prev));
        for (int i = 1; i < count; i++) {
            Entry cur = set.getEntryForIndex(i);
            float x0 = px(prev), y0 = py(set, prev), x1 = px(cur), y1 = py(set, cur);
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x1, y0);
                    path.lineTo(x1, y1);
                    break;
                case HORIZONTAL_BEZIER: {
                    float mid = x0 + (x1 - x0) / 2f;
                    path.cubicTo(mid, y0, mid, y1, x1, y1);
                    break;
                }
                case CUBIC_BEZIER: {
                    Entry before = set.getEntryForIndex(Math.max(0, i - 2));
                    Entry after = set.getEntryForIndex(Math.min(count - 1, i + 1));
                    float k = set.getCubicIntensity();
                    float c1x = x0 + (x1 - px(before)) * k, c1y = y0 + (y1 - py(set, before)) * k;
                    float c2x = x1 - (px(after) - x0) * k, c2y = y1 - (py(set, after) - y0) * k;
                    path.cubicTo(c1x, c1y, c2x, c2y, x1, y1);
                    break;
                }
                default:
                    path.lineTo(x1, y1);
            }
            prev = cur;
        }
        return path;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() < 1) continue;
            int count = visibleCount(set);
            if (count < 1) continue;
            if (count > 1) {
                Path path = linePath(set, count);
                if (set.isDrawFilledEnabled()) drawFilled(canvas, set, path, count);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(set.getLineWidth());
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setPathEffect(set.getDashPathEffect());
                canvas.drawPath(path, mRenderPaint);
                mRenderPaint.setPathEffect(null);
            }
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = px(e), y = py(set, e);
                    if (!mViewPortHandler.isInBoundsX(x)) continue;
                    mRenderPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        mRenderPaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, set.getCircleHoleRadius(), mRenderPaint);
                    }
                }
            }
        }
    }

    private void drawFilled(Canvas canvas, ILineDataSet set, Path line, int count) {
        float fillY = valueToPixelY(set.getFillFormatter().getFillLinePosition(set, this), set.getAxisDependency());
        Path fill = new Path(line);
        Entry last = set.getEntryForIndex(count - 1), first = set.getEntryForIndex(0);
        fill.lineTo(px(last), fillY);
        fill.lineTo(px(first), fillY);
        fill.close();
        int save = canvas.save();
        canvas.clipPath(fill);
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(canvas);
        } else {
            int color = (set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff);
            canvas.drawColor(color);
        }
        canvas.restoreToCount(save);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        // Unlike the library, this stub does not check the maximum visible value count before
        // drawing values, so labels are drawn at any zoom level.
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            int count = visibleCount(set);
            // The library lifts labels by 1.75 × circle radius when circles are drawn and by half
            // of that when they are not. This stub uses half the text size when circles are off,
            // so with a 4 px radius and 20 px text it lifts by 10 px where the library lifts by 3.
            float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : mValuePaint.getTextSize() / 2f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e), y = py(set, e);
                if (!mViewPortHandler.isInBounds(x, y)) continue;
                canvas.drawText(set.getValueFormatter().getPointLabel(e), x, y - lift, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] indices) {
        for (Highlight high : indices) {
            ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = mData.getEntryForHighlight(high);
            if (e == null) continue;
            float x = px(e), y = py(set, e);
            high.setDraw(x, y);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getHighLightColor());
            mRenderPaint.setStrokeWidth(set.getHighlightLineWidth());
            mRenderPaint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mRenderPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mRenderPaint);
            }
            mRenderPaint.setPathEffect(null);
        }
    }
}

/*
 * Draws a value against its range bounds. n bounds make n-1 equal-width coloured segments across
 * the padded width, the inner bounds are written under the joints, and a small downward triangle
 * marks where the value falls. SetInfo stores the value and the bounds and asks for a redraw; all
 * layout is worked out in onDraw.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.drarebex.senssuncloudv3.bean.CountMetricalData;

import java.util.Locale;

/**
 * A value's standard ranges as a bar of coloured segments (one per range, bounds written under
 * the joints) with a marker above the value.
 */
public class RangeView extends View {
    /**
     * Segment colours by position; segments past the fifth reuse the last colour.
     */
    private static final int[] COLORS = {
            Color.parseColor("#5AB9F0"), Color.parseColor("#4BC1A5"), Color.parseColor("#F5A623"),
            Color.parseColor("#F06A5A"), Color.parseColor("#C0392B")};
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds in ascending order. With fewer than two, nothing is drawn.
     */
    protected float[] ranges = new float[0];
    protected float value;

    public RangeView(Context context) {
        this(context, null);
    }

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        markPaint.setColor(Color.DKGRAY);
    }

    /** The value of a body value mode and its range bounds (lowest bound first). */
    public void SetInfo(CountMetricalData.Mode mode, float value, float[] ranges) {
        SetInfo(value, ranges);
    }

    public void SetInfo(float value, float[] ranges) {
        this.value = value;
        // A null array is stored as an empty one so that onDraw can read its length.
        this.ranges = ranges == null ? new float[0] : ranges;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int segments = ranges.length - 1;
        if (segments <= 0) return;
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float segmentWidth = width / segments;
        float barTop = getHeight() * 0.35f;
        float barBottom = barTop + 6 * density;
        for (int i = 0; i < segments; i++) {
            barPaint.setColor(COLORS[Math.min(i, COLORS.length - 1)]);
            // Each segment ends one dp short of the next, which leaves a gap at the joint.
            canvas.drawRect(left + i * segmentWidth, barTop, left + (i + 1) * segmentWidth - density, barBottom, barPaint);
            // The first and last bounds are not written, only the bounds between segments.
            if (i > 0) {
                canvas.drawText(String.format(Locale.ENGLISH, "%.1f", ranges[i]), left + i * segmentWidth,
                        barBottom + textPaint.getTextSize() + 2 * density, textPaint);
            }
        }
        // The marker sits within its segment in proportion to the value between the segment's bounds.
        int segment = 0;
        while (segment < segments - 1 && value >= ranges[segment + 1]) segment++;
        // The loop picks the first segment whose upper bound is above the value, stopping at the
        // last segment. Values below the first bound stay in segment 0.
        float low = ranges[segment];
        float high = ranges[segment + 1];
        // fraction is clamped to 0..1, so out-of-range values pin to the bar's ends, and a
        // zero-width segment puts the marker in its middle. For example, with bounds {0, 18.5, 25,
        // 30} and a value of 22, the segment is 1 and the fraction is (22-18.5)/6.5 ≈ 0.54.
        float fraction = high > low ? Math.max(0, Math.min(1, (value - low) / (high - low))) : 0.5f;
        // With that example and three 100 px segments, x = left + 1.54 * 100, so the marker sits
        // about 154 px past the left padding.
        float x = left + (segment + fraction) * segmentWidth;
        Path marker = new Path();
        // The triangle points down, with its tip one dp above the bar and its base 8 dp higher and
        // 10 dp wide.
        marker.moveTo(x, barTop - density);
        marker.lineTo(x - 5 * density, barTop - 9 * density);
        marker.lineTo(x + 5 * density, barTop - 9 * density);
        marker.close();
        canvas.drawPath(marker, markPaint);
    }
}

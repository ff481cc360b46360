/*
 * Draws a gauge as the upper half of a ring: a grey track arc, then an orange progress arc over it
 * whose sweep grows with value / max. SetInfo stores the pair and asks for a redraw, and onDraw
 * fits the ring to the view's current size on each pass.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half ring (the upper semicircle) filled in proportion to value / max.
 */
public class HalfProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;
    private int max = 100;

    public HalfProgressView(Context context) {
        this(context, null);
    }

    public HalfProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setStrokeCap(Paint.Cap.ROUND);
        track.setColor(Color.parseColor("#E6E6E6"));
        // progress copies every track setting (style, width and round cap) before its colour is
        // changed, so both arcs line up exactly.
        progress.set(track);
        progress.setColor(Color.parseColor("#F2994A"));
    }

    public void SetInfo(int value, int max) {
        this.value = value;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        // The radius is limited by half the width and by the height, each inset by half the stroke
        // so the thick line stays inside the view. The circle's centre sits half a stroke above
        // the bottom edge.
        float radius = Math.min(getWidth() / 2f, getHeight() - half) - half;
        oval.set(getWidth() / 2f - radius, getHeight() - radius - half, getWidth() / 2f + radius, getHeight() + radius - half);
        canvas.drawArc(oval, 180, 180, false, track);
        // value is capped at max, and a max of zero or less draws no progress. For example, a
        // value of 30 with a max of 120 sweeps 45 degrees clockwise from the left end (180).
        float sweep = max > 0 ? 180f * Math.min(value, max) / max : 0;
        canvas.drawArc(oval, 180, sweep, false, progress);
    }
}

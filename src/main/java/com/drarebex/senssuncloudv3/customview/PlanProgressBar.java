/*
 * Draws a pill-shaped bar in three layers: a full-width track, then the expected share, then the
 * reached share on top. Each setter stores its value and calls invalidate, so the next onDraw
 * repaints every layer from the current fields.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The plan's progress bar: the expected progress of the day (progress) and the change actually
 * reached (secondary progress) over the whole change planned (max), as rounded bars.
 */
public class PlanProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint expected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by onDraw and drawPart and reset before each draw, so each layer sets its own bounds.
     */
    private final RectF rect = new RectF();
    private float max = 100;
    private float progress;
    private float secondaryProgress;

    public PlanProgressBar(Context context) {
        this(context, null);
    }

    public PlanProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.parseColor("#E6E6E6"));
        expected.setColor(Color.parseColor("#A8E0D2"));
        reached.setColor(Color.parseColor("#4BC1A5"));
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSecondaryProgress(float secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius gives fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, track);
        drawPart(canvas, progress, expected, radius);
        // Reached is drawn last, so it hides expected where it is longer; max 10, progress 4 and
        // secondary 6 on 200 px give 80 px under 120 px.
        drawPart(canvas, secondaryProgress, reached, radius);
    }

    private void drawPart(Canvas canvas, float value, Paint paint, float radius) {
        // Skips empty parts and a non-positive max; a value of 15 with max 10 draws full width.
        if (max <= 0 || value <= 0) return;
        rect.set(0, 0, getWidth() * Math.min(1f, value / max), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}

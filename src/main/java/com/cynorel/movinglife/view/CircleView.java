/*
 * Draws a ring. setProgress clamps and stores a percentage and setColor changes the paint; both
 * request a redraw. onDraw then uses the one shared Paint to draw a faint full circle and, over
 * it, a solid arc whose sweep follows the progress.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Progress ring of the plan screen: a faint full circle with an arc from the top, clockwise,
 * covering progress percent of it (kept within 0 to 100).
 */
public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The stroke width in pixels doubles as the inset from each padded edge, which leaves room for
     * the stroke's outer half and its round caps.
     */
    private final int strokeWidth = 16;
    private int progress;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#48D2CA"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(getPaddingLeft() + strokeWidth, getPaddingTop() + strokeWidth,
                getWidth() - getPaddingRight() - strokeWidth, getHeight() - getPaddingBottom() - strokeWidth);
        // One Paint serves both passes, so alpha is set before each drawArc. Any alpha carried by
        // a colour given to setColor is overridden here.
        paint.setAlpha(50);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setAlpha(255);
        // A start of -90 degrees is the top of the ring. Progress 25 sweeps 360f × 25 / 100 = 90
        // degrees; the float literal keeps the division from truncating.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }
}

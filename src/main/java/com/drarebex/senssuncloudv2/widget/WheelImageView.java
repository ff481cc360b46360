/*
 * A dial that shows the current value in large text over a strip of ticks that scroll past a fixed
 * centre mark. setTemp sets the range, step, display options and value, and snap rounds the value
 * to a step inside the range. Horizontal drags turn into whole steps of the value. No listener is
 * told of changes; callers read getTemperature.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A value dial: the picked value (e.g. a weight) large in the middle over a scale of ticks from
 * min to max in steps of step; dragging sideways changes it.
 */
public class WheelImageView extends View {
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private float min = 0;
    private float max = 100;
    /**
     * Current value; setTemp and each drag step pass it through snap first.
     */
    private float temperature = 50;
    private float step = 1;
    private boolean showDecimal = true;
    private float lastX;
    /**
     * Leftover drag distance smaller than one tick spacing.
     */
    private float drag;

    public WheelImageView(Context context) {
        this(context, null);
    }

    public WheelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(30 * getResources().getDisplayMetrics().scaledDensity);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
    }

    /** Range min..max, starting value, step, text size in px, and whether one decimal shows. */
    public void setTemp(float min, float max, float value, float step, float textSize, boolean showDecimal) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.showDecimal = showDecimal;
        // A size of zero or less keeps the current one, which is 30 sp by default.
        if (textSize > 0) valuePaint.setTextSize(textSize);
        this.temperature = snap(value);
        invalidate();
    }

    public float getTemperature() {
        return temperature;
    }

    private float snap(float value) {
        float snapped = min + Math.round((value - min) / step) * step;
        // Snaps to min plus whole steps, then bounds the result and rounds it to one decimal. For
        // example, with min 20 and step 0.2, a value of 65.33 becomes 65.4.
        return Math.round(Math.max(min, Math.min(max, snapped)) * 10) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises the value. Each full 8 dp of travel is one step, and the
                // remainder carries over.
                drag += lastX - event.getX();
                lastX = event.getX();
                int steps = (int) (drag / tickSpacing);
                if (steps != 0) {
                    drag -= steps * tickSpacing;
                    temperature = snap(temperature + steps * step);
                    invalidate();
                }
                return true;
            default:
                // Other actions, including lifting the finger, clear the leftover drag.
                drag = 0;
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        // Without decimals, the value is rounded to a whole number; with them, it prints as Java
        // renders the float, e.g. 65.4.
        String text = showDecimal ? String.valueOf(temperature) : String.valueOf(Math.round(temperature));
        canvas.drawText(text, centre, getHeight() * 0.45f, valuePaint);
        float top = getHeight() * 0.6f;
        int half = (int) (centre / tickSpacing) + 1;
        // Index of the centre tick counted from min; ticks beyond the range are skipped below.
        int selected = Math.round((temperature - min) / step);
        for (int i = selected - half; i <= selected + half; i++) {
            float value = min + i * step;
            if (value < min - 1e-3 || value > max + 1e-3) continue;
            float x = centre + (i - selected) * tickSpacing;
            // Every tenth step from min is drawn twice as long.
            canvas.drawLine(x, top, x, top + (i % 10 == 0 ? getHeight() * 0.3f : getHeight() * 0.15f), tickPaint);
        }
        // The shared tick paint is tinted for the centre mark, then set back to grey for the next
        // draw.
        tickPaint.setColor(Color.parseColor("#4BC1A5"));
        canvas.drawLine(centre, top, centre, getHeight(), tickPaint);
        tickPaint.setColor(Color.GRAY);
    }
}

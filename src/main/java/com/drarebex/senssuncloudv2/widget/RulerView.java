/*
 * A draggable ruler whose ticks scroll past a fixed centre line. setValue sets the range, step and
 * value, and clamp snaps the value to a step within the bounds. A drag adds up finger movement;
 * for each full tick spacing passed, it moves the value one step and tells the listener. onDraw
 * draws only the ticks that fit on either side of the centre, working out from the current value.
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
 * A horizontal ruler: ticks from min to max in steps of per, a fixed centre line marks the picked
 * value, and dragging scrolls the ruler. The listener hears each new value.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(View view, float value);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance between ticks (8 dp); it is also the drag distance needed for one step.
     */
    private final float tickSpacing;
    private float minValue = 0;
    private float maxValue = 100;
    private float perValue = 1;
    private float mSelectorValue = 50;
    private float lastX;
    /**
     * Drag distance not yet turned into steps; it is carried between move events and reset when a
     * gesture ends.
     */
    private float dragOffset;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.parseColor("#4BC1A5"));
        markPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows value on a ruler from min to max in steps of per. */
    public void setValue(float selectorValue, int minValue, int maxValue, float per) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = per;
        this.mSelectorValue = clamp(selectorValue);
        invalidate();
    }

    public float getmSelectorValue() {
        return mSelectorValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        // Snaps to the nearest step from min, bounds the result to min..max, then rounds to one
        // decimal to drop float noise. For example, with min 30 and per 0.5, a value of 62.3 gives
        // 62.5, and 250 with a max of 200 gives 200.
        float steps = Math.round((value - minValue) / perValue);
        float snapped = minValue + steps * perValue;
        return Math.round(Math.max(minValue, Math.min(maxValue, snapped)) * 10) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops parents such as scroll containers from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive offset and raises the value, as if
                // pulling the scale under the centre line.
                dragOffset += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero, so a partial tick spacing waits in dragOffset.
                // For example, 20 px with 16 px spacing gives one step and leaves 4 px.
                int steps = (int) (dragOffset / tickSpacing);
                if (steps != 0) {
                    dragOffset -= steps * tickSpacing;
                    float value = clamp(mSelectorValue + steps * perValue);
                    // The listener hears only real changes, so dragging past either end stays
                    // silent.
                    if (value != mSelectorValue) {
                        mSelectorValue = value;
                        if (listener != null) listener.onValueChange(this, value);
                    }
                    invalidate();
                }
                return true;
            default:
                // Any other action, including up and cancel, drops the leftover drag.
                dragOffset = 0;
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int height = getHeight();
        // Number of ticks needed to cover half the width, plus one so the edges are filled.
        int half = (int) (centre / tickSpacing) + 1;
        // Index of the tick under the centre line; tick i sits (i - selected) spacings away from
        // it.
        int selected = Math.round((mSelectorValue - minValue) / perValue);
        for (int i = selected - half; i <= selected + half; i++) {
            float value = minValue + i * perValue;
            // Indices outside min..max are skipped, with a small tolerance for float error.
            if (value < minValue - 1e-3 || value > maxValue + 1e-3) continue;
            float x = centre + (i - selected) * tickSpacing;
            // Every tenth index from min is a long tick with its value written under it; for
            // example, min 0 and per 0.5 label 0, 5 and 10.
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, major ? height / 2f : height / 4f, tickPaint);
            if (major) canvas.drawText(String.valueOf(Math.round(value)), x, height - textPaint.descent(), textPaint);
        }
        canvas.drawLine(centre, 0, centre, height * 0.6f, markPaint);
    }
}

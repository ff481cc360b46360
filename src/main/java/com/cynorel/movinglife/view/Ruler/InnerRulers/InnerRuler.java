/*
 * Keeps the scroll position as a pixel offset from the ruler's minScale and derives the scale from
 * it. Drags move the offset directly. Releasing the finger starts an OverScroller fling, which
 * computeScroll feeds back through moveTo, and settle snaps to the nearest line when the motion
 * ends. Every offset change reports the rounded scale to the callback and redraws. Sizes, colours
 * and bounds are read from the parent BooheeRuler each time they are used, so changes there show
 * on the next draw.
 */
package com.cynorel.movinglife.view.Ruler.InnerRulers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.cynorel.movinglife.view.Ruler.BooheeRuler;

import callbacks.ValueCallback;

/**
 * The scrolling scale inside a BooheeRuler. One scale line per value from the ruler's minScale to
 * maxScale, interval pixels apart, every count-th one long and labelled with value / count. The
 * value under the middle of the view is the current scale; it moves with drags and flings and is
 * reported to the callback.
 */
public abstract class InnerRuler extends View {
    protected final BooheeRuler parent;
    private final boolean horizontal;
    private final boolean headAtStart;
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private ValueCallback callback;
    private boolean scrollEnabled = true;
    private boolean canEdgeEffect;
    private float offset;
    private float lastTouch;

    protected InnerRuler(Context context, BooheeRuler parent, boolean horizontal, boolean headAtStart) {
        super(context);
        this.parent = parent;
        this.horizontal = horizontal;
        this.headAtStart = headAtStart;
        this.scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        updateEdgeEffect();
        // Starts at the parent's current scale. The callback is still null at this point, so
        // nothing is reported yet.
        setCurrentScale(parent.getCurrentScale());
    }

    private int interval() {
        // Kept at least 1 so the divisions in getCurrentScale and onDraw never divide by zero.
        return Math.max(1, parent.getInterval());
    }

    private float maxOffset() {
        // The pixel offset of maxScale: with minScale 0, maxScale 100 and interval 10 it is 1000.
        return (parent.getMaxScale() - parent.getMinScale()) * (float) interval();
    }

    public float getCurrentScale() {
        // Rounds to the nearest line: with interval 10, offset 24 gives minScale + 2 and offset 25
        // gives minScale + 3. During an edge overscroll the offset lies outside 0..maxOffset, so
        // the value can pass the bounds until settle clamps it.
        return parent.getMinScale() + Math.round(offset / interval());
    }

    public void setCurrentScale(float scale) {
        float clamped = Math.max(parent.getMinScale(), Math.min(parent.getMaxScale(), scale));
        // With minScale 0 and interval 10, scale 37.4 gives offset 374, which getCurrentScale then
        // reads as 37.
        offset = (clamped - parent.getMinScale()) * interval();
        notifyValue();
        invalidate();
    }

    public boolean isEdgeReached() {
        float scale = getCurrentScale();
        // Also true while the offset sits in the overscroll slack past either end.
        return scale <= parent.getMinScale() || scale >= parent.getMaxScale();
    }

    public void setRulerCallback(ValueCallback callback) {
        this.callback = callback;
    }

    /** Reads the parent's setting: with it, a drag may run past the ends and springs back. */
    public void updateEdgeEffect() {
        canEdgeEffect = parent.isCanEdgeEffect();
    }

    public void setScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }

    private void notifyValue() {
        if (callback != null) {
            callback.onValue(getCurrentScale());
        }
    }

    private void moveTo(float newOffset, boolean allowOver) {
        // The slack is one long-line spacing (interval × count pixels) past each end. It applies
        // only to drags, and only when the parent enables the edge effect; computeScroll passes
        // false.
        float slack = allowOver && canEdgeEffect ? interval() * parent.getCount() : 0;
        offset = Math.max(-slack, Math.min(maxOffset() + slack, newOffset));
        notifyValue();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so the ruler takes no part in the gesture.
        if (!scrollEnabled) {
            return false;
        }
        float position = horizontal ? event.getX() : event.getY();
        // The tracker is obtained lazily for each gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling so the finger takes over from the current offset.
                scroller.forceFinished(true);
                lastTouch = position;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving from 200 to 180 adds 20 pixels to the offset, two lines at
                // interval 10, so the scale follows the finger.
                moveTo(offset + lastTouch - position, true);
                lastTouch = position;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The argument 1000 gives the velocity in pixels per second, the unit that fling
                // takes.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The velocity is negated to match the drag direction above. The scroller's x axis
                // carries the offset for both orientations, bounded to 0..maxOffset.
                scroller.fling(Math.round(offset), 0, -Math.round(velocity), 0, 0, Math.round(maxOffset()), 0, 0);
                // A fling too slow to start leaves the scroller finished, so settle snaps at once;
                // otherwise computeScroll settles when the fling ends.
                if (scroller.isFinished()) {
                    settle();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Snaps to the nearest scale line. */
    private void settle() {
        setCurrentScale(getCurrentScale());
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the scroller's position without slack. The invalidate inside
            // moveTo requests the next frame, which keeps computeScroll running until the fling
            // stops.
            moveTo(scroller.getCurrX(), false);
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float length = horizontal ? getWidth() : getHeight();
        float breadth = horizontal ? getHeight() : getWidth();
        int interval = interval();
        int count = Math.max(1, parent.getCount());
        scalePaint.setColor(parent.getScaleColor());
        textPaint.setColor(parent.getTextColor());
        textPaint.setTextSize(parent.getTextSize());
        // Only lines within half a view length of the centre, plus one on each side, are drawn,
        // clamped to the scale bounds.
        int first = Math.max(parent.getMinScale(), parent.getMinScale() + (int) ((offset - length / 2) / interval) - 1);
        int last = Math.min(parent.getMaxScale(), parent.getMinScale() + (int) ((offset + length / 2) / interval) + 1);
        for (int scale = first; scale <= last; scale++) {
            // The current offset sits at the centre. With minScale 0, interval 10, offset 374 and
            // length 400, scale 37 lands at 370 − 374 + 200 = 196.
            float along = (scale - parent.getMinScale()) * (float) interval - offset + length / 2;
            // Long lines fall on multiples of count in absolute scale values, not counted from
            // minScale. With count 10, scale 40 is long and its label is 40 / 10 = 4.
            boolean big = scale % count == 0;
            scalePaint.setStrokeWidth(big ? parent.getBigScaleWidth() : parent.getSmallScaleWidth());
            float lineLength = big ? parent.getBigScaleLength() : parent.getSmallScaleLength();
            // With headAtStart the lines grow from the near edge at 0; otherwise they start at the
            // far edge and grow inward.
            float start = headAtStart ? 0 : breadth;
            float end = headAtStart ? lineLength : breadth - lineLength;
            if (horizontal) {
                canvas.drawLine(along, start, along, end, scalePaint);
            } else {
                canvas.drawLine(start, along, end, along, scalePaint);
            }
            if (big) {
                String label = String.valueOf(scale / count);
                float text = headAtStart ? parent.getTextMarginHead() : breadth - parent.getTextMarginHead();
                if (horizontal) {
                    canvas.drawText(label, along, text, textPaint);
                } else {
                    // Shifting the label down by a third of the text size roughly centres it on
                    // its horizontal line.
                    canvas.drawText(label, text, along + textPaint.getTextSize() / 3, textPaint);
                }
            }
        }
    }
}

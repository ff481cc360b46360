// Stand-in for com.lee.wheel.widget.WheelView (no registry serves the library): the vertical gallery drawn as a
// wheel, with lines around the middle row and an optional endless (cyclic) scroll.
package com.lee.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class WheelView extends TosGallery {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /** With true, the last row is followed by the first again. */
    public void setScrollCycle(boolean scrollCycle) {
        mScrollCycle = scrollCycle;
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getCount() == 0) return;
        float half = rowHeight() / 2f;
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - half, getWidth(), center - half, mLinePaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, mLinePaint);
    }
}

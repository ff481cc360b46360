/*
 * Extends the plain horizontal bar by drawing its progress as a whole percentage, in small dark
 * grey text centred in the view, after the bar itself has been drawn.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A horizontal progress bar that writes its progress as a percentage over the bar.
 */
public class HorizontalProgressBarWithNumber extends HorizontalProgressBarNoNumber {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * Overload for boxed values: null counts as 0, and ProgressBar's int setProgress then does the
     * work.
     */
    public synchronized void setProgress(Integer progress) {
        setProgress(progress == null ? 0 : progress.intValue());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates, so a progress of 2 with a max of 3 shows 66%. A max of 0
        // shows 0%.
        int percent = getMax() > 0 ? getProgress() * 100 / getMax() : 0;
        // The baseline is shifted by half of the text's ascent plus descent, so the digits sit
        // vertically centred.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(percent + "%", getWidth() / 2f, y, textPaint);
    }
}

// Stand-in for the maker's in-house utility library (com.util.NewButton.ButtonForProgress.CircularProgressButton),
// which no registry serves: a button that shows a progress value (0 idle, 1-99 running with a ring, 100 done,
// -1 error) with its state in the text and colour.
package com.util.NewButton.ButtonForProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRing = new RectF();
    private CharSequence mIdleText;
    private int mIdleColor;
    private int mProgress;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIdleText = getText();
        mIdleColor = Color.rgb(0x2E, 0x9B, 0xF0);
        setBackgroundColor(mIdleColor);
        setTextColor(Color.WHITE);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        if (mProgress == 0 && progress != 0) mIdleText = getText();
        mProgress = progress;
        if (progress == 0) {
            setText(mIdleText);
            setBackgroundColor(mIdleColor);
        } else if (progress == -1) {
            setText("!");
            setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        } else if (progress >= 100) {
            setText("\u2713");
            setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
        } else {
            setText(progress + "%");
            setBackgroundColor(mIdleColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress > 0 && mProgress < 100) {
            float r = Math.min(getWidth(), getHeight()) / 2f - mRingPaint.getStrokeWidth() * 2;
            float cx = getHeight() / 2f;
            mRing.set(cx - r, getHeight() / 2f - r, cx + r, getHeight() / 2f + r);
            canvas.drawArc(mRing, -90, 360f * mProgress / 100, false, mRingPaint);
        }
    }
}

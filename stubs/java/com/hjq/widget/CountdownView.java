// Stand-in for the AndroidProject template's CountdownView (com.hjq.widget, never published): a text button that,
// once started, counts down a minute in whole seconds while disabled, then shows its own text again.
package com.hjq.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView implements Runnable {
    private static final int TOTAL_SECONDS = 60;
    private CharSequence mRecordText;
    private int mCurrentSecond;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the countdown; the view stays disabled until it ends or resetState is called. */
    public void start() {
        removeCallbacks(this);
        mRecordText = getText();
        setEnabled(false);
        mCurrentSecond = TOTAL_SECONDS;
        post(this);
    }

    public void startRun() {
        start();
    }

    /** Stops the countdown and brings back the text and the enabled state. */
    public void resetState() {
        removeCallbacks(this);
        if (mRecordText != null) {
            setText(mRecordText);
        }
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mCurrentSecond <= 0) {
            resetState();
            return;
        }
        setText(mCurrentSecond + " s");
        mCurrentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

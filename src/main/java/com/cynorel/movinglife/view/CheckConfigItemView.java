/*
 * A row that runs a one-second check: a CountDownTimer fills the progress bar from 0 to 100, then
 * either runs the callback given to startCheck and swaps the state icon, or recolours the bar and
 * shows the MessageDialog. setListener must supply the dialog before a check finishes without a
 * callback, and reset stops the timer and restores the bar and icon.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.dailog.MessageDialog;

import app.util2.DensityUtils;

public class CheckConfigItemView extends LinearLayout {
    @BindView(R.id.tv_name)
    TextView       tvName;
    @BindView(R.id.check)
    ProgressBar    pbCheck;
    @BindView(R.id.ig_state)
    ImageView      igState;
    CountDownTimer countDownTimer;

    View       contentView;
    MessageDialog listener;
    Runnable   callback;

    public CheckConfigItemView(Context context) {
        super(context);
        setupTimer();
    }

    public CheckConfigItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTimer();
    }

    public CheckConfigItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTimer();
    }

    /**
     * Clears any pending callback, so a check still running will finish through the dialog branch.
     */
    public void setListener(MessageDialog listener) {
        callback = null;
        this.listener = listener;
    }

    void setupTimer() {
        contentView = LayoutInflater.from(getContext()).inflate(2131558510, this);
        ButterKnife.bind(this, contentView);

        // Ticks every 5 ms over 1000 ms; progress is elapsed time divided by 10, so 400 ms
        // remaining gives (1000 - 400) / 10 = 60.
        countDownTimer = new CountDownTimer(1000, 5) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (pbCheck != null) {
                    pbCheck.setProgress((int) ((1000 - millisUntilFinished) / 10));
                }
            }

            @Override
            public void onFinish() {
                if (pbCheck != null) {
                    pbCheck.setProgress(100);
                    // The callback is read at finish, not at start, so the last startCheck or
                    // setListener call decides the branch.
                    if (callback != null) {
                        callback.run();
                        igState.setImageResource(2131231066);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(DensityUtils.dp2px(getContext(), 5));
                        gradientDrawable.setColor(getResources().getColor(2131099681));
                        pbCheck.setProgressDrawable(gradientDrawable);
                        listener.show();
                    }
                }
            }
        };
    }

    public void reset() {
        countDownTimer.cancel();
        pbCheck.setProgress(0);
        igState.setImageResource(2131755242);
        pbCheck.setProgressDrawable(ContextCompat.getDrawable(getContext(), 2131231176));
        invalidate();
    }

    /**
     * The callback is stored after the timer starts; passing null leads to the dialog branch when
     * the timer ends.
     */
    public void startCheck(Runnable runnable) {
        countDownTimer.start();
        this.callback = runnable;
    }

    public void setTvName(String text) {
        tvName.setText(text);
    }
}

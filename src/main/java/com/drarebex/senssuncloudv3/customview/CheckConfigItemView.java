/*
 * Shows one step of a check list as a name, a progress bar that fills over one second, and a state
 * icon. start begins the fill and stores the action to run when it completes. When the timer
 * finishes, it either runs that action and shows a ticked icon, or, once cancel has cleared the
 * action, turns the bar red and shows the dialog builder passed to cancel. reset returns the row
 * to its unchecked look.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import app.util2.DensityUtils;

public class CheckConfigItemView extends LinearLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.pb_check)
    ProgressBar pbCheck;
    @BindView(R.id.ig_state)
    ImageView igState;

    CountDownTimer countDownTimer;
    MessageDialog.Builder builder;
    View view;
    Runnable nextRun;

    void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_checkconfig_moving, this);
        ButterKnife.bind(this, view);

        // One second in 5 ms ticks; progress is elapsed milliseconds divided by 10, so 0 to 100.
        // For example, 400 ms left gives 60.
        countDownTimer = new CountDownTimer(1000, 5) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (pbCheck != null)
                    pbCheck.setProgress((int) ((1000 - millisUntilFinished) / 10));
            }

            @Override
            public void onFinish() {
                if (pbCheck != null) {
                    pbCheck.setProgress(100);
                    // nextRun is read only at finish, so calling cancel during the fill changes
                    // the outcome.
                    if (nextRun != null) {
                        nextRun.run();
                        igState.setImageResource(R.drawable.ic_checkbox_true);
                    } else {
                        GradientDrawable bar = new GradientDrawable();
                        bar.setCornerRadius(DensityUtils.dp2px(getContext(), 5));
                        bar.setColor(getResources().getColor(R.color.alert_red_main));
                        pbCheck.setProgressDrawable(bar);

                        // builder is set only by cancel, so this branch needs cancel to have run
                        // with a non-null builder.
                        builder.show();
                    }
                }
            }
        };
    }

    public CheckConfigItemView(Context context) {
        super(context);
        init();
    }

    public CheckConfigItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckConfigItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTvName(String name) {
        tvName.setText(name);
    }

    public void reset() {
        // The timer is stopped first so a pending finish cannot undo the reset; the default
        // drawable replaces the red one set on failure.
        countDownTimer.cancel();
        pbCheck.setProgress(0);
        igState.setImageResource(R.mipmap.iv_check);
        pbCheck.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_style_moving));
        invalidate();
    }

    public void start(Runnable nextRun) {
        // nextRun is stored just after start, and the finish callback reads it about one second
        // later.
        countDownTimer.start();

        this.nextRun = nextRun;
    }

    public void cancel(MessageDialog.Builder builder) {
        this.nextRun=null;
        this.builder=builder;
    }
}

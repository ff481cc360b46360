/*
 * A LinearLayout that inflates its layout into itself, binds an image and a view with ButterKnife,
 * and fades the image's alpha from 0 to 1 in a loop. The animator starts at construction, is
 * cancelled when the view leaves the window and restarted when it returns.
 */
package com.cynorel.movinglife.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;

public class BandStatusView extends LinearLayout {

    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.view)
    View      view;

    View            contentView;
    ObjectAnimator  statusAnimator;

    public BandStatusView(Context context) {
        super(context);
        init();
    }

    public BandStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BandStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {

        contentView = LayoutInflater.from(getContext()).inflate(2131558507, this);

        // Binding must come before the animator, which targets the bound imgStatus.
        ButterKnife.bind(this,contentView);
        statusAnimator = ObjectAnimator.ofFloat(imgStatus, "alpha", 0f, 1f).setDuration(2000);
        // Animation.INFINITE and ValueAnimator.INFINITE are both -1, so the fade repeats forever,
        // jumping back to alpha 0 at each restart.
        statusAnimator.setRepeatCount(Animation.INFINITE);
        statusAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cancel() in onDetachedFromWindow leaves the animator not started, so reattaching
        // restarts it, while an animator already running is left alone.
        if (statusAnimator != null && !statusAnimator.isStarted()) {
            statusAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (statusAnimator != null) {
            statusAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

}

/*
 * Wraps an inflated status layout and pulses its status image by animating its alpha. ButterKnife
 * fills imgStatus and view from the inflated content. The animator is built on that image and
 * started during construction, and the attach and detach callbacks restart and cancel it.
 */
package com.cynorel.movinglife.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cynorel.movinglife.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ScaleStatusView extends LinearLayout {
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.view)
    View view;
    ObjectAnimator alphaAnimator;

    View inflatedView;
    public ScaleStatusView(Context context) {
        super(context);
        initView();
    }

    public ScaleStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScaleStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {
        // Inflated with this view as parent, so the layout's views are attached directly into this
        // LinearLayout.
        inflatedView = LayoutInflater.from(getContext()).inflate(2131558521, this);
        // Must run before the animator is created, because the animator targets imgStatus.
        ButterKnife.bind(this, inflatedView);

        // Fades the icon from 0 to 1 over 2 seconds and repeats until the view is detached
        // from its window.
        alphaAnimator = ObjectAnimator.ofFloat(imgStatus, "alpha", 0f, 1f).setDuration(2000);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation after a detach has cancelled it. The isStarted check avoids
        // restarting the run begun in initView.
        if (alphaAnimator != null && !alphaAnimator.isStarted()) {
            alphaAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

}

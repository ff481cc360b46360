/*
 * Shows connection state with a status image. The image fades in on a loop while disconnected and
 * holds still at full opacity while connected. connect and disConnect swap the image and pause or
 * resume one shared animator, and the connected flag tells the attach handler whether to resume
 * it.
 */
package com.drarebex.senssuncloudv3.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;

public class ScaleStatusView extends LinearLayout {

    View rootView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    ObjectAnimator alpha;
    boolean connected;

    public ScaleStatusView(Context context) {
        super(context);
        init();
    }

    public ScaleStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_scale_status, this);
        ButterKnife.bind(this, rootView);
        // Starts during construction, so a new view fades until connect is called. Alpha runs from
        // 0 to 1 over 2 s and restarts at 0 on each loop.
        alpha = ObjectAnimator.ofFloat(imgStatus, "alpha", 0, 1).setDuration(2000);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        alpha.start();
    }

    public void connect() {
        connected = true;
        imgStatus.setImageResource(R.mipmap.ic_scale_status_y);
        imgStatus.setAlpha(1f);
        // Alpha is set to 1 before pausing, and the paused animator no longer overwrites it.
        alpha.pause();
    }

    public void disConnect() {
        connected = false;
        imgStatus.setImageResource(R.mipmap.ic_scale_status_x);
        // Resumes from the paused fraction, so alpha jumps from 1 back to that point: paused 1 s
        // into a loop, the fade goes on from 0.5.
        alpha.resume();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fade paused at detach goes on, unless connect() has stopped it.
        if (!connected) alpha.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A paused animator lets go of the view, so the endless fade no longer holds it.
        alpha.pause();
        super.onDetachedFromWindow();
    }
}

/*
 * Shows a device-connection status icon that pulses while disconnected. Construction inflates the
 * layout into this view, binds its children and starts an endless two-second fade of the icon from
 * transparent to opaque. connect() swaps in the connected icon, makes it fully opaque and pauses
 * the fade, and disConnect() swaps the icon back and resumes it. The connected flag is shared with
 * the attach and detach callbacks, so reattaching restarts the fade only while disconnected.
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

public class BandStatusView extends LinearLayout {

    /**
     * Bound fields are package-private so that the generated binding class in this package can
     * assign them.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_status)
    ImageView imgStatus;

    View rootView;

    ObjectAnimator alpha;
    boolean connected;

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
        // Inflating with this as the root adds the layout's views as children of this view, and
        // the returned root is this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_band_status,
                this);
        ButterKnife.bind(this, rootView);
        // The animator has to be created after binding, because imgStatus is null until
        // ButterKnife.bind assigns it.
        alpha = ObjectAnimator.ofFloat(imgStatus, "alpha", 0, 1)
                .setDuration(2000);
        // With the default restart mode each cycle jumps back to alpha 0 and fades in again.
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        alpha.start();
    }

    public void connect() {
        connected = true;
        imgStatus.setImageResource(R.mipmap.ic_scale_status_y);
        // Pausing holds the animator's current partial alpha, so full opacity is set explicitly to
        // show the connected icon solid.
        imgStatus.setAlpha(1f);
        alpha.pause();
    }

    public void disConnect() {
        connected = false;
        imgStatus.setImageResource(R.mipmap.ic_scale_status_x);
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

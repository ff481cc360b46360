/*
 * List row for one device: it shows a fixed logo, a name set by the caller, and a connected or
 * disconnected status. The int which picks the device kind. For 1, upState reads the scale flag
 * from GlobalV3; for 2, it reads the band flag; for 3, it hides the status. setState sets the
 * status from a given boolean instead. setTvName and setState return the row so calls can be
 * chained.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;

public class DeviceItemView extends LinearLayout {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    View view;
    /**
     * Device kind used by upState; the default 0 makes upState change nothing.
     */
    int which;

    public int getWhich() {
        return which;
    }

    /**
     * For which 2, the whole row is hidden when the current user is not the host user. This only
     * ever hides: setting another value later does not make the row visible again.
     */
    public void setWhich(int which) {
        this.which = which;
        if (!MyApp.currentIsHostUser() && which == 2) {
            this.setVisibility(GONE);
        }
    }

    public DeviceItemView(Context context) {
        super(context);
        init();
    }

    public DeviceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeviceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Inflates into this view and binds before the logo is set, since ivLogo is null until the
     * bind.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_device_item, this);
        ButterKnife.bind(this, view);
        ivLogo.setImageResource(R.mipmap.ic_ble_device_logo_moving);
    }

    public DeviceItemView setTvName(String s) {
        tvName.setText(s);
        return this;
    }

    /**
     * Set which first. The status colour is btn_blue_main for connected and text_gray for
     * disconnected.
     */
    public void upState() {
        if (which == 1) {
            if (GlobalV3.isScaleIsConnect()) {
                tvState.setText(R.string.status_connected);
                tvState.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.btn_blue_main));
            } else {
                tvState.setText(R.string.status_disconnected);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            }
        }
        if (which == 2) {
            if (GlobalV3.isBandIsConnect()) {
                tvState.setText(R.string.status_connected);
                tvState.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.btn_blue_main));
            } else {
                tvState.setText(R.string.status_disconnected);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            }
        }

        // Kind 3 hides the status, though its text and colour are still set to connected.
        if (which == 3) {
            tvState.setVisibility(View.GONE);
            tvState.setText(R.string.status_connected);
            tvState.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.btn_blue_main));
        }
    }

    public DeviceItemView setState(boolean isConnect) {
        if (isConnect) {
            tvState.setText(R.string.status_connected);
            tvState.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.btn_blue_main));
        } else {
            tvState.setText(R.string.status_disconnected);
            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        }
        return this;
    }
}

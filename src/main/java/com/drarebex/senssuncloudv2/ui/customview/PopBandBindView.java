package com.drarebex.senssuncloudv2.ui.customview;

import android.content.Context;

import com.cynorel.movinglife.R;

/**
 * Tells that a band was bound; either button closes the screen.
 */
public class PopBandBindView extends PopChoiceView {

    public PopBandBindView(Context context) {
        super(context);
    }

    @Override
    protected int titleRes() {
        return R.string.bind_device_success;
    }

    @Override
    protected int messageRes() {
        return R.string.bindBLEBandTip2;
    }
}

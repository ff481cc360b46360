package com.drarebex.senssuncloudv2.ui.customview;

import android.content.Context;

import com.cynorel.movinglife.R;

/**
 * Asks after a scale was bound whether to measure now (confirm) or later.
 */
public class PopScaleBindView extends PopChoiceView {

    public PopScaleBindView(Context context) {
        super(context);
    }

    @Override
    protected int titleRes() {
        return R.string.bind_device_success;
    }

    @Override
    protected int messageRes() {
        return R.string.bindBLEScaleTip2;
    }
}

/*
 * Binding-failure popup on top of PopChoiceView. It supplies only the title, message and
 * confirm-button string resources. Layout and button handling come from the parent class.
 */
package com.drarebex.senssuncloudv2.ui.customview;

import android.content.Context;

import com.cynorel.movinglife.R;

/**
 * Tells that binding failed: confirm retries, cancel gives up.
 */
public class PopScaleBindFailView extends PopChoiceView {

    public PopScaleBindFailView(Context context) {
        super(context);
    }

    @Override
    protected int titleRes() {
        return R.string.bind_device_failure;
    }

    @Override
    protected int messageRes() {
        return R.string.bindBLEScaleTip;
    }

    @Override
    protected int confirmRes() {
        return R.string.retry_get_bind;
    }
}

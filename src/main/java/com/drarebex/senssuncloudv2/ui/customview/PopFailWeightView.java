package com.drarebex.senssuncloudv2.ui.customview;

import android.content.Context;

import com.cynorel.movinglife.R;

/**
 * Tells that the weighing gave no body values: confirm keeps the weight alone, cancel drops it.
 */
public class PopFailWeightView extends PopChoiceView {

    public PopFailWeightView(Context context) {
        super(context);
    }

    @Override
    protected int titleRes() {
        return R.string.measure;
    }

    @Override
    protected int messageRes() {
        return R.string.measureing_stand_still;
    }

    @Override
    protected int confirmRes() {
        return R.string.save;
    }
}

package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The range bar of the girth detail (waist-to-hip ratio against its ranges).
 */
public class RangeView4 extends RangeView {

    public RangeView4(Context context) {
        super(context);
    }

    public RangeView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

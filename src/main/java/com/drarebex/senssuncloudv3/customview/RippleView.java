package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.skyfishjy.library.RippleBackground;

/**
 * The ripple shown while searching for a scale (the served ripple background).
 */
public class RippleView extends RippleBackground {

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

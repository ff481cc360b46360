/*
 * A plain determinate horizontal progress bar: the platform's horizontal style is passed as the
 * default style attribute, and indeterminate mode is switched off so that set progress values are
 * drawn.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar without a number.
 */
public class HorizontalProgressBarNoNumber extends ProgressBar {

    public HorizontalProgressBarNoNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarNoNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }
}

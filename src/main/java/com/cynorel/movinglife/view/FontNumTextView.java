/*
 * A plain AppCompatTextView subclass. The attribute-taking constructors call init, which is empty,
 * so it behaves exactly like its superclass.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontNumTextView extends AppCompatTextView {

    /**
     * Unlike the other two constructors, this one does not call init.
     */
    public FontNumTextView(Context context) {
        super(context);
    }

    public FontNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
    }

}

/*
 * ImageView subclass whose onDraw and onMeasure both throw NoSuchMethodError instead of drawing or
 * measuring; its only constructor is protected.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.widget.ImageView;

public final class zak extends ImageView {
    @Override
    protected final void onDraw(Canvas canvas) {
        throw new NoSuchMethodError();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        throw new NoSuchMethodError();
    }

    protected zak() {
        super(null);
    }
}

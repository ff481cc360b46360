// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// the y value of an entry, with optional data and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public abstract class BaseEntry {
    private float y = 0f;
    private Object mData = null;
    private Drawable mIcon = null;

    public BaseEntry() {
    }

    public BaseEntry(float y) {
        this.y = y;
    }

    public BaseEntry(float y, Object data) {
        this(y);
        mData = data;
    }

    public BaseEntry(float y, Drawable icon) {
        this(y);
        mIcon = icon;
    }

    public float getY() { return y; }

    public void setY(float y) { this.y = y; }

    public void setIcon(Drawable icon) { mIcon = icon; }

    public Drawable getIcon() { return mIcon; }

    public Object getData() { return mData; }

    public void setData(Object data) { mData = data; }
}

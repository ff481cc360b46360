// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// the legend: one coloured form and label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;

    /**
     * The library converts these offsets from dp (5 dp and 3 dp), as it does its 10 dp text size.
     * This stub stores 5 and 3 as raw pixels and keeps the inherited text size.
     */
    public Legend() {
        mXOffset = 5f;
        mYOffset = 3f;
    }

    public void setForm(LegendForm shape) { mShape = shape; }

    public LegendForm getForm() { return mShape; }

    public void setFormSize(float size) { mFormSize = size; }

    public float getFormSize() { return mFormSize; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { mHorizontalAlignment = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { mVerticalAlignment = value; }

    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }

    public void setOrientation(LegendOrientation value) { mOrientation = value; }

    public LegendOrientation getOrientation() { return mOrientation; }

    public void setDrawInside(boolean value) { mDrawInside = value; }

    public boolean isDrawInsideEnabled() { return mDrawInside; }
}

/*
 * Concrete toast style with a translucent black background, mostly opaque white text of 14sp, 8dp
 * corners, and 16dp vertical and 24dp horizontal padding.
 */
package app.ui.style;

import android.content.Context;

public class DefaultChartStyle extends BaseChartStyle {

    public DefaultChartStyle(Context context) {
        super(context);
    }


    @Override
    public int getPaddingTop() {
        return dpToPx(16);
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        // This is a whole pixel count, because spToPx truncates before the result is widened to
        // float.
        return spToPx(14);
    }

    @Override
    public int getCornerRadius() {
        return dpToPx(8);
    }

    @Override
    public int getBackgroundColor() {
        return 0x88000000;
    }

    @Override
    public int getPaddingStart() {
        return dpToPx(24);
    }
}

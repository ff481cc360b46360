/*
 * Base toast style with shared layout: centered, up to five lines, elevation 30 and no offset,
 * with bottom padding equal to top and end padding equal to start. Subclasses supply top and start
 * padding, colors, text size and corner radius, and use dpToPx and spToPx, which read the
 * context's display metrics on every call.
 */
package app.ui.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public abstract class BaseChartStyle implements IToastStyle {

    private Context context;

    public BaseChartStyle(Context context) {
        this.context = context;
    }

    @Override
    public int getPaddingBottom() {
        // Mirrors the subclass's top padding so vertical padding stays symmetric.
        return getPaddingTop();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getMaxLines() {
        return 5;
    }

    @Override
    public int getElevation() {
        return 30;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getPaddingEnd() {
        // Mirrors the start padding so horizontal padding stays symmetric.
        return getPaddingStart();
    }

    protected int dpToPx(float value) {
        // The cast truncates, so at density 2.625, 16dp gives 42px and 8.5dp gives 22.3125, which
        // becomes 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    protected int spToPx(float value) {
        // Scales by the user's font scale as well as density; at a scaled density of 2.625, 14sp
        // gives 36.75, which becomes 36px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }
}

package com.cynorel.movinglife.view.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.OooO0O0_2;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    private int circleRadius;

    public SimpleWeekView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, OooO);
        // A SOLID blur of radius 25 draws the filled circle with an outer glow. The software layer
        // set above is what lets this mask filter render.
        OooO.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void OooOO0o() {
        // Integer division runs before the multiply, so 100 gives 40 but 99 gives 19 * 2 = 38.
        circleRadius = Math.min(OooOo00, OooOOOo) / 5 * 2;
        OooO0oo.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean OooOOo(Canvas canvas, OooO0O0_2 calendar, int x, boolean hasScheme) {
        // The circle is centred horizontally in the cell and vertically in the row.
        canvas.drawCircle(x + OooOo00 / 2, OooOOOo / 2, circleRadius, OooO);
        return false;
    }

    @Override
    protected void OooOOo0(Canvas canvas, OooO0O0_2 calendar, int x) {
        canvas.drawCircle(x + OooOo00 / 2, OooOOOo / 2, circleRadius, OooO0oo);
    }

    @Override
    protected void OooOOoo(Canvas canvas, OooO0O0_2 calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + OooOo00 / 2;
        float top = OooOo0;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.OooO0OO()), cx, top, OooOO0O);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.OooO0OO()), cx, top, calendar.OooOOO() ? OooOO0o : calendar.OooOOOO() ? OooOO0 : OooOO0);
        } else {
            canvas.drawText(String.valueOf(calendar.OooO0OO()), cx, top, calendar.OooOOO() ? OooOO0o : calendar.OooOOOO() ? OooO0O0 : OooO0O0);
        }
    }
}

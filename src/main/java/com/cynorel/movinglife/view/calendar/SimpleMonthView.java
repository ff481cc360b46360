/*
 * Draws month-grid days for the calendar library's MonthView. A selected day gets a fixed-width
 * rounded rectangle centred in its cell. A day's scheme string is drawn as small bold text in the
 * lower part of the cell. The day number uses a paint chosen by selection, scheme and today or
 * month state. Sizes are converted from dp once in the constructor and reused for every cell.
 */
package com.cynorel.movinglife.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

public class SimpleMonthView extends MonthView {

    private Paint textPaint = new Paint();

    private float cellWidth;
    private float dotRadius;

    private int cornerRadius;
    private int textOffsetY;

    public SimpleMonthView(Context context) {
        super(context);
        // Draws this view through a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setStyle(Paint.Style.FILL);

        dotRadius = dpToPx(context, 3);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(dpToPx(context, 10));

        textOffsetY = dpToPx(context, 2);

        cornerRadius = dpToPx(context, 4);
        cellWidth =dpToPx(context,36.5f);

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 36.5dp at density 3
     * gives 109.5 + 0.5 = 110 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    protected void onLoopStart(int w, int h) {

    }

    @Override
    protected void onPreviewHook() {
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centres the fixed-width highlight in the cell: mItemWidth 150 and cellWidth 110 give an
        // offset of (150 − 110) / 2 = 20. When the cell is narrower than cellWidth, the offset is
        // 0 and the rectangle starts at x and extends past the cell.
        float offset = (Math.max(mItemWidth, cellWidth)-cellWidth)/2.0f;
        RectF rect = new RectF(x+offset,y,x+offset+cellWidth,y+mItemHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // When isClick is set the text gets a fixed light colour. Otherwise it uses
        // calendar.getSchemeColor().
        textPaint.setColor(isClick ? Color.parseColor("#F5FCFF") : calendar.getSchemeColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();

        // Baseline comes from the font metrics. For example, mItemHeight 90, descent 7 and bottom−top
        // 30 give 60 − 7 + 15 = 68, before textOffsetY is added.
        float baselineY = mItemHeight / 3f * 2 - metrics.descent + (metrics.bottom - metrics.top) / 2;
        // textPaint is centre-aligned, so x + mItemWidth / 2 puts the scheme text in the middle of
        // the cell, textOffsetY pixels below the computed baseline.
        canvas.drawText(calendar.getScheme(), x + mItemWidth / 2, y + baselineY+textOffsetY, textPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float top = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;

        // Order matters: selection wins over scheme. In the other two cases, today's paint wins
        // over the current-month or other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
            return;
        }

        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            return;
        }

        canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }


}

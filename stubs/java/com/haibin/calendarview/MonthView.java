// Stand-in for CalendarView (com.haibin:calendarview, huanghaibin-dev/CalendarView), which Maven Central does not serve:
// a month grid (6 rows of 7 days); subclasses draw the selected, scheme and text layers of each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    /**
     * Fixed at six rows in this stub; the library works out the row count for each month and
     * display mode.
     */
    protected int mLineCount = 6;

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) return;
        prepare(mLineCount);
        for (int i = 0; i < mLineCount; i++) {
            for (int j = 0; j < 7; j++) {
                int index = i * 7 + j;
                if (index >= mItems.size()) return;
                Calendar calendar = mItems.get(index);
                int x = j * mItemWidth + getPaddingLeft();
                int y = i * mItemHeight + getPaddingTop();
                onLoopStart(x, y);
                boolean isSelected = isSelected(calendar);
                boolean hasScheme = hasScheme(calendar);
                if (hasScheme) {
                    boolean isDrawSelected = false;
                    if (isSelected) isDrawSelected = onDrawSelected(canvas, calendar, x, y, true);
                    if (isDrawSelected || !isSelected) {
                        mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor()
                                : mCalendarView != null ? mCalendarView.mSchemeColor : mSchemePaint.getColor());
                        onDrawScheme(canvas, calendar, x, y);
                    }
                } else if (isSelected) {
                    onDrawSelected(canvas, calendar, x, y, false);
                }
                onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
            }
        }
    }

    /** Called before each day is drawn, with the top left of its cell. */
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected Calendar getIndex() {
        if (mItemWidth == 0 || mItemHeight == 0) return null;
        int col = (int) ((mX - getPaddingLeft()) / mItemWidth);
        int row = (int) ((mY - getPaddingTop()) / mItemHeight);
        if (col < 0 || col > 6 || row < 0) return null;
        int index = row * 7 + col;
        return index < mItems.size() ? mItems.get(index) : null;
    }

    /** Return true to draw the scheme layer too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}

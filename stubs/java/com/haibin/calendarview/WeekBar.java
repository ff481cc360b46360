// Stand-in for CalendarView (com.haibin:calendarview, huanghaibin-dev/CalendarView), which Maven Central does not serve:
// the row of weekday names above the days.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    /**
     * The names are fixed English abbreviations here; the library reads the weekday names from a
     * string array resource. The cells stay blank until onWeekStartChange fills them.
     */
    private static final String[] NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, pad, 0, pad);
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** 1 = weeks start on Sunday, 2 = Monday, 7 = Saturday. */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(getWeekString(i, weekStart));
        }
    }

    protected String getWeekString(int index, int weekStart) {
        if (weekStart == 1) return NAMES[index];
        if (weekStart == 2) return NAMES[index == 6 ? 0 : index + 1];
        return NAMES[index == 0 ? 6 : index - 1];
    }

    protected void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextColor(color);
    }
}

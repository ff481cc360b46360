// Stand-in for CalendarView (com.haibin:calendarview, huanghaibin-dev/CalendarView), which Maven Central does not serve:
// a month calendar with a weekday bar: the month and week-bar classes come from the layout attributes
// month_view / week_bar_view (as in the library), days with a scheme are marked, a tap or a month turn selects a
// day and reports it, turning the year reports the year.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int MIN_YEAR = 1971, MAX_YEAR = 2055;

    int mCurDayTextColor = Color.RED, mCurMonthTextColor = 0xFF111111, mOtherMonthTextColor = 0xFFE1E1E1,
            mCurMonthLunarTextColor = 0xFF999999, mOtherMonthLunarTextColor = 0xFFE1E1E1;
    int mSelectedThemeColor = 0x80CFCFCF, mSelectedTextColor = Color.WHITE, mSelectedLunarTextColor = Color.WHITE;
    int mSchemeColor = 0xFFEFEFEF, mSchemeTextColor = 0xFF111111, mSchemeLunarTextColor = 0xFF999999;
    Calendar mSelectedCalendar;
    private final Map<String, Calendar> mSchemeDates = new HashMap<>();
    private final MonthView mMonthView;
    private final WeekBar mWeekBar;
    private final int mWeekStart;
    private int mShownYear, mShownMonth;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "month_view");
        String weekBarClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "week_bar_view");
        int weekStart = attrs == null ? 1 : attrs.getAttributeIntValue(APP_NS, "week_start_with", 1);
        mWeekStart = weekStart == 2 || weekStart == 7 ? weekStart : 1;
        MonthView monthView = create(context, monthClass, MonthView.class);
        mMonthView = monthView != null ? monthView : new DefaultMonthView(context);
        WeekBar weekBar = create(context, weekBarClass, WeekBar.class);
        mWeekBar = weekBar != null ? weekBar : new WeekBar(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(mWeekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(mMonthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWeekBar.onWeekStartChange(mWeekStart);
        mMonthView.setup(this);
        // Months turn only on a mostly horizontal fling over the month grid. The library pages
        // months with a ViewPager, which also follows a slow drag.
        final GestureDetector swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) < Math.abs(velocityY)) return false;
                if (velocityX < 0) scrollToNext(); else scrollToPre();
                return true;
            }
        });
        mMonthView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                return swipe.onTouchEvent(event);
            }
        });
        Calendar today = Calendar.of(getCurYear(), getCurMonth(), getCurDay());
        mSelectedCalendar = today;
        showMonth(today.getYear(), today.getMonth());
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(Context context, String className, Class<T> type) {
        if (className == null || className.isEmpty()) return null;
        try {
            if (className.startsWith(".")) className = context.getPackageName() + className;
            Class<?> cls = Class.forName(className);
            if (!type.isAssignableFrom(cls)) return null;
            return (T) cls.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // ---- listeners

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null && mSelectedCalendar != null) post(() -> listener.onCalendarSelect(mSelectedCalendar, false));
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) { mYearChangeListener = listener; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { mMonthChangeListener = listener; }

    // ---- moving around

    private void showMonth(int year, int month) {
        int oldYear = mShownYear;
        boolean changed = year != mShownYear || month != mShownMonth;
        mShownYear = year;
        mShownMonth = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int firstWeekday = c.get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday
        int offset = (firstWeekday - mWeekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        mMonthView.mItems.clear();
        for (int i = 0; i < 42; i++) {
            Calendar day = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            mMonthView.mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.invalidate();
        if (changed && oldYear != 0) {
            if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
            if (oldYear != year && mYearChangeListener != null) mYearChangeListener.onYearChange(year);
        }
    }

    private Calendar cellOf(Calendar day) {
        for (Calendar item : mMonthView.mItems) if (item.equals(day)) return item;
        return day;
    }

    private void turnMonth(int delta) {
        int month = mShownMonth + delta, year = mShownYear;
        if (month < 1) { month = 12; year--; }
        if (month > 12) { month = 1; year++; }
        if (year < MIN_YEAR || year > MAX_YEAR) return;
        showMonth(year, month);
        Calendar select = year == getCurYear() && month == getCurMonth()
                ? Calendar.of(year, month, getCurDay()) : Calendar.of(year, month, 1);
        select(cellOf(select), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelectedCalendar = calendar;
        mMonthView.invalidate();
        if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(calendar, isClick);
    }

    void onDayClick(Calendar calendar) {
        if (!calendar.isCurrentMonth()) showMonth(calendar.getYear(), calendar.getMonth());
        select(cellOf(calendar), true);
    }

    public void scrollToNext() { turnMonth(1); }

    /**
     * The smooth-scroll flag is ignored here, as in every smoothScroll overload. The month changes
     * at once, while the library pages with an animation when the flag is true.
     */
    public void scrollToNext(boolean smoothScroll) { turnMonth(1); }

    public void scrollToPre() { turnMonth(-1); }

    public void scrollToPre(boolean smoothScroll) { turnMonth(-1); }

    public void scrollToCurrent() { scrollToCalendar(getCurYear(), getCurMonth(), getCurDay()); }

    public void scrollToCurrent(boolean smoothScroll) { scrollToCurrent(); }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar calendar = Calendar.of(year, month, day);
        if (!calendar.isAvailable() || year < MIN_YEAR || year > MAX_YEAR) {
            if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        showMonth(year, month);
        select(cellOf(calendar), false);
    }

    // ---- today and the selection

    public int getCurYear() { return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR); }

    public int getCurMonth() { return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1; }

    public int getCurDay() { return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH); }

    public Calendar getSelectedCalendar() { return mSelectedCalendar; }

    // ---- schemes and colours

    /** Marks days: keys are Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates.clear();
        if (schemeDates != null) mSchemeDates.putAll(schemeDates);
        mMonthView.invalidate();
    }

    public void clearSchemeDate() {
        mSchemeDates.clear();
        mMonthView.invalidate();
    }

    Calendar schemeOf(Calendar day) {
        return mSchemeDates.get(day.toString());
    }

    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        mCurDayTextColor = curDayTextColor;
        mCurMonthTextColor = curMonthTextColor;
        mOtherMonthTextColor = otherMonthColor;
        mCurMonthLunarTextColor = curMonthLunarTextColor;
        mOtherMonthLunarTextColor = otherMonthLunarTextColor;
        mMonthView.updateStyle();
    }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        mSelectedThemeColor = selectedThemeColor;
        mSelectedTextColor = selectedTextColor;
        mSelectedLunarTextColor = selectedLunarTextColor;
        mMonthView.updateStyle();
    }

    public void setSchemeColor(int schemeColor, int schemeTextColor, int schemeLunarTextColor) {
        mSchemeColor = schemeColor;
        mSchemeTextColor = schemeTextColor;
        mSchemeLunarTextColor = schemeLunarTextColor;
        mMonthView.updateStyle();
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        mWeekBar.setBackgroundColor(weekBackground);
        mWeekBar.setTextColor(weekTextColor);
    }
}

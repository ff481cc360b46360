// Stand-in for CalendarView (com.haibin:calendarview, huanghaibin-dev/CalendarView), which Maven Central does not serve:
// the paints, cells and click handling shared by the month and week views; subclasses draw each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View implements View.OnClickListener {
    CalendarView mCalendarView;
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected List<Calendar> mItems = new ArrayList<>();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    protected float mX, mY;
    protected boolean isClick = true;
    protected int mCurrentItem = -1;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurMonthLunarTextPaint, mSelectedLunarTextPaint,
                mOtherMonthLunarTextPaint, mSchemeLunarTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint, mCurDayLunarTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
        }
        mCurMonthTextPaint.setColor(0xFF111111);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mCurMonthLunarTextPaint.setColor(0xFF999999);
        mOtherMonthLunarTextPaint.setColor(0xFFE1E1E1);
        mSchemeTextPaint.setColor(0xFF111111);
        mSchemeLunarTextPaint.setColor(0xFF999999);
        mSelectTextPaint.setColor(Color.WHITE);
        mSelectedLunarTextPaint.setColor(Color.WHITE);
        mCurDayTextPaint.setColor(Color.RED);
        mCurDayLunarTextPaint.setColor(Color.RED);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        setOnClickListener(this);
    }

    void setup(CalendarView calendarView) {
        mCalendarView = calendarView;
        updateStyle();
    }

    void updateStyle() {
        if (mCalendarView == null) return;
        CalendarView c = mCalendarView;
        mCurDayTextPaint.setColor(c.mCurDayTextColor);
        mCurMonthTextPaint.setColor(c.mCurMonthTextColor);
        mOtherMonthTextPaint.setColor(c.mOtherMonthTextColor);
        mCurMonthLunarTextPaint.setColor(c.mCurMonthLunarTextColor);
        mOtherMonthLunarTextPaint.setColor(c.mOtherMonthLunarTextColor);
        mSelectedPaint.setColor(c.mSelectedThemeColor);
        mSelectTextPaint.setColor(c.mSelectedTextColor);
        mSelectedLunarTextPaint.setColor(c.mSelectedLunarTextColor);
        mSchemePaint.setColor(c.mSchemeColor);
        mSchemeTextPaint.setColor(c.mSchemeTextColor);
        mSchemeLunarTextPaint.setColor(c.mSchemeLunarTextColor);
        invalidate();
    }

    /** Called before the days are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    protected void prepare(int rows) {
        mItemWidth = Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / 7);
        mItemHeight = Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, rows));
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
    }

    protected boolean isSelected(Calendar calendar) {
        return mCalendarView != null && calendar.equals(mCalendarView.mSelectedCalendar);
    }

    protected boolean hasScheme(Calendar calendar) {
        if (mCalendarView == null) return false;
        Calendar scheme = mCalendarView.schemeOf(calendar);
        if (scheme == null) return false;
        calendar.setScheme(scheme.getScheme());
        calendar.setSchemeColor(scheme.getSchemeColor());
        return true;
    }

    /**
     * Only the touch-down point is recorded, and isClick never changes. The library's view clears
     * isClick once a press moves too far and then ignores that click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** The day under the last touch, or null. */
    protected abstract Calendar getIndex();

    @Override
    public void onClick(View v) {
        Calendar calendar = getIndex();
        if (calendar == null || mCalendarView == null) return;
        mCalendarView.onDayClick(calendar);
    }
}

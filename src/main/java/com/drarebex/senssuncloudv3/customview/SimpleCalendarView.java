/*
 * Inflates a calendar layout into this LinearLayout and shows the month and year of each date
 * picked in the embedded CalendarView. It also offers two icons that switch between a calendar
 * mode and a chart mode. Construction binds the child views and registers this view as the
 * calendar's selection and year listener. An icon tap reports 1 or 2 through CalendarCallback and
 * dims the other icon to half opacity.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.cynorel.movinglife.R;

public class SimpleCalendarView  extends LinearLayout implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    View view;

    /**
     * Receives 1 when the calendar icon is tapped and 2 when the chart icon is tapped.
     */
    public interface CalendarCallback {
        void onSelect(int index);
    }

    /**
     * Optional: when it is null, taps still swap the icon opacities but report nothing.
     */
    CalendarCallback calendarCallback;
    public void setCalendarCallback(CalendarCallback calendarCallback) {
        this.calendarCallback = calendarCallback;
    }

    public SimpleCalendarView(Context context) {
        super(context);
        init();
    }

    public SimpleCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    void init() {
        // Passing this as the root attaches the layout's children directly to this view. The bind
        // on the next line must run before the listener calls, because it fills the fields they
        // use.
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_calendar, this);
        ButterKnife.bind(this, view);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);

        ivCalendar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarCallback != null) {
                    calendarCallback.onSelect(1);
                }
                ivChart.setAlpha(0.5f);
                ivCalendar.setAlpha(1f);
            }
        });
        ivChart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarCallback != null) {
                    calendarCallback.onSelect(2);
                }

                ivChart.setAlpha(1f);
                ivCalendar.setAlpha(0.5f);
            }
        });

    }



    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Calendar months are 1-based, so month 3 reads index 2. The array needs at least twelve
        // entries.
        String months[];
        months=getResources().getStringArray(R.array.month_string_array2);
        int year = calendar.getYear();

        tvMonth.setText(months[calendar.getMonth() -1]);
        tvYear.setText(year + "");
    }

    @Override
    public void onYearChange(int year) {

    }
}

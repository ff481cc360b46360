package com.drarebex.senssuncloudv3.customview.chart;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * X labels of the moving history chart by view type: 1 day view (day columns of 24 hours, labelled
 * with the day of the entries), 2 month view (days since sign-up), 3 year view (months since
 * sign-up). The callback hears each labelled position.
 */
public class MyMovingAllValueFormatter extends MyAllValueFormatter {
    public interface Callback {
        void onValue(float position);
    }

    private int type = 2;
    private int dayCount;
    private Callback callback;

    public void setType(int type) {
        this.type = type;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public String getFormattedValue(float value) {
        if (callback != null) callback.onValue(value);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(signUp);
        switch (type) {
            case 1:
                int day = (int) (value / 24);
                if (day < 0 || day >= dayCount) return "";
                for (Object entry : entries) {
                    if (entry instanceof MyMovingEntry && (int) (((MyMovingEntry) entry).getX() / 24) == day) {
                        return ((MyMovingEntry) entry).getKey().substring(5);
                    }
                }
                return "";
            case 3:
                calendar.add(Calendar.MONTH, (int) value);
                return new SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(calendar.getTime());
            default:
                return super.getFormattedValue(value);
        }
    }
}

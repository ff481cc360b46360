package com.drarebex.senssuncloudv3.customview.chart;

import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * X labels of the history chart: x counts days since the user's sign-up, shown as the day's date.
 */
public class MyAllValueFormatter extends ValueFormatter {
    protected List<Entry> entries = new ArrayList<>();
    protected long signUp;

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    /** Days from the user's sign-up to today, the length of the x axis. */
    public int getMaxCount(UserVo user) {
        signUp = signUpTime(user);
        return (int) ((System.currentTimeMillis() - signUp) / 86400000L) + 1;
    }

    /** Midnight of the sign-up day ("yyyy-MM-dd" createTime); the epoch when unknown. */
    static long signUpTime(UserVo user) {
        if (user != null && user.getCreateTime() != null) {
            try {
                return new SimpleDateFormat(MyApp.default1DF, Locale.US).parse(user.getCreateTime()).getTime();
            } catch (ParseException ignored) {
                // unknown sign-up: count from the epoch
            }
        }
        return 0;
    }

    @Override
    public String getFormattedValue(float value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(signUp);
        calendar.add(Calendar.DAY_OF_MONTH, (int) value);
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(calendar.getTime());
    }
}

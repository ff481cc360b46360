package com.drarebex.senssuncloudv3.customview.chart;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A chart point of one record's value (sensor type). x counts days since the user's sign-up
 * (month view); setDay puts it at day * 24 + hour (day view) and setYear at months since the
 * sign-up (year view). Keys group records per day, per day and hour, and per month.
 */
public class MyMovingEntry extends Entry {
    private final ScaleRecord scaleRecord;
    private final Calendar time = Calendar.getInstance();
    private final long signUp;
    private final float rawX;

    public MyMovingEntry(ScaleRecord scaleRecord, UserVo user, String sensorType) {
        super(0, value(scaleRecord, sensorType));
        this.scaleRecord = scaleRecord;
        time.setTimeInMillis(scaleRecord.getTimestamp() == null ? 0 : scaleRecord.getTimestamp());
        signUp = MyAllValueFormatter.signUpTime(user);
        rawX = (float) Math.floor((time.getTimeInMillis() - signUp) / 86400000d);
        setX(rawX);
        setData(scaleRecord);
    }

    static float value(ScaleRecord record, String sensorType) {
        try {
            String value = RecordControl.getValue(record, sensorType);
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public ScaleRecord getScaleRecord() {
        return scaleRecord;
    }

    /** Days since the sign-up, whatever view placed the point. */
    public float getRawX() {
        return rawX;
    }

    public float HourOf() {
        return time.get(Calendar.HOUR_OF_DAY);
    }

    /** Day view: the day's column (day index) plus the hour. */
    public void setDay(int day) {
        setX(day * 24 + time.get(Calendar.HOUR_OF_DAY));
    }

    /** Year view: months since the sign-up. */
    public void setYear() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(signUp);
        setX((time.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + time.get(Calendar.MONTH) - start.get(Calendar.MONTH));
    }

    public String getKey() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time.getTime());
    }

    public String getDayKey() {
        return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(time.getTime());
    }

    public String getYearKey() {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(time.getTime());
    }

    /** Orders by x. */
    public static final java.util.Comparator<Object> Comparator =
            (a, b) -> Float.compare(((Entry) a).getX(), ((Entry) b).getX());

    /** Orders by the record time. */
    public static final java.util.Comparator<Object> Comparator2 =
            (a, b) -> Long.compare(((MyMovingEntry) a).time.getTimeInMillis(), ((MyMovingEntry) b).time.getTimeInMillis());

    @Override
    public String toString() {
        return "MyMovingEntry{" + getKey() + " x=" + getX() + " y=" + getY() + "}";
    }
}

package com.drarebex.senssuncloudv3.customview.chart;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A chart point of one record: x counts days since the user's sign-up (or since the epoch when
 * built without a user), y is the record's value of the sensor type (weight when none).
 */
public class MyEntry extends Entry {
    private final ScaleRecord scaleRecord;

    public MyEntry(ScaleRecord scaleRecord, UserVo user, String sensorType) {
        super(0, MyMovingEntry.value(scaleRecord, sensorType));
        this.scaleRecord = scaleRecord;
        long time = scaleRecord.getTimestamp() == null ? 0 : scaleRecord.getTimestamp();
        setX((float) Math.floor((time - MyAllValueFormatter.signUpTime(user)) / 86400000d));
        setData(scaleRecord);
    }

    public MyEntry(ScaleRecord scaleRecord) {
        this(scaleRecord, null, "02");
    }

    public ScaleRecord getScaleRecord() {
        return scaleRecord;
    }

    /** The record's day of the month. */
    public int getRawX() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(scaleRecord.getTimestamp() == null ? 0 : scaleRecord.getTimestamp());
        return calendar.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The record's day, "yyyy-MM-dd". */
    public String getKey() {
        long time = scaleRecord.getTimestamp() == null ? 0 : scaleRecord.getTimestamp();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    /** Orders by x. */
    public static final java.util.Comparator<Object> Comparator =
            (a, b) -> Float.compare(((Entry) a).getX(), ((Entry) b).getX());
}

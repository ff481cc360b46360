/*
 * Plots each record's heart rate as a rectangle placed by its time of day. Records are not sorted
 * or grouped, so two records in the same minute overlap. The bottom 1.5 text heights are kept for
 * the hour labels, and the bars scale to the space above them. The static number helper is shared
 * with the steps and blood-pressure charts.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A day's heart rate from the band: one bar per record ("171", beats per minute) at its time of
 * day, on a 0-200 scale, with the hours 0, 6, 12, 18 and 24 under the axis.
 */
public class CurveBarGraphHeartChartView extends View {
    private static final float MAX_RATE = 200f;
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ScaleRecord> records = new ArrayList<>();

    public CurveBarGraphHeartChartView(Context context) {
        this(context, null);
    }

    public CurveBarGraphHeartChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setColor(Color.parseColor("#F0616E"));
        text.setColor(Color.GRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void SetInfo(List<ScaleRecord> records) {
        this.records = records == null ? new ArrayList<>() : records;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - text.getTextSize() * 1.5f;
        // 144 bars of width/144 fill the width, one per 10 minutes of the day, with at least 2 px.
        float barWidth = Math.max(2, getWidth() / 144f);
        Calendar time = Calendar.getInstance();
        for (ScaleRecord record : records) {
            // Records without a timestamp, or with a rate that is missing, unparseable or not
            // positive, are skipped.
            if (record.getTimestamp() == null) continue;
            float rate = number(RecordControl.getValue(record, "171"));
            if (rate <= 0) continue;
            time.setTimeInMillis(record.getTimestamp());
            // The time is read in the device's default time zone. For example, 18:30 is minute
            // 1110, so on a 720 px view the bar starts at x = 555.
            float x = getWidth() * (time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)) / 1440f;
            canvas.drawRect(x, bottom - bottom * Math.min(rate, MAX_RATE) / MAX_RATE, x + barWidth, bottom, bar);
        }
        for (int hour = 0; hour <= 24; hour += 6) {
            // Each label's centre is clamped between one text size and width minus one text size,
            // so "0" and "24" are not cut off at the edges.
            canvas.drawText(String.valueOf(hour), Math.min(getWidth() - text.getTextSize(), Math.max(text.getTextSize(), getWidth() * hour / 24f)),
                    getHeight() - text.descent(), text);
        }
    }

    /**
     * Null or unparseable text counts as 0, which every caller treats as no value.
     */
    static float number(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Draws sleep segments as bars along a time axis running from bounds[0] to bounds[1]. SetInfo
 * stores the two ends, the records and a total minute count. onDraw maps each record's start and
 * length onto x in proportion to the span, picks the colour and height by kind, then writes the
 * start time, the end time and the total along the bottom.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A night's sleep on a time line from its first start to its last end: each segment (start at the
 * record time, "231" minutes long) is a bar coloured by its kind ("232": 1 deep, 2 light, else
 * awake); the ends are written under the line.
 */
public class SleepChartView extends View {
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start and end of the axis; onDraw draws nothing until both are set.
     */
    private Date[] bounds;
    private List<ScaleRecord> records = new ArrayList<>();
    /**
     * Total shown in the middle as hours and minutes; it is drawn as given, not summed from the
     * records.
     */
    private long minutes;

    public SleepChartView(Context context) {
        this(context, null);
    }

    public SleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(Color.GRAY);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void SetInfo(Date[] bounds, List<ScaleRecord> records, long minutes) {
        this.bounds = bounds;
        this.records = records == null ? new ArrayList<>() : records;
        this.minutes = minutes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds == null || bounds.length < 2 || bounds[0] == null || bounds[1] == null) return;
        long start = bounds[0].getTime();
        // At least 1 ms, so that equal ends never cause a division by zero.
        long span = Math.max(1, bounds[1].getTime() - start);
        // Bars stop one and a half text lines above the bottom, which leaves room for the labels.
        float chartBottom = getHeight() - text.getTextSize() * 1.5f;
        for (ScaleRecord record : records) {
            if (record.getTimestamp() == null) continue;
            long from = record.getTimestamp();
            // The length is turned from minutes into milliseconds; a missing or unparsable length
            // gives a zero-width bar.
            long to = from + (long) number(RecordControl.getValue(record, "231")) * 60000L;
            int kind = (int) number(RecordControl.getValue(record, "232"));
            bar.setColor(kind == 1 ? Color.parseColor("#5B4FC4") : kind == 2 ? Color.parseColor("#9C8FF0") : Color.parseColor("#F5C26B"));
            // Kind 1 bars are shortest (their top at 40% of the chart height), kind 2 bars come
            // next (20%), and any other kind fills the full height.
            float top = kind == 1 ? chartBottom * 0.4f : kind == 2 ? chartBottom * 0.2f : 0;
            // x = width * (time - start) / span. For example, with a width of 600 and a span of 8
            // h, a segment from 2 h to 3 h runs from 150 to 225 px.
            canvas.drawRect(getWidth() * (from - start) / (float) span, top,
                    getWidth() * (to - start) / (float) span, chartBottom, bar);
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        text.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(format.format(bounds[0]), 0, getHeight() - text.descent(), text);
        text.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format.format(bounds[1]), getWidth(), getHeight() - text.descent(), text);
        text.setTextAlign(Paint.Align.CENTER);
        // For example, 455 minutes shows as 7h35m.
        canvas.drawText((minutes / 60) + "h" + (minutes % 60) + "m", getWidth() / 2f, getHeight() - text.descent(), text);
    }

    /**
     * Null or unparsable text counts as 0 instead of stopping the draw with an exception.
     */
    private static float number(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

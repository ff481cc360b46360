/*
 * SetInfo does the work. It clears the 24 hour buckets and adds each record's step value to the
 * bucket of its hour in the default time zone. It also keeps the current record's "07" text as the
 * day's total. onDraw only scales the buckets against the largest one and draws bars, hour labels
 * and the total.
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
 * A day's steps from the band: the records' step counts ("071") summed per hour, one bar per hour
 * scaled to the busiest hour; the day's total of the current record ("07") is written on top.
 */
public class CurveBarGraphStepsChartView extends View {
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hours = new float[24];
    private String total = "";

    public CurveBarGraphStepsChartView(Context context) {
        this(context, null);
    }

    public CurveBarGraphStepsChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setColor(Color.parseColor("#3CC48A"));
        text.setColor(Color.GRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void SetInfo(List<ScaleRecord> records, ScaleRecord current) {
        // Without this reset, a second SetInfo call would add onto the previous day's sums.
        java.util.Arrays.fill(hours, 0);
        Calendar time = Calendar.getInstance();
        // A null list is treated as empty. Records without a timestamp are skipped, and
        // unparseable step values add 0.
        for (ScaleRecord record : records == null ? new ArrayList<ScaleRecord>() : records) {
            if (record.getTimestamp() == null) continue;
            time.setTimeInMillis(record.getTimestamp());
            hours[time.get(Calendar.HOUR_OF_DAY)] += CurveBarGraphHeartChartView.number(RecordControl.getValue(record, "071"));
        }
        String steps = current == null ? null : RecordControl.getValue(current, "07");
        // A missing current record or value shows an empty total instead of "null".
        total = steps == null ? "" : steps;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = 0;
        for (float h : hours) max = Math.max(max, h);
        float top = text.getTextSize() * 1.5f;
        float bottom = getHeight() - text.getTextSize() * 1.5f;
        float slot = getWidth() / 24f;
        for (int h = 0; h < 24; h++) {
            // If every hour is 0, max stays 0 and no bar is drawn, which avoids dividing by zero.
            if (max <= 0 || hours[h] <= 0) continue;
            // Each bar takes the middle 60% of its slot. With width 480 the slot is 20, so hour 3
            // spans x = 64 to 76. The busiest hour reaches the top margin.
            canvas.drawRect(slot * h + slot * 0.2f, bottom - (bottom - top) * hours[h] / max, slot * (h + 1) - slot * 0.2f, bottom, bar);
        }
        for (int h = 0; h <= 24; h += 6) {
            canvas.drawText(String.valueOf(h), Math.min(getWidth() - text.getTextSize(), Math.max(text.getTextSize(), slot * h)),
                    getHeight() - text.descent(), text);
        }
        // The total's baseline is one text size down, inside the top margin the bars leave free.
        canvas.drawText(total, getWidth() / 2f, text.getTextSize(), text);
    }
}

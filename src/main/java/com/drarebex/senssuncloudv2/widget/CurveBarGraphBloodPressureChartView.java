/*
 * Draws one vertical round-capped line per record, at the centre of an equal-width slot. Record i
 * sits at slot × (i + 0.5). Records whose high pressure is missing, unparseable or zero take their
 * slot but draw nothing. Values are parsed with CurveBarGraphHeartChartView.number.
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
import java.util.List;

/**
 * Blood pressure readings from the band, oldest first: per record a bar from the low ("311") to
 * the high ("301") pressure, on a 0-200 mmHg scale.
 */
public class CurveBarGraphBloodPressureChartView extends View {
    private static final float MAX_PRESSURE = 200f;
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ScaleRecord> records = new ArrayList<>();

    public CurveBarGraphBloodPressureChartView(Context context) {
        this(context, null);
    }

    public CurveBarGraphBloodPressureChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setColor(Color.parseColor("#4A90E2"));
        bar.setStrokeCap(Paint.Cap.ROUND);
    }

    public void SetInfo(List<ScaleRecord> records) {
        this.records = records == null ? new ArrayList<>() : records;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (records.isEmpty()) return;
        float slot = getWidth() / (float) records.size();
        // The line width is half a slot, capped at 12 dp and never under 2 px. With width 600 and
        // 10 records the slot is 60, so the width is min(30, 36 at density 3) = 30.
        bar.setStrokeWidth(Math.max(2, Math.min(slot / 2, 12 * getResources().getDisplayMetrics().density)));
        for (int i = 0; i < records.size(); i++) {
            float high = CurveBarGraphHeartChartView.number(RecordControl.getValue(records.get(i), "301"));
            float low = CurveBarGraphHeartChartView.number(RecordControl.getValue(records.get(i), "311"));
            if (high <= 0) continue;
            float x = slot * (i + 0.5f);
            canvas.drawLine(x, y(high), x, y(low), bar);
        }
    }

    private float y(float pressure) {
        // Pressures above 200 are pinned to the top edge. On a 400 px view, 120 mmHg maps to 400 −
        // 240 = 160.
        return getHeight() - getHeight() * Math.min(pressure, MAX_PRESSURE) / MAX_PRESSURE;
    }
}

/*
 * Chart marker for MPAndroidChart that shows the date and value of a highlighted MyMovingEntry
 * beside a colored round point. The chart calls refreshContent to fill the label, then getOffset
 * and draw to place the marker. draw stores the final top-left corner in drawingPosX and
 * drawingPosY for outside code to read. A tap on the label, or a short press caught in
 * onTouchEvent, passes the entry from the latest refresh to the registered MarkerViewClickCB.
 */
package com.drarebex.senssuncloudv2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.drarebex.movinglife.activity.home.MHistoryFragment;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.cynorel.movinglife.view.DrawableTextView;
import com.cynorel.movinglife.view.chart.MovingRoundPoint;
import com.drarebex.senssuncloudv3.customview.chart.MyMovingEntry;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import app.util2.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("ViewConstructor")
public class MyMovingMarkerView extends MarkerView {
    /**
     * Longest press, in milliseconds, that onTouchEvent still treats as a tap: a DOWN at 1000 with
     * an UP at 1499 counts, and an UP at 1500 does not.
     */
    private static final int MAX_CLICK_DURATION = 500;
    LinearLayout markerContainerView;

    private MovingRoundPoint view;
    private DrawableTextView tvContent;

    private MarkerViewClickCB cb;
    /**
     * Set by refreshContent and null until the first refresh, so a tap before that hands null to
     * the callback.
     */
    MyMovingEntry entry;
    private long startClickTime;
    int type;
    //所属Sensor
    private String sensorType = "02";
    /**
     * Top-left corner where draw last placed the marker, in chart pixels; zero until the first
     * draw.
     */
    public float drawingPosX;
    public float drawingPosY;

    public interface MarkerViewClickCB {
        public void onMarkerViewClick(MyMovingEntry entry);
    }

    public MyMovingMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        view = findViewById(R.id.point);
        tvContent = findViewById(R.id.tvContent);
        markerContainerView = findViewById(R.id.layout);
        tvContent.setClickable(true);
        tvContent.setOnClickListener(v -> {
            if (cb != null) {
                cb.onMarkerViewClick(entry);
            }
        });

    }


    /**
     * Also gives the label its arrow drawable at once; the sensor type chosen here decides how
     * refreshContent formats the value.
     */
    public MyMovingMarkerView(Context context, int layoutResource, String sensorType) {
        super(context, layoutResource);
        this.sensorType = sensorType;
        view = findViewById(R.id.point);
        tvContent = findViewById(R.id.tvContent);
        markerContainerView = findViewById(R.id.layout);
        tvContent.setRightHeight(DensityUtils.dp2px(getContext(), 20));
        tvContent.setRightWidth(DensityUtils.dp2px(getContext(), 23));
        tvContent.setDrawableRight(ContextCompat.getDrawable(getContext(), R.mipmap.ic_history_arrow_mv));
        tvContent.setClickable(true);
        tvContent.setOnClickListener(v -> {
            if (cb != null) {
                cb.onMarkerViewClick(entry);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCb(MarkerViewClickCB cb) {
        this.cb = cb;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                if (clickDuration < MAX_CLICK_DURATION) {
                    //click event has occurred
                    if (cb != null) {
                        cb.onMarkerViewClick(entry);
                    }
                }
                break;

        }
        return super.onTouchEvent(event);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Every entry in the chart data must be a MyMovingEntry; any other Entry type throws
        // ClassCastException here.
        entry = (MyMovingEntry) e;
        SimpleDateFormat sdf = new SimpleDateFormat(MyApp.default2DF);
        String curTime = sdf.format(new Date(entry.getScaleRecord().getTimestamp()));
        // The date pattern follows the static MHistoryFragment.type; type 1 also appends an hour
        // range, so a timestamp at 14:xx ends in "14-15h" and one at 23:xx ends in "23-24h".
        if (MHistoryFragment.type == 1) {
            SimpleDateFormat fixB = new SimpleDateFormat(MyApp.default4DF);
            curTime = fixB.format(new Date(entry.getScaleRecord().getTimestamp()));
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(entry.getScaleRecord().getTimestamp());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            curTime = curTime + " " + hour + "-" + (hour + 1) + "h";
        } else if (MHistoryFragment.type == 2) {
            SimpleDateFormat fixB = new SimpleDateFormat(MyApp.default4DF);
            curTime = fixB.format(new Date(entry.getScaleRecord().getTimestamp()));
        } else {

            SimpleDateFormat fixB = new SimpleDateFormat(MyApp.default5DF);
            curTime = fixB.format(new Date(entry.getScaleRecord().getTimestamp()));
        }

        // Sensor "02" values go through UnitUtilsV3 weight formatting, "06" values are shown raw,
        // and any other sensor gets a percent sign.
        if (sensorType.equals("02")) {
            tvContent.setText(curTime + " " + UnitUtilsV3.getStrWeightByUnit((entry.getY() + "")));
        } else if ("06".equals(sensorType)) {
            tvContent.setText(curTime + " " + (entry.getY()));
        } else {
            tvContent.setText(curTime + " " + entry.getY() + "%");
        }
        // Re-applies the arrow drawable at 23x20 dp 200 ms after each refresh, so markers built
        // with the two-argument constructor get the arrow as well.
        tvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvContent.setRightHeight(DensityUtils.dp2px(getContext(), 20));
                tvContent.setRightWidth(DensityUtils.dp2px(getContext(), 23));
                tvContent.setDrawableRight(ContextCompat.getDrawable(getContext(), R.mipmap.ic_history_arrow_mv));
            }
        }, 200);
        // MarkerView measures and lays itself out here, so this call must follow setText for the
        // new label width to count.
        super.refreshContent(e, highlight);

    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setColor(int color) {
        view.setColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Takes a string that Color.parseColor accepts, such as "#FF8800"; any other string throws
     * IllegalArgumentException.
     */
    public void setColor(String color) {
        view.setColor(Color.parseColor(color));
    }

    @Override
    public MPPointF getOffset() {

        // Centers the marker horizontally and raises it by its height less 10 dp, so its bottom
        // overlaps the point by 10 dp; a 200x80 px view with 10 dp = 30 px gives (-100, -50).
        return new MPPointF(-(getWidth() / 2), -getHeight() + DensityUtils.dp2px(getContext(), 10));
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
        // The library's adjusted offset can shift the marker to keep it inside the chart, so the
        // stored position matches where it was actually drawn.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        drawingPosX = posX + offset.x;
        drawingPosY = posY + offset.y;

    }
}

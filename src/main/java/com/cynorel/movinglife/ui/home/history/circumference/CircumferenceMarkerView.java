/*
 * Draws the popup for a highlighted point of the circumference chart. refreshContent fills the
 * label with the record's date, formatted by the page size from the app's stats filter settings,
 * plus a larger second line with the value and unit. draw then paints a ringed dot at the point
 * and the bubble at the top of the chart. A touch released within 500 ms of its press reports the
 * entry to the listener set through setCb.
 */
package com.cynorel.movinglife.ui.home.history.circumference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.home.history.constant.HistoryCircumferenceType;
import com.cynorel.movinglife.ui.utils.DateUtils;
import com.cynorel.movinglife.ui.utils.DrawableFactory;

import java.util.Calendar;

import app.statsfilter.StatsFilterSettings;
import app.util2.DensityUtils;
import app.util2.UnitFormatter;

@SuppressLint("ViewConstructor")
public class CircumferenceMarkerView extends MarkerView {
    int chartType;
    private TextView label;
    private HistoryCircumferenceType type;

    private int color;
    private EntryClickListener clickListener;
    private long lastPressTime;
    CircumferenceEntry currentEntry;
    LinearLayout container;

    public CircumferenceMarkerView(Context context, int layoutResource, HistoryCircumferenceType type) {
        super(context, layoutResource);
        this.type = type;
        // The layout must contain the tvContent, layout and markerArrow views, and the arrow is
        // hidden for every marker.
        label = findViewById(R.id.tvContent);
        container = findViewById(R.id.layout);
        // find views
        findViewById(R.id.markerArrow).setVisibility(GONE);
        label.setClickable(true);
    }

    /**
     * Creates a text whose part from the given index to the end is shown at 16sp.
     */
    private SpannableString createSizedText(String text, int leadingCharacters) {

        // leadingCharacters must not exceed the text length or setSpan throws. refreshContent
        // passes the date length, so for a five-character date the span starts at index 5 and
        // covers the newline and the value line.
        SpannableString s = new SpannableString(text);

        int newSize = DensityUtils.spToPx(getContext(), 16);

        int pos = leadingCharacters;

        s.setSpan(new AbsoluteSizeSpan(newSize), pos,
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private StatsFilterSettings getChartCacheConfig() {
        // Throws ClassCastException unless the marker's context is a BaseActivity.
        return ((BaseActivity) getContext()).getMainApplication().getStatsFilterSettings();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The offset is taken before any translation, and only its x part is used below.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // The first save and restore confine the dot's translation, so the bubble's translation
        // starts again from the original origin.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX, posY);
        Paint mPainter = new Paint();
        mPainter.setStyle(Paint.Style.FILL);
        mPainter.setAntiAlias(true);
        mPainter.setColor(Color.WHITE);
        // A 7dp white disc under a 5dp disc in the set color gives a white ring, and color stays
        // 0, fully transparent, until setColor is called.
        canvas.drawCircle(0, 0, DensityUtils.dpToPx(getContext(), 7), mPainter);
        mPainter.setColor(color);
        canvas.drawCircle(0, 0, DensityUtils.dpToPx(getContext(), 5), mPainter);

        canvas.restoreToCount(saveId);
        int saveId2 = canvas.save();
        this.drawX = posX + offset.x;
        // The bubble is always drawn from the top of the canvas rather than above the point, at
        // the point's x plus the horizontal offset.
        this.drawY = 0;
        // translate to the correct position and draw
        canvas.translate(drawX, drawY);
        draw(canvas);
        canvas.restoreToCount(saveId2);
    }

    public float drawX;
    public float drawY;

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        currentEntry = (CircumferenceEntry) e;
        String content = "";
        // Page size codes are 1 for a full date, 4 for a week range and 2 for month and year;
        // anything else shows the year only.
        if (getChartCacheConfig().getPageSize() == 1) {
            content = DateUtils.formatDate(currentEntry.getCircumference().getTimestamp());
        } else if (getChartCacheConfig().getPageSize() == 4) {
            content = DateUtils.formatWeekRange(currentEntry.getCircumference().getTimestamp());
        } else if (getChartCacheConfig().getPageSize() == 2) {
            content = DateUtils.formatMonthYear(currentEntry.getCircumference().getTimestamp());
        } else {
            content = DateUtils.formatYear(currentEntry.getCircumference().getTimestamp());
        }

        // the value line after the date is the enlarged part
        int dateLength = content.length();
        // The two unit strings are fetched from the activity by numeric resource id and are passed
        // to the formatter along with the value.
        String metricStr0 = ((BaseActivity) getContext()).getResourceText(2131887366);
        String metricStr1 = ((BaseActivity) getContext()).getResourceText(2131887371);
        String dataStr = String.valueOf(e.getY());
        dataStr = UnitFormatter.formatMetricString(dataStr, metricStr0, metricStr1);
        content += "\n" + dataStr;
        label.setText(createSizedText(content, dateLength));
        // Called last so the base class measures the view with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the bubble on x and raises it by its height minus 10dp.
        return new MPPointF(-(getWidth() / 2), -getHeight() + DensityUtils.dpToPx(getContext(), 10));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Save timestamp for later use
                lastPressTime = Calendar.getInstance().getTimeInMillis();
                return false;
            case MotionEvent.ACTION_UP:
                // Calculate current time
                Calendar calendar = Calendar.getInstance();
                // Get delta from down to up
                long deltaTime = calendar.getTimeInMillis();
                deltaTime = deltaTime - lastPressTime;
                // A press shorter than 500 ms counts as a click
                if (deltaTime < 500) {
                    if (clickListener != null) {
                        clickListener.onEntryClick(currentEntry);
                    }
                    return true;
                }
            default:
                return false;
        }
    }

    public void setCb(EntryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface EntryClickListener {
        void onEntryClick(CircumferenceEntry entry);
    }

    public void setColor(int color) {
        this.color = color;
        // The background becomes a rounded rectangle in the same color, and invalidate redraws the
        // view with it.
        findViewById(R.id.layout).setBackground(DrawableFactory.createRoundRectDrawable(getContext(), color, 10));

        invalidate();
    }

    public void setType(int chartType) {
        this.chartType = chartType;
    }
}

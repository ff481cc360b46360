/*
 * Chart marker that shows a date and value bubble for the highlighted WeightEntry. The chart calls
 * refreshContent to fill the text, taking the date format from the activity's chart filter
 * settings and the value format from the type given at construction. It then calls draw, which
 * paints a ringed dot at the point and the bubble at the top edge. setColor colors both the dot
 * and the bubble, and onTouchEvent reports short presses with the entry last shown to the listener
 * given to setCb.
 */
package com.cynorel.movinglife.ui.home.history.weight;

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
import com.google.android.material.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType;
import com.cynorel.movinglife.ui.utils.DateUtils;
import com.cynorel.movinglife.ui.utils.DrawableFactory;

import java.util.Calendar;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;

import app.statsfilter.StatsFilterSettings;

import app.util2.DensityUtils;
import app.util2.LayoutDirectionUtil;
import app.util2.UnitFormatter;

@SuppressLint("ViewConstructor")
public class WeightMarkerView extends MarkerView {
    private TextView valueText;
    private int color;
    WeightEntry currentEntry;
    LinearLayout container;
    int chartType;
    public float markerX;
    public float markerY;

    private long lastTouchTime;
    private OnMarkerTapListener tapListener;

    private HistoryWeightType dataType = HistoryWeightType.WEIGHT;


    @Override
    public MPPointF getOffset() {
        // Centers the bubble horizontally on the point and lifts it by its height less 10 dp.
        return new MPPointF(-(getWidth() / 2), -getHeight() + DensityUtils.dp2px(getContext(), 10));
    }


    public WeightMarkerView(Context ctx, int layout, HistoryWeightType type) {
        super(ctx, layout);

        setLayoutDirection(LayoutDirectionUtil.isRtl(getContext()) ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);

        this.dataType = type;

        valueText = findViewById(R.id.value);
        container = findViewById(R.id.layout);
        this.valueText.setClickable(true);

    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = this.getOffsetForDrawingAtPoint(posX, posY);

        int saveId = canvas.save();


        // The dot is drawn inside its own save and restore so this translation does not shift the
        // bubble. A 7 dp white disc under a 5 dp colored disc leaves a 2 dp white ring, and color
        // is 0, fully transparent, until setColor is called.
        canvas.translate(posX, posY);
        Paint pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.WHITE);
        canvas.drawCircle(0, 0, DensityUtils.dp2px(getContext(), 7), pointPaint);
        pointPaint.setColor(color);
        canvas.drawCircle(0, 0, DensityUtils.dp2px(getContext(), 5), pointPaint);

        canvas.restoreToCount(saveId);

        saveId = canvas.save();


        // Only the horizontal offset is applied and y is pinned to 0, so the bubble sits at the
        // top of the chart whatever the point's height. markerX and markerY record that drawn
        // position.
        float x = posX + offset.x;

        this.markerX = x;
        this.markerY = 0;
        // translate to the correct position and draw
        canvas.translate(x, 0);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // set the entry to the current entry
        WeightEntry weightEntry = currentEntry = (WeightEntry) e;

        String dateStr = "";

        // Filter type codes 1, 4 and 2 each pick their own date formatter; every other code uses
        // the short week range.
        if (getChartCacheConfig().getFilterType() == 1) {
            dateStr = DateUtils.formatDate(currentEntry.getWeight().getTimestamp());
        } else if (getChartCacheConfig().getFilterType() == 4) {
            dateStr = DateUtils.formatWeekRange(currentEntry.getWeight().getTimestamp());
        } else if (getChartCacheConfig().getFilterType() == 2) {
            dateStr = DateUtils.formatMonthDay(currentEntry.getWeight().getTimestamp());
        } else {
            dateStr = DateUtils.formatWeekRangeShort(currentEntry.getWeight().getTimestamp());
        }

        String txt = "";

        switch (dataType) {
            case WEIGHT:
                // WEIGHT formats from the SWeight itself, while the other types format the entry's
                // y, so a value set through setCorrectedY shows for them but not for weight.
                txt = dateStr + "\n" + UnitFormatter.formatWeightOf(weightEntry.weight);
                break;
            case SUB_FAT:
            case LEAN_BODY_MASS:
                txt = dateStr + "\n" + UnitFormatter.formatWeightDefault(e.getY());
                break;
            case BMI:
            case MUSCLE_STORAGE_LEVEL:
            case CI:
                txt = dateStr + "\n" + e.getY();
                break;
            case BODY_AGE:
            case VISCERAL_FAT:
                txt = dateStr + "\n" + (int) e.getY();
                break;
            case BMR:
            case AMR:
                // Appends a text fetched by resource id from the activity, so getContext() must be
                // a BaseActivity.
                txt = dateStr + "\n" + (int) e.getY() + ((BaseActivity) getContext()).getResourceText(2131887372);
                break;
            default:
                // Types not listed above are shown as percentages.
                txt = dateStr + "\n" + e.getY() + "%";
                break;
        }

        // The span starts at the newline after the date, so the whole value line is drawn at 16
        // sp.
        SpannableString ss = buildSizedText(txt, dateStr.length());
        valueText.setText(ss);

        // Called after the text is set, so the library's measure and layout use the new content.
        super.refreshContent(e, highlight);

    }

    // a short press (down and up within 500 ms) counts as a tap on the marker
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long now = Calendar.getInstance().getTimeInMillis();
                // Example: a down at t and an up at t + 300 ms count as a tap and consume the
                // event even with no listener set; an up 600 ms later returns false. An up with no
                // earlier down is measured from time 0 and is never a tap.
                if ((now - lastTouchTime) < 500) {
                    if (tapListener != null) {

                        tapListener.onMarkerTap(this.currentEntry);
                    }
                    return true;
                }
                break;
        }

        return false;
    }

    public void setCb(OnMarkerTapListener cb) {
        this.tapListener = cb;
    }

    public void setColor(int color) {
        this.color = color;
        // The background is a rounded rectangle in the same color as the dot's center.
        findViewById(R.id.layout).setBackground(DrawableFactory.createRoundRectDrawable(getContext(), color, 10));
        invalidate();
    }

    public void setType(int type) {
        this.chartType = type;
    }

    public interface OnMarkerTapListener {
        public void onMarkerTap(WeightEntry entry);
    }

    private SpannableString buildSizedText(String text, int secondLineStart) {
        SpannableString ss = new SpannableString(text);
        int size = DensityUtils.sp2px(getContext(), 16);
        ss.setSpan(new AbsoluteSizeSpan(size), secondLineStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private StatsFilterSettings getChartCacheConfig() {
        // Requires the view's context to be a BaseActivity; the settings are read again on each
        // refreshContent call.
        return ((BaseActivity) this.getContext()).getMainApplication().getChartCacheConfig();
    }
}

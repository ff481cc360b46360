/*
 * Chart marker with a tinted bubble. setColor builds a rounded, filled background for the value
 * text, refreshContent writes the highlighted y value with one decimal, and the offset places the
 * marker centred above the point.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Locale;

/**
 * The dashboard curve's marker: the picked point's value in a bubble of the curve's colour.
 */
public class MyMarkerView2 extends MarkerView {
    private final TextView content;
    private int color;

    public MyMarkerView2(Context context, int layoutResource) {
        super(context, layoutResource);
        content = findViewById(R.id.tv_value);
    }

    /**
     * A new drawable is made on each call, so the colour can be changed later. The corner radius
     * is 8 dp converted to pixels. Without a tv_value view, only the field is kept.
     */
    public void setColor(int color) {
        this.color = color;
        if (content != null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(color);
            bubble.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            content.setBackground(bubble);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is written before super measures the marker, so the bubble sizes to it.
        if (content != null) content.setText(String.format(Locale.ENGLISH, "%.1f", e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset puts the marker's bottom centre on the chosen point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}

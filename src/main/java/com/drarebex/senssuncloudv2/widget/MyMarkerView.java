/*
 * Chart marker that shows the highlighted entry's y value, with one decimal, in the layout's
 * tv_value text view, placed so the bubble sits centred above the touched point.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Locale;

/**
 * The band curves' marker: the picked point's value in a bubble above it.
 */
public class MyMarkerView extends MarkerView {
    private final TextView content;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        content = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Locale.ENGLISH keeps a dot as the decimal separator. The text is set before super, which
        // measures and lays out the marker with it.
        if (content != null) content.setText(String.format(Locale.ENGLISH, "%.1f", e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A negative half width and a negative full height move the marker's top-left corner so
        // that its bottom centre lands on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}

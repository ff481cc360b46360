/*
 * Builds a horizontal banner in code: a vertical stack of a title line and a content line on the
 * left, and a close mark on the right. The setters fill in the text and attach click handlers. The
 * constructor creates and owns all three text views, so the setters can be called any time after
 * construction.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dashboard banner about weighings waiting to be claimed: a title and a content line, which
 * opens the claim screen, and a close mark on the right.
 */
public class WeightRemindView extends LinearLayout {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView closeView;

    public WeightRemindView(Context context) {
        this(context, null);
    }

    public WeightRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Twelve density-independent pixels converted to pixels and truncated; at density 2.0 this
        // gives 24, used on all four sides and as the close mark's left gap.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(15);
        contentView = new TextView(context);
        contentView.setTextSize(13);
        texts.addView(titleView);
        texts.addView(contentView);
        // Width 0 with weight 1 lets the text stack take whatever width the close mark leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        closeView = new TextView(context);
        closeView.setText("\u00D7");
        closeView.setTextSize(20);
        closeView.setPadding(padding, 0, 0, 0);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRemindTitle(String title) {
        titleView.setText(title);
    }

    public void setRemindContent(String content) {
        contentView.setText(content);
    }

    public void setRemindContentClickListener(OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public void setCloseClickListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}

/*
 * A LinearLayout that adds one of two report header layouts to itself, chosen by the caller; it
 * adds no children until inflateLayout runs, and each call appends another copy.
 */
package com.cynorel.movinglife.ui.circumference.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cynorel.movinglife.R;

public final class CircumferenceReportPeopleView extends LinearLayout {

    public CircumferenceReportPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true picks the horizontal header layout, false the vertical one.
     */
    public final void inflateLayout(boolean horizontal) {
        if (horizontal) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_recycler_report_head, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_recycler_report_head_vertical, this);
        }
    }
}

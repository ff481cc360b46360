/*
 * An ExpandableListView that measures its height against an almost unbounded AT_MOST limit and
 * accepts only adapters of the nested AnimatedExpandableListAdapter type, throwing for any other.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {
    private static final String TAG = AnimatedExpandableListAdapter.class
            .getSimpleName();

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getAnimationDuration() {
        return 300;
    }

    /**
     * The shift keeps the size within the 30 bits a MeasureSpec has below its two mode bits;
     * Integer.MAX_VALUE itself would spill into the mode field.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST a very large height, so every row gets laid out
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }

    /**
     * The type check runs after super.setAdapter, so a rejected adapter is already installed when
     * the ClassCastException leaves this method.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (!(adapter instanceof AnimatedExpandableListAdapter)) {
            throw new ClassCastException(adapter.toString()
                    + " must implement AnimatedExpandableListAdapter");
        }
    }

    /**
     * Declares nothing beyond BaseExpandableListAdapter; setAdapter uses it only as the type an
     * adapter must have.
     */
    public static abstract class AnimatedExpandableListAdapter extends
            BaseExpandableListAdapter {}
}

// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, Bigkoo/Android-PickerView), which Maven Central does not serve:
// one wheel of items (a platform NumberPicker), with a label beside it.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class WheelView extends LinearLayout {

    public enum DividerType { FILL, WRAP }

    private final NumberPicker mPicker;
    private final TextView mLabel;
    private OnItemSelectedListener mListener;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) mListener.onItemSelected(newVal);
            }
        });
        mLabel = new TextView(context);
        addView(mPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<?> items) {
        String[] values = new String[Math.max(1, items.size())];
        if (items.isEmpty()) values[0] = "";
        for (int i = 0; i < items.size(); i++) values[i] = String.valueOf(items.get(i));
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(values.length - 1);
        mPicker.setDisplayedValues(values);
    }

    public int getItemsCount() {
        return mPicker.getMaxValue() + 1;
    }

    public void setCurrentItem(int currentItem) {
        mPicker.setValue(Math.max(0, Math.min(mPicker.getMaxValue(), currentItem)));
    }

    public int getCurrentItem() {
        return mPicker.getValue();
    }

    public void setCyclic(boolean cyclic) {
        mPicker.setWrapSelectorWheel(cyclic);
    }

    public void setLabel(String label) {
        mLabel.setText(label);
    }

    /** Label text size, in sp. */
    public void setLabelSize(float sp) {
        mLabel.setTextSize(sp);
    }

    /** Space between the items and the label, in dp. */
    public void setLabelInterval(int dp) {
        LayoutParams lp = (LayoutParams) mLabel.getLayoutParams();
        lp.leftMargin = Math.round(dp * getResources().getDisplayMetrics().density);
        mLabel.setLayoutParams(lp);
    }

    public void setTextColorCenter(int color) {
        mPicker.setTextColor(color);
    }

    /**
     * Does nothing here. In Android-PickerView, this colour is used for the items drawn above and
     * below the centre line.
     */
    public void setTextColorOut(int color) {
    }

    /**
     * Does nothing here. In Android-PickerView, this colours the wheel's divider lines.
     */
    public void setDividerColor(int color) {
    }

    /**
     * Does nothing here. In Android-PickerView, this chooses whether the dividers span the whole
     * wheel or wrap its text.
     */
    public void setDividerType(DividerType type) {
    }

    public void setTextSize(float size) {
        mPicker.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTypeface(Typeface typeface) {
        // Only the label takes this typeface here. In Android-PickerView, the wheel's item text is
        // drawn with it as well.
        mLabel.setTypeface(typeface);
    }

    public void setLabelColor(int color) {
        mLabel.setTextColor(color);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }
}

/*
 * Year picker wheel whose items are the integers from startYear to endYear inclusive. Item
 * positions map to years by their offset from startYear. Every change of range rebuilds the list
 * through the superclass setData, and every change except setEnd scrolls back to selectedYear.
 */
package com.cynorel.movinglife.ui.user.plan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanWheelPicker extends WheelPicker {
    /**
     * Field initializers run before the constructor body, so the first populateItems sees 1000 and
     * 3000 and builds 2001 items.
     */
    private int endYear = 3000;
    private int selectedYear;
    private int startYear = 1000;

    public PlanWheelPicker(Context context) {
        this(context, null);
    }

    public PlanWheelPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        populateItems();
        // The current year is stored after the list exists and before scrollToSelected, which
        // reads it.
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        scrollToSelected();
    }

    private void populateItems() {
        List list = new ArrayList();
        for (int i = startYear; i <= endYear; i++) {
            list.add(i);
        }
        super.setData(list);
    }

    private void scrollToSelected() {
        // Position is the offset from startYear: start 1000 with selected 1005 gives position 5. A
        // year outside the range gives a position outside the list.
        setSelectedItemPosition(selectedYear - startYear, false);
    }

    /**
     * Both bounds are set before a single rebuild. A start greater than the end leaves the list
     * empty.
     */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        populateItems();
        scrollToSelected();
    }

    public int getEnd() {
        return endYear;
    }

    public int getSelected() {
        // Reverses scrollToSelected: position 5 with start 1000 returns 1005.
        return getCurrentItemPosition() + startYear;
    }

    public int getStart() {
        return startYear;
    }

    @Override
    public void setData(List list) {
        // Stops outside callers from supplying items that would break the position-to-year
        // mapping. populateItems calls super.setData to get past this.
        throw new UnsupportedOperationException("You can not invoke setData in WheelYearPicker");
    }

    public void setEnd(int endYear) {
        // Only the upper bound moves, so existing positions keep their years and no rescroll is
        // done.
        this.endYear = endYear;
        populateItems();
    }

    public void setSelected(int selectedYear) {
        // Only moves the wheel. The list is not rebuilt.
        this.selectedYear = selectedYear;
        scrollToSelected();
    }

    public void setStart(int startYear) {
        this.startYear = startYear;
        populateItems();
        scrollToSelected();
    }
}

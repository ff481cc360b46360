// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// the data of a bar chart: data sets whose entries are bars at their x values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class BarData extends ChartData<IDataSet<? extends Entry>> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(List<IDataSet<? extends Entry>> dataSets) {
        super(dataSets);
    }

    /** The width of each bar in x-axis units. */
    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }
}

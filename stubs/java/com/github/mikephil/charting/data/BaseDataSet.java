// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// the colours, label and value-text settings of a data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    private String mLabel = "DataSet";
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected transient ValueFormatter mValueFormatter;
    private float mFormSize = Float.NaN;
    private float mFormLineWidth = Float.NaN;
    private DashPathEffect mFormLineDashEffect;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected float mValueTextSize = Utils.convertDpToPixel(17f);
    protected boolean mVisible = true;

    public BaseDataSet(String label) {
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        mLabel = label;
    }

    public List<Integer> getColors() { return mColors; }

    @Override
    public int getColor() { return mColors.get(0); }

    @Override
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int color : colors) mColors.add(color);
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColor(int color, int alpha) {
        setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void setLabel(String label) { mLabel = label; }

    @Override
    public String getLabel() { return mLabel; }

    @Override
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    @Override
    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    @Override
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    /**
     * When no formatter is set, this stub creates a formatter that prints one decimal with
     * String.format and stores it in mValueFormatter. MPAndroidChart instead returns its shared
     * default formatter, which also prints one decimal but adds digit grouping, and does not store
     * it.
     */
    @Override
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(java.util.Locale.getDefault(), "%.1f", value);
                }
            };
        }
        return mValueFormatter;
    }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    @Override
    public int getValueTextColor() { return mValueColors.get(0); }

    public void setValueTextSize(float size) { mValueTextSize = Utils.convertDpToPixel(size); }

    @Override
    public float getValueTextSize() { return mValueTextSize; }

    public void setFormSize(float formSize) { mFormSize = formSize; }

    public float getFormSize() { return mFormSize; }

    public void setFormLineWidth(float formLineWidth) { mFormLineWidth = formLineWidth; }

    public float getFormLineWidth() { return mFormLineWidth; }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) { mFormLineDashEffect = dashPathEffect; }

    public DashPathEffect getFormLineDashEffect() { return mFormLineDashEffect; }

    @Override
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    @Override
    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }

    @Override
    public boolean isDrawIconsEnabled() { return mDrawIcons; }

    @Override
    public void setVisible(boolean visible) { mVisible = visible; }

    @Override
    public boolean isVisible() { return mVisible; }

    @Override
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
}

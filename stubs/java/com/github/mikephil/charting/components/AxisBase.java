// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// the settings and computed labels shared by both axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    public float[] mEntries = new float[]{};
    public int mEntryCount;
    public int mDecimals;
    private int mLabelCount = 6;
    protected float mGranularity = 1.0f;
    protected boolean mGranularityEnabled = false;
    protected boolean mForceLabels = false;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels = false;
    private DashPathEffect mAxisLineDashPathEffect;
    private DashPathEffect mGridDashPathEffect;
    protected List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mDrawLimitLineBehindData = false;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    public AxisBase() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(5f);
    }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels && mEntryCount > 0; }

    public void setGridColor(int color) { mGridColor = color; }

    public int getGridColor() { return mGridColor; }

    public void setAxisLineWidth(float width) { mAxisLineWidth = Utils.convertDpToPixel(width); }

    public float getAxisLineWidth() { return mAxisLineWidth; }

    public void setGridLineWidth(float width) { mGridLineWidth = Utils.convertDpToPixel(width); }

    public float getGridLineWidth() { return mGridLineWidth; }

    public void setAxisLineColor(int color) { mAxisLineColor = color; }

    public int getAxisLineColor() { return mAxisLineColor; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    /** Between 2 and 25 labels; the axis picks round steps near that count. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** force: exactly count labels, evenly spread from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() { return mForceLabels; }

    public int getLabelCount() { return mLabelCount; }

    public boolean isGranularityEnabled() { return mGranularityEnabled; }

    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public float getGranularity() { return mGranularity; }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }

    public void removeLimitLine(LimitLine line) { mLimitLines.remove(line); }

    public void removeAllLimitLines() { mLimitLines.clear(); }

    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public void setDrawLimitLinesBehindData(boolean enabled) { mDrawLimitLineBehindData = enabled; }

    public boolean isDrawLimitLinesBehindDataEnabled() { return mDrawLimitLineBehindData; }

    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && longest.length() < text.length()) longest = text;
        }
        return longest;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public void setValueFormatter(ValueFormatter formatter) { mAxisValueFormatter = formatter; }

    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) mAxisValueFormatter = new DecimalAxisFormatter(this);
        return mAxisValueFormatter;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setGridDashedLine(DashPathEffect effect) { mGridDashPathEffect = effect; }

    public void disableGridDashedLine() { mGridDashPathEffect = null; }

    public boolean isGridDashedLineEnabled() { return mGridDashPathEffect != null; }

    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }

    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) {
        mAxisLineDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableAxisLineDashedLine() { mAxisLineDashPathEffect = null; }

    public DashPathEffect getAxisLineDashPathEffect() { return mAxisLineDashPathEffect; }

    public float getAxisMaximum() { return mAxisMaximum; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void resetAxisMaximum() { mCustomAxisMax = false; }

    public boolean isAxisMaxCustom() { return mCustomAxisMax; }

    public void resetAxisMinimum() { mCustomAxisMin = false; }

    public boolean isAxisMinCustom() { return mCustomAxisMin; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void setSpaceMin(float spaceMin) { mSpaceMin = spaceMin; }

    public float getSpaceMin() { return mSpaceMin; }

    public void setSpaceMax(float spaceMax) { mSpaceMax = spaceMax; }

    public float getSpaceMax() { return mSpaceMax; }

    /** Sets the axis range from the data range, unless a custom minimum or maximum is set. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : (dataMin - mSpaceMin);
        float max = mCustomAxisMax ? mAxisMaximum : (dataMax + mSpaceMax);
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** Computes the label positions between min and max (the visible range). */
    public void computeAxisValues(float min, float max) {
        int labelCount = mLabelCount;
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[]{};
            mEntryCount = 0;
            return;
        }
        if (mForceLabels) {
            float step = (float) range / (float) (labelCount - 1);
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) mEntries[i] = min + step * i;
            mEntryCount = labelCount;
            mDecimals = step < 1 ? (int) Math.ceil(-Math.log10(step)) : 0;
            return;
        }
        double rawInterval = range / labelCount;
        double interval = roundToNextSignificant(rawInterval);
        if (mGranularityEnabled) interval = interval < mGranularity ? mGranularity : interval;
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / magnitude);
        if (intervalSigDigit > 5) interval = Math.floor(10 * magnitude);
        double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
        double last = interval == 0.0 ? 0.0 : Math.floor(max / interval) * interval;
        int n = 0;
        if (interval != 0.0) {
            for (double f = first; f <= last + interval * 1e-6; f += interval) n++;
        }
        mEntries = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) {
            mEntries[i] = (float) (f == 0.0 ? 0.0 : f);
        }
        mEntryCount = n;
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** The default axis labels: the value with as many decimals as the label step needs. */
    private static final class DecimalAxisFormatter extends ValueFormatter {
        private final AxisBase axis;

        DecimalAxisFormatter(AxisBase axis) {
            this.axis = axis;
        }

        @Override
        public String getFormattedValue(float value) {
            // The library's default axis formatter groups thousands, so 12500 with no decimals
            // shows as 12,500. Here String.format with no grouping flag gives 12500.
            return String.format(java.util.Locale.getDefault(), "%." + Math.max(0, axis.mDecimals) + "f", value);
        }
    }
}

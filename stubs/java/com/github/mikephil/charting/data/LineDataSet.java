// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// the entries of one line and how it is drawn (mode, circles, fill, dashes, highlight lines).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors;
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private float mCircleHoleRadius = Utils.convertDpToPixel(2f);
    private float mCubicIntensity = 0.2f;
    private DashPathEffect mDashPathEffect;
    /**
     * This stub's default always fills down to the chart's minimum y. MPAndroidChart's default
     * fills to y = 0 when the set crosses zero or other data lie past zero; otherwise it fills to
     * the chart's bottom for non-negative sets and to its top for negative ones.
     */
    private IFillFormatter mFillFormatter = new IFillFormatter() {
        @Override
        public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
            return dataProvider.getYChartMin();
        }
    };
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private int mFillColor = Color.rgb(140, 234, 255);
    private Drawable mFillDrawable;
    private int mFillAlpha = 85;
    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private boolean mDrawFilled = false;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
    private DashPathEffect mHighlightDashPathEffect;
    private boolean mDrawVerticalHighlightIndicator = true;
    private boolean mDrawHorizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColors = new ArrayList<>();
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    /**
     * The copy shares this set's Entry objects and carries over only the mode, colours, circle
     * colours and line width. MPAndroidChart copies each entry and also carries over circle,
     * cubic, dash, fill and formatter settings.
     */
    public LineDataSet copy() {
        LineDataSet copied = new LineDataSet(new ArrayList<>(mValues), getLabel());
        copied.mMode = mMode;
        copied.mColors = mColors;
        copied.mCircleColors = mCircleColors;
        copied.mLineWidth = mLineWidth;
        return copied;
    }

    @Override
    public Mode getMode() { return mMode; }

    public void setMode(Mode mode) { mMode = mode; }

    /** Between 0.05 and 1. */
    public void setCubicIntensity(float intensity) { mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }

    @Override
    public float getCubicIntensity() { return mCubicIntensity; }

    public void setCircleRadius(float radius) {
        if (radius >= 1f) mCircleRadius = Utils.convertDpToPixel(radius);
    }

    @Override
    public float getCircleRadius() { return mCircleRadius; }

    public void setCircleHoleRadius(float holeRadius) {
        if (holeRadius >= 0.5f) mCircleHoleRadius = Utils.convertDpToPixel(holeRadius);
    }

    @Override
    public float getCircleHoleRadius() { return mCircleHoleRadius; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() { mDashPathEffect = null; }

    public boolean isDashedLineEnabled() { return mDashPathEffect != null; }

    @Override
    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    @Override
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public List<Integer> getCircleColors() { return mCircleColors; }

    @Override
    public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }

    public int getCircleColorCount() { return mCircleColors.size(); }

    public void setCircleColors(List<Integer> colors) { mCircleColors = colors; }

    public void setCircleColors(int... colors) {
        mCircleColors = new ArrayList<>();
        for (int color : colors) mCircleColors.add(color);
    }

    public void setCircleColor(int color) {
        mCircleColors = new ArrayList<>();
        mCircleColors.add(color);
    }

    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }

    @Override
    public int getCircleHoleColor() { return mCircleHoleColor; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    @Override
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    /**
     * In this stub, a null formatter keeps the current one. MPAndroidChart resets to its default
     * fill formatter when given null.
     */
    public void setFillFormatter(IFillFormatter formatter) {
        if (formatter != null) mFillFormatter = formatter;
    }

    @Override
    public IFillFormatter getFillFormatter() { return mFillFormatter; }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    @Override
    public int getFillColor() { return mFillColor; }

    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }

    @Override
    public Drawable getFillDrawable() { return mFillDrawable; }

    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }

    @Override
    public int getFillAlpha() { return mFillAlpha; }

    /** Between 0 and 10 dp. */
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(Math.max(0f, Math.min(10f, width))); }

    @Override
    public float getLineWidth() { return mLineWidth; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    @Override
    public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    @Override
    public int getHighLightColor() { return mHighLightColor; }

    public void setHighlightLineWidth(float width) { mHighlightLineWidth = Utils.convertDpToPixel(width); }

    @Override
    public float getHighlightLineWidth() { return mHighlightLineWidth; }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedHighlightLine() { mHighlightDashPathEffect = null; }

    @Override
    public DashPathEffect getDashPathEffectHighlight() { return mHighlightDashPathEffect; }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawVerticalHighlightIndicator = enabled;
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlightIndicator = enabled; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }

    @Override
    public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlightIndicator; }

    @Override
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }
}

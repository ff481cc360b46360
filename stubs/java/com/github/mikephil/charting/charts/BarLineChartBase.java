// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// a chart with x and y axes: value<->pixel transform, visible x range, dragging and zooming, tap
// highlighting, grid, axis lines, labels and limit lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisPaint;
    protected Paint mLabelPaint;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected float mMinOffset = 15.f;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    /** Zoom on x: the full x range over the shown x range. */
    protected float mScaleX = 1f;
    protected float mViewMinX = 0f;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mVisibleXRangeMinimum = 0f;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mHighlighter = new ChartHighlighter<>(this);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGestureDetector = new GestureDetector(getContext(), new Gestures());
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinches zoom x only, so mPinchZoomEnabled and the y scale flag change nothing
                // here, whereas the library also scales y.
                if (!mScaleXEnabled) return false;
                float factor = detector.getScaleFactor();
                zoomX(factor, detector.getFocusX());
                mLastGesture = ChartTouchListener.ChartGesture.X_ZOOM;
                if (mGestureListener != null) mGestureListener.onChartScale(null, factor, 1f);
                return true;
            }
        });
    }

    // ---- data bounds and layout

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        calcMinMax();
        calculateOffsets();
        constrainView();
        invalidate();
    }

    @Override
    protected void calcMinMax() {
        float xMin = mData.getXMin(), xMax = mData.getXMax();
        if (mData.getEntryCount() == 0) {
            xMin = 0f;
            xMax = 0f;
        }
        mXAxis.calculate(xMin, xMax);
        // Both y axes get the range of all data sets, whereas the library gives each axis only the
        // sets that depend on it.
        float yMin = mData.getEntryCount() == 0 ? 0f : mData.getYMin();
        float yMax = mData.getEntryCount() == 0 ? 0f : mData.getYMax();
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    @Override
    protected void calculateOffsets() {
        float left = mExtraLeftOffset, right = mExtraRightOffset, top = mExtraTopOffset, bottom = mExtraBottomOffset;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += requiredWidth(mAxisLeft);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()
                && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right += requiredWidth(mAxisRight);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            float height = mLabelPaint.getFontSpacing() + mXAxis.getYOffset();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += height;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += height;
        }
        if (mLegend.isEnabled() && mData != null) {
            bottom += mLegend.getTextSize() * 1.5f + mLegend.getYOffset();
        }
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
    }

    private float requiredWidth(YAxis axis) {
        mLabelPaint.setTextSize(axis.getTextSize());
        axis.computeAxisValues(axis.mAxisMinimum, axis.mAxisMaximum);
        return mLabelPaint.measureText(axis.getLongestLabel()) + axis.getXOffset() * 2f;
    }

    // ---- visible range and transform

    /** The shown x range. */
    public float getVisibleXRange() {
        float full = Math.max(mXAxis.mAxisRange, 1e-6f);
        return full / mScaleX;
    }

    public float getLowestVisibleX() { return Math.max(mXAxis.mAxisMinimum, mViewMinX); }

    public float getHighestVisibleX() { return Math.min(mXAxis.mAxisMaximum, mViewMinX + getVisibleXRange()); }

    private void constrainView() {
        float full = mXAxis.mAxisRange;
        float maxScale = mVisibleXRangeMinimum > 0 ? full / mVisibleXRangeMinimum : Float.MAX_VALUE;
        float minScale = mVisibleXRangeMaximum > 0 && mVisibleXRangeMaximum < Float.MAX_VALUE ? full / mVisibleXRangeMaximum : 1f;
        minScale = Math.max(1f, minScale);
        mScaleX = Math.max(minScale, Math.min(Math.max(maxScale, minScale), mScaleX));
        float visible = getVisibleXRange();
        float lo = mXAxis.mAxisMinimum, hi = mXAxis.mAxisMaximum - visible;
        mViewMinX = Math.max(lo, Math.min(Math.max(lo, hi), mViewMinX));
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        constrainView();
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        constrainView();
        invalidate();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
        mScaleX = 1f;
        constrainView();
        invalidate();
    }

    /** Puts the left edge of the view at xValue. */
    public void moveViewToX(float xValue) {
        mViewMinX = xValue;
        constrainView();
        invalidate();
    }

    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored, so only x is centered, while the library centers the y axis
        // too.
        moveViewToX(xValue - getVisibleXRange() / 2f);
    }

    public void fitScreen() {
        mScaleX = 1f;
        mViewMinX = mXAxis.mAxisMinimum;
        constrainView();
        invalidate();
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        // scaleY and y are ignored, whereas the library zooms both axes.
        zoomX(scaleX, x);
    }

    private void zoomX(float factor, float focusPx) {
        float focusValue = pixelsToValueX(focusPx);
        mScaleX *= factor;
        constrainView();
        float visible = getVisibleXRange();
        float ratio = (focusPx - mViewPortHandler.contentLeft()) / Math.max(1f, mViewPortHandler.contentWidth());
        mViewMinX = focusValue - ratio * visible;
        constrainView();
        invalidate();
    }

    public float getScaleX() { return mScaleX; }

    public float pixelsToValueX(float px) {
        return mViewMinX + (px - mViewPortHandler.contentLeft()) / Math.max(1f, mViewPortHandler.contentWidth()) * getVisibleXRange();
    }

    protected float valueToPixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - mViewMinX) / getVisibleXRange() * mViewPortHandler.contentWidth();
    }

    protected float valueToPixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.mAxisRange == 0 ? 1f : axis.mAxisRange;
        float fraction = (y - axis.mAxisMinimum) / range;
        if (axis.isInverted()) fraction = 1f - fraction;
        return mViewPortHandler.contentBottom() - fraction * mViewPortHandler.contentHeight();
    }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        return MPPointD.getInstance(valueToPixelX(x), valueToPixelY(y, axis));
    }

    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) {
        YAxis yAxis = getAxis(axis);
        float fraction = (mViewPortHandler.contentBottom() - y) / Math.max(1f, mViewPortHandler.contentHeight());
        if (yAxis.isInverted()) fraction = 1f - fraction;
        return MPPointD.getInstance(pixelsToValueX(x), yAxis.mAxisMinimum + fraction * yAxis.mAxisRange);
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        YAxis.AxisDependency dependency = high.getAxis() != null ? high.getAxis() : YAxis.AxisDependency.LEFT;
        return new float[]{valueToPixelX(high.getX()), valueToPixelY(high.getY(), dependency)};
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        if (mViewPortHandler.contentWidth() <= 0) calculateOffsets();
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        mXAxis.computeAxisValues(getLowestVisibleX(), getHighestVisibleX());
        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        drawGrid(canvas);
        drawLimitLines(canvas, true);
        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        if (valuesToHighlight()) drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(clip);
        drawLimitLines(canvas, false);
        drawAxisLines(canvas);
        drawAxisLabels(canvas);
        drawValues(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas, Highlight[] indices);

    private void drawGrid(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (float x : mXAxis.mEntries) {
                float px = valueToPixelX(x);
                if (mViewPortHandler.isInBoundsX(px)) {
                    c.drawLine(px, mViewPortHandler.contentTop(), px, mViewPortHandler.contentBottom(), mAxisPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            if (axis.isDrawGridLinesEnabled()) {
                setLinePaint(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
                for (float y : axis.mEntries) {
                    float py = valueToPixelY(y, axis.getAxisDependency());
                    c.drawLine(mViewPortHandler.contentLeft(), py, mViewPortHandler.contentRight(), py, mAxisPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled()) {
                setLinePaint(axis.getZeroLineColor(), axis.getZeroLineWidth(), null);
                float py = valueToPixelY(0f, axis.getAxisDependency());
                c.drawLine(mViewPortHandler.contentLeft(), py, mViewPortHandler.contentRight(), py, mAxisPaint);
            }
        }
    }

    private void drawAxisLines(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            setLinePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), mXAxis.getAxisLineDashPathEffect());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisPaint);
            }
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            setLinePaint(mAxisLeft.getAxisLineColor(), mAxisLeft.getAxisLineWidth(), mAxisLeft.getAxisLineDashPathEffect());
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mAxisPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            setLinePaint(mAxisRight.getAxisLineColor(), mAxisRight.getAxisLineWidth(), mAxisRight.getAxisLineDashPathEffect());
            c.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    private void drawAxisLabels(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            setLabelPaint(mXAxis, Paint.Align.CENTER);
            float bottomY = mViewPortHandler.contentBottom() + mXAxis.getYOffset() - mLabelPaint.ascent();
            float topY = mViewPortHandler.contentTop() - mXAxis.getYOffset() - mLabelPaint.descent();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                float px = valueToPixelX(mXAxis.mEntries[i]);
                if (!mViewPortHandler.isInBoundsX(px)) continue;
                String label = mXAxis.getFormattedLabel(i);
                if (label == null) continue;
                // Every label is clamped inside the content area, while the library shifts only
                // the first and last labels.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float w = mLabelPaint.measureText(label);
                    px = Math.max(mViewPortHandler.contentLeft() + w / 2f, Math.min(mViewPortHandler.contentRight() - w / 2f, px));
                }
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) c.drawText(label, px, bottomY, mLabelPaint);
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) c.drawText(label, px, topY, mLabelPaint);
                if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) c.drawText(label, px, mViewPortHandler.contentBottom() - mXAxis.getYOffset(), mLabelPaint);
                if (pos == XAxis.XAxisPosition.TOP_INSIDE) c.drawText(label, px, mViewPortHandler.contentTop() + mXAxis.getYOffset() - mLabelPaint.ascent(), mLabelPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            Paint.Align align = left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT;
            setLabelPaint(axis, align);
            float x = left ? (outside ? mViewPortHandler.contentLeft() - axis.getXOffset() : mViewPortHandler.contentLeft() + axis.getXOffset())
                    : (outside ? mViewPortHandler.contentRight() + axis.getXOffset() : mViewPortHandler.contentRight() - axis.getXOffset());
            float halfHeight = (mLabelPaint.descent() - mLabelPaint.ascent()) / 2f - mLabelPaint.descent();
            int n = axis.mEntries.length;
            for (int i = 0; i < n; i++) {
                if (i == n - 1 && !axis.isDrawTopYLabelEntryEnabled()) continue;
                if (i == 0 && !axis.isDrawBottomYLabelEntryEnabled()) continue;
                float py = valueToPixelY(axis.mEntries[i], axis.getAxisDependency());
                c.drawText(axis.getFormattedLabel(i), x, py + halfHeight + axis.getYOffset(), mLabelPaint);
            }
        }
    }

    private void drawLimitLines(Canvas c, boolean behindData) {
        for (AxisBase axis : new AxisBase[]{mXAxis, mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) continue;
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) continue;
                setLinePaint(line.getLineColor(), line.getLineWidth(), line.getDashPathEffect());
                Path path = new Path();
                float labelX, labelY;
                if (axis == mXAxis) {
                    float px = valueToPixelX(line.getLimit());
                    if (!mViewPortHandler.isInBoundsX(px)) continue;
                    path.moveTo(px, mViewPortHandler.contentTop());
                    path.lineTo(px, mViewPortHandler.contentBottom());
                    labelX = px + line.getXOffset();
                    labelY = mViewPortHandler.contentTop() + line.getYOffset() + line.getTextSize();
                } else {
                    float py = valueToPixelY(line.getLimit(), ((YAxis) axis).getAxisDependency());
                    path.moveTo(mViewPortHandler.contentLeft(), py);
                    path.lineTo(mViewPortHandler.contentRight(), py);
                    labelX = mViewPortHandler.contentRight() - line.getXOffset();
                    labelY = py - line.getYOffset();
                }
                c.drawPath(path, mAxisPaint);
                String label = line.getLabel();
                if (label != null && !label.isEmpty()) {
                    setLabelPaint(line, axis == mXAxis ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    mLabelPaint.setStyle(line.getTextStyle());
                    // Only the left or right side of the label position is used, so the top and
                    // bottom variants draw at the same height, where the library puts bottom
                    // labels under the line.
                    if (line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                            || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_BOTTOM) {
                        mLabelPaint.setTextAlign(Paint.Align.LEFT);
                        if (axis != mXAxis) labelX = mViewPortHandler.contentLeft() + line.getXOffset();
                    }
                    c.drawText(label, labelX, labelY, mLabelPaint);
                    mLabelPaint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

    private void drawLegend(Canvas c) {
        if (!mLegend.isEnabled() || mData == null) return;
        float size = Utils.convertDpToPixel(mLegend.getFormSize());
        mLabelPaint.setTextSize(mLegend.getTextSize());
        mLabelPaint.setColor(mLegend.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        float x = mViewPortHandler.contentLeft() + mLegend.getXOffset();
        float y = getHeight() - mLegend.getYOffset() - mLabelPaint.descent();
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            form.setColor(set.getColor());
            c.drawRect(x, y - size, x + size, y, form);
            x += size + Utils.convertDpToPixel(3f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            c.drawText(label, x, y, mLabelPaint);
            x += mLabelPaint.measureText(label) + Utils.convertDpToPixel(8f);
        }
    }

    private void setLinePaint(int color, float width, android.graphics.PathEffect effect) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(color);
        mAxisPaint.setStrokeWidth(width);
        mAxisPaint.setPathEffect(effect);
    }

    private void setLabelPaint(com.github.mikephil.charting.components.ComponentBase component, Paint.Align align) {
        mLabelPaint.setTypeface(component.getTypeface());
        mLabelPaint.setTextSize(component.getTextSize());
        mLabelPaint.setColor(component.getTextColor());
        mLabelPaint.setTextAlign(align);
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!mTouchEnabled || mData == null) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartTouchListener.ChartGesture.NONE;
            if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mLastGesture);
        }
        if (isScaleXEnabled() || isScaleYEnabled()) mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, mLastGesture);
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
            if (isHighlightPerTapEnabled()) {
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                    highlightValue(null, true);
                } else {
                    highlightValue(h, true);
                }
            }
            performClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
            // The library zooms by 1.4 on each axis whose scaling is on, but this stub zooms only
            // x, and only when x scaling is on.
            if (mDoubleTapToZoomEnabled && mScaleXEnabled) {
                zoomX(1.4f, e.getX());
                if (mGestureListener != null) mGestureListener.onChartScale(e, 1.4f, 1f);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling is only reported to the listener, so unlike the library with drag
            // deceleration on, the view does not keep moving afterwards.
            mLastGesture = ChartTouchListener.ChartGesture.FLING;
            if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean canMove = getVisibleXRange() < mXAxis.mAxisRange - 1e-6f;
            if (isDragEnabled() && mDragXEnabled && canMove) {
                mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                getParent().requestDisallowInterceptTouchEvent(true);
                // Drags pan x only, and mDragYEnabled just counts toward isDragEnabled, since y is
                // never zoomed in this stub.
                mViewMinX += distanceX / Math.max(1f, mViewPortHandler.contentWidth()) * getVisibleXRange();
                constrainView();
                invalidate();
                if (mGestureListener != null) mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            } else if (mHighlightPerDragEnabled && isHighlightPerTapEnabled()) {
                Highlight h = getHighlightByTouchPoint(e2.getX(), e2.getY());
                if (h != null && (!valuesToHighlight() || !h.equalTo(mIndicesToHighlight[0]))) highlightValue(h, true);
            }
            return true;
        }
    }

    // ---- settings

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public float getYChartMin() { return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum); }

    public float getYChartMax() { return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum); }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public boolean isScaleXEnabled() { return mScaleXEnabled; }

    public boolean isScaleYEnabled() { return mScaleYEnabled; }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragEnabled() { return mDragXEnabled || mDragYEnabled; }

    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }

    public void setDragYEnabled(boolean enabled) { mDragYEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }

    public boolean isPinchZoomEnabled() { return mPinchZoomEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    public void setBorderColor(int color) { mBorderPaint.setColor(color); }

    public void setBorderWidth(float width) { mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width)); }

    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }

    /**
     * The flag is stored only, whereas the library then refits the y axes to the visible entries
     * on each redraw, which this stub never does.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }
}

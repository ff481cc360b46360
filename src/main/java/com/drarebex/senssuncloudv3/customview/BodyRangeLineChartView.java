/*
 * Draws a horizontally scrollable line chart of one body measurement (waist, hip, bust, arm, thigh
 * or calf) from a list of BodyRange records. It adds a gradient fill under the line, a baseline, a
 * value label and a dot on each point, and a vertical marker at the selected point. setInfo stores
 * the list and chart type, fixes the Y-axis range for that type and requests layout, so onMeasure
 * widens the view to fit the records. onDraw then walks the records and maps each value to a pixel
 * height through YCoord. The selected index changes through setCurrentX or setCurrentIndex, and
 * each change posts a redraw; after every draw the pixel heights of the axis limits go to an
 * optional OnPointslocationInfo listener.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.drarebex.movinglife.compatible.db.model.BodyRange;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.activity.bodyrange.BodyRangeCurveActivity;
import com.util.LOG;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BodyRangeLineChartView extends View {

    private static final String TAG = "BodyRangeLineChartView";

    private float marginX = 0;
    /**
     * Top and bottom padding of the plot area; YLength is viewHeight minus twice this, and the
     * baseline sits at YLength + marginY.
     */
    private float marginY = DensityUtils.sp2px(getContext(), 20);

    private float textHeight = 150;
    /**
     * 折线图区域，Y轴总长度
     */
    public int YLength;
    /**
     * 折线图区域，X轴刻度间距
     */
    public float intervalX;

    private Canvas canvas;

    private Paint linePaint;
    private Paint circlePaint;
    private Paint textPaint;
    private Paint effectPaint;

    private float screenWidth;
    private float viewHeight;
    private float viewWidth;

    // 围度记录列表
    private List<BodyRange> bodyRanges = new ArrayList<>();

    /**
     * -1 until setInfo runs, which then selects the last record; setCurrentIndexChange draws the
     * vertical marker at this index.
     */
    private int currentIndex = -1;  //记录当前的点的 index

    /**
     * Extra pixel gap, added to 5 dp, between a value label's baseline and its point.
     */
    private int dataOrCircle = 10;

    /**
     * Y轴刻度尺上的最大值、最小值
     */
    private float maxYPoint = -1;
    /**
     * Both axis limits stay -1 until setInfo replaces them with a fixed range for the curve type;
     * YCoord maps minYPoint to the baseline and maxYPoint to marginY.
     */
    private float minYPoint = -1;

    /**
     * 要显示的最大值、最小值
     */
    private float maxData = -1;
    /**
     * Extremes of the plotted non-zero values, found while drawing; the -1 sentinel lets the first
     * value set both, they are reset only in setInfo, and maxData is where the fill gradient
     * starts.
     */
    private float minData = -1;

    private int textSize = DensityUtils.sp2px(getContext(), 16);
    /**
     * Pixel y of minYPoint at index 0 and of maxYPoint at index 1, refreshed after each draw and
     * handed to the listener; index 2 is not written in this class.
     */
    private float[] Points = new float[3];
    OnPointslocationInfo mOnPointslocationInfo = null;

    private int lineColor;
    private int circleColor;
    private int textColor;

    private BodyRangeCurveActivity.CurveType type;

    public BodyRangeLineChartView(Context context) {
        this(context, null);
    }

    public BodyRangeLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyRangeLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The three colours are read by index from the LineChart styleable and each falls back to
        // text_black; recycle comes only after all three reads.
        TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.LineChart);

        lineColor = localTypedArray.getColor(2,
                getResources().getColor(com.cynorel.movinglife.R.color.text_black));

        circleColor = localTypedArray.getColor(0,
                getResources().getColor(com.cynorel.movinglife.R.color.text_black));

        textColor = localTypedArray.getColor(3,
                getResources().getColor(com.cynorel.movinglife.R.color.text_black));
        localTypedArray.recycle();

        // initPaint uses the colours read above, so it must come after them.
        initView();

        initPaint();
    }


    public float[] getPoints() {
        return Points;
    }

    public float getMaxYPoint() {
        return maxYPoint;
    }

    public float getMinYPoint() {
        return minYPoint;
    }

    /**
     * 获取屏幕宽度
     */
    private void initView() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Full display width in pixels; it sets the point spacing and the half-screen offset
        // before the first point, not the view's own width.
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    private void initPaint() {
        // 折线的画笔
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));

        // 画原点的画笔
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));

        // 写字的画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // 基线与当前位置竖线的画笔
        effectPaint = new Paint();
        effectPaint.setStyle(Paint.Style.STROKE);
        effectPaint.setAntiAlias(true);
        effectPaint.setColor(getResources().getColor(com.cynorel.movinglife.R.color.text_black));
        effectPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LOG.i("onMeasure", "onMeasure");
        // The width ignores the parent's size and comes from measureWidth; the height is the
        // parent's size in every mode.
        widthMeasureSpec = measureWidth(widthMeasureSpec); //根据传进来的宽高模式，重新整理后的宽度。
        heightMeasureSpec = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 宽度值
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specModel = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        // AT_MOST and EXACTLY have no break and fall through to UNSPECIFIED, so every mode gives
        // the same width. With a 1080 px screen, intervalX ≈ 154.3 and 8 records the width is 1080
        // + 7 × 154.3 ≈ 2160. Before setInfo intervalX is 0, so the width is just the screen
        // width.
        switch (specModel) {
            case MeasureSpec.AT_MOST:

            case MeasureSpec.EXACTLY:
                result = (int) (marginX * 2 + screenWidth + (bodyRanges.size() - 1) * intervalX);

            case MeasureSpec.UNSPECIFIED:
                result = (int) (marginX * 2 + screenWidth + (bodyRanges.size() - 1) * intervalX);

        }
        viewWidth = result;
        return result;
    }

    /**
     * 高度值
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specModel = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        // Kept so drawCircleConnectLine can derive YLength from it.
        viewHeight = specSize;

        switch (specModel) {
            case MeasureSpec.AT_MOST:

            case MeasureSpec.EXACTLY:

            case MeasureSpec.UNSPECIFIED:
                result = specSize;
        }
        return result;
    }

    /**
     * 均选取 7 个点 （7天曲线，图标控件宽度占人体曲线控件 1/7）
     */
    public void setInfo(List<BodyRange> bodyRanges, BodyRangeCurveActivity.CurveType type) {
        this.type = type;
        maxYPoint = -1;
        minYPoint = -1;

        maxData = -1;
        minData = -1;

        this.bodyRanges = bodyRanges;
        this.currentIndex = this.bodyRanges.size() - 1;

        // Seven intervals span the screen, so about seven points are visible at once; with marginX
        // 0 and a 1080 px screen each interval is about 154.3 px.
        intervalX = (screenWidth - marginX * 2) / 7;

        // Fixed axis range per curve type; the range does not adapt to the data, and values below
        // the minimum are pinned to the baseline by YCoord.
        switch (type) {
            case WAIST:
                maxYPoint = 100;
                minYPoint = 50;
                break;
            case HIP:
                maxYPoint = 150;
                minYPoint = 70;
                break;
            case BUST:
                maxYPoint = 130;
                minYPoint = 70;
                break;
            case ARM:
                maxYPoint = 50;
                minYPoint = 18;
                break;
            case THIGH:
                maxYPoint = 80;
                minYPoint = 40;
                break;
            case CALF:
                maxYPoint = 50;
                minYPoint = 25;
                break;
        }

        // requestLayout makes onMeasure recompute the width for the new record count;
        // postInvalidate then redraws with the new data.
        requestLayout();    //调用此方法 会执行  onMeasure
        postInvalidate(); //使 View 无效，引起重绘
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept in a field because drawCircleConnectLine and setCurrentIndexChange draw on it
        // without receiving it as a parameter.
        this.canvas = canvas;

        drawCircleConnectLine();
    }


    private void drawCircleConnectLine() {

        // Recomputed on every draw from the height saved in measureHeight; YCoord depends on it.
        YLength = (int) (viewHeight - marginY * 2);

        if (bodyRanges.size() > 0) {
            float previousPointX = -1;
            float previousY = -1;
            Path path = new Path();
            // A record whose value for the chosen type is zero is skipped, while previousPointX
            // and previousY keep the last drawn point. The line therefore joins across the gap,
            // but x still follows the record index.
            for (int i = 0; i < bodyRanges.size(); i++) {
                float record = 0;
                switch (type) {
                    case WAIST:
                        if ((bodyRanges.get(i).getWaist().floatValue() == 0)) {
                            continue;
                        }
                        record = bodyRanges.get(i).getWaist();
                        break;
                    case HIP:
                        if ((bodyRanges.get(i).getHip().floatValue() == 0)) {
                            continue;
                        }
                        record = bodyRanges.get(i).getHip();
                        break;
                    case BUST:
                        if ((bodyRanges.get(i).getBust().floatValue() == 0)) {
                            continue;
                        }
                        record = bodyRanges.get(i).getBust();
                        break;
                    case ARM:
                        if ((bodyRanges.get(i).getArm().floatValue() == 0)) {
                            continue;
                        }
                        record = bodyRanges.get(i).getArm();
                        break;
                    case THIGH:
                        if ((bodyRanges.get(i).getThigh().floatValue() == 0)) {
                            continue;
                        }
                        record = bodyRanges.get(i).getThigh();
                        break;
                    case CALF:
                        if ((bodyRanges.get(i).getCalf().floatValue() == 0)) {
                            continue;
                        }
                        record = bodyRanges.get(i).getCalf();
                        break;
                }


                // 计算最值
                if (maxData < record || maxData == -1) {
                    maxData = record;
                }
                if (minData > record || minData == -1) {
                    minData = record;
                }

                float currentX;
                if (previousY != -1 && previousPointX != -1) {
                    linePaint.setColor(lineColor);
                    // The first record sits half a screen in from the left edge. Example with a
                    // 1080 px screen and i = 3: 540 + 3 × 154.3 ≈ 1003.
                    currentX = screenWidth / 2 + marginX + intervalX * i;
                    // i: 0-6; 左右各空出 1/2, 总宽为7, 再添加两侧区间尺寸。
                    canvas.drawLine(previousPointX, YCoord(previousY),
                            currentX, YCoord(record), linePaint);

                    // Each segment adds a four-corner strip to the fill: down to the baseline at
                    // the previous x, up to the previous value, across to the current value and
                    // back down to the baseline. YCoord(minYPoint) equals the baseline YLength +
                    // marginY.
                    path.lineTo(previousPointX, YCoord(minYPoint));
                    path.lineTo(previousPointX, YCoord(previousY));
                    path.lineTo(currentX, YCoord(record));
                    path.lineTo(currentX, YCoord(minYPoint));
                } else {
                    currentX = screenWidth / 2 + marginX + intervalX * i;
                    // The first drawn point only starts the fill path on the baseline; no line
                    // segment is drawn for it.
                    path.moveTo(currentX, YCoord(minYPoint));   // 将Path的当前坐标点设置到点
                }

                previousY = record;
                previousPointX = currentX;
            }

            // Closing runs the path back along the baseline to its start, so the fill is one area
            // under the whole line.
            path.close();
            //创建线性渐变LinearGradient对象
            Shader shader = new LinearGradient(0, YCoord(maxData), 0, YCoord(minYPoint - (minYPoint - maxYPoint) * 0.3f),
                    new int[]{getResources().getColor(com.cynorel.movinglife.R.color.skyblue), Color.WHITE}, null, Shader.TileMode.CLAMP);
            // The gradient runs from sky blue at the highest plotted value to white at 30% of the
            // axis range above its minimum, and is clamped beyond those ends. For WAIST (50 to
            // 100) the white end is at value 65. The fill is drawn at alpha 150 of 255.
            Paint paint = new Paint();
            paint.setAlpha(150);
            paint.setShader(shader);
            canvas.drawPath(path, paint);

            // Drawn after the fill so the dots, labels and marker sit on top of it.
            setCurrentIndexChange(currentIndex);

        }

        // The baseline spans the full measured width and is drawn even when there are no records.
        Path path = new Path();
        path.moveTo(0, YLength + marginY);
        path.lineTo(viewWidth, YLength + marginY);
        canvas.drawPath(path, effectPaint);

        // Points is updated only once setInfo has set the axis limits; until then both entries
        // stay at 0.
        if (minYPoint != -1) {
            Points[0] = YCoord(minYPoint);
        }

        if (maxYPoint != -1) {
            Points[1] = YCoord(maxYPoint);
        }

        if (mOnPointslocationInfo != null) {
            mOnPointslocationInfo.OnPoints(Points);
        }
    }


    /**
     * 坐标系画折线的时候点的颜色变化
     *
     * @param currentIndex :当前选中记录的index
     */
    private void setCurrentIndexChange(int currentIndex) {


        // Uses the same zero-skip rule and x formula as drawCircleConnectLine, so the labels and
        // dots line up with the line.
        for (int i = 0; i < bodyRanges.size(); i++) {
            float record = 0;
            switch (type) {
                case WAIST:
                    if ((bodyRanges.get(i).getWaist().floatValue() == 0)) {
                        continue;
                    }
                    record = bodyRanges.get(i).getWaist();
                    break;
                case HIP:
                    if ((bodyRanges.get(i).getHip().floatValue() == 0)) {
                        continue;
                    }
                    record = bodyRanges.get(i).getHip();
                    break;
                case BUST:
                    if ((bodyRanges.get(i).getBust().floatValue() == 0)) {
                        continue;
                    }
                    record = bodyRanges.get(i).getBust();
                    break;
                case ARM:
                    if ((bodyRanges.get(i).getArm().floatValue() == 0)) {
                        continue;
                    }
                    record = bodyRanges.get(i).getArm();
                    break;
                case THIGH:
                    if ((bodyRanges.get(i).getThigh().floatValue() == 0)) {
                        continue;
                    }
                    record = bodyRanges.get(i).getThigh();
                    break;
                case CALF:
                    if ((bodyRanges.get(i).getCalf().floatValue() == 0)) {
                        continue;
                    }
                    record = bodyRanges.get(i).getCalf();
                    break;
            }
            float x = screenWidth / 2 + marginX + intervalX * i;
            // The marker runs from the axis minimum to the axis maximum at the selected x; if the
            // selected record's value is zero, that record is skipped and no marker appears.
            if (currentIndex == i) { // hit the correct point

                canvas.drawLine(x, YCoord(minYPoint), x, YCoord(maxYPoint), effectPaint);
            }

            LOG.d(TAG, "setCurrentIndexChange: " + String.valueOf(record));
            // The label is centred on x by subtracting half its measured width, and it is raised 5
            // dp plus dataOrCircle above the point.
            canvas.drawText(String.valueOf(record),
                    x - textPaint.measureText(String.valueOf(record)) / 2, YCoord(record) - DensityUtils.dp2px(getContext(), 5) - dataOrCircle, textPaint);

            // A 5 dp circle in circleColor is covered by a 4 dp text_black circle, which leaves a
            // 1 dp ring; the colour is set before each circle because both share circlePaint.
            circlePaint.setColor(circleColor);
            canvas.drawCircle(x, YCoord(record),
                    DensityUtils.dp2px(getContext(), 5), circlePaint);

            circlePaint.setColor(getResources().getColor(com.cynorel.movinglife.R.color.text_black));
            canvas.drawCircle(x, YCoord(record),
                    DensityUtils.dp2px(getContext(), 4), circlePaint);
        }
    }

    /**
     * 左右平移折现图时设置index
     */
    public void setCurrentX(int currentX) {
        // The index is the scroll offset divided by the point spacing, rounded, then clamped to
        // the list. For example, offset 400 with spacing 154.3 gives 2.59, so index 3. Because the
        // first point sits half a screen in, offset k × intervalX puts record k at the screen's
        // centre. A redraw is posted only when the index changes.
        if (currentIndex != Math.round((currentX)
                / intervalX)) {
            currentIndex = Math.round((currentX)
                    / intervalX);
            if (currentIndex >= bodyRanges.size()) {
                currentIndex = bodyRanges.size() - 1;
            } else if (currentIndex < 0) {
                currentIndex = 0;
            }

            postInvalidate();
        }
    }

    public BodyRange getCurrentScaleRecord() {
        // Throws when currentIndex is not a valid index, such as -1 before setInfo or with an
        // empty list.
        return bodyRanges.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int position) {
        // The position is stored as given; a position that matches no drawn record produces no
        // marker.
        this.currentIndex = position;
        postInvalidate();
    }

    /**
     * 计算 y 坐标
     */
    private float YCoord(String y) {
        // Float.valueOf throws NumberFormatException for text that is not a number.
        return YCoord(Float.valueOf(y));
    }

    /**
     * 计算 y 坐标
     */
    private float YCoord(float y) {
        float result;
        try {
            // Values below the axis minimum are placed on the baseline.
            if (y < minYPoint) {
                return YLength + marginY;
            }

            // The value is measured from the axis minimum, scaled so minYPoint lands on YLength
            // and maxYPoint on 0, then shifted down by marginY. Example: YLength 480, marginY 60,
            // WAIST range 50 to 100 and value 75 give 480 − 480 × 25/50 = 240, plus 60 = 300.
            // Values above maxYPoint are not clamped and land above marginY.
            result = y - minYPoint;
        } catch (Exception e) {
            return -999;
        }

        try {
            float temp = maxYPoint - minYPoint;
            // A zero-width range returns YLength without the marginY shift.
            if (temp == 0) {
                return YLength;
            }
            result = YLength - YLength * result / temp;
        } catch (Exception e) {
            return result;
        }

        result += marginY;

        return result;
    }

    /**
     * Called after every draw with the view's own Points array, not a copy.
     */
    public interface OnPointslocationInfo {
        void OnPoints(float[] points);

    }

    public void setOnPointslocationInfo(OnPointslocationInfo info) {
        mOnPointslocationInfo = info;
    }
}

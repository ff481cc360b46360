/*
 * Draws a horizontal range bar for one body measurement. The bar is split into values.length - 1
 * equal segments colored from the mode's result statuses, with a status label under each segment,
 * the inner boundary values above the bar and a ring at the position of the current value. setData
 * supplies the mode, the boundaries and the reading, and setResultStatus supplies the ring color.
 * setResultStatus must be called before the first draw, because both drawers read its color.
 * onDraw picks the right-to-left or left-to-right drawer from the layout direction, and both
 * recompute all geometry from getWidth() on every pass.
 */
package com.cynorel.movinglife.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.CountMetricalData;

import java.util.List;

import app.util2.DensityUtils;
import app.util2.LayoutDirectionUtil;
import app.util2.UnitFormatter;

/**
 * Both drawers allocate RectF and Paint objects inside the draw pass, which is the lint warning
 * this annotation silences.
 */
@SuppressLint("DrawAllocation")
public class RangeView extends View {
    /**
     * Shared by both circles of the ring: it is set to the status color for the outer circle and
     * then to white for the inner one, so each draw sets the status color again first.
     */
    private Paint indicatorPaint; // 指示器画笔
    private Paint rangePaint; // 区间画笔
    private Bitmap indicatorBitmap; // 指示器Bitmap
    /**
     * Field initializers run after the View super constructor has returned, so getContext() and
     * getResources() are already usable here.
     */
    private int textSize = DensityUtils.sp2px(getContext(), 12); // 文字大小
    /**
     * Besides sizing the scaled bitmap, this width sets vertical spacing: label baselines sit
     * bitmapWidth below the top margin, and the ring center sits half of it below.
     */
    private int bitmapWidth = DensityUtils.dp2px(getContext(), 16); // 指示器Bitmap宽度
    /**
     * Used until setData replaces it; it selects both the status list and the number format of the
     * boundary labels.
     */
    private CountMetricalData.Mode mode = CountMetricalData.Mode.WEIGHT;
    /**
     * Float copy of the last computed segment width; the rectangle code subtracts it to get the
     * left edge of the wide rounded end piece.
     */
    private float segmentWidth = 0; // 区间宽度
    private CountMetricalData.ResultStatus resultStatus; // 当前状态
    /**
     * Zero means boundaries are printed as stored. setData sets it to the first boundary when it
     * mirrors a descending lean body mass range, and the weight labels then print referenceValue
     * minus each stored boundary.
     */
    private float referenceValue = 0;
    /**
     * Kept in the same space as values, so after a mirror in setData it holds the distance from
     * the reference rather than the raw reading.
     */
    private float currentValue; // 当前数值
    private int textColor = getResources().getColor(R.color.F2F4F7_color);

    public RangeView(Context context) {
        this(context, null);
    }

    public RangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * n boundaries give n - 1 segments, so these five give four segments split at 17, 24.1 and
     * 30.1. The rectangle branches cover three, four or five segments.
     */
    private float[] values = {0f, 17f, 24.1f, 30.1f, 60};

    /**
     * Loads and scales the indicator bitmap, then sets up both paints; neither step uses attrs or
     * defStyleAttr.
     */
    public RangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmap();
        initPaints();
    }

    /**
     * Casts the view's context to BaseActivity, so the view must be created with that activity as
     * its context; any other context, such as the application or a wrapper, fails with a
     * ClassCastException.
     */
    private String getLabel(int resId) {
        return ((BaseActivity) getContext()).getResourceText(resId);
    }

    /**
     * Both paints fill and are antialiased; rangePaint gets its color per rectangle while drawing,
     * and indicatorPaint's initial color is replaced by the status color on each draw.
     */
    private void initPaints() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_0296ff));

        rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Decodes the drawable and rescales it so its width equals bitmapWidth, applying the same
     * factor to both axes to keep the aspect ratio. For example, a 96 px wide source with
     * bitmapWidth 48 gives scale 0.5 and a result half as tall.
     */
    private void loadBitmap() {
        // 加载Bitmap
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot_indicator);

        // 计算缩放比例
        float scale = (float) bitmapWidth / indicatorBitmap.getWidth();

        // 创建缩放矩阵
        Matrix matrix = new Matrix();
        // The final createBitmap argument turns on filtering, which smooths the downscaled pixels;
        // the scaled copy replaces the decoded source.
        matrix.postScale(scale, scale);

        // 重新创建缩放后的Bitmap
        indicatorBitmap = Bitmap.createBitmap(indicatorBitmap, 0, 0, indicatorBitmap.getWidth(), indicatorBitmap.getHeight(), matrix, true);
    }

    /**
     * Right-to-left drawer. It mirrors the ascending layout so the last status sits at the left
     * edge, reads boundary values from the end of the array, and flips the ring position with
     * canvasWidth - x.
     */
    private void drawSegmentsDescending(Canvas canvas) {
        int canvasWidth = getWidth();
        // Despite its name this is a 12dp top margin, not the view's height; every vertical
        // position below is measured from it.
        int canvasHeight = DensityUtils.dp2px(getContext(), 12);
        int segments = values.length - 1; // 区间段数
        // Integer division drops the remainder, so the bar can stop short of the right edge: a 403
        // px wide view with four segments gives 100 px segments and leaves 3 px unpainted.
        int segmentWidth = canvasWidth / segments; // 每个区间段的宽度
        this.segmentWidth = segmentWidth; // 每个区间段的宽度
        int segmentHeight = DensityUtils.dp2px(getContext(), 8); // 矩形高度
        // 定义颜色
        List<CountMetricalData.ResultStatus> resultStatusList = mode.getResultStatuses();
        // getColorRes returns color resource ids, resolved with ContextCompat.getColor at each
        // use. The status list needs at least as many entries as segments, because the branches
        // index up to segments - 1.
        int[] colors = new int[resultStatusList.size()];

        // 使用传统for循环将颜色添加到数组中
        for (int i = 0; i < resultStatusList.size(); i++) {
            colors[i] = resultStatusList.get(i).getColorRes();
        }
        // Each bar end is a rounded rectangle spanning two segments and is drawn first. A plain
        // rectangle for the inner neighbour is then painted over the rounded piece's inner half,
        // so only the outer corners stay rounded and the join is square. Reversing that order
        // would leave rounded notches inside the bar.
        if (segments == 5) {
            // 绘制五个非连续的矩形
            float left, right, top, bottom;

            // 第一个矩形
            left = 0;
            right = segmentWidth + segmentWidth;
            // The bar band starts half a bar height below the margin: if dp2px returns 36 for 12dp
            // and 24 for 8dp, top is 36 + 12 = 48 and bottom is 36 + 24 + 12 = 72.
            top = canvasHeight + (segmentHeight / 2);
            bottom = canvasHeight + segmentHeight + (segmentHeight / 2);
            RectF rect1 = new RectF(left, top, right, bottom);
            // Colors are taken in reverse in this drawer, so the leftmost segment shows the last
            // status and colors[0] ends up at the right end.
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[4]));
            canvas.drawRoundRect(rect1, 30f, 30f, rangePaint);

            // 第二个矩形
            left = segmentWidth ;
            right = 2 * segmentWidth;
            RectF rect2 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[3]));
            canvas.drawRect(rect2, rangePaint);

            // 第三个矩形
            left = 2 * segmentWidth ;
            right = 3 * segmentWidth;
            RectF rect3 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[2]));
            canvas.drawRect(rect3, rangePaint);

            // 第四个矩形
            left = 4 * segmentWidth - this.segmentWidth;
            // 4 * segmentWidth minus the field copy equals 3 * segmentWidth, so this rounded piece
            // covers the last two segments; the plain rectangle drawn next covers its left half.
            right = 5 * segmentWidth;
            RectF rect4 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[0]));
            canvas.drawRoundRect(rect4, 30f, 30f, rangePaint);

            // 第五个矩形
            left = 3 * segmentWidth;
            right = 4 * segmentWidth;
            RectF rect5 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[1]));
            canvas.drawRect(rect5, rangePaint);
        }else if (segments == 4){
            // 绘制四个非连续的矩形
            float left = 0, right, top, bottom;

            // 第一个矩形
            left = 0;
            // Four segments follow the same overlay pattern: rounded ends over segments 0 to 1 and
            // 2 to 3, then plain segments 1 and 2 on top, giving colors[3], colors[2], colors[1],
            // colors[0] from left to right.
            right = segmentWidth + segmentWidth;
            top = canvasHeight + (segmentHeight / 2);
            bottom = canvasHeight + segmentHeight + (segmentHeight / 2);
            RectF rect1 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[3]));
            canvas.drawRoundRect(rect1, 30f, 30f, rangePaint);

            // 第二个矩形
            left = segmentWidth ;
            right = 2 * segmentWidth;
            RectF rect2 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[2]));
            canvas.drawRect(rect2, rangePaint);

            // 第三个矩形
            left = 3 * segmentWidth - this.segmentWidth;
            right = 4 * segmentWidth;
            RectF rect3 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[0]));
            canvas.drawRoundRect(rect3, 30f, 30f, rangePaint);

            // 第四个矩形
            left = 2 * segmentWidth ;
            right = 3 * segmentWidth;
            RectF rect4 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[1]));
            canvas.drawRect(rect4, rangePaint);
        }else if (segments == 3){
// 绘制三个非连续的矩形
            float left = 0, right, top, bottom;

            // 第一个矩形
            left = 0;
            // With three segments the two rounded ends overlap on the middle segment, which the
            // plain rectangle in colors[1] then repaints.
            right = segmentWidth + segmentWidth;
            top = canvasHeight + (segmentHeight / 2);
            bottom = canvasHeight + segmentHeight + (segmentHeight / 2);
            RectF rect1 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[2]));
            canvas.drawRoundRect(rect1, 30f, 30f, rangePaint);

            // 第二个矩形
            left = 2 * segmentWidth - this.segmentWidth ;
            right = 3 * segmentWidth;
            RectF rect2 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[0]));
            canvas.drawRoundRect(rect2, 30f, 30f, rangePaint);

            // 第三个矩形
            left = segmentWidth;
            right = 2 * segmentWidth;
            RectF rect3 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[1]));
            canvas.drawRect(rect3, rangePaint);
        }
        List<CountMetricalData.ResultStatus> opStatusDataList = mode.getResultStatuses();
        // 绘制区间文字
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Labels follow the reversed color order: status segments - 1 goes in the leftmost segment
        // and status 0 in the rightmost.
        if (segments == 3) {
            // Each label is centered at k * w + w / 2 - textWidth / 2, with integer halving of w.
            // With w = 100 and a 40 px label in the second segment, x is 100 + 50 - 20 = 130. The
            // baseline is bitmapWidth + margin + textSize from the top.
            canvas.drawText(getLabel(opStatusDataList.get(2).getTextRes()), (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(2).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(1).getTextRes()), segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(1).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(0).getTextRes()), 2 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(0).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
        } else if (segments == 4) {
            canvas.drawText(getLabel(opStatusDataList.get(3).getTextRes()), (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(3).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(2).getTextRes()), segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(2).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(1).getTextRes()), 2 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(1).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(0).getTextRes()), 3 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(0).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
        } else if (segments == 5) {
            canvas.drawText(getLabel(opStatusDataList.get(4).getTextRes()), (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(4).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(3).getTextRes()), segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(3).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(2).getTextRes()), 2 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(2).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(1).getTextRes()), 3 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(1).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
            canvas.drawText(getLabel(opStatusDataList.get(0).getTextRes()), 4 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(0).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
        }

        // 绘制端点数值
        float lineTop = canvasHeight - DensityUtils.dp2px(getContext(), 2);
        // Boundary values are printed at the segment joins, centered on x = k * w, on a baseline
        // 2dp above the top margin. The mode chooses the number format.
        switch (mode) {
            case WEIGHT:
            case LEAN_BODY_MASS:
            case SUBFATWEIGHT:
            case BONE_SALT:
                // Without mirroring, stored boundaries are printed directly, read from the end of
                // the array: with the default array, 30.1 lands at w and 24.1 at 2w. A third join
                // is labeled only with exactly four segments.
                if (referenceValue == 0) {
                    canvas.drawText(UnitFormatter.formatWeightDefault(values[values.length - 2]), segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(values[values.length - 2])) / 2), lineTop, textPaint);
                    canvas.drawText(UnitFormatter.formatWeightDefault(values[values.length - 3]), 2 * segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(values[values.length - 3])) / 2), lineTop, textPaint);
                    if (segments == 4) {
                        canvas.drawText(UnitFormatter.formatWeightDefault(values[values.length - 4]), 3 * segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(values[values.length - 4])) / 2), lineTop, textPaint);
                    }
                } else {
                    // After setData mirrors a descending lean body mass range, subtracting from
                    // referenceValue restores the caller's numbers. For example, {60, 50, 40, 30}
                    // is stored as {0, 10, 20, 30}, and 60 - 10 prints 50 again.
                    canvas.drawText(UnitFormatter.formatWeightDefault(referenceValue - values[values.length - 2]), segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(referenceValue - values[values.length - 2])) / 2), lineTop, textPaint);
                    canvas.drawText(UnitFormatter.formatWeightDefault(referenceValue - values[values.length - 3]), 2 * segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(referenceValue - values[values.length - 3])) / 2), lineTop, textPaint);
                    if (segments == 4) {
                        canvas.drawText(UnitFormatter.formatWeightDefault(referenceValue - values[values.length - 4]), 3 * segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(referenceValue - values[values.length - 4])) / 2), lineTop, textPaint);
                    }
                }
                break;
            case WAIST_HIP_RATIO:
            case BMI:
            case VISCERALFAT:
                // These modes print the float with String.valueOf, so 24.1f appears as 24.1 and a
                // whole value such as 17f as 17.0.
                canvas.drawText(String.valueOf(values[values.length - 2]), segmentWidth - (textPaint.measureText(String.valueOf(values[values.length - 2])) / 2), lineTop, textPaint);
                canvas.drawText(String.valueOf(values[values.length - 3]), 2 * segmentWidth - (textPaint.measureText(String.valueOf(values[values.length - 3])) / 2), lineTop, textPaint);
                if (segments == 4) {
                    canvas.drawText(String.valueOf(values[values.length - 4]), 3 * segmentWidth - (textPaint.measureText(String.valueOf(values[values.length - 4])) / 2), lineTop, textPaint);
                }
                break;
            case BMR:
                // BMR boundaries are truncated toward zero by the int cast and suffixed with the
                // kcal text, so 1350.7 prints as 1350 followed by that text.
                String string = getLabel(R.string.kcal);
                canvas.drawText((int) values[values.length - 2] + string, segmentWidth - (textPaint.measureText((int) values[values.length - 2] + string) / 2), lineTop, textPaint);
                canvas.drawText((int) values[values.length - 3] + string, 2 * segmentWidth - (textPaint.measureText((int) values[values.length - 3] + string) / 2), lineTop, textPaint);
                if (segments == 4) {
                    canvas.drawText((int) values[values.length - 4] + string, 3 * segmentWidth - (textPaint.measureText((int) values[values.length - 4] + string) / 2), lineTop, textPaint);
                }
                break;

            default:
                // Every other mode prints the float followed by a percent sign; unlike the
                // branches above, it also labels the third and fourth joins when four or five
                // segments exist.
                canvas.drawText(values[values.length - 2] + "%", segmentWidth - (textPaint.measureText(values[values.length - 2] + "%") / 2), lineTop, textPaint);
                canvas.drawText(values[values.length - 3] + "%", 2 * segmentWidth - (textPaint.measureText(values[values.length - 3] + "%") / 2), lineTop, textPaint);
                if (segments >= 4) {
                    canvas.drawText(values[values.length - 4] + "%", 3 * segmentWidth - (textPaint.measureText(values[values.length - 4] + "%") / 2), lineTop, textPaint);
                }
                if (segments >= 5) {
                    canvas.drawText(values[values.length - 5] + "%", 4 * segmentWidth - (textPaint.measureText(values[values.length - 5] + "%") / 2), lineTop, textPaint);
                }
                break;
        }

        // 定义每个区间段的宽度
        int bars = canvasWidth / (values.length - 1);
        // bars is the same integer width as segmentWidth. resultStatus must already be set through
        // setResultStatus; its color resource fills the outer ring.
        int defStatus = resultStatus.getColorRes();

        // 计算指示点位置
        float indicatorX = 0; // 初始位置在最左边
        float indicator;
        // The value is mapped piecewise linearly: the interval values[i] to values[i + 1] covers
        // pixels i * bars to (i + 1) * bars. Every segment therefore gets equal width however wide
        // its numeric range is, and values below values[0] map to 0.
        if (values.length >= 3) {
            if (currentValue < values[1] && currentValue >= values[0]) {
                // bars divided by the span is a float division because the span is a float, so the
                // pixels per unit keep their fraction.
                indicator = (bars / (values[1] - values[0])) * (currentValue - values[0]);
            } else if (currentValue >= values[1] && currentValue < values[2]) {
                // With the default array, a 400 px view (bars 100) and a value of 20, this gives
                // 100 + (100 / 7.1) * 3, about 142.3; no later block matches, so that is the final
                // x.
                indicator = bars + (bars / (values[2] - values[1])) * (currentValue - values[1]);
            } else if (currentValue < values[1]) {
                indicator = 0;
            } else {
                indicator = bars + (bars / (values[2] - values[1])) * (currentValue - values[1]);
            }
            indicatorX = indicator;
        }

        if (values.length >= 4) {
            // Later blocks overwrite earlier results, so the last matching interval wins. For 45
            // with the default array, the first block extrapolates to about 494, this one to about
            // 548, and the next settles on 300 + (100 / 29.9) * 14.9, about 349.8.
            if (currentValue > values[2]) {
                indicator = 2 * bars + (bars / (values[3] - values[2])) * (currentValue - values[2]);
                indicatorX = indicator;
            }
        }

        if (values.length >= 5) {
            if (currentValue >= values[3] && currentValue < values[4]) {
                indicator = 3 * bars + (bars / (values[4] - values[3])) * (currentValue - values[3]);
                indicatorX = indicator;
            } else if (currentValue >= values[4]) {
                // At or past the last boundary of a five-entry array, the ring is pinned to the
                // right end of the bar at 4 * bars.
                indicator = 3 * bars + bars;
                indicatorX = indicator;
            }
        }

        if (values.length >= 6) {
            if (currentValue >= values[4] && currentValue < values[5]) {
                // Six-entry arrays (five segments) are handled the same way, with the top interval
                // ending at 5 * bars.
                indicator = 4 * bars + (bars / (values[5] - values[4])) * (currentValue - values[4]);
                indicatorX = indicator;
            } else if (currentValue >= values[5]) {
                indicator = 4 * bars + bars;
                indicatorX = indicator;
            }
        }
        // 调整 x 坐标使指示点从右到左显示
        indicatorX = canvasWidth - indicatorX;
        // 绘制指示点
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), defStatus));
        //绘制指示点
        int size = DensityUtils.dp2px(getContext(), 8);
        // The flip just above turns the 142.3 example on a 400 px view into about 257.7. Clamping
        // then keeps the 8dp circle inside the view; a value below the first boundary flips to
        // canvasWidth and is pulled back to canvasWidth - size.
        if (indicatorX < size) {
            indicatorX = size;
        } else if (indicatorX > canvasWidth - size) {
            indicatorX = canvasWidth - size;
        }
        // The ring is a status-colored 8dp circle with a white 5dp circle drawn over it at the
        // same center, leaving a colored border; the white pass must come second.
        canvas.drawCircle(indicatorX, canvasHeight + bitmapWidth / 2, size, indicatorPaint);
        indicatorPaint.setColor(Color.WHITE);
        int roder = DensityUtils.dp2px(getContext(), 5);
        canvas.drawCircle(indicatorX, canvasHeight + bitmapWidth / 2, roder, indicatorPaint);

    }

    /**
     * Left-to-right drawer. It uses the same geometry as the right-to-left one, but statuses,
     * labels and boundaries run in array order from the left, and the ring x is used without
     * mirroring.
     */
    private void drawSegmentsAscending(Canvas canvas) {
        int canvasWidth = getWidth();
        int canvasHeight = DensityUtils.dp2px(getContext(), 12);
        int segments = values.length - 1; // 区间段数
        int segmentWidth = canvasWidth / segments; // 每个区间段的宽度
        this.segmentWidth = segmentWidth; // 每个区间段的宽度
        int segmentHeight = DensityUtils.dp2px(getContext(), 8); // 矩形高度
        // 定义颜色
        List<CountMetricalData.ResultStatus> resultStatusList = mode.getResultStatuses();
        int[] colors = new int[resultStatusList.size()];

        // 使用传统for循环将颜色添加到数组中
        for (int i = 0; i < resultStatusList.size(); i++) {
            colors[i] = resultStatusList.get(i).getColorRes();
        }
        // 绘制五个非连续的矩形
        float left, right, top, bottom;

        // 第一个矩形
        left = 0;
        // The left rounded end in colors[0] is drawn for every segment count, so segment 0 always
        // shows the first status.
        right = segmentWidth + segmentWidth;
        top = canvasHeight + (segmentHeight / 2);
        bottom = canvasHeight + segmentHeight + (segmentHeight / 2);
        RectF rect1 = new RectF(left, top, right, bottom);
        rangePaint.setColor(ContextCompat.getColor(getContext(), colors[0]));
        canvas.drawRoundRect(rect1, 30f, 30f, rangePaint);
        // Five segments: the rounded right end over segments 3 and 4 takes colors[4], then plain
        // segments 1, 2 and 3 are painted in, giving colors 0 to 4 from left to right.
        if (segments == 5) {
            // 第二个矩形
            left = segmentWidth ;
            right = 2 * segmentWidth;
            RectF rect2 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[1]));
            canvas.drawRect(rect2, rangePaint);

            // 第三个矩形
            left = 2 * segmentWidth ;
            right = 3 * segmentWidth;
            RectF rect3 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[2]));
            canvas.drawRect(rect3, rangePaint);

            // 第四个矩形
            left = 4 * segmentWidth - this.segmentWidth;
            right = 5 * segmentWidth;
            RectF rect4 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[4]));
            canvas.drawRoundRect(rect4, 30f, 30f, rangePaint);

            // 第五个矩形
            left = 3 * segmentWidth;
            right = 4 * segmentWidth;
            RectF rect5 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[3]));
            canvas.drawRect(rect5, rangePaint);
        }else if (segments == 4){
            // 第二个矩形
            left = segmentWidth ;
            right = 2 * segmentWidth;
            RectF rect2 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[1]));
            canvas.drawRect(rect2, rangePaint);

            // 第三个矩形
            left = 3 * segmentWidth - this.segmentWidth;
            // With four segments, the right rounded piece covers segments 2 and 3 and is then half
            // covered by segment 2 in colors[2], so colors run 0 to 3 from left to right.
            right = 4 * segmentWidth;
            RectF rect4 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[3]));
            canvas.drawRoundRect(rect4, 30f, 30f, rangePaint);

            // 第四个矩形
            left = 2 * segmentWidth;
            right = 3 * segmentWidth;
            RectF rect5 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[2]));
            canvas.drawRect(rect5, rangePaint);
        }else if (segments == 3){
            // 第二个矩形
            left = 2 * segmentWidth - this.segmentWidth ;
            // With three segments, the right rounded piece spans segments 1 and 2 and overlaps the
            // left one; segment 1 is then repainted in colors[1].
            right = 3 * segmentWidth;
            RectF rect3 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[2]));
            canvas.drawRoundRect(rect3, 30f, 30f, rangePaint);

            // 第三个矩形
            left = segmentWidth;
            right = 2 * segmentWidth;
            RectF rect4 = new RectF(left, top, right, bottom);
            rangePaint.setColor(ContextCompat.getColor(getContext(), colors[1]));
            canvas.drawRect(rect4, rangePaint);
        }
        List<CountMetricalData.ResultStatus> opStatusDataList = mode.getResultStatuses();
        // 绘制区间文字
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Status k is centered in segment k, and the fourth and fifth labels are added only when
        // that many segments exist.
        canvas.drawText(getLabel(opStatusDataList.get(0).getTextRes()), (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(0).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
        canvas.drawText(getLabel(opStatusDataList.get(1).getTextRes()), segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(1).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
        canvas.drawText(getLabel(opStatusDataList.get(2).getTextRes()), 2 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(2).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
        if (segments >= 4) {
            canvas.drawText(getLabel(opStatusDataList.get(3).getTextRes()), 3 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(3).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
        }
        if (segments >= 5) {
            canvas.drawText(getLabel(opStatusDataList.get(4).getTextRes()), 4 * segmentWidth + (segmentWidth / 2) - (textPaint.measureText(getLabel(opStatusDataList.get(4).getTextRes())) / 2), bitmapWidth + canvasHeight + textSize, textPaint);
        }

        // 绘制端点数值
        float lineTop = canvasHeight - DensityUtils.dp2px(getContext(), 2);
        switch (mode) {
            case WEIGHT:
            case LEAN_BODY_MASS:
            case SUBFATWEIGHT:
            case BONE_SALT:
                if (referenceValue == 0) {
                    // Boundaries are read from the front of the array, so with the default array
                    // 17 is printed at w and 24.1 at 2w; the third join, 30.1 at 3w, appears only
                    // with exactly four segments.
                    canvas.drawText(UnitFormatter.formatWeightDefault(values[1]), segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(values[1])) / 2), lineTop, textPaint);
                    canvas.drawText(UnitFormatter.formatWeightDefault(values[2]), 2 * segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(values[2])) / 2), lineTop, textPaint);
                    if (segments == 4) {
                        canvas.drawText(UnitFormatter.formatWeightDefault(values[3]), 3 * segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(values[3])) / 2), lineTop, textPaint);
                    }
                } else {
                    // For a mirrored lean body mass range {60, 50, 40, 30} stored as {0, 10, 20,
                    // 30}, these print 50, 40 and 30, so the labels read in the caller's order
                    // from left to right.
                    canvas.drawText(UnitFormatter.formatWeightDefault(referenceValue - values[1]), segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(referenceValue - values[1])) / 2), lineTop, textPaint);
                    canvas.drawText(UnitFormatter.formatWeightDefault(referenceValue - values[2]), 2 * segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(referenceValue - values[2])) / 2), lineTop, textPaint);
                    if (segments == 4) {
                        canvas.drawText(UnitFormatter.formatWeightDefault(referenceValue - values[3]), 3 * segmentWidth - (textPaint.measureText(UnitFormatter.formatWeightDefault(referenceValue - values[3])) / 2), lineTop, textPaint);
                    }
                }
                break;
            case WAIST_HIP_RATIO:
            case BMI:
            case VISCERALFAT:
                canvas.drawText(String.valueOf(values[1]), segmentWidth - (textPaint.measureText(String.valueOf(values[1])) / 2), lineTop, textPaint);
                canvas.drawText(String.valueOf(values[2]), 2 * segmentWidth - (textPaint.measureText(String.valueOf(values[2])) / 2), lineTop, textPaint);
                if (segments == 4) {
                    canvas.drawText(String.valueOf(values[3]), 3 * segmentWidth - (textPaint.measureText(String.valueOf(values[3])) / 2), lineTop, textPaint);
                }
                break;
            case BMR:
                String string = getLabel(R.string.kcal);
                canvas.drawText((int) values[1] + string, segmentWidth - (textPaint.measureText((int) values[1] + string) / 2), lineTop, textPaint);
                canvas.drawText((int) values[2] + string, 2 * segmentWidth - (textPaint.measureText((int) values[2] + string) / 2), lineTop, textPaint);
                if (segments == 4) {
                canvas.drawText((int) values[3] + string, 3 * segmentWidth - (textPaint.measureText((int) values[3] + string) / 2), lineTop, textPaint);
            }
                break;

            default:
                canvas.drawText(values[1] + "%", segmentWidth - (textPaint.measureText(values[1] + "%") / 2), lineTop, textPaint);
                canvas.drawText(values[2] + "%", 2 * segmentWidth - (textPaint.measureText(values[2] + "%") / 2), lineTop, textPaint);
                if (segments >= 4) {
                    canvas.drawText(values[3] + "%", 3 * segmentWidth - (textPaint.measureText(values[3] + "%") / 2), lineTop, textPaint);
                }
                if (segments >= 5) {
                    canvas.drawText(values[4] + "%", 4 * segmentWidth - (textPaint.measureText(values[4] + "%") / 2), lineTop, textPaint);
                }
                break;
        }

        // 定义每个区间段的宽度
        int bars = canvasWidth / (values.length - 1);
        int defStatus = resultStatus.getColorRes();

        // 计算指示点位置
        float indicatorX = 0; // 初始位置在最左边
        float indicator;
        // This is the same piecewise mapping as in the right-to-left drawer, but the result is
        // used directly as the distance from the left edge.
        if (values.length >= 3) {
            if (currentValue < values[1] && currentValue >= values[0]) {
                indicator = (bars / (values[1] - values[0])) * (currentValue - values[0]);
            } else if (currentValue >= values[1] && currentValue < values[2]) {
                indicator = bars + (bars / (values[2] - values[1])) * (currentValue - values[1]);
            } else if (currentValue < values[1]) {
                indicator = 0;
            } else {
                indicator = bars + (bars / (values[2] - values[1])) * (currentValue - values[1]);
            }
            indicatorX = indicator;
        }

        if (values.length >= 4) {
            if (currentValue > values[2]) {
                indicator = 2 * bars + (bars / (values[3] - values[2])) * (currentValue - values[2]);
                indicatorX = indicator;
            }
        }

        if (values.length >= 5) {
            if (currentValue >= values[3] && currentValue < values[4]) {
                indicator = 3 * bars + (bars / (values[4] - values[3])) * (currentValue - values[3]);
                indicatorX = indicator;
            } else if (currentValue >= values[4]) {
                indicator = 3 * bars + bars;
                indicatorX = indicator;
            }
        }

        if (values.length >= 6) {
            if (currentValue >= values[4] && currentValue < values[5]) {
                indicator = 4 * bars + (bars / (values[5] - values[4])) * (currentValue - values[4]);
                indicatorX = indicator;
            } else if (currentValue >= values[5]) {
                indicator = 4 * bars + bars;
                indicatorX = indicator;
            }
        }

        // 绘制指示点
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), defStatus));

         //绘制指示点
        int size = DensityUtils.dp2px(getContext(), 8);
        // Clamping keeps the whole 8dp circle on screen: a value below values[0] maps to 0 and
        // moves to x = size, and positions within size of the right edge are pulled back to
        // canvasWidth - size.
        if (indicatorX < size) {
            indicatorX = size;
        } else if (indicatorX > canvasWidth - size) {
            indicatorX = canvasWidth - size;
        }
        canvas.drawCircle(indicatorX, canvasHeight + bitmapWidth / 2, size, indicatorPaint);
        indicatorPaint.setColor(Color.WHITE);
        int roder = DensityUtils.dp2px(getContext(), 5);
        canvas.drawCircle(indicatorX, canvasHeight + bitmapWidth / 2, roder, indicatorPaint);

    }

    /**
     * Stores the range and reading and schedules a redraw. values is kept by reference, so later
     * changes to the caller's array show up on the next draw. The drawers assume the array yields
     * three to five segments and that the mode's status list has an entry per segment.
     */
    public void setData(CountMetricalData.Mode mode, float value, float[] values) {
        this.mode = mode;
        this.values = values;
        currentValue = value;
        // Reset on every call so a mirror from an earlier lean body mass range does not carry over
        // to new data.
        referenceValue = 0;
        // 去脂体重区间为降序时，以首个值为基准翻转成升序
        if (mode == CountMetricalData.Mode.LEAN_BODY_MASS && values[0] > values[values.length - 1]) {
            // A descending lean body mass range is mirrored around its first entry into an
            // ascending one. For example, {60, 50, 40, 30} with reading 45 becomes {0, 10, 20, 30}
            // and 15, which the mapping places halfway through segment 1, between the labels 50
            // and 40.
            referenceValue = values[0];
            this.currentValue = values[0] - currentValue;
            for (int i = 0; i < values.length; i++) {
                // The subtraction writes into the caller's own array, so the caller sees the
                // mirrored numbers afterwards; passing that array again treats them as a plain
                // ascending range.
                values[i] = referenceValue - values[i];
            }
        }
        // postInvalidate may be called off the UI thread. The redraw runs later on the UI thread,
        // so a setResultStatus call made right after this on the UI thread is picked up by the
        // same redraw.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // LayoutDirectionUtil decides the direction from the context. In right-to-left layouts the
        // bar, its labels and the ring position are all mirrored.
        if (LayoutDirectionUtil.isRtl(getContext())) {
            drawSegmentsDescending(canvas);
        }else {
            drawSegmentsAscending(canvas);
        }
    }

    /**
     * Only stores the status and requests no redraw, so the new ring color appears on the next
     * draw, such as the one setData schedules.
     */
    public void setResultStatus(CountMetricalData.ResultStatus resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * invalidate must run on the UI thread; the color is read into a new text paint on the next
     * draw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}

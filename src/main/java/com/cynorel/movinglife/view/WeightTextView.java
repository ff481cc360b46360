/*
 * Custom View that draws a number followed by a unit label, with the digits in a font loaded from
 * the app's assets. When weightEnabled is set and valueText is non-empty and not
 * FormatConfig.EMPTY_VALUE, onMeasure and onDraw each reconvert valueText according to the shared
 * static FormatConfig.displayMode. Mode 1 converts with kgToLbDivision, mode 3 doubles the number,
 * mode 2 splits it into stone and pound parts drawn as four pieces, and any other mode keeps the
 * number with a resource-string unit. onMeasure sizes the view from text bounds, and onDraw
 * centers the content in the resulting area. Setters change fields and request a new layout or a
 * redraw.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynorel.movinglife.R;
import com.drarebex.weight.utils.SWeightUnitTransform;

import app.util2.DensityUtils;
import app.util2.FormatConfig;

public class WeightTextView extends View {

    private String headText = "4";//主文字

    private String endText = "10";//次文字

    private String headUnit = "st";//主单位
    private String endUnit = "lb";//次单位

    private int textSize;

    private int textColor;

    private int unitSize;

    private int unitColor;

    /**
     * Unit drawn after the value in single-part modes; the conversion pass overwrites it on every
     * measure and draw.
     */
    private String unitText;

    /**
     * Raw value as set; it is parsed as a float in onMeasure and onDraw, and the converted string
     * lives only in a local, so this field is never replaced by it.
     */
    private String valueText;

    private Paint unitPaint;

    private Paint valuePaint;

    int measuredWidth;

    int measuredHeight;

    int type = 1;//类型 默认1 1 lb 2 st-lb 3 斤

    int unitSpacing;//单位和数值之间距离

    /**
     * When true, the next onDraw draws only the value string and clears the flag, and onMeasure
     * uses the single-part width formula even under an exact width.
     */
    boolean layoutPending;

    /**
     * Scratch rectangles reused by getTextBounds; onMeasure fills them and onDraw reads their
     * widths to center the content.
     */
    Rect valueBounds = new Rect();

    Rect unitBounds = new Rect();

    boolean weightEnabled = true;

    public WeightTextView(Context context) {
        // No attributes: the defaults below apply and the paints are made.
        this(context, null);
    }

    /**
     * Attribute indices are positional within R.styleable.WeightTextView; defaults are black for
     * both colors, 12dp unit size, 14dp value size, 4dp spacing and conversion on. The array is
     * recycled before initPaints, which reads only the fields.
     */
    public WeightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.WeightTextView);
        unitColor = tp.getColor(4, Color.BLACK);
        textColor = tp.getColor(1, Color.BLACK);
        unitSize = tp.getDimensionPixelOffset(6, dpToPx(context, 12));
        textSize = tp.getDimensionPixelOffset(2, dpToPx(context, 14));
        unitText = tp.getString(7);
        valueText = tp.getString(3);
        unitSpacing = tp.getDimensionPixelOffset(5, dpToPx(context, 4));
        weightEnabled = tp.getBoolean(0, true);
        tp.recycle();

        initPaints();

    }

    /**
     * Same attribute reading as the two-argument constructor; defStyleAttr goes only to the
     * superclass, not to obtainStyledAttributes.
     */
    public WeightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.WeightTextView);
        unitColor = tp.getColor(4, Color.BLACK);
        textColor = tp.getColor(1, Color.BLACK);
        unitSize = tp.getDimensionPixelOffset(6, dpToPx(context, 12));
        textSize = tp.getDimensionPixelOffset(2, dpToPx(context, 14));
        unitText = tp.getString(7);
        valueText = tp.getString(3);
        unitSpacing = tp.getDimensionPixelOffset(5, dpToPx(context, 4));
        weightEnabled = tp.getBoolean(0, true);

        tp.recycle();

        initPaints();


    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 14dp at density 2.625
     * gives 36.75 + 0.5 = 37.25, cast to 37.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Must run after the size and color fields are set, because the paints copy them; the value
     * paint loads fonts/NumFont.ttf each time a view is built.
     */
    void initPaints() {
        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(unitColor);

        unitPaint.setTextSize(unitSize);


        valuePaint = new Paint();
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/NumFont.ttf");
        valuePaint.setTypeface(typeface);
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(textColor);
        valuePaint.setTextSize(textSize);
    }

    public String getHeadText() {
        return headText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = valueText;

        // Conversion runs only for a non-empty value other than FormatConfig.EMPTY_VALUE;
        // otherwise text is drawn as stored and type keeps its previous value.
        if (weightEnabled && !TextUtils.isEmpty(text) && !FormatConfig.EMPTY_VALUE.equals(text)) {
            type = FormatConfig.displayMode;

            float value = 0;
            // An unparseable string is logged and leaves value at 0, so the converted zero is what
            // gets drawn.
            try {
                value = Float.valueOf(text);
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (FormatConfig.displayMode) {
                default:
                    unitText = getContext().getString(2131887373);
                    break;
                case 1:
                    text = SWeightUnitTransform.kgToLbDivision(value, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100) + "";

                    unitText = getContext().getString(2131887375);
                    break;
                case 3:
                    unitText = "斤";
                    // Doubles the parsed number, e.g. "60.5" becomes "121.0".
                    text = value * 2 + "";
                    break;
                case 2:
                    headUnit = "st";
                    endUnit = getContext().getString(2131887375);

                    SWeightUnitTransform.SWeightUnitSt st = SWeightUnitTransform.kgToStDivision(value, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
                    // Both parts are made non-negative with Math.abs and a minus sign is put only
                    // before the stone part, so a negative weight shows as "-s" stone followed by
                    // unsigned pounds.
                    if (value < 0) {
                        headText = "-" + Math.abs(st.stone);
                        endText = "" + Math.abs(st.pound);
                    } else {
                        headText = "" + Math.abs(st.stone);
                        endText = "" + Math.abs(st.pound);
                    }

                    break;

            }

        }

        // Skips the unit and the layout below: the value is drawn once at horizontal center minus
        // 10dp, with the baseline at (height + textSize) / 2.
        if (layoutPending) {
            layoutPending = false;
            canvas.drawText(text, (float) (getWidth() / 2 - DensityUtils.dpToPx(getContext(), 10)), (getHeight() + textSize) / 2, valuePaint);
            return;
        }

        // Draws four pieces around the canvas center. mmm is the width of both numbers and both
        // units plus two spacings; headText starts at -mmm/2, and each later piece is offset by
        // unitSpacing and the measured widths of the earlier pieces. E.g. value bounds 40, unit
        // bounds 30 and spacing 4 give mmm 78, so headText starts at -39.
        if (type == 2) {

            canvas.translate(getWidth() / 2, getHeight() / 2);

            valuePaint.getTextBounds(headText + endText, 0, headText.length() + endText.length(), valueBounds);
            unitPaint.getTextBounds(headUnit + endUnit, 0, headUnit.length() + endUnit.length(), unitBounds);


            int mmm = valueBounds.width() + unitBounds.width() + unitSpacing * 2;

            canvas.drawText(headText, (-mmm) / 2, valueBounds.height() / 2, valuePaint);
            canvas.drawText(headUnit, unitSpacing + valuePaint.measureText(headText) - mmm / 2, valueBounds.height() / 2, unitPaint);

            canvas.drawText(endText, unitSpacing + valuePaint.measureText(headText) + unitPaint.measureText(headUnit) - mmm / 2, valueBounds.height() / 2, valuePaint);
            canvas.drawText(endUnit, unitSpacing + +unitSpacing + unitPaint.measureText(headUnit) + valuePaint.measureText(endText + headText) - mmm / 2, valueBounds.height() / 2, unitPaint);

        } else {

            // Centers value, spacing and unit as a block starting at (width - mmm) / 2, e.g. width
            // 200 and mmm 100 give x 50; the unit follows the value's bound width plus
            // unitSpacing, and both share the baseline (height + textSize) / 2.
            int mmm = valueBounds.width() + unitBounds.width() + unitSpacing;
            if (!TextUtils.isEmpty(text)) {
                valuePaint.getTextBounds(text, 0, text.length(), valueBounds);
                canvas.drawText(text, (getWidth() - mmm) / 2, (getHeight() + textSize) / 2, valuePaint);
            }
            if (!TextUtils.isEmpty(unitText)) {
                unitPaint.getTextBounds(unitText, 0, unitText.length(), unitBounds);
                canvas.drawText(unitText, valueBounds.width() + unitSpacing + (getWidth() - mmm) / 2, (getHeight() + textSize) / 2, unitPaint);
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size stored by super.onMeasure is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int wWidth = MeasureSpec.getSize(widthMeasureSpec);
        int wHeight = MeasureSpec.getSize(heightMeasureSpec);

        String text = valueText;

        // Repeats onDraw's conversion so the bounds are measured on the string that will be drawn;
        // in stone mode the pound unit here is the literal "lb".
        if (weightEnabled &&!TextUtils.isEmpty(text) && !FormatConfig.EMPTY_VALUE.equals(text)) {
            type = FormatConfig.displayMode;

            float value = 0;
            try {
                value = Float.valueOf(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (FormatConfig.displayMode) {
                default:
                    unitText = getContext().getString(2131887373);
                    break;
                case 1:
                    text = SWeightUnitTransform.kgToLbDivision(value, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100) + "";

                    unitText = getContext().getString(2131887375);
                    break;
                case 3:
                    unitText = "斤";
                    text = value * 2 + "";
                    break;
                case 2:
                    headUnit = "st";
                    endUnit = "lb";

                    SWeightUnitTransform.SWeightUnitSt st = SWeightUnitTransform.kgToStDivision(value, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
                    if (value < 0) {
                        headText = "-" + Math.abs(st.stone);
                        endText = "" + Math.abs(st.pound);
                    } else {
                        headText = "" + Math.abs(st.stone);
                        endText = "" + Math.abs(st.pound);
                    }

                    break;

            }
        }

        if (!TextUtils.isEmpty(text))
            valuePaint.getTextBounds(text, 0, text.length(), valueBounds);
        if (!TextUtils.isEmpty(unitText))
            unitPaint.getTextBounds(unitText, 0, unitText.length(), unitBounds);


        // EXACTLY takes the given size; AT_MOST and UNSPECIFIED both take the content width, made
        // of padding, value and unit bounds and three unitSpacing. E.g. no padding, value 60, unit
        // 20 and spacing 4 give 92.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = wWidth;
        } else {
            if (type == 2) {
                valuePaint.getTextBounds(headText + endText, 0, headText.length() + endText.length(), valueBounds);
                unitPaint.getTextBounds(headUnit + endUnit, 0, headUnit.length() + endUnit.length(), unitBounds);
                measuredWidth = (int) (getPaddingLeft() + valueBounds.width() + unitBounds.width() + unitSpacing * 2 + getPaddingRight() + unitSpacing);
            } else {
                measuredWidth = (int) (getPaddingLeft() + unitBounds.width() + valueBounds.width() + unitSpacing * 2 + getPaddingRight() + unitSpacing);
            }
        }

        if (layoutPending) {
            measuredWidth = (int) (getPaddingLeft() + unitBounds.width() + valueBounds.width() + unitSpacing * 2 + getPaddingRight() + unitSpacing);
        }


        // Without an exact height the view is one value line tall: padding plus textSize, with
        // unitSize left out.
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = wHeight;
        } else {
            measuredHeight = getPaddingTop() + textSize + getPaddingBottom();
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Stone-mode pieces; the conversion pass overwrites them whenever weightEnabled is on and a
     * value is present, so values set here only remain when conversion does not run.
     */
    public void setEndText(String endText) {
        this.endText = endText;
        requestLayout();
    }

    public void setEndUnit(String endUnit) {
        this.endUnit = endUnit;
        requestLayout();
    }

    public void setHeadText(String headText) {
        this.headText = headText;
        requestLayout();
    }

    public void setHeadUnit(String headUnit) {
        this.headUnit = headUnit;
        requestLayout();
    }


    /**
     * Null or empty becomes "0.0"; unlike setValue this requests a new layout, so the width is
     * remeasured.
     */
    public void setText(String text) {
        this.valueText = text;
        if (TextUtils.isEmpty(text))
            this.valueText = "0.0";
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        valuePaint.setColor(textColor);
        requestLayout();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        valuePaint.setTextSize(textSize);
        requestLayout();
    }

    /**
     * Writes only the field, with no redraw; the next conversion pass overwrites it with
     * FormatConfig.displayMode.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null or empty becomes "" without requesting a layout, so the old size stays until something
     * else remeasures.
     */
    public void setUnit(String unitText) {
        this.unitText = unitText;
        if (TextUtils.isEmpty(unitText))
            this.unitText = "";
        else
            requestLayout();
    }

    public void setUnitColor(int unitColor) {
        this.unitColor = unitColor;
        unitPaint.setColor(unitColor);
        requestLayout();
    }

    public void setUnitSize(int unitSize) {
        this.unitSize = unitSize;
        unitPaint.setTextSize(unitSize);
        requestLayout();
    }

    /**
     * Null or empty becomes "0.0"; this only invalidates, so the measured width stays as it was
     * until the next layout.
     */
    public void setValue(String value) {
        this.valueText = value;
        if (TextUtils.isEmpty(value))
            this.valueText = "0.0";
        invalidate();
    }

    /**
     * Turning it off shows valueText and unitText as stored, but type keeps its last value, so a
     * view last drawn in mode 2 still draws the stone pieces.
     */
    public void setWeight(boolean weightEnabled) {
        this.weightEnabled = weightEnabled;
        invalidate();//重绘
    }
}

/*
 * Draws a number followed by a unit label, centered in the view, and sizes itself to fit. When
 * isWeight is set and the text parses as a number, each measure and draw pass converts it by
 * GlobalV3.sysUnit. A value of 1 gives pounds, 2 splits the weight into a stone part and a pound
 * part drawn as four pieces, 3 doubles it under "斤", and any other value keeps it with the kg
 * label. Both passes write the converted unit, head and end strings and type back into fields, so
 * the latest pass decides what the next one sees.
 */
package com.drarebex.senssuncloudv3.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import app.util2.DensityUtils;

public class WeightTextView extends View {
    private static final String TAG = "WeightTextView";
    /**
     * Value 2 selects the four-piece stone-and-pound layout in onMeasure and onDraw, and any other
     * value draws one number and one unit. On the weight path each pass overwrites it with
     * GlobalV3.sysUnit.
     */
    int type = 1;
    /**
     * The four strings drawn in the split layout. The defaults apply until a conversion or a
     * setter replaces them.
     */
    private String headText = "4";
    private String endText = "10";
    private String headUnit = "st";
    private String endUnit = "lb";
    private String unit;
    private String text;
    private Paint textPaint;
    private Paint unitPaint;
    /**
     * Shared by onMeasure and onDraw. The plain draw branch reads their widths before refreshing
     * them.
     */
    Rect textBounds = new Rect();
    Rect unitBounds = new Rect();
    int mPadding;
    int mWidth;
    int mHeight;
    /**
     * Set by clear() and reset by the next onDraw, so clear mode lasts one draw.
     */
    boolean isClear;
    private int unitColor;
    private int textColor;
    private int unitSize;
    private int textSize;
    boolean isWeight = true;

    public WeightTextView(Context context) {
        this(context, null);
    }

    public WeightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性值
        @SuppressLint("Recycle")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeightTextView);
        // Attributes are read by index within the WeightTextView styleable. The defaults are black
        // colors, a 12dp unit size, a 14dp text size, 4dp padding and weight conversion on.
        unitColor = typedArray.getColor(4, Color.BLACK);
        textColor = typedArray.getColor(1, Color.BLACK);
        unitSize = typedArray.getDimensionPixelOffset(6, dip2px(context, 12));
        textSize = typedArray.getDimensionPixelOffset(2, dip2px(context, 14));
        unit = typedArray.getString(7);
        text = typedArray.getString(3);
        mPadding = typedArray.getDimensionPixelOffset(5, dip2px(context, 4));
        isWeight = typedArray.getBoolean(0, true);

        typedArray.recycle();

        init();
    }

    public void setWeight(boolean weight) {
        isWeight = weight;
        invalidate();
    }

    /**
     * Reads the same attributes as the two-argument constructor and also passes defStyleAttr to
     * the superclass.
     */
    public WeightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        @SuppressLint("Recycle")
        //获取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeightTextView);
        unitColor = typedArray.getColor(4, Color.BLACK);
        textColor = typedArray.getColor(1, Color.BLACK);
        unitSize = typedArray.getDimensionPixelOffset(6, dip2px(context, 12));
        textSize = typedArray.getDimensionPixelOffset(2, dip2px(context, 14));
        unit = typedArray.getString(7);
        text = typedArray.getString(3);
        mPadding = typedArray.getDimensionPixelOffset(5, dip2px(context, 4));
        isWeight = typedArray.getBoolean(0, true);

        typedArray.recycle();
        //将自定义属性值初始化View
        init();
    }

    /**
     * Must run after the attributes are read, because the paints take the current color and size
     * values. The number paint loads fonts/NumFont.ttf from assets on every construction.
     */
    void init() {
        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(unitColor);//画笔颜色
        unitPaint.setTextSize(unitSize);

        textPaint = new Paint();
        Typeface mFontsDin = Typeface.createFromAsset(getContext().getAssets(), "fonts/NumFont.ttf");
        textPaint.setTypeface(mFontsDin);

        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);//画笔颜色
        textPaint.setTextSize(textSize);
    }

    public String getHeadText() {
        return headText;
    }

    /**
     * Does not invalidate. On the weight path the next pass replaces it with GlobalV3.sysUnit, so
     * it only holds when isWeight is false or the text is empty or "- -".
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String mtext = text;
        // Non-weight text, empty text and "- -" are drawn unconverted, with the current unit and
        // type.
        if (!isWeight || TextUtils.isEmpty(text) || "- -".equals(text)) {

        } else {
            type = GlobalV3.sysUnit;
            float mWeight = 0;
            try {
                // A parse failure prints the stack trace and leaves 0, so unparsable text is drawn
                // as a converted zero.
                mWeight = Float.valueOf(mtext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (GlobalV3.sysUnit) {
                case 2: {
                    headUnit = "st";
                    endUnit = getContext().getString(com.cynorel.movinglife.R.string.unit_lb);
                    UnitUtilsV3.LtImpl st = UnitUtilsV3.kgToSt(mWeight);
                    // Both parts are made non-negative, and one minus goes in front of the stone
                    // part only, so the sign shows once.
                    if (mWeight < 0) {
                        headText = "-" + Math.abs(st.st);
                        endText = Math.abs(st.lb) + "";
                    } else {
                        headText = "" + Math.abs(st.st);
                        endText = Math.abs(st.lb) + "";
                    }
                    break;
                }
                case 1:
                    mtext = "" + UnitUtilsV3.kgToLb(mWeight);
                    unit = getContext().getString(com.cynorel.movinglife.R.string.unit_lb);
                    break;
                case 3: {
                    unit = "斤";
                    // Float concatenation keeps the decimal, so "60" becomes "120.0".
                    mtext = "" + (mWeight * 2);
                    break;
                }
                default:
                    unit = getContext().getString(com.cynorel.movinglife.R.string.unit_kg);
            }
        }
        // Clear mode draws only the number, 10dp left of the horizontal center, with no unit. It
        // happens on the one draw after clear().
        if (isClear) {
            isClear = false;
            textBounds.width();
            canvas.drawText(mtext, getWidth() / 2 - DensityUtils.dp2px(getContext(), 10), (getHeight() + textSize) / 2,
                    textPaint);
        } else if (type == 2) {
            // The origin moves to the view center. allWidth is the bound width of both numbers
            // plus both units plus two paddings. Each piece starts at -allWidth/2 plus the
            // measured widths of the pieces before it, with a padding before each unit. With
            // allWidth 100, headText starts at x -50 and headUnit at -50 plus headText's width
            // plus padding. The baseline sits half the number's bound height below the center.
            canvas.translate(getWidth() / 2, getHeight() / 2);
            textPaint.getTextBounds(headText + endText, 0, headText.length() + endText.length(), textBounds);
            unitPaint.getTextBounds(headUnit + endUnit, 0, headUnit.length() + endUnit.length(), unitBounds);
            int allWidth = textBounds.width() + unitBounds.width() + mPadding * 2;
            canvas.drawText(headText, -allWidth / 2, textBounds.height() / 2, textPaint);
            canvas.drawText(headUnit, textPaint.measureText(headText) + mPadding - allWidth / 2, textBounds.height() / 2, unitPaint);
            canvas.drawText(endText, unitPaint.measureText(headUnit) + textPaint.measureText(headText)
                    + mPadding - allWidth / 2, textBounds.height() / 2, textPaint);
            // endUnit's offset measures endText and headText together, adds headUnit's width and
            // counts the padding twice.
            canvas.drawText(endUnit, textPaint.measureText(endText + headText) + unitPaint.measureText(headUnit) + mPadding + mPadding
                    - allWidth / 2, textBounds.height() / 2, unitPaint);
        } else {
            // allWidth is taken from the bounds left by the previous measure or draw, before this
            // call refreshes textBounds. (width - allWidth) / 2 then centers the pair. The
            // baseline (height + textSize) / 2 gives 44 for a height of 60 and a text size of 28.
            int allWidth = textBounds.width() + unitBounds.width() + mPadding;
            if (!TextUtils.isEmpty(mtext)) {
                textPaint.getTextBounds(mtext, 0, mtext.length(), textBounds);
                canvas.drawText(mtext, (getWidth() - allWidth) / 2, (getHeight() + textSize) / 2, textPaint);
            }
            if (!TextUtils.isEmpty(unit)) {
                unitPaint.getTextBounds(unit, 0, unit.length(), unitBounds);
                // The unit starts right after the freshly measured number plus the padding.
                canvas.drawText(unit, textBounds.width() + mPadding + (getWidth() - allWidth) / 2, (getHeight() + textSize) / 2, unitPaint);
            }
        }
    }

    /**
     * Repeats the draw-time conversion so the measured width fits the converted string, not the
     * raw text.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mWidtModel = MeasureSpec.getMode(widthMeasureSpec);
        int mHeightModel = MeasureSpec.getMode(heightMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        String mText = text;
        if (!isWeight || TextUtils.isEmpty(text) || "- -".equals(text)) {

        } else {
            type = GlobalV3.sysUnit;
            float mWeight = 0;
            try {
                mWeight = Float.valueOf(mText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (GlobalV3.sysUnit) {
                case 1:
                    mText = "" + UnitUtilsV3.kgToLb(mWeight);
                    unit = getContext().getString(com.cynorel.movinglife.R.string.unit_lb);
                    break;
                case 2: {
                    headUnit = "st";
                    endUnit = "lb";
                    UnitUtilsV3.LtImpl st = UnitUtilsV3.kgToSt(mWeight);
                    if (mWeight < 0) {
                        headText = "-" + Math.abs(st.st);
                        endText = Math.abs(st.lb) + "";
                    } else {
                        headText = "" + Math.abs(st.st);
                        endText = Math.abs(st.lb) + "";
                    }
                    break;
                }
                case 3: {
                    unit = "斤";
                    mText = "" + (mWeight * 2);
                    break;
                }
                default:
                    unit = getContext().getString(com.cynorel.movinglife.R.string.unit_kg);
            }
        }
        // Measures the plain number and unit. The split layout re-measures its combined strings
        // below.
        if (!TextUtils.isEmpty(mText)) {
            textPaint.getTextBounds(mText, 0, mText.length(), textBounds);
        }
        if (!TextUtils.isEmpty(unit)) {
            unitPaint.getTextBounds(unit, 0, unit.length(), unitBounds);
        }
        // An exact width from the parent wins over content width. Otherwise the content width
        // counts the padding three times plus the left and right view padding, with 6dp extra for
        // the split layout and 5dp for the plain one.
        if (MeasureSpec.EXACTLY == mWidtModel) {
            mWidth = mWidthSize;
        } else if (type == 2) {
            textPaint.getTextBounds(headText + endText, 0, headText.length() + endText.length(), textBounds);
            unitPaint.getTextBounds(headUnit + endUnit, 0, headUnit.length() + endUnit.length(), unitBounds);
            float allWidth = textBounds.width() + unitBounds.width() + mPadding + mPadding;
            mWidth = (int) (getPaddingLeft() + allWidth + getPaddingRight() + mPadding) + dip2px(getContext(), 6);
        } else {
            float allWidth = unitBounds.width() + textBounds.width() + mPadding + mPadding;
            mWidth = (int) (getPaddingLeft() + allWidth + getPaddingRight() + mPadding) + dip2px(getContext(), 5);
        }
        // Clear mode replaces the width with the plain formula, even after an exact width was
        // taken.
        if (isClear) {
            float allWidth = unitBounds.width() + textBounds.width() + mPadding + mPadding;
            mWidth = (int) (getPaddingLeft() + allWidth + getPaddingRight() + mPadding) + dip2px(getContext(), 5);
        }
        if (MeasureSpec.EXACTLY == mHeightModel) {
            mHeight = mHeightSize;
        } else {
            // With no exact height, the height is the text size plus vertical padding: 28 for
            // textSize 28 and no padding.
            mHeight = getPaddingTop() + textSize + getPaddingBottom();
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Rounds to the nearest pixel: 12dp at density 2.0 gives 24.5, which truncates to 24.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * These setters request a layout so the width is recomputed. On the weight path with sysUnit
     * 2, the next pass overwrites the value.
     */
    public void setHeadText(String headText) {
        this.headText = headText;
        requestLayout();
    }

    public void setEndText(String endText) {
        this.endText = endText;
        requestLayout();
    }

    public void setHeadUnit(String headUnit) {
        this.headUnit = headUnit;
        requestLayout();
    }

    public void setEndUnit(String endUnit) {
        this.endUnit = endUnit;
        requestLayout();
    }


    /**
     * Updates the paint directly. A layout request is made even though only the color changes.
     */
    public void setUnitColor(int unitColor) {
        this.unitColor = unitColor;
        unitPaint.setColor(unitColor);
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        requestLayout();
    }

    public void setUnitSize(int unitSize) {
        this.unitSize = unitSize;
        unitPaint.setTextSize(unitSize);
        requestLayout();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        requestLayout();
    }

    /**
     * An empty unit is stored as "" without requesting a layout, so the view keeps its size until
     * something else triggers a measure.
     */
    public void setUnit(String unit) {
        this.unit = unit;
        if (TextUtils.isEmpty(this.unit)) {
            this.unit = "";
        } else
            requestLayout();
    }

    /**
     * Empty text becomes "0.0". The layout request re-measures the width for the new string.
     */
    public void setText(String text) {
        this.text = text;
        if (TextUtils.isEmpty(this.text)) {
            this.text = "0.0";
        }
        requestLayout();
    }

    /**
     * Like setText, but it only redraws, so the width from the last measure stays even if the new
     * value is longer.
     */
    public void setValue(String text) {
        this.text = text;
        if (TextUtils.isEmpty(this.text)) {
            this.text = "0.0";
        }
        invalidate();
    }

    /**
     * Only sets the flag. It takes effect at the next draw triggered elsewhere.
     */
    public void clear() {
        isClear = true;
    }
}

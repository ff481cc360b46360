/*
 * Displays text with optional left, right and top drawables whose sizes come from layout
 * attributes or from public setters. Every constructor reads the attributes and swaps left and
 * right for right-to-left layouts. onMeasure then applies the stored sizes as bounds, and onDraw
 * hands the drawables to the compound-drawable slots before the text is drawn. The drawable
 * setters never change sizes, so a side whose size was never set draws at 0x0 until its width and
 * height setters are called.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cynorel.movinglife.R;

import app.util2.DensityUtils;
import app.util2.LayoutDirectionUtil;

public class DrawableTextView extends AppCompatTextView {


    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable topDrawable;


    private int leftHeight;
    private int leftWidth;
    private int rightHeight;
    private int rightWidth;
    private int topHeight;
    private int topWidth;

    /**
     * Reads with a null attribute set, so no layout attributes apply to a view built in code.
     */
    public DrawableTextView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Passing null removes the left drawable at the next draw.
     */
    public void setDrawableLeft(Drawable drawable) {
        this.leftDrawable = drawable;
        invalidate();
    }

    /**
     * postInvalidate queues the redraw on the UI thread's message loop, where the other setters
     * redraw through invalidate.
     */
    public void setDrawableRight(Drawable drawable) {
        this.rightDrawable = drawable;
        postInvalidate();
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * An unknown ID throws Resources.NotFoundException before the field is assigned.
     */
    public void setDrawableLeft(int resId) {
        this.leftDrawable = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void setDrawableRight(int resId) {
        this.rightDrawable = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Styleable indices 0 to 2 hold one side's drawable, height and width, 3 to 5 the other
     * side's, and 6 to 8 the top's. A size is read only when its drawable exists, and it defaults
     * to 20 dp.
     */
    void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        this.topDrawable = array.getDrawable(6);
        // In right-to-left layouts the left and right attributes swap sides.
        if (LayoutDirectionUtil.isRtl(getContext())) {
            // Example: with drawable 0 set and a width of 24 dp at index 2, an RTL device gets
            // rightDrawable with rightWidth of 24 dp, and an LTR device gets the same values on
            // the left.
            this.rightDrawable = array.getDrawable(0);
            this.leftDrawable = array.getDrawable(3);
            if (this.rightDrawable != null) {
                this.rightWidth = array.getDimensionPixelOffset(2, DensityUtils.dpToPx(context, 20.0F));
                this.rightHeight = array.getDimensionPixelOffset(1, DensityUtils.dpToPx(context, 20.0F));
            }
            if (this.leftDrawable != null) {
                this.leftWidth = array.getDimensionPixelOffset(5, DensityUtils.dpToPx(context, 20.0F));
                this.leftHeight = array.getDimensionPixelOffset(4, DensityUtils.dpToPx(context, 20.0F));
            }
        } else {
            this.leftDrawable = array.getDrawable(0);
            this.rightDrawable = array.getDrawable(3);
            if (this.leftDrawable != null) {
                this.leftWidth = array.getDimensionPixelOffset(2, DensityUtils.dpToPx(context, 20.0F));
                this.leftHeight = array.getDimensionPixelOffset(1, DensityUtils.dpToPx(context, 20.0F));
            }
            if (this.rightDrawable != null) {
                this.rightWidth = array.getDimensionPixelOffset(5, DensityUtils.dpToPx(context, 20.0F));
                this.rightHeight = array.getDimensionPixelOffset(4, DensityUtils.dpToPx(context, 20.0F));
            }
        }
        if (this.topDrawable != null) {
            this.topWidth = array.getDimensionPixelOffset(8, DensityUtils.dpToPx(context, 20.0F));
            this.topHeight = array.getDimensionPixelOffset(7, DensityUtils.dpToPx(context, 20.0F));
        }

        array.recycle();
    }

    /**
     * Returns the stored size, which is 0 for a side that had no attribute drawable and no setter
     * call. It is not read back from the drawable's bounds.
     */
    public int getLeftHeight() {
        return this.leftHeight;
    }

    public int getLeftWidth() {
        return this.leftWidth;
    }

    public int getRightHeight() {
        return this.rightHeight;
    }

    public int getRightWidth() {
        return this.rightWidth;
    }

    public int getTopHeight() {
        return this.topHeight;
    }

    public int getTopWidth() {
        return this.topWidth;
    }

    /**
     * The drawables are passed before super draws, so the current frame already shows them. Their
     * bounds come from the last onMeasure.
     */
    protected void onDraw(Canvas canvas) {
        setCompoundDrawables(this.leftDrawable, this.topDrawable, this.rightDrawable, null);
        super.onDraw(canvas);
    }

    /**
     * Bounds are set before super.onMeasure runs, and setCompoundDrawables reads them on the next
     * onDraw.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = this.leftDrawable;
        if (drawable != null)
            drawable.setBounds(0, 0, this.leftWidth, this.leftHeight);
        drawable = this.rightDrawable;
        if (drawable != null)
            drawable.setBounds(0, 0, this.rightWidth, this.rightHeight);
        drawable = this.topDrawable;
        if (drawable != null)
            drawable.setBounds(0, 0, this.topWidth, this.topHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces only the top drawable; topWidth and topHeight keep their current values.
     */
    public void setDrawable(Drawable drawable) {
        this.topDrawable = drawable;
        invalidate();
    }

    public void setDrawableTop(int resId) {
        this.topDrawable = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * The size setters neither invalidate nor request layout, so a new size reaches the bounds
     * only at the next onMeasure.
     */
    public void setLeftHeight(int height) {
        this.leftHeight = height;
    }

    public void setLeftWidth(int width) {
        this.leftWidth = width;
    }

    public void setRightHeight(int height) {
        this.rightHeight = height;
    }

    public void setRightWidth(int width) {
        this.rightWidth = width;
    }

    public void setTopHeight(int height) {
        this.topHeight = height;
    }

    public void setTopWidth(int width) {
        this.topWidth = width;
    }
}

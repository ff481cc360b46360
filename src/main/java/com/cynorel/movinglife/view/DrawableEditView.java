/*
 * Extends an editable text field with left, right and top drawables whose pixel sizes come from
 * layout attributes or from setters. Sizes are stored per side, applied as drawable bounds in
 * onMeasure, and handed to the compound-drawable slots in each onDraw. The left and right setters
 * give a side with no size a 20 dp default, while the top setters keep whatever top size is
 * stored. No bottom drawable is supported.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cynorel.movinglife.R;

import app.util2.DensityUtils;

public class DrawableEditView extends AppCompatEditText {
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
     * No attributes are read here, so every size stays 0. A top drawable set later through a setter
     * gets 0x0 bounds.
     */
    public DrawableEditView(Context context) {
        super(context);
    }

    /**
     * Keeps any non-zero size and replaces only 0 with 20 dp converted to pixels by DensityUtils.
     * For example, width 0 becomes that 20 dp value, while width 36 stays 36. A negative size is
     * also kept as it is.
     */
    private int sizeOrDefault(int size) {
        return size != 0 ? size : DensityUtils.dpToPx(getContext(), 20.0F);
    }



    /**
     * Sizes from attributes or from an earlier setter are kept, and only zero sizes get the
     * default. The new sizes reach the drawable's bounds at the next onMeasure.
     */
    public void setDrawableLeft(Drawable drawable) {
        this.leftDrawable = drawable;
        this.leftWidth = sizeOrDefault(this.leftWidth);
        this.leftHeight = sizeOrDefault(this.leftHeight);
        invalidate();
    }

    public void setDrawableRight(Drawable drawable) {
        this.rightDrawable = drawable;
        this.rightWidth = sizeOrDefault(this.rightWidth);
        this.rightHeight = sizeOrDefault(this.rightHeight);
        invalidate();
    }

    /**
     * Layout inflation uses this constructor, since no three-argument constructor exists.
     */
    public DrawableEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }



    /**
     * An unknown ID makes Resources.getDrawable throw Resources.NotFoundException before the field
     * is assigned, so the old drawable stays.
     */
    public void setDrawableLeft(int resId) {
        this.leftDrawable = getContext().getResources().getDrawable(resId);
        this.leftWidth = sizeOrDefault(this.leftWidth);
        this.leftHeight = sizeOrDefault(this.leftHeight);
        invalidate();
    }

    public void setDrawableRight(int resId) {
        this.rightDrawable = getContext().getResources().getDrawable(resId);
        this.rightWidth = sizeOrDefault(this.rightWidth);
        this.rightHeight = sizeOrDefault(this.rightHeight);
        invalidate();
    }



    void readAttributes(Context context, AttributeSet attrs) {
        // Styleable indices: 0, 1 and 2 are the left drawable, height and width; 3, 4 and 5 the
        // right; 6, 7 and 8 the top. A size is read only when its drawable is present and defaults
        // to 20 dp, so a side without an attribute drawable keeps size 0 until a left or right
        // setter gives it the 20 dp default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        this.leftDrawable = array.getDrawable(0);
        this.rightDrawable = array.getDrawable(3);
        this.topDrawable = array.getDrawable(6);
        if (this.leftDrawable != null) {
            this.leftWidth = array.getDimensionPixelOffset(2, DensityUtils.dpToPx(context, 20.0F));
            this.leftHeight = array.getDimensionPixelOffset(1, DensityUtils.dpToPx(context, 20.0F));
        }
        if (this.rightDrawable != null) {
            this.rightWidth = array.getDimensionPixelOffset(5, DensityUtils.dpToPx(context, 20.0F));
            this.rightHeight = array.getDimensionPixelOffset(4, DensityUtils.dpToPx(context, 20.0F));
        }
        if (this.topDrawable != null) {
            this.topWidth = array.getDimensionPixelOffset(8, DensityUtils.dpToPx(context, 20.0F));
            this.topHeight = array.getDimensionPixelOffset(7, DensityUtils.dpToPx(context, 20.0F));
        }
        // The TypedArray must not be read after it is recycled.
        array.recycle();
    }

    /**
     * The drawables are passed after super has drawn, so this call affects a later frame, not the
     * one just drawn. setCompoundDrawables needs bounds already set, which onMeasure provides.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setCompoundDrawables(this.leftDrawable, this.topDrawable, this.rightDrawable, null);
    }

    /**
     * Bounds are set after the superclass has measured, so this pass measures with the drawables
     * passed in the last onDraw.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = this.leftDrawable;
        if (drawable != null)
            drawable.setBounds(0, 0, this.leftWidth, this.leftHeight);
        drawable = this.rightDrawable;
        if (drawable != null)
            drawable.setBounds(0, 0, this.rightWidth, this.rightHeight);
        drawable = this.topDrawable;
        if (drawable != null)
            drawable.setBounds(0, 0, this.topWidth, this.topHeight);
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



}

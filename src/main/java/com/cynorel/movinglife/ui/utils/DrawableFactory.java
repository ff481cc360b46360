/*
 * Builds Drawables in code: GradientDrawable rectangles with one radius or per-corner radii and an
 * optional 1dp stroke, LayerDrawable stacks that put a second layer over a base, tint helpers that
 * bind a ColorStateList to the checked or selected state, and a StateListDrawable that swaps two
 * rounded rectangles by checked state. Size arguments are dp and go through DensityUtils.dpToPx
 * with the given Context before use. Every method is static and keeps no state. The tint helpers
 * change and return the drawable they are given or load, rather than building a new one.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;

import com.cynorel.movinglife.base.BaseActivity;

import app.util2.DensityUtils;

/**
 * Drawable 组件工厂类
 * 用于创建各种形状的 Drawable
 */
public abstract class DrawableFactory {

    // ==========================================
    // 基础形状 Drawable 生成
    // ==========================================

    /**
     * 创建圆角矩形 Drawable
     */
    public static Drawable createRoundRectDrawable(Context context, int color, int cornerRadius) {
        // One radius rounds all four corners; cornerRadius is dp, so callers pass values like 8,
        // not pixel counts.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtils.dpToPx(context, cornerRadius));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建带有不同圆角半径的 Drawable（例如只有特定的几个角是圆角）
     */
    public static Drawable createCornerRadiiDrawable(Context context, int color, int topLeftDp, int topRightDp, int bottomLeftDp, int bottomRightDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        // setCornerRadii wants an x/y pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so the two bottom parameters are swapped into place here.
        // Each pair repeats one radius for circular arcs; (0, 0, 12, 12) rounds only the bottom
        // corners.
        float[] radii = new float[]{
                DensityUtils.dpToPx(context, (float) topLeftDp), DensityUtils.dpToPx(context, (float) topLeftDp),
                DensityUtils.dpToPx(context, (float) topRightDp), DensityUtils.dpToPx(context, (float) topRightDp),
                DensityUtils.dpToPx(context, (float) bottomRightDp), DensityUtils.dpToPx(context, (float) bottomRightDp),
                DensityUtils.dpToPx(context, (float) bottomLeftDp), DensityUtils.dpToPx(context, (float) bottomLeftDp)
        };
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建带有背景色和边框的圆角矩形 Drawable
     */
    public static Drawable createStrokedRoundRect(Context context, int color, int cornerRadius, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtils.dpToPx(context, (float) cornerRadius));
        drawable.setColor(color);
        // Stroke width is fixed at 1dp; only its color is chosen by the caller.
        drawable.setStroke(DensityUtils.dpToPx(context, 1), strokeColor);
        return drawable;
    }

    /**
     * 创建带有特定边圆角且带边框的 Drawable
     */
    public static Drawable createStrokedCornerDrawable(Context context, int color, int strokeColor, int topLeftDp, int topRightDp, int bottomLeftDp, int bottomRightDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        int topLeftPx = DensityUtils.dpToPx(context, (float) topLeftDp);
        int topRightPx = DensityUtils.dpToPx(context, (float) topRightDp);
        int bottomLeftPx = DensityUtils.dpToPx(context, (float) bottomLeftDp);
        int bottomRightPx = DensityUtils.dpToPx(context, (float) bottomRightDp);

        // Same corner order as above: the bottom-right pair comes before bottom-left.
        float[] radii = new float[]{
                topLeftPx, topLeftPx,
                topRightPx, topRightPx,
                bottomRightPx, bottomRightPx,
                bottomLeftPx, bottomLeftPx
        };

        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        drawable.setStroke(DensityUtils.dpToPx(context, 1), strokeColor);
        return drawable;
    }

    /**
     * 创建白色圆形底、内嵌图标的 Drawable
     */
    public static Drawable createCircleWithIcon(Context context, float size, Drawable icon) {
        // Intrinsic width and height are both size dp, so the white oval draws as a circle
        // wherever the intrinsic size is used.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.WHITE);
        circle.setIntrinsicWidth(DensityUtils.dpToPx(context, size));
        circle.setIntrinsicHeight(DensityUtils.dpToPx(context, size));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{circle, icon});
        // The icon layer gets fixed insets of 9, 4, 9.29 and 4 dp (left, top, right, bottom)
        // whatever size is, and is drawn in what remains: with size 40 that area is 21.71 dp wide
        // and 32 dp tall.
        layerDrawable.setLayerInset(1,
                DensityUtils.dpToPx(context, 9.00f),
                DensityUtils.dpToPx(context, 4.00f),
                DensityUtils.dpToPx(context, 9.29f),
                DensityUtils.dpToPx(context, 4.00f));
        return layerDrawable;
    }

    // ==========================================
    // 环形/外加图层的 Drawable 生成
    // ==========================================

    /**
     * 创建两层圆角 Drawable，上层居中叠放
     */
    public static Drawable createDoubleRoundDrawable(Context context, int parentColor, int parentRadius, int childColor, int childRadius) {
        GradientDrawable parentDrawable = new GradientDrawable();
        parentDrawable.setShape(GradientDrawable.RECTANGLE);
        parentDrawable.setCornerRadius(DensityUtils.dpToPx(context, (float) parentRadius));
        parentDrawable.setColor(parentColor);

        GradientDrawable childDrawable = new GradientDrawable();
        childDrawable.setShape(GradientDrawable.RECTANGLE);
        childDrawable.setCornerRadius(DensityUtils.dpToPx(context, (float) childRadius));
        childDrawable.setColor(childColor);

        // Each layer's side is set to its own radius, and GradientDrawable caps a radius at half
        // the shorter side, so both layers draw as circles: parentRadius 40 and childRadius 30
        // give a 30dp disc over a 40dp one.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{parentDrawable, childDrawable});
        layerDrawable.setLayerWidth(0, DensityUtils.dpToPx(context, (float) parentRadius));
        layerDrawable.setLayerHeight(0, DensityUtils.dpToPx(context, (float) parentRadius));
        layerDrawable.setLayerWidth(1, DensityUtils.dpToPx(context, (float) childRadius));
        layerDrawable.setLayerHeight(1, DensityUtils.dpToPx(context, (float) childRadius));
        // Only the child is centered; layer 0 has no gravity, which for a sized layer means
        // top-left, so the child sits in the middle of the parent only when the bounds match the
        // parent size, leaving a 5dp ring in that example.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
        return layerDrawable;
    }

    /**
     * 创建在源 Drawable 四周留出透明边距（Inset）的 Drawable
     */
    public static Drawable createOvalInsetDrawable(Context context, Drawable source, int leftDp, int topDp, int rightDp, int bottomDp) {
        // The transparent oval only gives the stack an intrinsic size of the source's plus the
        // insets, e.g. a 48px source with 4dp left and right is 48 plus twice the pixels of 4dp
        // wide. A source without intrinsic size reports -1, which enters the sum as is.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        shapeDrawable.setIntrinsicWidth(source.getIntrinsicWidth() + DensityUtils.dpToPx(context, leftDp) + DensityUtils.dpToPx(context, rightDp));
        shapeDrawable.setIntrinsicHeight(source.getIntrinsicHeight() + DensityUtils.dpToPx(context, topDp) + DensityUtils.dpToPx(context, bottomDp));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, source});
        layerDrawable.setLayerInset(1,
                DensityUtils.dpToPx(context, leftDp),    // left
                DensityUtils.dpToPx(context, topDp),   // top
                DensityUtils.dpToPx(context, rightDp),   // right
                DensityUtils.dpToPx(context, bottomDp)); // bottom
        return layerDrawable;
    }

    // ==========================================
    // 选中态，自身状态的 Drawable 生成
    // ==========================================

    public static Drawable tint(Drawable drawable, int tintColor) {
        // Changes the given drawable in place and returns the same object; drawables from
        // resources share state with other copies, so mutate them first, as getTintedDrawable
        // does, or the tint reaches every user of that resource.
        drawable.setTint(tintColor);
        return drawable;
    }

    public static Drawable getTintedDrawable(BaseActivity activity, int resId, int tintColor) {
        Drawable drawable = activity.getResources().getDrawable(resId).mutate();
        return tint(drawable, tintColor);
    }

    public static Drawable tintByCheckedState(Drawable drawable, int checkedColor, int uncheckedColor) {
        // The unused second slot stays 0, where state matching stops, so each spec tests one
        // attribute; a negative attribute id matches when that state is absent.
        int[][] states = new int[2][2]; // 2 个状态，每个状态数组只用第一位
        states[0][0] = -android.R.attr.state_checked; // 第一个状态：未选中
        states[1][0] = android.R.attr.state_checked;  // 第二个状态：选中

        int[] colors = new int[]{uncheckedColor, checkedColor}; // 未选中和选中时的颜色

        ColorStateList colorStateList = new ColorStateList(states, colors);
        // The two specs exclude each other, so exactly one color applies; it follows the
        // drawable's state, which changes only as its host view passes state_checked down.
        drawable.setTintList(colorStateList);
        return drawable;
    }

    /**
     * Same scheme keyed on state_selected; the parameter named uncheckedColor is used whenever the
     * drawable is not selected.
     */
    public static Drawable tintBySelectedState(Drawable drawable, int selectedColor, int uncheckedColor) {
        int[][] states = new int[2][2]; // 2 个状态，每个状态数组只用第一位
        states[0][0] = -android.R.attr.state_selected; // 第一个状态：未选中
        states[1][0] = android.R.attr.state_selected;  // 第二个状态：选中

        int[] colors = new int[]{uncheckedColor, selectedColor}; // 未选中和选中时的颜色

        ColorStateList colorStateList = new ColorStateList(states, colors);
        drawable.setTintList(colorStateList);
        return drawable;
    }

    /**
     * 创建按 Check 状态切换颜色的圆角 Drawable
     */
    public static Drawable createCheckableDrawable(Context context, int checkedColor, int uncheckedColor, int radius) {
        // StateListDrawable shows the first added entry whose spec matches; checked and
        // not-checked cover every state, so one of the two rectangles always shows. Both get a
        // fixed 50 × 25 dp intrinsic size.
        StateListDrawable stateListDrawable = new StateListDrawable();
        int radiusPx = DensityUtils.dpToPx(context, radius);

        // 选定时的状态
        GradientDrawable checkedDrawable = new GradientDrawable();
        checkedDrawable.setShape(GradientDrawable.RECTANGLE);
        checkedDrawable.setCornerRadii(new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx});
        checkedDrawable.setColor(checkedColor);
        checkedDrawable.setSize(DensityUtils.dpToPx(context, 50), DensityUtils.dpToPx(context, 25));

        // 不选定时的状态
        GradientDrawable uncheckedDrawable = new GradientDrawable();
        uncheckedDrawable.setShape(GradientDrawable.RECTANGLE);
        uncheckedDrawable.setCornerRadii(new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx});
        uncheckedDrawable.setColor(uncheckedColor);
        uncheckedDrawable.setSize(DensityUtils.dpToPx(context, 50), DensityUtils.dpToPx(context, 25));

        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, uncheckedDrawable);
        return stateListDrawable;
    }

    /**
     * 创建 #F3F4F8 底色、上层底部两角为圆角的双层 Drawable
     */
    public static Drawable createProgressDrawable(Context context, int progressColor) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setColor(Color.parseColor("#F3F4F8"));

        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setShape(GradientDrawable.RECTANGLE);
        float cornerRadius = DensityUtils.dpToPx(context, 50.0f);
        // Pairs run top-left, top-right, bottom-right, bottom-left, so the top corners stay square
        // and only the bottom two get 50dp radii.
        progressDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        progressDrawable.setColor(progressColor);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bgDrawable, progressDrawable});
        // With a height but no gravity, LayerDrawable pins the layer to the top and stretches it
        // across the width, so the progress layer is a 330dp band from the top edge over the
        // full-size background.
        layerDrawable.setLayerHeight(1, DensityUtils.dpToPx(context, 330.0f));
        return layerDrawable;
    }
    
    /**
     * Takes no Context since nothing is sized; GradientDrawable's default TOP_BOTTOM orientation
     * puts color1 at the top edge and color2 at the bottom.
     */
    public static Drawable createGradientDrawable(int color1, int color2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int[] colors = new int[]{color1, color2};
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    public static Drawable createClipProgressDrawable(Context context, int progressColor, int cornerRadius) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setCornerRadius(DensityUtils.dpToPx(context, cornerRadius));
        backgroundDrawable.setColor(0xffcbcbcb);

        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setShape(GradientDrawable.RECTANGLE);
        progressDrawable.setCornerRadius(DensityUtils.dpToPx(context, cornerRadius));
        // Rounded like the background, but clipping cuts its right end straight, so below full
        // level only its left corners show round.
        progressDrawable.setColor(progressColor);

        // ClipDrawable draws the left part of progressDrawable in proportion to its level, 0 to
        // 10000: level 2500 shows the left quarter. It starts at 0, so no progress shows until a
        // level is set; a level set on the returned LayerDrawable reaches both layers, and the
        // background ignores it.
        ClipDrawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, clipDrawable});
        layerDrawable.setLayerInset(0, 0, 0, 0, 0); // 背景层，不需要 inset
        layerDrawable.setLayerInset(1, 0, 0, 0, 0); // 进度层，不需要 inset
        return layerDrawable;
    }
}

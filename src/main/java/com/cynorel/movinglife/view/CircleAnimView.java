/*
 * Draws a spinner: a faint full ring, a brighter half arc and a small dot near the top. startSpin
 * and stopSpin turn the whole view with an endless linear RotateAnimation about its centre, and
 * the animating flag keeps repeated calls from restarting or clearing it twice.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;

import app.util2.DensityUtils;

public class CircleAnimView extends View {

    private Paint paint;
    /**
     * Only the initial paint stroke uses 10; onDraw reassigns this field to 6.7 dp in pixels and
     * uses it as the ring's inset.
     */
    private int   strokeWidth  = 10;
    private int   contentHeight, contentWidth;
    private boolean animating = false;
    private RotateAnimation rotateAnimation;

    public CircleAnimView(Context context) {
        super(context);
        initView();
    }

    public CircleAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public CircleAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(2131100653));

        // Pivots of 0.5f relative to self turn the view about its own centre.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        //设置动画执行时间
        rotateAnimation.setDuration(2000);
        //动画重复次数
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //保持旋转后得位置
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startSpin() {
        // The flag reflects only these two methods; an animation cleared some other way leaves it
        // true, and startSpin then does nothing.
        if (animating) {
            return;
        }
        animating = true;
        startAnimation(rotateAnimation);

    }

    public void stopSpin() {
        if (!animating) {
            return;
        }
        animating = false;
        clearAnimation();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //外面圆
        RectF oval = new RectF();//RectF对象
        strokeWidth = DensityUtils.dp2px(getContext(), 6.7f);
        // The oval is inset by twice the stroke value from each side; if strokeWidth comes out as
        // 20 px and contentWidth is 200, it spans x = 40 to 160 with centre 100.
        oval.left = strokeWidth * 2; //左边
        oval.top = strokeWidth * 2;//上边
        oval.right = contentWidth - strokeWidth * 2; //右边
        oval.bottom = contentHeight - strokeWidth * 2; //下边
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 10));
        paint.setAlpha(50);
        paint.setStyle(Paint.Style.STROKE);
        // Alpha is set after the colour, so the ring draws at 50 of 255 opacity and the half arc
        // below at full opacity.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2.3f));
        paint.setAlpha(255);
        // Starts at 90 degrees and sweeps 180 clockwise, covering the left half from bottom to
        // top.
        canvas.drawArc(oval, 90, 180, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // The dot is centred horizontally on the oval at y 13.3 dp, close to the oval's top edge
        // at twice 6.7 dp.
        canvas.drawCircle(oval.left + (oval.right - oval.left) / 2f, DensityUtils.dp2px(getContext(), 13.3f), DensityUtils.dp2px(getContext(), 3), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is subtracted here to give the content size that onDraw uses for the oval's
        // right and bottom edges.
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }
}

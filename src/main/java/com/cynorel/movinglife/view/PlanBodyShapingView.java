/*
 * Draws a gauge: a faint 236 degree arc track, an opaque arc over the part given by progress, and
 * a bitmap thumb at the end of that arc. onMeasure stores the size inside the padding. onDraw uses
 * that size and insets the arc rectangle by the stroke width. setProgress and setColor change
 * state that onDraw reads and then request a redraw.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PlanBodyShapingView extends View {
    private Paint paint;
    private int drawWidth;
    private int drawHeight;
    /**
     * Stroke width in pixels; also used as the inset of the arc rectangle on every side.
     */
    private int strokeWidth = 30;
    private int progress = 50;


    private Bitmap thumb;

    public PlanBodyShapingView(Context context) {
        super(context);
        initPaint();
    }

    public PlanBodyShapingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PlanBodyShapingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        PathEffect effect = new CornerPathEffect(20);
        paint.setPathEffect(effect);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#48D2CA"));

        thumb = BitmapFactory.decodeResource(getResources(), 2131755186);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectf = new RectF();
        rectf.left = getPaddingLeft() + strokeWidth;
        rectf.top = getPaddingTop() + strokeWidth;
        rectf.right = getPaddingLeft() + drawWidth - strokeWidth;
        rectf.bottom = getPaddingTop() + drawHeight - strokeWidth;
        // faint full track, then the opaque progress part of the 236 degree arc
        paint.setAlpha(50);
        paint.setStyle(Paint.Style.STROKE);
        // Canvas angles run clockwise from the positive x axis, so starting at 152 and sweeping
        // 236 ends at 388, leaving a gap centred on the bottom. Integer division truncates the
        // sweep: progress 33 gives 7788/100 = 77 degrees.
        canvas.drawArc(rectf, 152, 236, false, paint);
        paint.setAlpha(255);
        canvas.drawArc(rectf, 152, 236*progress/100, false, paint);

        // the thumb is centred on the end of the progress arc
        float thumbAngle = 152+(236*progress/100);
        float centerY = getPaddingTop() + drawHeight/2f;
        float centerX = getPaddingLeft() + drawWidth/2f;
        // The radius comes from the width only, which matches the arc's horizontal radius. At
        // progress 50 the angle is 152+118 = 270, where cos is 0 and sin is -1, so the thumb sits
        // straight above the centre.
        float radius = (drawWidth-strokeWidth*2)/2f;
        double thumbAngleRad = Math.toRadians(thumbAngle);
        float thumbX = centerX + (float) (radius * Math.cos(thumbAngleRad));
        float thumbY = centerY + (float) (radius * Math.sin(thumbAngleRad));

        float drawX = thumbX-thumb.getWidth()/2f;
        float drawY = thumbY-thumb.getHeight()/2f;

        canvas.drawBitmap(thumb,drawX,drawY,paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero until the first measure. Padding is subtracted here so that onDraw can add it back
        // as an offset.
        drawWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        drawHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Negative values are raised to 0, which gives an empty progress arc with the thumb at 152
     * degrees.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0,progress);
        postInvalidate();
    }
}

/*
 * Draws a thin ring centered in the view, shaded with a sweep gradient that fades from opaque to
 * faint around the circle, and turns it 2 degrees each time it is drawn. onMeasure picks a size
 * that defaults to 400px, and onDraw takes the radius from the actual size. The gradient colors
 * live in static fields, which initColors sets again on every construction.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class Roundbg extends View {
    private static int gradientR = 23;
    private static int gradientG = 111;
    private static int gradientB = 148;

    /**
     * Static, so every instance shares it. initColors replaces it with the same three alphas in a
     * different color.
     */
    private static int[] gradientColors = {
            Color.argb(255, gradientR,gradientG,gradientB), //R,G,B
            Color.argb(30, gradientR,gradientG,gradientB),
            Color.argb(30, gradientR,gradientG,gradientB),
    };

    private Paint paint = new Paint();
    /**
     * The ring's angle in degrees. onDraw reads it and then advances it, so the angle changes only
     * when the view redraws.
     */
    private float rotation = 0.0f;
    private float width, height, radius;

    public Roundbg(Context context) {
        super(context);
        initColors();
    }

    public Roundbg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public Roundbg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
    }

    private void initColors() {
        Roundbg.gradientR = 110;
        Roundbg.gradientG = 135;
        Roundbg.gradientB = 189;

        gradientColors = new int[]{
                Color.argb(255, gradientR,gradientG,gradientB),
                Color.argb(30, gradientR,gradientG,gradientB),
                Color.argb(30, gradientR,gradientG,gradientB),
        };
    }

    private void resetPaint(){
        // Clears the shader and stroke settings left by the previous draw before they are set
        // again.
        paint.reset();
        paint.setAntiAlias(true);
    }

    private int measureSize(int measureSpec){
        int resultSize = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            resultSize = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // The wrap_content case: 400px unless the parent allows less, so a 300px limit gives
            // 300.
            resultSize = Math.min(400, specSize);
        } else {
            // The parent sets no limit, so the fixed 400px default applies.
            resultSize = 400;
        }
        return resultSize;
    }

    private void updateSize(){
        width = getWidth();
        height = getHeight();

        this.radius = 0.5f * Math.min(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateSize();

        canvas.translate(width / 2.0f, height / 2.0f);
        // A negative angle turns the ring counter-clockwise as rotation grows.
        canvas.rotate(-rotation, 0, 0);

        // Wraps after a full turn: from 358 the next draw reaches 360, and the draw after that
        // resets it to 0 without adding 2.
        if (rotation >= 360.0f) {
            rotation = rotation - 360.0f;
        }else{
            rotation += 2;
        }

        // For example, a 400 by 300px view gives radius 150, a ring of radius 97.5 and a 3px
        // stroke.
        float ringWidth = 0.02f * radius;
        RectF oval = new RectF(-0.65f * radius, -0.65f * radius, 0.65f * radius, 0.65f * radius);

        resetPaint();
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);
        // With no positions the three colors are spaced evenly, so the ring goes from full alpha
        // at 0 degrees to alpha 30 at 180 degrees and stays faint through 360.
        paint.setShader(new SweepGradient(0, 0, gradientColors, null));

        canvas.drawArc(oval, 0, 360, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = measureSize(widthMeasureSpec);
        int h = measureSize(heightMeasureSpec);

        setMeasuredDimension(w, h);
    }
}

/*
 * Draws a coloured dot with a white rim at the centre of the view. A 14dp white round point is
 * drawn first and the 10dp point in the chosen colour on top, leaving a 2dp white ring.
 */
package com.cynorel.movinglife.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util2.DensityUtils;

public class MovingRoundPoint  extends View {

    Paint paint = new Paint();
    int color;
    public MovingRoundPoint(Context context) {
        super(context);
      initPaint();

    }

    public MovingRoundPoint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MovingRoundPoint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

     void initPaint(){

         paint.setAntiAlias(true);
         paint.setStyle(Paint.Style.STROKE);

         // A round cap makes drawPoint render a filled circle whose diameter equals the stroke
         // width.
         paint.setStrokeCap(Paint.Cap.ROUND);

         paint.setStrokeWidth(DensityUtils.dp2px(getContext(),10));
     }



     @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

         // Moves the origin to the view centre after the base drawing, so both points land at (0,
         // 0) over any background.
         canvas.translate(getWidth() / 2, getHeight() / 2);
         paint.setColor(Color.WHITE);

         paint.setStrokeWidth(DensityUtils.dp2px(getContext(),14));
         canvas.drawPoint(0,0,paint);

         // Until setColor is called, color is 0, which is fully transparent, so only the white
         // point shows.
         paint.setColor(color);
         paint.setStrokeWidth(DensityUtils.dp2px(getContext(),10));
         canvas.drawPoint(0,0,paint);
    }


    public void setColor(int color){
         this.color=color;
         paint.setColor(color);
         // postInvalidate lets setColor be called from any thread; the redraw happens on the UI
         // thread.
         postInvalidate();
    }
}

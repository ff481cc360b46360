package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynorel.movinglife.R;

/**
 * Draws a faint full ring, an arc for progress 0 to 100, and a title and score text centred
 * inside.
 */
public class HealthScoreView extends View {

    private int strokeWidth = 10;
    private int progress = 0;
    /** The score of the latest setProgress call, which every animation thread heads for. */
    private volatile int target = 0;

    private Paint paint;

    private int viewWidth;
    private int viewHeight;

    private String scoreText = "";
    private String title = "";

    private Rect textBounds = new Rect();

    public HealthScoreView(Context context) {
        super(context);
        initPaint();
    }

    public HealthScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HealthScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_662d333f));

        title = getResources().getString(R.string.stress_level);
    }


    /**
     * Runs off the UI thread. Each step raises this.progress by 1, sleeps 20 ms and posts a
     * redraw, until progress reaches the target. Going from 0 to 75 takes 75 steps, about 1.5 s.
     * A lower target sets progress straight to it, or to 0 for -1.
     */
    private synchronized void animateProgress () {
        int progress = target;
        if (this.progress > progress) {
            this.progress = Math.max(progress, 0);
            postInvalidate();
        }
        while (this.progress < progress){
            this.progress++;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sizes below are those of the content area, so drawing starts at the padding.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        RectF rectF = new RectF();
        rectF.left = strokeWidth* 2;
        rectF.top = strokeWidth*2;
        // The oval is inset by 2 * strokeWidth from the content area's origin, so a 200x200 view
        // without padding gets an oval from 20 to 180.
        rectF.right = viewWidth- strokeWidth *2;
        rectF.bottom = viewHeight- strokeWidth *2;

        paint.setAlpha(50);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(rectF,0,360,false,paint);

        paint.setAlpha(255);
        // Integer maths: progress 50 gives a sweep of 180 degrees, starting at 12 o'clock.
        canvas.drawArc(rectF, -90,360 * progress /100,false,paint);

        //Draw Title
        paint.setAlpha(255);
        // The title is a tenth of the width with its baseline at 30% of the height. The score is a
        // third of the width at 70%.
        paint.setTextSize(viewWidth /10);
        paint.setStyle(Paint.Style.FILL);
        paint.getTextBounds(title,Integer.valueOf(0), title.length(), textBounds);
        // Centred horizontally by subtracting half the measured text width.
        canvas.drawText(title, (float) (viewWidth /2 - (textBounds.width() /2)), viewHeight * 0.3F, paint);

        //Draw Stress percentage
        paint.setAlpha(255);
        paint.setTextSize(viewWidth /3);
        paint.getTextBounds(scoreText,Integer.valueOf(0), scoreText.length(), textBounds);
        canvas.drawText(scoreText, (float) (viewWidth /2 - (textBounds.width() /2)), viewHeight * 0.7F, paint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        viewHeight = this.getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
    public void setProgress (int progress) {
        // -1 means no score. The text becomes "--", and the arc goes back to empty.
        if(progress == -1) {
            scoreText = "--";
        } else {
            scoreText = String.valueOf(progress);
        }
        // Every call starts a new thread. animateProgress is synchronized, so the threads run one
        // after another, and each heads for the latest score whatever order they run in.
        target = progress;
        new Thread(this::animateProgress).start();
    }
    public void setTitle(String title) {
        this.title = title;
        postInvalidate();
    }

}

/*
 * Draws a circular score gauge: a faint full ring, a brighter arc for the current score starting
 * at the top, a small title and the score number. setProgress sets the number text right away and
 * starts a worker thread that raises the progress field one step at a time. Each step asks for a
 * redraw, so onDraw paints the arc as it grows. onMeasure must run before drawing so width and
 * height hold the content size.
 */
package com.drarebex.senssuncloudv2.common.Relative;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cynorel.movinglife.R;

public class HealthScoreView extends View {
    private Paint paint;
    /**
     * Serves as the stroke width and as the inset: the arc's rectangle is pulled in by twice this
     * value on every side.
     */
    private int paintWidth = 10;
    private int width, height;
    /**
     * Arc value on a 0 to 100 scale. The animation thread writes it and onDraw reads it.
     */
    private int progress = 0;
    /**
     * Lets only one animation thread step progress at a time when setProgress is called again
     * quickly.
     */
    private final Object progressLock = new Object();
    private String textData = "";
    private String title = "";

    private Rect bounds = new Rect();

    public HealthScoreView(Context context) {
        super(context);
        init();
    }

    public HealthScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HealthScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStrokeWidth(paintWidth);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white));

        title = getResources().getString(R.string.bodyHealth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Content size without padding, used for the arc rectangle, the text sizes and centring
        // the text.
        width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rf = new RectF();
        rf.left = paintWidth * 2;
        rf.top = paintWidth * 2;
        rf.right = width - paintWidth * 2;
        rf.bottom = height - paintWidth * 2;

        paint.setAlpha(50);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(rf, 0, 360, false, paint);

        paint.setAlpha(255);
        // Integer math multiplies before dividing, so 33 gives 11880 / 100 = 118 degrees, and 75
        // gives 270.
        canvas.drawArc(rf, -90, progress * 360 / 100, false, paint);

        paint.setAlpha(150);
        paint.setTextSize(width / 10);
        paint.setStyle(Paint.Style.FILL);
        paint.getTextBounds(title, 0, title.length(), bounds);
        // Centred by the measured text width, with the baseline at 30% of the height.
        canvas.drawText(title, width / 2 - bounds.width() / 2, height * 0.3f, paint);

        paint.setAlpha(255);
        paint.setTextSize(width / 3);
        paint.getTextBounds(textData, 0, textData.length(), bounds);
        canvas.drawText(textData, width / 2 - bounds.width() / 2, height * 0.7f, paint);
    }

    public void setProgress(final int progress) {
        // -1 shows "--", and the loop below does not run because progress is never below -1.
        if(progress == -1){
            this.textData = "--";
        }
        else {
            this.textData = String.valueOf(progress);
        }
        // Animate the arc step by step up to the target value
        new Thread(() -> {
            synchronized (progressLock) {
                // Only counts upward. Going from 0 to 80 takes 80 steps of 20 ms, about 1.6 s.
                // postInvalidate is used because this runs off the UI thread.
                while (this.progress < progress) {
                    this.progress++;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    postInvalidate();
                }
            }
        }).start();
    }
}

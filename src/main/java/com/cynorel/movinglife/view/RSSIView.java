/*
 * Draws a four-bar signal-strength icon and highlights a number of bars equal to the level that
 * setRSSI chooses. setRSSI maps a reading to a level from 1 to 4 and calls invalidate. onDraw then
 * paints four vertical round-capped lines, highlighting as many bars as the level and painting the
 * rest light grey. All sizes are multiples of strokeUnit dp, converted by dpToPx. In right-to-left
 * layouts the bars are mirrored, so the tallest sits on the left and highlighting starts from the
 * right.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynorel.movinglife.base.BaseActivity;

import app.util2.LayoutDirectionUtil;

public class RSSIView extends View {
    /**
     * Starts at 1, so before setRSSI is called the icon shows one highlighted bar.
     */
    int level = 1;
    Paint paint;
    /**
     * Base size in dp: each bar is this thick, bars are twice this apart, and each bar is this
     * much taller than the one before.
     */
    private int strokeUnit = 4;

    public RSSIView(Context context) {
        super(context);
        initPaint();

    }

    public RSSIView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RSSIView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Rounds to the nearest pixel for positive input by adding half before truncating. For
     * example, 4dp at density 2.625 gives 10.5 + 0.5 = 11px.
     */
    public int dpToPx(float dp) {
        float density = getContext().getResources()
                .getDisplayMetrics()
                .density;
        int px = (int) (dp * density + 0.5f);  // 这里规定用 0.5f， 而不是 0.5d
        return px;
    }

    void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(strokeUnit));
        // This color is replaced in onDraw before any bar is drawn.
        paint.setColor(Color.parseColor("#166E93"));
        // Round caps extend each line by half the stroke width past both ends.
        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the bottom of the first bar, and bars are drawn upward with negative
        // y. The margins leave room for the caps: at density 2 the origin sits at (8, 48)px, and
        // the tallest bar, 16dp, ends 8dp below the top.
        canvas.translate(dpToPx(strokeUnit), dpToPx(strokeUnit * 6));

        // The context must be a BaseActivity. Any other context makes this cast throw
        // ClassCastException.
        final int mainColor = ((BaseActivity)getContext()).getResourceDimension(2131099752);
        final int subColor = Color.parseColor("#E3E3E3");

        // Mirrored branch: bar heights run 4, 3, 2, 1 units from left to right, and the
        // highlighted bars are the rightmost, shortest ones. Level 2, for example, highlights the
        // bars at 4 and 6 units.
        if (LayoutDirectionUtil.isRtl(getContext())){
            paint.setColor(subColor);
            if(level==1) {
                canvas.drawLine(0, 0, 0, -dpToPx(strokeUnit * 4), paint);
                canvas.drawLine(dpToPx(strokeUnit * 2), 0, dpToPx(strokeUnit * 2), -dpToPx(strokeUnit * 3), paint);
                canvas.drawLine(dpToPx(strokeUnit * 4), 0, dpToPx(strokeUnit * 4), -dpToPx(strokeUnit * 2), paint);
                paint.setColor(mainColor);
                canvas.drawLine(dpToPx(strokeUnit * 6), 0, dpToPx(strokeUnit * 6), -dpToPx(strokeUnit ), paint);

            } else if(level==2) {
                canvas.drawLine(0, 0, 0, -dpToPx(strokeUnit * 4), paint);
                canvas.drawLine(dpToPx(strokeUnit * 2), 0, dpToPx(strokeUnit * 2), -dpToPx(strokeUnit * 3), paint);
                paint.setColor(mainColor);
                canvas.drawLine(dpToPx(strokeUnit * 4), 0, dpToPx(strokeUnit * 4), -dpToPx(strokeUnit * 2), paint);
                canvas.drawLine(dpToPx(strokeUnit * 6), 0, dpToPx(strokeUnit * 6), -dpToPx(strokeUnit ), paint);

            } else if(level==3) {
                canvas.drawLine(0, 0, 0, -dpToPx(strokeUnit * 4), paint);
                paint.setColor(mainColor);
                canvas.drawLine(dpToPx(strokeUnit * 2), 0, dpToPx(strokeUnit * 2), -dpToPx(strokeUnit * 3), paint);
                canvas.drawLine(dpToPx(strokeUnit * 4), 0, dpToPx(strokeUnit * 4), -dpToPx(strokeUnit * 2), paint);
                canvas.drawLine(dpToPx(strokeUnit * 6), 0, dpToPx(strokeUnit * 6), -dpToPx(strokeUnit ), paint);

            } else {
                paint.setColor(mainColor);
                canvas.drawLine(0, 0, 0, -dpToPx(strokeUnit * 4), paint);
                canvas.drawLine(dpToPx(strokeUnit * 2), 0, dpToPx(strokeUnit * 2), -dpToPx(strokeUnit * 3), paint);
                canvas.drawLine(dpToPx(strokeUnit * 4), 0, dpToPx(strokeUnit * 4), -dpToPx(strokeUnit * 2), paint);
                canvas.drawLine(dpToPx(strokeUnit * 6), 0, dpToPx(strokeUnit * 6), -dpToPx(strokeUnit ), paint);

            }
        } else {
            // Bar heights run 1, 2, 3, 4 units from left to right. The paint starts in the main
            // color and switches to grey after the first level bars, so level 3 gives three
            // highlighted bars and a grey tallest one. Any level outside 1 to 3 highlights all
            // four.
            paint.setColor(mainColor);
            if(level==1) {
                canvas.drawLine(0, 0, 0, -dpToPx(strokeUnit), paint);
                paint.setColor(subColor);
                canvas.drawLine(dpToPx(strokeUnit * 2), 0, dpToPx(strokeUnit * 2), -dpToPx(strokeUnit * 2), paint);
                canvas.drawLine(dpToPx(strokeUnit * 4), 0, dpToPx(strokeUnit * 4), -dpToPx(strokeUnit * 3), paint);
                canvas.drawLine(dpToPx(strokeUnit * 6), 0, dpToPx(strokeUnit * 6), -dpToPx(strokeUnit * 4), paint);

            } else if(level==2) {
                canvas.drawLine(0, 0, 0, -dpToPx(strokeUnit), paint);
                canvas.drawLine(dpToPx(strokeUnit * 2), 0, dpToPx(strokeUnit * 2), -dpToPx(strokeUnit * 2), paint);
                paint.setColor(subColor);
                canvas.drawLine(dpToPx(strokeUnit * 4), 0, dpToPx(strokeUnit * 4), -dpToPx(strokeUnit * 3), paint);
                canvas.drawLine(dpToPx(strokeUnit * 6), 0, dpToPx(strokeUnit * 6), -dpToPx(strokeUnit * 4), paint);

            } else if(level==3) {
                canvas.drawLine(0, 0, 0, -dpToPx(strokeUnit), paint);
                canvas.drawLine(dpToPx(strokeUnit * 2), 0, dpToPx(strokeUnit * 2), -dpToPx(strokeUnit * 2), paint);
                canvas.drawLine(dpToPx(strokeUnit * 4), 0, dpToPx(strokeUnit * 4), -dpToPx(strokeUnit * 3), paint);
                paint.setColor(subColor);
                canvas.drawLine(dpToPx(strokeUnit * 6), 0, dpToPx(strokeUnit * 6), -dpToPx(strokeUnit * 4), paint);

            } else {
                canvas.drawLine(0, 0, 0, -dpToPx(strokeUnit), paint);
                canvas.drawLine(dpToPx(strokeUnit * 2), 0, dpToPx(strokeUnit * 2), -dpToPx(strokeUnit * 2), paint);
                canvas.drawLine(dpToPx(strokeUnit * 4), 0, dpToPx(strokeUnit * 4), -dpToPx(strokeUnit * 3), paint);
                canvas.drawLine(dpToPx(strokeUnit * 6), 0, dpToPx(strokeUnit * 6), -dpToPx(strokeUnit * 4), paint);

            }
        }
    }


    /**
     * Lower readings give more bars: 50 or less gives 4, 51 to 60 gives 3, 61 to 70 gives 2 and
     * above 70 gives 1. For example, 65 gives level 2, and a negative value gives 4.
     */
    public void setRSSI(int rssi) {
        if (rssi<=50) {
            level =4;
        } else if (rssi<=60) {
            this.level = 3;
        } else if (rssi<=70) {
            this.level = 2;
        } else {
            this.level = 1;
        }

        // Schedules a redraw so onDraw picks up the new level.
        invalidate();
    }
}

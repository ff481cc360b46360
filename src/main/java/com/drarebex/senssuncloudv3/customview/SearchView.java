/*
 * Draws a background bitmap with a search icon centred on it, and can spin the whole view in an
 * endless linear turn. init decodes and scales both bitmaps once, and onDraw centres them.
 * rotateSelf and stopRotate manage one animator, which the attach and detach handlers pause and
 * resume.
 */
package com.drarebex.senssuncloudv3.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cynorel.movinglife.R;

public class SearchView extends View {

    Bitmap imgBg;
    Bitmap imgSearch;
    Paint bgPaint;
    Paint searchPaint;
    ObjectAnimator rotateAnimator;
    public SearchView(Context context) {
        super(context);
        init();
    }



    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the centre lets each bitmap be drawn at minus half its size. For
        // example, a 300 px view with a 300 px background puts the image from -150 to 150, filling
        // the view.
        canvas.translate(getWidth() / 2, getHeight() / 2);

        canvas.drawBitmap(imgBg, -imgBg.getWidth()/2,-imgBg.getHeight()/2,bgPaint);
        canvas.drawBitmap(imgSearch, -imgSearch.getWidth()/2,-imgSearch.getHeight()/2,searchPaint);
    }

    void init() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        searchPaint = new Paint();
        searchPaint.setAntiAlias(true);

        imgBg = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_bg_search);
        // Scaled to fixed dp sizes whatever the resource's own size; the decoded originals are no
        // longer referenced.
        imgBg = Bitmap.createScaledBitmap(imgBg, dip2px(100), dip2px(100), true);
        imgSearch = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_search);
        imgSearch = Bitmap.createScaledBitmap(imgSearch, dip2px(50), dip2px(50), true);
    }


    public void rotateSelf(){
        if (rotateAnimator != null) {
            // A running animator is cancelled first, so two never drive rotation at once. Cancel
            // leaves the current angle, and the new turn starts again from 0.
            rotateAnimator.cancel();
        }
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        rotateAnimator.setDuration(1500);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // With the linear interpolator, the 0 to 360 turn loops every 1.5 s without easing at the
        // seam.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    public void stopRotate(){
        // Needs rotateSelf to have run, since the animator is null until then. The view keeps
        // whatever angle it has reached.
        rotateAnimator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotateAnimator != null && rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a started animator is paused, so after stopRotate nothing resumes on the next
        // attach.
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.pause();
        }
        super.onDetachedFromWindow();
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 100 dp at density 2.625 gives 262.5 +
        // 0.5, so 263 px.
        return (int) (dpValue * scale + 0.5f);
    }
}

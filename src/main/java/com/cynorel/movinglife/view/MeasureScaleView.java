/*
 * Inflates measure_scale_view into itself, binds three images, and loops an animation over the
 * left and right images. The left image fades in for 500 ms and then drops 80 px over 800 ms. Its
 * end starts the same sequence on the right image. The right drop's end starts a joint 800 ms
 * fade-out after a 500 ms delay, and the fade's end resets both images and restarts the left
 * sequence. Each hand-off stamps lastAnimTime. A hand-off less than 400 ms after the last stamp
 * stops the chain at the right drop or the fade. Detaching cancels all three sets, and
 * re-attaching restarts the left one.
 */
package com.cynorel.movinglife.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cynorel.movinglife.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MeasureScaleView extends LinearLayout{
    AnimatorSet leftAnimSet, rightAnimSet, fadeAnimSet;
    View rootView;

    /**
     * These fields are filled by ButterKnife.bind through MeasureScaleView_ViewBinding's
     * constructor.
     */
    @BindView(R.id.img_scale)
    ImageView imgScale;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;

    /**
     * Time of the latest hand-off between animation sets. isRecentlyAnimated compares it with the
     * current time.
     */
    private long lastAnimTime;

    private boolean detached;

    public MeasureScaleView(Context context) {
        super(context);
        initAnimations();
    }

    public MeasureScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public MeasureScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    /**
     * True when under 400 ms have passed since lastAnimTime. In a normal cycle each set takes 1300
     * ms (500 + 800), so the check fails and the chain continues.
     */
    private boolean isRecentlyAnimated() {
        long currentTime = System.currentTimeMillis();
        long elapesd = currentTime - lastAnimTime;

        if (elapesd < 400L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only creates the sets if they are null. It inflates and binds on every call and builds new
     * animators each time.
     */
    void initAnimations() {
        if (leftAnimSet == null)
            leftAnimSet = new AnimatorSet();

        if (rightAnimSet == null)
            rightAnimSet = new AnimatorSet();

        if (fadeAnimSet == null)
            fadeAnimSet = new AnimatorSet();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // this view, so rootView is this.
        rootView = inflater.inflate(R.layout.measure_scale_view, this);
        // Binding has to happen before the animators below are built, because they target imgLeft
        // and imgRight.
        ButterKnife.bind(this, rootView);

        Animator leftTranslationAnim = ObjectAnimator.ofFloat(imgLeft, "TranslationY", new float[]{-80,0}).setDuration(800);
        leftTranslationAnim.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator leftTranslationAlpha = ObjectAnimator.ofFloat(imgLeft,"alpha",0,1).setDuration(500);

        leftTranslationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both branches start the right set. The check only decides whether lastAnimTime
                // is refreshed.
                if(isRecentlyAnimated())
                    rightAnimSet.start();
                else
                {
                    lastAnimTime = System.currentTimeMillis();
                    rightAnimSet.start();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The offset is set before the first run so both images start 80 px up, matching each
        // drop's starting value.
        imgLeft.setTranslationY(-80);
        imgRight.setTranslationY(-80);

        // Fade-in, then drop: 1300 ms in all before the right set begins.
        leftAnimSet.playSequentially(leftTranslationAlpha,leftTranslationAnim);
        leftAnimSet.start();

        Animator rightTranslationAnim = ObjectAnimator.ofFloat(imgRight, "TranslationY", new float[]{-80,0}).setDuration(800);
        rightTranslationAnim.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator rightTranslationAlpha = ObjectAnimator.ofFloat(imgRight,"alpha",0,1).setDuration(500);

        rightAnimSet.playSequentially(rightTranslationAlpha, rightTranslationAnim);

        ObjectAnimator leftAlpha = ObjectAnimator.ofFloat(imgLeft,"alpha",1,0).setDuration(800);
        ObjectAnimator rightAlpha = ObjectAnimator.ofFloat(imgRight,"alpha",1,0).setDuration(800);

        // Both images fade over the same 800 ms. Only rightAlpha has a listener, so its end drives
        // the loop.
        fadeAnimSet.playTogether(leftAlpha, rightAlpha);

        rightAlpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the view is detached, or the last step ended less than 400 ms ago, the loop
                // stops here.
                if(detached || isRecentlyAnimated()) {

                } else {

                    lastAnimTime = System.currentTimeMillis();
                    imgLeft.setTranslationY(-80);
                    imgRight.setTranslationY(-80);
                    // Restarting from -80 is needed because the drops left both images at 0.
                    leftAnimSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        rightTranslationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(isRecentlyAnimated()) {
                    // no actions needed
                } else {
                    lastAnimTime = System.currentTimeMillis();
                    // The fade begins 500 ms after the right drop ends, so both images rest at 0
                    // for that time before they fade.
                    fadeAnimSet.setStartDelay(500);
                    fadeAnimSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Baseline for the first check. The left set finishes about 1300 ms later, well past 400
        // ms.
        lastAnimTime = System.currentTimeMillis();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only re-attaching after a detach restarts the loop. The first attach relies on the start
        // made in initAnimations.
        if (detached) {
            detached = false;
            lastAnimTime = System.currentTimeMillis();
            imgLeft.setTranslationY(-80);
            imgRight.setTranslationY(-80);
            leftAnimSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is set before cancelling, because a cancelled running animator still calls
        // onAnimationEnd. The fade listener checks this flag and does not restart the loop.
        detached = true;
        if (this.leftAnimSet != null) {
            this.leftAnimSet.cancel();
        }
        if (this.rightAnimSet != null) {
            this.rightAnimSet.cancel();
        }

        if (this.fadeAnimSet != null) {
            this.fadeAnimSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}

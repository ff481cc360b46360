/*
 * Runs an endless animation on a scale picture: the left image fades in and drops, then the right
 * one does the same, then after a pause both fade out and the cycle restarts. Three AnimatorSets
 * are chained only through end listeners, with each set's last animator starting the next, and the
 * loop begins as soon as the view is built. One pass takes about 3.9 s: 500 + 800 ms per side, a
 * 500 ms hold and an 800 ms fade-out.
 */
package com.drarebex.senssuncloudv3.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;

public class MeasureScaleView extends LinearLayout {

    View view;
    @BindView(R.id.img_scale)
    ImageView imgScale;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;

    /**
     * animatorSet runs the left image, animatorSet2 the right image and animatorSet3 the joint
     * fade-out. They are fields because listeners created in init start them later.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    AnimatorSet animatorSet2 = new AnimatorSet();
    AnimatorSet animatorSet3 = new AnimatorSet();


    public MeasureScaleView(Context context) {
        super(context);
        init();
    }

    public MeasureScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeasureScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. Inflating with this as root attaches custom_measure_scale
     * directly to this LinearLayout, so the binding has to come after it.
     */
    void init() {
        view= LayoutInflater.from(getContext()).inflate(R.layout.custom_measure_scale,this);
        ButterKnife.bind(this,view);
        // Drop of 80 px from above to the rest position, sped up toward the end by the
        // accelerating interpolator.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgLeft, "TranslationY",-80, 0).setDuration(800);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator o1 = ObjectAnimator.ofFloat(imgLeft, "alpha", 0,1).setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // animatorSet2 is only filled further down in init. That works because this
                // listener fires at the earliest 1.3 s after the start, once the 500 ms fade and
                // the 800 ms drop are done.
                animatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Both images start 80 px up, so each fade-in shows its image at the top of its drop
        // rather than at rest.
        imgLeft.setTranslationY(-80);
        imgRight.setTranslationY(-80);

        animatorSet.playSequentially(o1,objectAnimator);
        animatorSet.start();

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imgRight, "TranslationY",-80, 0).setDuration(800);
        objectAnimator2.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator o3 = ObjectAnimator.ofFloat(imgRight, "alpha", 0,1).setDuration(500);

        animatorSet2.playSequentially(o3,objectAnimator2);

        ObjectAnimator a1 = ObjectAnimator.ofFloat(imgLeft,"alpha",1,0).setDuration(800);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(imgRight,"alpha", 1,0).setDuration(800);
        animatorSet3.playTogether(a1,a2);



        // Only a2 gets the restart listener, because a1 has the same 800 ms length and start, so
        // one end event covers both.
        a2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The images are fully transparent at this point, so moving them back up is not
                // seen before the next fade-in.
                imgLeft.setTranslationY(-80);
                imgRight.setTranslationY(-80);
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Holds both images at rest for 500 ms before they fade.
                animatorSet3.setStartDelay(500);
                animatorSet3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop paused at detach goes on where it stopped.
        animatorSet.resume();
        animatorSet2.resume();
        animatorSet3.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paused sets let go of the view and fire no end listener, so the loop does not go on.
        animatorSet.pause();
        animatorSet2.pause();
        animatorSet3.pause();
    }
}

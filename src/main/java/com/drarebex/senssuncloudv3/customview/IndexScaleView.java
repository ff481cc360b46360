/*
 * Runs an endless fade loop on two images inside an inflated layout: the left image fades in, then
 * the right one, and after a pause both fade out together before the cycle starts again. Two
 * animator sets hand control to each other through end listeners, so the end of each set starts
 * the other. The loop begins as soon as the view is constructed, and window attach and detach
 * pause and resume it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;

public class IndexScaleView extends LinearLayout {
    @BindView(R.id.img_scale)
    ImageView imgScale;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    View view;
    /**
     * Fade-out phase, filled in init with both 1000 ms fade-outs and started only from the end
     * listener of the right image's fade-in.
     */
    AnimatorSet animatorSet2 = new AnimatorSet();
    AnimatorSet animatorSet = new AnimatorSet();

    public IndexScaleView(Context context) {
        super(context);
        init();

    }
    public IndexScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }
    void init(){
        // Inflating with this view as parent attaches the layout's children here and returns this
        // view, so binding against it fills the image fields before the animators below use them.
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_index_scale,this);
        ButterKnife.bind(this,view);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgLeft, "alpha", 0f, 1f).setDuration(1500);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imgRight, "alpha", 0f, 1f).setDuration(1500);
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // One full cycle lasts 1500 + 1500 + 500 + 1000 = 4500 ms; the 500 ms delay is the
                // pause with both images fully visible.
                animatorSet2.setStartDelay(500);
                animatorSet2.start();

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(imgLeft, "alpha", 1f, 0f).setDuration(1000);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(imgRight, "alpha", 1f, 0f).setDuration(1000);
        // Restarting the fade-in set here closes the loop, which pauses while the view is detached.
        objectAnimator4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // The set starts before animatorSet2 has its children, which works because the end
        // listener that starts animatorSet2 can only fire about 3000 ms later.
        animatorSet.playSequentially(objectAnimator, objectAnimator2);
        animatorSet.start();

        animatorSet2.playTogether(objectAnimator3, objectAnimator4);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paused sets let go of the view and fire no end listener, so the loop does not go on.
        animatorSet.pause();
        // The two sets run in turn, each started when the other ends, so pausing both freezes the
        // loop in whichever phase it is in.
        animatorSet2.pause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop paused at detach goes on where it stopped.
        animatorSet.resume();
        animatorSet2.resume();
    }
}

/*
 * Custom toggle built from a background image and two thumb images inside an inflated layout. A
 * click flips the checked state, slides both thumbs together and then notifies the listener.
 * setCheck sets the state and animates without notifying. The slide is 20dp, mirrored in
 * right-to-left layouts, and when it ends the first thumb fades. The background image is sized
 * from styled attributes when they are given, and otherwise to 70dp by 30dp.
 */
package com.cynorel.movinglife.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;

import app.util2.DensityUtils;
import app.util2.LayoutDirectionUtil;

public class MySwitch extends LinearLayout  {

    /**
     * Current state; starts unchecked, is what isChecked reports, and is what handleClick flips.
     */
    boolean checked = false;
    View rootView;

    @BindView(R.id.imgBg)
    ImageView imgBg;

    @BindView(R.id.imgSwipe)
    ImageView imgSwipe;

    @BindView(R.id.imgSwipe2)
    ImageView imgSwipe2;
    /**
     * Field initializers run after the LinearLayout super constructor, so getContext is already
     * set here. The constructors that read attributes then overwrite both sizes.
     */
    float height = DensityUtils.dp2px(getContext(), 30);
    float width = DensityUtils.dp2px(getContext(), 70);
    int backgroundColor;
    public MySwitch(Context context) {
        super(context);
        initView();
    }

    public MySwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the MySwitch styleable array (0 height, 1 background
        // colour, 2 width), and the array is recycled once they are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySwitch);
        height = ta.getDimension(0, DensityUtils.dp2px(getContext(), 30));
        width = ta.getDimension(2, DensityUtils.dp2px(getContext(), 70));
        backgroundColor = ta.getColor(1, Color.parseColor("#D2D2D2"));
        ta.recycle();
        initView();
    }

    public MySwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySwitch);
        height = ta.getDimension(0, DensityUtils.dp2px(getContext(), 30));
        width = ta.getDimension(2, DensityUtils.dp2px(getContext(), 70));
        backgroundColor = ta.getColor(1, Color.parseColor("#D2D2D2"));
        ta.recycle();
        initView();
    }


    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(2131558519, this);
        ButterKnife.bind(this, rootView);
        // Casting truncates the float sizes to whole pixels.
        imgBg.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height));
        setOnClickListener(this::handleClick);
    }

    /**
     * Flips the state before animating, so animateSwitch slides toward the new state. The listener
     * receives null as its button argument, along with the new checked value.
     */
    private void handleClick(View v) {
        this.checked = !this.checked;
        animateSwitch();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(null, this.checked);
        }
    }


    /**
     * Picks the direction from the current state: checked slides from 0 to 20dp, and unchecked
     * slides from 20dp back to 0, each over 300 ms. Both thumbs share one AnimatorSet so that they
     * move in step.
     */
    private void animateSwitch() {
        float startSwapX = DensityUtils.dp2px(getContext(), 20);
        int startX = 0;
        int endX = (int) startSwapX;
        if (!checked) {
            startX = (int) startSwapX;
            endX = 0;
        }
        // mirror the slide for right-to-left layouts
        if (LayoutDirectionUtil.isRtl(getContext())) {
            // Negating both ends makes the checked slide run from 0 to -20dp.
            startX *= -1;
            endX *= -1;
        }
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(imgSwipe, "TranslationX", startX, endX).setDuration(300);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(imgSwipe2, "TranslationX", startX, endX).setDuration(300);
        // Only the second thumb's animator triggers the fade, so the fade starts once the shared
        // slide has finished.
        secondAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateSwipeAlpha();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet animX = new AnimatorSet();
        animX.playTogether(firstAnimator, secondAnimator);
        animX.start();

    }

    // once the slide ends, fade the first thumb out when checked and in when unchecked
    private void animateSwipeAlpha() {
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(imgSwipe, "alpha",
                checked ? 1 : 0, checked ? 0 : 1).setDuration(500);
        firstAnimator.start();
    }

    SwitchButton.OnCheckedChangeListener onCheckedChangeListener;

    public boolean isChecked() {
        return checked;
    }

    /**
     * Unlike a click, this does not notify the listener, and it animates even when the value is
     * unchanged.
     */
    public void setCheck(boolean value) {
        this.checked = value;
        animateSwitch();
    }

    public void setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


}

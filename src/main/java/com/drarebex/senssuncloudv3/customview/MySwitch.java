/*
 * A two-state toggle built from an inflated layout. A click flips isCheck, slides two thumb images
 * sideways, then fades one of them, and reports the new state to an optional listener. The
 * attribute constructors read sizes before calling init, so the background is sized from them.
 * slide chains discolor from the end of its move. setCheck runs the same animation but does not
 * call the listener.
 */
package com.drarebex.senssuncloudv3.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.widget.SwitchButton;
import com.cynorel.movinglife.R;
import app.util2.DensityUtils;

public class MySwitch extends LinearLayout {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_swipe)
    ImageView imgSwipe;
    @BindView(R.id.img_swipe2)
    ImageView imgSwipe2;

    View view;
    boolean isCheck = false;

    /**
     * The defaults are 70 dp wide by 30 dp high, in pixels. Field initializers run after the
     * LinearLayout constructor returns, so getContext is already set; the attribute-reading
     * constructors overwrite these values.
     */
    float bgHeight = DensityUtils.dp2px(getContext(), 30);
    float bgWidth = DensityUtils.dp2px(getContext(), 70);
    int bgColor;

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Replays the slide even when the state is unchanged, and never notifies
     * onCheckedChangeListener.
     */
    public void setCheck(boolean check) {
        isCheck = check;
        slide();
    }

    SwitchButton.OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_myswitch, this);
        ButterKnife.bind(this, view);
        // By now bgWidth and bgHeight hold either the defaults or the attribute values read before
        // init.
        imgBg.setLayoutParams(new FrameLayout.LayoutParams((int) bgWidth, (int) bgHeight));
        setOnClickListener(v -> {
            isCheck = !isCheck;
            slide();
            if (onCheckedChangeListener != null) {
                // No SwitchButton exists here, so the listener gets null as its button and must
                // rely on the boolean alone.
                onCheckedChangeListener.onCheckedChanged(null, isCheck);
            }
        });
    }

    public MySwitch(Context context) {
        super(context);
        init();
    }

    public MySwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.cynorel.movinglife.R.styleable.MySwitch);
        // Attributes are read by raw index: 0 for height, 2 for width and 1 for colour. Each falls
        // back to the same defaults as the field initializers.
        bgHeight = ta.getDimension(0, DensityUtils.dp2px(getContext(), 30));
        bgWidth = ta.getDimension(2, DensityUtils.dp2px(getContext(), 70));
        bgColor = ta.getColor(1, Color.parseColor("#D2D2D2"));
        ta.recycle();
        init();
    }

    public MySwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.cynorel.movinglife.R.styleable.MySwitch);
        bgHeight = ta.getDimension(0, DensityUtils.dp2px(getContext(), 30));
        bgWidth = ta.getDimension(2, DensityUtils.dp2px(getContext(), 70));
        bgColor = ta.getColor(1, Color.parseColor("#D2D2D2"));
        ta.recycle();
        init();
    }

    private void slide() {
        // Unchecked moves both thumbs from 20 dp back to 0; checked moves them from 0 to 20 dp.
        // Each call starts from the beginning of the range, so a repeated call first snaps the
        // thumbs back.
        int toLeft = DensityUtils.dp2px(getContext(), 20);
        int toRight = 0;
        if (isCheck) {
            toLeft = 0;
            toRight = DensityUtils.dp2px(getContext(), 20);
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(imgSwipe, "TranslationX", toLeft, toRight).setDuration(300);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(imgSwipe2, "TranslationX", toLeft, toRight).setDuration(300);
        AnimatorSet as = new AnimatorSet();
        // Only the second animator has a listener. Both share the 300 ms duration, so its end
        // marks the end of the whole slide.
        oa2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                discolor();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        as.playTogether(oa, oa2);
        as.start();
    }

    /**
     * Runs after the slide and fades imgSwipe over 500 ms: out from 1 to 0 when checked, in from 0
     * to 1 when unchecked.
     */
    private void discolor() {
        float start = 0;
        float end = 1;
        if (isCheck) {
            start = 1;
            end = 0;
        }
        ObjectAnimator.ofFloat(imgSwipe, "alpha", start, end).setDuration(500).start();
    }
}

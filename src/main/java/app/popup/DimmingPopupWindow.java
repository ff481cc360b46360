/*
 * Bottom popup with two action buttons and a cancel button that dims the host activity's window.
 * The constructor inflates popup_bottom_menu, sets the button labels from string resources, sends
 * both action buttons to one listener passed in by the caller, and dismisses on cancel or on a tap
 * above the menu. animateDim runs an AlphaAnimator whose updates write the activity window's
 * alpha. The dismiss override puts that window back to full opacity and clears its dim flag.
 */
package app.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

import app.common.AlphaAnimator;

public class DimmingPopupWindow extends PopupWindow {
    private Activity activity;
    private AlphaAnimator alphaAnimator;
    private View popupView;

    private TextView btnOne;
    private TextView btnTwo;
    private TextView btnCancel;

    private boolean isDimmed;
    /**
     * Holds the alpha most recently written by animateDim; it starts at 1.0, which is fully
     * opaque.
     */
    private float dimAlpha = 1.0f;

    public DimmingPopupWindow(BaseActivity activity, View.OnClickListener listener) {
        super(activity);
        this.isDimmed = false;
        this.activity = activity;

        alphaAnimator = new AlphaAnimator();
        // Inflated with no parent, so the popup itself supplies the layout size below.
        popupView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.popup_bottom_menu, null);

         btnOne = popupView.findViewById(R.id.btnOne);
        btnTwo = popupView.findViewById(R.id.btnTwo);
        btnCancel = popupView.findViewById(R.id.btnCancel);

        btnOne.setText(activity.getResourceText(R.string.strFindGoods));
        btnTwo.setText(activity.getResourceText(R.string.strSeeDetails));
        btnCancel.setText(activity.getResourceText(R.string.cancel));

        //取消监听
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both action buttons share one listener, so the caller must tell them apart by the
        // clicked view.
        btnTwo.setOnClickListener(listener);
        btnOne.setOnClickListener(listener);

        this.setContentView(popupView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch focus while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.ActionBottomMenu);
        // Fully transparent, so only the inflated layout's own background is visible.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of the menu view, in popupView coordinates, marks where the empty area
                // above the sheet ends.
                int height = popupView.findViewById(R.id.menu).getTop();
                int y = (int) event.getY();
                // Acts only on ACTION_UP, so a tap above the menu closes the popup after the
                // finger lifts. For example, if the menu's top is 600 and the tap lifts at y =
                // 120, dismiss runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so the popup consumes all touches on its content
                // view.
                return true;
            }
        });

    }


    /**
     * Writes the given alpha into the activity window's attributes. It adds FLAG_DIM_BEHIND only
     * when isDimOut is false.
     */
    private void applyWindowAlpha(float alpha, boolean isDimOut) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;  // 透明度
        activity.getWindow().setAttributes(layoutParams);
        if (!isDimOut) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Each call sets new update and end listeners on the shared AlphaAnimator and then starts it.
     */
    public void animateDim(final boolean dimIn) {
        // 动画参数设定
        alphaAnimator.animate(0.5f, 1.0f, 350);
        alphaAnimator.setUpdateListener(new AlphaAnimator.UpdateListener() {
            @Override
            public void onUpdate(float value) {
                // 属性改变监听
                dimAlpha = dimIn ? value : 1.5f - value;
                // dimIn is passed in as isDimOut, so FLAG_DIM_BEHIND is added on updates only when
                // dimIn is false.
                applyWindowAlpha(dimAlpha, dimIn);
            }
        });
        alphaAnimator.setEndListener(new AlphaAnimator.EndListener() {
            @Override
            public void onEnd(Animator animator) {
                // 动画结束监听
            }
        });
        alphaAnimator.start();  // 启动动画
    }

    @Override
    public void dismiss() {
        // Both the cancel button and the tap above the menu call this override, so every dismissal
        // goes through the window restore below.
        super.dismiss();
        animateDim(true);  // 弹窗隐藏时执行动画，恢复背景亮度
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1;  // 透明度设置为正常亮度
        activity.getWindow().setAttributes(layoutParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}

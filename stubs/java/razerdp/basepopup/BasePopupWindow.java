// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow, razerdp/BasePopup), which Maven Central does
// not serve: a popup over the whole window with a dimmed background, its content placed by gravity, optional
// show/dismiss animations, outside-touch and back-key dismissal.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mRoot;
    private View mContentView;
    private int mGravity = Gravity.CENTER;
    private boolean mDismissOnOutside = true;
    private boolean mBackPressEnable = true;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private OnDismissListener mOnDismissListener;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mRoot = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mBackPressEnable) dismiss();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        mRoot.setBackgroundColor(0x99000000);
        mRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mDismissOnOutside) {
                    dismiss();
                }
                return true;
            }
        });
        mContentView = onCreateContentView();
        if (mContentView != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, mGravity);
            mRoot.addView(mContentView, lp);
            mContentView.setClickable(true);
        }
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) mOnDismissListener.onDismiss();
            }
        });
        mShowAnimation = onCreateShowAnimation();
        mDismissAnimation = onCreateDismissAnimation();
    }

    /** The popup's content; createPopupById inflates a layout for it. */
    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.<T>findViewById(id);
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        if (mContentView != null && mContentView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = gravity;
            mContentView.requestLayout();
        }
        return this;
    }

    public BasePopupWindow setShowAnimation(Animation animation) {
        mShowAnimation = animation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation animation) {
        mDismissAnimation = animation;
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mDismissOnOutside = dismissWhenTouchOutside;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        Activity activity = findActivity(mContext);
        if (activity == null) return;
        showPopupWindow(activity.getWindow().getDecorView());
    }

    public void showPopupWindow(View anchorView) {
        if (isShowing() || anchorView == null) return;
        mDismissing = false;
        // In this stub the anchor only supplies the window to attach to, and the popup always
        // covers the whole window from its top-left corner. BasePopup instead places the content
        // next to the anchor view, following the popup gravity.
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        mRoot.setFocusableInTouchMode(true);
        mRoot.requestFocus();
        if (mShowAnimation != null && mContentView != null) {
            mContentView.startAnimation(mShowAnimation);
        }
    }

    public void dismiss() {
        if (!isShowing() || mDismissing) return;
        if (mDismissAnimation != null && mContentView != null) {
            mDismissing = true;
            mDismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mDismissing = false;
                    mPopupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mContentView.startAnimation(mDismissAnimation);
        } else {
            mPopupWindow.dismiss();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * In this stub the listener has only onDismiss. BasePopup's listener also has onBeforeDismiss,
     * which it asks before dismissing and which can stop the dismissal.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}

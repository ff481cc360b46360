// Stand-in for TSnackbar (com.trycatch.mysnackbar, a snackbar that drops from the top), which Maven Central does
// not serve: a message bar with an optional action, added over the given view's window and removed after its
// duration.
package com.trycatch.mysnackbar;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a dark bar with a message and an optional action button, adds it to the window's content
 * frame at the top or bottom, and removes it after its duration unless the duration is
 * LENGTH_INDEFINITE.
 */
public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    /** appearDirection: drop from the top. */
    public static final int APPEAR_FROM_TOP_TO_DOWN = 0;
    /** appearDirection: rise from the bottom. */
    public static final int APPEAR_FROM_BOTTOM_TO_TOP = 1;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final ViewGroup mParent;
    private final LinearLayout mView;
    private final TextView mMessage;
    private final TextView mAction;
    private final int mAppearDirection;
    private int mDuration;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackbar(ViewGroup parent, int appearDirection) {
        mParent = parent;
        mAppearDirection = appearDirection;
        mView = new LinearLayout(parent.getContext());
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setBackgroundColor(0xFF323232);
        int pad = dp(12);
        mView.setPadding(pad, pad, pad, pad);
        mMessage = new TextView(parent.getContext());
        mMessage.setTextColor(0xFFFFFFFF);
        mView.addView(mMessage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mAction = new TextView(parent.getContext());
        mAction.setTextColor(0xFFFFFFFF);
        mAction.setVisibility(View.GONE);
        mAction.setPadding(pad, 0, 0, 0);
        mView.addView(mAction);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mParent.getResources().getDisplayMetrics());
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return make(view, text, duration, APPEAR_FROM_TOP_TO_DOWN);
    }

    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        TSnackbar snackbar = new TSnackbar(findSuitableParent(view), appearDirection);
        snackbar.mMessage.setText(text);
        snackbar.mDuration = duration;
        return snackbar;
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) return (ViewGroup) view;
                fallback = (ViewGroup) view;
            }
            View content = view.findViewById(android.R.id.content);
            if (content instanceof ViewGroup) return (ViewGroup) content;
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    public TSnackbar setText(CharSequence message) {
        mMessage.setText(message);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        mView.setBackgroundColor(color);
        return this;
    }

    public TSnackbar setMessageTextColor(int color) {
        mMessage.setTextColor(color);
        return this;
    }

    public TSnackbar setAction(CharSequence text, final View.OnClickListener listener) {
        if (text == null || text.length() == 0 || listener == null) {
            mAction.setVisibility(View.GONE);
            mAction.setOnClickListener(null);
        } else {
            mAction.setVisibility(View.VISIBLE);
            mAction.setText(text);
            mAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
        return this;
    }

    public TSnackbar setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    public View getView() {
        return mView;
    }

    public void show() {
        if (mParent == null || isShown()) return;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                mAppearDirection == APPEAR_FROM_BOTTOM_TO_TOP ? Gravity.BOTTOM : Gravity.TOP);
        // The bar appears at once, and dismiss removes it at once. TSnackbar instead slides the
        // bar in and out with an animation.
        mParent.addView(mView, lp);
        if (mDuration != LENGTH_INDEFINITE) {
            HANDLER.postDelayed(mHide, mDuration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        HANDLER.removeCallbacks(mHide);
        if (mView.getParent() instanceof ViewGroup) ((ViewGroup) mView.getParent()).removeView(mView);
    }

    public boolean isShown() {
        return mView.getParent() != null;
    }

    /** This bar is added at once by show(), so nothing waits in a queue. */
    public boolean isShownOrQueued() {
        return isShown();
    }
}

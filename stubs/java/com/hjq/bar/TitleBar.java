// Stand-in for TitleBar (com.hjq.bar.TitleBar, getActivity/TitleBar), which the registry does not serve:
// a bar with a left button (back arrow by default), a title centred in the room the two buttons leave,
// a right button and a bottom line.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private Drawable mLeftIcon;
    private Drawable mRightIcon;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        mLeftView = newText(Gravity.START | Gravity.CENTER_VERTICAL, 15);
        mLeftView.setPadding(padding, 0, padding, 0);
        mTitleView = newText(Gravity.CENTER, 17);
        mRightView = newText(Gravity.END | Gravity.CENTER_VERTICAL, 15);
        mRightView.setPadding(padding, 0, padding, 0);
        mLeftView.setCompoundDrawablePadding(dp(4));
        mRightView.setCompoundDrawablePadding(dp(4));
        mLineView = new View(context);
        mLineView.setBackgroundColor(0xFFECECEC);

        LinearLayout row = new LinearLayout(context);
        row.addView(mLeftView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        row.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        row.addView(mRightView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)), Gravity.BOTTOM));

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);

        setLeftIcon(new BackArrow(dp(20), 0xFF333333));
        // Only leftIcon, rightIcon and rightTitle are read from the layout in this stub. The
        // library's other attributes, such as title, are ignored here.
        if (attrs != null) {
            int leftIcon = attrs.getAttributeResourceValue(APP_NS, "leftIcon", 0);
            if (leftIcon != 0) setLeftIcon(leftIcon);
            int rightIcon = attrs.getAttributeResourceValue(APP_NS, "rightIcon", 0);
            if (rightIcon != 0) setRightIcon(rightIcon);
            int rightTitle = attrs.getAttributeResourceValue(APP_NS, "rightTitle", 0);
            if (rightTitle != 0) setRightTitle(rightTitle);
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    private TextView newText(int gravity, int sp) {
        TextView view = new TextView(getContext());
        view.setGravity(gravity);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(0xFF222222);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) return;
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mRightView) {
            mListener.onRightClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setTitle(CharSequence text) {
        mTitleView.setText(text);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightTitle() {
        return mRightView.getText();
    }

    public TitleBar setLeftIcon(int id) {
        return setLeftIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        mLeftIcon = bounded(drawable);
        mLeftView.setCompoundDrawables(mLeftIcon, null, null, null);
        return this;
    }

    public Drawable getLeftIcon() {
        return mLeftIcon;
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    public TitleBar setRightIcon(Drawable drawable) {
        mRightIcon = bounded(drawable);
        mRightView.setCompoundDrawables(null, null, mRightIcon, null);
        return this;
    }

    public Drawable getRightIcon() {
        return mRightIcon;
    }

    private Drawable bounded(Drawable drawable) {
        if (drawable != null && drawable.getBounds().isEmpty()) {
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : dp(20);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : dp(20);
            drawable.setBounds(0, 0, w, h);
        }
        return drawable;
    }

    public TitleBar setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    /** The default left icon: a plain "<" chevron. */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int size, int color) {
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2, size / 10f));
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width(), h = getBounds().height();
            Path path = new Path();
            path.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.2f);
            path.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override public int getIntrinsicWidth() { return size; }
        @Override public int getIntrinsicHeight() { return size; }
        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
        @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}

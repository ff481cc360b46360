// Stand-in for WheelPicker (cn.aigestudio.wheelpicker, AigeStudio/WheelPicker), which Maven Central does not
// serve: a vertical wheel of items drawn with the selected one in the middle, dragged and flung with snapping,
// reporting the item that comes to rest.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private List mData = new ArrayList();
    private int mVisibleItemCount = 7;
    private int mItemTextColor = 0xFF888888;
    private int mSelectedItemTextColor = Color.BLACK;
    private boolean mCyclic;
    private int mItemHeight;
    /** Scroll offset in pixels: item i sits at the middle when mOffset == i * mItemHeight. */
    private int mOffset;
    private int mSelectedPosition;
    private float mLastY;
    private VelocityTracker mTracker;
    private OnItemSelectedListener mListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mItemHeight = (int) (mPaint.getFontSpacing() * 1.8f);
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        mSelectedPosition = Math.max(0, Math.min(mSelectedPosition, mData.size() - 1));
        mOffset = mSelectedPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        if (mData.isEmpty()) return;
        position = Math.max(0, Math.min(mData.size() - 1, position));
        mSelectedPosition = position;
        mScroller.forceFinished(true);
        if (animated && isLaidOut()) {
            mScroller.startScroll(0, mOffset, 0, position * mItemHeight - mOffset, 300);
            postInvalidateOnAnimation();
        } else {
            mOffset = position * mItemHeight;
            invalidate();
        }
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = Math.max(1, count | 1);
        requestLayout();
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        mPaint.setTextSize(size);
        mItemHeight = (int) (mPaint.getFontSpacing() * 1.8f);
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : mData) widest = Math.max(widest, mPaint.measureText(String.valueOf(item)));
        int w = resolveSize((int) widest + getPaddingLeft() + getPaddingRight() + mItemHeight, widthMeasureSpec);
        int h = resolveSize(mItemHeight * mVisibleItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) return;
        int size = mData.size();
        float centerY = getHeight() / 2f;
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2f;
        int first = (int) Math.floor((mOffset - centerY) / mItemHeight) - 1;
        int last = (int) Math.ceil((mOffset + centerY) / mItemHeight) + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (mCyclic) {
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            float y = centerY + i * mItemHeight - mOffset;
            float distance = Math.abs(y - centerY) / Math.max(1f, centerY);
            boolean selected = Math.abs(y - centerY) < mItemHeight / 2f;
            mPaint.setColor(selected ? mSelectedItemTextColor : mItemTextColor);
            mPaint.setAlpha((int) (255 * Math.max(0.25f, 1f - distance)));
            canvas.drawText(String.valueOf(mData.get(index)), getWidth() / 2f, y + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return false;
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += (int) (mLastY - event.getY());
                mLastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                int velocity = (int) -mTracker.getYVelocity();
                mTracker.recycle();
                mTracker = null;
                int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = mCyclic ? Integer.MAX_VALUE / 2 : (mData.size() - 1) * mItemHeight;
                mScroller.fling(0, mOffset, 0, velocity, 0, 0, min, max);
                int end = Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight;
                mScroller.forceFinished(true);
                mScroller.startScroll(0, mOffset, 0, end - mOffset, 400);
                postInvalidateOnAnimation();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void clampOffset() {
        if (!mCyclic) mOffset = Math.max(0, Math.min((mData.size() - 1) * mItemHeight, mOffset));
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            clampOffset();
            postInvalidateOnAnimation();
            if (mScroller.isFinished()) settle();
        }
    }

    private void settle() {
        int size = mData.size();
        int raw = Math.round(mOffset / (float) mItemHeight);
        int position = mCyclic ? ((raw % size) + size) % size : Math.max(0, Math.min(size - 1, raw));
        mOffset = position * mItemHeight;
        mSelectedPosition = position;
        if (mListener != null) mListener.onItemSelected(this, mData.get(position), position);
        invalidate();
    }
}

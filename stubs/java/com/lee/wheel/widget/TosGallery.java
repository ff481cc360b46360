// Stand-in for com.lee.wheel.widget.TosGallery (no registry serves the library): a vertical gallery of adapter
// rows that the finger drags and flings; it settles with one row in the middle, which becomes the selection.
package com.lee.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.SpinnerAdapter;

public class TosGallery extends TosAdapterView<SpinnerAdapter> {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private static final int DEFAULT_VISIBLE_ROWS = 5;
    private SpinnerAdapter mAdapter;
    private final SparseArray<View> mRows = new SparseArray<>();
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private boolean mDragging;
    /** Scroll offset in pixels: row i sits in the middle when it equals i * row height. */
    float mOffset;
    private int mRowHeight;
    boolean mScrollCycle;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mRows.clear();
            removeAllViewsInLayout();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
        setWillNotDraw(false);
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        mSelectedPosition = getCount() > 0 ? 0 : -1;
        mOffset = 0;
        mObserver.onChanged();
    }

    @Override
    public void setSelection(int position) {
        int count = getCount();
        if (count == 0) return;
        mScroller.forceFinished(true);
        position = Math.max(0, Math.min(count - 1, position));
        mOffset = position * (float) rowHeight();
        select(position);
        requestLayout();
        invalidate();
    }

    private void select(int position) {
        boolean changed = position != mSelectedPosition;
        mSelectedPosition = position;
        if (changed || position >= 0) fireSelected(mRows.get(position));
    }

    int rowHeight() {
        if (mRowHeight > 0) return mRowHeight;
        if (getCount() == 0) return 1;
        View row = row(0);
        measureRow(row, getMeasuredWidth() > 0 ? getMeasuredWidth() : getResources().getDisplayMetrics().widthPixels);
        mRowHeight = Math.max(1, row.getMeasuredHeight());
        return mRowHeight;
    }

    private View row(int position) {
        View view = mRows.get(position);
        if (view == null) {
            view = mAdapter.getView(position, null, this);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mRows.put(position, view);
        }
        return view;
    }

    private void measureRow(View row, int width) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        int hSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, 0);
        mRowHeight = 0;
        int wanted = rowHeight() * DEFAULT_VISIBLE_ROWS;
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        removeAllViewsInLayout();
        int count = getCount();
        if (count == 0) return;
        int h = rowHeight();
        int width = r - l;
        int center = (b - t) / 2;
        int first = (int) Math.floor((mOffset - center) / h) - 1;
        int last = (int) Math.ceil((mOffset + center) / h) + 1;
        for (int i = first; i <= last; i++) {
            int position = i;
            if (mScrollCycle) {
                position = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            View row = row(position);
            if (row.getParent() != null) continue;
            addViewInLayout(row, -1, row.getLayoutParams(), true);
            measureRow(row, width);
            int top = Math.round(center + i * h - mOffset - h / 2f);
            row.layout(0, top, width, top + h);
            float distance = Math.abs(i * h - mOffset) / (float) h;
            row.setAlpha(Math.max(0.3f, 1f - distance * 0.3f));
        }
    }

    private float clamp(float offset) {
        if (mScrollCycle) return offset;
        return Math.max(0, Math.min((getCount() - 1) * (float) rowHeight(), offset));
    }

    private void scrollToOffset(float offset) {
        mOffset = clamp(offset);
        requestLayout();
        invalidate();
    }

    private void settle() {
        int h = rowHeight();
        int target = Math.round(mOffset / h) * h;
        mScroller.startScroll(0, Math.round(mOffset), 0, target - Math.round(mOffset), 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollToOffset(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                onScrollEnd();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onScrollEnd() {
        int h = rowHeight();
        int index = Math.round(mOffset / h);
        if (index * h != Math.round(mOffset)) {
            settle();
            return;
        }
        int count = getCount();
        int position = mScrollCycle ? ((index % count) + count) % count : index;
        if (mScrollCycle) mOffset = position * (float) h;
        if (position != mSelectedPosition) select(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            mDragging = !mScroller.isFinished();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mLastY) > mTouchSlop) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollToOffset(mOffset + mLastY - event.getY());
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                if (Math.abs(velocity) > mMinFling) {
                    int min = mScrollCycle ? Integer.MIN_VALUE / 2 : 0;
                    int max = mScrollCycle ? Integer.MAX_VALUE / 2 : (getCount() - 1) * rowHeight();
                    mScroller.fling(0, Math.round(mOffset), 0, Math.round(-velocity), 0, 0, min, max);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

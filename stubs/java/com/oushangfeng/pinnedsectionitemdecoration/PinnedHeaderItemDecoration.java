// Stand-in for PinnedSectionItemDecoration (com.oushangfeng:PinnedSectionItemDecoration), which Maven Central does
// not serve: keeps the section header (the rows of the pinned view type) above the rows it heads, pushed up by the
// next header, and draws an optional divider drawable under every row.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mPinnedType;
    private final int mDividerId;
    private final boolean mEnableDivider;
    private Drawable mDivider;
    private RecyclerView.ViewHolder mHeaderHolder;
    private int mHeaderPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(Builder builder) {
        mPinnedType = builder.pinnedType;
        mDividerId = builder.dividerId;
        mEnableDivider = builder.enableDivider;
    }

    private Drawable divider(RecyclerView parent) {
        if (mDivider == null && mEnableDivider && mDividerId != 0) {
            mDivider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
        }
        return mDivider;
    }

    private static int dividerHeight(Drawable divider) {
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight(divider(parent)));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = divider(parent);
        if (divider == null) return;
        int height = dividerHeight(divider);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
            divider.draw(c);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) return;
        int headerPosition = first;
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != mPinnedType) headerPosition--;
        if (headerPosition < 0) return;
        if (mHeaderHolder == null || headerPosition != mHeaderPosition) {
            if (mHeaderHolder == null) mHeaderHolder = adapter.createViewHolder(parent, mPinnedType);
            adapter.bindViewHolder(mHeaderHolder, headerPosition);
            mHeaderPosition = headerPosition;
            View header = mHeaderHolder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        View header = mHeaderHolder.itemView;
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mPinnedType) {
                if (child.getTop() < header.getHeight()) offset = child.getTop() - header.getHeight();
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
    }

    public static class Builder {
        private final int pinnedType;
        private int dividerId;
        private boolean enableDivider;

        /** @param pinnedType the adapter view type of the header rows */
        public Builder(int pinnedType) {
            this.pinnedType = pinnedType;
        }

        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}

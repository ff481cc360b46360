/*
 * A DiffUtil.Callback whose five overrides, both size queries included, each end with throw null,
 * so calling any of them raises a NullPointerException instead of returning a value.
 */
package com.chad.library.adapter.base.diff;

import androidx.recyclerview.widget.DiffUtil;

public final class BrvahAsyncDiffer$submitList$1$result$1 extends DiffUtil.Callback {
    @Override
    public int getOldListSize() {
        throw null;
    }

    @Override
    public int getNewListSize() {
        throw null;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        throw null;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        throw null;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        throw null;
    }
}

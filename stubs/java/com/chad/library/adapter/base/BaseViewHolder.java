// Stand-in for the v2 API of BRVAH (BaseRecyclerViewAdapterHelper 2.x, com.chad.library.adapter.base.BaseViewHolder),
// which only JitPack serves, for the legacy callers beside the served v3 library: the v3 holder plus the v2
// addOnClickListener, whose clicks reach the adapter's OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /** Makes the child views with these ids report their clicks to the adapter's child click listener. */
    public BaseViewHolder addOnClickListener(@IdRes final int... viewIds) {
        for (int id : viewIds) {
            View child = getView(id);
            if (!child.isClickable()) child.setClickable(true);
            child.setOnClickListener(v -> {
                RecyclerView.Adapter<?> adapter = getBindingAdapter();
                if (!(adapter instanceof BaseQuickAdapter)) return;
                BaseQuickAdapter<?, ?> quickAdapter = (BaseQuickAdapter<?, ?>) adapter;
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION || quickAdapter.getOnItemChildClickListener() == null) return;
                quickAdapter.getOnItemChildClickListener().onItemChildClick(quickAdapter, v,
                        position - quickAdapter.getHeaderLayoutCount());
            });
        }
        return this;
    }
}

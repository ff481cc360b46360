// Stand-in for the v2 API of BRVAH (BaseRecyclerViewAdapterHelper 2.x, com.chad.library.adapter.base.loadmore.
// LoadMoreView), which only JitPack serves: a load-more footer given by a layout and the ids of its loading,
// failed and end views, made usable as the served v3 library's BaseLoadMoreView.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class LoadMoreView extends BaseLoadMoreView {

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        return holder.getView(getLoadingViewId());
    }

    /** v2 has no view for "complete": the footer then shows none of its views. */
    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.getView(getLoadingViewId());
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.getView(getLoadEndViewId());
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.getView(getLoadFailViewId());
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, int position, @NonNull LoadMoreStatus status) {
        getLoadingView(holder).setVisibility(status == LoadMoreStatus.Loading ? View.VISIBLE : View.GONE);
        getLoadFailView(holder).setVisibility(status == LoadMoreStatus.Fail ? View.VISIBLE : View.GONE);
        getLoadEndView(holder).setVisibility(status == LoadMoreStatus.End ? View.VISIBLE : View.GONE);
    }
}

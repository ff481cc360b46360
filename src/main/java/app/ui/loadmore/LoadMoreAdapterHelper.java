/*
 * Abstract hook for a load-more footer: subclasses create its loading view and bind it for an item
 * count and LoadMoreStatus.
 */
package app.ui.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class LoadMoreAdapterHelper {
    public abstract void convert(BaseViewHolder holder, int itemCount, LoadMoreStatus status);

    public abstract View createLoadingView(ViewGroup parent);
}

/*
 * Gives a list's load-more footer its layout and the ids of the views to show while loading, after
 * a failed load and once the end is reached.
 */
package com.drarebex.senssuncloudv3.activity.detail;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.cynorel.movinglife.R;

/**
 * 加载更多视图
 */

public final class MySimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids returned below must exist inside this layout for the footer to switch
        // between its states.
        return R.layout.my_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return com.cynorel.movinglife.R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return com.cynorel.movinglife.R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return com.cynorel.movinglife.R.id.load_more_load_end_view;
    }
}

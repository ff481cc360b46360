/*
 * Binds HistoryListFragment's four view fields from a root view by id and fails if any view is
 * missing or has the wrong type. unbind clears the fields again.
 */
package com.drarebex.movinglife.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class HistoryListFragment_ViewBinding implements Unbinder {
    private HistoryListFragment target;

    @UiThread
    public HistoryListFragment_ViewBinding(HistoryListFragment target, View source) {
        this.target = target;

        // Each lookup names its field, so the error for a missing view says which field failed.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, com.cynorel.movinglife.R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.llFiled = Utils.findRequiredViewAsType(source, R.id.ll_filed, "field 'llFiled'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryListFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.tvUnit = null;
        target.llFiled = null;
        target.rvList = null;
    }
}

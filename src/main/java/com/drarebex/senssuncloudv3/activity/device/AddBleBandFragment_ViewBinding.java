/*
 * Connects AddBleBandFragment's @BindView fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source, checks its type, and stores it in the
 * fragment's package-visible field; a missing or mistyped view makes ButterKnife throw with the
 * field name. unbind nulls every one of those fields. It may run once only; a second call throws
 * because target is already null.
 */
package com.drarebex.senssuncloudv3.activity.device;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.customview.SearchView;

public class AddBleBandFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; its null state is what detects a
     * repeated unbind.
     */
    private AddBleBandFragment target;

    @UiThread
    public AddBleBandFragment_ViewBinding(AddBleBandFragment target, View source) {
        this.target = target;

        // The string is the description ButterKnife uses in its error if R.id.tb_title is absent
        // or not a TitleBar.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.llStepStart = Utils.findRequiredViewAsType(source, R.id.ll_step_start, "field 'llStepStart'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.searchprompt = Utils.findRequiredViewAsType(source, R.id.search_prompt, "field 'searchprompt'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBleBandFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks on fields such as searchView and llDevice see the
        // views as gone.
        target.tbTitle = null;
        target.ivCenter = null;
        target.ivLogo = null;
        target.tvTip = null;
        target.tvNext = null;
        target.llStepStart = null;
        target.searchView = null;
        target.searchprompt = null;
        target.rvList = null;
        target.llDevice = null;
    }
}

/*
 * Fills the activity's two RecyclerViews and two LinearLayouts by id, failing if any required view
 * is missing, and clears them again on unbind.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class UnclaimActivity_ViewBinding implements Unbinder {
  private UnclaimActivity target;

  @UiThread
  public UnclaimActivity_ViewBinding(UnclaimActivity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnclaimActivity_ViewBinding(UnclaimActivity target, View source) {
    this.target = target;

    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.rvOlds = Utils.findRequiredViewAsType(source, R.id.rv_olds, "field 'rvOlds'", RecyclerView.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    target.llOld = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'llOld'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnclaimActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
    target.rvOlds = null;
    target.llNews = null;
    target.llOld = null;
  }
}

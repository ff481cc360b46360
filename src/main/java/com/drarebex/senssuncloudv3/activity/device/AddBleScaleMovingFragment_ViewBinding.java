/*
 * Binds the fragment's five view fields from the inflated layout and clears them again on unbind,
 * which the fragment calls from onDestroyView.
 */
package com.drarebex.senssuncloudv3.activity.device;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.customview.RippleView;

public class AddBleScaleMovingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once null, it marks the bindings as already cleared.
   */
  private AddBleScaleMovingFragment target;

  @UiThread
  public AddBleScaleMovingFragment_ViewBinding(AddBleScaleMovingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.RippleView, "field 'searchView'", RippleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBleScaleMovingFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's null checks on searchView and tvNext skip
    // late callbacks.
    target.searchView = null;
    target.rvList = null;
    target.tbTitle = null;
    target.tvTip = null;
    target.tvNext = null;
  }
}

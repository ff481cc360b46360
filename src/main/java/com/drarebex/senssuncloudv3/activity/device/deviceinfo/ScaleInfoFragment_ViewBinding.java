/*
 * Binds the fragment's seven view fields to their views in the inflated layout and sets them back
 * to null on unbind. ScaleInfoFragment obtains an instance through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.drarebex.senssuncloudv3.activity.device.deviceinfo;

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

public class ScaleInfoFragment_ViewBinding implements Unbinder {
  private ScaleInfoFragment target;

  @UiThread
  public ScaleInfoFragment_ViewBinding(ScaleInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type, and its error message
    // includes the quoted field name.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScaleInfoFragment target = this.target;
    // target is cleared before the fields, so any second call to unbind hits this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvUnbind = null;
    target.tvName = null;
    target.tvMac = null;
    target.llDevice = null;
    target.llList = null;
    target.rvList = null;
  }
}

/*
 * Binds the goal fragment's title bar, number display, ruler, ruler container and next button to
 * its fields by resource id, and clears them again. A missing or wrong-typed view throws during
 * binding, so initData can use these fields without null checks.
 */
package com.drarebex.movinglife.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.view.Ruler.BooheeRuler;
import com.cynorel.movinglife.view.Ruler.KgNumberLayout;

public class GoalFragment_ViewBinding implements Unbinder {
  private GoalFragment target;

  @UiThread
  public GoalFragment_ViewBinding(GoalFragment target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.knl, "field 'numLayout'", KgNumberLayout.class);
    target.ruler = Utils.findRequiredViewAsType(source, R.id.br, "field 'ruler'", BooheeRuler.class);
    target.vRuler = Utils.findRequiredViewAsType(source, R.id.v_ruler, "field 'vRuler'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalFragment target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind throws here instead of
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.numLayout = null;
    target.ruler = null;
    target.vRuler = null;
    target.tvNext = null;
  }
}

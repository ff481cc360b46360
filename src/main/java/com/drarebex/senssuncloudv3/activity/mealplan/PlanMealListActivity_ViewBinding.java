/*
 * Binds the three views of PlanMealListActivity to its fields from their layout ids and clears
 * them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class PlanMealListActivity_ViewBinding implements Unbinder {
  private PlanMealListActivity target;

  @UiThread
  public PlanMealListActivity_ViewBinding(PlanMealListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanMealListActivity_ViewBinding(PlanMealListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etFind = Utils.findRequiredViewAsType(source, R.id.et_find, "field 'etFind'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanMealListActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.recyclerView = null;
    target.etFind = null;
  }
}

/*
 * Finds five views by id under the fragment's root view and stores them in the fragment's fields:
 * the title bar, an image, two text views and the Next button. unbind sets those fields and the
 * target to null. Only the constructor that takes the root view exists, so the fragment must pass
 * the view it inflated.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class BindMeasureFragment_ViewBinding implements Unbinder {
  private BindMeasureFragment target;

  @UiThread
  public BindMeasureFragment_ViewBinding(BindMeasureFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view type
    // differs.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.imageView29 = Utils.findRequiredViewAsType(source, R.id.imageView29, "field 'imageView29'", ImageView.class);
    target.textView49 = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'textView49'", TextView.class);
    target.textView50 = Utils.findRequiredViewAsType(source, R.id.textView50, "field 'textView50'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMeasureFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.imageView29 = null;
    target.textView49 = null;
    target.textView50 = null;
    target.tvNext = null;
  }
}

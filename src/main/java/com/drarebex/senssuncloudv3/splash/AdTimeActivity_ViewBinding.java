/*
 * Connects AdTimeActivity's image and skip label to the views in a layout tree and routes taps on
 * the label to skipMethod. unbind undoes all of it and may run only once.
 */
package com.drarebex.senssuncloudv3.splash;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.widget.FontTextView;

public class AdTimeActivity_ViewBinding implements Unbinder {
  private AdTimeActivity target;

  private View view2131296363;

  @UiThread
  public AdTimeActivity_ViewBinding(AdTimeActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdTimeActivity_ViewBinding(final AdTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.adtextview, "field 'txtView' and method 'skipMethod'");
    target.txtView = Utils.castView(view, R.id.adtextview, "field 'txtView'", FontTextView.class);
    view2131296363 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so
    // skipMethod is not called twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipMethod();
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.adimageview, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdTimeActivity target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtView = null;
    target.mImageView = null;

    // The click view is kept in view2131296363 only so its listener can be removed here.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}

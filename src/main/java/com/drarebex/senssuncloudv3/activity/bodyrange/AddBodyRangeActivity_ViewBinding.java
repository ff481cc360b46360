/*
 * Binds the add-body-range screen's views to fields on an AddBodyRangeActivity and sends clicks
 * from seven of them to the activity's single onViewClicked method. Every lookup runs from one
 * root view in a fixed order: number labels, check views, rulers, row layouts, then the six cancel
 * images with their listeners, the title bar, the scroll view and the add row with its listener.
 * The seven clicked views are also kept in this object's own fields so that unbind can detach
 * their listeners. unbind clears every field on both sides and may be called only once.
 */
package com.drarebex.senssuncloudv3.activity.bodyrange;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.widget.RulerView;

public class AddBodyRangeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private AddBodyRangeActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. The other cancel-view fields and
   * llAddBodyRangeClickView follow the same pattern.
   */
  private View waistCancelClickView;

  private View hipCancelClickView;

  private View bustCancelClickView;

  private View armCancelClickView;

  private View thighCancelClickView;

  private View calfCancelClickView;

  private View llAddBodyRangeClickView;

  /**
   * Uses the window's decor view as the lookup root, so every view in the activity's window can be
   * found. The content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public AddBodyRangeActivity_ViewBinding(AddBodyRangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent under source or the view
   * has the wrong type. A failure partway leaves the earlier fields assigned and the later ones
   * unset.
   */
  @UiThread
  public AddBodyRangeActivity_ViewBinding(final AddBodyRangeActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    // The string argument only names the field in the error message when the view is missing or
    // mistyped.
    target.waistNum = Utils.findRequiredViewAsType(source, R.id.waistNum, "field 'waistNum'", TextView.class);
    target.hipNum = Utils.findRequiredViewAsType(source, R.id.hipNum, "field 'hipNum'", TextView.class);
    target.bustNum = Utils.findRequiredViewAsType(source, R.id.bustNum, "field 'bustNum'", TextView.class);
    target.armNum = Utils.findRequiredViewAsType(source, R.id.armNum, "field 'armNum'", TextView.class);
    target.thighNum = Utils.findRequiredViewAsType(source, R.id.thighNum, "field 'thighNum'", TextView.class);
    target.calfNum = Utils.findRequiredViewAsType(source, R.id.calfNum, "field 'calfNum'", TextView.class);
    target.waistCheck = Utils.findRequiredViewAsType(source, R.id.waistCheck, "field 'waistCheck'", CheckedTextView.class);
    target.hipCheck = Utils.findRequiredViewAsType(source, R.id.hipCheck, "field 'hipCheck'", CheckedTextView.class);
    target.bustCheck = Utils.findRequiredViewAsType(source, R.id.bustCheck, "field 'bustCheck'", CheckedTextView.class);
    target.armCheck = Utils.findRequiredViewAsType(source, R.id.armCheck, "field 'armCheck'", CheckedTextView.class);
    target.thighCheck = Utils.findRequiredViewAsType(source, R.id.thighCheck, "field 'thighCheck'", CheckedTextView.class);
    target.calfCheck = Utils.findRequiredViewAsType(source, R.id.calfCheck, "field 'calfCheck'", CheckedTextView.class);
    target.waistRuler = Utils.findRequiredViewAsType(source, R.id.waistRuler, "field 'waistRuler'", RulerView.class);
    target.hipRuler = Utils.findRequiredViewAsType(source, R.id.hipRuler, "field 'hipRuler'", RulerView.class);
    target.bustRuler = Utils.findRequiredViewAsType(source, R.id.bustRuler, "field 'bustRuler'", RulerView.class);
    target.armRuler = Utils.findRequiredViewAsType(source, R.id.armRuler, "field 'armRuler'", RulerView.class);
    target.thighRuler = Utils.findRequiredViewAsType(source, R.id.thighRuler, "field 'thighRuler'", RulerView.class);
    target.calfRuler = Utils.findRequiredViewAsType(source, R.id.calfRuler, "field 'calfRuler'", RulerView.class);
    target.waistLayout = Utils.findRequiredViewAsType(source, R.id.waistLayout, "field 'waistLayout'", LinearLayout.class);
    target.hipLayout = Utils.findRequiredViewAsType(source, R.id.hipLayout, "field 'hipLayout'", LinearLayout.class);
    target.bustLayout = Utils.findRequiredViewAsType(source, R.id.bustLayout, "field 'bustLayout'", LinearLayout.class);
    target.armLayout = Utils.findRequiredViewAsType(source, R.id.armLayout, "field 'armLayout'", LinearLayout.class);
    target.thighLayout = Utils.findRequiredViewAsType(source, R.id.thighLayout, "field 'thighLayout'", LinearLayout.class);
    target.calfLayout = Utils.findRequiredViewAsType(source, R.id.calfLayout, "field 'calfLayout'", LinearLayout.class);
    // For clickable views, the lookup is split into three steps. findRequiredView fetches the raw
    // view. castView narrows it for the activity's field. The raw reference is saved for unbind.
    // The message names both the field and the method, so a missing view points at both.
    view = Utils.findRequiredView(source, R.id.waistCancel, "field 'waistCancel' and method 'onViewClicked'");
    target.waistCancel = Utils.castView(view, R.id.waistCancel, "field 'waistCancel'", ImageView.class);
    waistCancelClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before its reset runs on
    // the main thread. This way a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners forward to the same method with the clicked view, so the activity
        // must tell the sources apart itself, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hipCancel, "field 'hipCancel' and method 'onViewClicked'");
    target.hipCancel = Utils.castView(view, R.id.hipCancel, "field 'hipCancel'", ImageView.class);
    hipCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bustCancel, "field 'bustCancel' and method 'onViewClicked'");
    target.bustCancel = Utils.castView(view, R.id.bustCancel, "field 'bustCancel'", ImageView.class);
    bustCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.armCancel, "field 'armCancel' and method 'onViewClicked'");
    target.armCancel = Utils.castView(view, R.id.armCancel, "field 'armCancel'", ImageView.class);
    armCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.thighCancel, "field 'thighCancel' and method 'onViewClicked'");
    target.thighCancel = Utils.castView(view, R.id.thighCancel, "field 'thighCancel'", ImageView.class);
    thighCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.calfCancel, "field 'calfCancel' and method 'onViewClicked'");
    target.calfCancel = Utils.castView(view, R.id.calfCancel, "field 'calfCancel'", ImageView.class);
    calfCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title bar and the scroll view are bound as plain fields, with no listener.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView2'", ScrollView.class);
    // Same split lookup as the cancel images, but the field type is LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_add_body_range, "field 'llAddBodyRange' and method 'onViewClicked'");
    target.llAddBodyRange = Utils.castView(view, R.id.ll_add_body_range, "field 'llAddBodyRange'", LinearLayout.class);
    llAddBodyRangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Annotated so that any override must call this version, which performs all the clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBodyRangeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so a repeated call fails at the null check above.
    this.target = null;

    // Dropping these references keeps the activity from holding views after unbinding.
    target.waistNum = null;
    target.hipNum = null;
    target.bustNum = null;
    target.armNum = null;
    target.thighNum = null;
    target.calfNum = null;
    target.waistCheck = null;
    target.hipCheck = null;
    target.bustCheck = null;
    target.armCheck = null;
    target.thighCheck = null;
    target.calfCheck = null;
    target.waistRuler = null;
    target.hipRuler = null;
    target.bustRuler = null;
    target.armRuler = null;
    target.thighRuler = null;
    target.calfRuler = null;
    target.waistLayout = null;
    target.hipLayout = null;
    target.bustLayout = null;
    target.armLayout = null;
    target.thighLayout = null;
    target.calfLayout = null;
    target.waistCancel = null;
    target.hipCancel = null;
    target.bustCancel = null;
    target.armCancel = null;
    target.thighCancel = null;
    target.calfCancel = null;
    target.tbTitle = null;
    target.scrollView2 = null;
    target.llAddBodyRange = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable. This step assumes the constructor completed, because a null click-view
    // field here would throw NullPointerException.
    waistCancelClickView.setOnClickListener(null);
    waistCancelClickView = null;
    hipCancelClickView.setOnClickListener(null);
    hipCancelClickView = null;
    bustCancelClickView.setOnClickListener(null);
    bustCancelClickView = null;
    armCancelClickView.setOnClickListener(null);
    armCancelClickView = null;
    thighCancelClickView.setOnClickListener(null);
    thighCancelClickView = null;
    calfCancelClickView.setOnClickListener(null);
    calfCancelClickView = null;
    llAddBodyRangeClickView.setOnClickListener(null);
    llAddBodyRangeClickView = null;
  }
}

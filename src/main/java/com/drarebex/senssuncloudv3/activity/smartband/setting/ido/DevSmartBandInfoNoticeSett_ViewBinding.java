/*
 * Binds the notice settings activity's title bar and eight switches to its fields, and routes each
 * switch's clicks to onViewClicked. Every switch follows the same three steps: look up the view,
 * cast it into the target field, and keep a private reference so unbind can detach the listener.
 * unbind clears the target's fields and the stored views. It can run only once per instance,
 * because a second call throws.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class DevSmartBandInfoNoticeSett_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind tells that the
   * bindings were already cleared.
   */
  private DevSmartBandInfoNoticeSett target;

  /**
   * The eight view fields keep each switch so unbind can remove its click listener after the
   * target's fields are nulled.
   */
  private View slipFacebookView;
  private View slipWechatView;
  private View slipQQView;
  private View slipTwitterView;
  private View slipWhatsappView;
  private View slipLinkedView;
  private View slipInstagramView;
  private View slipFacebookMessageView;

  @UiThread
  public DevSmartBandInfoNoticeSett_ViewBinding(DevSmartBandInfoNoticeSett target) {
    // Binds against the window's decor view, which contains the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandInfoNoticeSett_ViewBinding(final DevSmartBandInfoNoticeSett target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id or holds a different
    // view type. A missing view is never silently left null.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    // The description names both the field and the method, so an error message shows every binding
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.slipFacebook, "field 'slipFacebook' and method 'onViewClicked'");
    target.slipFacebook = Utils.castView(view, R.id.slipFacebook, "field 'slipFacebook'", Switch.class);
    slipFacebookView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one it already handled.
    // So a fast double tap triggers only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself, so onViewClicked can tell the switches apart by their
        // ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipWechat, "field 'slipWechat' and method 'onViewClicked'");
    target.slipWechat = Utils.castView(view, R.id.slipWechat, "field 'slipWechat'", Switch.class);
    slipWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipQQ, "field 'slipQQ' and method 'onViewClicked'");
    target.slipQQ = Utils.castView(view, R.id.slipQQ, "field 'slipQQ'", Switch.class);
    slipQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipTwitter, "field 'slipTwitter' and method 'onViewClicked'");
    target.slipTwitter = Utils.castView(view, R.id.slipTwitter, "field 'slipTwitter'", Switch.class);
    slipTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipWhatsapp, "field 'slipWhatsapp' and method 'onViewClicked'");
    target.slipWhatsapp = Utils.castView(view, R.id.slipWhatsapp, "field 'slipWhatsapp'", Switch.class);
    slipWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipLinked, "field 'slipLinked' and method 'onViewClicked'");
    target.slipLinked = Utils.castView(view, R.id.slipLinked, "field 'slipLinked'", Switch.class);
    slipLinkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipInstagram, "field 'slipInstagram' and method 'onViewClicked'");
    target.slipInstagram = Utils.castView(view, R.id.slipInstagram, "field 'slipInstagram'", Switch.class);
    slipInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipFacebookMessage, "field 'slipFacebookMessage' and method 'onViewClicked'");
    target.slipFacebookMessage = Utils.castView(view, R.id.slipFacebookMessage, "field 'slipFacebookMessage'", Switch.class);
    slipFacebookMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandInfoNoticeSett target = this.target;
    // Guards against a second unbind. The bindings can be cleared only once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind on this instance hits the guard above.
    this.target = null;

    // Nulling the target's fields stops it from touching views that no longer belong to a live
    // layout.
    target.tbTitle = null;
    target.slipFacebook = null;
    target.slipWechat = null;
    target.slipQQ = null;
    target.slipTwitter = null;
    target.slipWhatsapp = null;
    target.slipLinked = null;
    target.slipInstagram = null;
    target.slipFacebookMessage = null;

    // Each listener holds a reference to the target, so removing it ends the link from the view
    // back to the activity.
    slipFacebookView.setOnClickListener(null);
    slipFacebookView = null;
    slipWechatView.setOnClickListener(null);
    slipWechatView = null;
    slipQQView.setOnClickListener(null);
    slipQQView = null;
    slipTwitterView.setOnClickListener(null);
    slipTwitterView = null;
    slipWhatsappView.setOnClickListener(null);
    slipWhatsappView = null;
    slipLinkedView.setOnClickListener(null);
    slipLinkedView = null;
    slipInstagramView.setOnClickListener(null);
    slipInstagramView = null;
    slipFacebookMessageView.setOnClickListener(null);
    slipFacebookMessageView = null;
  }
}

/*
 * Connects the views of a DevSmartBandForNewYcInfoActivity layout to that activity's fields, and
 * routes clicks on 21 views to the activity's onClick method. The constructor looks up each id
 * under a root view and casts the view where a field is set. It then stores the view in the
 * activity and, for clickable views, keeps a private reference so the listener can be removed
 * later. unbind reverses this: it nulls the activity's fields, detaches every listener and drops
 * the stored views. The constructor has to run after the layout is in place, and unbind may
 * succeed only once per binding.
 */
package com.drarebex.senssuncloudv3.activity.smartband;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DevSmartBandForNewYcInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, and that null is how a second unbind call is
   * detected.
   */
  private DevSmartBandForNewYcInfoActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can detach it.
   * Fields bound without a listener, such as deviceName or SlipMusicLayout, have no entry here.
   */
  private View slipUphandView;
  private View slipMsgView;
  private View slipMusicView;
  private View slipFindPhoneView;
  private View wechatMsgView;
  private View qqMsgView;
  private View slipHeartView;
  private View slipLongSitView;
  private View firmwareVersionLayoutView;
  private View resetLayoutView;
  private View handHabitLayoutView;
  private View findBleLayoutView;
  private View takephotoLayoutView;
  private View unlinkView;
  private View callPhoneLayoutView;
  private View longSitLayoutView;
  private View alarmLayoutView;
  private View noticeLayoutView;
  private View heartLayoutView;
  private View nightLayoutView;
  private View sendLogLayoutView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * and not only inside the content layout.
   */
  @UiThread
  public DevSmartBandForNewYcInfoActivity_ViewBinding(DevSmartBandForNewYcInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is not found under source, and the quoted text names the field or
   * method in that error. castView throws the same way when the view is not of the requested
   * class. If a lookup fails partway, the earlier fields of target stay set.
   */
  @UiThread
  public DevSmartBandForNewYcInfoActivity_ViewBinding(final DevSmartBandForNewYcInfoActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view while that view is cast, stored and
    // given a listener.
    View view;
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.deviceMac, "field 'deviceMac'", TextView.class);
    target.deviceVersion = Utils.findRequiredViewAsType(source, R.id.deviceVersion, "field 'deviceVersion'", TextView.class);
    target.devicePower = Utils.findRequiredViewAsType(source, R.id.devicePower, "field 'devicePower'", TextView.class);
    // This shows the pattern repeated below. slipUphand is found once, and that same instance is
    // cast to Switch for the activity field, saved in slipUphandView and then given a listener.
    view = Utils.findRequiredView(source, R.id.slipUphand, "field 'slipUphand' and method 'onClick'");
    target.slipUphand = Utils.castView(view, R.id.slipUphand, "field 'slipUphand'", Switch.class);
    slipUphandView = view;
    // Every listener passes the clicked view to the single target.onClick, so that method must
    // tell the sources apart by view id. The debouncing base class ignores a click that follows
    // another too closely. Each anonymous listener also captures target, which is why unbind has
    // to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipMsg, "field 'slipMsg' and method 'onClick'");
    target.slipMsg = Utils.castView(view, R.id.slipMsg, "field 'slipMsg'", Switch.class);
    slipMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipMusic, "field 'slipMusic' and method 'onClick'");
    target.slipMusic = Utils.castView(view, R.id.slipMusic, "field 'slipMusic'", Switch.class);
    slipMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipFindPhone, "field 'slipFindPhone' and method 'onClick'");
    target.slipFindPhone = Utils.castView(view, R.id.slipFindPhone, "field 'slipFindPhone'", Switch.class);
    slipFindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.WechatMsg, "field 'WechatMsg' and method 'onClick'");
    target.WechatMsg = Utils.castView(view, R.id.WechatMsg, "field 'WechatMsg'", Switch.class);
    wechatMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqMsg, "field 'qqMsg' and method 'onClick'");
    target.qqMsg = Utils.castView(view, R.id.qqMsg, "field 'qqMsg'", Switch.class);
    qqMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipHeart, "field 'slipHeart' and method 'onClick'");
    target.slipHeart = Utils.castView(view, R.id.slipHeart, "field 'slipHeart'", Switch.class);
    slipHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slipLongSit, "field 'slipLongSit' and method 'onClick'");
    target.slipLongSit = Utils.castView(view, R.id.slipLongSit, "field 'slipLongSit'", Switch.class);
    slipLongSitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text views bound as fields only. They have no click handling, so no private reference is
    // kept for them.
    target.tvCallOn = Utils.findRequiredViewAsType(source, R.id.tvCallOn, "field 'tvCallOn'", TextView.class);
    target.tvAlarmOn = Utils.findRequiredViewAsType(source, R.id.tvAlarmOn, "field 'tvAlarmOn'", TextView.class);
    // LinearLayout rows bound both as activity fields and as click sources, so each is stored
    // twice: once in target and once in a private field.
    view = Utils.findRequiredView(source, R.id.FirmwareVersionLayout, "field 'FirmwareVersionLayout' and method 'onClick'");
    target.FirmwareVersionLayout = Utils.castView(view, R.id.FirmwareVersionLayout, "field 'FirmwareVersionLayout'", LinearLayout.class);
    firmwareVersionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ResetLayout, "field 'ResetLayout' and method 'onClick'");
    target.ResetLayout = Utils.castView(view, R.id.ResetLayout, "field 'ResetLayout'", LinearLayout.class);
    resetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.HandHabitLayout, "field 'HandHabitLayout' and method 'onClick'");
    target.HandHabitLayout = Utils.castView(view, R.id.HandHabitLayout, "field 'HandHabitLayout'", LinearLayout.class);
    handHabitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.FindBleLayout, "field 'FindBleLayout' and method 'onClick'");
    target.FindBleLayout = Utils.castView(view, R.id.FindBleLayout, "field 'FindBleLayout'", LinearLayout.class);
    findBleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.TakephotoLayout, "field 'TakephotoLayout' and method 'onClick'");
    target.TakephotoLayout = Utils.castView(view, R.id.TakephotoLayout, "field 'TakephotoLayout'", LinearLayout.class);
    takephotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two rows become fields only. Clicks on them are not routed through this binding, so
    // unbind just nulls the fields.
    target.SlipFindPhoneLayout = Utils.findRequiredViewAsType(source, R.id.SlipFindPhoneLayout, "field 'SlipFindPhoneLayout'", LinearLayout.class);
    target.SlipMusicLayout = Utils.findRequiredViewAsType(source, R.id.SlipMusicLayout, "field 'SlipMusicLayout'", LinearLayout.class);
    // From here on, views get a listener but no activity field. The description string therefore
    // mentions only the method, and the private reference is the only handle unbind has on each
    // view.
    view = Utils.findRequiredView(source, R.id.unlink, "method 'onClick'");
    unlinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.CallPhoneLayout, "method 'onClick'");
    callPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LongSitLayout, "method 'onClick'");
    longSitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.AlarmLayout, "method 'onClick'");
    alarmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.NoticeLayout, "method 'onClick'");
    noticeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.HeartLayout, "method 'onClick'");
    heartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.NightLayout, "method 'onClick'");
    nightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.SendLogLayout, "method 'onClick'");
    sendLogLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * May succeed at most once. The activity reference is read and cleared first, so a repeated call
   * fails the null check and throws before it touches any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandForNewYcInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 21 activity fields set by the constructor, so the activity no longer holds
    // the views after unbinding, even if the activity object itself lives on.
    target.deviceName = null;
    target.deviceMac = null;
    target.deviceVersion = null;
    target.devicePower = null;
    target.slipUphand = null;
    target.slipMsg = null;
    target.slipMusic = null;
    target.slipFindPhone = null;
    target.WechatMsg = null;
    target.qqMsg = null;
    target.slipHeart = null;
    target.slipLongSit = null;
    target.tvCallOn = null;
    target.tvAlarmOn = null;
    target.FirmwareVersionLayout = null;
    target.ResetLayout = null;
    target.HandHabitLayout = null;
    target.FindBleLayout = null;
    target.TakephotoLayout = null;
    target.SlipFindPhoneLayout = null;
    target.SlipMusicLayout = null;

    // Detaching comes before dropping each reference. Each listener captured target, so any view
    // still holding one would keep the activity reachable through it.
    slipUphandView.setOnClickListener(null);
    slipUphandView = null;
    slipMsgView.setOnClickListener(null);
    slipMsgView = null;
    slipMusicView.setOnClickListener(null);
    slipMusicView = null;
    slipFindPhoneView.setOnClickListener(null);
    slipFindPhoneView = null;
    wechatMsgView.setOnClickListener(null);
    wechatMsgView = null;
    qqMsgView.setOnClickListener(null);
    qqMsgView = null;
    slipHeartView.setOnClickListener(null);
    slipHeartView = null;
    slipLongSitView.setOnClickListener(null);
    slipLongSitView = null;
    firmwareVersionLayoutView.setOnClickListener(null);
    firmwareVersionLayoutView = null;
    resetLayoutView.setOnClickListener(null);
    resetLayoutView = null;
    handHabitLayoutView.setOnClickListener(null);
    handHabitLayoutView = null;
    findBleLayoutView.setOnClickListener(null);
    findBleLayoutView = null;
    takephotoLayoutView.setOnClickListener(null);
    takephotoLayoutView = null;
    // The eight views bound without an activity field, from unlink to SendLogLayout, are reached
    // only through these private references, so this is the only place their listeners are
    // removed.
    unlinkView.setOnClickListener(null);
    unlinkView = null;
    callPhoneLayoutView.setOnClickListener(null);
    callPhoneLayoutView = null;
    longSitLayoutView.setOnClickListener(null);
    longSitLayoutView = null;
    alarmLayoutView.setOnClickListener(null);
    alarmLayoutView = null;
    noticeLayoutView.setOnClickListener(null);
    noticeLayoutView = null;
    heartLayoutView.setOnClickListener(null);
    heartLayoutView = null;
    nightLayoutView.setOnClickListener(null);
    nightLayoutView = null;
    sendLogLayoutView.setOnClickListener(null);
    sendLogLayoutView = null;
  }
}

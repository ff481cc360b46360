/*
 * Connects a SettingFragment to the views of its layout with ButterKnife, and later undoes that
 * connection. The constructor looks up each required view by id and stores it in a field of the
 * target. For five of those views it also adds a click listener that forwards to the target's
 * single onViewClicked method. Those clickable views are kept in this object's own fields so
 * unbind can remove their listeners after it clears the target's fields. The constructor must run
 * before the fragment reads any bound field, and unbind may run only once.
 */
package com.drarebex.senssuncloudv3.activity.setting;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SettingFragment target;

    /**
     * Views that were given a click listener, held here only so unbind can remove those listeners;
     * the other bound views need no such cleanup.
     */
    private View exportView;
    private View fitbitView;
    private View llFitbitView;
    private View googleFitView;
    private View llGoogleFitView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view: the view is found once, cast into the
        // target field, saved for unbind and then given its listener.
        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.linearLayout7 = Utils.findRequiredViewAsType(source, R.id.linearLayout7, "field 'linearLayout7'", LinearLayout.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
        // This id comes from the drarebex.blelib R class, not the app's R, so the layout must use
        // that id.
        target.tvUnit = Utils.findRequiredViewAsType(source, com.cynorel.movinglife.R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
        target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
        target.ll_verNO = Utils.findRequiredViewAsType(source, R.id.ll_verNO, "field 'll_verNO'", TextView.class);
        target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
        view = Utils.findRequiredView(source,R.id.ll_export,"field 'llExport' and method 'onViewClicked'");
        target.llExport = Utils.castView(view, R.id.ll_export, "field 'llExport'", LinearLayout.class);
        this.exportView = view;
        // The debouncing listener suppresses rapid repeated clicks. All five listeners call the
        // same onViewClicked with the clicked view, so that method has to tell export, the two
        // switches and their rows apart from that argument, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fitbit, "field 'fitbit' and method 'onViewClicked'");
        target.fitbit = Utils.castView(view, R.id.fitbit, "field 'fitbit'", Switch.class);
        this.fitbitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The Fitbit switch and its surrounding row each get their own listener, so a tap on
        // either one reaches onViewClicked, each with a different view argument.
        view = Utils.findRequiredView(source, R.id.ll_fitbit, "field 'llFitbit' and method 'onViewClicked'");
        target.llFitbit = Utils.castView(view, R.id.ll_fitbit, "field 'llFitbit'", LinearLayout.class);
        this.llFitbitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.google_fit, "field 'googleFit' and method 'onViewClicked'");
        target.googleFit = Utils.castView(view, R.id.google_fit, "field 'googleFit'", Switch.class);
        this.googleFitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_googleFit, "field 'llGoogleFit' and method 'onViewClicked'");
        target.llGoogleFit = Utils.castView(view, R.id.ll_googleFit, "field 'llGoogleFit'", LinearLayout.class);
        this.llGoogleFitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three are bound as plain View with no cast, so any view type in the layout is
        // accepted for them.
        target.viewFitbit = Utils.findRequiredView(source, R.id.view_fitbit, "field 'viewFitbit'");
        target.viewGoogleFit = Utils.findRequiredView(source, R.id.view_google_fit, "field 'viewGoogleFit'");
        target.lineUser = Utils.findRequiredView(source, R.id.line_user, "field 'lineUser'");
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    }

    /**
     * Releases every reference the constructor set up; a second call throws because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first while keeping a local copy makes any later call fail at the
        // check above, and the clearing below still works through the local reference.
        this.target = null;

        target.tbTitle = null;
        target.llTop = null;
        target.linearLayout7 = null;
        target.tvLogout = null;
        target.llUnit = null;
        target.tvUnit = null;
        target.llPrivacy = null;
        target.llFeedback = null;
        target.llHelp = null;
        target.llVersion = null;
        target.ll_verNO = null;
        target.llAboutUs = null;
        target.llExport = null;
        target.fitbit = null;
        target.llFitbit = null;
        target.googleFit = null;
        target.llGoogleFit = null;
        target.viewFitbit = null;
        target.viewGoogleFit = null;
        target.lineUser = null;
        target.llUser = null;

        // Each anonymous listener captures the fragment, so leaving the listeners attached would
        // keep the fragment reachable through these views.
        this.exportView.setOnClickListener(null);
        this.exportView = null;
        this.fitbitView.setOnClickListener(null);
        this.fitbitView = null;
        this.llFitbitView.setOnClickListener(null);
        this.llFitbitView = null;
        this.googleFitView.setOnClickListener(null);
        this.googleFitView = null;
        this.llGoogleFitView.setOnClickListener(null);
        this.llGoogleFitView = null;
    }
}

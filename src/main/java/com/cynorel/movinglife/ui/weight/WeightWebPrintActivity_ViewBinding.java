/*
 * Assigns the activity's progress bar and WebView fields from the given root view and clears them
 * again on unbind.
 */
package com.cynorel.movinglife.ui.weight;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class WeightWebPrintActivity_ViewBinding implements Unbinder {
    private WeightWebPrintActivity activity;

    @UiThread
    public WeightWebPrintActivity_ViewBinding(WeightWebPrintActivity target, View source) {
        this.activity = target;
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WeightWebPrintActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mProgressBar = null;
            target.mWebView = null;
        }
    }
}

/*
 * Thin wrappers around WebView lifecycle calls. pauseTimers and resumeTimers act on all WebViews
 * in the process, not just the one passed.
 */
package com.cynorel.movinglife.ui.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

public abstract class WebViewUtils {
  /** 恢复WebView的状态 */
  public static void resumeWebView(WebView webView) {
    webView.onResume();
    webView.resumeTimers();
  }

  /** 暂停WebView的状态 */
  public static void pauseWebView(WebView webView) {
    webView.onPause();
    webView.pauseTimers();
  }

  /**
   * Detaches the view first, so it must still have a ViewGroup parent; it then blanks the page,
   * drops both clients and destroys it.
   */
  public static void destroyWebView(WebView webView) {
    ViewGroup viewGroup = (ViewGroup) webView.getParent();
    viewGroup.removeView(webView);
    webView.clearHistory();
    webView.stopLoading();
    webView.loadUrl("about:blank");
    webView.setWebChromeClient(null);
    webView.setWebViewClient(null);
    webView.removeAllViews();
    webView.destroy();
  }
}

/*
 * Shows a web page whose URL and title come from the intent extras "webUrl" and "title". init
 * binds the views, applies the WebView settings, then installs the clients and starts loading. The
 * clients show and hide the progress bar as a page starts and finishes, and they update it while
 * the page loads. The back key walks the WebView history first, and pause, resume and destroy are
 * passed on to WebViewUtils.
 */
package com.cynorel.movinglife.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.WebViewUtils;

public class WebActivity extends BaseActivity {
    /**
     * Kept so onDestroy can release the bindings that ButterKnife.bind made in init.
     */
    private Unbinder unbinder;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Must run after binding because it reads mWebView, and before loadUrl so the first load uses
     * these settings. JavaScript is on, and LOAD_NO_CACHE makes every load go to the network.
     */
    protected void configureWebSettings() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        WebSettings localWebSettings = mWebView.getSettings();
        localWebSettings.setAllowFileAccess(false);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setGeolocationEnabled(true);
        localWebSettings.setSavePassword(true);
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        localWebSettings.setLoadsImagesAutomatically(true);
    }

    protected void setupWebView() {
        mWebView.setWebViewClient(new SslWebViewClient());
        mWebView.setWebChromeClient(new WebViewChromeClient());

        // getExtras() must be non-null. If the "webUrl" extra is missing, a fixed default address
        // is loaded instead.
        String url = getIntent().getExtras().getString("webUrl");
        if (url == null) {
            url = "https://github.com/getActivity/";
        }

        mWebView.loadUrl(url);

        String title = getIntent().getExtras().getString("title");
        // The title bar is looked up directly rather than bound as a field.
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(title);
    }

    @Override
    public void init() {
        // Binding comes first so both following methods find non-null view fields.
        unbinder = ButterKnife.bind(this);
        configureWebSettings();
        setupWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is handed to the helper before unbind nulls the field.
        WebViewUtils.destroyWebView(mWebView);
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists and consumes the key. Otherwise the
        // default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pausing happens before the activity's own onPause, and resuming happens before its
        // onResume.
        WebViewUtils.pauseWebView(mWebView);
        super.onPause();
    }

    @Override
    protected void onResume() {
        WebViewUtils.resumeWebView(mWebView);
        super.onResume();
    }

    private class SslWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView paramAnonymousWebView, String paramAnonymousString) {
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView paramAnonymousWebView, String paramAnonymousString, Bitmap paramAnonymousBitmap) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView paramAnonymousWebView, int paramAnonymousInt, String paramAnonymousString1, String paramAnonymousString2) {
        }

        /**
         * The default WebViewClient implementation cancels the request, so a page with a
         * certificate error does not load.
         */
        @Override
        public void onReceivedSslError(WebView paramAnonymousWebView, final SslErrorHandler handler, SslError paramAnonymousSslError) {
            super.onReceivedSslError(paramAnonymousWebView, handler, paramAnonymousSslError);
        }


        private static void cancelSsl(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.cancel();
        }

        private static void proceedSsl(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.proceed();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, String paramAnonymousString) {
            String scheme = Uri.parse(paramAnonymousString).getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }
            // A URL with no scheme gives null, which never matches, so it is not loaded.
            if (("http".equalsIgnoreCase(scheme)) || ("https".equalsIgnoreCase(scheme))) {
                mWebView.loadUrl(paramAnonymousString);
            }
            // Returns true for every URL, so the WebView never navigates on its own. Links with
            // schemes other than http and https, for example tel:, are consumed and nothing opens.
            return true;
        }
    }

    private class WebViewChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and drives the bar directly.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert is confirmed at once, so the page's script continues without waiting. The
            // dialog only shows the message, and its button just closes it.
            result.confirm();
            new AlertDialog.Builder(WebActivity.this)
                    .setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

            // Returning true tells the WebView the alert was handled, so it shows no dialog of its
            // own.
            return true;
        }
    }
}

/*
 * Shows a weight report as a web page and feeds it the measurement passed in the intent. init
 * binds the views, reads the SWeight, configures the WebView and then loads the report page. Each
 * time a page finishes loading, the record is converted to print data, serialized as JSON and
 * passed to the page's reportRes function. The page can call back through the AndroidFunction
 * bridge with a blob URL, which is saved as a PNG and handed to sharing. Lifecycle callbacks
 * pause, resume and finally destroy the WebView.
 */
package com.cynorel.movinglife.ui.weight;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.ShareUtils;
import com.cynorel.movinglife.ui.utils.WebViewUtils;
import com.cynorel.movinglife.ui.utils.WeightPrint;
import com.drarebex.weight.db.model.SWeight;

import app.webkit.BlobDownloader;

import java.io.File;

public class WeightWebPrintActivity extends BaseActivity {
    /**
     * Read from the intent in initWebSettings, which runs before any page can finish loading and
     * trigger sendReportToWeb.
     */
    private SWeight weight;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.mWebView)
    WebView mWebView;
    private Unbinder unbinder;

    protected void initWebSettings() {
        weight = getIntent().getParcelableExtra("WEIGHT_FLAG");

        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setLoadsImagesAutomatically(true);

        // Exposed to page scripts as AndroidFunction. WebView calls jsCallback on its own
        // background thread with a blob URL. BlobDownloader converts that URL and stores it under
        // a name like A4_ followed by the current millis and .png, then saveDownloadedFile shares
        // the result.
        mWebView.addJavascriptInterface(new Object(){
            @JavascriptInterface
            @SuppressLint("NewApi")
            public void jsCallback(final String downloadUrl) {
                BlobDownloader downloader = new BlobDownloader(WeightWebPrintActivity.this);
                downloader.setCallback(this::saveDownloadedFile);
                downloader.getBase64FromBlobData(downloadUrl,"A4_"+System.currentTimeMillis()+".png");
            }

            // Receives the saved file's path and splits it into its directory, with a trailing
            // separator, and its file name for ShareUtils.
            private void saveDownloadedFile(String s) {
                Log.e("WebActivity", "downloadFileSuccess: "+s);

                File file = new File(s);
                ShareUtils.shareFile(WeightWebPrintActivity.this,  file.getParent()+File.separator, file.getName());
            }
        },"AndroidFunction");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_print;
    }

    @Override
    public void init() {
        // Binding must come first because initWebSettings and loadWebUrl use mWebView and
        // mProgressBar, and ButterKnife assigns those fields here.
        unbinder = ButterKnife.bind(this);
        initWebSettings();
        loadWebUrl();
    }

    protected void loadWebUrl() {
        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.loadUrl("https://share.vendor.example/report/index.html");

        TitleBar titleBar = findViewById(R.id.titlebar);

        titleBar.setTitle(getResourceText(R.string.report));
    }

    @Override
    protected void onPause() {
        WebViewUtils.pauseWebView(mWebView);
        super.onPause();
    }

    @Override
    protected void onResume() {
        WebViewUtils.resumeWebView(mWebView);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before unbind because unbind sets mWebView to null.
        super.onDestroy();
        WebViewUtils.destroyWebView(mWebView);
        unbinder.unbind();
    }

    private class WebClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            Log.e("WebActivity", "onReceivedSslError, error:" + error);
            super.onReceivedSslError(webView, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                mWebView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("WebActivity", "onPageStarted, url:" + url);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("WebActivity", "onPageFinished, url:" + url);
            // Runs for every finished page, so navigating to another page sends the report again.
            sendReportToWeb();
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e("WebActivity", "onReceivedError, errorCode:" + errorCode + ", description:" + description);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e("err", "onReceivedError:" + error);
        }
    }

    /**
     * Converts the record with WeightPrint and logs its user, standard and body parts. It then
     * calls reportRes with the JSON as a single string argument and does not collect the script's
     * result.
     */
    private void sendReportToWeb() {
        WeightPrint.WeightPrintEightData eightData = WeightPrint.Companion.toWeightPrintEightData(weight);

        Log.e("WebActivity", "reportRes, getUserInfo: "+ eightData.getUserInfo());
        Log.e("WebActivity", "reportRes, getBodyStandard: "+ eightData.getBodyStandard());
        Log.e("WebActivity", "reportRes, getBodyInfo: "+ eightData.getBodyInfo());
        String json = JSON.toJSONString(eightData );

        Log.e("WebActivity", "reportRes, json: "+json);
        // Escape so the JSON survives intact inside a single-quoted JS string literal
        String escapedJson = json.replace("\\", "\\\\").replace("'", "\\'");
        mWebView.evaluateJavascript("reportRes('"+escapedJson+"')", null);

    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms the JS alert at once so the page script continues, then shows the message
            // in a native dialog whose button only dismisses it.
            result.confirm();
            new AlertDialog.Builder(WeightWebPrintActivity.this)
                    .setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, which matches the bar's default maximum.
            mProgressBar.setProgress(newProgress);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and closes the activity only when no
        // earlier page is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

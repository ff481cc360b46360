/*
 * Gives every older-version screen one fixed start-up sequence. onCreate makes sure MyApp is
 * initialised, locks portrait, builds the cloud services and the waiting dialog, sets the layout,
 * binds its views and hooks up the title bar, then calls initView and initData. Subclasses supply
 * only the layout and title bar ids and those two hooks, and onDestroy undoes the dialog and the
 * view binding. Small helpers cover toasts, starting screens and titles.
 */
package com.drarebex.senssuncloudv2.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.DialogAction;
import com.drarebex.senssuncloudv2.http.service.SubUserService;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the older version's screens: lays out getLayoutId(), binds its views, wires the title
 * bar found under getTitleBarId(), then runs initView() and initData(). It holds the cloud
 * services and the waiting dialog that the screens' requests use.
 */
public abstract class MyActivity extends SupportActivity implements OnTitleBarListener {
    protected Context mContext;
    protected UserService userService;
    protected SubUserService subUserService;
    protected DialogAction dialogAction;
    protected com.drarebex.senssuncloudv2.http.service.ScaleService scaleService;
    private TitleBar titleBar;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract int getTitleBarId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that MyApp.application is set before any request, since RetrofitManager's
        // interceptor needs it to read the token header.
        MyApp.init(this);
        mContext = this;
        initOrientation();
        // Each screen builds its own client, so the base URL is whatever APIConstant.BASE names at
        // the moment the screen is created.
        RetrofitManager retrofitManager = new RetrofitManager();
        userService = retrofitManager.create(UserService.class);
        subUserService = retrofitManager.create(SubUserService.class);
        scaleService = retrofitManager.create(com.drarebex.senssuncloudv2.http.service.ScaleService.class);
        dialogAction = new DialogAction(this);
        // A layout id of zero or less skips both setContentView and ButterKnife. Binding must come
        // after setContentView, because it looks the views up in the layout just set.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        // The instanceof test also covers a missing view, since null is not an instance of
        // TitleBar. In that case titleBar stays null and setTitle only updates the window title.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            titleBar = findViewById(getTitleBarId());
            titleBar.setOnTitleBarListener(this);
        }
        // initView runs before initData, so data loading may rely on views already being set up.
        initView();
        initData();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) titleBar.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /** Whether the screen may be closed by swiping from the edge; the old screens opt out. */
    public boolean isSupportSwipeBack() {
        return true;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /** Screens are portrait unless they say otherwise. */
    protected void initOrientation() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivity(cls);
        finish();
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Dismissal is requested before super.onDestroy. It is posted to the main thread, and
        // DialogAction's catch covers the case where the window is already gone.
        if (dialogAction != null) dialogAction.dismiss();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}

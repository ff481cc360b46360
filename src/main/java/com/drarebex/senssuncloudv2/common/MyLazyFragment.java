/*
 * Sets up the older version's fragments in three stages. onAttach makes sure MyApp is initialised
 * and creates the cloud services and waiting dialog for the host context. onCreateView inflates
 * the layout and keeps it as the root that findViewById searches. onActivityCreated wires the
 * title bar and then calls initView and initData. runRX moves blocking work to an io thread and
 * returns to the main thread for the follow-up, using the same waiting dialog. Back presses and
 * title-bar clicks go first through the fragment's own back handling.
 */
package com.drarebex.senssuncloudv2.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.DialogAction;
import com.drarebex.senssuncloudv2.http.service.SubUserService;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the older version's fragments: onCreateView inflates getLayoutId() (subclasses bind
 * their views on the returned view), and initView() then initData() run once the view exists.
 */
public abstract class MyLazyFragment extends SupportFragment implements OnTitleBarListener {
    protected Context mContext;
    protected Activity mActivity;
    protected UserService userService;
    protected SubUserService subUserService;
    protected DialogAction dialogAction;
    protected com.drarebex.senssuncloudv2.http.service.ScaleService scaleService;
    private View mRootView;
    private TitleBar titleBar;

    protected abstract int getLayoutId();

    protected abstract int getTitleBarId();

    protected void initView() {
    }

    protected void initData() {
    }

    /** Work for runRX: onCall runs off the main thread, then onNext on it. */
    public abstract static class SimpleRX {
        public abstract void onCall();

        public void onNext() {
        }
    }

    public void runRX(SimpleRX simpleRX) {
        runRX(simpleRX, false);
    }

    /** Runs simpleRX.onCall in the background and then onNext; showProcess shows the waiting dialog meanwhile. */
    public void runRX(SimpleRX simpleRX, boolean showProcess) {
        // With showProcess false nothing is shown here, but the success and error paths below
        // still ask the fragment's single dialog to dismiss.
        if (showProcess && dialogAction != null) dialogAction.call();
        // fromCallable runs onCall on an io thread. Any exception it throws ends in the error
        // handler, which skips onNext.
        rx.Observable.fromCallable(() -> {
            simpleRX.onCall();
            return Boolean.TRUE;
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    if (dialogAction != null) dialogAction.dismiss();
                    // onNext is skipped once the fragment is no longer added to its activity, for
                    // example when it left while onCall was running.
                    if (isAdded()) simpleRX.onNext();
                }, error -> {
                    if (dialogAction != null) dialogAction.dismiss();
                    error.printStackTrace();
                });
    }

    /** Redraws the fragment from the current user's data; screens that show data override it. */
    public void updateUI() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyApp.init(context);
        mContext = context;
        // mActivity is null when the fragment is attached to a context that is not an Activity.
        mActivity = context instanceof Activity ? (Activity) context : null;
        RetrofitManager retrofitManager = new RetrofitManager();
        userService = retrofitManager.create(UserService.class);
        subUserService = retrofitManager.create(SubUserService.class);
        scaleService = retrofitManager.create(com.drarebex.senssuncloudv2.http.service.ScaleService.class);
        dialogAction = new DialogAction(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of zero or less returns no view, so findViewById returns null and the title
        // bar stays unset.
        mRootView = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is done here rather than in onCreateView because the root view must already be
        // stored. A missing title bar fails the instanceof test and leaves titleBar null.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            titleBar = findViewById(getTitleBarId());
            titleBar.setOnTitleBarListener(this);
        }
        initView();
        initData();
    }

    public <V extends View> V findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setTitle(CharSequence title) {
        if (titleBar != null) titleBar.setTitle(title);
    }

    public void setTitle(int id) {
        setTitle(getString(id));
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivity(cls);
        if (getActivity() != null) getActivity().finish();
    }

    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        if (getActivity() != null) getActivity().finish();
    }

    public Object getSystemService(String name) {
        // Returns null before onAttach, since mContext is only set there.
        return mContext == null ? null : mContext.getSystemService(name);
    }

    /** Key events the screen passes on; false lets the screen handle the key. */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return false;
    }

    /** Hook of the sign-in fragments: the cloud region changed. */
    protected void selectServer() {
    }

    @Override
    public void onLeftClick(View v) {
        // The fragment gets the first chance to consume the back press. Only when
        // onBackPressedSupport returns false does the host activity handle it.
        if (!onBackPressedSupport() && getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Requests the dialog's dismissal on the main thread so that it does not outlive the
        // fragment.
        if (dialogAction != null) dialogAction.dismiss();
        super.onDestroy();
    }
}

/*
 * Shows a prebuilt BaseDialog inside a DialogFragment and drops a show request that repeats the
 * last tag within 500 ms. FragmentBuilder creates the dialog and hands it to the fragment. The
 * fragment copies the dialog's cancel and dismiss listeners and returns that dialog from
 * onCreateDialog and getDialog. On cancel or dismiss, it forwards to the copied listeners.
 */
package com.cynorel.movinglife.view.dailog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * App Dialog基类
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * 上一次显示对话框的标记
     */
    private static String lastTag;

    /**
     * 上次显示对话框的时间
     */
    private static long lastShowTime;

    /**
     * 对话框对象
     */
    private BaseDialog dialog;

    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager 已销毁则不显示
        if (manager.isDestroyed()) {
            return;
        }
        // 短时间内重复显示则忽略
        if (isDuplicateShow(tag)) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // 短时间内重复显示则忽略
        if (isDuplicateShow(tag)) {
            // Returns -1 instead of a transaction id when the show is dropped.
            return -1;
        }
        return super.show(transaction, tag);
    }

    /**
     * 是否重复显示判断
     */
    protected boolean isDuplicateShow(String tag) {
        // Static lastTag and lastShowTime make the check span all instances. The same tag within
        // 500 ms of the previous request is a duplicate, so shows at 1000 and 1300 ms drop the
        // second. The time is updated even for a duplicate, so requests every 400 ms keep being
        // dropped. tag must not be null.
        boolean duplicateShow = tag.equals(lastTag) && SystemClock.uptimeMillis() - lastShowTime < 500;
        lastTag = tag;
        lastShowTime = SystemClock.uptimeMillis();
        return duplicateShow;
    }

    public void setDialog(BaseDialog dialog) {
        this.dialog = dialog;
        // Read now: once the fragment creates its dialog, DialogFragment puts its own listeners
        // on it.
        cancelListener = dialog.getCancelListener();
        dismissListener = dialog.getDismissListener();
    }

    @Override
    public Dialog getDialog() {
        // Returns the builder-made dialog even before onCreateDialog has run.
        if (dialog != null) {
            return dialog;
        }
        return super.getDialog();
    }

    /**
     * onCancelListener 监听的处理方法
     */
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * onDismissListener 监听的处理方法
     */
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        // The base handling runs first, then the listener copied from the builder's dialog.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog != null) {
            return dialog;
        }
        // Without setDialog, the fragment falls back to an empty BaseDialog on the activity.
        dialog = new BaseDialog(getActivity());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Fragment的构造者
     */
    public static abstract class FragmentBuilder extends BaseDialog.Builder {

        private FragmentActivity activity;

        private BaseDialogFragment fragment;

        public FragmentBuilder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
        }

        public BaseDialog show() {
            // 创建Dialog对象
            BaseDialog dialog = create();
            fragment = new BaseDialogFragment();
            fragment.setDialog(dialog);
            // The tag is the builder subclass's class name, so two shows of the same dialog type
            // within 500 ms yield one dialog.
            fragment.show(activity.getSupportFragmentManager(), getFragmentTag());
            // DialogFragment applies its own cancelable flag to the dialog when it sets it up, so
            // that flag is matched to the builder's setting here.
            fragment.setCancelable(isCancelable());
            return dialog;
        }

        protected String getFragmentTag() {
            return this.getClass().getName();
        }
    }
}

/*
 * Builds a centered loading dialog that cannot be cancelled, using the dialog_progress layout with
 * a circular progress view and an optional line of text; setMessage sets that text and hides the
 * line when given null.
 */
package com.cynorel.movinglife.view.dailog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynorel.movinglife.R;
import at.grabner.circleprogress.CircleProgressView;

/**
 *    desc   : 加载对话框
 */
public final class ProgressDialog extends BaseDialogFragment.FragmentBuilder {

    /** 消息文本 */
    private TextView messageView;
    /** 旋转的进度条 */
    private CircleProgressView progressView;

    public ProgressDialog(FragmentActivity activity) {
        super(activity);

        setContentViewId(R.layout.dialog_progress);
        setGravity(Gravity.CENTER);
        setAnimationStyle(android.R.style.Animation_Toast);
        // 不能取消
        setCancelable(false);

        messageView = findViewById(R.id.tv_dialog_message_text);
        progressView = findViewById(R.id.iv_dialog_progress_icon);
    }

    public ProgressDialog setMessage(CharSequence message) {
        messageView.setText(message);
        // Only null hides the text; an empty string keeps the view visible but blank.
        messageView.setVisibility(message==null ? View.GONE : View.VISIBLE);
        return this;
    }
}

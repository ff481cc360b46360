// Stand-in for the AndroidProject template's MessageDialog (com.hjq.dialog, never published): a title, a message
// and confirm/cancel buttons; a null cancel text hides the cancel button; the listener hears which was pressed.
package com.hjq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

public final class MessageDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mConfirm;
        private CharSequence mCancel;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            mConfirm = context.getText(android.R.string.ok);
            mCancel = context.getText(android.R.string.cancel);
        }

        public Builder setTitle(int id) { mTitle = text(id); return this; }

        public Builder setTitle(CharSequence title) { mTitle = title; return this; }

        public Builder setMessage(int id) { mMessage = text(id); return this; }

        public Builder setMessage(CharSequence message) { mMessage = message; return this; }

        public Builder setConfirm(int id) { mConfirm = text(id); return this; }

        public Builder setConfirm(CharSequence text) { mConfirm = text; return this; }

        public Builder setCancel(int id) { mCancel = text(id); return this; }

        public Builder setCancel(CharSequence text) { mCancel = text; return this; }

        public Builder setListener(OnListener listener) { mListener = listener; return this; }

        @Override
        public BaseDialog create() {
            if (TextUtils.isEmpty(mMessage)) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            BaseDialog dialog = super.create();
            dialog.setOnCancelListener(d -> {
                if (mListener != null) mListener.onCancel(dialog);
            });
            return dialog;
        }

        @Override
        protected View createContentView(BaseDialog dialog) {
            Context context = getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setMinimumWidth(dp(280));
            root.setPadding(dp(20), dp(16), dp(20), dp(8));
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(context);
                title.setText(mTitle);
                title.setTextSize(18);
                title.setGravity(Gravity.CENTER);
                root.addView(title);
            }
            TextView message = new TextView(context);
            message.setText(mMessage);
            message.setTextSize(15);
            message.setGravity(Gravity.CENTER);
            message.setPadding(0, dp(12), 0, dp(12));
            root.addView(message);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            if (mCancel != null) {
                buttons.addView(button(context, mCancel, v -> {
                    // The stub never dismisses the dialog when a listener is set, so the listener
                    // must close it. The template's dialog dismisses itself on a button press by
                    // default before it calls the listener.
                    if (mListener != null) mListener.onCancel(dialog); else dialog.dismiss();
                }));
            }
            buttons.addView(button(context, mConfirm, v -> {
                if (mListener != null) mListener.onConfirm(dialog); else dialog.dismiss();
            }));
            root.addView(buttons);
            return root;
        }

        private static Button button(Context context, CharSequence text, View.OnClickListener listener) {
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setText(text);
            button.setOnClickListener(listener);
            return button;
        }
    }
}

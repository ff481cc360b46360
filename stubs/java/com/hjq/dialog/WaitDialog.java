// Stand-in for the AndroidProject template's WaitDialog (com.hjq.dialog, never published): a spinner with a message.
package com.hjq.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private CharSequence mMessage;

        public Builder(Context context) {
            super(context);
            setCancelable(false);
        }

        public Builder setMessage(int id) { mMessage = text(id); return this; }

        public Builder setMessage(CharSequence message) { mMessage = message; return this; }

        @Override
        protected View createContentView(BaseDialog dialog) {
            Context context = getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setMinimumWidth(dp(120));
            root.setPadding(dp(20), dp(20), dp(20), dp(20));
            root.addView(new ProgressBar(context));
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(context);
                message.setText(mMessage);
                message.setGravity(Gravity.CENTER);
                message.setPadding(0, dp(10), 0, 0);
                root.addView(message);
            }
            return root;
        }
    }
}

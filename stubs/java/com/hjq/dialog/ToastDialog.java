// Stand-in for the AndroidProject template's ToastDialog (com.hjq.dialog, never published): a mark and a message
// that close by themselves after two seconds.
package com.hjq.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

public final class ToastDialog {

    public enum Type {
        /**
         * Only WARN exists in this stub, and its mark is a drawn "!" rather than an icon. The
         * template's ToastDialog also has other types, such as FINISH and ERROR, each with its own
         * icon.
         */
        WARN
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private Type mType = Type.WARN;
        private CharSequence mMessage;

        public Builder(Context context) {
            super(context);
        }

        public Builder setType(Type type) { mType = type; return this; }

        public Builder setMessage(int id) { mMessage = text(id); return this; }

        public Builder setMessage(CharSequence message) { mMessage = message; return this; }

        @Override
        public BaseDialog create() {
            BaseDialog dialog = super.create();
            dialog.setOnShowListener(d -> dialog.getWindow().getDecorView().postDelayed(() -> {
                if (dialog.isShowing()) dialog.dismiss();
            }, 2000));
            return dialog;
        }

        @Override
        protected View createContentView(BaseDialog dialog) {
            Context context = getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setMinimumWidth(dp(120));
            root.setPadding(dp(20), dp(20), dp(20), dp(20));
            TextView mark = new TextView(context);
            mark.setText("!");
            mark.setTextSize(32);
            mark.setTextColor(mType == Type.WARN ? Color.rgb(0xF5, 0xA6, 0x23) : Color.GRAY);
            mark.setGravity(Gravity.CENTER);
            root.addView(mark);
            TextView message = new TextView(context);
            message.setText(mMessage);
            message.setGravity(Gravity.CENTER);
            root.addView(message);
            return root;
        }
    }
}

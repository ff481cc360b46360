// Stand-in for the AndroidProject template's base module (getActivity/AndroidProject, com.hjq.base), which was
// never published: a dialog on the app theme and the builder base the template's dialogs share.
package com.hjq.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds a dialog around the content view that a subclass makes in createContentView. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<?>> {
        private final Context mContext;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        protected abstract View createContentView(BaseDialog dialog);

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(createContentView(dialog));
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        protected int dp(float value) {
            return Math.round(value * mContext.getResources().getDisplayMetrics().density);
        }

        protected CharSequence text(Object textOrId) {
            return textOrId instanceof Integer ? mContext.getText((Integer) textOrId) : (CharSequence) textOrId;
        }
    }
}

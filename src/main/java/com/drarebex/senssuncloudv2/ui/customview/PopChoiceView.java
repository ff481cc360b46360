/*
 * Builds a two-button popup from resource ids that subclasses supply. titleRes and messageRes are
 * required, while the button labels default to confirm and cancel. Both buttons go through choose,
 * which hands the choice to the listener when one is set.
 */
package com.drarebex.senssuncloudv2.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynorel.movinglife.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * A two-button dialog of the device and measuring screens: a title, a message and a confirm and a
 * cancel button; the listener hears which was pressed.
 */
public abstract class PopChoiceView extends BasePopupWindow {

    public interface OnClickViewListener {
        void onClick(BasePopupWindow view, boolean confirmed);
    }

    private OnClickViewListener listener;

    public PopChoiceView(Context context) {
        super(context);
    }

    protected abstract int titleRes();

    protected abstract int messageRes();

    protected int confirmRes() {
        return R.string.confirm;
    }

    protected int cancelRes() {
        return R.string.cancel;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_choice_view);
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(titleRes());
        ((TextView) view.findViewById(R.id.tv_pop_message)).setText(messageRes());
        TextView confirm = view.findViewById(R.id.tv_pop_confirm);
        TextView cancel = view.findViewById(R.id.tv_pop_cancel);
        confirm.setText(confirmRes());
        cancel.setText(cancelRes());
        confirm.setOnClickListener(v -> choose(true));
        cancel.setOnClickListener(v -> choose(false));
        return view;
    }

    /**
     * With a listener, closing the popup is left to it; without one, either button just dismisses
     * the popup.
     */
    private void choose(boolean confirmed) {
        if (listener != null) listener.onClick(this, confirmed);
        else dismiss();
    }

    public void setOnClickViewListener(OnClickViewListener listener) {
        this.listener = listener;
    }
}

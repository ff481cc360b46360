/*
 * Modal popup built from layout_private, with two text links and three action views whose clicks
 * go to listeners supplied by the caller. The constructor turns off dismissal by outside touch and
 * by the back key, so the popup closes only through whatever those listeners do.
 */
package com.cynorel.movinglife.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPrivateWindow extends BasePopupWindow {

    @BindView(R.id.tv_UserProtocol)
    TextView tvUserProtocol;

    @BindView(R.id.tv_Private)
    TextView tvPrivate;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.img_dismiss)
    ImageView imgDismiss;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    public PopPrivateWindow(Context context) {
        super(context);
        setAllowDismissWhenTouchOutside(false);
        setBackPressEnable(false);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.layout_private);
        // Fields are bound here, so both setters below need onCreateContentView to have run first.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * One listener serves both links, so it must tell them apart by the clicked view's id.
     */
    public void setPrivateClickListener(View.OnClickListener listener){
        tvPrivate.setOnClickListener(listener);
        tvUserProtocol.setOnClickListener(listener);
    }

    /**
     * Confirm, the dismiss icon and cancel all share one listener, and nothing here closes the
     * popup, so the listener must check the view id and dismiss the popup itself.
     */
    public void setConfirmClickListener(View.OnClickListener listener){
        tvConfirm.setOnClickListener(listener);
        imgDismiss.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }

}

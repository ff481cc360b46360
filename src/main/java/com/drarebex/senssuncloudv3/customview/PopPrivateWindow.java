/*
 * A popup whose two text links and three further controls pass their clicks to listeners the
 * caller sets. Outside touches and the back key are both disabled, so leaving the popup depends on
 * what the listener given to setOnDissClick does.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPrivateWindow extends BasePopupWindow {
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.img_dismiss)
    ImageView imgDismiss;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public PopPrivateWindow(Context context) {
        super(context);
        setAllowDismissWhenTouchOutside(false);
        setBackPressEnable(false);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_private);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One listener serves confirm, the close image and cancel, so it must tell them apart by the
     * clicked view. Like setOnClick, this reads bound fields, so it only works once the content
     * view has been created.
     */
    public void setOnDissClick(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
        imgDismiss.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }

    public void setOnClick(View.OnClickListener listener) {
        tvPrivate.setOnClickListener(listener);
        tvUserProtocol.setOnClickListener(listener);
    }
}

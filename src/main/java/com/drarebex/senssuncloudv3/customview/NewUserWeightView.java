/*
 * A popup with cancel and save buttons that hands each click to an optional listener as a boolean.
 * It passes the popup itself, so the caller can dismiss it or read its views. Outside touches do
 * not close it, and the fields resolve against the view that onCreateContentView returns.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.util.LOG;

import razerdp.basepopup.BasePopupWindow;

public class NewUserWeightView extends BasePopupWindow {

    private static final String TAG = "PopFailWeightView";
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_save)
    TextView tvSave;

    OnClickViewListener onClickViewListener;

    public interface OnClickViewListener {
        // Called when cancel or save is clicked
        void onClick(NewUserWeightView pfw, boolean isSave);
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    public NewUserWeightView(Context context) {
        super(context);
        // A tap beside the popup leaves it open.
        setAllowDismissWhenTouchOutside(false);
    }

    @Override
    public View onCreateContentView() {
        createPopupById(R.layout.pop_new_user_weight);
        // The view from this second layout is the one bound and returned as content, so the fields
        // resolve against it.
        View v = createPopupById(R.layout.pop_new_user_weight_moving);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        // Clicks arrive here through the binder's listeners on both buttons. Cancel passes false
        // and save passes true; with no listener set, a click is only logged.
        switch (view.getId()) {
            case R.id.tv_cancel:
                LOG.d(TAG, "onViewClicked: cancel");

                if (onClickViewListener != null) {
                    onClickViewListener.onClick(this, false);
                }
                break;
            case R.id.tv_save:
                LOG.d(TAG, "onViewClicked: save");
                if (onClickViewListener != null) {
                    onClickViewListener.onClick(this, true);
                }
                break;
        }
    }
}

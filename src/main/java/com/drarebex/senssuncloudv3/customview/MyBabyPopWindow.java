/*
 * A popup dialog built on BasePopupWindow with a title, a message, and cancel and confirm buttons.
 * onCreateContentView inflates the layout, binds the view fields and sets the title text from
 * R.string.babyMass. setMessage, setOnCancel and setOnSuccess write straight to those bound views,
 * so they need the content view created first. Showing and dismissing use vertical scale
 * animations.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;

import razerdp.basepopup.BasePopupWindow;

public class MyBabyPopWindow extends BasePopupWindow {
    String title;
    String message;
    View.OnClickListener onCancel;
    View.OnClickListener onSuccess;
    @BindView(R.id.tv_dialog_message_title)
    TextView tvDialogMessageTitle;
    @BindView(R.id.tv_dialog_message_message)
    WeightTextView tvDialogMessageMessage;
    @BindView(R.id.tv_dialog_message_cancel)
    TextView tvDialogMessageCancel;
    @BindView(R.id.v_dialog_message_line)
    View vDialogMessageLine;
    @BindView(R.id.tv_dialog_message_confirm)
    TextView tvDialogMessageConfirm;

    public MyBabyPopWindow(Context context) {
        super(context);

    }



    @Override
    public View onCreateContentView() {
        View view= createPopupById(R.layout.mypopwindow_moving);
        // Binding must happen before the title is set below, since tvDialogMessageTitle is null
        // until then.
        ButterKnife.bind(this,view);
        tvDialogMessageTitle.setText(getContext().getString(R.string.babyMass));
        return view;
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Width stays at full scale while height grows from half to full over 250 ms; with the
        // default pivot at the top-left, the popup unfolds downward from its top edge.
        ScaleAnimation scaleAnimation=new ScaleAnimation(1f,1f,0.5f,1f);
        scaleAnimation.setDuration(250);
        return scaleAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Height shrinks from full to zero over 250 ms, collapsing toward the top edge.
        ScaleAnimation scaleAnimation=new ScaleAnimation(1f,1f,1f,0f);
        scaleAnimation.setDuration(250);
        return scaleAnimation;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
        tvDialogMessageMessage.setText(message);
    }

    public void setOnCancel(View.OnClickListener onCancel) {
        this.onCancel = onCancel;
        // Each call replaces the button's previous listener.
        tvDialogMessageCancel.setOnClickListener(onCancel);
    }

    public void setOnSuccess(View.OnClickListener onSuccess) {
        this.onSuccess = onSuccess;
        tvDialogMessageConfirm.setOnClickListener(onSuccess);
    }
}

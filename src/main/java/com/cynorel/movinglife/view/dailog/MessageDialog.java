/*
 * Builds a centered message dialog from the dialog_message layout. The constructor looks up the
 * title, icon, message and two button views, and styles the buttons in the base color. Chained
 * setters fill in the text, icon and listener, and create() checks the content before handing over
 * to the base builder. A click on either button first dismisses the dialog, then tells the
 * listener, if one is set, which button was pressed.
 */
package com.cynorel.movinglife.view.dailog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.DialogListener;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.DrawableFactory;

/**
 *    desc   : 信息对话框
 */
public final class MessageDialog extends BaseDialogFragment.FragmentBuilder implements View.OnClickListener {

    /** 标题 */
    private TextView titleView;
    /** 图标 */
    private ImageView iconView;
    /** 消息 */
    private TextView messageView;

    /** 取消按钮 */
    private TextView negativeButton;
    /** 确定按钮 */
    private TextView positiveButton;

    /** 事件监听 */
    private DialogListener listener;

    /** 是否点击按钮后自动消失 */
    private boolean autoDismiss;

    public MessageDialog(BaseActivity activity) {
        super(activity);
        // Set here so that onClick always dismisses the dialog before it notifies the listener.
        autoDismiss = true;

        setContentViewId(R.layout.dialog_message);
        setAnimationStyle(2131951922);
        setGravity(Gravity.CENTER);

        titleView = findViewById(R.id.tv_dialog_message_title);
        iconView = findViewById(R.id.iv_dialog_message_icon);
        messageView = findViewById(R.id.tv_dialog_message_message);
        // Lets links inside a spanned message respond to taps instead of showing as plain text.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        negativeButton = findViewById(R.id.tv_dialog_message_negative);
        positiveButton = findViewById(R.id.tv_dialog_message_positive);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        int baseColor = activity.getResourceDimension(R.color.colorBase);
        // The positive button is filled with the base color, and the negative one is white with a
        // base-colored stroke and text, both with corner value 25, so they read as primary and
        // secondary.
        Drawable positiveDrawable = DrawableFactory.createRoundRectDrawable(activity, baseColor, 25);
        Drawable negativeDrawable = DrawableFactory.createStrokedRoundRect(activity, Color.WHITE, 25, baseColor);
        positiveButton.setBackground(positiveDrawable);
        negativeButton.setBackground(negativeDrawable);
        negativeButton.setTextColor(baseColor);
    }

    @Override
    public BaseDialog create() {
        // An unset or empty title is hidden so it takes no space, even if setTitle("") made it
        // visible.
        if ("".equals(titleView.getText().toString())) {
            titleView.setVisibility(View.GONE);
        }
        // The message is required: building with no message or an empty one throws before the base
        // dialog is created.
        if ("".equals(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.create();
    }

    public MessageDialog setNegativeText(CharSequence negative) {
        negativeButton.setText(negative);
        // Null or empty text hides the button; for example, setNegativeText(null) leaves only the
        // positive button showing.
        negativeButton.setVisibility((negative == null ||"".equals(negative.toString())) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setPositiveText(CharSequence positive) {
        positiveButton.setText(positive);
        positiveButton.setVisibility((positive == null ||"".equals(positive.toString())) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setIconSize(int width, int height) {
        // Replaces the icon's layout params, so any margins or weight set in the layout are lost;
        // the sizes are raw values such as pixels or WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        iconView.setLayoutParams(layoutParams);
        return this;
    }

    public MessageDialog setIcon(int id) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(id);
        return this;
    }

    public MessageDialog setOnButtonClickListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setMessage(SpannableString spanString) {
        messageView.setText(spanString);
        return this;
    }


    public MessageDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    public MessageDialog setTitle(CharSequence title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the listener runs after the dialog closes; with no listener, a
        // click only dismisses.
        if (autoDismiss) {
            dismiss();
        }
        if (listener == null) {
            return;
        }
        // Buttons are told apart by identity: the positive one calls onDialogShow and the negative
        // one calls onDialogDismiss, each passing the dialog from getDialog2().
        if (v == positiveButton) {
            listener.onDialogShow(getDialog2());

        } else if (v == negativeButton) {
            listener.onDialogDismiss(getDialog2());
        }
    }
}

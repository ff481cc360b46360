/*
 * A fragment-shown dialog builder for a given content view, centred with the scale animation,
 * which dismisses its last created dialog from onClick while dismissOnClick is true.
 */
package com.cynorel.movinglife.view.dailog;

import android.view.Gravity;
import android.view.View;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

/**
 * 点击关闭的Dialog
 */
public final class DismissOnClickDialog extends BaseDialogFragment.FragmentBuilder implements View.OnClickListener {
    private boolean dismissOnClick = true;
    public DismissOnClickDialog(BaseActivity activity, View contentView) {
        super(activity);

        setContentView(contentView);
        setAnimationStyle(R.style.ScaleAnimStyle);
        // animationStyle is already set, so CENTER does not replace it.
        setGravity(Gravity.CENTER);

    }

    @Override
    public BaseDialog create() {
        return super.create();
    }

    @Override
    public void onClick(View v) {
        if (this.dismissOnClick) {
            dismiss();
        }
    }
}

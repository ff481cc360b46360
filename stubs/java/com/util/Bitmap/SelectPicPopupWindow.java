// Stand-in for the maker's in-house utility library (com.util.Bitmap.SelectPicPopupWindow), which no registry
// serves: a bottom popup offering "take photo" (R.id.btn_take_photo), "from album" (R.id.btn_pick_photo) and cancel;
// the two choices go to the caller's click listener; toggleBright dims the window behind it.
package com.util.Bitmap;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cynorel.movinglife.R;

public class SelectPicPopupWindow extends PopupWindow {
    private final Activity mActivity;

    public SelectPicPopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity);
        mActivity = activity;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        menu.addView(button(R.id.btn_take_photo, activity.getText(R.string.select_pic_take_photo), itemsOnClick));
        menu.addView(button(R.id.btn_pick_photo, activity.getText(R.string.select_pic_pick_photo), itemsOnClick));
        menu.addView(button(R.id.btn_cancel, activity.getText(android.R.string.cancel), v -> dismiss()));
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> toggleBright(true));
    }

    private Button button(int id, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(mActivity, null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** bright false dims the activity behind the popup, true brings it back. */
    public void toggleBright(boolean bright) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bright ? 1f : 0.6f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }
}

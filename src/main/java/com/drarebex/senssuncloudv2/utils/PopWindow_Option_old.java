package com.drarebex.senssuncloudv2.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * The band settings screens' bottom picker, shown in the screen's popup window: type TYPE_TIME picks
 * a time of day, starting from the "HH:mm" the text view shows, and writes the choice back to it
 * as "HH:mm"; then onPicked (if any) runs.
 */
public class PopWindow_Option_old {
    public static final int TYPE_TIME = 6;

    public static void showPopWindow(final PopupWindow pop, View anchor, Activity activity, final TextView textView, int type,
                                     final Runnable onPicked) {
        if (type != TYPE_TIME || activity.isFinishing()) return;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final TimePicker picker = new TimePicker(activity);
        picker.setIs24HourView(true);
        String[] shown = textView.getText().toString().split(":");
        if (shown.length == 2) {
            try {
                picker.setHour(Integer.parseInt(shown[0].trim()));
                picker.setMinute(Integer.parseInt(shown[1].trim()));
            } catch (NumberFormatException ignored) {
                // not a time yet: the picker starts at the current time
            }
        }
        content.addView(picker);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            textView.setText(String.format(Locale.ENGLISH, "%02d:%02d", picker.getHour(), picker.getMinute()));
            pop.dismiss();
            if (onPicked != null) onPicked.run();
        });
        content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pop.setContentView(content);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}

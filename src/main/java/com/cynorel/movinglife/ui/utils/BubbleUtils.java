package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cynorel.movinglife.R;

public abstract class BubbleUtils {

    /**
     * A null or empty time becomes "". The theme colour goes in as the last argument, which is
     * passed with the text.
     */
    public static TextDrawable createBubble(Context ctx, String time) {

        return buildBubble(TextUtils.isEmpty(time) ? "" : time, 50, -1,
            100, 100, ctx.getResources().getColor(R.color.theme_color));
    }

    /**
     * Arguments map by position, not by name: i is the width, w the height and h the padding.
     */
    public static TextDrawable buildBubble(String da, int r, int i, int w, int h, int pa) {
        return TextDrawable.builder().withFill().setRadius(r).setWidth(i).setHeight(w).setPadding(h).build().setText(da, pa);
    }

}

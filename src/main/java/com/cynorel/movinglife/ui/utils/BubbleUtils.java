package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.cynorel.movinglife.R;

public abstract class BubbleUtils {

    /**
     * A null or empty time becomes "". The theme colour goes in as the last argument, which is
     * passed with the text.
     */
    public static TextDrawable createBubble(Context ctx, String time) {

        return buildBubble(TextUtils.isEmpty(time) ? "" : time, 50, Color.WHITE,
            100, 100, ctx.getResources().getColor(R.color.theme_color));
    }

    /**
     * Arguments map by position, not by name: r is the font size, i the text colour, w the width
     * and h the height.
     */
    public static TextDrawable buildBubble(String da, int r, int i, int w, int h, int pa) {
        return TextDrawable.builder().configure().withFontSize(r).withTextColor(i).withBorderColor(w).withHeight(h).toBuildStep().buildWithText(da, pa);
    }

}

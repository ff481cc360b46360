/*
 * Forces the given Resources back to a font scale of 1, so text sizes ignore the system font-size
 * setting, and returns the same object.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public abstract class FontScaleUtils {

    public static Resources resetFontScale(Resources resources) {


        Configuration configuration = resources.getConfiguration();

        if (resources.getConfiguration().fontScale != 1)//非默认值
        {
            configuration.fontScale = 1;
        }

        // This runs even when the scale is already 1.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

}

package com.drarebex.senssuncloudv2.utils;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /** True when the text holds at least one Chinese character. */
    public static boolean isContainChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}

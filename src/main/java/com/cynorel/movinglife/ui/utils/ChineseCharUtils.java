/*
 * Removes every char in the range 0x4E00 to 0x9FA5 from a string and keeps the rest in order.
 */
package com.cynorel.movinglife.ui.utils;

public abstract class ChineseCharUtils {

    /**
     * Determine the character whether it is Chinese
     */
    private static boolean isChineseChar(char c) {
        // Both bounds are inclusive. Each UTF-16 char is tested alone, so surrogate halves of
        // supplementary characters never match.
        return (c >= 0x4E00 && c <= 0x9FA5);
    }

    public static String removeChinese(String inputString) {
        // inputString must be non-null. An empty string returns an empty string.
        char[] chineseChar = inputString.toCharArray();
        StringBuffer buffer = new StringBuffer();
        for (char c : chineseChar) {
            if (isChineseChar(c) == false) {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}

package com.drarebex.senssuncloudv2.utils;

import android.text.InputFilter;

/**
 * Limits a text field to a number of characters.
 */
public class LengthFilter extends InputFilter.LengthFilter {

    public LengthFilter(int max) {
        super(max);
    }
}

package com.drarebex.senssuncloudv2.widget;

import android.graphics.Typeface;

/**
 * One styled piece of a text run: the text, its typeface (null keeps the view's), colour and size
 * in sp.
 */
public class TextObject {
    private final String text;
    private final Typeface typeface;
    private final int color;
    private final int size;

    public TextObject(String text, Typeface typeface, int color, int size) {
        this.text = text;
        this.typeface = typeface;
        this.color = color;
        this.size = size;
    }

    public TextObject(String text, int color, int size) {
        this(text, null, color, size);
    }

    public String getText() {
        return text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }
}

/*
 * Builds one spannable string from a list of styled pieces and sets it as the view's text. Each
 * piece's text is appended in order. Its colour, its size and, where given, its typeface are
 * attached as spans covering only that piece's character range, so one piece's style never reaches
 * the next.
 */
package com.drarebex.senssuncloudv2.widget;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.List;

/**
 * The app's font text view that can also show a run of differently styled pieces
 * (TextObject: text, typeface, colour, size in sp).
 */
public class FontTextView extends com.cynorel.movinglife.view.FontTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(Context context, List<TextObject> pieces) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TextObject piece : pieces) {
            // start and end are read on either side of the append, so an empty piece gives start
            // == end and its spans cover nothing.
            int start = builder.length();
            builder.append(piece.getText());
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(piece.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size is converted from sp to pixels with the device metrics and then cast down
            // to int; for example, 14 sp at a scaled density of 2.0 gives 28 px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, piece.getSize(),
                    context.getResources().getDisplayMetrics());
            builder.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28 (P). On
            // older devices, or with a null typeface, the piece keeps the view's own typeface.
            if (piece.getTypeface() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.setSpan(new TypefaceSpan(piece.getTypeface()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }
}

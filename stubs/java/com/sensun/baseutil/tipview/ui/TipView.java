// Stand-in for the maker's base utility library (com.sensun.baseutil, tip views), which no registry serves: a bar
// with a message and a button, shown at the head of a layout while something needs the user's attention.
package com.sensun.baseutil.tipview.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipView extends LinearLayout {

    public interface OnTipViewListener {
        /** The bar's button was pressed. */
        void onClick(TipView tip);

        /** What the bar watches has changed (its broadcast arrived). */
        void onTipStatus(TipView tip);
    }

    private final TextView mMessage;

    public TipView(Context context, CharSequence message, CharSequence button, final OnTipViewListener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0xF5, 0xA6, 0x23));
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad, pad);
        mMessage = new TextView(context);
        mMessage.setText(message);
        mMessage.setTextColor(Color.WHITE);
        addView(mMessage, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button action = new Button(context, null, android.R.attr.borderlessButtonStyle);
        action.setText(button);
        action.setTextColor(Color.WHITE);
        action.setOnClickListener(v -> {
            if (listener != null) listener.onClick(TipView.this);
        });
        addView(action);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}

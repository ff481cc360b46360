/*
 * Builds a vertical prompt bar in code: a thin white divider on top, then an inflated layout that
 * supplies a message text view and a button. Every constructor calls initView, which creates the
 * divider, message view and button once. The setters then change their text, visibility and click
 * handling, and rely on initView having run.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorel.movinglife.R;

import app.util2.DensityUtils;

public class PromptView extends LinearLayout {
    private Button button;

    private TextView messageView;
    private View divider;
    public PromptView(Context context) {
        super(context);
        initView();
    }

    public PromptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PromptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setOrientation(VERTICAL);
        // The divider is 0.5dp high in pixels, so it stays thin at any screen density.
        LayoutParams dividerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 0.5f));
        divider = new View(getContext());
        divider.setBackgroundColor(Color.WHITE);
        addView(divider, dividerLayoutParams);
        // Inflated with no parent, so the root's XML layout attributes are not applied. The
        // full-width, wrap-height params passed to addView below set its size instead.
        View view = LayoutInflater.from(getContext()).inflate(2131558728, null);
        messageView = view.findViewById(R.id.tv_message);
        button = view.findViewById(R.id.btn_start);
        // Forces the button visible whatever the inflated layout declares.
        button.setVisibility(VISIBLE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
    }

    public void setDividerVisible(boolean visible){
        if (visible) {
            divider.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden divider also gives up its 0.5dp of space.
            divider.setVisibility(View.GONE);
        }
    }

    public void setButtonText(String buttonText) {
        button.setText(buttonText);
    }

    public void setClickListener(OnClickListener listener){
        // The same listener goes on the button and on the whole prompt, so a tap on the button or
        // anywhere else in the bar runs it.
        button.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}

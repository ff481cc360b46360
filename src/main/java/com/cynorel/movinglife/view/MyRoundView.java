/*
 * Compound view that inflates a layout holding a number field and a unit label, and lets callers
 * switch it into an error display. setOver(true) replaces the number with 'Err' and hides the
 * unit. setOver(false) shows the unit again but leaves the number text as it was.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

public class MyRoundView extends LinearLayout {

    View rootView;
    BaseActivity activity;
    @BindView(R.id.tv_weight)
    FontNumTextView tvWeight;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    public MyRoundView(Context context) {
        super(context);
        initView();
    }

    public MyRoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyRoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The context cast happens before inflation, so a context that is not a BaseActivity throws
     * ClassCastException during construction.
     */
    void initView() {
        activity = (BaseActivity) getContext();
        rootView = LayoutInflater.from(getContext()).inflate(2131558524, this);
        ButterKnife.bind(this, rootView);
    }

    public void setOver(boolean over) {
        if (over) {
            tvWeight.setText("Err");
            tvUnit.setVisibility(View.GONE);
            postInvalidate();
        } else {
            tvUnit.setVisibility(View.VISIBLE);
            postInvalidate();
        }
    }


}

/*
 * Shows an empty-dashboard panel with an add button and a message, whose texts and button
 * background come from the hosting BaseActivity. Every constructor inflates the layout into this
 * view, binds it and fills the texts. A click on the add button then runs the Runnable given to
 * setAddRun, if there is one.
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
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.DrawableFactory;

public class DashboardEmptyView extends LinearLayout {
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.addDeviceMsg)
    TextView addDeviceMsg;
    View rootView;

    Runnable addRun;
    Runnable shopRun;

    public DashboardEmptyView(Context context) {
        super(context);
        initView();
    }

    public DashboardEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DashboardEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The view's context must be a BaseActivity, or this cast throws ClassCastException. Calling
     * the method again re-reads the texts and the background from the activity.
     */
    public void updateTexts(){
        BaseActivity ac= (BaseActivity) getContext();
        tvAdd.setBackground(DrawableFactory.createRoundRectDrawable(ac,ac.getResourceDimension(2131099752),25));
        tvAdd.setText(ac.getResourceText(2131886567));
        addDeviceMsg.setText(ac.getResourceText(2131886211));
    }

    /**
     * Inflation must come before binding, because the binding looks up tv_add and addDeviceMsg
     * inside rootView. updateTexts must come after, since it writes to those fields.
     */
    void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(2131558511, this);
        ButterKnife.bind(this, rootView);
        updateTexts();
    }

    /**
     * Reached through the debouncing listener the binding puts on tv_add. A null addRun makes the
     * click do nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (addRun != null) {
                    addRun.run();
                }
                break;
        }
    }

    /**
     * The Runnable is read when the click happens, so it can be set or replaced at any time after
     * construction.
     */
    public void setAddRun(Runnable addRun) {
        this.addRun = addRun;
    }



    public void setShopRun(Runnable shopRun) {
        this.shopRun = shopRun;
    }
}

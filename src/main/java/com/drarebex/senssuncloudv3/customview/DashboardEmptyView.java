/*
 * Shows a layout with two tappable labels. After inflating and binding it, a tap on the add label
 * runs a Runnable the caller supplies, and a tap on the shop label opens WebActivity with a fixed
 * address and title passed as extras.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.user.WebActivity;

public class DashboardEmptyView extends LinearLayout {
    /**
     * Holds the root that inflate returns. The layout is inflated into this view as its parent, so
     * the root is this view itself.
     */
    View view;

    public DashboardEmptyView(Context context) {
        super(context);
        init();
    }

    public DashboardEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * Every constructor calls this. Inflating must come before binding, because ButterKnife finds
     * tvAdd and tvShop by id among the inflated children.
     */
    void init() {

        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dashboard_moving, this);
        ButterKnife.bind(this, view);
    }


    @OnClick({R.id.tv_add, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // add stays null until setAddRun is called, so tapping the add label before then
                // does nothing.
                if(add!=null)
                    add.run();
                break;
            case R.id.tv_shop:
                // The page address and its title are passed as the webUrl and title string extras.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("webUrl","https://shop.m.jd.com/?shopId=1000002887");
                intent.putExtra("title","示例商城");
                getContext().startActivity(intent);
                break;
        }
    }

    public void setAddRun(Runnable add) {
        this.add = add;
    }

    Runnable add;

    public void setShopRun(Runnable shop) {
        this.shop = shop;
    }

    Runnable shop;
}

/*
 * Guide screen with two banner pages. The text on each page has a larger first line, and the
 * banner's enter button or skip label opens LoginActivity. initData also starts LoginActivity and
 * finishes this screen. This does not depend on the banner callback. onPrivateWindowClick stores
 * the "splash" flag as false on confirm and as true on any other view, and the non-confirm path
 * also closes the screen.
 */
package com.drarebex.senssuncloudv3.splash;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.ui.activity.login.PrivateActivity;
import com.drarebex.senssuncloudv2.ui.activity.login.UserProtocolActivity;
import com.drarebex.senssuncloudv3.activity.login.LoginActivity;
import com.drarebex.senssuncloudv3.customview.PopPrivateWindow;
import com.util.LocalConfig.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends MyActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner bannerGuideBackground;
    @BindView(R.id.banner_guide_foreground)
    BGABanner bannerGuideForeground;
    @BindView(R.id.tv_guide_skip)
    TextView tvGuideSkip;
    @BindView(R.id.btn_guide_enter)
    Button btnGuideEnter;


    @Override
    protected void initView() {

        List<View> views = new ArrayList<>();
        // Inflated with no parent, so each page root's layout_ attributes are not applied.
        View view2 = LayoutInflater.from(this).inflate(R.layout.banner_2, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.banner_3, null);
        views.add(view2);
        views.add(view3);
        TextView textView2 = view2.findViewById(R.id.tv_guide2);
        textView2.setText(TvFontChang(getString(R.string.guideDesc2)));
        TextView textView3 = view3.findViewById(R.id.tv_guide3);
        textView3.setText(TvFontChang(getString(R.string.guideDesc3)));
        bannerGuideBackground.setIndicatorVisibility(false);
        bannerGuideBackground.setData(views);
        bannerGuideBackground.setBackgroundResource(android.R.color.white);
        // The same delegate runs for both the enter button and the skip label, and it replaces
        // this screen with LoginActivity.
        bannerGuideBackground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip,
                () -> {
                    startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                    finish();
                });


    }

    @Override
    protected void initData() {
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    private void onPolicyClick(View v) {
        if (v.getId() == R.id.tv_private) {
            startActivity(PrivateActivity.class);
        } else {
            startActivity(UserProtocolActivity.class);
        }
    }

    private void onPrivateWindowClick(PopPrivateWindow popuWind, View v) {
        // Only tv_confirm keeps the screen open; any other view id stores true and finishes.
        if (v.getId() == R.id.tv_confirm) {
            PreferencesUtils.saveConfig(mContext, "splash", "splash", false, 2, true);
            popuWind.dismiss();
        } else {
            PreferencesUtils.saveConfig(mContext, "splash", "splash", true, 2, true);
            popuWind.dismiss();
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Splits the text at its first newline, sets the first line to 55 px and the rest to 37 px,
     * and puts a newline in front. For "Ab\ncd", count is 2: characters 0–2 get 55 and 3–5 get 37.
     * With no newline, count is -1 and setSpan throws, so the catch appends the plain text after
     * the leading newline already added.
     */
    private SpannableStringBuilder TvFontChang(String text) {
        SpannableStringBuilder style = new SpannableStringBuilder();

        SpannableString deepTrans = new SpannableString(text);
        try {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            int count = text.indexOf('\n');

            // Appended before the spans are set, so the fallback result also starts with a
            // newline.
            style.append("\n");

            // With exclusive-exclusive spans, text later inserted at either edge does not take on
            // the size.
            deepTrans.setSpan(new AbsoluteSizeSpan(55), 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置第一行字体大小


            deepTrans.setSpan(new AbsoluteSizeSpan(37), count + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置其余文字字体大小

            style.append(deepTrans);

            return style;

        } catch (Exception e) {
            style.append(text);
            return style;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
}

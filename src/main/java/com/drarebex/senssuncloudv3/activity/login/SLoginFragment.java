/*
 * Builds the first login screen, where the user can sign in with WeChat or move on to phone login.
 * initData underlines the user-agreement and privacy links and wires them to their activities. The
 * WeChat button sends an authorization request through the shared MyApp.mWxApi, but only after the
 * privacy checkbox is ticked and WeChat is installed. The phone button pushes
 * PhoneLoginABindFragment in login mode. onCreateView binds the view fields that initData relies
 * on, and onDestroyView releases them.
 */
package com.drarebex.senssuncloudv3.activity.login;

import android.graphics.Paint;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.GoogleApiAvailability;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.ui.activity.login.PrivateActivity;
import com.drarebex.senssuncloudv2.ui.activity.login.UserProtocolActivity;
import com.drarebex.senssuncloudv3.activity.register.PhoneLoginABindFragment;
import com.cynorel.movinglife.view.DrawableTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.util.Toast.ToastUtil;

/**
 *
 *登录
 *
 *
 */

public class SLoginFragment extends MyLazyFragment {


    Unbinder unbinder;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wechat)
    DrawableTextView tvWechat;
    @BindView(R.id.tv_phone)
    DrawableTextView tvPhone;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.radio_private)
    CheckBox radioPrivate;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    private boolean eye_open;


    public static SLoginFragment newInstance() {
        SLoginFragment fragment = new SLoginFragment();
        return fragment;
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Paint.setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG alone, which drops
        // anti-aliasing, so the next two lines turn anti-aliasing back on.
        tvUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvUserProtocol.getPaint().setAntiAlias(true);//抗锯齿
        tvPrivate.getPaint().setAntiAlias(true);//抗锯齿
        tvPrivate.setOnClickListener(v -> {
            startActivity(PrivateActivity.class);
        });
        tvUserProtocol.setOnClickListener(v -> {
            startActivity(UserProtocolActivity.class);
        });

        // The privacy checkbox is checked on each click, so the request can't be sent until the
        // user ticks it. No WeChat result is handled in this fragment; the request is only fired
        // through MyApp.mWxApi.
        tvWechat.setOnClickListener(v -> {
            if (radioPrivate.isChecked()) {
                // A null API object and a missing WeChat app both end in the same toast, so
                // sendReq is reached only when the API exists and reports WeChat as installed.
                if (MyApp.mWxApi == null || !MyApp.mWxApi.isWXAppInstalled()) {
                    toast("您还未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The WeChat SDK returns the state value unchanged with the authorization
                    // response. The snsapi_userinfo scope asks for permission to read the user's
                    // profile.
                    req.scope = "snsapi_userinfo";
                    req.state = "drarebex_wx_login";
                    MyApp.mWxApi.sendReq(req);
                }
            }else{
                ToastUtil.showToast(getContext(), "请先阅读并勾选用户协议和隐私政策");
            }
        });
        // The "isLogin" argument set to true makes PhoneLoginABindFragment run in login mode.
        // Without it, that fragment falls back to bind mode.
        tvPhone.setOnClickListener(v -> {
            PhoneLoginABindFragment phoneLoginABindFragment = PhoneLoginABindFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLogin",true);
            phoneLoginABindFragment.setArguments(bundle);
            start(phoneLoginABindFragment);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_s;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields. It is an
        // SLoginFragment_ViewBinding, which fills the @BindView fields above.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind sets every bound field to null, so no view may be touched after this point. A
        // second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }





    boolean googleserviceFlag = true;

    GoogleApiAvailability googleApiAvailability;

    private float translationY = 0.0F;

}

/*
 * Lets a user register with an 11-digit phone number or an email address, a password typed twice,
 * and a verification code. Tapping the send control first checks the account with the server, and
 * only when the reply's success flag is false does it request an SMS or email code, starting the
 * countdown when that request succeeds. Tapping confirm validates the inputs, hashes the password
 * and posts to the phone or email registration endpoint. Every successful registration response
 * goes to registerUrl, which stores the session, loads user info and opens the home screen. Views
 * are bound in onCreateView and released in onDestroyView, which also cancels a pending code
 * request.
 */
package com.drarebex.senssuncloudv3.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.CountdownView;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.common.Util.SelectCallback;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.utils.ViewUserInfo;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.drarebex.senssuncloudv3.activity.login.LoginActivity;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.cynorel.movinglife.view.DrawableEditView;
import com.drarebex.senssuncloudv3.customview.PopWindow_Option;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.GlobalUtils;
import com.util.LocalConfig.PreferencesUtils;
import app.util3.Base64Encoder;
import app.util3.Md5Signer;
import com.util.Toast.SnackbarUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterFragment extends MyLazyFragment {

    String mes = "{\"token\":\"YOUR_TOKEN\",\"userId\":\"YOUR_USER_ID\"}";

    private static final String TAG = "RegisterFragment";
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.fl_content)
    LinearLayout flContent;
    @BindView(R.id.et_account)
    DrawableEditView etAccount;
    @BindView(R.id.et_password)
    DrawableEditView etPassword;
    @BindView(R.id.et_password_confirm)
    DrawableEditView etPasswordConfirm;
    @BindView(R.id.et_code)
    DrawableEditView etCode;
    @BindView(R.id.tv_send)
    CountdownView tvSend;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.radio_private)
    CheckBox radioPrivate;
    /**
     * Starts false, so the first eye tap switches both password fields to visible text;
     * onViewClicked flips it on each later tap.
     */
    boolean eye_open;
    /**
     * Set in onCreateView and used once in onDestroyView; the binding class throws
     * IllegalStateException if unbind is called a second time.
     */
    Unbinder unbinder;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_moving;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        //注册
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure: length under 6, empty
                // password, empty confirmation, mismatch, empty code, unchecked agreement box. An
                // empty password has length 0, so it gets the length message from this first
                // check.
                if (etPassword.getText().length() < 6) {
                    ToastUtils.show(getResources().getString(R.string.error_626));
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.pwdNeed));
                    return;
                }
                if (TextUtils.isEmpty(etPasswordConfirm.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.pwdNeed));
                    return;
                }
                if (!etPasswordConfirm.getText().toString().equals(etPassword.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.pwdNotEqual));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.errcode612));
                    return;
                }
                if (!radioPrivate.isChecked()) {
                    ToastUtils.show(R.string.acceptPlease);
                    return;
                }
                // The trimmed account picks the endpoint: exactly eleven digits goes to phone
                // registration, otherwise text accepted by GlobalUtils.isEmail goes to email
                // registration. For example '13800000000' is a phone, while '12345' matches
                // neither and only shows the account error.
                if (isPhone(etAccount.getText().toString().trim())) {
                    registerByPhone();//注册
                } else if (GlobalUtils.isEmail(etAccount.getText().toString().trim())) {
                    registerByEmail();
                } else {
                    ToastUtils.show(getResources().getString(R.string.str_account_notcorrect));
                    return;
                }
            }
        });

        // Both popup callbacks are empty, so the popup only displays the terms; agreement is read
        // solely from radioPrivate.
        tvProtocol.setOnClickListener(v -> {
            PopWindow_Option.showGetUseCloud(getActivity(), new SelectCallback<Boolean>() {
                @Override
                public void OnCancel(String errorMessage, Exception e) {
                }

                @Override
                public void onConfirm(Boolean item) {
                }
            });
        });

        etPassword.setOnFocusChangeListener((v, hasFocus) -> {
        });

        // When the confirmation field loses focus, it is compared with the password and a mismatch
        // is shown as a snackbar; this warns but does not block anything, since the confirm button
        // repeats the check.
        etPasswordConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && etPasswordConfirm != null) {
                if (!etPasswordConfirm.getText().toString().equals(etPassword.getText().toString())) {
                    toast(getResources().getString(R.string.pwdNotEqual));
                }
            }
        });

        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
        });
    }

    /**
     * The region flag is written from CalendarToDate.isChina before MyApp.autoSelectServer is
     * called.
     */
    @Override
    protected void selectServer() {
        GlobalV3.isChina = CalendarToDate.isChina(getActivity());
        MyApp.myApp.autoSelectServer();
    }

    @Override
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The pending code request is unsubscribed before the bindings are cleared, so its callback is
     * not delivered to a countdown view that is no longer bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (codeSubscription != null) {
            codeSubscription.unsubscribe();
            codeSubscription = null;
        }
        unbinder.unbind();
    }

    public static boolean isEmail(String strEmail) {
        if (strEmail == null || "".equals(strEmail))
            return false;
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return Pattern.compile(strPattern).matcher(strEmail).matches();
    }

    /**
     * True only for exactly eleven ASCII digits with nothing else. For example '13800000000'
     * passes, while '+8613800000000' and the ten-digit '1380000000' fail. Callers trim the text
     * first.
     */
    public boolean isPhone(String mobiles) {
        String telRegex = "^[0-9]{11}$";
        if (!Pattern.compile(telRegex).matcher(mobiles).matches()) {
            return false;
        }
        return true;
    }

    /**
     * The account goes in as classifyName, phone and name together with the code. The password
     * field holds Md5Signer.sign applied to the Base64 of the trimmed password bytes. The dialog
     * action runs on subscribe and is also given to the subscriber, and a successful response is
     * passed to registerUrl.
     */
    private void registerByPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("classifyName", etAccount.getText().toString().trim());
        map.put("password", Md5Signer.sign(Base64Encoder.encode(etPassword.getText().toString().trim().getBytes())));
        map.put("phone", etAccount.getText().toString().trim());
        map.put("name", etAccount.getText().toString().trim());
        map.put("authcode", etCode.getText().toString().trim());
        userService.registerByPhone(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        registerUrl(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds the same request map as registerByPhone but posts it through userService.registerUrl;
     * a successful response is handled by registerUrl as well.
     */
    private void registerPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("classifyName", etAccount.getText().toString().trim());
        map.put("password", Md5Signer.sign(Base64Encoder.encode(etPassword.getText().toString().trim().getBytes())));
        map.put("phone", etAccount.getText().toString().trim());
        map.put("name", etAccount.getText().toString().trim());
        map.put("authcode", etCode.getText().toString().trim());
        userService.registerUrl(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        registerUrl(o);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The success message is shown before the response is parsed. userId and token are read from
     * the response converted to JSON. Token, trimmed account and user id are written to the
     * 'member' preferences without a null check, but the user record is set as host and stored
     * only when userId is present.
     */
    private void registerUrl(Object responseMessage) {
        toast(mContext.getResources().getString(R.string.register_success));
        try {
            JSONObject jsonObject = JSON.parseObject(JSON.toJSON(responseMessage).toString());
            UserVo userVo = new UserVo();
            String userId = jsonObject.getString("userId");
            String token = jsonObject.getString("token");
            PreferencesUtils.saveConfig(mContext, "member", "TOKEN", token, 5, true);
            PreferencesUtils.saveConfig(mContext, "member", "ACCOUNT", etAccount.getText().toString().trim(), 5, true);
            PreferencesUtils.saveConfig(mContext, "member", "USERID", userId, 5, true);
            if (userId != null) {
                userVo.setUserId(userId);
                MyApp.setHostUser(userVo);
                UserRepository.insertOrUpdate(mContext, userVo);
            }

            // The move to HomeActivity happens only after user info loads; if loading fails, the
            // stack trace is printed, the login-failed message is shown and the user stays on this
            // screen.
            ViewUserInfo userInfo = new ViewUserInfo();
            userInfo.setOnViewUserInfoStatus(new ViewUserInfo.OnViewUserInfo() {
                @Override
                public void OnRequestSuc() {
                    startActivityFinish(HomeActivity.class);
                }

                @Override
                public void OnRequestFail(Throwable throwable) {
                    throwable.printStackTrace();
                    toast(R.string.Login_failed);
                }
            });

            userInfo.getUserInfo(mContext, userService, subUserService, dialogAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Email registration sends the keys email, password and code, with the password hashed the
     * same way as for phone registration. No onError override is given, so failures follow
     * CustomSubscriber's default handling.
     */
    private void registerByEmail() {
        String md5 = Md5Signer.sign(Base64Encoder.encode(etPassword.getText().toString().trim().getBytes()));
        final Map<String, String> map = new HashMap<>();
        map.put("email", etAccount.getText().toString().trim());
        map.put("password", md5);
        map.put("code", etCode.getText().toString().trim());

        userService.registerByEmailUrl(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        registerUrl(o);
                    }
                });
    }

    /**
     * sendCode
     * 要检查是否存在， 存在不能发送验证码
     */
    private void sendSmsCode() {
        // Rejects an empty account, or one shorter than 11 characters that is not an email. For
        // example '12345' is rejected here. A 12-character non-email passes this check and,
        // because isPhone fails, is then sent under the 'email' key.
        if (TextUtils.isEmpty(etAccount.getText().toString()) || (etAccount.getText().length() < 11 && !GlobalUtils.isEmail(etAccount.getText().toString().trim()))) {
            ToastUtils.show(getResources().getString(R.string.str_account_notcorrect));
        } else {
            Map<String, String> map = new HashMap<>();
            if (isPhone(etAccount.getText().toString().trim())) {
                map.put("phone", etAccount.getText().toString().trim());
            } else {
                map.put("email", etAccount.getText().toString().trim());
            }
            userService.getCheckExist(map)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                        @Override
                        public void onNext(Object o) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(JSON.toJSON(o).toString());
                                // The code is sent only when status stays false. A missing
                                // 'success' flag makes the Boolean unboxing throw inside the inner
                                // try, which also leaves status false. A true flag shows
                                // errcode603 instead.
                                boolean status = false;
                                try {
                                    status = jsonObject.getBoolean("success");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!status) { //不重复
                                    if (isPhone(etAccount.getText().toString().trim())) {
                                        getPhoneCodeUrl();
                                    } else {
                                        sendEmailCodeUrl();
                                    }
                                } else {
                                    toast(getResources().getString(R.string.errcode603));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Holds the latest phone or email code request so that onDestroyView can cancel it.
     */
    Subscription codeSubscription;

    /**
     * The sign is Md5Signer over the trimmed phone followed by the millisecond time, which is also
     * sent as creTime. For example, phone 13800000000 at time 1000 signs '138000000001000'. No
     * dialog action is attached here. The countdown starts only on success, and on failure the
     * server errcode is shown when a response message exists.
     */
    private void getPhoneCodeUrl() {
        long timeMillis = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString().trim());
        map.put("creTime", "" + timeMillis);
        map.put("sign", Md5Signer.sign(etAccount.getText().toString().trim() + timeMillis));
        codeSubscription = userService.sendVerifyCode(map)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        tvSend.startRun();
                        toast(getResources().getString(R.string.authCodeGetSucc));
                    }

                    @Override
                    public void onError(ResponseMessage responseMessage) {
                        super.onError(responseMessage);
                        if (responseMessage != null) {
                            toast(responseMessage.errcode);
                        }
                    }
                });
    }

    /**
     * Sends only the trimmed address; as on the phone path, the countdown starts only after a
     * successful response.
     */
    private void sendEmailCodeUrl() {
        codeSubscription = userService.sendEmailCodeUrl(etAccount.getText().toString().trim())
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object o) {
                        tvSend.startRun();
                        toast(getResources().getString(R.string.authCodeGetSucc));
                    }
                });
    }

    @OnClick({R.id.tv_send, R.id.img_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send: //验证是否注册了
                // An empty account resets the countdown control and stops; any other text goes
                // through sendSmsCode's validation and existence check.
                if (etAccount.getText().toString().length() == 0) {
                    tvSend.resetState();
                    toast(getResources().getString(R.string.str_account_notcorrect));
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.img_eye:
                // Each tap switches both password fields together, so they always share one
                // visibility. HideReturnsTransformationMethod shows the text and
                // PasswordTransformationMethod masks it.
                if (eye_open) {
                    eye_open = false;
                    imgEye.setImageResource(R.mipmap.iv_eye_close);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye_open = true;
                    imgEye.setImageResource(R.mipmap.ic_eye_open);
                }
                break;
        }
    }

    /**
     * Messages passed as strings appear as a snackbar on the activity's root view with the blue
     * button colour, not as a system Toast.
     */
    public void toast(String msg) {
        SnackbarUtil.ShowSnackbarForRootView(getActivity(), com.cynorel.movinglife.R.color.btn_blue_main, msg);
    }

    /**
     * Back always opens LoginActivity through startActivityFinish and returns true to mark the
     * event as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        startActivityFinish(LoginActivity.class);
        return true;
    }
}

/*
 * Resets a forgotten password for an account that is either an 11-digit phone number or an email
 * address. Tapping tv_send first asks the server whether the account exists. It then requests a
 * code by SMS or email and starts the countdown on success. The confirm button validates the form
 * and sends the code with the encoded new password to the phone or email reset endpoint. View
 * fields are filled by ButterKnife in onCreateView, the code request is kept in codeSubscription
 * and cancelled in onDestroyView before unbinding, and a successful reset stores the account and
 * pops the fragment.
 */
package com.drarebex.senssuncloudv3.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.cynorel.movinglife.view.DrawableEditView;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.GlobalUtils;
import com.util.LocalConfig.PreferencesUtils;
import app.util3.Base64Encoder;
import app.util3.Md5Signer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ForgetFragment extends MyLazyFragment {

    @BindView(R.id.fl_content)
    LinearLayout flContent;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_moving;
    }

    @Override
    protected void initData() {
        // The region flag is set from the activity before the app is asked to pick its server.
        GlobalV3.isChina = CalendarToDate.isChina(getActivity());
        MyApp.myApp.autoSelectServer();
    }

    @Override
    protected void initView() {
        super.initView();
        // Checks run in this order and stop at the first failure, each with its own toast: account
        // format, a password of at least 6 characters, both passwords present and equal, then a
        // non-empty code.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account passes as exactly 11 digits (untrimmed) or as an email per
                // GlobalUtils.isEmail (trimmed).
                if (!isPhone(etAccount.getText().toString()) && !GlobalUtils.isEmail(etAccount.getText().toString().trim())) {
                    ToastUtils.show(getResources().getString(R.string.str_account_notcorrect));
                    return;
                }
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
                if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.pwdNotEqual));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.errcode612));
                    return;
                }
                resetPassword();
            }
        });
        // Warns only when the field loses focus, so a short password is flagged once the user
        // moves on rather than while typing.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (etPassword != null && etPassword.getText().length() < 6) {
                        toast(R.string.pwdLengthShort);
                    }
                }
            }
        });
        etPasswordConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Compares the two passwords when the confirm field loses focus; the first
                    // field is read as it stands at that moment.
                    if (etPasswordConfirm != null && !etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                        toast(getResources().getString(R.string.pwdNotEqual));
                    }
                }
            }
        });
    }

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.et_account)
    DrawableEditView etAccount;
    @BindView(R.id.et_password)
    DrawableEditView etPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.et_password_confirm)
    DrawableEditView etPasswordConfirm;
    @BindView(R.id.et_code)
    DrawableEditView etCode;
    @BindView(R.id.tv_send)
    CountdownView tvSend;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Takes no arguments; the fragment keeps no Bundle state.
     */
    public static ForgetFragment newInstance() {
        ForgetFragment fragment = new ForgetFragment();
        return fragment;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the bound fields from the root the base class inflated and hooks tv_send and
        // img_eye to onViewClicked.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending code request is cancelled first so its onNext cannot reach tvSend after
        // unbind sets that field to null.
        if (codeSubscription != null) {
            codeSubscription.unsubscribe();
            codeSubscription = null;
        }
        unbinder.unbind();
    }


    /**
     * Serves phone and email accounts alike: it checks that the account exists, then dispatches on
     * isPhone.
     */
    private void sendSmsCode() {
        // Rejects an empty account, or one shorter than 11 characters that is not an email; an
        // account of 11 or more characters that is not exactly 11 digits passes here and takes the
        // email route below.
        if(TextUtils.isEmpty(etAccount.getText().toString()) || (etAccount.getText().length() < 11 && !GlobalUtils.isEmail(etAccount.getText().toString().trim()))){
            ToastUtils.show(getResources().getString(R.string.str_account_notcorrect));
            return;
        }
        Map<String,String> map = new HashMap<>();
        // The account goes under the key phone even when it is an email address.
        map.put("phone",etAccount.getText().toString().trim());
        userService.getCheckExist(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction,mContext) {
                               @Override
                               public void onNext(Object o) {
                                   try {
                                       JSONObject jsonO = JSON.parseObject(JSON.toJSON(o).toString());
                                       boolean success = false;
                                       try {
                                           // getBoolean returns a Boolean, so a missing success
                                           // key unboxes null and throws; the catch leaves success
                                           // false and the account is reported as unregistered.
                                           success = jsonO.getBoolean("success");
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }
                                       if (success) {
                                           // Routes on the trimmed account: exactly 11 digits
                                           // requests an SMS code, anything else an email code.
                                           if(isPhone(etAccount.getText().toString().trim())){
                                               getPhoneCodeUrl();
                                           }else{
                                               sendEmailCodeUrl();
                                           }
                                       } else {
                                           toast(R.string.accountUnregistered);
                                       }
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   // A failed existence check shows the same code-fetch failure
                                   // toast as a failed send, after the base class handles the
                                   // error.
                                   toast(R.string.authCodeGetFail);
                               }
                           }
                );
    }

    @OnClick({R.id.tv_send, R.id.img_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // An empty account resets the countdown view and shows the account error without
                // sending any request.
                if (etAccount.getText().toString().length() == 0) {
                    tvSend.resetState();
                    toast(getResources().getString(R.string.str_account_notcorrect));
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.img_eye:
                // eye_open starts false, so the first tap reveals both passwords and shows the
                // open-eye icon; the next tap masks them again.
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

    private void getPhoneCodeUrl() {
        long creTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString().trim());
        map.put("creTime", creTime + "");
        // The signature covers the trimmed account followed by creTime in milliseconds, e.g.
        // account A at 1000 gives sign("A1000"), and creTime is sent next to it.
        map.put("sign", Md5Signer.sign(etAccount.getText().toString().trim() + creTime));
        codeSubscription = userService
                .sendVerifyCode(map)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {

                    @Override
                    public void onNext(Object registBean) {
                        // The countdown starts only after the server accepts the request.
                        tvSend.startRun();
                        toast(getResources().getString(R.string.authCodeGetSucc));

                    }

                    @Override
                    public void onError(ResponseMessage errMessage) {
                        super.onError(errMessage);
                        toast(R.string.authCodeGetFail);
                    }
                });
    }

    /**
     * True while both password fields show plain text.
     */
    boolean eye_open;

    /**
     * Holds only the latest SMS or email code request; reset and existence-check requests are not
     * stored here.
     */
    Subscription codeSubscription;

    private void sendEmailCodeUrl() {
        // Unlike the SMS path, this shows the progress dialog through dialogAction, sends the
        // address unsigned and has no onError override, so failures go to CustomSubscriber's
        // default handling.
        codeSubscription = userService
                .sendEmailCodeUrl(etAccount.getText().toString().trim())
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object registBean) {
                        tvSend.startRun();
                        toast(getResources().getString(R.string.authCodeGetSucc));

                    }
                });
    }

    //重置密码
    private void resetPassword() {
        // Picks the phone or email endpoint with isPhone on the untrimmed account text.
        if (isPhone(etAccount.getText().toString())) {
            Map<String, String> map = new HashMap<>();
            map.put("authcode", etCode.getText().toString().trim());
            map.put("phone", etAccount.getText().toString().trim());
            // The password is not sent as typed: its bytes in the platform default charset are
            // Base64-encoded, and that result is passed through Md5Signer.sign.
            map.put("newPassword", Md5Signer.sign(Base64Encoder.encode(etPassword.getText().toString().getBytes())));
            userService
                    .resetPasswordByPhone(map)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                        @Override
                        public void onNext(Object registBean) {
                            try {
                                // The success toast comes before the response is parsed; if
                                // parsing or saving throws, the failure toast follows it and the
                                // fragment stays open.
                                toast(mContext.getResources().getString(R.string.pwdRevised));
                                JSON.parseObject(JSON.toJSON(registBean).toString());
                                // Stores the trimmed account under member/USERID, then pop()
                                // leaves this screen.
                                PreferencesUtils.saveConfig(mContext,
                                        "member", "USERID",
                                        etAccount.getText().toString().trim(), 5, true);
                                pop();
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast(mContext.getResources().getString(R.string.password_reset_fail));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            toast(mContext.getResources().getString(R.string.password_reset_fail));
                        }
                    });
        } else {
            Map<String, String> map = new HashMap<>();
            // The email endpoint takes the keys code and email where the phone one takes authcode
            // and phone; the password is encoded the same way.
            map.put("code", etCode.getText().toString().trim());
            map.put("email", etAccount.getText().toString().trim());
            map.put("newPassword", Md5Signer.sign(Base64Encoder.encode(etPassword.getText().toString().getBytes())));
            userService
                    .resetPasswordByEmailCodeUrl(map)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                        @Override
                        public void onNext(Object registBean) {
                            try {
                                toast(mContext.getResources().getString(R.string.pwdRevised));
                                JSON.parseObject(JSON.toJSON(registBean).toString());
                                PreferencesUtils.saveConfig(mContext,
                                        "member", "USERID",
                                        etAccount.getText().toString().trim(), 5, true);
                                pop();
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast(mContext.getResources().getString(R.string.password_reset_fail));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            toast(mContext.getResources().getString(R.string.password_reset_fail));
                        }
                    });

        }

    }


    // 11位数字
    public boolean isPhone(String data) {
        // Matches exactly 11 ASCII digits and nothing else, so a leading + or any space fails; the
        // Pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("^[0-9]{11}$");
        Matcher matcher = pattern.matcher(data);
        if (!matcher.matches()) {
            return false;
        } else {
            return true;
        }
    }


}

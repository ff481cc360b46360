/*
 * Runs a phone screen in one of two modes, chosen by the "isLogin" argument: login with an SMS
 * code, or bind a phone number to the current account. The send button goes through onViewClicked
 * and sendSmsCode to getPhoneCodeUrl. In bind mode, sendSmsCode first checks whether the number is
 * already bound. Two text watchers share the isWritePhone and isWriteCode flags to enable the
 * confirm button. Confirm calls loginByCode, which leads to login and then HomeActivity, or
 * bindPhoneByCode, which leads to getUserInfo and then pop. In bind mode, back and the title's
 * left button log out and finish the activity.
 */
package com.drarebex.senssuncloudv3.activity.register;

import android.graphics.Paint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.ui.activity.login.PrivateActivity;
import com.drarebex.senssuncloudv2.ui.activity.login.UserProtocolActivity;
import com.drarebex.senssuncloudv2.utils.LengthFilter;
import com.drarebex.senssuncloudv2.utils.ViewUserInfo;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.MD5Utils;
import com.util.LocalConfig.PreferencesUtils;
import com.util.Toast.SnackbarUtil;
import com.util.Toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PhoneLoginABindFragment extends MyLazyFragment {


    private static final String TAG = "RegisterFragment";
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_send)
    CountdownView tvSend;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_privacy)
    LinearLayout ll_privacy;
    @BindView(R.id.radio_private)
    CheckBox radioPrivate;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    Unbinder unbinder;
    String mes = "{\"token\":\"YOUR_TOKEN\",\"userId\":\"YOUR_USER_ID\"}";
    /**
     * Both flags are set only by the text watchers. The confirm button is enabled only while both
     * are true.
     */
    private boolean isWritePhone ;
    private boolean isWriteCode ;

    public static PhoneLoginABindFragment newInstance() {
        PhoneLoginABindFragment fragment = new PhoneLoginABindFragment();
        return fragment;
    }

    /**
     * Stays false until initData reads the arguments, so a fragment created without arguments runs
     * in bind mode.
     */
    private boolean isLogin;
    @Override
    protected void initView() {

        // Works together with isPhone, which accepts exactly eleven digits.
        etAccount.setFilters(new InputFilter[]{new LengthFilter(11)});
        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
        });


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


        // The sub-title, tip and button texts depend on isLogin, so they reflect the mode only if
        // initData has already read the argument.
        if (isLogin){
            tvSubTitle.setText("手机登陆");
            tvTip.setText("欢迎加入香山云");
            tvConfirm.setText("开始使用");
        }else{
            tvSubTitle.setText("绑定手机");
            tvTip.setText("为了能提供更好的服务，请绑定手机");
            tvConfirm.setText("绑定");
        }


        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isPhone returns true only for exactly eleven digits. For example, "1380000000"
                // (ten digits) leaves isWritePhone false.
                if (s.length() > 0 && isPhone(s.toString())) {
                    isWritePhone = true;
                } else {
                    isWritePhone = false;
                }

                // Both watchers run the same check, so an edit in either field updates the button.
                // For example, a valid eleven-digit number plus code "1234" gives an enabled blue
                // button; clearing the code turns it gray and disabled again.
                if (isWriteCode && isWritePhone) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue));
                } else {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray3));
                }
            }
        });



        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code counts. The code's length and content are left to the server.
                if (s.length() > 0) {
                    isWriteCode = true;
                } else {
                    isWriteCode = false;
                }
                if (isWriteCode && isWritePhone) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue));
                }else {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray3));
                }
            }
        });

        // An enabled button still does nothing until the privacy checkbox is ticked; it shows a
        // toast instead.
        tvConfirm.setOnClickListener(v -> {
            if (radioPrivate.isChecked()) {
                if (isLogin){
                    loginByCode();
                }else {
                    bindPhoneByCode();
                }
            } else {
                ToastUtil.showToast(getContext(), "请先阅读并勾选用户协议和隐私政策");
            }

        });
        // The watchers fire only when text changes, so the button starts disabled and gray here.
        tvConfirm.setEnabled(false);
        tvConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray3));
        // In bind mode the box is pre-checked and the privacy row is hidden, so only the two
        // fields gate confirm. Login mode makes the user tick it.
        if (isLogin){
            radioPrivate.setChecked(false);
        }else{
            radioPrivate.setChecked(true);
            ll_privacy.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        // If there are no arguments, isLogin keeps its default false, which means bind mode.
        if (getArguments() != null) {
            isLogin = getArguments().getBoolean("isLogin");  // 读出boolean数据
        }

    }
    @Override
    protected void selectServer() {
        // GlobalV3.isChina is set before MyApp.autoSelectServer runs, so the server choice can
        // read it.
        GlobalV3.isChina = CalendarToDate.isChina(getActivity());
        MyApp.myApp.autoSelectServer();
   }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending verify-code request so its callbacks don't touch tvSend after the
        // views are unbound below.
        if (codeSubscription != null) {
            codeSubscription.unsubscribe();
            codeSubscription = null;
        }
        unbinder.unbind();
    }




    /**
     * 验证输入的邮箱格式是否符合
     */
    public static boolean isEmail(String email) {
        // null and the empty string return false before the pattern runs.
        if (email == null || "".equals(email)) return false;
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); //复杂匹配
        Matcher m = pattern.matcher(email);
        return m.matches();
    }

    public boolean isPhone(String phone) {

        // The pattern allows only ASCII digits, so "+8613800000000" and "138 0000 0000" fail while
        // "13800000000" passes.
        Pattern pattern = Pattern.compile("^[0-9]{11}$");
        Matcher m = pattern.matcher(phone);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Handles a successful code login. It reads userId and token from the response and saves them,
     * with the trimmed phone as ACCOUNT, under the "member" preference group. It then fetches the
     * user profile and opens HomeActivity only when that fetch succeeds. Any exception is printed
     * and swallowed, so the user sees nothing for it.
     */
    private void login(Object message) {
        try {
            // Serializing and parsing again turns whatever object the service returned into a
            // fastjson JSONObject, so fields can be read by key.
            JSONObject objectBm = JSON.parseObject(JSON.toJSON(message).toString());

            UserVo user = new UserVo();
            String userId = objectBm.getString("userId");
            String token = objectBm.getString("token");
            PreferencesUtils.saveConfig(mContext, "member", "TOKEN", token, 5, true);
            PreferencesUtils.saveConfig(mContext, "member", "ACCOUNT", etAccount.getText().toString().trim(), 5, true);
            PreferencesUtils.saveConfig(mContext, "member", "USERID", userId, 5, true);
            // The three preferences are written even when userId is null. The host user and the
            // repository are updated only for a non-null userId.
            if (userId != null) {
                user.setUserId(userId);
                MyApp.setHostUser(user);
                UserRepository.insertOrUpdate(mContext, user);
            }
            ViewUserInfo viewUserInfo = new ViewUserInfo();
            viewUserInfo.setOnViewUserInfoStatus(new ViewUserInfo.OnViewUserInfo() {
                @Override
                public void OnRequestSuc() {
                    // 启动HomeActivity，并且结束掉当前Activit
                    startActivityFinish(HomeActivity.class);
                }

                @Override
                public void OnRequestFail(Throwable e) {
                    e.printStackTrace();
                    toast(R.string.Login_failed);
                }
            });
            // Navigation waits for this request. On failure the user stays on this screen with a
            // Login_failed toast.
            viewUserInfo.getUserInfo(mContext, userService, subUserService, dialogAction);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindPhoneByCode() {
        // Checks again the same rules that gate the confirm button, and uses a toast to say which
        // field is wrong.
        if (TextUtils.isEmpty(etAccount.getText().toString()) || !isPhone(etAccount.getText().toString())) {
            ToastUtils.show("请输入正确手机号码");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.show(getResources().getString(R.string.errcode612));
            return;
        }
        // The dialogAction passed to doOnSubscribe and to CustomSubscriber shows the progress
        // dialog for this request. Both scheduling calls use the main thread.
        userService.bindPhone(etAccount.getText().toString(), etCode.getText().toString(), "weixin_web")
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object object) {

                        // The cached host user gets the new phone before the response is parsed,
                        // so it is updated even if parsing fails below.
                        MyApp.getHostUser(getActivity()).setPhone(etAccount.getText().toString());

                        try {
                            JSONObject objectBm = JSON.parseObject(JSON.toJSON(object).toString());

                            String userId = objectBm.getString("userId");
                            String token = objectBm.getString("token");
                            PreferencesUtils.saveConfig(mContext, "member", "TOKEN", token, 5, true);
                            PreferencesUtils.saveConfig(mContext, "member", "ACCOUNT", etAccount.getText().toString().trim(), 5, true);
                            PreferencesUtils.saveConfig(mContext, "member", "USERID", userId, 5, true);

                            // Stored credentials from the bind response replace the earlier ones
                            // before the profile refresh starts.
                            getUserInfo();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ResponseMessage responseMessage) {
                        super.onError(responseMessage);
                    }
                });
    }

    /**
     * Starts a profile refresh and leaves at once. The success toast and pop() run without waiting
     * for the refresh, whose callbacks only print failures.
     */
    private void getUserInfo(){

        ViewUserInfo viewUserInfo = new ViewUserInfo();
        viewUserInfo.setOnViewUserInfoStatus(new ViewUserInfo.OnViewUserInfo() {
            @Override
            public void OnRequestSuc() {
            }

            @Override
            public void OnRequestFail(Throwable e) {
                e.printStackTrace();
            }
        });
        viewUserInfo.getUserInfo(mContext, userService, subUserService, dialogAction);
        ToastUtil.showToast(getActivity(), "绑定成功");


        pop();
    }
    /**
     * Validates the two fields as bindPhoneByCode does, then asks the service to log in with phone
     * and code. A successful result goes to login.
     */
    private void loginByCode() {
        if (TextUtils.isEmpty(etAccount.getText().toString()) || !isPhone(etAccount.getText().toString())) {
            ToastUtils.show("请输入正确手机号码");
            return;
        }

        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.show(getResources().getString(R.string.errcode612));
            return;
        }
        userService.loginByCode(etAccount.getText().toString(), etCode.getText().toString())
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object object) {
                  login(object);

                    }

                    @Override
                    public void onError(ResponseMessage responseMessage) {
                        super.onError(responseMessage);
                    }
                });
    }
    /**
     * Login mode requests a code right away. Bind mode first asks checkPhoneIsBind and requests a
     * code only if the number is not yet bound.
     */
    private void sendSmsCode() {
        if (TextUtils.isEmpty(etAccount.getText().toString()) || !isPhone(etAccount.getText().toString())) {
            ToastUtils.show("请输入正确手机号码");
            return;
        }

        if (isLogin){
            getPhoneCodeUrl();
        }else{
            userService.checkPhoneIsBind(etAccount.getText().toString().trim(),"weixin_web")
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction,mContext) {
                        @Override
                        public void onNext(Object object) {
                            try{
                                JSONObject objectBm = JSON.parseObject(JSON.toJSON(object).toString());
                                boolean message;
                                try{
                                     // If "message" is missing or can't be read as a boolean, the
                                     // fallback false treats the number as unbound, so a code is
                                     // still requested.
                                     message = objectBm.getBoolean("message");
                                }catch (Exception e){
                                    e.printStackTrace();
                                    message = false ;
                                }
                                if (!message){
                                    getPhoneCodeUrl();
                                }else{
                                    toast("该号码已经绑定了微信");
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }



    }

    /**
     * Holds only the sendVerifyCode request, so onDestroyView can cancel it.
     */
    Subscription codeSubscription;

    private void getPhoneCodeUrl() {

        // The sign is the MD5 of the trimmed phone followed by the same millisecond value sent as
        // creTime. For example, phone "13800000000" with nowDate 1000 gives
        // Md5("138000000001000").
        long nowDate = System.currentTimeMillis();
        Map map = new HashMap();
        map.put("phone", etAccount.getText().toString().trim());
        map.put("creTime", nowDate + "");
        map.put("sign", MD5Utils.Md5(etAccount.getText().toString().trim() + nowDate));
        // No doOnSubscribe and no dialogAction are passed here, unlike the other requests, so no
        // progress dialog is shown while the code is sent.
        codeSubscription = userService.sendVerifyCode(map)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        // The countdown on the send button starts only after the server accepts
                        // the request.
                        tvSend.startRun();
                        toast(getResources().getString(R.string.authCodeGetSucc));
                    }


                    @Override
                    public void onError(ResponseMessage responseMessage) {
                        super.onError(responseMessage);
                        // The error code text is shown only when the response message is not null.
                        if (responseMessage != null)
                            toast(responseMessage.errcode);
                    }
                });
    }

    /**
     * An empty phone field resets the countdown view and shows an input error. Any other value
     * goes to sendSmsCode, which makes its own eleven-digit check.
     */
    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_send:
                if (etAccount.getText().toString().length() == 0) {
                    tvSend.resetState();
                    toast(getResources().getString(R.string.phone_input_error));
                } else {
                    sendSmsCode();
                }

                break;
        }
    }

    /**
     * Shows messages as a blue Snackbar on the activity's root view. Some messages in this class
     * use ToastUtils or ToastUtil instead.
     */
    public void toast(String message) {
        SnackbarUtil.ShowSnackbarForRootView(getActivity(), com.cynorel.movinglife.R.color.btn_blue_main, message);
    }

    /**
     * Returns false in both modes, so the back press is never consumed here. In bind mode it first
     * logs out and finishes the host activity, so the user can't leave with an unbound account
     * still signed in.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (isLogin) {
            return false;
        }else{
            GlobalV3.logout(getActivity());
            getActivity().finish();
            return false;
        }
    }

    /**
     * The title bar's left button does the same as back: in bind mode it logs out and finishes the
     * activity, and in login mode it falls through to the default behavior.
     */
    @Override
    public void onLeftClick(View v) {
        if (!isLogin){
            GlobalV3.logout(getActivity());
            getActivity().finish();
        }else{
            super.onLeftClick(v);
        }
    }
}

/*
 * Runs the login screen in two modes chosen by the sOnline switch and stored in
 * GlobalV3.isSingleVision. In single mode the password row and social buttons are hidden, and the
 * login button stores a fixed token and loads local user info. In online mode it validates the
 * fields and posts the account and encoded password to the server. Email, Google and Facebook
 * logins all end in next(), which saves the token, its expiration and the fetch time under
 * "member", then loads user info before opening HomeActivity. Google and Facebook results come
 * back through onActivityResult and are split by request code.
 */
package com.drarebex.senssuncloudv3.activity.login;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.drarebex.senssuncloudv2.ui.activity.login.PrivateActivity;
import com.drarebex.senssuncloudv2.ui.activity.login.UserProtocolActivity;
import com.drarebex.senssuncloudv2.utils.ViewUserInfo;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.drarebex.senssuncloudv3.activity.register.ForgetFragment;
import com.cynorel.movinglife.ui.user.RegisteredActivity;
import com.drarebex.senssuncloudv3.customview.MySwitch;
import com.drarebex.senssuncloudv3.utils.DeviceScanUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;
import app.util3.Base64Encoder;
import app.util3.Md5Signer;
import app.util2.DensityUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LoginFragment extends MyLazyFragment {

    private static final String TAG = "MLoginFragment";
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.img_google)
    ImageView imgGoogle;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.s_online)
    MySwitch sOnline;
    /**
     * True while the password is shown as plain text; imgEye toggles it, and it starts false.
     */
    private boolean eye_open;
    /**
     * Request code that onActivityResult uses to recognise the Google sign-in result; every other
     * code is passed to the Facebook callbackManager.
     */
    private final int RC_SIGN_IN = 1;
    LoginManager loginManager;
    GoogleApiAvailability googleApiAvailability;
    private CallbackManager callbackManager;
    private GoogleApiClient mGoogleApiClient;
    String account;
    /**
     * Starts true, and isInstallGoogleServer sets it false when Play services are unavailable;
     * nothing sets it back to true. It gates the Google button because mGoogleApiClient is built
     * only while it stays true.
     */
    boolean googleserviceFlag = true;
    Unbinder unbinder;
    /**
     * Offset that hideView last gave tvLogin; showView animates from this value back to 0.
     */
    private float translationY = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login2;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Captures the button's layout offset before any mode animation moves it.
        translationY = tvLogin.getTranslationY();
        imgWechat.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.GONE);
        sOnline.setVisibility(View.VISIBLE);
        // Switch on means online mode with the full form, and off means single mode; the choice is
        // saved under member/SingleModel.
        sOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showView();
                GlobalV3.isSingleVision = false;
            } else {
                hideView();
                GlobalV3.isSingleVision = true;
            }
            PreferencesUtils.saveConfig(mContext, "member", "SingleModel", GlobalV3.isSingleVision, 2, true);
        });
        tvLogin.setOnClickListener(view -> {
            // Single mode skips the server login: a fixed token is stored under TOKEN, and
            // initUserInfoForSingle loads the user, opening HomeActivity and finishing this screen
            // on success.
            if (GlobalV3.isSingleVision) {
                PreferencesUtils.saveConfig(mContext, "member", "TOKEN", "single_token", 5, true);
                ViewUserInfo viewUserInfo = new ViewUserInfo();
                viewUserInfo.setOnViewUserInfoStatus(new ViewUserInfo.OnViewUserInfo() {
                    @Override
                    public void OnRequestSuc() {
                        dialogAction.dismiss();
                        startActivityFinish(HomeActivity.class);
                    }

                    @Override
                    public void OnRequestFail(Throwable e) {
                        e.printStackTrace();
                        toast(R.string.Login_failed);
                    }
                });
                viewUserInfo.initUserInfoForSingle(getActivity());
            } else {
                // Checks the account, then the password, on the raw text and stops at the first
                // empty field; login() trims both before sending, so text made only of spaces
                // passes here.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.str_account_notcorrect));
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.pwdNeed));
                    return;
                }
                login();
            }

        });
        tvForget.setOnClickListener(view -> {
            start(ForgetFragment.newInstance());
        });
        // Opens registration and finishes this screen, unlike the forget link, which pushes a
        // fragment on top.
        tvRegister.setOnClickListener(view -> startActivityFinish(RegisteredActivity.class));
        imgEye.setOnClickListener(view -> {
            if (eye_open) {
                eye_open = false;
                imgEye.setImageResource(R.mipmap.close_eye_white);
                // Hiding: masks the password again and shows the closed-eye icon.
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                eye_open = true;
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgEye.setImageResource(R.mipmap.open_eye_white);
            }
        });
        // Sets the switch to match the stored mode once its listener is in place.
        sOnline.setCheck(!GlobalV3.isSingleVision);
    }

    /**
     * Enables the login button with the blue background when isChecked is true, and disables it
     * with the gray one otherwise; its parameters match CompoundButton.OnCheckedChangeListener.
     */
    private void updateLoginButton(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            tvLogin.setEnabled(true);
            tvLogin.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue));

        } else {
            tvLogin.setEnabled(false);
            tvLogin.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray3));

        }
    }


    private void openPrivacyPolicy(View view) {
        startActivity(PrivateActivity.class);
    }


    private void openUserProtocol(View view) {
        startActivity(UserProtocolActivity.class);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        DeviceScanUtils.getInstance(getActivity()).destroy();
        account = (String) PreferencesUtils.readConfig(mContext, "member", "ACCOUNT", null, 5);
        etAccount.setText(account);
        GlobalV3.isLogout = true;
        if (GlobalV3.isSingleVision) {
            hideView();
        } else {
            showView();
        }
        sOnline.setCheck(!GlobalV3.isSingleVision);
    }

    @Override
    protected void initData() {
        initFaceBook();
        if (isInstallGoogleServer()) {
            initGoogle();
        }
    }

    /**
     * 判断是否安装谷歌服务
     */

    public boolean isInstallGoogleServer() {
        // Any result other than ConnectionResult.SUCCESS clears googleserviceFlag, and the flag
        // itself is returned, so after one failure this stays false for the instance.
        googleApiAvailability = GoogleApiAvailability.getInstance();
        if (googleApiAvailability.isGooglePlayServicesAvailable(getActivity()) != ConnectionResult.SUCCESS) {
            googleserviceFlag = false;
        }
        Log.e(TAG, googleserviceFlag + "");
        return googleserviceFlag;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Holds only the email login request; the Google and Facebook requests are not stored here, so
     * onDestroyView does not cancel them.
     */
    Subscription subscription;

    /**
     * Shows the progress dialog after passing it 30 * 1000, then posts client_id, the trimmed
     * account and the password to loginUrl. The password is Base64-encoded, then passed through
     * Md5Signer.sign. Success goes to next(); an error dismisses the dialog and shows
     * Login_failed.
     */
    private void login() {
        dialogAction.setTime(30 * 1000);
        dialogAction.call();
        Map<String, String> map = new HashMap<>();
        map.put("client_id", APIConstant.ClientId);
        map.put("account", etAccount.getText().toString().trim());
        map.put("password", Md5Signer.sign(Base64Encoder.encode(etPassword.getText().toString().trim().getBytes())));
        // Subscribes and observes on the main thread, so the callbacks can touch views directly.
        subscription = userService.loginUrl(map).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {


                    @Override
                    public void onNext(Object o) {
                        next(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialogAction != null) {
                            dialogAction.dismiss();
                        }
                        toast(R.string.Login_failed);
                    }
                });

    }

    /**
     * Shared success path of all three logins. ACCOUNT is taken from the account field whatever
     * the login path, and TokenAcquisitionTime is the current time in epoch milliseconds. Any
     * exception while parsing or saving dismisses the dialog and shows Login_failed, and user info
     * is then not requested.
     */
    private void next(Object o) {
        try {
            LOG.d(TAG, "onNext: " + new Gson().toJson(o));
            // Converting with toJSON, then parsing, turns any response type into a JSONObject; a
            // missing key gives null rather than an error.
            JSONObject jsonObject = JSON.parseObject(JSON.toJSON(o).toString());
            String token = jsonObject.getString("token");
            String tokenExpiration = jsonObject.getString("tokenExpiration");

            PreferencesUtils.saveConfig(mContext, "member", "ACCOUNT", etAccount.getText().toString().trim(), 5, true);
            PreferencesUtils.saveConfig(mContext, "member", "TOKEN", token, 5, true);
            PreferencesUtils.saveConfig(mContext, "member", "TokenExpiration", tokenExpiration, 5, true);
            PreferencesUtils.saveConfig(mContext, "member", "TokenAcquisitionTime", Calendar.getInstance().getTime().getTime(),
                    4, true);


            ViewUserInfo viewUserInfo = new ViewUserInfo();
            viewUserInfo.setOnViewUserInfoStatus(new ViewUserInfo.OnViewUserInfo() {
                @Override
                public void OnRequestSuc() {
                    if (dialogAction != null) {
                        dialogAction.dismiss();
                    }
                    startActivityFinish(HomeActivity.class);
                }

                @Override
                public void OnRequestFail(Throwable e) {
                    e.printStackTrace();
                    if (dialogAction != null) {
                        dialogAction.dismiss();
                    }
                    toast(R.string.Login_failed);
                }
            });
            // Reports through the listener above; only OnRequestSuc leads on to HomeActivity.
            viewUserInfo.getUserInfo(mContext, userService, subUserService, dialogAction);

        } catch (Exception e) {
            e.printStackTrace();
            if (dialogAction != null) {
                dialogAction.dismiss();
            }
            toast(R.string.Login_failed);
        }
    }


    @OnClick({R.id.img_wechat, R.id.img_facebook, R.id.img_google})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_wechat:
                // Stops with a toast when the WeChat API object is not set or the WeChat app is
                // not installed.
                if (MyApp.mWxApi == null || !MyApp.mWxApi.isWXAppInstalled()) {
                    toast("您还未安装微信客户端");
                    return;
                }
                // Sends a WeChat authorization request with scope snsapi_userinfo and a fixed
                // state string; this method does not handle the reply.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "drarebex_wx_login";
                MyApp.mWxApi.sendReq(req);
                break;
            case R.id.img_facebook:
                // The result comes back through onActivityResult to callbackManager, then to the
                // callback registered in initFaceBook.
                loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            case R.id.img_google:
                // Needed because mGoogleApiClient exists only when Play services were available in
                // initData.
                if (googleserviceFlag) {
                    googleSgin();
                }
                break;

        }
    }

    private void googleSgin() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uses only a successful result; failure or cancellation is ignored without any message. The
     * server auth code requested in initGoogle goes to GoogleLoginUrl, and the reply goes through
     * next(), with errors left to CustomSubscriber.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String code = acct.getServerAuthCode();
            userService.GoogleLoginUrl(code).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Object>(dialogAction, getActivity()) {
                        @Override
                        public void onNext(Object o) {
                            next(o);
                        }
                    });
        }
    }

    /**
     * Initializes the SDK and creates the callbackManager that onActivityResult feeds. It
     * registers a callback that exchanges the access token with the server through
     * FackBookLoginUrl; cancel and error are only logged.
     */
    private void initFaceBook() {
        FacebookSdk.sdkInitialize(getActivity());
        callbackManager = CallbackManager.Factory.create();

        loginManager = LoginManager.getInstance();
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {


            @Override
            public void onSuccess(LoginResult loginResult) {

                String id_token = loginResult.getAccessToken().getToken();
                userService.FackBookLoginUrl(id_token).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomSubscriber<Object>(dialogAction, getActivity()) {
                            @Override
                            public void onNext(Object o) {
                                next(o);
                            }
                        });
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "facebook login cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.i(TAG, exception.getMessage());
            }
        });
    }

    private void initGoogle() {
        // Asks for the email, an ID token and a server auth code, all for the client id MyApp.GID;
        // handleSignInResult needs the auth code.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(MyApp.GID)
                .requestServerAuthCode(MyApp.GID)
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(getConnectionCallbacks())
                .addOnConnectionFailedListener(getOnConnectionFailedListener())
                .enableAutoManage(getActivity(), getOnConnectionFailedListener())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    @NonNull
    private GoogleApiClient.OnConnectionFailedListener getOnConnectionFailedListener() {
        return connectionResult -> Log.i(TAG, connectionResult.getErrorMessage() + connectionResult.isSuccess());
    }

    @NonNull
    private GoogleApiClient.ConnectionCallbacks getConnectionCallbacks() {
        // Both connection callbacks are empty; sign-in works through the intent in googleSgin, not
        // through them.
        return new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
            }

            @Override
            public void onConnectionSuspended(int i) {

            }
        };
    }


    /**
     * Single-mode layout: hides the password row, the recover and register links and the social
     * buttons, locks both fields and puts the customer label in the account field. tvLogin always
     * slides from 0 to minus the dp2px result for 150, over 200; if that result is 300, the button
     * ends at -300, and translationY stores -300 for showView.
     */
    private void hideView() {
        view2.setVisibility(View.GONE);
        ivPassword.setVisibility(View.GONE);
        etPassword.setVisibility(View.GONE);
        imgEye.setVisibility(View.GONE);
        tvForget.setVisibility(View.GONE);
        tvRegister.setVisibility(View.GONE);
        imgFacebook.setVisibility(View.GONE);
        imgGoogle.setVisibility(View.GONE);
        etAccount.setEnabled(false);
        etPassword.setEnabled(false);
        etAccount.setText(getString(R.string.customer));
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvLogin, "TranslationY", 0, -DensityUtils.dp2px(getActivity(), 150));
        objectAnimator.setDuration(200).start();
        translationY = -DensityUtils.dp2px(getActivity(), 150);
    }

    /**
     * Online-mode layout: re-enables both fields, reloads the saved ACCOUNT and shows every
     * control that hideView removed.
     */
    private void showView() {
        etAccount.setEnabled(true);
        etPassword.setEnabled(true);
        account = (String) PreferencesUtils.readConfig(mContext, "member", "ACCOUNT", null, 5);
        etAccount.setText(account);
        view2.setVisibility(View.VISIBLE);
        ivPassword.setVisibility(View.VISIBLE);
        etPassword.setVisibility(View.VISIBLE);
        imgEye.setVisibility(View.VISIBLE);
        tvForget.setVisibility(View.VISIBLE);
        tvRegister.setVisibility(View.VISIBLE);
        imgFacebook.setVisibility(View.VISIBLE);
        imgGoogle.setVisibility(View.VISIBLE);
        // Animates back only when the button sits above its place, so calling this while the form
        // is already shown does not animate.
        if (tvLogin.getTranslationY() < 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvLogin, "TranslationY", translationY, 0);
            objectAnimator.setDuration(200).start();
        }


    }

}

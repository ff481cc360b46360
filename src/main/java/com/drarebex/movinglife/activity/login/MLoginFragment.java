/*
 * Login screen with two modes, picked by the sOnline switch and shared app-wide through
 * GlobalV3.isSingleVision, which is also saved under "SingleModel". When isSingleVision is true,
 * tapping login saves a fixed token and loads user info with no form check. Otherwise the typed
 * account and encoded password go to userService.loginUrl, or the user signs in through Google,
 * Facebook or WeChat. Responses from loginUrl, Google and Facebook all pass through next(), which
 * saves the account, token and times, loads the user info and then opens HomeActivity. initView
 * wires the form, initData prepares the Facebook and Google clients, and onActivityResult returns
 * each sign-in result to its handler.
 */
package com.drarebex.movinglife.activity.login;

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
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.service.UserService;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.drarebex.senssuncloudv2.ui.activity.login.PrivateActivity;
import com.drarebex.senssuncloudv2.ui.activity.login.UserProtocolActivity;
import com.drarebex.senssuncloudv2.utils.ViewUserInfo;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.drarebex.senssuncloudv3.activity.register.ForgetFragment;
import com.cynorel.movinglife.ui.user.RegisteredActivity;
import com.drarebex.senssuncloudv3.bean.ResponseMessage;
import com.drarebex.senssuncloudv3.customview.MySwitch;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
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

public class MLoginFragment extends MyLazyFragment {
    private static final String TAG = "MLoginFragment";

    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.img_google)
    ImageView imgGoogle;
    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.s_online)
    MySwitch sOnline;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;

    /**
     * True while the password shows as plain text. Only the eye button flips it, and each flip
     * also swaps the transformation on etPassword.
     */
    private boolean eye_open = false;
    /**
     * google登录返回值
     */
    private final int RC_SIGN_IN = 1;
    /**
     * Facebook登录返回
     * */
    private CallbackManager callbackManager;
    LoginManager loginManager;
    /**
     * Starts true and is only ever set to false, by isInstallGoogleServer. While it is false,
     * tapping the Google button does nothing.
     */
    boolean googleserviceFlag = true;
    GoogleApiAvailability googleApiAvailability;
    Subscription subscription;
    private GoogleApiClient mGoogleApiClient;

    String account;
    /**
     * The tvLogin offset last set by hideView. showView animates from this value back to 0.
     */
    private float translationY = 0;

    @Override
    protected void initView() {
        // Records the starting offset, so translationY holds a value before hideView has ever run.
        translationY = tvLogin.getTranslationY();
        sOnline.setVisibility(View.VISIBLE);
        // Checked means isSingleVision is false. The saved value is the updated flag, so the same
        // mode comes back the next time the preferences are read.
        sOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showView();
                GlobalV3.isSingleVision = false;
                imgWechat.setVisibility(View.VISIBLE);
            } else {
                hideView();
                GlobalV3.isSingleVision = true;
                imgWechat.setVisibility(View.INVISIBLE);
            }
            PreferencesUtils.saveConfig(mContext,
                    "member",
                    "SingleModel",
                    Boolean.valueOf(GlobalV3.isSingleVision),
                    2,
                    true);
        });
        tvLogin.setOnClickListener(view -> {
            // With isSingleVision set, the account and password fields are never read. Storing
            // "single_token" as TOKEN comes before loading the user info.
            if (GlobalV3.isSingleVision) {
                PreferencesUtils.saveConfig(mContext, "member",
                        "TOKEN",
                        "single_token", 5, true);
                ViewUserInfo userInfo = new ViewUserInfo();
                userInfo.setOnViewUserInfoStatus(new ViewUserInfo.OnViewUserInfo() {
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
                userInfo.initUserInfoForSingle(getActivity());
            } else {
                // Resetting this on each tap lets login() switch servers once again after a 610 or
                // 604 error.
                GlobalV3.isChangeServer = false;
                // The check runs on untrimmed text, so a field of only spaces passes here, and
                // login() then sends it trimmed to an empty string.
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
        tvRegister.setOnClickListener(view -> {
            startActivityFinish(RegisteredActivity.class);
        });
        // In each branch the second setImageResource replaces the first, so the white icon is the
        // one shown.
        imgEye.setOnClickListener(v -> {
            if (eye_open) {
                eye_open = false;
                imgEye.setImageResource(R.mipmap.close_eye_black);
                imgEye.setImageResource(R.mipmap.close_eye_white);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                eye_open = true;
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgEye.setImageResource(R.mipmap.open_eye_black);
                imgEye.setImageResource(R.mipmap.open_eye_white);
            }
        });
        // Brings the switch in line with the current mode: checked exactly when isSingleVision is
        // false.
        sOnline.setCheck(!GlobalV3.isSingleVision);
    }

    private void updateLoginButtonState(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tvLogin.setEnabled(true);
            tvLogin.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue));
        } else {
            tvLogin.setEnabled(false);
            tvLogin.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gray3));
        }
    }

    private void openPrivateActivity(View view) {
        startActivity(PrivateActivity.class);
    }

    private void openUserProtocolActivity(View view) {
        startActivity(UserProtocolActivity.class);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible. It stops the device scan, reloads the saved
        // account, which is null if none was ever saved, and sets GlobalV3.isLogout.
        DeviceScanUtils.getInstance(getActivity()).destroy();
        account = (String) PreferencesUtils.readConfig(mContext,
                "member",
                "ACCOUNT",
                null,
                5);
        etAccount.setText(account);
        GlobalV3.isLogout = true;
        // When isSingleVision is true, hideView overwrites the account text just loaded with the
        // customer string.
        if (GlobalV3.isSingleVision) {
            hideView();
        } else {
            showView();
        }
        sOnline.setCheck(!GlobalV3.isSingleVision);
        if (GlobalV3.isSingleVision) {
            imgWechat.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login3;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Clears any server switch left from an earlier attempt before the login clients are set
        // up.
        GlobalV3.isChangeServer = false;
        initFaceBook();
        // initGoogle runs only when Play services are available. Otherwise mGoogleApiClient stays
        // null, and googleSgin cannot be reached because googleserviceFlag is false.
        if (isInstallGoogleServer()) {
            initGoogle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.e("MLoginFragment", "initData: " + CalendarToDate.getCurrentTimeZone());
    }

    public boolean isInstallGoogleServer() {
        googleApiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS (for example, missing or outdated services) turns the flag
        // off for the rest of the fragment's life.
        if (googleApiAvailability.isGooglePlayServicesAvailable(getActivity()) != ConnectionResult.SUCCESS) {
            googleserviceFlag = false;
        }
        Log.e("MLoginFragment", googleserviceFlag + "");
        return googleserviceFlag;
    }

    public static MLoginFragment newInstance() {
        return new MLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that super.onCreateView returns. onDestroyView
        // releases them through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only login() stores its Subscription here; the Google and Facebook requests are not
        // kept, so only the password request is cancelled.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void login() {
        // 30 * 1000L gives 30000, which goes to setTime before call().
        dialogAction.setTime(30 * 1000L);
        dialogAction.call();
        Map<String, String> map = new HashMap<>();
        map.put("client_id", APIConstant.ClientId);
        map.put("account", etAccount.getText().toString().trim());
        // The trimmed password's bytes are Base64-encoded, and that text is then passed to
        // Md5Signer.sign, so only the signed value is sent.
        map.put("password", Md5Signer.sign(Base64Encoder.encode(etPassword.getText().toString().trim().getBytes())));
        subscription = userService.loginUrl(map)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onError(ResponseMessage responseMessage) {
                        super.onError(responseMessage);
                        if (MLoginFragment.this.dialogAction != null)
                            MLoginFragment.this.dialogAction.dismiss();
                        // on these error codes, switch to the other server once and retry
                        if ("610".equals(responseMessage.errcode) || "604".equals(responseMessage.errcode)) {
                            if (!GlobalV3.isChangeServer) {
                                // isChina becomes the opposite of "BASE is the cn URL". For
                                // example, if BASE equals that URL, isChina is false before
                                // autoSelectServer runs.
                                GlobalV3.isChina = !"https://cn.service.example/".equals(APIConstant.BASE);
                                MyApp.myApp.autoSelectServer();
                                // Builds userService again after the server changes, so the
                                // retried login uses the newly selected base.
                                MLoginFragment.this.userService = new RetrofitManager().create(UserService.class);
                                MLoginFragment.this.login();
                                GlobalV3.isChangeServer = true;
                            }
                        } else {

                            Log.e("MLoginFragment", new Gson().toJson(responseMessage));
                        }
                    }

                    @Override
                    public void onNext(Object info) {
                        // Password login hands its response to the same next() that the Google and
                        // Facebook sign-ins use.
                        MLoginFragment.this.next(info);
                    }
                });
    }

    private void next(Object info) {
        try {
            LOG.d("MLoginFragment", "onNext");
            // Turns the response object into a JSON tree with fastjson. The token and
            // tokenExpiration strings are null if the response lacks those keys.
            JSONObject infoJson = JSON.parseObject(JSON.toJSON(info).toString());
            String token = infoJson.getString("token");
            String tokenExpiration = infoJson.getString("tokenExpiration");

            // next() serves every login path, so the account saved is whatever etAccount holds at
            // this moment, even after a Google or Facebook sign-in.
            PreferencesUtils.saveConfig(mContext,
                    "member",
                    "ACCOUNT",
                    etAccount.getText().toString().trim(),
                    5, true);
            PreferencesUtils.saveConfig(mContext,
                    "member",
                    "TOKEN",
                    token,
                    5, true);
            PreferencesUtils.saveConfig(mContext,
                    "member",
                    "TokenExpiration",
                    tokenExpiration,
                    5, true);
            // Stores the current time in milliseconds since the epoch, which the stored expiration
            // can later be compared against.
            PreferencesUtils.saveConfig(mContext,
                    "member",
                    "TokenAcquisitionTime",
                    Long.valueOf(Calendar.getInstance().getTime().getTime()),
                    4,
                    true);
            ViewUserInfo viewUserInfo = new ViewUserInfo();
            viewUserInfo.setOnViewUserInfoStatus(new ViewUserInfo.OnViewUserInfo() {
                @Override
                public void OnRequestSuc() {
                    if (dialogAction != null)
                        dialogAction.dismiss();
                    startActivityFinish(HomeActivity.class);
                }

                @Override
                public void OnRequestFail(Throwable e) {
                    e.printStackTrace();
                    if (dialogAction != null)
                        dialogAction.dismiss();
                    toast(R.string.Login_failed);
                }
            });
            // User info loading uses dialogAction, and the success and failure callbacks above
            // close it.
            viewUserInfo.getUserInfo(mContext, userService, subUserService, dialogAction);
        } catch (Exception e) {
            e.printStackTrace();
            if (dialogAction != null)
                dialogAction.dismiss();
            toast(R.string.Login_failed);
        }
    }

    /**
     * ButterKnife sends taps on the three third-party login icons here.
     */
    @OnClick({R.id.img_google, R.id.img_facebook, R.id.img_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_google:
                if (googleserviceFlag) {
                    googleSgin();
                }
                break;
            case R.id.img_facebook:
                // The Facebook result comes back through onActivityResult to callbackManager,
                // which passes it to the callback registered in initFaceBook.
                loginManager.logInWithReadPermissions(MLoginFragment.this, Arrays.asList("public_profile"));
                break;
            case R.id.img_wechat:
                // Stops with a toast when the WeChat API object was never set up or the WeChat app
                // is not installed.
                if (MyApp.mWxApi == null || !MyApp.mWxApi.isWXAppInstalled()) {
                    toast(R.string.you_have_not_installed_the_wechat_client);
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // Asks for user-info scope and tags the request with a fixed state string.
                req.scope = "snsapi_userinfo";
                req.state = "drarebex_wx_login";
                MyApp.mWxApi.sendReq(req);
                break;
        }
    }

    //Google登录
    private void googleSgin() {
        // Uses the client built in initGoogle. That client exists only when Play services were
        // available.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // A failed or cancelled sign-in reaches handleSignInResult, which ignores it without a
            // message.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Sends the server auth code, not the ID token, to GoogleLoginUrl.
            String token = result.getSignInAccount().getServerAuthCode();
            // dialogAction is both the action run on subscribe and an argument to the subscriber.
            // onNext feeds the same next() as password login.
            userService.GoogleLoginUrl(token).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(dialogAction, getActivity()) {
                @Override
                public void onNext(Object info) {
                    MLoginFragment.this.next(info);
                }
            });
        }
    }

    //初始化FC
    private void initFaceBook() {
        // The SDK is initialised before the callback manager and login manager are created.
        FacebookSdk.sdkInitialize(getActivity());
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        // Signs in through the Facebook app when it is present and falls back to a web dialog
        // otherwise.
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);

        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The Facebook access token goes to FackBookLoginUrl, and success continues
                // through next() just like Google sign-in.
                String token = result.getAccessToken().getToken();
                userService.FackBookLoginUrl(token)
                        .doOnSubscribe(dialogAction)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomSubscriber<Object>(dialogAction, getActivity()) {
                            @Override
                            public void onNext(Object info) {
                                MLoginFragment.this.next(info);
                            }
                        });
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "facebook login cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Log.i(TAG, e.getMessage());
            }
        });
    }

    //初始化google
    private void initGoogle() {
        // Requests the email, an ID token and a server auth code, all with the same MyApp.GID
        // client id. handleSignInResult reads only the auth code.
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
        // Failure is only logged. The sign-in screen is still opened from googleSgin.
        return result -> Log.i(TAG, result.getErrorMessage() + result.isSuccess());
    }

    @NonNull
    private GoogleApiClient.ConnectionCallbacks getConnectionCallbacks() {
        // Both connection callbacks are empty. The client is needed only to build the sign-in
        // intent.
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
     * Used when isSingleVision is true: hides the password, recovery, register, Facebook and
     * Google views and locks both fields. imgWechat is hidden separately by the callers.
     */
    private void hideView() {
        view2.setVisibility(View.GONE);
        etPassword.setVisibility(View.GONE);
        imgEye.setVisibility(View.GONE);
        tvForget.setVisibility(View.GONE);
        tvRegister.setVisibility(View.GONE);
        imgFacebook.setVisibility(View.GONE);
        imgGoogle.setVisibility(View.GONE);
        etAccount.setEnabled(false);
        etPassword.setEnabled(false);
        // The account field shows the customer string, not a saved account, while this mode is on.
        etAccount.setText(getString(R.string.customer));
        // Always animates from 0 over 200 ms, whatever the current offset. For example, if dp2px
        // turns 150 dp into 450 px, the button ends 450 px higher.
        ObjectAnimator.ofFloat(tvLogin, "TranslationY",
                0F, -DensityUtils.dp2px(getActivity(), 150F)).setDuration(200).start();
        // Saves the raised offset so showView can animate from it.
        translationY = -DensityUtils.dp2px(getActivity(), 150F);
    }

    private void showView() {
        etAccount.setEnabled(true);
        etPassword.setEnabled(true);
        // Reloads the saved account because hideView replaced the field's text with the customer
        // string.
        account = (String) PreferencesUtils.readConfig(mContext,
                "member",
                "ACCOUNT",
                null,
                5);
        etAccount.setText(account);
        etPassword.setVisibility(View.VISIBLE);
        imgEye.setVisibility(View.VISIBLE);
        tvForget.setVisibility(View.VISIBLE);
        tvRegister.setVisibility(View.VISIBLE);
        imgFacebook.setVisibility(View.VISIBLE);
        imgGoogle.setVisibility(View.VISIBLE);
        // Animates only when the button is raised; if it is already at 0, no animation runs.
        if (tvLogin.getTranslationY() < 0) {
            ObjectAnimator.ofFloat(tvLogin, "TranslationY",
                    translationY, 0F)
                    .setDuration(200).start();
        }
    }
}

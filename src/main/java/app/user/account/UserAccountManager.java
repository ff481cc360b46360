/*
 * Drives account actions against a remote user API and keeps the logged-in user in a local
 * UserDatabase. Callers first run init (context and third-party auth) and initApi (app id, base
 * URL, ApiClient and its UserApi). Each request then takes an Observable from apiClient,
 * subscribes on the computation scheduler, observes on the Android main thread and wraps an
 * ApiCallback in SNetSubscriber, which in most methods hands the outcome to the caller's
 * ResultCallback. Password, third-party and registration logins store the returned token in
 * apiFactory, rebuild apiClient, then call activateUser to fetch the profile and sub-users.
 * Logout, password change and the deleteUser call in refreshSession end in clearLocalUser, which
 * resets the local primary user and session.
 */
package app.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.drarebex.auth.login.SAuthLoginType;
import com.drarebex.net.SNetSubscriber;
import com.drarebex.user.account.constant.SUserAuthType;
import com.drarebex.user.account.model.SUserCheckAccountRSO;
import com.drarebex.user.account.model.SUserLoginRSO;
import com.drarebex.user.account.model.SUserRegisterRSO;
import com.drarebex.user.account.model.SUserThirdCustomInfoRSO;
import com.drarebex.user.account.model.SUserThirdLoginRSO;
import com.drarebex.user.db.dao.SUserInfoDao;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.settting.cfg.SUserDownloadDataStateCfg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import app.auth.AuthListener;
import app.auth.AuthResult;
import app.auth.SAuthManager;

import app.net.client.ApiCallback;
import app.net.client.ApiClient;

import app.user2.ResultCallback;
import app.user2.UserManager;

import app.util3.Base64Encoder;
import app.util3.Md5Signer;
import app.util3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

import scheduling.RxSchedulers;

import app.migration.UserDatabase;

import rx.Observable;

public class UserAccountManager {
    /**
     * Builds UserApi instances and carries the current token; each successful login replaces its
     * token and apiClient is recreated from it.
     */
    private ApiClient apiFactory;
    /**
     * Null until initApi runs, so every network method needs initApi first; reassigned after each
     * login so later requests carry the new token.
     */
    private UserApi apiClient;

    /**
     * Set by initApi; getImageUrl concatenates onto it.
     */
    private String baseUrl;

    /**
     * Sent with the unauthenticated account requests; keeps this default until initApi replaces
     * it.
     */
    private String appId = "0001";

    private SAuthManager authManager = SAuthManager.getInstance();

    private UserDatabase userDbManager = UserDatabase.getInstance();
    /**
     * Set only when saveAppClientInfo succeeds, so uploadPhoneInfo uploads once per manager
     * instance but tries again after a failure.
     */
    private boolean uploadedPhoneInfo = false;

    /**
     * Keyed by the comma-joined id list from getThirdUserInfos; entries are only ever added here,
     * and order matters, so ids {7,9} and {9,7} are separate keys.
     */
    private Map<String, SUserThirdCustomInfoRSO> thirdInfoCache = new HashMap<>();
    /**
     * Stored by init and read by uploadPhoneInfo; null before init.
     */
    private Context context;

    /**
     * Sends the app id, account and code to checkAccountExist; CheckAccountCallback forwards the
     * typed response or the failure unchanged.
     */
    public void verifyAccount(String accountId, String verificationCode, ResultCallback callback) {
        apiClient.checkAccountExist(appId, accountId, verificationCode)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<SUserCheckAccountRSO>(
                        new CheckAccountCallback(callback)
                ));
    }

    /**
     * Used as both the record id and the user id of the offline single user written by
     * saveSingleUser.
     */
    private static final String SINGLE_MODEL_USER_ID = "SingleModelUserId";

    /**
     * 如果有用户 不新建
     * 没用户新建
     */
    public void saveSingleUser() {
        //精确查询数据
        SUserInfo result = userDbManager.getDaoSession().getSUserInfoDao().queryBuilder()
                .where(SUserInfoDao.Properties.PrimaryUser.eq(true),
                        SUserInfoDao.Properties.Token.eq("single_token"),
                        SUserInfoDao.Properties.UserId.eq(SINGLE_MODEL_USER_ID),
                        SUserInfoDao.Properties.Login.eq(false))
                .limit(1)
                .unique();

        // The query matches only a record with Login false, so a single user already marked logged
        // in is not found and a new object with the same id is built.
        SUserInfo cache = result;
        if (cache == null) {
            cache = new SUserInfo();
            // Creation time and foreign flag are set only for a new record; a found record keeps
            // its own values.
            long nowCurrentTime = System.currentTimeMillis();
            //时区改为亚洲时区
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            // Stored as formatted text in that zone, not as epoch millis.
            String date = df.format(new Date(nowCurrentTime));
            cache.setCreateTime(date);
            cache.setForeign(UserManager.getInstance().isForeign());
        }

        // These fields are rewritten whether or not the record existed, making it the primary,
        // alone-login, logged-in user with the fixed single token.
        cache.setId(SINGLE_MODEL_USER_ID);
        cache.setToken("single_token");
        cache.setUserId(SINGLE_MODEL_USER_ID);
        cache.setPrimaryUser(true);
        cache.setAloneLogin(true);
        cache.setLogin(true);
        userDbManager.saveUserInfo(cache);
    }

    /**
     * Needs a primary user and fails at once with -1 without one. Otherwise it signs userId plus
     * the current millis and posts both to deleteUser; for user u1 at millis 42 the signed string
     * is "u142".
     */
    public void refreshSession(final ResultCallback callback) {
        SUserInfo currentUser = getCurrentUser();
        if (currentUser == null) {
            callback.onFail(-1, "login user null");
            return;
        }
        String userid = currentUser.getUserId();
        String stmp = String
                .valueOf(System.currentTimeMillis());
        String signatureStr = Md5Signer.sign(userid + stmp);
        apiClient.deleteUser(userid, stmp, signatureStr)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        // A 402 failure also clears local data, as success does, and is then still
                        // reported as a failure.
                        if (code == 402) {
                            clearLocalUser();
                        }
                        callback.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // Local data is cleared before the caller hears of success, so the caller
                        // already sees the cleared state.
                        clearLocalUser();


                        callback.onSuccess(null);
                    }
                }));
    }

    /**
     * Fetches the profile with the current apiClient, so login paths must rebuild it with the new
     * token before calling this.
     */
    public void activateUser(final String token, final ResultCallback callback, boolean foreign) {
        apiClient.getUserInfo()
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<SUserInfo>(new SyncContext(this, token, callback) {

                    @Override
                    public void onSuccess(SUserInfo object) {
                        // The profile becomes the primary, logged-in user, tagged with the login
                        // token and the foreign flag passed in.
                        final SUserInfo primaryUserInfo = object;

                        primaryUserInfo.setPrimaryUser(true);
                        primaryUserInfo.setToken(token);
                        primaryUserInfo.setLogin(true);
                        primaryUserInfo.setForeign(foreign);

                        // Passing this SyncContext gives SubUserSyncCallback the manager, token
                        // and final callback along with the profile, which is not saved at this
                        // step.
                        apiClient.getSubUserList()
                                .subscribeOn(RxSchedulers.getComputationScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SNetSubscriber<>(
                                        new SubUserSyncCallback(this, primaryUserInfo)
                                ));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A profile failure ends the chain; the sub-user list is never requested.
                        callback.onFail(code, msg);
                    }
                }));
    }

    /**
     * The login whose account and family members are being downloaded: SubUserSyncCallback saves
     * them under its token and reports to its callback.
     */
    public abstract static class SyncContext implements ApiCallback<SUserInfo> {
        /**
         * Manager that started the sync.
         */
        public final UserAccountManager manager;
        /**
         * Token from the login that triggered activateUser.
         */
        public final String token;
        /**
         * Caller's callback for the whole login chain; profile failures also reach it.
         */
        public final ResultCallback callback;

        /**
         * Package-private, so subclasses are created within this package, as activateUser does.
         */
        SyncContext(UserAccountManager manager, String token, ResultCallback callback) {
            this.manager = manager;
            this.token = token;
            this.callback = callback;
        }
    }

    public UserDatabase getUserDbManager() {
        return userDbManager;
    }

    /**
     * Accounts that StringUtils.isEmail accepts get an unsigned email-code request; anything else
     * is treated as a phone and signed, e.g. account 123 at millis 42 signs "12342". Both report
     * success as null.
     */
    public void sendPhoneCode(String account, ResultCallback callback) {
        if (StringUtils.isEmail(account)) {
            apiClient.sendEmailCode(appId, account)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<Object>(
                            new EmptyResultCallback(callback)
                    ));
        } else {
            long now = System.currentTimeMillis();
            // now is read once, so the timestamp sent and the one signed are the same.
            apiClient.sendVerifyCode(appId, account, String.valueOf(now)
                    , Md5Signer
                            .sign(account + now))
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<Object>(
                            new ClearResultCallback(callback)
                    ));

        }
    }

    public String getImageUrl(String path) {
        // The path is appended as given, e.g. a.png yields baseUrl followed by
        // /v1/supplier/getImage?imageName=a.png.
        return baseUrl + "/v1/supplier/" + "getImage?imageName=" + path;
    }

    /**
     * 获取当前登陆用户
     */
    public SUserInfo getCurrentUser() {
        // Callers such as refreshSession treat a null result as no logged-in user.
        return userDbManager.getPrimaryUserInfo();
    }


    /**
     * Joins ids with commas, e.g. {7,9} gives "7,9", which serves as both the cache key and the
     * getBanner argument; a cached key answers at once without a request. A null array throws at
     * ids.length.
     */
    public void getThirdUserInfos(String[] ids, final ResultCallback callback) {
        String key = "";
        for (int i = 0; i < ids.length; i++) {
            if (i != 0) {
                key = key + ",";
            }
            key = key + ids[i];
        }
        if (thirdInfoCache.containsKey(key)) {
            callback.onSuccess(thirdInfoCache.get(key));
            return;
        }
        final String finalKey = key;
        apiClient.getBanner(key)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<SUserThirdCustomInfoRSO>(new ApiCallback<SUserThirdCustomInfoRSO>() {

                    @Override
                    public void onSuccess(SUserThirdCustomInfoRSO object) {
                        // Only successes and code -1 are cached; other failures stay uncached, so
                        // the next call asks again.
                        thirdInfoCache.put(finalKey, object);
                        callback.onSuccess(object);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == -1) {
                            //-1 时按空实体处理并缓存
                            SUserThirdCustomInfoRSO ri = new SUserThirdCustomInfoRSO();
                            thirdInfoCache.put(finalKey, ri);
                            // The caller gets a success with an empty object and cannot tell it
                            // apart from a real empty answer.
                            callback.onSuccess(ri);
                        } else {
                            callback.onFail(code, msg);
                        }
                    }
                }));
    }


    /**
     * Must run before uploadPhoneInfo, which reads context, and before any third-party login,
     * because authManager gets its context here.
     */
    public void init(Context context) {
        this.context = context;
        authManager.init(context);
    }


    /**
     * Must run before any network method. The ApiClient starts with UserManager's stored token;
     * calling this again replaces the client and drops any token a later login had set.
     */
    public void initApi(String appId, String baseUrl) {
        this.appId = appId;
        this.baseUrl = baseUrl;
        this.apiFactory = new ApiClient(baseUrl, UserManager.getInstance().getToken());
        this.apiClient = (UserApi) apiFactory.create(UserApi.class);
    }


    public void loginWithPassword(String account, String p, final ResultCallback callback) {
        // The password is trimmed, its default-charset bytes Base64-encoded and the result signed;
        // only that digest is sent.
        String pwd = Md5Signer.sign(Base64Encoder.encode(p.trim().getBytes()));
        apiClient.login(appId, account
                , pwd)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<SUserLoginRSO>(new ApiCallback<SUserLoginRSO>() {
                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFail(code, msg);
                    }

                    @Override
                    public void onSuccess(SUserLoginRSO object) {
                        final SUserLoginRSO rso = object;
                        // Order matters: the token is set and apiClient rebuilt before
                        // activateUser, whose getUserInfo call must carry the new token.
                        apiFactory.setToken(rso.getToken());
                        apiClient = (UserApi) apiFactory.create(UserApi.class);
                        UserManager.getInstance().getNetworkApi().ignore(rso.getToken());
                        //获取详细信息
                        activateUser(rso.getToken(), callback, UserManager.getInstance().isForeign());
                    }
                }));
    }

    /**
     * @param account
     * @param newPassword 忘记密码后的重设密码
     * @param vCode       验证码
     */
    public void registerAccount(String account, String newPassword, String vCode, ResultCallback callback) {
        // Email accounts go to resetPasswordByEmail, others to resetPasswordByPhone; both send the
        // untrimmed password Base64-encoded then signed, plus the code, and report success as
        // null.
        if (StringUtils.isEmail(account)) {
            apiClient.resetPasswordByEmail(appId, account
                    , Md5Signer.sign(Base64Encoder.encode(newPassword.getBytes())), vCode)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<Object>(
                            new VoidResultCallback(callback)
                    ));
        } else {
            apiClient.resetPasswordByPhone(appId, account
                    , Md5Signer.sign(Base64Encoder.encode(newPassword.getBytes())), vCode)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<Object>(
                            new ForwardOnlyCallback(callback)
                    ));
        }
    }

    /**
     * Assumes a primary user exists, since the result is used without a null check.
     */
    public void clearLocalUser() {
        SUserInfo localUser = userDbManager.getPrimaryUserInfo();
        // Alone-login users keep their record and are only flagged as logged out.
        if (localUser.getAloneLogin()) {
            localUser.setLogin(false);
            userDbManager.saveUserInfo(localUser);
        } else {
            // Otherwise every logged-in row sharing the primary user's token is deleted in one
            // transaction.
            userDbManager.getDaoSession().getSUserInfoDao()
                    .deleteInTx(userDbManager.getDaoSession().getSUserInfoDao()
                            .queryBuilder().orderAsc(SUserInfoDao.Properties.IndexId)
                            .where(SUserInfoDao.Properties.Token.eq(localUser.getToken()),
                                    SUserInfoDao.Properties.Login.eq(true)).list());
        }
        // The session and the download-state config are reset in both branches.
        UserManager.getInstance().clearSession();
        SUserDownloadDataStateCfg.clearData();
    }

    public void logout(final ResultCallback callback) {
        // Alone-login sessions get no server request: only local data is cleared, and success is
        // reported before logout returns.
        if (UserManager.getInstance().isAloneLogin()) {
            clearLocalUser();
            callback.onSuccess(null);
        } else {
            apiClient.logout()
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            // 402 triggers the same local cleanup as success but is still reported
                            // as a failure.
                            if (code == 402) {
                                clearLocalUser();
                            }
                            callback.onFail(code, msg);
                        }

                        @Override
                        public void onSuccess(Object object) {
                            clearLocalUser();
                            callback.onSuccess(null);
                        }
                    }));
        }

    }

    public boolean isAuthAvailable(SUserAuthType sUserAuthType) {
        // Any type other than Facebook and Wechat, Google included, checks Google availability.
        SAuthLoginType loginType = SAuthLoginType.Google;
        switch (sUserAuthType) {
            case Facebook:
                loginType = SAuthLoginType.Facebook;
                break;
            case Wechat:
                loginType = SAuthLoginType.Wechat;
                break;
            default:
                break;
        }
        return authManager.isAvailable(loginType);
    }


    /**
     * Runs the provider's sign-in through authManager, then trades its access token for an app
     * token at the matching login endpoint before the shared activateUser chain.
     */
    public void thirdPartyLogin(Activity activity, final SUserAuthType authType, final ResultCallback callback) {
        try {
            SAuthLoginType loginType = SAuthLoginType.Google;
            switch (authType) {
                case Facebook:
                    loginType = SAuthLoginType.Facebook;
                    break;
                case Wechat:
                    loginType = SAuthLoginType.Wechat;
                    break;
                default:
                    break;
            }
            authManager.login(activity, loginType, new AuthListener() {
                @Override
                public void onSuccess2(AuthResult authResult) {
                    Log.e("TAG", "onLoginSuccess: object:" + authResult);

                    Observable<SUserThirdLoginRSO> sUserThirdLoginRSOObservable;
                    // Unlike the mapping above, this switch rejects types other than Wechat,
                    // Facebook and Google with -1 instead of falling back to Google.
                    switch (authType) {
                        case Wechat:
                            sUserThirdLoginRSOObservable = apiClient.loginByWeixin(appId, authResult.getAccessToken());
                            break;
                        case Facebook:
                            sUserThirdLoginRSOObservable = apiClient.loginByFacebook(appId, authResult.getAccessToken());
                            break;
                        case Google:

                            sUserThirdLoginRSOObservable = apiClient.loginByGoogle(appId, authResult.getAccessToken());
                            break;
                        default:
                            callback.onFail(-1, "not type:" + authType);
                            return;
                    }

                    sUserThirdLoginRSOObservable
                            .subscribeOn(RxSchedulers.getComputationScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SNetSubscriber<SUserThirdLoginRSO>(new ApiCallback<SUserThirdLoginRSO>() {

                                @Override
                                public void onFail(int code, String msg) {
                                    callback.onFail(code, msg);
                                }

                                @Override
                                public void onSuccess(SUserThirdLoginRSO object) {

                                    final SUserThirdLoginRSO rso = object;
                                    //登录成功，存储token，获取用户信息。


                                    apiFactory.setToken(rso.getToken());
                                    // Same order as password login: new token and client come
                                    // before activateUser.
                                    apiClient = (UserApi) apiFactory.create(UserApi.class);
                                    UserManager.getInstance().getNetworkApi().ignore(rso.getToken());

                                    activateUser(rso.getToken(), callback, UserManager.getInstance().isForeign());
                                }
                            }));
                }

                @Override
                public void onError(String s) {
                    Log.e("TAG", "onLoginFail: s:" + s);
                    // Provider errors carry no code, so -1 is used.
                    callback.onFail(-1, s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while starting the provider login are reported as -1 with the
            // exception text instead of propagating.
            callback.onFail(-1, e.toString());
        }
    }


    public void registerByPhone(String account, String p, String code, final ResultCallback callback) {
        // Trimmed and hashed as in loginWithPassword, so the hash sent at registration matches
        // later password logins.
        String pwd = Md5Signer.sign(Base64Encoder.encode(p.trim().getBytes()));

        // One subscriber serves both branches; only one branch runs, so it is subscribed once.
        SNetSubscriber<SUserRegisterRSO> subscriber = new SNetSubscriber<SUserRegisterRSO>(new ApiCallback<SUserRegisterRSO>() {
            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }

            @Override
            public void onSuccess(SUserRegisterRSO object) {
                final SUserRegisterRSO rso = object;
                // Token and client are replaced before activateUser, as in the other login paths.
                apiFactory.setToken(rso.getToken());
                apiClient = (UserApi) apiFactory.create(UserApi.class);
                UserManager.getInstance().getNetworkApi().ignore(rso.getToken());
                activateUser(rso.getToken(), callback, UserManager.getInstance().isForeign());
            }
        });
        if (StringUtils.isEmail(account)) {
            apiClient.registerByEmail(appId, account
                    , pwd, code)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            // The account fills the second, fourth and fifth arguments of the phone registration.
            apiClient.registerByPhone(appId, account
                    , pwd,
                    account,
                    account,
                    code)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }


    }

    public void uploadPhoneInfo() {
        // Skips once an upload has succeeded.
        if (uploadedPhoneInfo) {
            return;
        }

        String systemCode = "android";
        String systemVersion = android.os.Build.VERSION.RELEASE;
        // 指定名称
        String appName = "movinglife";
        // 获取版本号
        PackageInfo info = null;
        try {
            // Looks up this app's own package for its version name; a lookup failure is rethrown
            // unchecked rather than sent without a version.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        String appVersion = info.versionName;
        // e.g. brand X and model Y give "X Y".
        String phoneModel = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        // 安卓设备ID
        String uuid = android.provider.Settings.Secure.getString(
                context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // systemCode stays "android" while the version field gets an "Android " prefix, e.g.
        // "Android 13".
        apiClient.saveAppClientInfo(systemCode,
                "Android " + systemVersion,
                appName,
                appVersion,
                phoneModel,
                uuid)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        // Failures are only logged; the flag stays false, so a later call tries
                        // again.
                        Log.e("uploadPhoneInfo TAG", "onFail: " + msg);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        uploadedPhoneInfo = true;
                    }
                }));
    }

    /**
     * 修改密码 在线的用户可以修改
     *
     * @param oldPwd
     * @param newPwd
     * @param callback
     */
    public void changePassword(String oldPwd, String newPwd, final ResultCallback callback) {
        // Alone-login users are refused with -1 before any request is made.
        if (UserManager.getInstance().isAloneLogin()) {
            callback.onFail(-1, "alone login");
        } else {
            // Both passwords are trimmed and hashed as at login, so the old one must match the
            // hash the server holds.
            apiClient.updatePassword(
                    Md5Signer
                            .sign(Base64Encoder.encode(oldPwd.trim().getBytes())),
                    Md5Signer
                            .sign(Base64Encoder.encode(newPwd.trim().getBytes()))
            )
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<Object>(new ApiCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            callback.onFail(code, msg);
                        }

                        @Override
                        public void onSuccess(Object object) {
                            // After a successful change the local user and session are cleared, so
                            // the current login ends locally.
                            clearLocalUser();
                            callback.onSuccess(null);
                        }

                    }));
        }
    }


}

/*
 * Keeps a lazily created shared instance that holds the user-related helpers, hands them to
 * callers, and gives each one the app context in init. It caches the primary user read from the
 * database and an optional foreign flag; clearSession drops both so the next read loads them
 * again. syncUserData runs three download steps one after another: users, then targets, then
 * settings. Each step is skipped once its download-state flag has been saved. After the settings
 * step the resources are downloaded, and the language and theme matching the current user's
 * configuration are applied.
 */
package app.user2;

import android.content.Context;
import android.util.Log;

import com.drarebex.resources.bean.constant.SResourceType;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.fit.model.SUserFitConfig;
import com.drarebex.user.resources.model.SUserLanguage;
import com.drarebex.user.resources.model.SUserTheme;
import com.drarebex.user.settting.cfg.SUserDownloadDataStateCfg;
import com.drarebex.user.settting.cfg.SUserLanguageCfg;
import com.drarebex.user.settting.cfg.SUserThemeCfg;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

import plan.PlanRepository;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import app.migration.BooleanResultCallback;
import app.migration.LegacyUserMigrator;
import app.migration.UserDatabase;

import fitness.FitnessSyncManager;

import resources.ResourceManager;

import app.user.account.UserAccountManager;
import app.prefs2.UserPrefs;
import app.user.UserSession;
import app.feedback.FeedbackManager;
import app.user.api.UserRepository2;

public class UserManager {
    private static UserManager instance;
    private Context context;
    /**
     * Null means unset. Only setForeignCache fills it, and isForeign returns it ahead of any other
     * check.
     */
    private Boolean foreignCache;
    /**
     * Cached primary user, filled lazily by loadUserInfo and cleared by clearSession or
     * setUserInfo(null).
     */
    private SUserInfo userInfo;
    private String userName = "unknownName";
    private String appCode = "0001";
    private Boolean googleReachable;
    private UserDatabase userRepository;
    private UserPrefs settingsHelper;
    private UserSession deviceHelper;
    private FeedbackManager configHelper;
    private PlanRepository themeHelper;
    private UserAccountManager userCache;
    private ResourceManager resourceManager;
    private UserRepository2 networkApi;
    private FitnessSyncManager fitHelper;

    /**
     * Only looks up shared instances or creates helpers here; none has a context until init runs.
     */
    private UserManager() {
        userRepository = UserDatabase.getInstance();
        settingsHelper = UserPrefs.instance;
        deviceHelper = UserSession.getInstance();
        configHelper = FeedbackManager.getInstance();
        themeHelper = PlanRepository.getInstance();
        userCache = new UserAccountManager();
        resourceManager = new ResourceManager();
        networkApi = new UserRepository2();
        fitHelper = new FitnessSyncManager();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public FeedbackManager getConfigHelper() {
        return this.configHelper;
    }

    public UserAccountManager getUserCacheHelper() {
        return this.userCache;
    }

    public FitnessSyncManager getFitHelper() {
        return fitHelper;
    }

    public PlanRepository getThemeHelper() {
        return themeHelper;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    /**
     * 初始化
     */
    public void init(Context ctx) {
        // getUserDir, configure and the locale check in isForeign read this field, so init must
        // come before them.
        this.context = ctx;
        this.settingsHelper.context = ctx;
        this.userRepository.context = ctx;
        this.deviceHelper.init(ctx);
        this.configHelper.init(ctx);
        this.themeHelper.setContext(ctx);
        this.userCache.init(ctx);
        this.networkApi.setContext(ctx);
        this.resourceManager.attach(ctx);
    }

    public UserRepository2 getNetworkApi() {
        return this.networkApi;
    }

    /** The user settings (units, targets, language, theme, selected user) live in the same repository. */
    public UserRepository2 getSettingManager() {
        return this.networkApi;
    }

    public void setForeignCache(Boolean foreignCache) {
        this.foreignCache = foreignCache;
    }

    /**
     * 获取当前用户的Token。
     */
    public String getToken() {
        // When no primary user is stored, the result is an empty string rather than null.
        if (userInfo == null) {
            userInfo = loadUserInfo();
        }

        if (userInfo == null) {
            return "";
        }
        return userInfo.getToken();
    }

    public SUserInfo findUser(String token) {
        // Goes straight to the database and neither reads nor updates the cached userInfo.
        return UserDatabase.getInstance()
                .getUserInfo(token);
    }

    //是否独立登录
    public boolean isAloneLogin() {
        if (userInfo == null) {
            userInfo = loadUserInfo();
        }

        if (userInfo == null) {
            return false;
        }
        return userInfo.getAloneLogin();
    }

    //配置用户名、应用编码及健身配置
    public void configure(String name,
                          String appCode,
                          SUserFitConfig fitConfig) {

        this.userName = name;
        this.appCode = appCode;

        // This passes the context stored by init; before init it is null.
        this.fitHelper.init(this.context, fitConfig);
    }

    /**
     * Order of precedence: the cached flag, then the stored user's own flag, then a guess from the
     * device time zone and locale.
     */
    public boolean isForeign() {
        if (foreignCache != null)
            return foreignCache;

        SUserInfo user = loadUserInfo();
        if (user == null) {

            boolean isCn = false;

            Context ctx = this.context;
            // For example, the zone "GMT+08:00" with language "zh" makes isCn true, so the method
            // returns false. Any other zone returns true without looking at the language.
            if ("GMT+08:00".equals(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).toUpperCase())) {

                if (ctx != null) {
                    String language = ctx.getResources().getConfiguration().locale.getLanguage();
                    isCn = (language.endsWith("zh") || language.contains("cn"));
                }
            }

            return isCn == false;
        } else {
            // This answer is not written to foreignCache, so each uncached call asks the stored
            // user again.
            return user.getForeign();
        }
    }

    private SUserInfo loadUserInfo() {
        // A null result is not remembered, so the database is queried again on every call until a
        // user exists.
        if (userInfo == null) {
            userInfo = userRepository.getPrimaryUserInfo();
        }
        return userInfo;
    }

    public SUserInfo getUserInfo() {
        return loadUserInfo();
    }

    /** Null drops the cached primary user, so the next read loads it again from the database. */
    public void setUserInfo(SUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void clearSession() {
        userInfo = null;
        foreignCache = null;
    }

    /**
     * Emits exactly one boolean and then completes. The flag is saved only on success, so a failed
     * target sync runs again on the next syncUserData.
     */
    private void syncTarget(SUserInfo info, ObservableEmitter emitter) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                SUserDownloadDataStateCfg.saveDownloadFinishTarget();
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onFail(int code, String msg) {
                emitter.onNext(false);
                emitter.onComplete();
            }
        };
        // If targets were already downloaded, it reports true at once without a network call.
        if (SUserDownloadDataStateCfg.isDownloadFinishTarget()) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            networkApi.syncTargets(info, callback);
        }
    }


    /**
     * Same pattern as syncTarget, but the step activates the user by token and passes the current
     * foreign decision.
     */
    private void syncAllUsers(SUserInfo info, ObservableEmitter emitter) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                SUserDownloadDataStateCfg.saveDownloadFinishAllUser();
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onFail(int code, String msg) {
                emitter.onNext(false);
                emitter.onComplete();
            }
        };

        if (SUserDownloadDataStateCfg.isDownloadFinishAllUser()) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            userCache.activateUser(info.getToken(), callback, isForeign());
        }
    }

    //初始化用户设置
    public void syncUserData(ResultCallback callback) {
        // Fails with -1 when there is no primary user. All later steps need a logged-in user.
        SUserInfo user = loadUserInfo();
        if (user == null) {
            callback.onFail(-1, "user no login");
            return;
        }
        String userDir = getUserDir();

        if (isAloneLogin() == false) {
            // The sync steps use the repository's current user, not the cached primary user loaded
            // above.
            SUserInfo userInfo = networkApi.getCurrentUser();
            Observable<Boolean> totalObservable = Observable.create(emitter -> this.syncAllUsers(userInfo, emitter));
            Observable<Boolean> targetObservable = Observable.create(emitter -> this.syncTarget(userInfo, emitter));
            Observable<Boolean> settingObservable = Observable.create(emitter -> this.syncSetting(callback, userDir, userInfo, emitter));
            // concat subscribes to each step only after the one before it completes, and a false
            // value does not stop the chain. The booleans are thrown away; the caller hears the
            // outcome from syncSetting instead.
            Observable.concat(totalObservable, targetObservable, settingObservable)
                    .subscribe(aBoolean -> ignore((Boolean) aBoolean));

            // These run right after the chain is subscribed. They do not wait for its result.
            FeedbackManager.getInstance().fetchUnreadCount();
            PlanRepository.getInstance().syncAll();
            UserManager.getInstance().getUserCacheHelper().uploadPhoneInfo();
        } else {
            // With a standalone login no sync is done: resources are downloaded and success is
            // reported at once.
            downloadResource(userDir);
            callback.onSuccess(null);
        }
    }

    /**
     * Reports to the caller's callback, not to the emitter.
     */
    private void syncSetting(ResultCallback callback, String userDir, SUserInfo userInfo, ObservableEmitter emitter) {
        ResultCallback configCb = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                SUserDownloadDataStateCfg.saveDownloadFinishSetting();
                callback.onSuccess(null);
                // 下载资源
                downloadResource(userDir);
            }

            @Override
            public void onFail(int code, String msg) {
                // On code 402 the local user is cleared before the failure is passed on.
                if (code == 402) {
                    userCache.clearLocalUser();
                }

                callback.onFail(code, msg);
            }
        };
        //如果没有下载完配置,就去下载设置
        if (SUserDownloadDataStateCfg.isDownloadFinishSetting()) {
            downloadResource(userDir);
            callback.onSuccess(null);
        } else {
            networkApi.syncUnits(userInfo, configCb);
        }
    }

    /**
     * Selected resources are applied twice: once at once with what is already local, and again
     * when the download succeeds. A failed download leaves the first application in place.
     */
    private void downloadResource(String userDir) {
        resourceManager.downloadResource(userName, SResourceType.Resource, userDir, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                applySelectedResources();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

        applySelectedResources();
    }

    private static void ignore(Boolean aBoolean) {
    }

    public String getUserDir() {
        // Returns the app's private files directory plus "/user", for example "<filesDir>/user".
        // It needs the context from init.
        return context.getFilesDir().getPath() + File.separator + "user";
    }

    public void setLanguage(String language) {
        // The same language string is passed to each helper.
        this.userCache.initApi(this.appCode, language);
        this.networkApi.initClient(language);
        this.resourceManager.applyLanguageTag(language);
        this.configHelper.setToken(language);
        this.themeHelper.deleteLocalPlan(language);
    }

    /**
     * Searches the available languages and themes for the ids in the current user's configuration.
     * If no id matches, null is passed to setLanguage or setTheme.
     */
    public void applySelectedResources() {
        SUserInfo user = networkApi.getCurrentUser();
        SUserLanguageCfg langCfg = networkApi.getLanguageCfg(user);

        SUserLanguage language = null;
        for (SUserLanguage lg : (List<SUserLanguage>) this.resourceManager.getLanguages())
            if (lg.getId().equals(langCfg.getLanguageId())) {
                language = lg;
                break;
            }

        //设置语言
        this.resourceManager.setLanguage(language);

        //设置主题
        SUserTheme theme = null;
        SUserThemeCfg themeCfg = networkApi.getThemeCfg(user);
        for (SUserTheme t : (List<SUserTheme>) this.resourceManager.getThemes())
            if (t.getId().equals(themeCfg.getThemeId())) {
                theme = t;
                break;
            }
        this.resourceManager.setTheme(theme);
    }

    //检测google
    public void checkGoogleReachable(ResultCallback callback) {
        // After the first answer, the result is served from memory and no request is made.
        if (googleReachable != null) {
            if (callback != null)
                callback.onSuccess(googleReachable);
            return;
        }

        // Set to false before the request, so a call made while the request is pending gets false
        // with no second request.
        this.googleReachable = false;
        String url = "https://www.google.com";
        this.networkApi.checkServer(url, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onGoogleReachable((Boolean) o);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure is cached as unreachable and given to the caller through onSuccess
                // with false, not through onFail.
                Log.e("TAG", "checkInputChinese--onFail: " + msg);
                googleReachable = false;
                if (callback != null)
                    callback.onSuccess(googleReachable);
            }

            // Caches the server's answer and passes it to the caller.
            public void onGoogleReachable(Boolean can) {
                Log.e("TAG", "checkInputChinese--onSuccess:" + can);
                googleReachable = can;
                if (callback != null)
                    callback.onSuccess(googleReachable);
            }
        });
    }

    public void migrateLegacyUsers(ResultCallback callback) {
        //检查缓存用户是否准备好了，如果准备好了，直接告诉调用者，用户信息是ok的
        if (this.userCache.getCurrentUser() == null) {
            // Migration runs on the io scheduler, and its boolean result goes to the caller
            // through BooleanResultCallback.
            Observable.create(new LegacyUserMigrator(this.userRepository, callback))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BooleanResultCallback(callback));
        } else {
            callback.onSuccess(null);
        }
    }
}

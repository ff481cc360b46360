package com.drarebex.senssuncloudv2.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.movinglife.compatible.db.model.WeightPlan;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;
import java.util.Locale;

/**
 * State of the older app version: the signed-in (host) user, the user being shown (current user),
 * shared fonts, date patterns and a main-thread handler. The current application does not start
 * it; init runs from the old screens' base classes with their context.
 */
public class MyApp {
    public static final String default1DF = "yyyy-MM-dd";
    public static final String default1DFTIME = "yyyy-MM-dd HH:mm:ss";
    public static final String default2DF = "yyyy/MM/dd";
    public static final String default2DFTIME = "yyyy/MM/dd HH:mm";
    public static final String default3DFTIME = "MM/dd HH:mm";
    public static final String default4DF = "MM/dd";
    public static final String default5DF = "yyyy/MM";
    public static final String default6DF = "yyyy/MM/dd";

    /** Server client id handed to Google sign-in. */
    public static String GID = "";
    public static MyApp myApp = new MyApp();
    public static Context application;
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public static IWXAPI mWxApi;
    public static Typeface NumFontTypeFace;
    public static Typeface TextFontTypeFace;
    public static boolean isActive;
    public static int scale_connectState;
    public static WeightPlan currWeightPlan;
    public static ScaleRecord currSportScaleRecord;
    public static String deviceSecret;
    /** Day from which AC fat readings use the normal formula; the server may move it. */
    public static String ACFatNormalOnLineTime = "2021-12-01";

    private static final String KEY_CURRENT_USER = "current_user_id";
    private static final String KEY_HOST_USER = "host_user_id";
    private static UserVo currentUser;
    private static UserVo hostUser;

    /** Keeps the application context and loads the shared fonts once. */
    public static synchronized void init(Context context) {
        if (application != null || context == null) return;
        application = context.getApplicationContext();
        try {
            NumFontTypeFace = Typeface.createFromAsset(application.getAssets(), "fonts/NumFont.ttf");
        } catch (RuntimeException e) {
            NumFontTypeFace = Typeface.DEFAULT_BOLD;
        }
        TextFontTypeFace = Typeface.DEFAULT;
    }

    /** Chooses the cloud host by the phone's language: Chinese users go to the China host. */
    public void autoSelectServer() {
        Context context = application;
        APIConstant.BASE = context != null && isZh(context) ? "https://cn.service.example/" : APIConstant.SS_CLOUD;
    }

    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage().endsWith("zh");
    }

    public static UserVo getCurrentUser(Context context) {
        if (currentUser == null) currentUser = loadUser(context, KEY_CURRENT_USER);
        return currentUser;
    }

    public static void setCurrentUser(UserVo user) {
        currentUser = user;
        saveUserId(KEY_CURRENT_USER, user);
    }

    public static UserVo getHostUser(Context context) {
        if (hostUser == null) hostUser = loadUser(context, KEY_HOST_USER);
        return hostUser;
    }

    public static void setHostUser(UserVo user) {
        hostUser = user;
        saveUserId(KEY_HOST_USER, user);
    }

    /** True when the user shown is the signed-in user rather than one of their sub-users. */
    public static boolean currentIsHostUser() {
        UserVo current = getCurrentUser(application);
        UserVo host = getHostUser(application);
        return current != null && host != null && TextUtils.equals(current.getUserId(), host.getUserId());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(APIConstant.SP_APP_INFO, Context.MODE_PRIVATE);
    }

    private static void saveUserId(String key, UserVo user) {
        if (application == null) return;
        prefs(application).edit().putString(key, user == null ? null : user.getUserId()).apply();
    }

    private static UserVo loadUser(Context context, String key) {
        if (context == null) return null;
        init(context);
        String userId = prefs(context).getString(key, null);
        if (userId == null) return null;
        List<UserVo> users = UserRepository.getAllUserVo(context);
        for (UserVo user : users) {
            if (userId.equals(user.getUserId())) return user;
        }
        return null;
    }
}

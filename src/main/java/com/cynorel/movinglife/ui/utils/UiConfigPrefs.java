/*
 * Static getters and setters over the private "ui_config" SharedPreferences file: guide and prompt
 * flags, the login name, a plan-result string, a per-user gravid-mode flag and a JSON-stored
 * SCriticize. init must run first, since every getter and setter reads the preferences through the
 * stored Context. Writes use apply(), so a later read in the same process sees the value at once
 * while the disk write happens in the background. Unset booleans read false and unset strings read
 * empty.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * 界面配置（ui_config）的 SharedPreferences 读写
 */
public abstract class UiConfigPrefs {
    /**
     * Held statically for the life of the process; set only by init.
     */
    private static Context context;

    /**
     * Looked up on each call; the framework caches SharedPreferences per name, so this stays
     * cheap.
     */
    private static SharedPreferences getPrefs() {
        return context.getSharedPreferences("ui_config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        UiConfigPrefs.context = context;
    }

    public static void setLoginName(String loginName) {
        getPrefs().edit().putString("login_name", loginName).apply();
    }

    public static String getLoginName() {
        return getPrefs().getString("login_name", "");
    }


    public static void setFourGuide(boolean fourGuide) {
        getPrefs().edit().putBoolean("four_guide", fourGuide).apply();
    }

    public static boolean isFourGuideShown() {
        return getPrefs().getBoolean("four_guide", false);
    }

    public static void setCriticize(SCriticizeManager.SCriticize criticize) {
        Log.e("TAG", "setCriticize: " + JSON.toJSONString(criticize));
        // The JSON from JSON.toJSONString is stored, and getCriticize reads it back with
        // JSON.parseObject.
        getPrefs().edit().putString("criticize", JSON.toJSONString(criticize)).apply();
    }

    /**
     * An empty or missing value yields a fresh SCriticize rather than null; otherwise fastjson
     * rebuilds the object from the stored JSON.
     */
    public static SCriticizeManager.SCriticize getCriticize() {
        String criticize = getPrefs().getString("criticize", "");
        Log.e("TAG", "getCriticize: " + criticize);
        if (!TextUtils.isEmpty(criticize)) {
            return JSON.parseObject(criticize, SCriticizeManager.SCriticize.class);
        } else {
            return new SCriticizeManager.SCriticize();
        }
    }

    public static void setGravidModePrompt(boolean gravidModePrompt) {
        getPrefs().edit().putBoolean("gravid_mode_prompt", gravidModePrompt).apply();
    }

    public static boolean isGravidModePrompt() {
        return getPrefs().getBoolean("gravid_mode_prompt", false);
    }

    /**
     * Keyed per user, e.g. userId 42 gives "gravid_mode_show_42".
     */
    public static void setGravidModeShow(String userId, boolean gravidModeShow) {
        Log.e("TAG", "setGravidModeShow: " + gravidModeShow);
        String key = "gravid_mode_show_" + userId;
        getPrefs().edit().putBoolean(key, gravidModeShow).apply();
    }

    /**
     * Returns null when the key was never written, which a plain getBoolean cannot show;
     * contains() separates "never set" from a stored false.
     */
    public static Boolean getGravidModeShow(String userId) {
        String key = "gravid_mode_show_" + userId;
        Boolean result = null;
        SharedPreferences prefs = getPrefs();
        if (prefs.contains(key)) {
            result = prefs.getBoolean(key, false);
        }
        Log.e("TAG", "getGravidModeShow: " + result);
        return result;
    }

    public static void setPrivateProtocolGuide(boolean privateProtocolGuide) {
        getPrefs().edit().putBoolean("private_protocol_guide", privateProtocolGuide).apply();
    }

    public static boolean isPrivateProtocolGuide() {
        return getPrefs().getBoolean("private_protocol_guide", false);
    }

    public static void setLoginAlone(boolean loginAlone) {
        getPrefs().edit().putBoolean("login_alone", loginAlone).apply();
    }

    public static void setScaleEightGuide(boolean scaleEightGuide) {
        // This key is upper case, unlike the others; reads must use the same casing.
        getPrefs().edit().putBoolean("SCALE_EIGHT_GUIDE", scaleEightGuide).apply();
    }

    public static boolean isScaleEightGuide() {
        return getPrefs().getBoolean("SCALE_EIGHT_GUIDE", false);
    }

    public static void setTapeGuide(boolean tapeGuide) {
        getPrefs().edit().putBoolean("tape_guide", tapeGuide).apply();
    }

    public static boolean isTapeGuide() {
        return getPrefs().getBoolean("tape_guide", false);
    }

    public static String getShowPlanResult() {
        return getPrefs().getString("show_plan_result", "");
    }

    public static void setShowPlanResult(String planResult) {
        getPrefs().edit().putString("show_plan_result", planResult).apply();
    }
}

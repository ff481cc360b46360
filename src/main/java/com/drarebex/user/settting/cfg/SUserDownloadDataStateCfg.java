/*
 * Records which kinds of user data have finished downloading: one flag each for all-user, setting,
 * target and feedback data, plus a map of plan flags keyed by a date string. The static helpers
 * work on the copy held by UserPrefs.instance. Each save reads the stored object, changes one
 * value, then writes the whole object back, so the other values are kept. clearData replaces the
 * stored copy with a fresh instance, which resets every flag to false and empties the plan map.
 */
package com.drarebex.user.settting.cfg;

import android.util.ArrayMap;

import java.util.Map;

import app.prefs2.UserPrefs;

public class SUserDownloadDataStateCfg {
    private boolean isDownloadAllUser;
    private boolean isDownloadSetting;
    private boolean isDownloadTarget;
    private boolean isDownloadFeedback;
    /**
     * Dates missing from this map read as not finished in isDownloadFinishPlan.
     */
    private Map<String , Boolean> isDownloadPlan = new ArrayMap<>();

    public static void clearData() {
        // A new instance has all four flags false and an empty plan map, so every finished state
        // reads false afterwards.
        UserPrefs.instance.saveDownloadDataState(new SUserDownloadDataStateCfg());
    }

    public Map<String, Boolean> getIsDownloadPlan() {
        return isDownloadPlan;
    }

    public static boolean isDownloadFinishAllUser() {
        // Asks UserPrefs for the stored state on every call rather than keeping one in this class.
        SUserDownloadDataStateCfg cfg = UserPrefs.instance.getDownloadDataState();
        return cfg.isDownloadAllUser;
    }

    public static boolean  isDownloadFinishFeedback() {
        SUserDownloadDataStateCfg cfg = UserPrefs.instance.getDownloadDataState() ;
        return cfg.isDownloadFeedback;
    }

    public static boolean isDownloadFinishPlan(String keyDate) {
        SUserDownloadDataStateCfg cfg = UserPrefs.instance.getDownloadDataState();
        Boolean val = cfg.isDownloadPlan.get(keyDate);
        // A date never saved gives null, which maps to false. For example, a date never passed to
        // saveDownloadFinishPlan returns false, and one saved with true returns true.
        return (val == null) ? false : val ;
    }

    public static boolean isDownloadFinishSetting() {
        SUserDownloadDataStateCfg cfg = UserPrefs.instance.getDownloadDataState();
        return cfg.isDownloadSetting;
    }

    public static boolean isDownloadFinishTarget() {
        SUserDownloadDataStateCfg cfg = UserPrefs.instance.getDownloadDataState();
        return cfg.isDownloadTarget;
    }

    /**
        保存 各类型数据下载完成的状态
     */
    public static void saveDownloadFinishAllUser() {
        // Read-modify-write: the plan map and the other three flags come back unchanged because
        // the whole stored object is rewritten.
        UserPrefs pref = UserPrefs.instance;
        SUserDownloadDataStateCfg cfg = pref.getDownloadDataState();
        cfg.setDownloadAllUser(true);
        pref.saveDownloadDataState(cfg);
    }

    /**
     * Unlike the other flag savers, this one takes the value, so feedback can be set back to
     * false.
     */
    public static void saveDownloadFinishFeedback(boolean b) {
        UserPrefs pref = UserPrefs.instance;
        SUserDownloadDataStateCfg cfg = pref.getDownloadDataState();
        cfg.setDownloadFeedback(b);
        pref.saveDownloadDataState(cfg);
    }
    public static void saveDownloadFinishPlan(String keyDate , boolean isFinish) {
        UserPrefs pref = UserPrefs.instance;
        SUserDownloadDataStateCfg cfg = pref.getDownloadDataState();
        // Saving false for a date overwrites an earlier true, and isDownloadFinishPlan then
        // returns false for it.
        cfg.getIsDownloadPlan().put(keyDate, isFinish);
        pref.saveDownloadDataState(cfg);
    }

    public static void saveDownloadFinishSetting() {
        UserPrefs pref = UserPrefs.instance;
        SUserDownloadDataStateCfg cfg = pref.getDownloadDataState();
        cfg.setDownloadSetting(true);
        pref.saveDownloadDataState(cfg);
    }

    public static void saveDownloadFinishTarget() {
        UserPrefs pref = UserPrefs.instance;
        SUserDownloadDataStateCfg cfg = pref.getDownloadDataState();
        cfg.setDownloadTarget(true);
        pref.saveDownloadDataState(cfg);
    }

    public boolean isDownloadAllUser() {
        return isDownloadAllUser;
    }

    public boolean isDownloadFeedback() {
        return isDownloadFeedback;
    }

    public boolean isDownloadSetting() {
        return isDownloadSetting;
    }

    public boolean isDownloadTarget() {
        return isDownloadTarget;
    }

    public void setDownloadAllUser(boolean downLoadAllUser) {
        isDownloadAllUser = downLoadAllUser;
    }

    public void setDownloadFeedback(boolean downloadFeedback) {
        isDownloadFeedback = downloadFeedback;
    }

    public void setDownloadSetting(boolean downloadSetting) {
        isDownloadSetting = downloadSetting;
    }

    public void setDownloadTarget(boolean downloadTarget) {
        isDownloadTarget = downloadTarget;
    }

    public void setIsDownloadPlan(Map<String, Boolean> isDownloadPlan) {
        // The map must not be null, because isDownloadFinishPlan and saveDownloadFinishPlan call
        // get and put on it directly.
        this.isDownloadPlan = isDownloadPlan;
    }

    @Override
    public String toString() {
        return "SUserDownloadDataStateCfg{" +
                "isDownloadAllUser=" + isDownloadAllUser +
                ", isDownloadSetting=" + isDownloadSetting +
                ", isDownloadTarget=" + isDownloadTarget +
                ", isDownloadFeedback=" + isDownloadFeedback +
                ", isDownloadPlan=" + isDownloadPlan +
                '}';
    }
}

/*
 * Tracks, for each user id, whether that user's circumference history has already been downloaded,
 * using a map persisted through CircumferenceDataStore. The static helpers load the stored config,
 * read or change the map, and save the whole object back; clearData replaces it with an empty
 * config, so every user reads as not downloaded again.
 */
package com.drarebex.circumference.model;

import android.util.ArrayMap;

import java.util.Map;

import app.common.CircumferenceDataStore;

public class SCircumferenceDownloadDataStateCfg {

    //用户id,用户历史数据是否已经拉取标志
    private Map<String, Boolean> isDownloadCircumferenceData = new ArrayMap<>();


    public static void clearData() {
        CircumferenceDataStore.getInstance().saveDownloadDataStateCfg(new SCircumferenceDownloadDataStateCfg());
    }

    /**
     * A user id missing from the map counts as not downloaded, so the call returns false and never
     * null.
     */
    public static boolean isDownloadFinishCircumferenceData(String userId) {
        SCircumferenceDownloadDataStateCfg databaseStateCfg = CircumferenceDataStore.getInstance().getDownloadDataStateCfg();

        Boolean flag = databaseStateCfg.getIsDownloadCircumferenceData().get(userId);
        if (flag == null) flag = false;
        return flag;
    }

    /**
     * Loads the current config, marks the user as true and saves the whole config back, keeping
     * the flags of other users.
     */
    public static void saveDownloadFinishCircumferenceData(String userId) {
        SCircumferenceDownloadDataStateCfg databaseStateCfg = CircumferenceDataStore.getInstance().getDownloadDataStateCfg();

        databaseStateCfg.getIsDownloadCircumferenceData().put(userId, true);

        CircumferenceDataStore.getInstance().saveDownloadDataStateCfg(databaseStateCfg);
    }

    public Map<String, Boolean> getIsDownloadCircumferenceData() {
        return isDownloadCircumferenceData;
    }

    public void setIsDownloadCircumferenceData(Map<String, Boolean> isDownloadCircumferenceData) {
        this.isDownloadCircumferenceData = isDownloadCircumferenceData;
    }
}

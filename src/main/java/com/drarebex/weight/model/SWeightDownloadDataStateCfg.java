/*
 * Keeps progress flags for several download steps, plus one stored time value, in a single object
 * that SettingsStore persists. Each static save method fetches the stored object from
 * SettingsStore, changes one field, and hands the whole object back, so the other fields keep
 * their stored values. Each static query fetches the object and reads one field. The instance
 * getters and setters are what those static methods use, and clearData replaces the stored object
 * with a fresh default one.
 */
package com.drarebex.weight.model;

import android.util.ArrayMap;
import android.util.Log;

import java.util.Map;

import app.weight.convert.SettingsStore;

public class SWeightDownloadDataStateCfg {

    /**
     * Set to true by saveDownloadFinishBabyData. No static method here sets it back to false;
     * clearData resets it by storing a new object.
     */
    private boolean isDownloadBabyData;
    /**
     * Stored exactly as given; the static getter returns 0 until a value is saved, and again after
     * clearData.
     */
    private long acFatStandardTime;
    /**
     * Finish flags keyed by a caller-chosen string, starting empty. The static methods only ever
     * put true, so a key that was never saved and an unfinished one read the same.
     */
    private Map<String, Boolean> isDownloadWeightData = new ArrayMap<>();
    private boolean isDownloadAutoClaimData;
    private boolean isDownloadUnClaimData;

    public static void saveDownloadFinishBabyData() {
        SWeightDownloadDataStateCfg dataState = SettingsStore.getInstance().getDownloadDataStateCfg();
        dataState.isDownloadBabyData = true;
        SettingsStore.getInstance().saveDownloadDataStateCfg(dataState);
    }

    public static boolean isDownloadFinishBabyData() {
        SWeightDownloadDataStateCfg dataState = SettingsStore.getInstance().getDownloadDataStateCfg();
        Log.e("TAG", "isDownloadFinishBabyData: "+dataState);
        return dataState.isDownloadBabyData;
    }

    /**
     * Marks one key as finished. Saving the same key again overwrites true with true, so repeated
     * calls leave the state unchanged.
     */
    public static void saveDownloadFinishWeightData(String unfinishedDataKey) {
        SWeightDownloadDataStateCfg dataState = SettingsStore.getInstance().getDownloadDataStateCfg();
        dataState.getIsDownloadWeightData().put(unfinishedDataKey, true);
        SettingsStore.getInstance().saveDownloadDataStateCfg(dataState);
    }

    public static boolean isDownloadFinishWeightData(String unfinishedDataKey) {
        SWeightDownloadDataStateCfg dataState = SettingsStore.getInstance().getDownloadDataStateCfg();
        Boolean isDownloadFinished = dataState.getIsDownloadWeightData().get(unfinishedDataKey);
        // A null from the map means the key was never saved, and it counts as not finished. A key
        // never passed to saveDownloadFinishWeightData returns false; one that was passed returns
        // true.
        return isDownloadFinished != null ? isDownloadFinished : false;
    }

    public static void saveAcFatStandardTimeData(long acFatStandardTimeData) {
        SWeightDownloadDataStateCfg dataState = SettingsStore.getInstance().getDownloadDataStateCfg();
        dataState.setAcFatStandardTime(acFatStandardTimeData);
        SettingsStore.getInstance().saveDownloadDataStateCfg(dataState);
    }

    public static long getAcFatStandardTimeData() {
        return SettingsStore.getInstance().getDownloadDataStateCfg().getAcFatStandardTime();
    }

    /**
     * Unlike the baby and per-key flags, this method stores whatever value it is given, so a
     * caller can also set the flag back to false. The unclaimed-data save below works the same
     * way.
     */
    public static void saveDownloadAutoClaimWeightData(boolean isDownloadFinish) {
        SWeightDownloadDataStateCfg dataState = SettingsStore.getInstance().getDownloadDataStateCfg();
        dataState.setDownloadAutoClaimData(isDownloadFinish);
        SettingsStore.getInstance().saveDownloadDataStateCfg(dataState);
    }

    public static boolean isDownloadAutoClaimWeightData() {
        return SettingsStore.getInstance().getDownloadDataStateCfg().isDownloadAutoClaimData();
    }

    public static void saveDownloadUnClaimWeightData(boolean isDownloadFinish) {
        SWeightDownloadDataStateCfg dataState = SettingsStore.getInstance().getDownloadDataStateCfg();
        dataState.setDownloadUnClaimData(isDownloadFinish);
        SettingsStore.getInstance().saveDownloadDataStateCfg(dataState);
    }

    public static boolean isDownloadUnClaimWeightData() {
        return SettingsStore.getInstance().getDownloadDataStateCfg().isDownloadUnClaimData();
    }

    /**
     * The new object has every boolean false, acFatStandardTime 0 and an empty map, so every
     * static query returns false or 0 until the next save.
     */
    public static void clearData() {
        SettingsStore.getInstance().saveDownloadDataStateCfg(new SWeightDownloadDataStateCfg());
    }

    public long getAcFatStandardTime() {
        return acFatStandardTime;
    }

    public Map<String, Boolean> getIsDownloadWeightData() {
        return isDownloadWeightData;
    }

    public void setAcFatStandardTime(long acFatStandardTime) {
        this.acFatStandardTime = acFatStandardTime;
    }

    public void setDownloadAutoClaimData(boolean downloadAutoClaimData) {
        isDownloadAutoClaimData = downloadAutoClaimData;
    }

    public boolean isDownloadAutoClaimData() {
        return isDownloadAutoClaimData;
    }

    public void setDownloadUnClaimData(boolean downloadUnClaimData) {
        isDownloadUnClaimData = downloadUnClaimData;
    }

    public boolean isDownloadUnClaimData() {
        return isDownloadUnClaimData;
    }

    /**
     * Replaces the map reference itself; the static weight-data methods then read and write
     * whichever map was set here.
     */
    public void setIsDownloadWeightData(Map<String, Boolean> isDownloadWeightData) {
        this.isDownloadWeightData = isDownloadWeightData;
    }

    public void setDownloadBabyData(boolean downloadBabyData) {
        isDownloadBabyData = downloadBabyData;
    }

    public boolean isDownloadBabyData() {
        return isDownloadBabyData;
    }

    @Override
    public String toString() {
        return "SWeightDownloadDataStateCfg{" +
                "isDownloadBabyData=" + isDownloadBabyData +
                ", acFatStandardTime=" + acFatStandardTime +
                ", isDownloadWeightData=" + isDownloadWeightData +
                '}';
    }
}

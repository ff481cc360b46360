/*
 * Holds nine on/off feature flags and turns them into JSON objects. toJsonForUniApp writes each
 * flag under its field name as the integer 1 or 0, not as a JSON boolean. toJsonForUniAppWrapped
 * nests that object under "responseData", next to a "code" value the caller supplies. After the
 * no-argument constructor, every flag is false.
 */
package com.ss.bluetooth.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 功能开关配置
 */

public class XsFunctionState {
    private boolean heartRate;
    private boolean baby;
    private boolean balance;
    private boolean wakeUp;
    private boolean voiceSet;
    private boolean pregnant;
    private boolean smallWeight;
    private boolean onlyWeight;

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public boolean isBalance() {
        return balance;
    }

    public void setBalance(boolean balance) {
        this.balance = balance;
    }

    public boolean isHeartRate() {
        return heartRate;
    }

    public void setHeartRate(boolean heartRate) {
        this.heartRate = heartRate;
    }

    public boolean isOnlyWeight() {
        return onlyWeight;
    }

    public void setOnlyWeight(boolean onlyWeight) {
        this.onlyWeight = onlyWeight;
    }

    public boolean isSmallWeight() {
        return smallWeight;
    }

    public void setSmallWeight(boolean smallWeight) {
        this.smallWeight = smallWeight;
    }

    public boolean isVoiceSet() {
        return voiceSet;
    }

    public void setVoiceSet(boolean voiceSet) {
        this.voiceSet = voiceSet;
    }

    public boolean isWakeUp() {
        return wakeUp;
    }

    public void setWakeUp(boolean wakeUp) {
        this.wakeUp = wakeUp;
    }

    public boolean isPregnant() {
        return pregnant;
    }

    public void setPregnant(boolean pregnant) {
        this.pregnant = pregnant;
    }

    private boolean pet;

    public boolean isPet() {
        return pet;
    }

    public void setPet(boolean pet) {
        this.pet = pet;
    }

    /**
     * All nine parameters are boolean, so passing them in the wrong order still compiles. Callers
     * must follow the order heartRate, baby, balance, wakeUp, voiceSet, pregnant, smallWeight,
     * onlyWeight, pet.
     */
    public XsFunctionState(boolean heartRate, boolean baby, boolean balance, boolean wakeUp, boolean voiceSet, boolean pregnant, boolean smallWeight, boolean onlyWeight, boolean pet) {
        this.heartRate = heartRate;
        this.baby = baby;
        this.balance = balance;
        this.wakeUp = wakeUp;
        this.voiceSet = voiceSet;
        this.pregnant = pregnant;
        this.smallWeight = smallWeight;
        this.onlyWeight = onlyWeight;
        this.pet = pet;
    }

    public XsFunctionState() {
    }

    /**
     * Each flag maps to 1 or 0. With only heartRate and pet set, the result holds "heartRate":1
     * and "pet":1, and the other seven keys hold 0. org.json does not promise any key order.
     */
    public JSONObject toJsonForUniApp() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("heartRate",heartRate?1:0);
        jsonObject.put("baby",baby?1:0);
        jsonObject.put("balance",balance?1:0);
        jsonObject.put("wakeUp",wakeUp?1:0);
        jsonObject.put("voiceSet",voiceSet?1:0);
        jsonObject.put("pregnant",pregnant?1:0);
        jsonObject.put("smallWeight",smallWeight?1:0);
        jsonObject.put("onlyWeight",onlyWeight?1:0);
        jsonObject.put("pet",pet?1:0);

        return jsonObject;
    }

    /**
     * With code 1, the result is {"code":1,"responseData":{nine flags}}. A new object is built on
     * each call, so later flag changes do not alter JSON that was already returned.
     */
    public JSONObject toJsonForUniAppWrapped(int code) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code",code);

        jsonObject.put("responseData",toJsonForUniApp());

        return jsonObject;
    }
}

/*
 * Holds a device's capability flags as eighteen independent booleans, filled all at once by the
 * constructor and changed one at a time by setters. Getters use the isX form and keep the field
 * name exactly as written. Nothing checks how the flags combine, so all four unit flags may be
 * false, or several may be true at once, and readers must handle either case. toString prints
 * every flag as name=value in declaration order for logging.
 */
package com.ss.bluetooth.data;

public class XsSupportFunction {
    /**
     * The four unit flags are separate fields, not one choice. Code that picks a unit must decide
     * for itself what to do when none of them, or more than one, is true.
     */
    private boolean unit_jin;
    private boolean unit_st;
    private boolean unit_lb;
    private boolean unit_kg;
    private boolean balance;
    private boolean heartrate;//心率
    private boolean baby;//宝宝称
    private boolean pregnant;//孕妇称
    private boolean ota;//ota 升级
    private boolean power;//是否显示电量
    /**
     * supportheart is stored apart from heartrate, and nothing keeps the two in step. Setting one
     * leaves the other unchanged.
     */
    private boolean supportheart;
    private boolean wakeup;
    private boolean voiceset;
    private boolean smallweight;
    private boolean onlyweight;
    private boolean pet;
    private boolean func_seven;
    private boolean func_target;

    /**
     * This positional constructor is the only one, and every parameter is a boolean, so arguments
     * must follow the field order exactly. Swapping two still compiles and quietly stores a flag
     * in the wrong field. There is no no-argument constructor.
     */
    public XsSupportFunction(boolean unit_jin, boolean unit_st, boolean unit_lb, boolean unit_kg, boolean balance, boolean heartrate, boolean baby, boolean pregnant, boolean ota, boolean power, boolean supportheart, boolean wakeup, boolean voiceset, boolean smallweight, boolean onlyweight, boolean pet, boolean func_seven, boolean func_target) {
        this.unit_jin = unit_jin;
        this.unit_st = unit_st;
        this.unit_lb = unit_lb;
        this.unit_kg = unit_kg;
        this.balance = balance;
        this.heartrate = heartrate;
        this.baby = baby;
        this.pregnant = pregnant;
        this.ota = ota;
        this.power = power;
        this.supportheart = supportheart;
        this.wakeup = wakeup;
        this.voiceset = voiceset;
        this.smallweight = smallweight;
        this.onlyweight = onlyweight;
        this.pet = pet;
        this.func_seven = func_seven;
        this.func_target = func_target;
    }

    /**
     * Each getter returns the stored flag as is. Until a setter runs, that is the value the
     * constructor received.
     */
    public boolean isBaby() {
        return baby;
    }

    public boolean isBalance() {
        return balance;
    }

    public boolean isFunc_seven() {
        return func_seven;
    }

    public boolean isFunc_target() {
        return func_target;
    }

    public boolean isHeartrate() {
        return heartrate;
    }

    public boolean isOnlyweight() {
        return onlyweight;
    }

    public boolean isOta() {
        return ota;
    }

    public boolean isPet() {
        return pet;
    }

    public boolean isPower() {
        return power;
    }

    public boolean isPregnant() {
        return pregnant;
    }

    public boolean isSmallweight() {
        return smallweight;
    }

    public boolean isSupportheart() {
        return supportheart;
    }

    public boolean isUnit_jin() {
        return unit_jin;
    }

    public boolean isUnit_kg() {
        return unit_kg;
    }

    public boolean isUnit_lb() {
        return unit_lb;
    }

    public boolean isUnit_st() {
        return unit_st;
    }

    public boolean isVoiceset() {
        return voiceset;
    }

    public boolean isWakeup() {
        return wakeup;
    }

    /**
     * Setters change this instance in place and do no checks, so every holder of the same
     * reference sees the new value.
     */
    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public void setBalance(boolean balance) {
        this.balance = balance;
    }

    public void setFunc_seven(boolean func_seven) {
        this.func_seven = func_seven;
    }

    public void setFunc_target(boolean func_target) {
        this.func_target = func_target;
    }

    public void setHeartrate(boolean heartrate) {
        this.heartrate = heartrate;
    }

    public void setOnlyweight(boolean onlyweight) {
        this.onlyweight = onlyweight;
    }

    public void setOta(boolean ota) {
        this.ota = ota;
    }

    public void setPet(boolean pet) {
        this.pet = pet;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public void setPregnant(boolean pregnant) {
        this.pregnant = pregnant;
    }

    public void setSmallweight(boolean smallweight) {
        this.smallweight = smallweight;
    }

    public void setSupportheart(boolean supportheart) {
        this.supportheart = supportheart;
    }

    public void setUnit_jin(boolean unit_jin) {
        this.unit_jin = unit_jin;
    }

    public void setUnit_kg(boolean unit_kg) {
        this.unit_kg = unit_kg;
    }

    public void setUnit_lb(boolean unit_lb) {
        this.unit_lb = unit_lb;
    }

    public void setUnit_st(boolean unit_st) {
        this.unit_st = unit_st;
    }

    public void setVoiceset(boolean voiceset) {
        this.voiceset = voiceset;
    }

    public void setWakeup(boolean wakeup) {
        this.wakeup = wakeup;
    }

    @Override
    public String toString() {
        // Lists all eighteen flags in declaration order. For example, a device built with only
        // unit_kg and ota true prints those two as true and every other flag as false.
        return "XsSupportFunction{" +
                "unit_jin=" + unit_jin +
                ", unit_st=" + unit_st +
                ", unit_lb=" + unit_lb +
                ", unit_kg=" + unit_kg +
                ", balance=" + balance +
                ", heartrate=" + heartrate +
                ", baby=" + baby +
                ", pregnant=" + pregnant +
                ", ota=" + ota +
                ", power=" + power +
                ", supportheart=" + supportheart +
                ", wakeup=" + wakeup +
                ", voiceset=" + voiceset +
                ", smallweight=" + smallweight +
                ", onlyweight=" + onlyweight +
                ", pet=" + pet +
                ", func_seven=" + func_seven +
                ", func_target=" + func_target +
                '}';
    }
}

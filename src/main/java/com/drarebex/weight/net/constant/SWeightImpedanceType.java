/*
 * Pairs each impedance type with a string key and maps a key back to its constant.
 */
package com.drarebex.weight.net.constant;

import android.text.TextUtils;

/**
 * 阻抗类型
 */
public enum SWeightImpedanceType {

    /**
     * 八电极20-100KHz
     */
    EightElt_20K_100k(""),
    /**
     * 四电极50KHz
     */
    FourElt_50K("fourElt_50K");
    public String name;

    SWeightImpedanceType(String s) {
        name = s;
    }

    /**
     * Null or empty input returns EightElt_20K_100k at once. Otherwise the first constant whose
     * name field equals the input exactly wins, so "fourElt_50K" gives FourElt_50K, while
     * "FourElt_50K" matches nothing and also falls back to EightElt_20K_100k.
     */
    public static SWeightImpedanceType getImpedanceType(String name) {
        SWeightImpedanceType type = EightElt_20K_100k;
        if (TextUtils.isEmpty(name)) return type;

        for (SWeightImpedanceType type1 : values()) {
            if (type1.name.equals(name)) return type1;
        }
        return type;
    }
}

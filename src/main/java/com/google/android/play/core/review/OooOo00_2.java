/*
 * Keeps one static map from a platform name to a version number.
 */
package com.google.android.play.core.review;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class OooOo00_2 {
    private static final Map<String, Integer> OooO00o;

    static {
        new HashSet<>(Arrays.asList("native", "unity"));
        OooO00o = new HashMap<>();
        new internal.Logger("PlayCoreVersion");
    }

    /**
     * Each call puts "java" as 20002 into the shared map under the class lock and returns that
     * same map, not a copy.
     */
    public static synchronized Map<String, Integer> OooO00o() {
        Map<String, Integer> map = OooO00o;
        map.put("java", 20002);
        return map;
    }
}

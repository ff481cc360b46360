package com.ss.bluetooth.plugin;

import android.util.Log;

/**
 * Loads an optional plug-in (such as the DFU executor) by class name when the app ships it.
 */
public class InjectorImp {
    /**
     * A new instance of the named class, or null when it is absent or not of the given type.
     */
    public static <T> T getInstance(String className, Class<T> type) {
        try {
            Object o = Class.forName(className).getDeclaredConstructor().newInstance();
            return type.isInstance(o) ? type.cast(o) : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w("InjectorImp", "no plug-in " + className + ": " + e);
            return null;
        }
    }
}

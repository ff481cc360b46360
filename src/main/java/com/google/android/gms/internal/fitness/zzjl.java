/*
 * Lists the value types a field can hold, each paired with its default value; ENUM and MESSAGE
 * have no default and store null.
 */
package com.google.android.gms.internal.fitness;

public enum zzjl
{

    INT(Integer.valueOf(0)),

    LONG(Long.valueOf(0L)),

    FLOAT(Float.valueOf(0.0F)),

    DOUBLE(Double.valueOf(0.0D)),

    BOOLEAN(Boolean.valueOf(false)),

    STRING(""),

    BYTE_STRING(oo0O_2.OooO0O0),

    ENUM(null),

    MESSAGE(null);

    // Default value of the type.
    private final Object OooO00o;

    private zzjl(Object defaultValue)
    {
        this.OooO00o = defaultValue;
    }
}

/*
 * Wraps a single float tagged with an integer format code. Only format 2 lets getFloatValue return
 * the number; any other format makes that getter throw and makes toString print "unknown". Both
 * values are written to a Parcel with SafeParcelWriter.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;

import app.fitness.data.MapValueCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MapValue extends AbstractSafeParcelable implements ReflectedParcelable {
    private final float floatValue;
    private final int format;
    public static final Parcelable.Creator<MapValue> CREATOR = new MapValueCreator();

    public MapValue(int format, float floatValue) {
        this.format = format;
        this.floatValue = floatValue;
    }

    public final float getFloatValue() {
        // Preconditions.checkArgument throws IllegalArgumentException with this message for any
        // format other than 2.
        Preconditions.checkArgument(this.format == 2, "Value is not in float format");
        return this.floatValue;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MapValue)) {
            return false;
        }
        MapValue mapValue = (MapValue) object;
        // Formats must match first, so equal floats under different formats are unequal. For
        // format 2 the getter cannot throw, and other formats fall back to comparing the raw
        // float.
        if (this.format != mapValue.format) {
            return false;
        }
        if (this.format == 2) {
            return getFloatValue() == mapValue.getFloatValue();
        }
        return this.floatValue == mapValue.floatValue;
    }

    public int hashCode() {
        // Truncates toward zero, so 2.9f and 2.1f both hash to 2, and equal values always hash
        // alike.
        return (int) this.floatValue;
    }

    public String toString() {
        return this.format != 2 ? "unknown" : Float.toString(getFloatValue());
    }

    public void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.format);
        SafeParcelWriter.writeFloat(parcel, 2, this.floatValue);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

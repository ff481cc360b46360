/*
 * Parcelable value holding a list of DataType objects, written as field 1 inside an object header
 * and read back by its CREATOR, oo0oOO0_2. Both the getter and the writer wrap the list in an
 * unmodifiable view, so nothing changes it through them.
 */
package com.google.android.gms.internal.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.client.ObjectUtils;

import java.util.Collections;
import java.util.List;

public final class zzeq extends AbstractSafeParcelable
{

    // Data types, written as field 1.
    private final List OooO00o;
    public static final Parcelable.Creator<zzeq> CREATOR = new oo0oOO0_2();

    public zzeq(List dataTypes)
    {
        this.OooO00o = dataTypes;
    }

    public final List OooOO0o()
    {
        // Collections.unmodifiableList throws NullPointerException on null, so this getter needs a
        // non-null list, for example one restored from a parcel that had field 1.
        return Collections.unmodifiableList(OooO00o);
    }

    @Override
    public final String toString()
    {
        return ObjectUtils.toStringHelper(this).add("dataTypes", OooO00o).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, Collections.unmodifiableList(OooO00o), false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
}

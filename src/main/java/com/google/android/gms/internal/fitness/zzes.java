/*
 * Parcelable value wrapping one DataSource, written as field 1 inside an object header. Its
 * CREATOR is a DataSourceCreator instance. toString labels it as an application unregistration
 * request.
 */
package com.google.android.gms.internal.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzes extends AbstractSafeParcelable
{


    // Data source, written as field 1.
    private final DataSource OooO00o;
    public static final Parcelable.Creator<zzes> CREATOR = new DataSourceCreator();

    public zzes(DataSource dataSource)
    {
        this.OooO00o = dataSource;
    }

    public final DataSource OooOO0o()
    {
        return OooO00o;
    }

    @Override
    public final String toString()
    {
        return String.format("ApplicationUnregistrationRequest{%s}", OooO00o);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        // The flags value i is passed on to the DataSource's own write; because the last argument
        // is false, a null source writes no field 1 at all.
        SafeParcelWriter.writeParcelable(parcel, 1, OooO00o, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
}

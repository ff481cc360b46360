/*
 * Keeps a two-way mapping between string names and int codes. A HashMap maps names to codes and a
 * SparseArray maps codes to names, and both are filled only through OooOO0o. OooO0OO turns a code
 * back into its name. writeToParcel flattens the name map into zaa pairs, and the constructor used
 * by OooO0OO_2 replays those pairs through OooOO0o to rebuild both directions.
 */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.server.response.FastJsonResponse;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class StringToIntConverter extends AbstractSafeParcelable implements FastJsonResponse.OooO00o_2 {
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new OooO0OO_2();
    /**
     * Written as field 1. It is taken from the constructor and not otherwise read here.
     */
    private final int OooO00o;
    /**
     * Name to code. Its key set alone drives writeToParcel.
     */
    private final HashMap OooO0O0;
    /**
     * Code to name, consulted by OooO0OO.
     */
    private final SparseArray OooO0OO;

    private final ArrayList OooO0Oo;

    StringToIntConverter(int i, ArrayList<zaa> arrayList) {
        this.OooO00o = i;
        this.OooO0O0 = new HashMap();
        this.OooO0OO = new SparseArray();
        this.OooO0Oo = null;
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            Object obj = arrayList.get(i2);
            i2++;
            zaa entry = (zaa) obj;
            // Entries are applied in list order, so a repeated name or code leaves the later
            // pairing in that map. For example, ("a",1) then ("a",2) gives name map a→2 but code
            // map 1→a and 2→a.
            OooOO0o(entry.OooO0O0, entry.OooO0OO);
        }
    }


    @Override
    public final Object OooO0OO(Object obj) {
        Integer num = (Integer) obj;
        // A code with no registered name gives null from SparseArray.get.
        String str = (String) this.OooO0OO.get(num.intValue());
        // Unmapped codes fall back to "gms_unknown" when that entry is registered.
        return (str != null || !this.OooO0O0.containsKey("gms_unknown")) ? str : "gms_unknown";
    }

    /**
     * Writes the pair into both maps and returns this so registrations can chain. Re-registering a
     * name replaces its code in the name map but leaves the old code's entry in the code map.
     */
    public final StringToIntConverter OooOO0o(String str, int i) {
        this.OooO0O0.put(str, i);
        this.OooO0OO.put(i, str);
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        ArrayList arrayList = new ArrayList();
        // The list follows HashMap iteration order rather than registration order. Only the pairs
        // themselves survive a round trip.
        for (String add : (Set<String>) this.OooO0O0.keySet()) {
            arrayList.add(new zaa(add, ((Integer) this.OooO0O0.get(add)).intValue()));
        }
        SafeParcelWriter.writeTypedList(parcel, 2, arrayList, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * One name/code pair in parcelable form. These are the elements written as field 2 of the
     * converter.
     */
    public static final class zaa extends AbstractSafeParcelable {
        public static final Parcelable.Creator<zaa> CREATOR = new OooO0O0_2();
        final String OooO0O0;
        final int OooO0OO;

        private final int OooO00o;

        zaa(int i, String str, int i2) {
            this.OooO00o = i;
            this.OooO0O0 = str;
            this.OooO0OO = i2;
        }

        /**
         * Used when flattening the map, and it fixes the stored int at 1.
         */
        zaa(String str, int i) {
            this.OooO00o = 1;
            this.OooO0O0 = str;
            this.OooO0OO = i;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
            SafeParcelWriter.writeString(parcel, 2, this.OooO0O0, false);
            SafeParcelWriter.writeInt(parcel, 3, this.OooO0OO);
            SafeParcelWriter.finishObjectHeader(parcel, headerStart);
        }
    }
}

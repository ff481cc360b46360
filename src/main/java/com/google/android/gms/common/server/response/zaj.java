/*
 * Holds a two-level map: an outer string key maps to an inner map from string keys to
 * FastJsonResponse.Field objects, alongside an int and a required string. The parcel constructor
 * turns the list of zam entries, each with its zal entries, into nested HashMaps. It then passes
 * this object to every field through OooOO0o. writeToParcel reverses the step, turning each outer
 * entry back into a zam so OooO0o_2 can read it. OooOOOO looks up one inner map.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;

public final class zaj extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zaj> CREATOR = new OooO0o_2();
    private final HashMap OooO0O0;
    private final int OooO00o;
    private final ArrayList OooO0OO;
    private final String OooO0Oo;

    /**
     * Each zam's string becomes an outer key and its zal list becomes the inner map; a repeated
     * key at either level replaces the earlier entry. Example: one zam("A", [zal("x", f1),
     * zal("y", f2)]) yields {A={x=f1, y=f2}}. A zam whose list is null throws at its size() call.
     */
    zaj(int i, ArrayList arrayList, String str) {
        this.OooO00o = i;
        this.OooO0OO = null;
        HashMap hashMap = new HashMap();
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            zam fieldEntryList = (zam) arrayList.get(i2);
            String str2 = fieldEntryList.OooO0O0;
            HashMap hashMap2 = new HashMap();
            int size2 = fieldEntryList.OooO0OO.size();
            int i3 = 0;
            while (i3 < size2) {
                zal fieldEntry = (zal) fieldEntryList.OooO0OO.get(i3);
                hashMap2.put(fieldEntry.OooO0O0, fieldEntry.OooO0OO);
                i3++;
            }
            hashMap.put(str2, hashMap2);
            i2++;
        }
        this.OooO0O0 = hashMap;
        // checkNotNull throws on a null string, so every zaj built here holds a non-null OooO0Oo.
        this.OooO0Oo = (String) Preconditions.checkNotNull(str);
        // This must follow the assignment of OooO0O0, because it walks the finished map and passes
        // this zaj to each field's OooOoO0.
        OooOO0o();
    }

    public final void OooOO0o() {
        for (String str : (Set<String>) this.OooO0O0.keySet()) {
            Map map = (Map) this.OooO0O0.get(str);
            for (String str2 : (Set<String>) map.keySet()) {
                ((FastJsonResponse.Field) map.get(str2)).OooOoO0(this);
            }
        }
    }

    public final String OooOOO() {
        return this.OooO0Oo;
    }

    /**
     * Returns null for a key not in the outer map.
     */
    public final Map OooOOOO(String str) {
        return (Map) this.OooO0O0.get(str);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (String str : (Set<String>) this.OooO0O0.keySet()) {
            sb.append(str).append(":\n");
            Map map = (Map) this.OooO0O0.get(str);
            for (String str2 : (Set<String>) map.keySet()) {
                // Inner entries get no separator between them. For example, {A={x=f1}} prints as
                // "A:\n  x: " followed by f1's toString().
                sb.append("  ").append(str2).append(": ");
                sb.append(map.get(str2));
            }
        }
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        // The zam list is rebuilt from the map on each write, so its order follows HashMap
        // iteration and may differ from the order it was read in.
        ArrayList arrayList = new ArrayList();
        for (String str : (Set<String>) this.OooO0O0.keySet()) {
            arrayList.add(new zam(str, (Map) this.OooO0O0.get(str)));
        }
        SafeParcelWriter.writeTypedList(parcel, 2, arrayList, false);
        SafeParcelWriter.writeString(parcel, 3, this.OooO0Oo, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

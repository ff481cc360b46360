/*
 * Pairs a string key with a list of zal entries and an int. They are written as parcel fields 1 to
 * 3 and read back through OooO0OO_2. zaj builds one zam per outer map entry when it writes, and
 * when it is read it unpacks them into nested maps keyed by OooO0O0.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zam extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zam> CREATOR = new OooO0OO_2();
    final ArrayList OooO0OO;
    final String OooO0O0;
    private final int OooO00o;

    zam(int i, String str, ArrayList arrayList) {
        this.OooO00o = i;
        this.OooO0O0 = str;
        this.OooO0OO = arrayList;
    }

    /**
     * A null map leaves the list null. Otherwise each inner entry becomes a zal in the map's
     * iteration order, and the int is always 1.
     */
    zam(String str, Map map) {
        ArrayList arrayList = null;
        this.OooO00o = 1;
        this.OooO0O0 = str;
        if (map != null) {
            arrayList = new ArrayList();
            for (String str2 : (Set<String>) map.keySet()) {
                arrayList.add(new zal(str2, (FastJsonResponse.Field) map.get(str2)));
            }
        }
        this.OooO0OO = arrayList;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        SafeParcelWriter.writeString(parcel, 2, this.OooO0O0, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.OooO0OO, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

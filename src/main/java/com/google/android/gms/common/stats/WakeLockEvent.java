/*
 * Holds one event record of fifteen final fields and moves it through a Parcel in safe-parcel
 * form. writeToParcel writes each field under a fixed id, and CREATOR (OooO00o_2) reads them back
 * by the same ids and calls the package-private constructor, so writer, reader and constructor
 * order must stay in step. The StatsEvent accessors return the values passed as eventType and
 * timeMillis, and OooOOOO builds the tab-separated detail text that StatsEvent.toString appends
 * after "-1".
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class WakeLockEvent extends StatsEvent {
    @NonNull
    public static final Parcelable.Creator<WakeLockEvent> CREATOR = new OooO00o_2();
    /**
     * Written under field id 1; it is the only field that is not private.
     */
    final int OooO00o;
    private final long OooO0O0;
    private final int OooO0OO;
    private final String OooO0Oo;
    private final String OooO0o0;
    private final String OooO0o;
    private final int OooO0oO;
    private final List OooO0oo;
    private final String OooO;
    private final long OooOO0;
    private final int OooOO0O;
    private final String OooOO0o;
    private final float OooOOO0;
    private final long OooOOO;
    private final boolean OooOOOO;

    /**
     * OooO00o_2.createFromParcel passes its values in exactly this order, so any change to the
     * parameter list must be made in that call as well.
     */
    WakeLockEvent(int versionCode, long timeMillis, int eventType, String wakeLockName, int wakeLockType, List workSources, String eventTag, long elapsedRealtime, int invocationCount, String processName, String callerTag, float eventRate, long elapsedTime, String wakeLockKey, boolean isAcquire) {
        this.OooO00o = versionCode;
        this.OooO0O0 = timeMillis;
        this.OooO0OO = eventType;
        this.OooO0Oo = wakeLockName;
        this.OooO0o0 = processName;
        this.OooO0o = wakeLockKey;
        this.OooO0oO = wakeLockType;
        // The list is stored as given, not copied, so later changes the caller makes to it show up
        // in this event.
        this.OooO0oo = workSources;
        this.OooO = eventTag;
        this.OooOO0 = elapsedRealtime;
        this.OooOO0O = invocationCount;
        this.OooOO0o = callerTag;
        this.OooOOO0 = eventRate;
        this.OooOOO = elapsedTime;
        this.OooOOOO = isAcquire;
    }


    @Override
    public final int OooOO0o() {
        return this.OooO0OO;
    }

    @Override
    public final long OooOOO() {
        return this.OooO0O0;
    }

    // Tab-separated details of the event; missing strings are written as empty text.
    @Override
    public final String OooOOOO() {
        List list = this.OooO0oo;
        // keyText starts empty and serves as the fallback for the null checks below before it is
        // replaced by the key, so it must not change before those checks.
        String keyText = "";
        // A list such as ["a", "b"] becomes "a,b"; a null list becomes empty text.
        String join = list == null ? keyText : TextUtils.join(",", list);
        int invocationCount = this.OooOO0O;
        String processName = this.OooO0o0;
        if (processName == null) {
            processName = keyText;
        }
        String callerTag = this.OooOO0o;
        if (callerTag == null) {
            callerTag = keyText;
        }
        float eventRate = this.OooOOO0;
        String key = this.OooO0o;
        if (key != null) {
            keyText = key;
        }
        int wakeLockType = this.OooO0oO;
        String wakeLockName = this.OooO0Oo;
        boolean isAcquire = this.OooOOOO;
        StringBuilder sb = new StringBuilder();
        // The leading tab separates this text from the "-1" that StatsEvent.toString puts in
        // front. For example, name "w", type 1, no list, count 2 and nothing else set gives
        // "\tw\t1\t\t2\t\t\t0.0\t\tfalse".
        sb.append("\t");
        // Unlike the other strings, the name has no fallback, and StringBuilder prints a null name
        // as "null".
        sb.append(wakeLockName);
        sb.append("\t");
        sb.append(wakeLockType);
        sb.append("\t");
        sb.append(join);
        sb.append("\t");
        sb.append(invocationCount);
        sb.append("\t");
        sb.append(processName);
        sb.append("\t");
        sb.append(callerTag);
        sb.append("\t");
        sb.append(eventRate);
        sb.append("\t");
        sb.append(keyText);
        sb.append("\t");
        // The boolean ends the text, with no trailing tab.
        sb.append(isAcquire);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves room for the object size, which finishObjectHeader fills in
        // later, so every field write must come between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        SafeParcelWriter.writeLong(parcel, 2, this.OooO0O0);
        // With false, a null string is left out of the parcel rather than written, and the reader
        // then keeps its null default.
        SafeParcelWriter.writeString(parcel, 4, this.OooO0Oo, false);
        SafeParcelWriter.writeInt(parcel, 5, this.OooO0oO);
        SafeParcelWriter.writeStringList(parcel, 6, this.OooO0oo, false);
        SafeParcelWriter.writeLong(parcel, 8, this.OooOO0);
        SafeParcelWriter.writeString(parcel, 10, this.OooO0o0, false);
        SafeParcelWriter.writeInt(parcel, 11, this.OooO0OO);
        SafeParcelWriter.writeString(parcel, 12, this.OooO, false);
        SafeParcelWriter.writeString(parcel, 13, this.OooOO0o, false);
        SafeParcelWriter.writeInt(parcel, 14, this.OooOO0O);
        SafeParcelWriter.writeFloat(parcel, 15, this.OooOOO0);
        SafeParcelWriter.writeLong(parcel, 16, this.OooOOO);
        SafeParcelWriter.writeString(parcel, 17, this.OooO0o, false);
        SafeParcelWriter.writeBoolean(parcel, 18, this.OooOOOO);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

/*
 * Carries a session read query: two strings, a start and end long, two typed lists, two flags, a
 * string list and a read callback, sent as safe-parcel fields 1 to 10. The constructor stores the
 * values as given and converts the binder with SessionReadCallbackStub.asInterface. writeToParcel
 * reads most values back through the getters. equals compares every value except the callback,
 * while hashCode uses only a subset.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.SessionReadCallback;
import com.google.android.gms.internal.fitness.SessionReadCallbackStub;

import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SessionReadRequest extends AbstractSafeParcelable {
	public static final Parcelable.Creator<SessionReadRequest> CREATOR = new OooOOO();
	private final SessionReadCallback OooOO0;
	private final long OooO0Oo;
	private final List OooO;
	private final List OooO0o;
	private final List OooO0o0;
	private final long OooO0OO;
	private final String OooO0O0;
	private final String OooO00o;
	private boolean OooO0oO;
	private final boolean OooO0oo;

	/**
	 * Unlike SessionInsertRequest, the lists are kept exactly as passed and are not wrapped, so
	 * the getters return the caller's own list objects.
	 */
	SessionReadRequest(String s, String s2, long l, long l2, List list, List list2, boolean z, boolean z2, List list3,
		IBinder iBinder) {
		OooO00o = s;
		OooO0O0 = s2;
		OooO0OO = l;
		OooO0Oo = l2;
		OooO0o0 = list;
		OooO0o = list2;
		OooO0oO = z;
		OooO0oo = z2;
		OooO = list3;
		OooOO0 = SessionReadCallbackStub.asInterface(iBinder);
	}

	public List OooOO0o() {
		return OooO0o;
	}

	public List OooOOO() {
		return OooO0o0;
	}

	public List OooOOOO() {
		return OooO;
	}

	public String OooOOo() {
		return OooO0O0;
	}

	public String OooOOoo() {
		return OooO00o;
	}

	public boolean OooOo00() {
		return OooO0oO;
	}

	/**
	 * OooO0O0 and OooO are compared with their own equals, and the other values with
	 * ObjectUtils.equal or ==. The callback is never compared.
	 */
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof SessionReadRequest) {
				SessionReadRequest request = (SessionReadRequest) obj;
				if (!ObjectUtils.equal(OooO00o, request.OooO00o) || !OooO0O0.equals(request.OooO0O0) ||
					OooO0OO != request.OooO0OO || OooO0Oo != request.OooO0Oo ||
					!ObjectUtils.equal(OooO0o0, request.OooO0o0) ||
					!ObjectUtils.equal(OooO0o, request.OooO0o) ||
					OooO0oO != request.OooO0oO ||
					!OooO.equals(request.OooO) || OooO0oo != request.OooO0oo)
					return false;
			} else
				return false;
		}
		return true;
	}

	/**
	 * Hashes only the two strings and the two longs. Because equals also checks these, equal
	 * requests still hash alike. Requests that differ only in lists or flags share a hash, for
	 * example the same name, id and times with different data types.
	 */
	public int hashCode() {
		return ObjectUtils.hash(OooO00o, OooO0O0, OooO0OO, OooO0Oo);
	}

	public String toString() {
		return ObjectUtils.toStringHelper(this).add("sessionName", OooO00o).add("sessionId", OooO0O0)
			.add("startTimeMillis", OooO0OO).add("endTimeMillis", OooO0Oo)
			.add("dataTypes", OooO0o0).add("dataSources", OooO0o).add("sessionsFromAllApps",
				OooO0oO).add("excludedPackages", OooO).add("useServer",
				OooO0oo).toString();
	}

	public void writeToParcel(Parcel parcel, int flags) {
		int iStart = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeString(parcel, 1, OooOOoo(), false);
		SafeParcelWriter.writeString(parcel, 2, OooOOo(), false);
		SafeParcelWriter.writeLong(parcel, 3, OooO0OO);
		SafeParcelWriter.writeLong(parcel, 4, OooO0Oo);
		SafeParcelWriter.writeTypedList(parcel, 5, OooOOO(), false);
		SafeParcelWriter.writeTypedList(parcel, 6, OooOO0o(), false);
		SafeParcelWriter.writeBoolean(parcel, 7, OooOo00());
		// Field 8 has no getter, so the value is written straight from the field.
		SafeParcelWriter.writeBoolean(parcel, 8, OooO0oo);
		SafeParcelWriter.writeStringList(parcel, 9, OooOOOO(), false);
		IInterface sessionReadCallback = OooOO0;
		// Field 10 carries the callback's binder, or null when there is no callback.
		SafeParcelWriter.writeIBinder(parcel, 10, sessionReadCallback == null ? null : sessionReadCallback.asBinder(), false);
		SafeParcelWriter.finishObjectHeader(parcel, iStart);
	}
}

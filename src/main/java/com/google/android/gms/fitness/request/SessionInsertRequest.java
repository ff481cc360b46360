/*
 * Holds a session, two lists and a status callback, all marshalled as a safe-parcel. The
 * constructor freezes both lists and turns the raw binder into a callback. writeToParcel then
 * emits fields 1 to 3 through the getters and field 4 from the callback's binder. Equality and
 * hashing use the session and both lists, never the callback.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SessionInsertRequest extends AbstractSafeParcelable {
	public static final Parcelable.Creator<SessionInsertRequest> CREATOR = new OooOOO0_2();
	private static final TimeUnit OooO0o0 = TimeUnit.MILLISECONDS;
	private final List OooO0OO;
	private final StatusCallback OooO0Oo;
	private final List OooO0O0;
	private final Session OooO00o;

	/**
	 * Both lists are wrapped in unmodifiable views, so callers of the getters cannot change them.
	 * A null list makes Collections.unmodifiableList throw NullPointerException.
	 */
	SessionInsertRequest(Session session2, List list, List list2, IBinder iBinder) {
		OooO00o = session2;
		OooO0O0 = Collections.unmodifiableList(list);
		OooO0OO = Collections.unmodifiableList(list2);
		OooO0Oo = StatusCallbackStub.asInterface(iBinder);
	}

	public List OooOO0o() {
		return OooO0OO;
	}

	public List OooOOO() {
		return OooO0O0;
	}

	public Session OooOOOO() {
		return OooO00o;
	}

	/**
	 * Returns true at once for the same instance. Otherwise the other object must be a
	 * SessionInsertRequest whose session and two lists match under ObjectUtils.equal, which are
	 * the same three values hashCode combines.
	 */
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof SessionInsertRequest) {
				SessionInsertRequest request = (SessionInsertRequest) obj;
				if (!ObjectUtils.equal(OooO00o, request.OooO00o) || !ObjectUtils.equal(OooO0O0, request.OooO0O0) ||
					!ObjectUtils.equal(OooO0OO, request.OooO0OO))
					return false;
			} else
				return false;
		}
		return true;
	}

	public int hashCode() {
		return ObjectUtils.hash(OooO00o, OooO0O0, OooO0OO);
	}

	public String toString() {
		return ObjectUtils.toStringHelper(this).add("session", OooO00o).add("dataSets", OooO0O0).add(
			"aggregateDataPoints", OooO0OO).toString();
	}

	public void writeToParcel(Parcel parcel, int flags) {
		int iStart = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeParcelable(parcel, 1, OooOOOO(), flags, false);
		SafeParcelWriter.writeTypedList(parcel, 2, OooOOO(), false);
		SafeParcelWriter.writeTypedList(parcel, 3, OooOO0o(), false);
		IInterface callback = OooO0Oo;
		// A missing callback is written as a null binder instead of being dereferenced.
		SafeParcelWriter.writeIBinder(parcel, 4, callback == null ? null : callback.asBinder(), false);
		SafeParcelWriter.finishObjectHeader(parcel, iStart);
	}
}

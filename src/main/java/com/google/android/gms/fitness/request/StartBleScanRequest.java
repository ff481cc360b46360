/*
 * Holds a list of DataType values, an int timeout, a scan callback and a status callback,
 * marshalled as safe-parcel fields 1 to 4 and rebuilt by Oooo0_2. The constructor turns both
 * incoming binders into callback interfaces. writeToParcel turns them back into binders and writes
 * null for a missing callback.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import java.util.Collections;
import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public class StartBleScanRequest extends AbstractSafeParcelable {
	public static final Parcelable.Creator<StartBleScanRequest> CREATOR = new Oooo0_2();
	private final IBleScanCallback OooO0O0;
	private final List OooO00o;
	private final StatusCallback OooO0Oo;
	private final int OooO0OO;

	StartBleScanRequest(List list, IBinder iBinder, int iTimeoutSecs, IBinder iBinder2) {
		OooO00o = list;
		IBleScanCallback bleScanCallback;
		// A null scan binder leaves no scan callback, so writeToParcel later writes a null binder
		// for field 2.
		if (iBinder == null) {
			bleScanCallback = null;
		} else {
			// Use the local callback when it lives in this process, otherwise wrap the remote binder
			IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.request.IBleScanCallback");
			if (localInterface instanceof IBleScanCallback)
				bleScanCallback = (IBleScanCallback) localInterface;
			else
				bleScanCallback = new OooO0OO_2(iBinder);
		}
		OooO0O0 = bleScanCallback;
		OooO0OO = iTimeoutSecs;
		OooO0Oo = StatusCallbackStub.asInterface(iBinder2);
	}

	/**
	 * Builds a new unmodifiable view on every call. The stored list itself is not wrapped, so the
	 * view reflects any later change to the list the constructor received.
	 */
	public List OooOO0o() {
		return Collections.unmodifiableList(OooO00o);
	}

	public int OooOOO() {
		return OooO0OO;
	}

	public String toString() {
		return ObjectUtils.toStringHelper(this).add("dataTypes", OooO00o).add("timeoutSecs",
			OooO0OO).toString();
	}

	public void writeToParcel(Parcel parcel, int flags) {
		int iStart = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeTypedList(parcel, 1, OooOO0o(), false);
		IInterface scanCallback = OooO0O0;
		SafeParcelWriter.writeIBinder(parcel, 2, scanCallback == null ? null : scanCallback.asBinder(), false);
		// The timeout goes out as field 3 through OooOOO, matching the int that Oooo0_2 reads
		// back.
		SafeParcelWriter.writeInt(parcel, 3, OooOOO());
		IInterface statusCallback = OooO0Oo;
		SafeParcelWriter.writeIBinder(parcel, 4, statusCallback != null ? statusCallback.asBinder() : null, false);
		SafeParcelWriter.finishObjectHeader(parcel, iStart);
	}
}

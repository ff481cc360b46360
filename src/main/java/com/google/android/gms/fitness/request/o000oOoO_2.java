/*
 * Reads a zzbi from a safe-parcel. Binder fields 1 and 2 are passed to its constructor in that
 * order, any other field id is skipped, and ensureAtEnd checks that reading stopped at the
 * object's end.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000oOoO_2 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int iStartPosition = SafeParcelReader.validateObjectHeader(parcel);
		IBinder b1 = null;
		IBinder b2 = null;
		while (parcel.dataPosition() < iStartPosition) {
			int iStart = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(iStart)) {
				case 1:
					b1 = SafeParcelReader.readIBinder(parcel, iStart);
					break;
				case 2:
					b2 = SafeParcelReader.readIBinder(parcel, iStart);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, iStart);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, iStartPosition);
		// A field missing from the parcel leaves its binder null.
		return new zzbi(b1, b2);
	}

	public final Object[] newArray(int i) {
		return new zzbi[i];
	}
}

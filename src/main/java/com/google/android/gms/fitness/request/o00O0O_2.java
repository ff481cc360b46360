/*
 * Reads a zzbm from a safe-parcel, taking a string from field 2 and a binder from field 3.
 * ensureAtEnd then checks that the whole object was consumed, and newArray supplies typed arrays.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00O0O_2 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int iStartPosition = SafeParcelReader.validateObjectHeader(parcel);
		String s = null;
		IBinder b = null;
		while (parcel.dataPosition() < iStartPosition) {
			int iStart = SafeParcelReader.readHeader(parcel);
			// No case handles field 1, so a field 1 in the parcel is skipped like any other
			// unknown id.
			switch (SafeParcelReader.getFieldId(iStart)) {
				case 2:
					s = SafeParcelReader.createString(parcel, iStart);
					break;
				case 3:
					b = SafeParcelReader.readIBinder(parcel, iStart);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, iStart);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, iStartPosition);
		return new zzbm(s, b);
	}

	public final Object[] newArray(int i) {
		return new zzbm[i];
	}
}

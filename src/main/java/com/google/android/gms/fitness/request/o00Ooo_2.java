/*
 * Rebuilds a zzf from a safe-parcel whose field 1 is a string, field 2 a BleDevice made by
 * BleDevice.CREATOR, and field 3 a binder. Other ids are skipped, and ensureAtEnd confirms the
 * read stopped at the object's end.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.BleDevice;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00Ooo_2 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int iStartPosition = SafeParcelReader.validateObjectHeader(parcel);
		String s = null;
		BleDevice bleDevice = null;
		IBinder b = null;
		while (parcel.dataPosition() < iStartPosition) {
			int iStart = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(iStart)) {
			case 1:
				s = SafeParcelReader.createString(parcel, iStart);
				break;
			case 2:
				bleDevice =
					(BleDevice) SafeParcelReader.createParcelable(parcel, iStart, BleDevice.CREATOR);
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
		// Arguments follow field order 1, 2, 3, and any value missing from the parcel is passed as
		// null.
		return new zzf(s, bleDevice, b);
	}

	public final Object[] newArray(int i) {
		return new zzf[i];
	}
}

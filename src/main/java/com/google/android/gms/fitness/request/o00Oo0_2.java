/*
 * Rebuilds a zzbo from a safe-parcel. Field 1 becomes a DataType and field 2 a DataSource, each
 * through that type's CREATOR, and field 3 a binder. Because fields arrive tagged, the loop
 * accepts them in any order and skips ids it does not handle.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00Oo0_2 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int iStartPosition = SafeParcelReader.validateObjectHeader(parcel);
		DataType dataType = null;
		DataSource dataSource = null;
		IBinder b = null;
		while (parcel.dataPosition() < iStartPosition) {
			int iStart = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(iStart)) {
			case 1:
				dataType = (DataType) SafeParcelReader.createParcelable(parcel, iStart, DataType.CREATOR);
				break;
			case 2:
				dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, iStart, DataSource.CREATOR);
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
		// Each of the three values is null when its field was absent from the parcel.
		return new zzbo(dataType, dataSource, b);
	}

	public final Object[] newArray(int i) {
		return new zzbo[i];
	}
}

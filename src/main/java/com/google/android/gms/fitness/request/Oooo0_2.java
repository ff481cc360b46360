/*
 * Rebuilds a StartBleScanRequest from a safe-parcel. createFromParcel reads tagged fields up to
 * the object's end offset and passes them to the package-private constructor, while newArray sizes
 * typed arrays for the Parcelable framework.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Oooo0_2 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int iStartPosition = SafeParcelReader.validateObjectHeader(parcel);
		ArrayList arrayList = null;
		IBinder b1 = null;
		int iState = 0;
		IBinder b2 = null;
		while (parcel.dataPosition() < iStartPosition) {
			int iStart = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(iStart)) {
			case 1:
				arrayList = SafeParcelReader.createTypedList(parcel, iStart, DataType.CREATOR);
				break;
			case 2:
				b2 = SafeParcelReader.readIBinder(parcel, iStart);
				break;
			case 3:
				iState = SafeParcelReader.readInt(parcel, iStart);
				break;
			case 4:
				b1 = SafeParcelReader.readIBinder(parcel, iStart);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, iStart);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, iStartPosition);
		// Field 2 is stored in b2 and field 4 in b1, so the constructor gets the field-2 binder
		// second and the field-4 binder fourth. An absent field stays null, or 0 for the int.
		return new StartBleScanRequest(arrayList, b2, iState, b1);
	}

	public final Object[] newArray(int i) {
		return new StartBleScanRequest[i];
	}
}

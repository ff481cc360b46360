/*
 * Rebuilds a DataTypeCreateRequest from a safe-parcel. Field 1 is a string, field 2 a list of
 * Field objects built with Field.CREATOR, and field 3 a binder, passed to the constructor in that
 * order.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Field;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0OO00O_2 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		IBinder b = null;
		ArrayList arrayList = null;
		String s = null;
		// validateObjectHeader returns the offset where this object's data ends. The loop reads
		// field headers until it reaches that offset, skipping ids other than 1 to 3.
		int iStartPosition = SafeParcelReader.validateObjectHeader(parcel);
		while (parcel.dataPosition() < iStartPosition) {
			int iStart = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(iStart)) {
				case 1:
					s = SafeParcelReader.createString(parcel, iStart);
					break;
				case 2:
					arrayList = SafeParcelReader.createTypedList(parcel, iStart, Field.CREATOR);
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
		return new DataTypeCreateRequest(s, arrayList, b);
	}

	public final Object[] newArray(int i) {
		return new DataTypeCreateRequest[i];
	}
}

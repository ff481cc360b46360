/*
 * Rebuilds a zzes from a SafeParcel. It scans field headers up to the object's end position, keeps
 * the DataSource found under field id 1 and skips every other field.
 */
package com.google.android.gms.internal.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataSourceCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
		// Stays null when field 1 is absent, and zzes is then built with a null source.
		DataSource dataSource = null;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = SafeParcelReader.readHeader(parcel);
			if (SafeParcelReader.getFieldId(readHeader) != 1) {
				SafeParcelReader.skipUnknownField(parcel, readHeader);
			} else {
				// If field 1 appears more than once, the last one read wins.
				dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, readHeader, DataSource.CREATOR);
			}
		}
		// Fails unless the read position lands exactly on the object's declared end.
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		return new zzes(dataSource);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzes[i];
	}
}

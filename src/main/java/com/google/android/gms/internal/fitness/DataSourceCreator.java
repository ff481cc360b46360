package com.google.android.gms.internal.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;

import safeparcel.SafeParcelReader;

public final class DataSourceCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// beginObject returns this object's end position, and the loop reads fields until it
		// reaches that position.
		int validateObjectHeader = SafeParcelReader.beginObject(parcel);
		DataSource dataSource = null;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = SafeParcelReader.readHeader(parcel);
			// Fields other than 1 are skipped. If field 1 is absent, zzes is built with a null
			// DataSource.
			if (SafeParcelReader.getFieldType(readHeader) != 1) {
				SafeParcelReader.skipField(parcel, readHeader);
			} else {
				dataSource = (DataSource) SafeParcelReader.readFragment(parcel, readHeader, DataSource.CREATOR);
			}
		}
		SafeParcelReader.endObject(parcel, validateObjectHeader);
		return new zzes(dataSource);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzes[i];
	}
}

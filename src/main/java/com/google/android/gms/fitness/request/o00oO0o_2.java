/*
 * Rebuilds a DataDeleteRequest from a safe-parcel holding a time range, three typed lists, three
 * flags and a binder. Each tagged field is read into a local that starts at 0, false or null, so
 * an absent field reaches the constructor as that default. The constructor's argument order
 * differs from the field ids, so the switch and the final call must be changed together.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00oO0o_2 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		boolean deleteAllData = false, deleteAllSessions = false, deleteByTimeRange = false;

		IBinder b = null;
		long startTime = 0, endTime = 0;
		ArrayList dataSources = null,
			dateTypes = null,
			sessions = null;

		int position = SafeParcelReader.validateObjectHeader(parcel);
		while (parcel.dataPosition() < position) {
			int iStart = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(iStart)) {
			case 1:
				startTime = SafeParcelReader.readLong(parcel, iStart);
				break;
			case 2:
				endTime = SafeParcelReader.readLong(parcel, iStart);
				break;
			case 3:
				dataSources = SafeParcelReader.createTypedList(parcel, iStart, DataSource.CREATOR);
				break;
			case 4:
				dateTypes = SafeParcelReader.createTypedList(parcel, iStart, DataType.CREATOR);
				break;
			case 5:
				sessions = SafeParcelReader.createTypedList(parcel, iStart, Session.CREATOR);
				break;
			case 6:
				deleteAllData = SafeParcelReader.readBoolean(parcel, iStart);
				break;
			case 7:
				deleteAllSessions = SafeParcelReader.readBoolean(parcel, iStart);
				break;
			case 8:
				b = SafeParcelReader.readIBinder(parcel, iStart);
				break;
			// There is no case 9, so a field with id 9 is skipped. The flag read here from id 10
			// is passed to the constructor before the binder from id 8.
			case 10:
				deleteByTimeRange = SafeParcelReader.readBoolean(parcel, iStart);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, iStart);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, position);
		return new DataDeleteRequest(startTime, endTime, dataSources, dateTypes, sessions, deleteAllData, deleteAllSessions, deleteByTimeRange, b);
	}

	public final Object[] newArray(int i) {
		return new DataDeleteRequest[i];
	}
}

/*
 * Rebuilds a DataReadRequest from a safe-parcel with up to seventeen tagged fields: typed lists, a
 * time range, bucket settings, a single DataSource, a limit, two flags, a binder and three
 * primitive lists. Locals start as null, 0 or false, so an absent field reaches the
 * seventeen-argument constructor as that value. Ids 11 and 15 have no case and are skipped.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0OOO0o_2 implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		boolean returnDataAsBatch = false, serverRequested = false;
		IBinder b = null;
		long startTime = 0, endTime = 0, bucketDuration = 0;
		ArrayList 	dataTypes = null,
					dataSources = null,
					aggregateTypes = null,
					aggregatedDataSources = null,
					qualities = null,
					intervalStarts = null,
					intervalEnds = null,
					sessions = null;
		DataSource dataSource = null;
		int bucketType = 0, limit = 0;

		int position = SafeParcelReader.validateObjectHeader(parcel);
		while (parcel.dataPosition() < position) {
			int iStart = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(iStart)) {
			// Ids 1 and 5 both hold DataType lists, and ids 2 and 6 both hold DataSource lists, so
			// the lists are told apart only by their id.
			case 1:
				dataTypes = SafeParcelReader.createTypedList(parcel, iStart, DataType.CREATOR);
				break;
			case 2:
				dataSources = SafeParcelReader.createTypedList(parcel, iStart, DataSource.CREATOR);
				break;
			case 3:
				startTime = SafeParcelReader.readLong(parcel, iStart);
				break;
			case 4:
				endTime = SafeParcelReader.readLong(parcel, iStart);
				break;
			case 5:
				aggregateTypes = SafeParcelReader.createTypedList(parcel, iStart, DataType.CREATOR);
				break;
			case 6:
				aggregatedDataSources = SafeParcelReader.createTypedList(parcel, iStart, DataSource.CREATOR);
				break;
			case 7:
				bucketType = SafeParcelReader.readInt(parcel, iStart);
				break;
			case 8:
				bucketDuration = SafeParcelReader.readLong(parcel, iStart);
				break;
			// Field 9 is a single DataSource rather than a list, read through createParcelable and
			// then cast.
			case 9:
				dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, iStart, DataSource.CREATOR);
				break;
			case 10:
				limit = SafeParcelReader.readInt(parcel, iStart);
				break;
			case 12:
				returnDataAsBatch = SafeParcelReader.readBoolean(parcel, iStart);
				break;
			case 13:
				serverRequested = SafeParcelReader.readBoolean(parcel, iStart);
				break;
			case 14:
				b = SafeParcelReader.readIBinder(parcel, iStart);
				break;
			case 16:
				qualities = SafeParcelReader.createTypedList(parcel, iStart, Device.CREATOR);
				break;
			// Fields 17 to 19 are primitive lists: 17 is read as Integer values, and 18 and 19 as
			// Long values, so no CREATOR is needed.
			case 17:
				intervalStarts = SafeParcelReader.createIntegerList(parcel, iStart);
				break;
			case 18:
				intervalEnds = SafeParcelReader.createLongList(parcel, iStart);
				break;
			case 19:
				sessions = SafeParcelReader.createLongList(parcel, iStart);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, iStart);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, position);
		// Argument order follows ids 1 to 10, then 12, 13, 14, 16, 17, 18 and 19, so a new field
		// id needs both a new case and a new constructor argument.
		return new DataReadRequest(dataTypes, dataSources, startTime, endTime,
				aggregateTypes, aggregatedDataSources, bucketType, bucketDuration,
				dataSource, limit, returnDataAsBatch, serverRequested, b, qualities,
				intervalStarts, intervalEnds, sessions);
	}

	public final Object[] newArray(int i) {
		return new DataReadRequest[i];
	}
}

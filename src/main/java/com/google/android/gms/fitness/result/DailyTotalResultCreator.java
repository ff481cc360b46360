/*
 * Rebuilds a DailyTotalResult from a Parcel by reading numbered fields until the object's end.
 * Field 1 is the Status and field 2 the DataSet, matching the ids that
 * DailyTotalResult.writeToParcel uses.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link DailyTotalResult}s.
 */
public final class DailyTotalResultCreator implements Parcelable.Creator<DailyTotalResult> {

    @Override
    public final DailyTotalResult createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Status status = null;
        DataSet dataSet = null;
        // Fields are matched by id rather than by position, so their order in the parcel doesn't
        // matter. An id other than 1 or 2 is skipped, and a missing field leaves its value null in
        // the result.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = (Status) SafeParcelReader.createParcelable(in, header, Status.CREATOR);
                    break;
                case 2:
                    dataSet = (DataSet) SafeParcelReader.createParcelable(in, header, DataSet.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new DailyTotalResult(status, dataSet);
    }

    @Override
    public final DailyTotalResult[] newArray(int size) {
        return new DailyTotalResult[size];
    }
}

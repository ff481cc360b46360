/*
 * Carries an update request as a Parcelable: target data type, replacement HealthData object,
 * selection filter, device UUIDs and a local-time range. All fields except deviceUuids are final,
 * so the values are fixed once a constructor returns. writeToParcel and the Parcel constructor
 * must keep the same field order, since that order alone lines up writer and reader.
 */
package com.samsung.android.sdk.internal.healthdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
public final class UpdateRequestImpl implements Parcelable, HealthDataResolver.UpdateRequest {
    public final String dataType;
    public final HealthData object;
    public final Filter filter;
    public List<String> deviceUuids = null;
    public final String localTimeProperty;
    public final String localTimeOffsetProperty;
    public final long localTimeBegin;
    public final long localTimeEnd;

    // localTimeBegin and localTimeEnd are unboxed on assignment, so they must be non-null; the
    // other arguments, including object and filter, are stored by reference without checks.
    public UpdateRequestImpl(String dataType, HealthData object, Filter filter, List<String> deviceUuids, String localTimeProperty,
                             String localTimeOffsetProperty, Long localTimeBegin, Long localTimeEnd) {
        this.dataType = dataType;
        this.object = object;
        this.filter = filter;
        this.deviceUuids = deviceUuids;
        this.localTimeProperty = localTimeProperty;
        this.localTimeOffsetProperty = localTimeOffsetProperty;
        this.localTimeBegin = localTimeBegin;
        this.localTimeEnd = localTimeEnd;
    }

    public HealthData getDataObject() {
        return object;
    }

    public String getDataType() {
        return dataType;
    }

    public Filter getFilter() {
        return filter;
    }

    public List<String> getDeviceUuids() {
        return deviceUuids;
    }

    public long getLocalTimeBegin() {
        return localTimeBegin;
    }

    public long getLocalTimeEnd() {
        return localTimeEnd;
    }

    public String getLocalTimeOffsetProperty() {
        return localTimeOffsetProperty;
    }

    public String getLocalTimeProperty() {
        return localTimeProperty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataType);
        // The HealthData object is written as a Parcelable with its class name, or as a null
        // marker when absent.
        dest.writeParcelable(object, 0);
        dest.writeParcelable(filter, 0);
        dest.writeStringList(deviceUuids);
        dest.writeString(localTimeProperty);
        dest.writeString(localTimeOffsetProperty);
        dest.writeLong(localTimeBegin);
        dest.writeLong(localTimeEnd);
    }

    public UpdateRequestImpl(Parcel source) {
        dataType = source.readString();
        // Each nested Parcelable is read with its own class's loader so its concrete class can be
        // resolved.
        object = source.readParcelable(HealthData.class.getClassLoader());
        filter = source.readParcelable(Filter.class.getClassLoader());
        // Creating the list first means deviceUuids is never null after unparcelling.
        deviceUuids = new ArrayList<>();
        source.readStringList(deviceUuids);
        localTimeProperty = source.readString();
        localTimeOffsetProperty = source.readString();
        localTimeBegin = source.readLong();
        localTimeEnd = source.readLong();
    }

    // Rebuilds requests through the Parcel constructor; newArray returns an array of nulls.
    public static final Creator<UpdateRequestImpl> CREATOR = new Creator() {
        @Override
        public UpdateRequestImpl createFromParcel(Parcel source) {
            return new UpdateRequestImpl(source);
        }

        @Override
        public UpdateRequestImpl[] newArray(int size) {
            return new UpdateRequestImpl[size];
        }
    };
}

/*
 * Holds the parameters of a health-data read request and carries them across process boundaries as
 * a Parcelable. Callers fill it either through the short constructor, which fixes only the data
 * type and leaves the rest public and mutable, or through the full constructor, and the getters
 * expose each value. writeToParcel and the Parcel constructor work as a pair that must write and
 * read the same fields in the same order. The nested Projection type travels inside the request as
 * a typed list.
 */
package com.samsung.android.sdk.internal.healthdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A parcelable implementation of the HealthDataResolver.ReadRequest interface.
 * see: {@link HealthDataResolver docs}
 */
@SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
public final class ReadRequestImpl implements Parcelable, HealthDataResolver.ReadRequest {
    // The only final field; every other parameter can still be changed after construction.
    public final String dataType;
    public String packageName;
    public long startTime;
    public long endTime;
    public long timeAfter;
    public String sortOrder;
    public int offset;
    public int count;
    public Filter filter;
    // Null until set by a caller; after unparcelling it is never null, as the Parcel constructor
    // shows.
    public List<String> deviceUuids = null;
    // A byte flag, written and read with writeByte and readByte and returned as is by isAliasOnly.
    public byte aliasOnly;
    public String localTimeProperty;
    public String localTimeOffsetProperty;
    public long localTimeBegin;
    public long localTimeEnd;
    public List<Projection> projections = null;

    // Leaves every field except dataType at its default: zero for numbers, null for strings, the
    // filter and both lists.
    public ReadRequestImpl(String dataType) {
        this.dataType = dataType;
    }

    // localTimeBegin and localTimeEnd arrive boxed and are unboxed into primitive fields, so both
    // must be non-null here. The lists and filter are stored by reference, not copied.
    public ReadRequestImpl(String dataType, String packageName, Filter filter, List<Projection> projections, List<String> deviceUuids, byte aliasOnly, String sortOrder, long startTime, long endTime, int offset, int count, long timeAfter, String localTimeProperty, String localTimeOffsetProperty, Long localTimeBegin, Long localTimeEnd) {
        this.dataType = dataType;
        this.packageName = packageName;
        this.sortOrder = sortOrder;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
        this.count = count;
        this.filter = filter;
        this.projections = projections;
        this.deviceUuids = deviceUuids;
        this.aliasOnly = aliasOnly;
        this.timeAfter = timeAfter;
        this.localTimeProperty = localTimeProperty;
        this.localTimeOffsetProperty = localTimeOffsetProperty;
        this.localTimeBegin = localTimeBegin;
        this.localTimeEnd = localTimeEnd;
    }

    // Widens the int count to long on return.
    public long getCount() {
        return count;
    }

    public String getDataType() {
        return dataType;
    }

    public List<String> getDeviceUuids() {
        return deviceUuids;
    }

    public long getEndTime() {
        return endTime;
    }

    public Filter getFilter() {
        return filter;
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

    public int getOffset() {
        return offset;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<Projection> getProjections() {
        return projections;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeAfter() {
        return timeAfter;
    }

    public byte isAliasOnly() {
        return aliasOnly;
    }

    // True only when there is no filter and sortOrder is null or empty; time range, paging,
    // projections and device UUIDs are not consulted, so a request with only startTime set still
    // counts as empty.
    public boolean isEmpty() {
        return (filter == null && TextUtils.isEmpty(sortOrder));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataType);
        dest.writeString(sortOrder);
        dest.writeString(packageName);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(offset);
        dest.writeInt(count);
        // Writes the filter's class name and contents, or a null marker when there is no filter.
        dest.writeParcelable(filter, 0);
        // A null projection list is written as a null marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(projections);
        dest.writeStringList(deviceUuids);
        dest.writeByte(aliasOnly);
        dest.writeLong(timeAfter);
        dest.writeString(localTimeProperty);
        dest.writeString(localTimeOffsetProperty);
        dest.writeLong(localTimeBegin);
        dest.writeLong(localTimeEnd);
    }

    // Rebuilds a request from a parcel produced by writeToParcel, reading fields in exactly that
    // order.
    public ReadRequestImpl(Parcel source) {
        dataType = source.readString();
        sortOrder = source.readString();
        packageName = source.readString();
        startTime = source.readLong();
        endTime = source.readLong();
        offset = source.readInt();
        count = source.readInt();
        // Uses the Filter class loader so the filter's concrete Parcelable class can be found when
        // unparcelling.
        filter = source.readParcelable(Filter.class.getClassLoader());
        projections = source.createTypedArrayList(Projection.CREATOR);
        // The list is created before reading, so deviceUuids is never null on this side, even when
        // the sender wrote a null list.
        deviceUuids = new ArrayList<>();
        source.readStringList(deviceUuids);
        aliasOnly = source.readByte();
        timeAfter = source.readLong();
        localTimeProperty = source.readString();
        localTimeOffsetProperty = source.readString();
        localTimeBegin = source.readLong();
        localTimeEnd = source.readLong();
    }

    // Used by the framework to rebuild requests from parcels; newArray only allocates a typed
    // array of nulls.
    public static final Creator<ReadRequestImpl> CREATOR = new Creator() {
        public ReadRequestImpl createFromParcel(Parcel in) {
            return new ReadRequestImpl(in);
        }

        public ReadRequestImpl[] newArray(int size) {
            return new ReadRequestImpl[size];
        }
    };

    // One selected property with an optional alias, parcelled as two strings in
    // property-then-alias order.
    public static class Projection implements Parcelable {
        public final String property;
        public String alias;

        public Projection(String property, String alias) {
            // Rejects null or empty property names; the Parcel constructor skips this check and
            // accepts whatever was written.
            if (property == null || property.isEmpty()) {
                throw new IllegalArgumentException("Null or empty property for read request is not allowed");
            }

            this.property = property;
            this.alias = alias;
        }

        public Projection(Parcel source) {
            property = source.readString();
            alias = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAlias() {
            return alias;
        }

        public String getProperty() {
            return property;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Returns only the property name, so the alias does not appear in the text.
         */
        @Override
        public String toString() {
            return property;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(property);
            dest.writeString(alias);
        }

        /**
         * Used by createTypedArrayList when the enclosing request reads its projection list.
         */
        public static final Creator<Projection> CREATOR = new Creator<Projection>() {
            @Override
            public Projection createFromParcel(Parcel source) {
                return new Projection(source);
            }

            @Override
            public Projection[] newArray(int size) {
                return new Projection[size];
            }
        };
    }
}

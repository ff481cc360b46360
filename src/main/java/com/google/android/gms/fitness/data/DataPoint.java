/*
 * Holds one fitness sample: a data source, a start and an end time kept in nanoseconds, one Value
 * per field of the source's data type, an optional original source, and raw and insert timestamps.
 * A point comes from the full constructor, from a raw point whose source indexes are resolved
 * against a shared source list, or empty from OooOOO or the Builder. The empty forms fill the
 * Value array in the data type's field order, so lookups by field index line up with it.
 * DataSet.add calls OoooO00 to check a point before storing it, and writeToParcel writes every
 * field under fixed SafeParcel ids.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;
import app.fitness.data.DataPointCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DataPoint extends AbstractSafeParcelable implements ReflectedParcelable {

    public static final Parcelable.Creator<DataPoint> CREATOR;
    private final DataSource OooO00o;
    private final Value[] OooO0Oo;
    /**
     * End timestamp in nanoseconds; it stays zero until set, and OoooO00 rejects zero.
     */
    private long OooO0O0;
    /**
     * Start time in nanoseconds; it must not be greater than the end timestamp.
     */
    private long OooO0OO;
    /**
     * Optional original source; when it is null, OooOo00 falls back to the main source.
     */
    private DataSource OooO0o0;
    private long OooO0o;
    private long OooO0oO;

    public DataPoint(DataSource dataSource, long timestamp, long startTime, Value[] values, DataSource originalDataSource, long rawTimestamp, long insertTimestamp) {
        super();
        this.OooO00o = dataSource;
        this.OooO0o0 = originalDataSource;
        this.OooO0O0 = timestamp;
        this.OooO0OO = startTime;
        this.OooO0Oo = values;
        this.OooO0o = rawTimestamp;
        this.OooO0oO = insertTimestamp;
    }

    private DataPoint(DataSource dataSource) {
        super();
        // A null source fails here, before any field is read from it.
        this.OooO00o = (DataSource) Preconditions.checkNotNull(dataSource, "Data source cannot be null");
        // The array gets one Value per field, each created with that field's format and in the
        // order getFields returns, so index i always belongs to field i; both timestamps stay
        // zero.
        List<com.google.android.gms.fitness.data.Field> fields = dataSource.OooOOO().getFields();
        this.OooO0Oo = new Value[fields.size()];
        int i = 0;
        for (com.google.android.gms.fitness.data.Field field : fields) {
            this.OooO0Oo[i] = new Value(field.getFormat());
            i++;
        }
    }

    DataPoint(List<DataSource> dataSources, RawDataPoint rawDataPoint) {
        // Each source is looked up by the raw point's index, and an index outside the list yields
        // null instead of throwing, so the original source can be absent.
        this(OooOoOO(dataSources, rawDataPoint.OooOo00()), OooOoOO(dataSources, rawDataPoint.OooOo0O()), rawDataPoint);
    }

    private DataPoint(DataSource dataSource, DataSource originalDataSource, RawDataPoint rawDataPoint) {
        this(dataSource, rawDataPoint.OooOOo(), rawDataPoint.OooOOoo(), rawDataPoint.OooOO0o(), originalDataSource, rawDataPoint.OooOOO(), rawDataPoint.OooOOOO());
    }

    public static DataPoint OooOOO(DataSource dataSource) {
        return new DataPoint(dataSource);
    }

    public static Builder builder(DataSource dataSource) {
        Preconditions.checkNotNull(dataSource, "DataSource should be specified");
        return new Builder(dataSource);
    }

    public final DataSource OooOOOO() {
        return this.OooO00o;
    }

    public final DataType OooOOo() {
        return this.OooO00o.OooOOO();
    }

    /**
     * Converts the end timestamp; TimeUnit.convert truncates, so 1_999_999_999 ns read in seconds
     * gives 1.
     */
    public final long OooOOoo(TimeUnit timeUnit) {
        return timeUnit.convert(this.OooO0O0, TimeUnit.NANOSECONDS);
    }

    /**
     * Like OooOOoo, converts the end timestamp, not the start.
     */
    public final long OooOo(TimeUnit timeUnit) {
        return timeUnit.convert(this.OooO0O0, TimeUnit.NANOSECONDS);
    }

    /**
     * Effective source, used by equals and by DataSet when it records sources: the original source
     * when present, otherwise the main one.
     */
    public final DataSource OooOo00() {
        return this.OooO0o0 != null ? this.OooO0o0 : this.OooO00o;
    }

    public final long OooOo0O(TimeUnit timeUnit) {
        return timeUnit.convert(this.OooO0OO, TimeUnit.NANOSECONDS);
    }

    public final DataPoint setTimestamp(long timestamp, TimeUnit timeUnit) {
        // Only the end timestamp changes; toNanos saturates at Long.MAX_VALUE instead of
        // overflowing, for example when given Long.MAX_VALUE seconds.
        this.OooO0O0 = timeUnit.toNanos(timestamp);
        return this;
    }

    public final Value getValue(com.google.android.gms.fitness.data.Field field) {
        // The index comes from the data type, so this works only because the Value array follows
        // the data type's field order.
        int index = this.OooOOo().indexOf(field);
        return this.OooO0Oo[index];
    }

    public final Value OooOoo(int fieldIndex) {
        DataType dataType = this.OooOOo();
        // An index outside 0 to fields minus one throws IllegalArgumentException before the array
        // is read, for example index 3 on a three-field type.
        Preconditions.checkArgument(fieldIndex >= 0 && fieldIndex < dataType.getFields().size(), "fieldIndex %s is out of range for %s", fieldIndex, dataType);
        return this.OooO0Oo[fieldIndex];
    }

    public final DataSource Oooo0() {
        return this.OooO0o0;
    }

    public final Value[] Oooo00o() {
        // Returns the backing array itself, so writes into it change this point and the result of
        // equals.
        return this.OooO0Oo;
    }

    public final long Oooo0O0() {
        return this.OooO0o;
    }

    public final long Oooo0o0() {
        return this.OooO0oO;
    }

    public final void OoooO00() {
        DataSource dataSource = this.OooOOOO();
        Preconditions.checkArgument(this.OooOOo().getName().equals(dataSource.OooOOO().getName()), "Conflicting data types found %s vs %s", this.OooOOo(), this.OooOOo());
        // A point from the builder or OooOOO keeps timestamp 0 unless setTimestamp is called, so
        // it fails here.
        Preconditions.checkArgument(this.OooO0O0 > 0L, "Data point does not have the timestamp set: %s", this);
        // Equal start and end pass, and so does a start left at zero; start 5 with end 3 fails.
        Preconditions.checkArgument(this.OooO0OO <= this.OooO0O0, "Data point with start time greater than end time found: %s", this);
    }

    private static DataSource OooOoOO(List<DataSource> dataSources, int index) {
        // With three sources, indexes 0 to 2 resolve, while -1 or 3 give null.
        return index >= 0 && index < dataSources.size() ? dataSources.get(index) : null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DataPoint)) {
                return false;
            } else {
                DataPoint other = (DataPoint) obj;
                // Raw and insert timestamps are ignored, and sources are compared through the
                // effective source, so a point with no original source equals one whose original
                // source equals its main source.
                return ObjectUtils.equal(this.OooO00o, other.OooO00o) && this.OooO0O0 == other.OooO0O0 && this.OooO0OO == other.OooO0OO && Arrays.equals(this.OooO0Oo, other.OooO0Oo) && ObjectUtils.equal(this.OooOo00(), other.OooOo00());
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes only fields that equals also compares, so equal points always hash alike.
        return ObjectUtils.hash(this.OooO00o, this.OooO0O0, this.OooO0OO);
    }

    @Override
    public final String toString() {
        String valuesString = Arrays.toString(this.OooO0Oo);
        Long startTime = this.OooO0OO;
        Long timestamp = this.OooO0O0;
        Long rawTimestamp = this.OooO0o;
        Long insertTimestamp = this.OooO0oO;
        String displayName = this.OooO00o.OooOoO0();
        DataSource originalDataSource = this.OooO0o0;
        return String.format("DataPoint{%s@[%s, %s,raw=%s,insert=%s](%s %s)}", valuesString, startTime, timestamp, rawTimestamp, insertTimestamp, displayName, originalDataSource != null ? originalDataSource.OooOoO0() : "N/A");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        // Field id 2 is unused; the values go out as a typed array, and the original source may be
        // written as null.
        SafeParcelWriter.writeParcelable(dest, 1, this.OooOOOO(), flags, false);
        SafeParcelWriter.writeLong(dest, 3, this.OooO0O0);
        SafeParcelWriter.writeLong(dest, 4, this.OooO0OO);
        SafeParcelWriter.writeTypedArray(dest, 5, this.OooO0Oo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 6, this.OooO0o0, flags, false);
        SafeParcelWriter.writeLong(dest, 7, this.OooO0o);
        SafeParcelWriter.writeLong(dest, 8, this.OooO0oO);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    static {
        CREATOR = new DataPointCreator();
    }

    /**
     * One-shot builder around a single point: build hands back that same instance, and every
     * setter called after build throws IllegalStateException.
     */
    public static class Builder {
        private final DataPoint OooO00o;
        private boolean OooO0O0 = false;

        private Builder(DataSource dataSource) {
            this.OooO00o = DataPoint.OooOOO(dataSource);
        }

        public DataPoint build() {
            Preconditions.checkState(!this.OooO0O0, "DataPoint#build should not be called multiple times.");
            this.OooO0O0 = true;
            return this.OooO00o;
        }

        public Builder setField(com.google.android.gms.fitness.data.Field field, float value) {
            Preconditions.checkState(!this.OooO0O0, "Builder should not be mutated after calling #build.");
            // Finds the Value by the field's position in the data type and stores a float in it.
            this.OooO00o.getValue(field).setFloat(value);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit timeUnit) {
            Preconditions.checkState(!this.OooO0O0, "Builder should not be mutated after calling #build.");
            this.OooO00o.setTimestamp(timestamp, timeUnit);
            return this;
        }
    }
}

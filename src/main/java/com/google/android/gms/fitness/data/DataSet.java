/*
 * Groups data points that share one data source, together with a list of every source those points
 * refer to, a partial flag and a version number. Points arrive either decoded from raw points,
 * whose source indexes are resolved against that list, or through add. Before storing a point, add
 * checks the point's source identity, its times and, for data types that are recognised, each
 * field's value and rate ranges, and it then registers the point's effective source. For output,
 * toString and writeToParcel turn the points back into raw points against the same list, and
 * writeToParcel sends both the raw points and the list.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;
import app.fitness.data.RangeRegistry;
import app.fitness.data.ValueRange;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DataSet extends AbstractSafeParcelable implements ReflectedParcelable {

    public static final Parcelable.Creator<DataSet> CREATOR;
    /**
     * Partial flag; it comes from the caller or the raw set and is compared by equals.
     */
    private boolean OooO0o0;
    /**
     * Version number; sets built here use 3, and a version below 2 makes the set use a
     * single-source list.
     */
    private final int OooO00o;
    private final DataSource OooO0O0;
    private final List<DataPoint> OooO0OO;
    /**
     * Source table that raw points index into; OooOo appends each new effective source.
     */
    private final List<DataSource> OooO0Oo;

    DataSet(int version, DataSource dataSource, List<RawDataPoint> rawDataPoints, List<DataSource> dataSources, boolean partial) {
        super();
        this.OooO00o = version;
        this.OooO0O0 = dataSource;
        this.OooO0o0 = partial;
        this.OooO0OO = new ArrayList<>(rawDataPoints.size());
        // Below version 2, every index resolves against the set's own source alone;
        // Collections.singletonList is immutable. From version 2 the given list is kept as passed,
        // without copying.
        this.OooO0Oo = version < 2 ? Collections.singletonList(dataSource) : dataSources;
        for (RawDataPoint rawDataPoint : rawDataPoints) {
            this.OooO0OO.add(new DataPoint(this.OooO0Oo, rawDataPoint));
        }

    }

    private DataSet(DataSource dataSource) {
        super();
        OooO0o0 = false;
        OooO00o = 3;
        // A null source fails here, and the table starts as a mutable list holding only this
        // source.
        this.OooO0O0 = (DataSource) Preconditions.checkNotNull(dataSource);
        this.OooO0OO = new ArrayList<>();
        this.OooO0Oo = new ArrayList<>();
        this.OooO0Oo.add(this.OooO0O0);
    }

    public DataSet(RawDataSet rawDataSet, List<DataSource> dataSources) {
        super();
        OooO0o0 = false;
        OooO00o = 3;
        // The set's own source is looked up by the raw set's index; an index outside the list
        // throws IndexOutOfBoundsException.
        this.OooO0O0 = dataSources.get(rawDataSet.OooO00o);
        this.OooO0Oo = dataSources;
        this.OooO0o0 = rawDataSet.OooO0OO;
        List<RawDataPoint> rawDataPoints = rawDataSet.OooO0O0;
        this.OooO0OO = new ArrayList<>(rawDataPoints.size());
        for (RawDataPoint rawDataPoint : rawDataPoints) {
            this.OooO0OO.add(new DataPoint(this.OooO0Oo, rawDataPoint));
        }

    }

    public static DataSet create(DataSource dataSource) {
        Preconditions.checkNotNull(dataSource, "DataSource should be specified");
        return new DataSet(dataSource);
    }

    public static Builder builder(DataSource dataSource) {
        Preconditions.checkNotNull(dataSource, "DataSource should be specified");
        return new Builder(dataSource);
    }

    private final void OooOo(DataPoint dataPoint) {
        this.OooO0OO.add(dataPoint);
        DataSource effectiveSource = dataPoint.OooOo00();
        // contains relies on DataSource.equals, which compares identity strings, so sources that
        // differ only in name are not added twice; a null effective source is skipped.
        if (effectiveSource != null && !this.OooO0Oo.contains(effectiveSource)) {
            this.OooO0Oo.add(effectiveSource);
        }

    }

    /**
     * Values are checked only for data types that OooOOOO_2.getDataType recognises by name, and
     * points of other types pass unchecked. The check stops at the first problem, logs the point
     * under the "Fitness" tag and throws IllegalArgumentException with the message.
     */
    public static void OooOoO0(DataPoint dataPoint) {
        String error = null;
        DataType dataType;
        if (OooOOOO_2.getDataType(dataPoint.OooOOo().getName()) != null) {
            dataType = dataPoint.OooOOo();

            for (int i = 0; i < dataType.getFields().size(); ++i) {
                String fieldName = ((com.google.android.gms.fitness.data.Field) dataType.getFields().get(i)).getName();
                // When the value's OooOOo() is false, the field counts as missing unless it is
                // marked optional or its name is in RangeRegistry.optionalFields.
                if (!dataPoint.OooOoo(i).OooOOo()) {
                    if (!Boolean.TRUE.equals(((com.google.android.gms.fitness.data.Field) dataType.getFields().get(i)).getOptional()) && !RangeRegistry.optionalFields.contains(fieldName)) {
                        error = String.valueOf(fieldName).concat(" not set");
                        break;
                    }
                } else {
                    double value;
                    // Only formats 1 and 2 are range-checked, read through OooOOO and OooOO0o
                    // respectively; any other format moves on to the next field.
                    if (((com.google.android.gms.fitness.data.Field) dataType.getFields().get(i)).getFormat() == 1.0D) {
                        value = (double) dataPoint.OooOoo(i).OooOOO();
                    } else {
                        if (((com.google.android.gms.fitness.data.Field) dataType.getFields().get(i)).getFormat() != 2.0D) {
                            continue;
                        }

                        value = (double) dataPoint.OooOoo(i).OooOO0o();
                    }

                    // A range registered under the field name applies whatever the data type is;
                    // when no range is found, there is no check.
                    ValueRange fieldRange = RangeRegistry.getInstance().getFieldRange(fieldName);
                    if (fieldRange != null && !fieldRange.contains(value)) {
                        error = "Field out of range";
                        break;
                    }

                    String typeName = dataType.getName();
                    ValueRange typeFieldRange = RangeRegistry.getInstance().getTypeFieldRange(typeName, fieldName);
                    // A range tied to both the type and the field is checked against the value per
                    // nanosecond of the interval: 120 over 60 s is 120 / 60_000_000_000 = 2e-9.
                    if (typeFieldRange != null) {
                        TimeUnit unit = TimeUnit.NANOSECONDS;
                        long duration = dataPoint.OooOOoo(unit) - dataPoint.OooOo0O(unit);
                        if (duration == 0L) {
                            // A zero value over an empty interval ends the check as valid
                            if (value == 0.0D) {
                                break;
                            }
                            // A non-zero value over an empty interval has no rate to check, so it
                            // is rejected.
                            error = "DataPoint out of range";
                            break;
                        } else if (!typeFieldRange.contains(value / (double) duration)) {
                            error = "DataPoint out of range";
                            break;
                        }
                    }
                }
            }
        }

        if (error != null) {
            String pointString = String.valueOf(dataPoint);
            Log.w("Fitness", (new StringBuilder(20 + pointString.length())).append("Invalid data point: ").append(pointString).toString());
            throw new IllegalArgumentException(error);
        }
    }

    private final List<RawDataPoint> OooOoOO() {
        return this.OooOo0O(this.OooO0Oo);
    }

    public final void add(DataPoint dataPoint) {
        // Order matters: the source check, the time check and the value check all run before the
        // point is stored, so a rejected point leaves the set unchanged; the sources must match by
        // identity string.
        DataSource pointSource = dataPoint.OooOOOO();
        Preconditions.checkArgument(pointSource.OooOOoo().equals(this.OooO0O0.OooOOoo()), "Conflicting data sources found %s vs %s", pointSource, this.OooO0O0);
        dataPoint.OoooO00();
        OooOoO0(dataPoint);
        this.OooOo(dataPoint);
    }

    public final DataPoint createDataPoint() {
        // The new point uses the set's source but is not added; it still has to pass add.
        return DataPoint.OooOOO(this.OooO0O0);
    }

    public final List<DataPoint> OooOOoo() {
        // Read-only live view: points added later show through it, but the view cannot be changed.
        return Collections.unmodifiableList(this.OooO0OO);
    }

    public final DataSource OooOo00() {
        return this.OooO0O0;
    }

    final List<RawDataPoint> OooOo0O(List<DataSource> dataSources) {
        // Builds a new list with one raw point per data point, in stored order, using the given
        // source list.
        List<RawDataPoint> rawDataPoints = new ArrayList<>(this.OooO0OO.size());

        for (DataPoint dataPoint : this.OooO0OO) {
            rawDataPoints.add(new RawDataPoint(dataPoint, dataSources));
        }

        return rawDataPoints;
    }

    public final boolean OooOoO() {
        return this.OooO0o0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof DataSet)) {
                return false;
            } else {
                DataSet other = (DataSet) obj;
                // Version and source table are not compared, and hashCode uses only the source,
                // which equal sets always share.
                return ObjectUtils.equal(this.OooO0O0, other.OooO0O0) && ObjectUtils.equal(this.OooO0OO, other.OooO0OO) && this.OooO0o0 == other.OooO0o0;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.OooO0O0);
    }

    @Override
    public final String toString() {
        // Every point is converted, even when at most five are shown.
        List<RawDataPoint> rawDataPoints = this.OooOoOO();
        Locale locale = Locale.US;
        // From 10 points upward, only the count and the first five appear, for example "12 data
        // points, first 5: [...]"; with 9 or fewer, every point is listed.
        return String.format(locale, "DataSet{%s %s}", this.OooO0O0.OooOoO0(),
                this.OooO0OO.size() >= 10
                ? String.format(locale, "%d data points, first 5: %s", this.OooO0OO.size(), rawDataPoints.subList(0, 5))
                : rawDataPoints);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, this.OooOo00(), flags, false);
        // The points go out as raw points indexed against the table written at id 4, so both must
        // come from the same list; the version uses id 1000, and id 2 is unused.
        SafeParcelWriter.writeList(dest, 3, this.OooOoOO(), false);
        SafeParcelWriter.writeTypedList(dest, 4, this.OooO0Oo, false);
        SafeParcelWriter.writeBoolean(dest, 5, this.OooO0o0);
        SafeParcelWriter.writeInt(dest, 1000, this.OooO00o);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    static {
        CREATOR = new OooOOO0_2();
    }

    /**
     * One-shot builder. Each added point is validated by add before it is stored.
     */
    public static class Builder {
        private final DataSet OooO00o;
        private boolean OooO0O0 = false;

        private Builder(DataSource dataSource) {
            this.OooO00o = DataSet.create(dataSource);
        }

        public DataSet build() {
            // Hands back the set itself, and the flag blocks only the builder, not later adds on
            // the returned set.
            Preconditions.checkState(!this.OooO0O0, "DataSet#build() should only be called once.");
            this.OooO0O0 = true;
            return this.OooO00o;
        }

        public Builder add(DataPoint dataPoint) {
            Preconditions.checkState(!this.OooO0O0, "Builder should not be mutated after calling #build.");
            this.OooO00o.add(dataPoint);
            return this;
        }
    }
}

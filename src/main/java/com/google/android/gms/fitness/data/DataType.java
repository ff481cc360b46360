/*
 * Describes a fitness data type as an immutable name plus an ordered field list, offers a few
 * predefined constants, and supports SafeParcelable serialization. writeToParcel writes the name
 * as id 1 and the fields as id 2 inside an object header. CREATOR reads those ids back, skips
 * unknown ones and builds the instance through the list constructor. equals compares both name and
 * fields, while hashCode uses only the name, so equal instances always share a hash.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A fitness data type: its name and the fields each of its data points holds. Written as id 1
 * (name) and id 2 (fields). Inside this class the simple name Field is SafeParcelable's annotation,
 * so the fitness Field is written out in full.
 */
public final class DataType extends AbstractSafeParcelable {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", com.google.android.gms.fitness.data.Field.STEPS);
    /**
     * Refers to the same instance as TYPE_STEP_COUNT_DELTA, not a separate type.
     */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", com.google.android.gms.fitness.data.Field.WEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage", com.google.android.gms.fitness.data.Field.PERCENTAGE);

    public static final Parcelable.Creator<DataType> CREATOR = new Parcelable.Creator<DataType>() {
        @Override
        public DataType createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String name = null;
            // Starts as an empty list, so a parcel without id 2 gives a type with no fields rather
            // than a null list.
            List<com.google.android.gms.fitness.data.Field> fields = new ArrayList<>();
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        name = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        fields = SafeParcelReader.createTypedList(parcel, header, com.google.android.gms.fitness.data.Field.CREATOR);
                        break;
                    default:
                        // Unknown ids are skipped using the length in their header, so parcels
                        // that carry extra ids still load.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Throws if reading did not stop exactly at the end recorded in the object header.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // If id 1 was missing, name is still null here and the constructor's null check
            // throws.
            return new DataType(name, fields);
        }

        @Override
        public DataType[] newArray(int size) {
            return new DataType[size];
        }
    };

    private final String name;
    private final List<com.google.android.gms.fitness.data.Field> fields;

    public DataType(String name, com.google.android.gms.fitness.data.Field... fields) {
        this(name, Arrays.asList(fields));
    }

    DataType(String name, List<com.google.android.gms.fitness.data.Field> fields) {
        this.name = Preconditions.checkNotNull(name);
        // The unmodifiable wrapper prevents changes through getFields, but it wraps the given list
        // rather than copying it.
        this.fields = Collections.unmodifiableList(fields);
    }

    public final String getName() {
        return this.name;
    }

    public final List<com.google.android.gms.fitness.data.Field> getFields() {
        return this.fields;
    }

    public final int indexOf(com.google.android.gms.fitness.data.Field field) {
        // Uses Field.equals to locate the field. If the field is absent it throws
        // IllegalArgumentException naming both the field and the type, so callers never receive
        // -1.
        int index = this.fields.indexOf(field);
        Preconditions.checkArgument(index >= 0, "%s not a field of %s", field, this);
        return index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DataType)) {
            return false;
        }
        DataType other = (DataType) obj;
        return this.name.equals(other.name) && this.fields.equals(other.fields);
    }

    @Override
    public final int hashCode() {
        // Hashing on the name alone stays consistent with equals, which requires equal names.
        // Types with the same name but different fields simply share a hash.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return String.format("DataType{%s%s}", this.name, this.fields);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the header, and finishObjectHeader later fills in the length
        // that CREATOR's validateObjectHeader reads back.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.fields, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

/*
 * Describes a single named value slot by a name, an integer format code and an optional flag, and
 * predefines the standard slots as static constants built through small factory methods. Each
 * factory fixes one format: intField and optionalIntField use 1, floatField and optionalFloatField
 * 2, intListField 4, objectField and optionalObjectField 7. A few constants pass format 3, 5 or 6
 * to a constructor directly. The optional variants set the flag to Boolean.TRUE and the others
 * leave it null. Equality and hashing ignore the flag, and writeToParcel stores all three values
 * with SafeParcelWriter.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Field extends AbstractSafeParcelable {
    /**
     * The constants are created during class initialization in textual order. Each factory only
     * calls a constructor, so no constant depends on another being ready. Some names repeat:
     * DURATION and DURATION_OPTIONAL are both "duration" with format 1, so they compare equal.
     */
    public static final com.google.android.gms.fitness.data.Field ACTIVITY = intField("activity");
    public static final com.google.android.gms.fitness.data.Field CONFIDENCE = floatField("confidence");
    public static final com.google.android.gms.fitness.data.Field ACTIVITY_CONFIDENCE = intListField("activity_confidence");
    public static final com.google.android.gms.fitness.data.Field STEPS = intField("steps");
    public static final com.google.android.gms.fitness.data.Field STEP_LENGTH = floatField("step_length");
    public static final com.google.android.gms.fitness.data.Field DURATION = intField("duration");
    public static final com.google.android.gms.fitness.data.Field DURATION_OPTIONAL = optionalIntField("duration");
    /**
     * ACTIVITY_DURATION_ASCENDING and ACTIVITY_DURATION_DESCENDING share format 4 and differ only
     * in name, which is enough to make them unequal.
     */
    public static final com.google.android.gms.fitness.data.Field ACTIVITY_DURATION_ASCENDING = intListField("activity_duration.ascending");
    public static final com.google.android.gms.fitness.data.Field ACTIVITY_DURATION_DESCENDING = intListField("activity_duration.descending");
    public static final com.google.android.gms.fitness.data.Field BPM = floatField("bpm");
    public static final com.google.android.gms.fitness.data.Field LATITUDE = floatField("latitude");
    public static final com.google.android.gms.fitness.data.Field LONGITUDE = floatField("longitude");
    public static final com.google.android.gms.fitness.data.Field ACCURACY = floatField("accuracy");
    public static final com.google.android.gms.fitness.data.Field ALTITUDE = optionalFloatField("altitude");
    public static final com.google.android.gms.fitness.data.Field DISTANCE = floatField("distance");
    public static final com.google.android.gms.fitness.data.Field HEIGHT = floatField("height");
    public static final com.google.android.gms.fitness.data.Field WEIGHT = floatField("weight");
    public static final com.google.android.gms.fitness.data.Field CIRCUMFERENCE = floatField("circumference");
    public static final com.google.android.gms.fitness.data.Field PERCENTAGE = floatField("percentage");
    public static final com.google.android.gms.fitness.data.Field SPEED = floatField("speed");
    public static final com.google.android.gms.fitness.data.Field RPM = floatField("rpm");
    public static final com.google.android.gms.fitness.data.Field GOAL_V2 = objectField("google.android.fitness.GoalV2");
    public static final com.google.android.gms.fitness.data.Field SYMPTOM = objectField("symptom");
    public static final com.google.android.gms.fitness.data.Field STRIDE_MODEL = objectField("google.android.fitness.StrideModel");
    public static final com.google.android.gms.fitness.data.Field DEVICE = objectField("google.android.fitness.Device");
    public static final com.google.android.gms.fitness.data.Field REVOLUTIONS = intField("revolutions");
    public static final com.google.android.gms.fitness.data.Field CALORIES = floatField("calories");
    public static final com.google.android.gms.fitness.data.Field WATTS = floatField("watts");
    public static final com.google.android.gms.fitness.data.Field VOLUME = floatField("volume");
    public static final com.google.android.gms.fitness.data.Field MEAL_TYPE = optionalIntField("meal_type");
    /**
     * Built directly because no factory pairs format 3 with Boolean.TRUE; EXERCISE below uses
     * format 3 with a null flag.
     */
    public static final com.google.android.gms.fitness.data.Field FOOD_ITEM = new com.google.android.gms.fitness.data.Field("food_item", 3, Boolean.TRUE);
    public static final com.google.android.gms.fitness.data.Field NUTRIENTS = intListField("nutrients");
    public static final com.google.android.gms.fitness.data.Field ELEVATION_CHANGE = floatField("elevation.change");
    public static final com.google.android.gms.fitness.data.Field ELEVATION_GAIN = intListField("elevation.gain");
    public static final com.google.android.gms.fitness.data.Field ELEVATION_LOSS = intListField("elevation.loss");
    public static final com.google.android.gms.fitness.data.Field FLOORS = floatField("floors");
    public static final com.google.android.gms.fitness.data.Field FLOOR_GAIN = intListField("floor.gain");
    public static final com.google.android.gms.fitness.data.Field FLOOR_LOSS = intListField("floor.loss");
    public static final com.google.android.gms.fitness.data.Field EXERCISE = new com.google.android.gms.fitness.data.Field("exercise", 3);
    public static final com.google.android.gms.fitness.data.Field REPETITIONS = optionalIntField("repetitions");
    public static final com.google.android.gms.fitness.data.Field RESISTANCE = optionalFloatField("resistance");
    public static final com.google.android.gms.fitness.data.Field RESISTANCE_TYPE = optionalIntField("resistance_type");
    public static final com.google.android.gms.fitness.data.Field NUM_SEGMENTS = intField("num_segments");
    public static final com.google.android.gms.fitness.data.Field AVERAGE = floatField("average");
    public static final com.google.android.gms.fitness.data.Field MAX = floatField("max");
    public static final com.google.android.gms.fitness.data.Field MIN = floatField("min");
    public static final com.google.android.gms.fitness.data.Field LOW_LATITUDE = floatField("low_latitude");
    public static final com.google.android.gms.fitness.data.Field LOW_LONGITUDE = floatField("low_longitude");
    public static final com.google.android.gms.fitness.data.Field HIGH_LATITUDE = floatField("high_latitude");
    public static final com.google.android.gms.fitness.data.Field HIGH_LONGITUDE = floatField("high_longitude");
    public static final com.google.android.gms.fitness.data.Field OCCURRENCES = intField("occurrences");
    public static final com.google.android.gms.fitness.data.Field SENSOR_TYPE = intField("sensor_type");
    /**
     * SENSOR_TYPES, SAMPLE_PERIOD, NUM_SAMPLES and NUM_DIMENSIONS are private, so only this class
     * can refer to them.
     */
    private static final com.google.android.gms.fitness.data.Field SENSOR_TYPES = intField("sensor_types");
    /**
     * Formats 5 and 6 appear only in TIMESTAMPS and SENSOR_VALUES, and neither has a factory of
     * its own.
     */
    public static final com.google.android.gms.fitness.data.Field TIMESTAMPS = new com.google.android.gms.fitness.data.Field("timestamps", 5);
    private static final com.google.android.gms.fitness.data.Field SAMPLE_PERIOD = intField("sample_period");
    private static final com.google.android.gms.fitness.data.Field NUM_SAMPLES = intField("num_samples");
    private static final com.google.android.gms.fitness.data.Field NUM_DIMENSIONS = intField("num_dimensions");
    public static final com.google.android.gms.fitness.data.Field SENSOR_VALUES = new com.google.android.gms.fitness.data.Field("sensor_values", 6);
    public static final com.google.android.gms.fitness.data.Field INTENSITY = floatField("intensity");
    public static final com.google.android.gms.fitness.data.Field PROBABILITY = floatField("probability");
    public static final Parcelable.Creator<com.google.android.gms.fitness.data.Field> CREATOR = new Oooo000_2();
    private final String name;
    private final int format;
    /**
     * Boolean.TRUE marks an optional field. Every factory and constant here otherwise leaves the
     * flag null, though the package-private constructor accepts any Boolean.
     */
    private final Boolean optional;

    /**
     * Passes a null flag, which gives a non-optional field.
     */
    private Field(String name, int format) {
        this(name, format, null);
    }

    /**
     * Package-private, so classes in this package can pass an explicit flag. A null name throws
     * NullPointerException through Preconditions.checkNotNull, while format is taken unchecked.
     */
    Field(String name, int format, Boolean optional) {
        this.name = (String) Preconditions.checkNotNull(name);
        this.format = format;
        this.optional = optional;
    }

    private static com.google.android.gms.fitness.data.Field intField(String name) {
        return new com.google.android.gms.fitness.data.Field(name, 1);
    }

    /**
     * Public, unlike intField, so callers outside the class can create optional integer fields.
     * floatField, objectField and optionalObjectField are public as well, while intField,
     * intListField and optionalFloatField are private.
     */
    public static com.google.android.gms.fitness.data.Field optionalIntField(String name) {
        return new com.google.android.gms.fitness.data.Field(name, 1, Boolean.TRUE);
    }

    private static com.google.android.gms.fitness.data.Field intListField(String name) {
        return new com.google.android.gms.fitness.data.Field(name, 4);
    }

    public static com.google.android.gms.fitness.data.Field floatField(String name) {
        return new com.google.android.gms.fitness.data.Field(name, 2);
    }

    private static com.google.android.gms.fitness.data.Field optionalFloatField(String name) {
        return new com.google.android.gms.fitness.data.Field(name, 2, Boolean.TRUE);
    }

    public static com.google.android.gms.fitness.data.Field optionalObjectField(String name) {
        return new com.google.android.gms.fitness.data.Field(name, 7, Boolean.TRUE);
    }

    public static com.google.android.gms.fitness.data.Field objectField(String name) {
        return new com.google.android.gms.fitness.data.Field(name, 7);
    }

    public final int getFormat() {
        return this.format;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the Boolean itself, so callers must handle null for non-optional fields rather than
     * expect false.
     */
    public final Boolean getOptional() {
        return this.optional;
    }

    /**
     * Name and format decide equality and the optional flag is ignored. A field and its optional
     * twin with the same name and format are therefore equal, while "duration" as format 1 and as
     * format 2 would not be.
     */
    public final boolean equals(Object odj) {
        if (odj == this) {
            return true;
        }
        if (!(odj instanceof com.google.android.gms.fitness.data.Field)) {
            return false;
        }
        com.google.android.gms.fitness.data.Field field = (com.google.android.gms.fitness.data.Field) odj;
        return this.name.equals(field.name) && this.format == field.format;
    }

    /**
     * Hashing the name alone stays consistent with equals, since equal fields always share a name;
     * fields that differ only in format collide.
     */
    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        String str = "%s(%s)";
        Object[] objArr = new Object[2];
        objArr[0] = this.name;
        // Only format 1 prints "i"; every other code, including 4, 5, 6 and 7, prints "f". So
        // STEPS shows as "steps(i)" and TIMESTAMPS as "timestamps(f)".
        objArr[1] = this.format == 1 ? "i" : "f";
        return String.format(str, objArr);
    }

    /**
     * Writes name, format and flag under ids 1 to 3. Because false is passed for the flag, a null
     * value is skipped, so only fields with a non-null flag carry id 3.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getName(), false);
        SafeParcelWriter.writeInt(parcel, 2, getFormat());
        SafeParcelWriter.writeBooleanObject(parcel, 3, getOptional(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Groups further field constants built through the public factories. Being abstract with only
     * static members, it acts as a namespace and cannot be instantiated directly.
     */
    public static abstract class Keys {
        public static final com.google.android.gms.fitness.data.Field X = com.google.android.gms.fitness.data.Field.floatField("x");
        public static final com.google.android.gms.fitness.data.Field Y = com.google.android.gms.fitness.data.Field.floatField("y");
        public static final com.google.android.gms.fitness.data.Field Z = com.google.android.gms.fitness.data.Field.floatField("z");
        /**
         * DEBUG_SESSION and SESSION are optional object fields, while DATA_POINT_SESSION uses the
         * non-optional objectField.
         */
        public static final com.google.android.gms.fitness.data.Field DEBUG_SESSION = com.google.android.gms.fitness.data.Field.optionalObjectField("debug_session");
        public static final com.google.android.gms.fitness.data.Field SESSION = com.google.android.gms.fitness.data.Field.optionalObjectField("google.android.fitness.SessionV2");
        public static final com.google.android.gms.fitness.data.Field DATA_POINT_SESSION = com.google.android.gms.fitness.data.Field.objectField("google.android.fitness.DataPointSession");
    }
}

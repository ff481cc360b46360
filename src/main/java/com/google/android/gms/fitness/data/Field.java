package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.Preconditions;
import safeparcel.SafeParcelWriter;

/**
 * A named value slot with a format code. The factories below set 1 for int, 2 for float, 4 for int
 * list and 7 for object. Codes 3, 5 and 6 appear only in direct constructor calls.
 */
public final class Field extends AbstractSafeParcelable {
    public static final Field ACTIVITY = intField("activity");
    public static final Field CONFIDENCE = floatField("confidence");
    public static final Field ACTIVITY_CONFIDENCE = intListField("activity_confidence");
    public static final Field STEPS = intField("steps");
    public static final Field STEP_LENGTH = floatField("step_length");
    public static final Field DURATION = intField("duration");
    /**
     * Has the same name and format as DURATION. Since equals ignores optional, the two compare
     * equal and hash alike.
     */
    public static final Field DURATION_OPTIONAL = optionalIntField("duration");
    public static final Field ACTIVITY_DURATION_ASCENDING = intListField("activity_duration.ascending");
    public static final Field ACTIVITY_DURATION_DESCENDING = intListField("activity_duration.descending");
    public static final Field BPM = floatField("bpm");
    public static final Field LATITUDE = floatField("latitude");
    public static final Field LONGITUDE = floatField("longitude");
    public static final Field ACCURACY = floatField("accuracy");
    public static final Field ALTITUDE = optionalFloatField("altitude");
    public static final Field DISTANCE = floatField("distance");
    public static final Field HEIGHT = floatField("height");
    public static final Field WEIGHT = floatField("weight");
    public static final Field CIRCUMFERENCE = floatField("circumference");
    public static final Field PERCENTAGE = floatField("percentage");
    public static final Field SPEED = floatField("speed");
    public static final Field RPM = floatField("rpm");
    public static final Field GOAL_V2 = objectField("google.android.fitness.GoalV2");
    public static final Field SYMPTOM = objectField("symptom");
    public static final Field STRIDE_MODEL = objectField("google.android.fitness.StrideModel");
    public static final Field DEVICE = objectField("google.android.fitness.Device");
    public static final Field REVOLUTIONS = intField("revolutions");
    public static final Field CALORIES = floatField("calories");
    public static final Field WATTS = floatField("watts");
    public static final Field VOLUME = floatField("volume");
    public static final Field MEAL_TYPE = optionalIntField("meal_type");
    /**
     * The only constant built with format 3, and it is marked optional.
     */
    public static final Field FOOD_ITEM = new Field("food_item", 3, Boolean.TRUE);
    public static final Field NUTRIENTS = intListField("nutrients");
    public static final Field ELEVATION_CHANGE = floatField("elevation.change");
    public static final Field ELEVATION_GAIN = intListField("elevation.gain");
    public static final Field ELEVATION_LOSS = intListField("elevation.loss");
    public static final Field FLOORS = floatField("floors");
    public static final Field FLOOR_GAIN = intListField("floor.gain");
    public static final Field FLOOR_LOSS = intListField("floor.loss");
    public static final Field EXERCISE = new Field("exercise", 3);
    public static final Field REPETITIONS = optionalIntField("repetitions");
    public static final Field RESISTANCE = optionalFloatField("resistance");
    public static final Field RESISTANCE_TYPE = optionalIntField("resistance_type");
    public static final Field NUM_SEGMENTS = intField("num_segments");
    public static final Field AVERAGE = floatField("average");
    public static final Field MAX = floatField("max");
    public static final Field MIN = floatField("min");
    public static final Field LOW_LATITUDE = floatField("low_latitude");
    public static final Field LOW_LONGITUDE = floatField("low_longitude");
    public static final Field HIGH_LATITUDE = floatField("high_latitude");
    public static final Field HIGH_LONGITUDE = floatField("high_longitude");
    public static final Field OCCURRENCES = intField("occurrences");
    public static final Field SENSOR_TYPE = intField("sensor_type");
    private static final Field SENSOR_TYPES = intField("sensor_types");
    public static final Field TIMESTAMPS = new Field("timestamps", 5);
    private static final Field SAMPLE_PERIOD = intField("sample_period");
    private static final Field NUM_SAMPLES = intField("num_samples");
    private static final Field NUM_DIMENSIONS = intField("num_dimensions");
    public static final Field SENSOR_VALUES = new Field("sensor_values", 6);
    public static final Field INTENSITY = floatField("intensity");
    public static final Field PROBABILITY = floatField("probability");
    public static final Parcelable.Creator<Field> CREATOR = new Oooo000_2();
    private final String name;
    private final int format;
    private final Boolean optional;

    /**
     * Leaves optional null rather than FALSE. getOptional therefore returns null for every
     * non-optional field.
     */
    private Field(String name, int format) {
        this(name, format, null);
    }

    /**
     * The name is required. The format code is not range-checked.
     */
    Field(String name, int format, Boolean optional) {
        this.name = (String) Preconditions.checkNotNull(name);
        this.format = format;
        this.optional = optional;
    }

    private static Field intField(String name) {
        return new Field(name, 1);
    }

    public static Field optionalIntField(String name) {
        return new Field(name, 1, Boolean.TRUE);
    }

    private static Field intListField(String name) {
        return new Field(name, 4);
    }

    public static Field floatField(String name) {
        return new Field(name, 2);
    }

    private static Field optionalFloatField(String name) {
        return new Field(name, 2, Boolean.TRUE);
    }

    public static Field optionalObjectField(String name) {
        return new Field(name, 7, Boolean.TRUE);
    }

    public static Field objectField(String name) {
        return new Field(name, 7);
    }

    public final int getFormat() {
        return this.format;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getOptional() {
        return this.optional;
    }

    /**
     * Matches on name and format only. The optional flag is not compared.
     */
    public final boolean equals(Object odj) {
        if (odj == this) {
            return true;
        }
        if (!(odj instanceof Field)) {
            return false;
        }
        Field field = (Field) odj;
        return this.name.equals(field.name) && this.format == field.format;
    }

    /**
     * Hashing the name alone stays consistent with equals, because equal fields always share a
     * name.
     */
    public final int hashCode() {
        return this.name.hashCode();
    }

    /**
     * Only format 1 prints "i". Every other code, including lists and objects, prints "f":
     * "steps(i)", "bpm(f)", "nutrients(f)".
     */
    public final String toString() {
        String str = "%s(%s)";
        Object[] objArr = new Object[2];
        objArr[0] = this.name;
        objArr[1] = this.format == 1 ? "i" : "f";
        return String.format(str, objArr);
    }

    /**
     * Ids 1 to 3 carry the name, the format and the optional flag as a Boolean object.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getName(), false);
        SafeParcelWriter.writeInt(parcel, 2, getFormat());
        SafeParcelWriter.writeBooleanObject(parcel, 3, getOptional(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Extra field constants for axis values and session objects. The two session fields are
     * optional; DATA_POINT_SESSION is not.
     */
    public static abstract class Keys {
        public static final Field X = Field.floatField("x");
        public static final Field Y = Field.floatField("y");
        public static final Field Z = Field.floatField("z");
        public static final Field DEBUG_SESSION = Field.optionalObjectField("debug_session");
        public static final Field SESSION = Field.optionalObjectField("google.android.fitness.SessionV2");
        public static final Field DATA_POINT_SESSION = Field.objectField("google.android.fitness.DataPointSession");
    }
}

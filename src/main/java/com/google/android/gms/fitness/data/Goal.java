/*
 * Models a goal as a time window, a list of activity codes, a recurrence, an integer type and
 * three objective slots, each objective being its own parcelable nested class. Goal holds a
 * Recurrence, a MetricObjective, a DurationObjective and a FrequencyObjective by reference, and
 * writeToParcel nests each one into the parcel through writeParcelable. Every class here builds
 * equality from all of its fields and derives its hash from some or all of them. Each writes its
 * fields under ascending SafeParcelWriter ids.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.o0O000Oo;

import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class Goal extends AbstractSafeParcelable {
    private final long startTime;
    private final long endTime;
    /**
     * A raw List whose elements getActivity casts to Integer. The constructor stores the caller's
     * list itself, so later changes to that list show through.
     */
    private final List activities;
    private final Recurrence recurrence;
    private final int type;
    private final MetricObjective metricObjective;
    private final DurationObjective durationObjective;
    private final FrequencyObjective frequencyObjective;
    public static final Parcelable.Creator<Goal> CREATOR = new o000oOoO_2();

    /**
     * Package-private and unchecked: null objectives are accepted, and writeToParcel then omits
     * them. activities must be non-null, because getActivity and toString call methods on it.
     */
    Goal(long startTime, long endTime, List activities, Recurrence recurrence, int type, MetricObjective metricObjective, DurationObjective durationObjective, FrequencyObjective frequencyObjective) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.activities = activities;
        this.recurrence = recurrence;
        this.type = type;
        this.metricObjective = metricObjective;
        this.durationObjective = durationObjective;
        this.frequencyObjective = frequencyObjective;
    }

    /**
     * Returns a name only when exactly one activity is present. An empty list, or a list of two or
     * more, yields null; a single element is cast to Integer and passed to o0O000Oo.getName.
     */
    public String getActivity() {
        if (this.activities.isEmpty() || this.activities.size() > 1) {
            return null;
        }
        return o0O000Oo.getName((Integer) this.activities.get(0));
    }

    public int getType() {
        return this.type;
    }

    public Recurrence getRecurrence() {
        return this.recurrence;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Goal)) {
            return false;
        }
        Goal goal = (Goal) object;
        return this.startTime == goal.startTime &&
                this.endTime == goal.endTime &&
                ObjectUtils.equal(this.activities, goal.activities) &&
                ObjectUtils.equal(this.recurrence, goal.recurrence) &&
                this.type == goal.type &&
                ObjectUtils.equal(this.metricObjective, goal.metricObjective) &&
                ObjectUtils.equal(this.durationObjective, goal.durationObjective) &&
                ObjectUtils.equal(this.frequencyObjective, goal.frequencyObjective);
    }

    /**
     * Using type alone keeps the hash consistent with equals, since equal goals share a type, but
     * all goals of one type collide.
     */
    public int hashCode() {
        return this.type;
    }

    public String toString() {
        // startTime, endTime and type are not printed, and activity comes from getActivity, so a
        // goal with several activities prints a null activity.
        return ObjectUtils.toStringHelper(this).add("activity", getActivity()).add("recurrence", this.recurrence).add("metricObjective", this.metricObjective).add("durationObjective", this.durationObjective).add("frequencyObjective", this.frequencyObjective).toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.startTime);
        SafeParcelWriter.writeLong(parcel, 2, this.endTime);
        // writeList stores the activity list under id 3. The three objectives follow under ids 6
        // to 8, and because of the false flag an absent one leaves no entry.
        SafeParcelWriter.writeList(parcel, 3, this.activities, false);
        SafeParcelWriter.writeParcelable(parcel, 4, getRecurrence(), flags, false);
        SafeParcelWriter.writeInt(parcel, 5, getType());
        SafeParcelWriter.writeParcelable(parcel, 6, this.metricObjective, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.durationObjective, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.frequencyObjective, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Pairs a count with a unit code that the constructor restricts to 1, 2 or 3, which toString
     * renders as day, week or month.
     */
    public static class Recurrence extends AbstractSafeParcelable {
        private final int count;
        private final int unit;
        public static final Parcelable.Creator<Recurrence> CREATOR = new OooO00o_2();

        public Recurrence(int count, int unit) {
            this.count = count;
            // Throws IllegalArgumentException for a unit such as 0 or 4, after count has already
            // been assigned. count itself is not checked, so zero or negative counts pass.
            Preconditions.checkArgument(unit > 0 && unit <= 3);
            this.unit = unit;
        }

        public int getUnit() {
            return unit;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Recurrence)) {
                return false;
            }
            Recurrence recurrence = (Recurrence) object;
            return this.count == recurrence.count && this.unit == recurrence.unit;
        }

        public int getCount() {
            return count;
        }

        /**
         * Hashing unit only still matches equals, which also requires equal counts.
         */
        public int hashCode() {
            return this.unit;
        }

        public String toString() {
            String str;
            ObjectUtils.ToStringHelper toStringHelper = ObjectUtils.toStringHelper(this).add("count", Integer.valueOf(this.count));
            // For count 1 and unit 2 this adds count=1 and unit=week; a unit outside 1 to 3
            // reaches the default branch and throws.
            switch (this.unit) {
                case 1:
                    str = "day";
                    break;
                case 2:
                    str = "week";
                    break;
                case 3:
                    str = "month";
                    break;
                default:
                    throw new IllegalArgumentException("invalid unit value");
            }
            return toStringHelper.add("unit", str).toString();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, getCount());
            SafeParcelWriter.writeInt(parcel, 2, getUnit());
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Holds a target value for a data type name, with an initial value kept alongside; none of the
     * three is checked.
     */
    public static class MetricObjective extends AbstractSafeParcelable {
        private final String dataTypeName;
        private final double value;
        private final double initialValue;
        public static final Parcelable.Creator<MetricObjective> CREATOR = new o0OoOo0_2();

        public MetricObjective(String dataTypeName, double value, double initialValue) {
            this.dataTypeName = dataTypeName;
            this.value = value;
            this.initialValue = initialValue;
        }

        public String getDataTypeName() {
            return dataTypeName;
        }

        public double getValue() {
            return value;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof MetricObjective)) {
                return false;
            }
            MetricObjective metricObjective = (MetricObjective) object;
            // The doubles are compared with ==, so a NaN value or initialValue never equals
            // itself, while 0.0 and -0.0 compare equal.
            return ObjectUtils.equal(this.dataTypeName, metricObjective.dataTypeName) &&
                    this.value == metricObjective.value &&
                    this.initialValue == metricObjective.initialValue;
        }

        /**
         * Hashes the name only; a null dataTypeName passes equals but throws NullPointerException
         * here.
         */
        public int hashCode() {
            return this.dataTypeName.hashCode();
        }

        public String toString() {
            return ObjectUtils.toStringHelper(this).add("dataTypeName", this.dataTypeName)
                    .add("value", Double.valueOf(this.value))
                    .add("initialValue", Double.valueOf(this.initialValue)).toString();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 1, getDataTypeName(), false);
            SafeParcelWriter.writeDouble(parcel, 2, getValue());
            // initialValue has no getter, so it is written from the field directly.
            SafeParcelWriter.writeDouble(parcel, 3, this.initialValue);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Holds one unchecked int; equality, hash and parcel all use only that value.
     */
    public static class FrequencyObjective extends AbstractSafeParcelable {
        public static final Parcelable.Creator<FrequencyObjective> CREATOR = new Oooo0_2();
        private final int frequency;

        public FrequencyObjective(int frequency) {
            this.frequency = frequency;
        }

        public int getFrequency() {
            return frequency;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof FrequencyObjective)) {
                return false;
            }
            FrequencyObjective frequencyObjective = (FrequencyObjective) object;
            return this.frequency == frequencyObjective.frequency;
        }

        public int hashCode() {
            return this.frequency;
        }

        public String toString() {
            return ObjectUtils.toStringHelper(this).add("frequency",
                    Integer.valueOf(this.frequency)).toString();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, getFrequency());
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Holds one long duration. Its constructor is package-private, so only classes in this package
     * create it directly.
     */
    public static class DurationObjective extends AbstractSafeParcelable {
        public static final Parcelable.Creator<DurationObjective> CREATOR =
                new OooOo_2();
        private final long duration;

        DurationObjective(long duration) {
            this.duration = duration;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof DurationObjective)) {
                return false;
            }
            DurationObjective durationObjective = (DurationObjective) object;
            return this.duration == durationObjective.duration;
        }

        public int hashCode() {
            // The cast keeps the low 32 bits, so a duration of 4294967297 hashes to 1, the same as
            // a duration of 1.
            return (int) this.duration;
        }

        public String toString() {
            return ObjectUtils.toStringHelper(this).add("duration", Long.valueOf(this.duration)).
                    toString();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeLong(parcel, 1, this.duration);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }
}

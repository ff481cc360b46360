/*
 * Describes where fitness data comes from: a data type, a raw or derived type code, an optional
 * name, an app value, a device, a stream name and an int array. At construction it derives an
 * identity string from the type code, the data type name, the app, the device key and the stream,
 * and equals and hashCode rely on that string alone. OooOoO0 builds a shorter display form and
 * toString a debug form, while writeToParcel sends every stored field except the identity string
 * under fixed ids. The Builder requires a data type and a non-negative type before build.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;
import fitness.DataSourceCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataSource extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataSource> CREATOR;
    private final DataType OooO00o;
    private final String OooO0O0;
    private final int OooO0OO;
    /**
     * Identity string, computed once at construction from final fields, so it always matches them.
     */
    private final String OooO0oo;
    private final Device OooO0Oo;
    private final int[] OooO0oO;
    private final zzc OooO0o0;
    private final String OooO0o;
    /**
     * Shared empty default used when the public constructor gets a null int array.
     */
    private static final int[] OooO = new int[0];
    public static final int TYPE_RAW = 0;

    public DataSource(DataType dataType, String name, int type, Device device, zzc appIdentity, String streamName, int[] auxiliaryInts) {
        this.OooO00o = dataType;
        this.OooO0OO = type;
        this.OooO0O0 = name;
        this.OooO0Oo = device;
        this.OooO0o0 = appIdentity;
        this.OooO0o = streamName;
        // Must run after the type, data type, app, device and stream are assigned, because OooOoo
        // and OooOo read them.
        this.OooO0oo = this.OooOoo();
        // A null array becomes the shared empty array, so this constructor never stores null.
        this.OooO0oO = auxiliaryInts == null ? OooO : auxiliaryInts;
    }

    private DataSource(Builder builder) {
        this.OooO00o = builder.OooO00o;
        this.OooO0OO = builder.OooO0O0;
        this.OooO0O0 = builder.OooO0OO;
        this.OooO0Oo = builder.OooO0Oo;
        this.OooO0o0 = builder.OooO0o0;
        this.OooO0o = builder.OooO0o;
        this.OooO0oo = this.OooOoo();
        // Unlike in the public constructor, a builder array that was never set stays null here.
        this.OooO0oO = builder.OooO0oO;
    }

    private final String OooOo() {
        // Any non-zero type, including 1, reads as "derived", whereas OooOoO0 gives "d" only for 1
        // and "?" for other non-zero codes.
        return this.OooO0OO != 0 ? "derived" : "raw";
    }

    public static String OooOoO(int standardCode) {
        // Maps codes 1 to 9 to fixed names; zero, negative codes and anything above 9 give
        // "unknown".
        switch(standardCode) {
            case 1: return "blood_pressure_esh2002";
            case 2: return "blood_pressure_esh2010";
            case 3: return "blood_pressure_aami";
            case 4: return "blood_pressure_bhs_a_a";
            case 5: return "blood_pressure_bhs_a_b";
            case 6: return "blood_pressure_bhs_b_a";
            case 7: return "blood_pressure_bhs_b_b";
            case 8: return "blood_glucose_iso151972003";
            case 9: return "blood_glucose_iso151972013";
            default: return "unknown";
        }
    }

    /**
     * Starts with "raw" or "derived" and the data type name, then appends the app, the device key
     * and the stream, each after a ":" and only when non-null. A raw source of type T with no app
     * or device and the builder's default stream "" gives "raw:T:", with a trailing colon because
     * an empty stream is still non-null.
     */
    private final String OooOoo() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.OooOo());
        builder.append(":");
        builder.append(this.OooO00o.getName());
        if (this.OooO0o0 != null) {
            builder.append(":");
            builder.append(this.OooO0o0.OooOO0o());
        }
        if (this.OooO0Oo != null) {
            builder.append(":");
            builder.append(this.OooO0Oo.getKey());
        }
        if (this.OooO0o != null) {
            builder.append(":");
            builder.append(this.OooO0o);
        }
        return builder.toString();
    }

    public int[] OooOO0o() {
        // Returns the stored array itself, not a copy.
        return this.OooO0oO;
    }

    public DataType OooOOO() {
        return this.OooO00o;
    }

    public Device OooOOOO() {
        return this.OooO0Oo;
    }

    public String OooOOo() {
        return this.OooO0O0;
    }

    public String OooOOoo() {
        return this.OooO0oo;
    }

    public String OooOo00() {
        return this.OooO0o;
    }

    public int OooOo0O() {
        return this.OooO0OO;
    }

    public final String OooOoO0() {
        // The display form is "r" for type 0, "d" for 1 and "?" otherwise, then the data type
        // name. Next comes ":gms" when the app equals zzc.OooO0O0, or otherwise ":" and the app's
        // OooOO0o(). After that comes ":manufacturer:model" for a device and ":stream" for a
        // non-null stream. For example, type 1, data type T, no app, device M/X and stream null
        // give "d:T:M:X".
        String typeCode;
        if (this.OooO0OO != 0) {
            typeCode = this.OooO0OO != 1 ? "?" : "d";
        } else {
            typeCode = "r";
        }

        String dataTypeString = this.OooO00o.getName();
        String packageString;
        if (this.OooO0o0 == null) {
            packageString = "";
        } else if (this.OooO0o0.equals(zzc.OooO0O0)) {
            packageString = ":gms";
        } else {
            String packagePrefix = ":";
            String packageName = String.valueOf(this.OooO0o0.OooOO0o());
            packageString = packageName.length() != 0 ? packagePrefix.concat(packageName) : new String(packagePrefix);
        }

        String deviceString;
        if (this.OooO0Oo != null) {
            String devicePrefix = ":";
            String manufacturer = this.OooO0Oo.getManufacturer();
            String model = this.OooO0Oo.getModel();
            // String.valueOf turns a null manufacturer or model into the text "null".
            deviceString = (new StringBuilder(2 + String.valueOf(manufacturer).length() + String.valueOf(model).length())).append(devicePrefix).append(manufacturer).append(":").append(model).toString();
        } else {
            deviceString = "";
        }

        String streamPrefix = "";
        String streamPart;
        String streamValue;
        if (this.OooO0o != null) {
            streamPrefix = ":";
            streamValue = String.valueOf(this.OooO0o);
            streamPart = streamValue.length() != 0 ? streamPrefix.concat(streamValue) : new String(streamPrefix);
        } else {
            streamPart = streamPrefix;
        }

        return (new StringBuilder(3 + String.valueOf(typeCode).length() + String.valueOf(dataTypeString).length() + String.valueOf(packageString).length() + String.valueOf(deviceString).length() + String.valueOf(streamPart).length())).append(typeCode).append(":").append(dataTypeString).append(packageString).append(deviceString).append(streamPart).toString();
    }

    public final zzc OooOoOO() {
        return this.OooO0o0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof DataSource)) {
            return false;
        } else {
            DataSource other = (DataSource) obj;
            // Only identity strings are compared, so sources that differ only in name or int array
            // are equal.
            return this.OooO0oo.equals(other.OooO0oo);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares.
        return this.OooO0oo.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DataSource{");
        sb.append(this.OooOo());
        if (this.OooO0O0 != null) {
            sb.append(":");
            sb.append(this.OooO0O0);
        }
        if (this.OooO0o0 != null) {
            sb.append(":");
            sb.append(this.OooO0o0);
        }
        if (this.OooO0Oo != null) {
            sb.append(":");
            sb.append(this.OooO0Oo);
        }
        if (this.OooO0o != null) {
            sb.append(":");
            sb.append(this.OooO0o);
        }
        // The data type is always appended last, after the optional parts.
        sb.append(":").append(this.OooO00o);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field id 7 is unused, and the identity string is not written.
        int parcelSize = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, this.OooOOO(), flags, false);
        SafeParcelWriter.writeString(dest, 2, this.OooOOo(), false);
        SafeParcelWriter.writeInt(dest, 3, this.OooOo0O());
        SafeParcelWriter.writeParcelable(dest, 4, this.OooOOOO(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, this.OooO0o0, flags, false);
        SafeParcelWriter.writeString(dest, 6, this.OooOo00(), false);
        SafeParcelWriter.writeIntArray(dest, 8, this.OooOO0o(), false);
        SafeParcelWriter.finishObjectHeader(dest, parcelSize);
    }

    static {
        CREATOR = new DataSourceCreator();
    }

    public static final class Builder {
        private DataType OooO00o;
        /**
         * The value -1 marks the type as unset; build rejects it, so setType must be called with 0
         * or more.
         */
        private int OooO0O0 = -1;
        private String OooO0OO;
        private Device OooO0Oo;
        private zzc OooO0o0;
        /**
         * Empty but non-null by default, so every source built here ends its identity string with
         * a stream part.
         */
        private String OooO0o = "";
        private int[] OooO0oO;

        public final DataSource build() {
            // A missing data type or type throws IllegalStateException.
            Preconditions.checkState(this.OooO00o != null, "Must set data type");
            Preconditions.checkState(this.OooO0O0 >= 0, "Must set data source type");
            return new DataSource(this);
        }

        public final Builder setAppPackageName(String packageName) {
            this.OooO0o0 = zzc.OooOOO(packageName);
            return this;
        }

        public final Builder setDataType(DataType dataType) {
            this.OooO00o = dataType;
            return this;
        }

        public final Builder setStreamName(String streamName) {
            // Null is rejected with IllegalArgumentException, but an empty string is accepted.
            Preconditions.checkArgument(streamName != null, "Must specify a valid stream name");
            this.OooO0o = streamName;
            return this;
        }

        public final Builder setType(int type) {
            this.OooO0O0 = type;
            return this;
        }
    }
}

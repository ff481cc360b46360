/*
 * Holds one typed field value whose format int picks which payload counts: 1 an int kept in the
 * float field's bits, 2 a float, 3 a string, 4 a map of MapValue entries, 5 an int array, 6 a
 * float array, 7 bytes. A separate set flag records whether a value was given; the public
 * constructor starts unset, and setFloat fills in a format-2 value and sets the flag. The map
 * travels in a Bundle, so the full constructor unpacks a Bundle into an ArrayMap and writeToParcel
 * packs the map back into a Bundle.
 */
package com.google.android.gms.fitness.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.HexDumpUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Value extends AbstractSafeParcelable {
   public static final Parcelable.Creator<Value> CREATOR = new OooO0OO_2();
   /**
    * The format is final; only the payloads and the set flag can change after construction.
    */
   private final int OooO00o;
   private boolean OooO0O0;
   private float OooO0OO;
   private String OooO0Oo;
   private Map OooO0o0;
   private int[] OooO0o;
   private float[] OooO0oO;
   private byte[] OooO0oo;

   /**
    * Creates an unset value of the given format, with a zero float and every other payload null.
    */
   public Value(int format) {
      this(format, false, 0.0F, null, null, null, null, null);
   }

   Value(int format, boolean set, float floatValue, String stringValue, Bundle mapBundle, int[] intArray, float[] floatArray, byte[] bytes) {
      this.OooO00o = format;
      this.OooO0O0 = set;
      this.OooO0OO = floatValue;
      this.OooO0Oo = stringValue;
      Map map;
      if (mapBundle == null) {
         map = null;
      } else {
         // The Bundle needs this class loader before getParcelable can rebuild MapValue entries
         // from parcel data.
         mapBundle.setClassLoader(MapValue.class.getClassLoader());
         map = new ArrayMap(mapBundle.size());

         for(String key : mapBundle.keySet()) {
            // Each entry is cast to MapValue, so a Bundle holding any other Parcelable type fails
            // here with ClassCastException.
            MapValue mapValue = (MapValue)mapBundle.getParcelable(key);
            map.put(key, mapValue);
         }
      }

      this.OooO0o0 = map;
      this.OooO0o = intArray;
      this.OooO0oO = floatArray;
      this.OooO0oo = bytes;
   }

   public final float OooOO0o() {
      // Throws IllegalStateException unless the format is 2; the set flag is not checked, so an
      // unset float value returns 0.0.
      Preconditions.checkState(this.OooO00o == 2, "Value is not in float format");
      return this.OooO0OO;
   }

   // Int values are kept in the raw bits of the float field.
   public final int OooOOO() {
      Preconditions.checkState(this.OooO00o == 1, "Value is not in int format");
      return Float.floatToRawIntBits(this.OooO0OO);
   }

   public final int OooOOOO() {
      return this.OooO00o;
   }

   public final boolean OooOOo() {
      return this.OooO0O0;
   }

   /**
    * Like the getter, throws IllegalStateException unless the format is 2, then stores the number
    * and marks the value set.
    */
   public final void setFloat(float value) {
      Preconditions.checkState(
         this.OooO00o == 2,
         "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format."
      );
      this.OooO0O0 = true;
      this.OooO0OO = value;
   }

   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof Value)) {
         return false;
      } else {
         Value other = (Value)o;
         // Values with different formats or set flags are never equal; past that, only the payload
         // for this format is compared.
         if (this.OooO00o == other.OooO00o && this.OooO0O0 == other.OooO0O0) {
            switch (this.OooO00o) {
               case 1:
                  // Int format compares the raw bits; on a mismatch the break leads to return
                  // false below.
                  if (this.OooOOO() == other.OooOOO()) {
                     return true;
                  }
                  break;
               case 2:
                  // Plain float comparison: a NaN value never equals another NaN, while 0.0 and
                  // -0.0 count as equal.
                  return this.OooO0OO == other.OooO0OO;
               case 3:
                  return ObjectUtils.equal(this.OooO0Oo, other.OooO0Oo);
               case 4:
                  return ObjectUtils.equal(this.OooO0o0, other.OooO0o0);
               case 5:
                  return Arrays.equals(this.OooO0o, other.OooO0o);
               case 6:
                  return Arrays.equals(this.OooO0oO, other.OooO0oO);
               case 7:
                  return Arrays.equals(this.OooO0oo, other.OooO0oo);
               default:
                  // Formats outside 1 to 7 fall back to comparing the float field.
                  return this.OooO0OO == other.OooO0OO;
            }
         }

         return false;
      }
   }

   public final int hashCode() {
      // The hash leaves out the format and the set flag and mixes in every payload field.
      return ObjectUtils
         .hash(this.OooO0OO, this.OooO0Oo, this.OooO0o0, this.OooO0o, this.OooO0oO, this.OooO0oo);
   }

   public final String toString() {
      // Any unset value prints as unset, whatever its payload.
      if (!this.OooO0O0) {
         return "unset";
      } else {
         switch (this.OooO00o) {
            case 1:
               return Integer.toString(this.OooOOO());
            case 2:
               return Float.toString(this.OooO0OO);
            case 3:
               return this.OooO0Oo;
            case 4:
               // Copies into a TreeMap so entries print sorted by key, so keys b then a print as
               // {a=..., b=...}.
               return new TreeMap(this.OooO0o0).toString();
            case 5:
               return Arrays.toString(this.OooO0o);
            case 6:
               return Arrays.toString(this.OooO0oO);
            case 7:
               // Bytes print as a hex dump of the whole array.
               return HexDumpUtils.dump(this.OooO0oo, 0, this.OooO0oo.length, false);
            default:
               return "unknown";
         }
      }
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.OooOOOO());
      SafeParcelWriter.writeBoolean(parcel, 2, this.OooOOo());
      // The float is written for every format, which also carries an int-format value, since that
      // value lives in these bits.
      SafeParcelWriter.writeFloat(parcel, 3, this.OooO0OO);
      SafeParcelWriter.writeString(parcel, 4, this.OooO0Oo, false);
      Bundle bundle;
      if (this.OooO0o0 == null) {
         bundle = null;
      } else {
         // Rebuilds a Bundle from the map so that field 5 has the form the constructor unpacks.
         bundle = new Bundle(this.OooO0o0.size());

         for(Map.Entry entry : (Set<Map.Entry>)this.OooO0o0.entrySet()) {
            bundle.putParcelable((String)entry.getKey(), (Parcelable)entry.getValue());
         }
      }

      SafeParcelWriter.writeBundle(parcel, 5, bundle, false);
      SafeParcelWriter.writeIntArray(parcel, 6, this.OooO0o, false);
      SafeParcelWriter.writeFloatArray(parcel, 7, this.OooO0oO, false);
      SafeParcelWriter.writeByteArray(parcel, 8, this.OooO0oo, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}

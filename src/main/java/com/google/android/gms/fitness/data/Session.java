/*
 * Describes a session in parcelable form: start and end times, a name, identifier and description,
 * an activity, an application object of type zzc and an optional modified time. All fields are
 * final, and the three string getters return the description, identifier and name. writeToParcel
 * reads the strings through those getters. equals and toString leave out the modified time, and
 * the parcel layout uses ids 1 to 5 and 7 to 9.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.ObjectUtils;

import app.fitness.data.SessionCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class Session extends AbstractSafeParcelable {
   public static final Parcelable.Creator<Session> CREATOR = new SessionCreator();
   private final long OooO00o;
   private final long OooO0O0;
   private final String OooO0OO;
   private final String OooO0Oo;
   private final String OooO0o0;
   private final int OooO0o;
   private final zzc OooO0oO;
   /**
    * Boxed Long, so unlike the two primitive times it may be null.
    */
   private final Long OooO0oo;

   public Session(long startTime, long endTime, String name, String identifier, String description, int activity, zzc application, Long modifiedTime) {
      this.OooO00o = startTime;
      this.OooO0O0 = endTime;
      this.OooO0OO = name;
      this.OooO0Oo = identifier;
      this.OooO0o0 = description;
      this.OooO0o = activity;
      this.OooO0oO = application;
      this.OooO0oo = modifiedTime;
   }

   /**
    * Returns the description.
    */
   public String OooOO0o() {
      return this.OooO0o0;
   }

   /**
    * Returns the identifier.
    */
   public String OooOOO() {
      return this.OooO0Oo;
   }

   /**
    * Returns the name.
    */
   public String OooOOOO() {
      return this.OooO0OO;
   }

   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof Session)) {
         return false;
      } else {
         Session other = (Session)o;
         // Compares times, the three strings, the application and the activity; the modified time
         // is not part of equality.
         return this.OooO00o == other.OooO00o
            && this.OooO0O0 == other.OooO0O0
            && ObjectUtils.equal(this.OooO0OO, other.OooO0OO)
            && ObjectUtils.equal(this.OooO0Oo, other.OooO0Oo)
            && ObjectUtils.equal(this.OooO0o0, other.OooO0o0)
            && ObjectUtils.equal(this.OooO0oO, other.OooO0oO)
            && this.OooO0o == other.OooO0o;
      }
   }

   public int hashCode() {
      // The hash uses the times and the identifier, all of which equals also compares, so equal
      // sessions hash alike.
      return ObjectUtils.hash(this.OooO00o, this.OooO0O0, this.OooO0Oo);
   }

   public String toString() {
      return ObjectUtils.toStringHelper(this)
         .add("startTime", this.OooO00o)
         .add("endTime", this.OooO0O0)
         .add("name", this.OooO0OO)
         .add("identifier", this.OooO0Oo)
         .add("description", this.OooO0o0)
         .add("activity", this.OooO0o)
         .add("application", this.OooO0oO)
         .toString();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeLong(parcel, 1, this.OooO00o);
      SafeParcelWriter.writeLong(parcel, 2, this.OooO0O0);
      // Strings go through the getters rather than the fields; since the class and getters are not
      // final, a subclass overriding them changes what is written.
      SafeParcelWriter.writeString(parcel, 3, this.OooOOOO(), false);
      SafeParcelWriter.writeString(parcel, 4, this.OooOOO(), false);
      SafeParcelWriter.writeString(parcel, 5, this.OooOO0o(), false);
      // No id 6 is written; the activity takes id 7.
      SafeParcelWriter.writeInt(parcel, 7, this.OooO0o);
      SafeParcelWriter.writeParcelable(parcel, 8, this.OooO0oO, flags, false);
      // The nullable modified time is written with writeLongObject under id 9.
      SafeParcelWriter.writeLongObject(parcel, 9, this.OooO0oo, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}

/*
 * Reads a Goal from a Parcel in SafeParcel form. It walks the fields up to the end recorded in the
 * header and stores each one by its id into a local: start and end times, a list, a recurrence, an
 * int type and three optional objectives. It skips ids it does not know, checks that it stopped
 * exactly at the end, and then passes everything to the Goal constructor. Fields absent from the
 * parcel keep their defaults of zero, null or an empty list.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000oOoO_2 implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      // Returns the position where this object's data ends, which bounds the loop below.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList list = new ArrayList();
      Goal.Recurrence recurrence = null;
      Goal.MetricObjective metricObjective = null;
      Goal.DurationObjective durationObjective = null;
      Goal.FrequencyObjective frequencyObjective = null;
      int type = 0;
      long endTime = 0L;
      long startTime = 0L;

      // Fields may arrive in any order; each header gives the id and size of the next one.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               startTime = SafeParcelReader.readLong(parcel, header);
               break;
            case 2:
               endTime = SafeParcelReader.readLong(parcel, header);
               break;
            case 3:
               // Items are appended to the list created above, using this class's class loader to
               // rebuild any parcelable entries.
               SafeParcelReader.readList(parcel, header, list, o000oOoO_2.class.getClassLoader());
               break;
            case 4:
               recurrence = (Goal.Recurrence)SafeParcelReader.createParcelable(parcel, header, Goal.Recurrence.CREATOR);
               break;
            case 5:
               type = SafeParcelReader.readInt(parcel, header);
               break;
            case 6:
               metricObjective = (Goal.MetricObjective)SafeParcelReader.createParcelable(parcel, header, Goal.MetricObjective.CREATOR);
               break;
            case 7:
               durationObjective = (Goal.DurationObjective)SafeParcelReader.createParcelable(parcel, header, Goal.DurationObjective.CREATOR);
               break;
            case 8:
               frequencyObjective = (Goal.FrequencyObjective)SafeParcelReader.createParcelable(parcel, header, Goal.FrequencyObjective.CREATOR);
               break;
            default:
               // An unknown id is skipped by its recorded size rather than causing an error.
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Confirms that reading stopped exactly at the recorded end; if not, SafeParcelReader
      // throws.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new Goal(startTime, endTime, list, recurrence, type, metricObjective, durationObjective, frequencyObjective);
   }

   /**
    * Required by the Parcelable.Creator contract to make typed arrays of Goal.
    */
   public final Object[] newArray(int size) {
      return new Goal[size];
   }
}

package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Creator that reads a Goal from a parcel.
 */
public final class o000oOoO_2 implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = o000.OooO00o_2.Oooo0OO(parcel);
      ArrayList list = new ArrayList();
      Goal.Recurrence recurrence = null;
      Goal.MetricObjective metricObjective = null;
      Goal.DurationObjective durationObjective = null;
      Goal.FrequencyObjective frequencyObjective = null;
      // Fields missing from the parcel keep these defaults: zero times and type, null recurrence
      // and objectives, and an empty list.
      int type = 0;
      long endTime = 0L;
      long startTime = 0L;

      // Fields are read by id until the object's end position, so their order in the parcel does
      // not matter.
      while(parcel.dataPosition() < end) {
         int header = o000.OooO00o_2.OooOoo0(parcel);
         switch(o000.OooO00o_2.OooOo0o(header)) {
            case 1:
               startTime = o000.OooO00o_2.Oooo00O(parcel, header);
               break;
            case 2:
               endTime = o000.OooO00o_2.Oooo00O(parcel, header);
               break;
            case 3:
               // Fills the list in place, using this class's class loader for its elements.
               o000.OooO00o_2.Oooo000(parcel, header, list, o000oOoO_2.class.getClassLoader());
               break;
            case 4:
               recurrence = (Goal.Recurrence)o000.OooO00o_2.OooOOOo(parcel, header, Goal.Recurrence.CREATOR);
               break;
            case 5:
               type = o000.OooO00o_2.OooOooO(parcel, header);
               break;
            case 6:
               metricObjective = (Goal.MetricObjective)o000.OooO00o_2.OooOOOo(parcel, header, Goal.MetricObjective.CREATOR);
               break;
            case 7:
               durationObjective = (Goal.DurationObjective)o000.OooO00o_2.OooOOOo(parcel, header, Goal.DurationObjective.CREATOR);
               break;
            case 8:
               frequencyObjective = (Goal.FrequencyObjective)o000.OooO00o_2.OooOOOo(parcel, header, Goal.FrequencyObjective.CREATOR);
               break;
            default:
               // Ids not listed above land here, and nothing from them is stored.
               o000.OooO00o_2.Oooo0O0(parcel, header);
         }
      }

      o000.OooO00o_2.OooOo0O(parcel, end);
      return new Goal(startTime, endTime, list, recurrence, type, metricObjective, durationObjective, frequencyObjective);
   }

   public final Object[] newArray(int size) {
      return new Goal[size];
   }
}

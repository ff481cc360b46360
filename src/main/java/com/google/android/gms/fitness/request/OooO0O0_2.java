/*
 * Reads a GoalsReadRequest back from the fields its writeToParcel writes: a binder at id 1, then
 * three lists at ids 2, 3 and 4. The lists start empty rather than null. A parcel missing a list
 * field therefore still yields an empty list, and for the activity list the request's conversion
 * then returns null.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0O0_2
   implements android.os.Parcelable.Creator
{

   public OooO0O0_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = SafeParcelReader.validateObjectHeader(parcel);
      // Each list is filled in place by readList, so the same object reaches the constructor
      // whether or not its field was present.
      ArrayList arraylist = new ArrayList();
      ArrayList arraylist1 = new ArrayList();
      ArrayList arraylist2 = new ArrayList();
      android.os.IBinder ibinder = null;
      while (parcel.dataPosition() < i)  {
         int j = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(j)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, j);
               break;

            case 1: // '\001'
               ibinder = SafeParcelReader.readIBinder(parcel, j);
               break;

            case 2: // '\002'
               // The creator's own class loader is used to resolve the classes of the list
               // elements.
               SafeParcelReader.readList(parcel, j, arraylist, getClass().getClassLoader());
               break;

            case 3: // '\003'
               SafeParcelReader.readList(parcel, j, arraylist1, getClass().getClassLoader());
               break;

            case 4: // '\004'
               SafeParcelReader.readList(parcel, j, arraylist2, getClass().getClassLoader());
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, i);
      return new GoalsReadRequest(ibinder, arraylist, arraylist1, arraylist2);
   }

   public Object[] newArray(int i) {
      return new GoalsReadRequest[i];
   }
}

/*
 * Rebuilds a SessionInsertRequest from four SafeParcel fields: a Session at id 1, a list of data
 * sets at id 2, a list of data points at id 3 and a binder at id 4. Any field that is not present
 * stays null, including the two lists. Ids outside 1 to 4 are skipped.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOOO0_2
   implements android.os.Parcelable.Creator
{

   public OooOOO0_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int j = SafeParcelReader.validateObjectHeader(parcel);
      Session session = null;
      ArrayList arraylist = null;
      ArrayList arraylist1 = null;
      android.os.IBinder ibinder = null;
      while (parcel.dataPosition() < j)  {
         int i = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(i)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, i);
               break;

            case 1: // '\001'
               // The session is built from the nested field's bytes by Session.CREATOR.
               session = (Session) SafeParcelReader.createParcelable(parcel, i, Session.CREATOR);
               break;

            case 2: // '\002'
               // Each element of this list is built by DataSet.CREATOR; id 3 does the same with
               // DataPoint.CREATOR.
               arraylist = SafeParcelReader.createTypedList(parcel, i, DataSet.CREATOR);
               break;

            case 3: // '\003'
               arraylist1 = SafeParcelReader.createTypedList(parcel, i, DataPoint.CREATOR);
               break;

            case 4: // '\004'
               ibinder = SafeParcelReader.readIBinder(parcel, i);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, j);
      // Arguments are passed in field-id order, session first and binder last.
      return new SessionInsertRequest(session, arraylist, arraylist1, ibinder);
   }

   public Object[] newArray(int i) {
      return new SessionInsertRequest[i];
   }
}

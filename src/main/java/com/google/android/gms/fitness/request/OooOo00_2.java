/*
 * Rebuilds a zzba from a Session at field id 1 and a binder at id 2. Either one stays null when
 * its field is missing, and unknown ids are skipped by their length.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;

import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOo00_2
   implements android.os.Parcelable.Creator
{

   public OooOo00_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int j = SafeParcelReader.validateObjectHeader(parcel);
      Session session = null;
      android.os.IBinder ibinder = null;
      while (parcel.dataPosition() < j)  {
         int i = SafeParcelReader.readHeader(parcel);
         // getFieldId pulls the id out of the header; the same header is then passed to the
         // reader, which uses its length.
         switch (SafeParcelReader.getFieldId(i)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, i);
               break;

            case 1: // '\001'
               session = (Session) SafeParcelReader.createParcelable(parcel, i, Session.CREATOR);
               break;

            case 2: // '\002'
               ibinder = SafeParcelReader.readIBinder(parcel, i);
               break;
         }
      }
      // Throws when reading ends short of, or past, the end recorded in the header.
      SafeParcelReader.ensureAtEnd(parcel, j);
      return new zzba(session, ibinder);
   }

   public Object[] newArray(int i) {
      return new zzba[i];
   }
}

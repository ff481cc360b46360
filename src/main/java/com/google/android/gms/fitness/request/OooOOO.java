/*
 * Rebuilds a SessionReadRequest from ten SafeParcel fields with ids 1 to 10: two strings, two
 * longs, a list of data types, a list of data sources, two booleans, a list of strings and a
 * binder. Absent strings, lists and the binder stay null, absent longs stay 0 and absent booleans
 * stay false. Unknown ids are skipped.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOOO
   implements android.os.Parcelable.Creator
{

   public OooOOO() {
   }

   public Object createFromParcel(Parcel parcel) {
      int k = SafeParcelReader.validateObjectHeader(parcel);
      String s = null;
      String s1 = null;
      // Unlike the goals creator, these lists start null and are created only when their field
      // appears, so the request may receive null lists.
      ArrayList arraylist = null;
      ArrayList arraylist1 = null;
      ArrayList arraylist2 = null;
      android.os.IBinder ibinder = null;
      long l = 0L;
      long l1 = 0L;
      boolean flag = false;
      boolean flag1 = false;
      while (parcel.dataPosition() < k)  {
         int i = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(i)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, i);
               break;

            case 1: // '\001'
               s = SafeParcelReader.createString(parcel, i);
               break;

            case 2: // '\002'
               s1 = SafeParcelReader.createString(parcel, i);
               break;

            case 3: // '\003'
               l = SafeParcelReader.readLong(parcel, i);
               break;

            case 4: // '\004'
               l1 = SafeParcelReader.readLong(parcel, i);
               break;

            case 5: // '\005'
               // Typed lists are built through the element type's CREATOR: DataType here, and
               // DataSource at id 6.
               arraylist = SafeParcelReader.createTypedList(parcel, i, DataType.CREATOR);
               break;

            case 6: // '\006'
               arraylist1 = SafeParcelReader.createTypedList(parcel, i, DataSource.CREATOR);
               break;

            case 7: // '\007'
               flag = SafeParcelReader.readBoolean(parcel, i);
               break;

            case 8: // '\b'
               flag1 = SafeParcelReader.readBoolean(parcel, i);
               break;

            case 9: // '\t'
               // Id 9 is a plain string list, read without any creator.
               arraylist2 = SafeParcelReader.createStringList(parcel, i);
               break;

            case 10: // '\n'
               ibinder = SafeParcelReader.readIBinder(parcel, i);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, k);
      // Arguments are passed in field-id order from 1 to 10, so adding a field needs both a new
      // case and a new constructor slot.
      return new SessionReadRequest(s, s1, l, l1, arraylist, arraylist1, flag, flag1, arraylist2, ibinder);
   }

   public Object[] newArray(int i) {
      return new SessionReadRequest[i];
   }
}

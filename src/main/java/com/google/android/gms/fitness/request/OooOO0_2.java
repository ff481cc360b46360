/*
 * Rebuilds a zzao from a SafeParcel carrying a data source, a data type, two binders, a
 * PendingIntent, four longs and an int. Ids 4, 5 and 11 have no case of their own and are skipped
 * like any unknown id. Missing objects stay null and missing numbers stay 0.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOO0_2
   implements android.os.Parcelable.Creator
{

   public OooOO0_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int k = SafeParcelReader.validateObjectHeader(parcel);
      DataSource datasource = null;
      DataType datatype = null;
      android.os.IBinder ibinder = null;
      android.app.PendingIntent pendingintent = null;
      android.os.IBinder ibinder1 = null;
      // The locals are not named in field-id order: l holds id 6, l2 holds id 7, l1 holds id 9 and
      // l3 holds id 12.
      long l = 0L;
      long l1 = 0L;
      long l2 = 0L;
      long l3 = 0L;
      int j = 0;
      while (parcel.dataPosition() < k)  {
         int i = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(i)) {
            // Id 11 falls through to default and is skipped by its recorded length, the same as an
            // unknown id.
            case 11: // '\013'
            default:
               SafeParcelReader.skipUnknownField(parcel, i);
               break;

            case 1: // '\001'
               datasource = (DataSource) SafeParcelReader.createParcelable(parcel, i, DataSource.CREATOR);
               break;

            case 2: // '\002'
               datatype = (DataType) SafeParcelReader.createParcelable(parcel, i, DataType.CREATOR);
               break;

            case 3: // '\003'
               ibinder = SafeParcelReader.readIBinder(parcel, i);
               break;

            case 6: // '\006'
               l = SafeParcelReader.readLong(parcel, i);
               break;

            case 7: // '\007'
               l2 = SafeParcelReader.readLong(parcel, i);
               break;

            case 8: // '\b'
               pendingintent = (android.app.PendingIntent) SafeParcelReader.createParcelable(parcel, i, android.app.PendingIntent.CREATOR);
               break;

            case 9: // '\t'
               l1 = SafeParcelReader.readLong(parcel, i);
               break;

            case 10: // '\n'
               j = SafeParcelReader.readInt(parcel, i);
               break;

            case 12: // '\f'
               l3 = SafeParcelReader.readLong(parcel, i);
               break;

            case 13: // '\r'
               ibinder1 = SafeParcelReader.readIBinder(parcel, i);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, k);
      // Arguments follow the constructor's order, not field-id order. For example, the long from
      // id 7 comes before the PendingIntent from id 8, while the long from id 9 comes after it.
      // Reordering these arguments would send values into the wrong slots.
      return new zzao(datasource, datatype, ibinder, l, l2, pendingintent, l1, j, l3, ibinder1);
   }

   public Object[] newArray(int i) {
      return new zzao[i];
   }
}

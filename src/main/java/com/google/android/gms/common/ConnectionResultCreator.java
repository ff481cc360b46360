/*
 * Reads a ConnectionResult from a safe-parcel: fields 1 and 2 are ints passed as its first and
 * second constructor arguments, 3 a PendingIntent, 4 a string.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.readHeader(parcel);
    int i = 0;
    PendingIntent pendingIntent = null;
    int i2 = 0;
    String str = null;
    // Reads fields in any order until the header's end position; unknown ids are skipped, and
    // absent fields keep 0 or null.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
      switch (SafeParcelReader.getFieldId(readObjectHeader)) {
        case 1:
          i2 = SafeParcelReader.readInt(parcel, readObjectHeader);
          break;
        case 2:
          i = SafeParcelReader.readInt(parcel, readObjectHeader);
          break;
        case 3:
          pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, readObjectHeader,
              PendingIntent.CREATOR);
          break;
        case 4:
          str = SafeParcelReader.createString(parcel, readObjectHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readObjectHeader);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new ConnectionResult(i2, i, pendingIntent, str);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ConnectionResult[size];
  }
}

/*
 * Rebuilds a zzy from a safe-parcel by reading fields up to the object's end offset. Only field 1
 * is decoded, as a Credential, and every other field is skipped.
 */
package auth.api.credentials2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.internal.auth_api.zzy;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialResultCreator implements Parcelable.Creator {
  @Override
  public final Object     createFromParcel(Parcel parcel) {
   int end = SafeParcelReader.validateObjectHeader(parcel);
   Credential credential = null;
   while (parcel.dataPosition() < end) {
    int header = SafeParcelReader.readHeader(parcel);
    // If field 1 appears more than once, the last value read wins.
    if (SafeParcelReader.getFieldId(header) != 1) {
     SafeParcelReader.skipUnknownField(parcel, header);
    } else {
     credential = (Credential) SafeParcelReader.createParcelable(parcel, header, Credential.CREATOR);
    }
   }
   // Checks that reading stopped exactly at the end offset taken from the header.
   SafeParcelReader.ensureAtEnd(parcel, end);
   // When field 1 is absent, credential stays null and zzy receives null.
   return new zzy(credential);
  }
  @Override
  public final Object[]   newArray(int i) {
   return new zzy[i];
  }
 }

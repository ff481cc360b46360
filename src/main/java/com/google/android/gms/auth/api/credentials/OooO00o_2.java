/*
 * Rebuilds a Credential from a parcel. It reads tagged fields until the object's end offset and
 * then passes them to the Credential constructor, which repeats all of its validation. Unknown ids
 * are skipped, so a parcel with extra ids still reads. A parcel without id 1 leaves the identifier
 * null, and the constructor then throws.
 */
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(final Parcel parcel) {
    // validateObjectHeader returns the end offset of this object, and the loop stops once the read
    // position reaches it.
    final int header = SafeParcelReader.validateObjectHeader(parcel);
    String identifier = null;
    String name = null;
    Uri uri = null;
    ArrayList<IdToken> idTokens = null;
    String familyName = null;
    String givenName = null;
    String password = null;
    String accountType = null;

    for (int dataPosition = parcel.dataPosition(); dataPosition < header; dataPosition = parcel.dataPosition()) {

      // The packed field header is kept in dataPosition. getFieldId extracts the id, and the whole
      // header is then passed to each reader call.
      dataPosition = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(dataPosition);
      // Nested tests pick the field by id: 1 identifier, 2 name, 3 URI, 4 token list, 5 password,
      // 6 account type, 9 family name, 10 given name. For example a header with id 6 sets
      // accountType.
      if (fieldId != 1) {

        if (fieldId != 2) {

          if (fieldId != 3) {

            if (fieldId != 4) {

              if (fieldId != 5) {

                if (fieldId != 6) {

                  if (fieldId == 9) {
                    familyName = SafeParcelReader.createString(parcel, dataPosition);
                  } else if (fieldId == 10) {
                    givenName = SafeParcelReader.createString(parcel, dataPosition);
                  } else {
                    // Ids 7 and 8, and any other id not listed, are passed over using the size
                    // stored in their header.
                    SafeParcelReader.skipUnknownField(parcel, dataPosition);
                  }
                } else {
                  accountType = SafeParcelReader.createString(parcel, dataPosition);
                }
              } else {
                password = SafeParcelReader.createString(parcel, dataPosition);
              }
            } else {
              idTokens = SafeParcelReader.createTypedList(parcel, dataPosition, IdToken.CREATOR);
            }
          } else {
            uri = (Uri) SafeParcelReader.createParcelable(parcel, dataPosition, Uri.CREATOR);
          }
        } else {
          name = SafeParcelReader.createString(parcel, dataPosition);
        }
      } else {
        identifier = SafeParcelReader.createString(parcel, dataPosition);
      }
    }
    // Checks that reading stopped exactly at the object's end offset before the values are used.
    SafeParcelReader.ensureAtEnd(parcel, header);
    // Fields that never appeared stay null; the constructor turns a null token list into an empty
    // one.
    return new Credential(identifier,
        name, uri, idTokens, password, accountType, familyName, givenName);
  }

  @Override
  public final Object[] newArray(final int size) {
    // The array is typed as Credential even though the creator is raw, so it can hold the results
    // of createFromParcel.
    return new Credential[size];
  }
}

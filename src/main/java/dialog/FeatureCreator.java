/*
 * Rebuilds a Feature from a SafeParcel-encoded parcel, reading fields by id until the object's end
 * position.
 */
package dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        int i = 0;
        // Defaults apply to fields missing from the parcel: a parcel with only fields 1 and 2
        // gives a Feature with that string and int and a long of -1.
        long j = -1;
        String string = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    string = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                // Unknown field ids are skipped rather than rejected, so extra fields in the
                // parcel do not break parsing.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(string, i, j);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}

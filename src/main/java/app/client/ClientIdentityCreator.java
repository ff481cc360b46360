/*
 * Rebuilds a ClientIdentity from a safe-parcel stream. It reads an int field (id 1) and a string
 * field (id 2) by id and passes them to the constructor in that order.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientIdentityCreator
    implements Parcelable.Creator
{

    public final Object createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        String s = null;
        // Fields are matched by the id in each header, so their order in the parcel does not
        // matter. Unknown ids are stepped over, and absent fields keep 0 and null.
        while(parcel.dataPosition() < i) 
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(k))
            {
            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;

            case 1:
                j = SafeParcelReader.readInt(parcel, k);
                break;

            case 2:
                s = SafeParcelReader.createString(parcel, k);
                break;
            }
        }
        // Checks that reading stopped exactly at the object end offset returned by
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new ClientIdentity(j, s);
    }

    public final Object[] newArray(int i)
    {
        return new ClientIdentity[i];
    }

    public ClientIdentityCreator()
    {
    }
}

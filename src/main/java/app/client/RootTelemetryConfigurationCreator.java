/*
 * Reads a RootTelemetryConfiguration from a safe-parcel stream. Fields 1 to 5 (int, boolean,
 * boolean, int, int) are read by id in whatever order they appear. They are then passed
 * positionally to the constructor.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator
    implements Parcelable.Creator
{

    public final Object createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        boolean flag = false;
        boolean flag1 = false;
        int k = 0;
        int l = 0;
        // Loops until the data position reaches the end offset taken from the object header.
        // Unknown ids are skipped, and any field missing from the parcel keeps its 0 or false
        // default.
        while(parcel.dataPosition() < i) 
        {
            int i1 = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(i1))
            {
            default:
                SafeParcelReader.skipUnknownField(parcel, i1);
                break;

            case 1:
                j = SafeParcelReader.readInt(parcel, i1);
                break;

            case 2:
                flag = SafeParcelReader.readBoolean(parcel, i1);
                break;

            case 3:
                flag1 = SafeParcelReader.readBoolean(parcel, i1);
                break;

            case 4:
                k = SafeParcelReader.readInt(parcel, i1);
                break;

            case 5:
                l = SafeParcelReader.readInt(parcel, i1);
                break;
            }
        }
        // Confirms that reading ended exactly at that end offset.
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Arguments follow field ids 1 to 5 in order.
        return new RootTelemetryConfiguration(j, flag, flag1, k, l);
    }

    public final Object[] newArray(int i)
    {
        return new RootTelemetryConfiguration[i];
    }

    public RootTelemetryConfigurationCreator()
    {
    }
}

/*
 * Rebuilds a zzx request from a SafeParcel-layout parcel. It reads field headers up to the end
 * offset given by validateObjectHeader, then checks with ensureAtEnd that the read stopped exactly
 * there. Both fields default to null when absent, and unknown ids are skipped.
 */
package fitness;

import android.os.Parcel;
import android.os.Parcelable;
import android.app.PendingIntent;
import android.os.IBinder;
import com.google.android.gms.fitness.request.zzx;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the gms fitness data update listener unregistration request ({@link zzx}) from a parcel: ids 1 and 2 as its writeToParcel writes them.
 */
public final class DataUpdateListenerUnregistrationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        IBinder callback = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 2:
                    // The callback stays a raw IBinder here, and zzx receives it as it is.
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the PendingIntent first and the binder second, matching ids 1 and
        // 2.
        return new zzx(pendingIntent, callback);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzx[size];
    }
}

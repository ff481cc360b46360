/*
 * Service-side binder stub that decodes incoming transactions and routes them to the three
 * FitnessSensorService methods. Subclasses supply the implementations.
 */
package com.google.android.gms.internal.fitness;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.service.FitnessSensorServiceRequest;

public abstract class FitnessSensorServiceStub extends OooO00o_2 implements FitnessSensorService {
    public FitnessSensorServiceStub() {
        super("com.google.android.gms.fitness.internal.service.IFitnessSensorService");
    }

    @Override
    protected final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes map as follows: 1 is findDataSources, 2 is register and 3 is unregister. Any other
        // code returns false, which marks the transaction as not handled.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return false;
                }
                // Each branch reads the request parcelable first and the callback binder second,
                // so the sender must write them in that order.
                unregister((zzes) ParcelHelper.readParcelable(parcel, zzes.CREATOR), StatusCallbackStub.asInterface(parcel.readStrongBinder()));
            } else {
                register((FitnessSensorServiceRequest) ParcelHelper.readParcelable(parcel, FitnessSensorServiceRequest.CREATOR),
                        StatusCallbackStub.asInterface(parcel.readStrongBinder()));
            }
        } else {
            findDataSources((zzeq) ParcelHelper.readParcelable(parcel, zzeq.CREATOR), o00000_2.asInterface(parcel.readStrongBinder()));
        }
        // No reply is written to the second parcel for any handled code.
        return true;
    }
}

/*
 * Client-side proxy that packs a createSignInButton call into a parcel and sends it over the
 * binder as transaction 2 under the ISignInButtonCreator descriptor. It then rebuilds the returned
 * binder as an IObjectWrapper.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.SignInButtonConfig;

import dynamic.wrapper.IObjectWrapper;

import support.ipc.ParcelWriter;
import support.ipc.ServiceProxy;

public final class SignInButtonCreatorProxy extends ServiceProxy
        implements SignInButtonCreator {
    SignInButtonCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    public final IObjectWrapper createSignInButton(IObjectWrapper iObjectWrapper, SignInButtonConfig signInButtonConfig)
            throws RemoteException {
        Parcel obtainData = obtainRequestParcel();
        // The write order is part of the call's format: the wrapper goes first as a strong binder,
        // then the config parcelable.
        ParcelWriter.writeStrongInterface(obtainData, iObjectWrapper);
        ParcelWriter.writeParcelable(obtainData, signInButtonConfig);
        // The same variable now holds the reply parcel rather than the request.
        obtainData = transactForResult(2, obtainData);
        iObjectWrapper = IObjectWrapper.IObjectWrapperStub.asInterface(obtainData.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        obtainData.recycle();
        return iObjectWrapper;
    }
}

/*
 * Binder interface for fetching a sign-in result as a wrapped object, along with its integer
 * result code.
 */
package app.client;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.wrapper.IObjectWrapper;

public interface SignInResultService
        extends IInterface {


    public IObjectWrapper getResult()
            throws RemoteException;

    public int getResultCode()
            throws RemoteException;
}

/*
 * Binder interface that creates a sign-in button remotely. It takes a wrapped object and a button
 * config and returns another wrapped object.
 */
package app.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.SignInButtonConfig;

import dynamic.wrapper.IObjectWrapper;

public interface SignInButtonCreator
    extends IInterface
{

    public IObjectWrapper createSignInButton(IObjectWrapper iObjectWrapper, SignInButtonConfig signInButtonConfig)
        throws RemoteException;
}

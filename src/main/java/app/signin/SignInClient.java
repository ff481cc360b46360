/*
 * Declares the sign-in client's connect, disconnect, account-info and auth-callback operations on
 * top of Api.Client.
 */
package app.signin;

import api.Api;

import com.google.android.gms.common.internal.OooOO0_2;

import internal.SignInCallback;

public interface SignInClient extends Api.Client
{
    void onAccountInfo(OooOO0_2 IAccountAccessor, boolean saveDefaultAccount);
    void disconnect2();
    void setAuthCallback(SignInCallback authCallback);
    void connect();
}

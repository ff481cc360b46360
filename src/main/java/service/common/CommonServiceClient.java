/*
 * Binds to the common service for the GoogleApiClient machinery. It supplies the superclass with a
 * start action and a descriptor, and converts the connected binder into an ICommonService. The
 * constructor passes its listeners and settings to the superclass with the fixed value 39.
 */
package service.common;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import com.google.android.gms.common.internal.OooO0OO_2;

public final class CommonServiceClient extends OooO0OO_2 {
    // gms method CommonServiceClient::getStartServiceAction
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.service.START";
    }
    // gms method CommonServiceClient::getServiceDescriptor
    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }
    // gms method CommonServiceClient::createServiceInterface
    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
         // A null binder gives no service interface.
         if (iBinder == null) {
             return null;
         }
        // The descriptor string here must match the one returned by getServiceDescriptor. A binder
        // resolving to a local ICommonService is used directly, and any other binder is wrapped in
        // a CommonServiceProxy.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
        return iInterface instanceof ICommonService ?
        (ICommonService)iInterface :
        new CommonServiceProxy(iBinder);
    }

    public CommonServiceClient(Context context,
                               Looper looper,
                               ClientSettings clientSettings,
                               GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                               GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 39, clientSettings, connectionCallbacks, connectionFailedListener);
    }

}

/*
 * Binder interface through which a client asks for a service, passing a GetServiceRequest together
 * with the ServiceCallbacks to answer on.
 */
package app.client;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface GmsServiceBroker
    extends IInterface
{

    public void getService(ServiceCallbacks serviceCallbacks, GetServiceRequest getServiceRequest);
}

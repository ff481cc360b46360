/*
 * Factory registered with CommonApi that builds the CommonServiceClient for each connection.
 */
package service.common;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

final class ClientBuilder extends Api.AbstractClientBuilder<CommonServiceClient, Object> {
    public ClientBuilder() {
        super();
    }

    @Override

    public final Api.Client createClient(Context context,
                                         Looper looper,
                                         ClientSettings clientSettings,
                                         Object o,
                                         GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                         GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Passes the context, looper, settings and both connection listeners straight into the
        // CommonServiceClient constructor.
        return new CommonServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }

}

/*
 * Call that registers result callbacks with the connected common service.
 */
package service.common;

import android.os.RemoteException;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

final class CommonApiCallImpl extends StatusApiCall {
    CommonApiCallImpl(CommonApiImpl apiImpl, GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        // The cast assumes the client was produced by ClientBuilder, so its service object is an
        // ICommonService.
        ICommonService commonService = (ICommonService) ((CommonServiceClient) client).getService();
        // The callbacks forward the service's integer result to this call as a Status.
        StatusForwardingCallbacks resultCallback = new StatusForwardingCallbacks(this);
        commonService.registerCallbacks(resultCallback);
    }
}

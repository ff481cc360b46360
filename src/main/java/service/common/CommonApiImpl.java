/*
 * ApiBuilder implementation that creates one call per enqueue.
 */
package service.common;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public final class CommonApiImpl implements ApiBuilder {

    public CommonApiImpl() {
        super();
    }

    @Override

    public final PendingResult enqueue(GoogleApiClient client) {
        // Returns whatever PendingResult the client's enqueue produces for the new call.
        return client.enqueue(new CommonApiCallImpl(this, client));
    }
}

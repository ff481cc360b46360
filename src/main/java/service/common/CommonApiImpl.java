package service.common;

import api.GoogleApiClient;
import api.PendingResult;

public final class CommonApiImpl implements ApiBuilder {

    public CommonApiImpl() {
        super();
    }

    @Override

    public final PendingResult enqueue(GoogleApiClient client) {
        // Each enqueue builds a fresh call object.
        return client.enqueue(new CommonApiCallImpl(this, client));
    }
}

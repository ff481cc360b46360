package service.common;

import api.GoogleApiClient;
import api.PendingResult;

public interface ApiBuilder {
    /**
     * Queues one call on the client and returns its pending result.
     */
    public abstract PendingResult enqueue(GoogleApiClient client);
}

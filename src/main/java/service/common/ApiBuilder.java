/*
 * Single entry point that queues the common API call on a given client.
 */
package service.common;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface ApiBuilder {
    public abstract PendingResult enqueue(GoogleApiClient client);
}

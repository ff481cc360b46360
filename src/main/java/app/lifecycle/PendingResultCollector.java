/*
 * Gathers one connection result per API key and completes a task once all have been reported. The
 * task succeeds with the map of per-key strings if every result succeeded. If any failed, it fails
 * with an AvailabilityException over the result map. Keys are registered up front, and each
 * onResult call counts one down.
 */
package app.lifecycle;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

import com.google.android.gms.common.api.AvailabilityException;
import api.HasApiKey;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingResultCollector {

    private final ArrayMap messages;
    private final TaskCompletionSource taskSource;
    private boolean hasFailure;
    private final ArrayMap results;
    private int remaining;

    public PendingResultCollector(Iterable apis) {
        messages = new ArrayMap();
        taskSource = new TaskCompletionSource();
        hasFailure = false;
        results = new ArrayMap();
        for (HasApiKey hasApiKey : (Iterable<HasApiKey>) apis) {
            // Each key starts with a null result. Duplicate keys collapse, so remaining counts
            // distinct keys.
            results.put(hasApiKey.getApiKey(), null);
        }
        remaining = results.keySet().size();
    }

    public final Task getTask() {
        return taskSource.getTask();
    }

    public final void onResult(ApiKey apiKey, ConnectionResult connectionResult, String s) {
        results.put(apiKey, connectionResult);
        messages.put(apiKey, s);
        // The count drops on every call, whether or not this key has reported before.
        remaining--;
        // A single failure marks the whole batch as failed, and later successes do not clear it.
        if (!connectionResult.isSuccess())
            hasFailure = true;
        // For example, with two keys the task completes only on the second call. If either result
        // failed, the task gets an exception carrying all results; otherwise it gets the messages
        // map.
        if (remaining == 0)
            if (hasFailure) {
                AvailabilityException exception = new AvailabilityException(results);
                taskSource.setException(exception);
                return;
            } else {
                taskSource.setResult(messages);
                return;
            }
    }

    public final Set getKeys() {
        return results.keySet();
    }
}

/*
 * Bridges a PendingResult to a Task. When the listener fires, a successful status resolves the
 * TaskCompletionSource with the converted result, and any other status fails it with the exception
 * that the failure converter builds from that status.
 */
package app.client;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.api.PendingResult;

import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskStatusCallback implements PendingResult.StatusListener {
    private final PendingResult apiClient;
    private final TaskCompletionSource taskSource;
    private final TaskUtils.ResultConverter successConverter;
    private final TaskUtils.StatusConverter failureConverter;

    TaskStatusCallback(PendingResult apiClient, TaskCompletionSource taskSource, TaskUtils.ResultConverter successConverter, TaskUtils.StatusConverter failureConverter) {
        this.apiClient = apiClient;
        this.taskSource = taskSource;
        this.successConverter = successConverter;
        this.failureConverter = failureConverter;
    }

    @Override
    public final void onComplete(Status status) {
        if (status.isSuccess()) {
            // The listener runs only once the result is ready, so a zero timeout is enough to
            // fetch it for conversion.
            this.taskSource.setResult(this.successConverter.convert(this.apiClient.await(0L, TimeUnit.MILLISECONDS)));
        } else {
            this.taskSource.setException(this.failureConverter.fromStatus(status));
        }
    }
}

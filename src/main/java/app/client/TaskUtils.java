/*
 * Turns a PendingResult into a Task. It registers a status listener on the pending result and
 * hands it the completion source, a result converter and a shared status-to-exception converter.
 * It then returns that completion source's task.
 */
package app.client;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskUtils
{

    /**
     * One shared converter instance used by every toTask call; callers cannot supply their own.
     */
    private static final StatusConverter defaultConverter = new StatusResultConverter();

    public static Task toTask(PendingResult pendingResult)
    {
        // Supplies a NullResultConverter, which maps any result to null.
        return toTask(pendingResult, new NullResultConverter());
    }

    public static Task toTask(PendingResult pendingResult, ResultConverter resultConverter)
    {
        StatusConverter statusConverter = defaultConverter;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        pendingResult.addStatusListener(new TaskStatusCallback(pendingResult, taskCompletionSource, resultConverter, statusConverter));
        return taskCompletionSource.getTask();
    }

    public interface ResultConverter
    {
        Object convert(Result result);
    }

    public interface StatusConverter
    {
        ApiException fromStatus(Status status);
    }
}

/*
 * Abstract handle on a result that is not yet ready. Callers may wait with a timeout, cancel it,
 * or register a Status callback or a Result listener. It also reports an Integer sequence number.
 */
package api;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult {
    public abstract void setResultCallback(ResultCallback callback);

    public abstract Result await(long time, TimeUnit unit);

    public abstract boolean isCanceled();

    public abstract void cancel();

    public abstract void setResultListener(ResultConsumer consumer);

    public abstract Integer getSequenceNumber();

    public interface ResultCallback {
        void onResult(Status status);
    }
}

/*
 * Exposes a BaseGoogleApi through the GoogleApiClient type. Enqueue, execute, context and looper
 * lookups go to the wrapped delegate, while the connection methods inherited from
 * UnsupportedClient throw with the message passed to its constructor.
 */
package app.lifecycle;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OooO0O0_2;

import com.google.android.gms.common.api.GoogleApi;

public final class ConnectionlessClient extends UnsupportedClient {

    /**
     * Receives all four supported calls; the wrapper adds no state of its own.
     */
    private final BaseGoogleApi delegate;

    public ConnectionlessClient(final BaseGoogleApi delegate) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client" +
                " must not call this method.");
        this.delegate = delegate;
    }

    @Override
    public final OooO0O0_2 enqueue(final OooO0O0_2 methodImpl) {
        return delegate.enqueue(methodImpl);
    }

    @Override
    public final OooO0O0_2 execute(final OooO0O0_2 methodImpl) {
        return delegate.execute(methodImpl);
    }

    @Override
    public final Context getContext() {
        return delegate.getContext();
    }

    @Override
    public final Looper getLooper() {
        return delegate.getLooper();
    }

}

/*
 * Gives subclasses a GoogleApiClient in which dump, connection management, default account
 * clearing and failure listener registration all throw UnsupportedOperationException with one
 * message fixed at construction. A subclass therefore implements only the remaining abstract
 * methods, and since none of these is final it may override any of them with real behavior.
 */
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * {@link GoogleApiClient} whose unsupported methods throw {@link UnsupportedOperationException}
 * with the given message.
 */
public abstract class UnsupportedClient extends GoogleApiClient {
    /**
     * Unsupported methods will throw exception with this message.
     */
    private final String message;

    /**
     * The message is stored as given and shared by every exception thrown here.
     */
    public UnsupportedClient(String message) {
        this.message = message;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult blockingConnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void reconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public PendingResult clearDefaultAccount() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void stopAutoManage() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnecting() {
        // Even this state query throws instead of returning false, so callers cannot probe
        // connection progress.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void disconnectAll() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void registerConnectionFailedListener(ConnectionFailedListener listener) {
        // Both listener calls throw, so failure listeners can be neither added nor removed.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionFailedListener(ConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }


}

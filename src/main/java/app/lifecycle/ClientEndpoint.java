/*
 * Declares a client endpoint that connects and disconnects, reports its connection state and
 * result, queues or runs method implementations, dumps its state and registers completion
 * listeners.
 */
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OooO0O0_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ClientEndpoint {
    ConnectionResult getConnectionResult();

    OooO0O0_2 enqueue(final OooO0O0_2 methodImpl);

    OooO0O0_2 execute(final OooO0O0_2 methodImpl);

    void dump(final String s, final FileDescriptor fd, final PrintWriter writer, final String[] args);

    void prepare();

    boolean registerListener(final CompletionListener listener);

    void connect();

    void disconnect();

    boolean isConnected();
}

/*
 * Process-wide base for service connections. It provides a lock-guarded lazy singleton, created as
 * o0O0O00_2 over the application context, and a lazily started shared HandlerThread. Subclasses
 * supply two abstract operations that take a ConnectionKey and a ServiceConnection. Both statics
 * are created under the same lock, so concurrent first calls produce one instance and one thread.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

import app.client.ConnectionKey;

public abstract class OooO_2 {
    private static o0O0O00_2 OooO0O0;
    static HandlerThread OooO0OO;
    private static Executor OooO0Oo = null;
    private static final Object OooO00o = new Object();
    private static boolean OooO0o0 = false;

    // Lazily creates the shared instance, on the handler thread's looper or the main looper
    public static OooO_2 OooO00o(Context context) {
        synchronized (OooO00o) {
            if (OooO0O0 == null) {
                // The looper is fixed when the instance is created: the shared thread's looper
                // when OooO0o0 is true, otherwise the main looper.
                OooO0O0 = new o0O0O00_2(context.getApplicationContext(), OooO0o0 ? OooO0O0().getLooper() : context.getMainLooper(), OooO0Oo);
            }
        }
        return OooO0O0;
    }

    public static HandlerThread OooO0O0() {
        synchronized (OooO00o) {
            if (OooO0OO != null) {
                return OooO0OO;
            }
            OooO0OO = new HandlerThread("GoogleApiHandler", 9);
            // The thread is started inside the lock before it is returned, so a caller's getLooper
            // call gets a running thread's looper instead of null.
            OooO0OO.start();
            return OooO0OO;
        }
    }

    protected abstract void OooO0OO(ConnectionKey connectionKey, ServiceConnection serviceConnection, String str);

    public final void OooO0Oo(String str, String str2, int i, ServiceConnection serviceConnection, String str3, boolean z) {
        // The key uses the fixed value 4225 rather than the int argument i.
        OooO0OO(new ConnectionKey(str, str2, 4225, z), serviceConnection, str3);
    }

    protected abstract boolean OooO0o0(ConnectionKey connectionKey, ServiceConnection serviceConnection, String str, Executor executor2);
}

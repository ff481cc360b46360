/*
 * Handles two message codes for a supervisor that keeps a map from ConnectionKey to o0OO00O_2,
 * reached through o0O0O00_2.OooOO0. Code 1 forces a disconnect callback on a manager still
 * reporting state 3. Code 0 removes a key's entry when the manager's OooO() check holds, calling
 * OooO0oO first when OooOO0() holds. Both branches hold that map's monitor while they read or
 * change it. Any other code is left unhandled.
 */
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.client.MarkerInterface;
import app.client.ConnectionKey;
import com.google.android.gms.common.internal.Preconditions;

final class oo0o0Oo_2 implements Handler.Callback {
    /**
     * Supervisor whose connection map both branches look up and lock.
     */
    final o0O0O00_2 OooO00o;

    oo0o0Oo_2(o0O0O00_2 supervisor, MarkerInterface accessMarker) {
        this.OooO00o = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                // Returning false lets the Handler fall back to its own handleMessage for this
                // code.
                return false;
            }
            // Connection attempt timed out: report the service as disconnected.
            synchronized (o0O0O00_2.OooOO0(this.OooO00o)) {
                // message.obj must be a ConnectionKey, or this cast throws ClassCastException.
                ConnectionKey connectionKey = (ConnectionKey) message.obj;
                o0OO00O_2 serviceManager = (o0OO00O_2) o0O0O00_2.OooOO0(this.OooO00o).get(connectionKey);
                // Acts only if the key is still mapped and the manager reports 3; an unmapped key
                // or another state leaves everything unchanged.
                if (serviceManager != null && serviceManager.OooO00o() == 3) {
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + connectionKey, new Exception());
                    ComponentName componentName = serviceManager.OooO0O0();
                    // The name falls back in turn from the manager's own, to the key's, and then
                    // to one built from the key's package with class name "unknown".
                    if (componentName == null) {
                        componentName = connectionKey.getComponentName();
                    }
                    if (componentName == null) {
                        String packageName = connectionKey.getPackage();
                        // If the key has neither a component nor a package, this throws while the
                        // lock is held.
                        Preconditions.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    serviceManager.onServiceDisconnected(componentName);
                }
            }
            // true marks the message as consumed even when nothing matched.
            return true;
        }
        // Drop the connection once nothing uses it any more, unbinding if still bound.
        synchronized (o0O0O00_2.OooOO0(this.OooO00o)) {
            ConnectionKey connectionKey = (ConnectionKey) message.obj;
            o0OO00O_2 serviceManager = (o0OO00O_2) o0O0O00_2.OooOO0(this.OooO00o).get(connectionKey);
            // If the key is unmapped or OooO() is false, the entry stays in the map.
            if (serviceManager != null && serviceManager.OooO()) {
                if (serviceManager.OooOO0()) {
                    serviceManager.OooO0oO("GmsClientSupervisor");
                }
                // The entry is removed whether or not OooO0oO ran.
                o0O0O00_2.OooOO0(this.OooO00o).remove(connectionKey);
            }
        }
        return true;
    }
}

/*
 * Tracks outstanding pending results in a synchronized set with weak keys, so results no longer
 * referenced elsewhere drop out by themselves. OooO0OO adds a result and attaches the shared
 * o000OO_2 callback. OooO0O0 fails every tracked result with the connection-lost status. OooO00o
 * detaches the callback from each result and then either drops it or hands it a death watcher tied
 * to its client's binder.
 */
package com.google.android.gms.common.api.internal;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.OooOo_2;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class o0000O_2 {
    public static final Status OooO0Oo = new Status(8, "The connection to Google Play services was lost");
    /**
     * Shared empty array for toArray, so each pass works on a snapshot while the live set can
     * still change.
     */
    private static final BasePendingResult[] OooO0o0 = new BasePendingResult[0];
    final Set OooO00o = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    private final Map OooO0OO;
    private final o0000OO0_2 OooO0O0 = new o000OO_2(this);

    public o0000O_2(Map map) {
        this.OooO0OO = map;
    }

    public final void OooO00o() {
        for (BasePendingResult result : (BasePendingResult[]) this.OooO00o.toArray(OooO0o0)) {
            // The shared callback is detached first, before the result is kept, dropped or
            // rewired.
            result.OooOOO0(null);
            // A result whose OooO0oO() is null leaves the set only when OooOOo() reports true;
            // otherwise it stays tracked.
            if (result.OooO0oO() == null) {
                if (!result.OooOOo()) continue;
                this.OooO00o.remove(result);
                continue;
            }
            result.OooO0o(null);
            // The binder comes from the client stored under the result's OooOo0O() key in the map
            // given to the constructor.
            IBinder iBinder = ((OooOo_2.OooOO0_2) this.OooO0OO.get(((OooO0O0_2) result).OooOo0O())).OooOOo();
            // When OooOO0() is true, an o000_2 watcher is attached without linking it to the
            // binder's death.
            if (result.OooOO0()) {
                result.OooOOO0(new o000_2(result, null, iBinder, null));
            } else {
                if (iBinder != null && iBinder.isBinderAlive()) {
                    o000_2 deathWatcher = new o000_2(result, null, iBinder, null);
                    result.OooOOO0(deathWatcher);
                    try {
                        // Linking makes the watcher hear about the remote process dying, but only
                        // after it has been attached to the result.
                        iBinder.linkToDeath(deathWatcher, 0);
                    } catch (RemoteException remoteException) {
                        result.OooO0Oo();
                        result.OooO0oO().intValue();
                        throw null;
                    }
                } else {
                    result.OooOOO0(null);
                    result.OooO0Oo();
                    result.OooO0oO().intValue();
                    throw null;
                }
            }
            // Each result handled through a binder watcher leaves the tracking set.
            this.OooO00o.remove(result);
        }
    }

    public final void OooO0O0() {
        BasePendingResult[] basePendingResults = (BasePendingResult[]) this.OooO00o.toArray(OooO0o0);
        int n = basePendingResults.length;
        for (int i = 0; i < n; ++i) {
            BasePendingResult result = basePendingResults[i];
            // Every result in the snapshot gets the code-8 "connection lost" status, including
            // ones added before this call began.
            result.OooOOOo(OooO0Oo);
        }
    }

    final void OooO0OO(BasePendingResult basePendingResult) {
        this.OooO00o.add(basePendingResult);
        basePendingResult.OooOOO0(this.OooO0O0);
    }
}

/*
 * Forwards a sign-in result to a manager only while that manager is still reachable. If the
 * manager is still reachable, it wraps itself, the manager and the result in an o00Ooo_2 and hands
 * that to the manager's OooO00o.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

final class o0OoOo0_2 extends o000OO0o.OooOO0O_2 {
    // Held weakly so this callback does not keep its owner alive.
    private final WeakReference OooO00o;

    o0OoOo0_2(OooOo00_2 clientManager) {
        OooO00o = new WeakReference<>(clientManager);
    }

    @Override
    public final void OooOOO(zak result) {
        OooOo00_2 manager = (OooOo00_2) OooO00o.get();
        // A cleared reference means the manager has been collected, so the result is dropped
        // without any work.
        if (manager == null) {
            return;
        }
        manager.OooO00o.OooOO0O(new o00Ooo_2(this, manager, manager, result));
    }
}

/*
 * Lifecycle callback that resolves one connection failure at a time. The pending failure sits in
 * the AtomicReference OooO0OO as an o000O0Oo_2 pairing the result with a client id. OooOOO stores
 * it only when the slot is empty and posts o000O0_2 to a main-looper handler. The pending failure
 * is saved to a Bundle and restored from it. OooO0o0 handles activity results, either clearing the
 * failure through OooOOOo (which calls the subclass's OooOOOO) or reporting it through the
 * subclass's OooOOO0. OooO0O0 is set true in OooOO0 and false in OooOO0O.
 */
package com.google.android.gms.common.api.internal;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import support.ipc.MessageHandler;
import app.lifecycle.LifecycleHost;

import java.util.concurrent.atomic.AtomicReference;

public abstract class o000O00O_2
extends LifecycleCallback
implements DialogInterface.OnCancelListener {
    protected final com.google.android.gms.common.OooO00o_2 OooO0o0;
    protected final AtomicReference OooO0OO = new AtomicReference<Object>(null);
    /**
     * Started flag; volatile so the value set on one thread is seen on others.
     */
    protected volatile boolean OooO0O0;
    private final Handler OooO0Oo = new MessageHandler(Looper.getMainLooper());

    protected o000O00O_2(LifecycleHost lifecycleHost) {
        this(lifecycleHost, com.google.android.gms.common.OooO00o_2.OooOOO());
    }

    private o000O00O_2(LifecycleHost lifecycleHost, com.google.android.gms.common.OooO00o_2 availability) {
        super(lifecycleHost);
        this.OooO0o0 = availability;
    }

    /**
     * Returns -1 when nothing is pending, the same default used when restoring "failed_client_id".
     */
    private static int OooOO0o(o000O0Oo_2 holder) {
        if (holder == null) {
            return -1;
        }
        return holder.OooO0O0();
    }

    // Saves the pending error so its resolution survives recreation.
    @Override
    public void OooO(Bundle bundle) {
        super.OooO(bundle);
        o000O0Oo_2 holder = (o000O0Oo_2) this.OooO0OO.get();
        if (holder != null) {
            bundle.putBoolean("resolving_error", true);
            bundle.putInt("failed_client_id", holder.OooO0O0());
            bundle.putInt("failed_status", holder.OooO00o().getErrorCode());
            bundle.putParcelable("failed_resolution", holder.OooO00o().getResolution());
        }
    }

    @Override
    public void OooO0o(Bundle bundle) {
        super.OooO0o(bundle);
        // With a null bundle the current reference is left as is. A bundle without
        // "resolving_error" clears any pending failure.
        if (bundle != null) {
            o000O0Oo_2 holder;
            if (bundle.getBoolean("resolving_error", false)) {
                ConnectionResult connectionResult = new ConnectionResult(bundle.getInt("failed_status"), (PendingIntent) bundle.getParcelable("failed_resolution"));
                int clientId = bundle.getInt("failed_client_id", -1);
                holder = new o000O0Oo_2(connectionResult, clientId);
            } else {
                holder = null;
            }
            this.OooO0OO.set(holder);
        }
    }

    @Override
    public void OooO0o0(int requestCode, int resultCode, Intent intent) {
        o000O0Oo_2 holder = (o000O0Oo_2) this.OooO0OO.get();
        boolean dismissResolution = true;
        // Request code 2: a nonzero availability result means the failure is reported; zero means
        // it is cleared, but only when a failure is pending. If both the pending error and the
        // availability result are 18, nothing happens and the failure stays pending.
        if (requestCode != 1) {
            if (requestCode == 2) {
                int availability = this.OooO0o0.OooO0oO(this.OooO0O0());
                if (availability != 0) {
                    dismissResolution = false;
                }
                if (holder == null) {
                    return;
                }
                if (holder.OooO00o().getErrorCode() == 18 && availability == 18) {
                    return;
                }
            } else {
                // Any other request code reports the pending failure, if there is one, without
                // clearing it.
                dismissResolution = false;
            }
        } else if (resultCode != -1) {
            if (resultCode == 0) {
                if (holder == null) {
                    return;
                }
                int errorCode = intent != null ? intent.getIntExtra("<<ResolutionFailureErrorDetail>>", 13) : 13;
                holder = new o000O0Oo_2(new ConnectionResult(errorCode, null, holder.OooO00o().toString()), o000O00O_2.OooOO0o(holder));
                this.OooO0OO.set(holder);
            }
            dismissResolution = false;
        }
        if (dismissResolution) {
            this.OooOOOo();
            return;
        }
        if (holder != null) {
            this.OooOOO0(holder.OooO00o(), holder.OooO0O0());
        }
    }

    @Override
    public void OooOO0() {
        super.OooOO0();
        this.OooO0O0 = true;
    }

    @Override
    public void OooOO0O() {
        super.OooOO0O();
        this.OooO0O0 = false;
    }

    // Only the first failure is resolved; later ones are ignored while it is pending.
    public final void OooOOO(ConnectionResult connectionResult, int n) {
        o000O0Oo_2 holder = new o000O0Oo_2(connectionResult, n);
        // Only the first failure fills the slot; later ones are ignored until OooOOOo sets it back
        // to null.
        if (this.OooO0OO.compareAndSet(null, holder)) {
            this.OooO0Oo.post(new o000O0_2(this, holder));
        }
    }

    protected abstract void OooOOO0(ConnectionResult connectionResult, int n);

    protected abstract void OooOOOO();

    protected final void OooOOOo() {
        // The slot is emptied before the subclass hook runs, so failures raised during that hook
        // can start a new resolution.
        this.OooO0OO.set(null);
        this.OooOOOO();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog reports code 13 for the pending client id (-1 if none), then
        // clears the slot.
        this.OooOOO0(new ConnectionResult(13, null), o000O00O_2.OooOO0o((o000O0Oo_2) this.OooO0OO.get()));
        this.OooOOOo();
    }
}

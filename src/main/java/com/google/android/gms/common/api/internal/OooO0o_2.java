/*
 * Handles completion of an availability task for a service object and fills the service's per-key
 * connection result map while holding the service lock. Success maps every key to success, an
 * AvailabilityException gives per-key results, and any other failure gives an empty map. When the
 * service is connected, the results are merged into its other map. If OooOOo() then returns null,
 * OooOOOo and OooOOo0 run and waiters are woken. The callback runs in every case.
 */
package com.google.android.gms.common.api.internal;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.AvailabilityException;
import app.lifecycle.ApiKey;
import app.lifecycle.CompletionListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.Collections;

final class OooO0o_2 implements OnCompleteListener {
    
    private CompletionListener OooO00o;
    private final o00O0000_2 OooO0O0;
    
    OooO0o_2(o00O0000_2 service, CompletionListener callback) {
        this.OooO0O0 = service;
        this.OooO00o = callback;
    }

    @Override
    public final void onResult(Task task) {
        this.OooO0O0.OooO0o_4.lock();
        try {
            // With the flag cleared, only the callback runs; the finally block still releases the
            // lock.
            if (this.OooO0O0.OooOOO == false) {
                this.OooO00o.onComplete();
                return;
            } else if (task.isSuccessful()) {
                // Example: with two registered clients, both of their keys map to RESULT_SUCCESS.
                this.OooO0O0.OooOOOo = new ArrayMap(this.OooO0O0.OooO0O0.size());
                for (o0O0ooO_2 impl : (Collection<o0O0ooO_2>) this.OooO0O0.OooO0O0.values()) {
                    this.OooO0O0.OooOOOo.put(impl.OooO00o(), ConnectionResult.RESULT_SUCCESS);
                }
            } else if (task.getException() instanceof AvailabilityException) {
                AvailabilityException availabilityException = (AvailabilityException) task.getException();
                if (this.OooO0O0.OooOO0o) {
                    this.OooO0O0.OooOOOo = new ArrayMap(this.OooO0O0.OooO0O0.size());
                    for (o0O0ooO_2 impl : (Collection<o0O0ooO_2>) this.OooO0O0.OooO0O0.values()) {
                        ApiKey key = impl.OooO00o();
                        ConnectionResult result = availabilityException.getConnectionResult(impl);
                        // When OooOOOO returns true for the pair, the key records
                        // ConnectionResult(16) instead of the reported result.
                        if (this.OooO0O0.OooOOOO(impl, result)) {
                            this.OooO0O0.OooOOOo.put(key, new ConnectionResult(16));
                        } else {
                            this.OooO0O0.OooOOOo.put(key, result);
                        }
                    }
                } else {
                    this.OooO0O0.OooOOOo = availabilityException.getAllConnectionResults();
                }
            } else {
                Log.e("ConnectionlessGAC", "Unexpected availability exception", task.getException());
                this.OooO0O0.OooOOOo = Collections.emptyMap();
            }
            if (this.OooO0O0.isConnected()) {
                this.OooO0O0.OooOOOO.putAll(this.OooO0O0.OooOOOo);
                if (this.OooO0O0.OooOOo() == null) {
                    this.OooO0O0.OooOOOo();
                    this.OooO0O0.OooOOo0();
                    // signalAll runs only after the maps are merged and both service calls finish,
                    // so woken threads see the final state.
                    this.OooO0O0.OooO.signalAll();
                }
            }
            this.OooO00o.onComplete();
        } finally {
            this.OooO0O0.OooO0o_4.unlock();
        }
    }

    /**
     * Runs the callback without taking the service lock.
     */
    final void OooO0O0() {
        this.OooO00o.onComplete();
    }

}

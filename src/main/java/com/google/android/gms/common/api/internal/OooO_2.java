/*
 * Status listener that removes its result from the tracker's OooO00o collection once the result
 * completes, whatever the status, so finished results leave the tracker.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.PendingResult;

final class OooO_2 implements PendingResult.StatusListener {
  
    private final o00O000o OooO0O0;
    private final BasePendingResult OooO00o;
    
    OooO_2(o00O000o tracker, BasePendingResult result) {
        this.OooO0O0 = tracker;
        this.OooO00o = result;
    }

    @Override 
    public final void onComplete(Status status) {
        this.OooO0O0.OooO00o.remove(this.OooO00o);
    }

}

/*
 * Abstract base that passes the history Api OooO0OO_2.Oooo0OO, together with the caller's client,
 * to its superclass.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.GoogleApiClient;

abstract class OooOOO0_2 extends com.google.android.gms.common.api.internal.OooO0O0_2 {
    public OooOOO0_2(GoogleApiClient googleApiClient) {
        super(OooO0OO_2.Oooo0OO, googleApiClient);
    }
}

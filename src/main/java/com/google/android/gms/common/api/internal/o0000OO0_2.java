/*
 * Callback that receives a BasePendingResult; o0000O_2 attaches one to each result it tracks.
 */
package com.google.android.gms.common.api.internal;

interface o0000OO0_2 {
    void OooO00o(BasePendingResult result);
}

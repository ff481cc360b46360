/*
 * Handler bound to a given Looper that passes messages to the wrapped client. A message with what
 * 1 runs OooOoo, what 2 runs OooOo0o, and any other id is only logged as a warning.
 */
package com.google.android.gms.common.api.internal;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class oo0o0Oo_2 extends o000O0oo.o0000O00_2 {
    private final o0OOO0o_2 OooO00o;

    oo0o0Oo_2(o0OOO0o_2 client, Looper looper) {
        super(looper);
        OooO00o = client;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                OooO00o.OooOoo();
                return;
            case 2:
                OooO00o.OooOo0o();
                return;
            default:
                // 31 is just a starting capacity for the prefix plus the number; the builder grows
                // if the text is longer.
                Log.w("GoogleApiClientImpl", new StringBuilder(31).append("Unknown message id: ").append(message.what).toString());
                return;
        }
    }
}

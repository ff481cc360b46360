/*
 * Client for the history service: it passes FIT_HISTORY to its o0O000o0 base, names the service
 * and its binder descriptor, and turns a raw IBinder into a typed interface. The two Api entries
 * share one ClientKey. OooO_2 builds this client for "Fitness.API" with null options, and
 * OooOO0O_2 builds it for "Fitness.CLIENT" with sign-in account options.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

public final class OooO0OO_2 extends o0O000o0 {
    private static final zzf$zza Oooo0 = zzf$zza.FIT_HISTORY;
    private static final Api.ClientKey Oooo0O0 = new Api.ClientKey();
    public static final Api Oooo0OO = new Api("Fitness.API", new OooO_2(), Oooo0O0);
    public static final Api Oooo0o0 = new Api("Fitness.CLIENT", new OooOO0O_2(), Oooo0O0);

    OooO0OO_2(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, Oooo0, connectionCallbacks, connectionFailedListener, clientSettings);
    }

    @Override
    public final int OooOOO() {
        // Fixed value, the same one the recording and sensors clients return.
        return 12451000;
    }

    @Override
    public final String OooOooo() {
        return "com.google.android.gms.fitness.HistoryApi";
    }

    @Override
    public final String OooOooO() {
        return "com.google.android.gms.fitness.internal.IGoogleFitHistoryApi";
    }

    @Override
    public final IInterface OooOo00(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // This descriptor has to match OooOooO; otherwise an in-process o000O000_2 is never found
        // and every call goes through the o000_2 wrapper.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitHistoryApi");
        if (queryLocalInterface instanceof o000O000_2) {
            return (o000O000_2) queryLocalInterface;
        }
        return new o000_2(binder);
    }
}

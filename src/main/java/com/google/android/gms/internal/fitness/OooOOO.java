/*
 * Client for the recording service: it passes FIT_RECORDING to its o0O000o0 base, supplies the
 * service name and binder descriptor, and maps an IBinder to a typed interface. Its two Api
 * entries share one ClientKey. OooOo00_2 builds it for "Fitness.RECORDING_API" with null options,
 * and Oooo000_2 builds it for "Fitness.RECORDING_CLIENT" with sign-in account options.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

public final class OooOOO extends o0O000o0 {
    private static final zzf$zza Oooo0 = zzf$zza.FIT_RECORDING;
    private static final Api.ClientKey Oooo0O0 = new Api.ClientKey();
    public static final Api Oooo0OO = new Api("Fitness.RECORDING_API", new OooOo00_2(), Oooo0O0);
    public static final Api Oooo0o0 = new Api("Fitness.RECORDING_CLIENT", new Oooo000_2(), Oooo0O0);

    OooOOO(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, Oooo0, connectionCallbacks, connectionFailedListener, clientSettings);
    }

    @Override
    public final int OooOOO() {
        return 12451000;
    }

    @Override
    public final String OooOooo() {
        return "com.google.android.gms.fitness.RecordingApi";
    }

    @Override
    public final String OooOooO() {
        return "com.google.android.gms.fitness.internal.IGoogleFitRecordingApi";
    }

    @Override
    public final IInterface OooOo00(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Must equal OooOooO's descriptor. An in-process o000Oo0_2 is returned unwrapped; anything
        // else is wrapped in an o000O0o_2.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitRecordingApi");
        if (queryLocalInterface instanceof o000Oo0_2) {
            return (o000Oo0_2) queryLocalInterface;
        }
        return new o000O0o_2(binder);
    }
}

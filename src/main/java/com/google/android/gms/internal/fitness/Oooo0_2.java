/*
 * Client for the sensors service: it passes FIT_SENSORS to its o0O000o0 base, names the service
 * and binder descriptor, and converts an IBinder into a typed interface. Both Api entries use one
 * shared ClientKey, with o000oOoO_2 as the builder for "Fitness.SENSORS_API" and o00O0O_2 as the
 * builder for "Fitness.SENSORS_CLIENT".
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

public final class Oooo0_2 extends o0O000o0 {
    private static final zzf$zza Oooo0 = zzf$zza.FIT_SENSORS;
    private static final Api.ClientKey Oooo0O0 = new Api.ClientKey();
    public static final Api Oooo0OO = new Api("Fitness.SENSORS_API", new o000oOoO_2(), Oooo0O0);
    public static final Api Oooo0o0 = new Api("Fitness.SENSORS_CLIENT", new o00O0O_2(), Oooo0O0);

    Oooo0_2(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, Oooo0, connectionCallbacks, connectionFailedListener, clientSettings);
    }

    @Override
    public final int OooOOO() {
        return 12451000;
    }

    @Override
    public final String OooOooo() {
        return "com.google.android.gms.fitness.SensorsApi";
    }

    @Override
    public final String OooOooO() {
        return "com.google.android.gms.fitness.internal.IGoogleFitSensorsApi";
    }

    @Override
    public final IInterface OooOo00(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Kept equal to OooOooO's descriptor. A same-process o000O00O_2 comes back unwrapped, and
        // otherwise the binder is wrapped in an o000O00_2.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitSensorsApi");
        if (queryLocalInterface instanceof o000O00O_2) {
            return (o000O00O_2) queryLocalInterface;
        }
        return new o000O00_2(binder);
    }
}

/*
 * Sends a data set to the connected fitness service as one API call. The constructor keeps the set
 * and a boolean flag. doExecute casts the client, builds a zzl request from the set, the flag and
 * a callback adapter, and hands the request to the object returned by the client's OooOoo.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.zzl;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

final class oo00o_2 extends OooOOOO_2
{
    private final DataSet OooOOo0;
    private final boolean OooOOo;

    oo00o_2(o00O0_2 parent, GoogleApiClient client,
                           DataSet dataSet, boolean sendUpdates)
    {
        super(client);
        this.OooOOo0 = dataSet;
        this.OooOOo = sendUpdates;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException
    {
        com.google.android.gms.common.internal.OooO0O0_2 client = (OooO0OO_2) anyClient;
        // The adapter is built around this call object and travels inside the request next to the
        // data set.
        o00O0OO0_2 callbackAdapter = new o00O0OO0_2(this);
        ((o000O000_2)client.OooOoo()).OooO0oo(new zzl(OooOOo0, callbackAdapter, OooOOo));
    }
}

/*
 * Base for a pending result that runs one call against a client of a given Api and turns remote
 * failures into a failed result. OooOo runs the subclass's OooOo00. On failure, OooOoO builds a
 * failure result, sets it and then calls the OooOo0o hook.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.Preconditions;
import app.lifecycle.ResultCallback;

public abstract class OooO0O0_2 extends BasePendingResult implements ResultCallback {

    private final Api.AnyClientKey OooOOOO;
    private final Api OooOOOo;

    protected OooO0O0_2(Api api, GoogleApiClient api_client) {
        // The client is checked before the Api, so a null client is reported first.
        super((GoogleApiClient) Preconditions.checkNotNull(api_client, "GoogleApiClient must not be null"));
        Preconditions.checkNotNull(api, "Api must not be null");
        this.OooOOOO = api.getClientKey();
        this.OooOOOo = api;
    }
    
    private void OooOoO0(RemoteException e) {
        OooOoO(new Status(8, e.getLocalizedMessage(), null));
    }

    @Override
    public void onResult(Object result) {
        super.OooOO0O((Result) result);
    }

    public final void OooOo(Api.AnyClient client) throws DeadObjectException {
        try {
            OooOo00(client);
            return;
        } catch (DeadObjectException ex) {
            OooOoO0(ex);
            throw ex;
        } catch (RemoteException ex) {
            OooOoO0(ex);
            return;
        }
    }
    
    public final Api OooOo0() { return OooOOOo; }

    protected abstract void OooOo00(Api.AnyClient client) throws RemoteException;

    public final Api.AnyClientKey OooOo0O() {return OooOOOO;}

    protected void OooOo0o(Result result) {}

    public final void OooOoO(Status failureResult) {
        // Passing a success status throws, since this path only records failures.
        Preconditions.checkArgument(!failureResult.isSuccess(), "Failed result must not be success");
        Result result = OooO0oo(failureResult);
        OooOO0O(result);
        OooOo0o(result);
    }
}

/*
 * Binder stub that decodes incoming common-callback transactions into onResult calls.
 */
package service.common;

import android.os.Parcel;

import support.ipc.ServiceStub;

public abstract class CommonCallbacksStub extends ServiceStub implements ICommonCallbacks {
    public CommonCallbacksStub() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }
    @Override
    protected boolean dispatchTransaction(int transactionId, Parcel data, Parcel reply, int flags) {

        switch (transactionId){
            case 1:
                // Transaction 1 carries a single int status, read and passed to onResult before
                // writing a no-exception reply. Any other code returns false.
                this.onResult(data.readInt());
                reply.writeNoException();
                return true;
            default: return false;
        }
    }
}

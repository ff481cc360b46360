/*
 * Base for binder proxies: it holds the remote binder and its interface descriptor and offers
 * helpers to start a request parcel and send it. Subclasses call obtainParcel, write their
 * arguments, and then call transactAndRead for a reply or transactOneway for a one-way call.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class o0ooOOo_2 implements IInterface {
  private final String OooO0O0;

  private final IBinder OooO00o;

  protected o0ooOOo_2(IBinder remote, String descriptor) {
    this.OooO00o = remote;
    this.OooO0O0 = descriptor;
  }

  protected final Parcel obtainParcel() {
    Parcel obtain = Parcel.obtain();
    // The descriptor token comes first so the receiving side can check which interface is being
    // called.
    obtain.writeInterfaceToken(OooO0O0);
    return obtain;
  }

  /**
   * Both the request parcel and the reply parcel are recycled here, even when the call throws, so
   * callers must not touch data afterwards.
   */
  protected final void transactAndRead(int code, Parcel data) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      OooO00o.transact(code, data, obtain, 0);
      // Any exception recorded by the remote side is rethrown here.
      obtain.readException();
    } finally {
      data.recycle();
      obtain.recycle();
    }
  }

  /**
   * This call has no reply parcel, and with FLAG_ONEWAY it does not wait for the remote side. The
   * data parcel is still recycled, so it must not be reused.
   */
  protected final void transactOneway(int code, Parcel data) throws RemoteException {
    try {
      OooO00o.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  @Override
  public IBinder asBinder() {
    return OooO00o;
  }
}

package auth.api.internal2;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds a remote IBinder and its descriptor for subclasses, and exposes the binder through
 * asBinder.
 */
public abstract class BaseProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected BaseProxy(IBinder iBinder, String str) {
    binder = iBinder;
    descriptor = str;
  }

  @Override
  public IBinder asBinder() {
   return binder;
  }
}

/*
 * Declares the binder interface for an object wrapper, plus an abstract stub registered under that
 * interface's descriptor.
 */
package dynamic.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import support.ipc.ServiceStub;

public interface IObjectWrapper extends IInterface {
    public abstract class IObjectWrapperStub extends ServiceStub implements IObjectWrapper {
        public IObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
        public static IObjectWrapper asInterface(IBinder iBinder) {

        if (iBinder == null) {
           return null;
        }
        // A null binder gives null. A binder that resolves to a local IObjectWrapper is returned
        // as-is, and any other binder is wrapped in an IObjectWrapperProxy using the same
        // descriptor.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return iInterface instanceof IObjectWrapper ?
                (IObjectWrapper) iInterface :
                new IObjectWrapperProxy(iBinder);
        }
    }

}

/*
 * Client-side proxy that talks to a remote binder under the object wrapper descriptor.
 */
package dynamic.wrapper;

import android.os.IBinder;

import support.ipc.ServiceProxy;

public final class IObjectWrapperProxy extends ServiceProxy implements IObjectWrapper {
    IObjectWrapperProxy(IBinder iBinder){
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}

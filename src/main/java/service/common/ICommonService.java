/*
 * Service interface; registerCallbacks may throw RemoteException across the binder.
 */
package service.common;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICommonService extends IInterface {
    void registerCallbacks(ICommonCallbacks callbacks) throws RemoteException;
}

/*
 * Callback interface whose one method receives an integer status from the service.
 */
package service.common;

import android.os.IInterface;

public interface ICommonCallbacks extends IInterface {

    void onResult(int status);

}

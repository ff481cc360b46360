/*
 * Binder callback interface a service uses to report back to a client. It reports connection with
 * a status code, binder and bundle, completion of post-init work, and account validation.
 */
package app.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzk;

public interface ServiceCallbacks
        extends IInterface {


    public void onServiceConnected(int statusCode, IBinder binder, Bundle bundle);

    public void onPostInitComplete(int flag, Bundle bundle);

    public void onAccountValidated(int status, IBinder account, zzk info);
}

// Stand-in for the Samsung Health Data SDK's HealthDataStore (SDK not served; the real store is
// the Samsung Health app). It connects when that app (com.sec.android.app.shealth) is installed,
// and holds the permissions granted to this app and the records written to it.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HealthDataStore {

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    static final String PLATFORM_PACKAGE = "com.sec.android.app.shealth";

    private final Context context;
    private final ConnectionListener listener;
    final Set<HealthPermissionManager.PermissionKey> granted = new HashSet<>();
    /** The records written through HealthDataResolver.insert, oldest first. */
    public final List<HealthData> records = new ArrayList<>();

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void connectService() {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(PLATFORM_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        boolean connected = installed;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                listener.onConnected();
            } else {
                listener.onConnectionFailed(new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, true));
            }
        });
    }
}

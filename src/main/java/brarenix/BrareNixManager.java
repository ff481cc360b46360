/*
 * Chooses and starts an in-app purchase logger once purchase logging has been switched on through
 * enable. The shared flag `enabled` is set by enable and read by startIfEnabled, so startIfEnabled
 * can be called again later and does nothing until enable has run. When started, it picks
 * BillingLibIapLogger only if the app's billing-client metadata shows a major version of 2 or
 * higher and the BrareNixLib2 feature is on. Otherwise it picks LegacyIapLogger.
 */
package brarenix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

import java.util.concurrent.atomic.AtomicBoolean;

import crashguard.CrashGuard;
import kotlin.text.StringsKt;

public final class BrareNixManager {

    /**
     * Stays false until enable is called, and nothing here resets it.
     */
    private final static AtomicBoolean enabled = new AtomicBoolean(false);
    public static final BrareNixManager INSTANCE = new BrareNixManager();

    private BrareNixManager() {

    }

    public static final void enable() {
        if (CrashGuard.isCrashing(BrareNixManager.class)) {
            return;
        }
        try {
            enabled.set(true);
            startIfEnabled();
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(throwable, BrareNixManager.class);
        }
    }

    public static final void startIfEnabled() {
        if (CrashGuard.isCrashing(BrareNixManager.class)) {
            return;
        }
        try {
            if (enabled.get()) {
                // Both conditions must hold. Otherwise, for example with billing version 1 or the
                // feature off, the legacy logger starts instead.
                if (INSTANCE.isBillingVersion2() && FeatureManager.isEnabled(FeatureManager.Feature.BrareNixLib2)) {
                    BillingLibIapLogger.start(FacebookSdk.getApplicationContext());
                } else {
                    LegacyIapLogger.start();
                }
            }
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(throwable, BrareNixManager.class);
        }
    }

    private final boolean isBillingVersion2() {
        boolean result = false;
        if (CrashGuard.isCrashing(this)) {
            return false;
        }
        try {
            Context context = FacebookSdk.getApplicationContext();
            // Without GET_META_DATA, metaData is not filled in.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return false;
            }
            // If the manifest declares no meta-data, metaData is null and this line throws a
            // NullPointerException. The Exception branch catches it, and the method returns false.
            String string = applicationInfo.metaData.getString("com.google.android.play.billingclient.version");
            if (string == null) {
                return false;
            }
            // The major version is the part before the first dot
            result = Integer.parseInt(StringsKt.split(string, new String[]{"."}, false, 3).get(0)) >= 2;
            return result;
        } catch (Exception ignored) {
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(throwable, this);
            return result;
        }
        // Reached after any caught Exception, including a package that cannot be found, missing
        // metaData or a non-numeric version.
        return false;
    }
}

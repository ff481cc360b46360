/*
 * Lazily builds one shared PackageHelper under the provider's lock and hands the same instance to
 * every caller.
 */
package app.packages;

import android.content.Context;

public class PackageHelperProvider {

    private static final PackageHelperProvider INSTANCE = new PackageHelperProvider();

    private PackageHelper packageHelper = null;
    public static PackageHelper get(Context context) {
        return INSTANCE.getPackageHelper(context);
    }
    public final synchronized PackageHelper getPackageHelper(Context context) {
        if (packageHelper == null) {
            // The cached helper keeps the application context when one exists. Context arguments
            // on later calls are ignored once the helper is built.
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            packageHelper = new PackageHelper(context);
        }
        return packageHelper;
    }
}

/*
 * Wraps the context's PackageManager for lookups by package name, and checks whether a package
 * name belongs to a uid. Lookup failures reach the caller as NameNotFoundException, while
 * verifyPackageForUid reports a mismatch as false.
 */
package app.packages;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import util.SdkVersion;

public class PackageHelper {

    protected final Context context;

    public PackageHelper(Context context){
        this.context = context;
    }
    public android.content.pm.ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        // getApplicationLabel takes an ApplicationInfo, not a name, so the info is fetched first
        // with flags 0. An unknown package throws from that lookup.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public android.content.pm.PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean verifyPackageForUid(int uid, String packageName) {
        if (SdkVersion.isPlatformCheck7()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager != null) {
                    // checkPackage throws SecurityException when the uid does not own the package,
                    // so reaching the return means the pair matched.
                    appOpsManager.checkPackage(uid, packageName);
                    return true;
                } else {
                    // This NullPointerException is not caught by the SecurityException handler
                    // below, so it reaches the caller.
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
            } catch (SecurityException securityException) {
                return false;
            }
        } else {
            // Look the package up among the packages owned by the uid
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            // A null name or a null package list gives false. For a uid owning {"a","b"}, the name
            // "b" matches on the second pass and returns true.
            if (packageName != null && packages != null) {
                for (int i = 0; i < packages.length; i++) {
                    if (packageName.equals(packages[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

}

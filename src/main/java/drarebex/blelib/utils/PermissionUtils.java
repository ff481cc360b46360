/*
 * Requests Android runtime permissions and reports the result to one callback. permission() keeps
 * only the names the app's manifest declares, callback() sets the receiver, and request() sorts
 * the names into granted and still needed. If nothing is needed, the callback fires at once.
 * Otherwise the request stores itself in the static instance and launches PermissionActivity,
 * which asks the system and hands the result back to that instance to classify denials and report.
 * Because instance is a single static field, a newer request() replaces the one the activity will
 * report to.
 */
package drarebex.blelib.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

public final class PermissionUtils {
    private static PermissionUtils instance;

    public static List getManifestPermissions() {
        return getManifestPermissions(ActivityTracker.getApplication().getPackageName());
    }

    public static List getManifestPermissions(String packageName) {
        PackageManager pm = ActivityTracker.getApplication().getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // The list holds the permissions requested in that package's manifest; an unknown
            // package gives an empty list.
            return Arrays.asList(pi.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }
    /**
     * Read once when the class loads, so ActivityTracker must be able to supply the Application at
     * that moment or class loading fails.
     */
    private static final List permissions = getManifestPermissions();

    /** Asked for by the older screens' location request (the BLE scan needs it). */
    private static final String GROUP_LOCATION = "android.permission-group.LOCATION";

    /**
     * Keeps insertion order and stores a repeated name only once.
     */
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private FullCallback mFullCallback;
    private List<String> mPermissionsRequest;
    private List<String> mPermissionsGranted;
    private List<String> mPermissionsDenied;
    private List<String> mPermissionsDeniedForever;

    /**
     * Told the outcome of request(): the permissions granted, or those refused (forever: the
     * system will not ask again) and the others refused.
     */
    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /**
     * Permissions or permission groups to request; only those the manifest declares are kept.
     */
    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            // The location group expands to fine and coarse location; anything else is taken as a
            // single permission name. With permission(GROUP_LOCATION) and only fine location in
            // the manifest, the set holds just fine location.
            List<String> members = GROUP_LOCATION.equals(permission)
                    ? Arrays.asList(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    : Collections.singletonList(permission);
            for (String p : members) {
                if (PermissionUtils.permissions.contains(p)) mPermissions.add(p);
            }
        }
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    /**
     * Reports at once when every permission is granted; otherwise asks the user through
     * PermissionActivity and reports from its result.
     */
    public void request() {
        instance = this;
        mPermissionsGranted = new ArrayList<>();
        mPermissionsRequest = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsRequest.add(permission);
            }
        }
        if (mPermissionsRequest.isEmpty()) {
            requestCallback();
        } else {
            Intent intent = new Intent(ActivityTracker.getApplication(), PermissionActivity.class);
            // The activity is started from the Application context rather than from an activity,
            // which needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityTracker.getApplication().startActivity(intent);
        }
    }

    private static boolean isGranted(String permission) {
        return ActivityTracker.getApplication().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCallback() {
        // Without a callback the lists are still built, but nothing is reported.
        if (mFullCallback == null) return;
        // Reported as granted only when every permission that was asked for has since been
        // granted; the granted list also holds those that were granted before the request.
        if (mPermissionsRequest.isEmpty() || mPermissionsGranted.containsAll(mPermissionsRequest)) {
            mFullCallback.onGranted(mPermissionsGranted);
        } else {
            mFullCallback.onDenied(mPermissionsDeniedForever, mPermissionsDenied);
        }
        // Cleared so that one request reports at most once.
        mFullCallback = null;
    }

    private void onRequestPermissionsResult(Activity activity) {
        mPermissionsDenied = new ArrayList<>();
        mPermissionsDeniedForever = new ArrayList<>();
        for (String permission : mPermissionsRequest) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsDenied.add(permission);
                // A denial with no rationale to show is counted as denied forever; it also stays
                // in the plain denied list.
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    mPermissionsDeniedForever.add(permission);
                }
            }
        }
        requestCallback();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class PermissionActivity extends Activity {
        /**
         * Any touch delivered to this window finishes the activity.
         */
        public boolean dispatchTouchEvent(MotionEvent event) {
            this.finish();
            return true;
        }

        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate: the window takes no touches and is told of touches
            // outside it.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            super.onCreate(savedInstanceState);
            // With no pending request the activity logs a failure and finishes at once.
            if (instance == null || instance.mPermissionsRequest == null) {
                Logger.log("PermissionUtils", "request permissions failed");
                this.finish();
                return;
            }
            // Asks only for the permissions that request() found missing, using request code 1.
            requestPermissions(instance.mPermissionsRequest.toArray(new String[0]), 1);
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The result arrays are not read; the instance re-checks each permission, then the
            // activity closes.
            instance.onRequestPermissionsResult(this);
            this.finish();
        }
    }
}

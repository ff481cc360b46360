package drarebex.blelib.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import logging.Logger;

public abstract class PermissionUtils {
    private static PermissionUtils instance;

    public static List getManifestPermissions() {
        return getManifestPermissions(ActivityTracker.getApplication().getPackageName());
    }

    /**
     * Returns the permissions requested in the package's manifest, or an empty list if the package
     * is not found.
     */
    public static List getManifestPermissions(String packageName) {
        PackageManager pm = ActivityTracker.getApplication().getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 4096);
            return Arrays.asList(pi.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }
    /**
     * Evaluated when the class initialises, so the Application must be reachable through
     * ActivityTracker by then, or class loading fails.
     */
    private static final List permissions = getManifestPermissions();

    private void onRequestPermissionsResult(Activity activity) {
    }

    @RequiresApi(api = 23)
    public static class PermissionActivity extends Activity {
        /**
         * Any touch finishes the activity and consumes the event.
         */
        public boolean dispatchTouchEvent(MotionEvent event) {
            this.finish();
            return true;
        }

        protected void onCreate(Bundle savedInstanceState) {
            // Window flags are added before super.onCreate.
            this.getWindow().addFlags(262160);
            super.onCreate(savedInstanceState);
            // The activity logs a failure and finishes at once, without requesting anything.
            Logger.log("PermissionUtils", "request permissions failed");
            this.finish();
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            instance.onRequestPermissionsResult(this);
            this.finish();
        }
    }
}

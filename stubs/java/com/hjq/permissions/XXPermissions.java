// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, getActivity/XXPermissions), which the registry
// does not serve: asks the platform for runtime permissions through a headless fragment and reports the
// granted and denied ones. Permissions that the running Android version does not know count as granted, as do
// the legacy storage permissions on versions where they no longer apply.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) {
            permission(Arrays.asList(group));
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) mPermissions.add(permission);
        }
        return this;
    }

    /** Turns off the library's manifest checks; this stand-in makes none. */
    public XXPermissions unchecked() {
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(mContext);
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission)) missing.add(permission);
        }
        // With no activity to ask through, the missing permissions are reported to onDenied with
        // never = false, after onGranted for any granted ones; the library instead returns without
        // a callback, or throws in its debug mode.
        if (missing.isEmpty() || activity == null) {
            if (missing.isEmpty()) {
                callback.onGranted(new ArrayList<>(mPermissions), true);
            } else {
                List<String> granted = new ArrayList<>(mPermissions);
                granted.removeAll(missing);
                if (!granted.isEmpty()) callback.onGranted(granted, false);
                callback.onDenied(missing, false);
            }
            return;
        }
        PermissionFragment.launch(activity, new ArrayList<>(mPermissions), missing, callback);
    }

    public void request(final OnPermission callback) {
        request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                callback.hasPermission(permissions, all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                callback.noPermission(permissions, never);
            }
        });
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String[]... permissions) {
        for (String[] group : permissions) {
            if (!isGranted(context, Arrays.asList(group))) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            // Special permissions such as SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE go
            // through checkSelfPermission here, while the library checks each with its own system
            // API.
            if (!grantedByVersion(permission)
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the user can grant what was denied for good. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Fragment fragment) {
        startPermissionActivity(fragment.requireContext());
    }

    static boolean grantedByVersion(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.BLUETOOTH_SCAN:
            case Permission.BLUETOOTH_CONNECT:
            case Permission.BLUETOOTH_ADVERTISE:
                return sdk < Build.VERSION_CODES.S;
            // Below Android 13, POST_NOTIFICATIONS counts as granted here, while the library then
            // reports it granted only when the app's notifications are enabled.
            case "android.permission.READ_MEDIA_IMAGES":
            case "android.permission.READ_MEDIA_VIDEO":
            case "android.permission.READ_MEDIA_AUDIO":
            case "android.permission.POST_NOTIFICATIONS":
                return sdk < Build.VERSION_CODES.TIRAMISU;
            case Permission.WRITE_EXTERNAL_STORAGE:
                return sdk >= Build.VERSION_CODES.R;
            case Permission.READ_EXTERNAL_STORAGE:
                return sdk >= Build.VERSION_CODES.TIRAMISU;
            default:
                return false;
        }
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

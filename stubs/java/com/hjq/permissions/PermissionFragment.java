// Stand-in for XXPermissions' (com.hjq.permissions) headless request fragment, which the registry does not
// serve: asks the platform (Activity.requestPermissions) and hands the answer to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static int sNextRequestCode = 1;

    private List<String> mAll;
    private List<String> mMissing;
    private OnPermissionCallback mCallback;
    private int mRequestCode;
    private boolean mRequested;

    static void launch(Activity activity, List<String> all, List<String> missing, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mAll = all;
        fragment.mMissing = missing;
        fragment.mCallback = callback;
        fragment.mRequestCode = (sNextRequestCode++ & 0xFF) + 1;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions" + fragment.mRequestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback == null) {
            // Re-created by the system without its request: nothing to report to.
            detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCallback != null && !mRequested) {
            mRequested = true;
            // Every missing permission goes to the runtime dialog here, special ones included;
            // XXPermissions instead sends special permissions such as SYSTEM_ALERT_WINDOW to their
            // own settings pages.
            requestPermissions(mMissing.toArray(new String[0]), mRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mCallback == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) denied.addAll(mMissing);
        List<String> granted = new ArrayList<>(mAll);
        granted.removeAll(denied);
        boolean never = false;
        Activity activity = getActivity();
        for (String permission : denied) {
            if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) never = true;
        }
        OnPermissionCallback callback = mCallback;
        mCallback = null;
        detach();
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

// Stand-in for XXPermissions' (com.hjq.permissions) result callback, which the registry does not serve.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all (all = true) of the asked permissions are granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions are denied; never = denied for good ("don't ask again"). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

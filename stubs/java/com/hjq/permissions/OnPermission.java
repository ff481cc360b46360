// Stand-in for the older XXPermissions (com.hjq.permissions, before 10.x) result callback, which the registry
// does not serve.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all (isAll = true) of the asked permissions are granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions are denied; quick = denied for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}

/*
 * Abstract base for safe-parcelable types that are also ReflectedParcelable, holding a static lock
 * object.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class DowngradeableSafeParcel extends AbstractSafeParcelable implements ReflectedParcelable {
    private static final Object OooO00o = new Object();
}

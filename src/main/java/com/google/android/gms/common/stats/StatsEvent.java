/*
 * Abstract parcelable base whose toString joins the long from OooOOO, the int from OooOO0o, a
 * literal -1 and the subclass text from OooOOOO.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

@Deprecated
public abstract class StatsEvent extends AbstractSafeParcelable implements ReflectedParcelable {
    public abstract int OooOO0o();

    public abstract long OooOOO();

    public abstract String OooOOOO();

    @Override
    public final String toString() {
        return OooOOO() + "\t" + OooOO0o() + "\t-1" + OooOOOO();
    }
}

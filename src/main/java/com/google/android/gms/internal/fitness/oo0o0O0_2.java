package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class oo0o0O0_2 extends OooO00o_2 implements o00O0OO_2
{
    protected oo0o0O0_2()
    {
        super(null);
    }

    // Returns the local implementation if the binder has one, otherwise a proxy for it.
    public static o00O0OO_2 OooO0O0(IBinder iBinder)
    {
        if (iBinder == null)
            return null;

        // Looks the binder up by descriptor. A binder living in the same process returns its own
        // object, so calls skip marshalling.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.ble.IBleDevicesCallback");
        if (iInterface instanceof o00O0OO_2)
            return (o00O0OO_2)iInterface;

        return new o00O0OOO_2(iBinder);
    }
}

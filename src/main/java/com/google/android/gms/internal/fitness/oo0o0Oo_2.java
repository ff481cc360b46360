package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class oo0o0Oo_2 extends OooO00o_2 implements o0O0O00_2
{
    protected oo0o0Oo_2()
    {
        super(null);
    }

    // Returns the local implementation if the binder has one, otherwise a proxy for it.
    public static o0O0O00_2 OooO0O0(IBinder iBinder)
    {
        if (iBinder == null)
            return null;

        // Looks the binder up by descriptor. A binder living in the same process returns its own
        // object, so calls skip marshalling.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataReadCallback");
        if (iInterface instanceof o0O0O00_2)
            return (o0O0O00_2)iInterface;

        return new o000000_2(iBinder);
    }
}

package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class oo0o0O0_2 extends OooO00o_2 implements BleDevicesCallback
{
    protected oo0o0O0_2()
    {
        super(null);
    }

    // Returns the local implementation if the binder has one, otherwise a proxy for it.
    public static BleDevicesCallback OooO0O0(IBinder iBinder)
    {
        if (iBinder == null)
            return null;

        // Looks the binder up by descriptor. A binder living in the same process returns its own
        // object, so calls skip marshalling.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.ble.IBleDevicesCallback");
        if (iInterface instanceof BleDevicesCallback)
            return (BleDevicesCallback)iInterface;

        return new BleDevicesCallbackProxy(iBinder);
    }
}

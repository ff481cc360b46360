package com.ss.bluetooth.callback;

import android.content.Context;

/**
 * A callback that carries the context an adapter operation (such as a GATT connect) runs in.
 */
public abstract class Task implements ICallback<Object> {
    private final Context context;

    public Task(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

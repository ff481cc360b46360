package app.migration;

import io.reactivex.functions.Consumer;

import app.user2.ResultCallback;


public final class BooleanResultCallback implements Consumer {
    public final ResultCallback callback;

    public BooleanResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    @Override
    public final void accept(Object t) {
        // The flag's value is ignored: true and false both report success. A non-Boolean argument
        // throws ClassCastException here.
        Boolean it = (Boolean) t;
        this.callback.onSuccess(null);
    }
}

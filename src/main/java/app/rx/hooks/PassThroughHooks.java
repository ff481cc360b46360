/*
 * Base hooks in which each method returns the value it was given unchanged, so a subclass
 * overrides only the hooks it needs and the rest pass their values through as they are.
 */
package app.rx.hooks;

import rx.OooO0OO_2;
import rx.OooOO0O_2;

public abstract class PassThroughHooks {

    public OooOO0O_2.OooO00o_2 onObservableCreate(OooOO0O_2.OooO00o_2 onSubscribe) {
        return onSubscribe;
    }


    public OooO0OO_2.OooO0O0_2 onSingleCreate(OooO0OO_2.OooO0O0_2 onSubscribe) {
        return onSubscribe;
    }

    public Throwable onError(Throwable throwable) {
        return throwable;
    }

    public rx.OooOOOO_2 onCompletableCreate(rx.OooOOOO_2 onSubscribe) {
        return onSubscribe;
    }


    /**
     * Ignores atom and returns lift as passed in.
     */
    public OooO0OO_2.OooO00o_2 onObservableStart(OooOO0O_2 atom, OooO0OO_2.OooO00o_2 lift) {
        return lift;
    }


}

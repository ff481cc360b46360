/*
 * Holds one lazily created set of RxJava io, computation and new-thread schedulers. Each is taken
 * from the plugin schedulers hook when the hook supplies one, and from RxJavaSchedulersHook's
 * factory otherwise. The set is published through an atomic compare-and-set, so concurrent first
 * callers all end with the same instance, and a losing set is shut down. getComputationScheduler
 * is the public entry and routes the stored scheduler through RxJavaHooks on every call.
 */
package scheduling;

import java.util.concurrent.atomic.AtomicReference;

import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

import rx.Scheduler;

public final class RxSchedulers {


    private final Scheduler ioScheduler;
    private final Scheduler computationScheduler;
    private final Scheduler newThreadScheduler;

    /**
     * For each scheduler kind, the hook's scheduler wins when it is non-null; otherwise a new
     * default one is created here.
     */
    private RxSchedulers() {
        RxJavaSchedulersHook schedulersHook = RxJavaPlugins.getInstance().getSchedulersHook();
        Scheduler io = schedulersHook.getIOScheduler();
        if (io != null) {
            ioScheduler = io;
        } else {
            ioScheduler = RxJavaSchedulersHook.createIoScheduler();
        }

        Scheduler computation = schedulersHook.getComputationScheduler();
        if (computation != null) {
            computationScheduler = computation;
        } else {
            computationScheduler = RxJavaSchedulersHook.createComputationScheduler();
        }

        Scheduler newThread = schedulersHook.getNewThreadScheduler();
        if (newThread != null) {
            newThreadScheduler = newThread;
        } else {
            newThreadScheduler = RxJavaSchedulersHook.createNewThreadScheduler();
        }
    }

    private static final AtomicReference<RxSchedulers> INSTANCE_REF = new AtomicReference<RxSchedulers>();

    // Lazily creates the shared instance; an instance that loses the race shuts its schedulers down.
    private static RxSchedulers getInstance() {
        for (; ; ) {
            RxSchedulers current = INSTANCE_REF.get();
            if (current != null) {
                return current;
            }
            current = new RxSchedulers();
            // Only one caller's compareAndSet from null can succeed. The others shut their new set
            // down and loop, then return the winner on the next read.
            if (INSTANCE_REF.compareAndSet(null, current)) {
                return current;
            } else {
                current.shutdown2();
            }
        }
    }


    /**
     * Routes the cached scheduler through RxJavaHooks on every call, so a hook installed later can
     * still replace what is returned.
     */
    public static Scheduler getComputationScheduler() {
        return RxJavaHooks.onComputationScheduler(getInstance().computationScheduler);
    }


    /* package */ synchronized void shutdown2() {
        // Shuts down only the schedulers that implement SchedulerLifecycle; others are left
        // running.
        if (ioScheduler instanceof rx.internal.schedulers.SchedulerLifecycle) {
            ((rx.internal.schedulers.SchedulerLifecycle) ioScheduler).shutdown();
        }

        if (computationScheduler instanceof rx.internal.schedulers.SchedulerLifecycle) {
            ((rx.internal.schedulers.SchedulerLifecycle) computationScheduler).shutdown();
        }

        if (newThreadScheduler instanceof rx.internal.schedulers.SchedulerLifecycle) {
            ((rx.internal.schedulers.SchedulerLifecycle) newThreadScheduler).shutdown();
        }
    }


}

/*
 * Creates one executor service at class load from the provider's factory, passing 2 and a thread
 * factory named GAC_Executor; getExecutor returns that instance on every call.
 */
package app.lifecycle;

import java.util.concurrent.ExecutorService;

import support.ipc.ExecutorProvider;
import support.ipc.Versions;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

public abstract class SharedExecutors {

    private static final ExecutorService EXECUTOR_SERVICE = ExecutorProvider.getFactory()
            .newExecutorService(2, new NamedThreadFactory("GAC_Executor"), Versions.SUPPORTED_VERSION);

    public static ExecutorService getExecutor() {
        return EXECUTOR_SERVICE;
    }
}

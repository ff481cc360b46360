/*
 * Default ExecutorFactory that builds a fixed pool of i threads over an unbounded queue.
 */
package support.ipc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DefaultExecutorFactory implements ExecutorFactory {
    @Override
    public final ExecutorService newExecutorService(int i, ThreadFactory threadFactory, int flags) {
        // i must be positive, or ThreadPoolExecutor throws IllegalArgumentException.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Core threads also exit after 60 seconds idle, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // Wrapped so callers cannot cast back and reconfigure the pool.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}

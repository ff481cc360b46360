/*
 * Creates executor services of poolSize threads from a given thread factory.
 */
package support.ipc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutorService(int poolSize, ThreadFactory threadFactory, int flags);
}

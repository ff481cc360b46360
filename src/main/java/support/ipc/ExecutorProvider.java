/*
 * Holds the process-wide ExecutorFactory, which starts as DefaultExecutorFactory.
 */
package support.ipc;

public abstract class ExecutorProvider {
    private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
    /**
     * Volatile, so reads on any thread see the latest assignment.
     */
    private static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    public static ExecutorFactory getFactory() {
        return factory;
    }
}

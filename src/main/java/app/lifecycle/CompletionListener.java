package app.lifecycle;

/**
 * ClientEndpoint.registerListener takes these; onComplete carries no arguments and no result.
 */
public interface CompletionListener {
    /**
     * Called when the operation is complete.
     */
    void onComplete();
}

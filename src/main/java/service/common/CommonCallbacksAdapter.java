/*
 * Adds nothing to the stub; subclasses still supply onResult.
 */
package service.common;

public abstract class CommonCallbacksAdapter extends CommonCallbacksStub {
}

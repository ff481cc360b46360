/*
 * Callback that brackets a sync with start and finish notifications.
 */
package app.weight;

public interface SyncListener {

    void onStart();

    void onFinish();
}

/*
 * Listener for user changes and cleared data, registered through addStateListener.
 */
package app.circumference;

public interface StateListener {

    void onUserChanged();

    void onDataCleared();
}

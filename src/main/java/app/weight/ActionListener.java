/*
 * Callback with three data-free signals: ready, loaded and failed.
 */
package app.weight;

public interface ActionListener {

    void onReady();

    void onLoaded();

    void onFailed();
}

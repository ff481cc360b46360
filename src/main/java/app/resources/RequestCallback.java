package app.resources;

/**
 * Result callback shared by version checks and package downloads.
 */
public interface RequestCallback {
    void onSuccess(Object data);
    void onFail(int code,String message);
}

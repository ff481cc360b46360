/*
 * Runs the second stage of the unclaimed-weight upload. It reaches the manager and the caller's
 * UploadCallback through the wrapped UnclaimUploadCallback. On success it schedules a cache reload
 * and then reports; on failure it forwards the error.
 */
package app.weight;

import app.net.client.ApiCallback;

class UploadResultCallback implements ApiCallback {

    final UnclaimUploadCallback unclaimCallback;

    UploadResultCallback(UnclaimUploadCallback callback) {
        unclaimCallback = callback;
    }

    @Override
    public void onSuccess(Object modelRSO) {
        unclaimCallback.manager.listener.scheduleReload();
        unclaimCallback.manager.notifySuccess(unclaimCallback.callback, modelRSO);
    }

    @Override
    public void onFail(int errorCode, String errorMessage) {
        unclaimCallback.manager.notifyFail(unclaimCallback.callback, errorCode, errorMessage);
    }
}

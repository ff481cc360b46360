/*
 * Relays a failure's code and message to the wrapped ResultCallback unchanged; on success the
 * response object is discarded and null is reported instead.
 */
package app.user.account;

import app.net.client.ApiCallback;
import app.user2.ResultCallback;

final class ForwardOnlyCallback implements ApiCallback {
    private final ResultCallback callback;

    ForwardOnlyCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFail(code, msg);
    }

    @Override
    public void onSuccess(Object object) {
        callback.onSuccess(null);
    }
}

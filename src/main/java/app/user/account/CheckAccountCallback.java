/*
 * Adapts a typed check-account ApiCallback to a ResultCallback, passing the failure code and
 * message, or the SUserCheckAccountRSO response itself, straight through.
 */
package app.user.account;

import com.drarebex.user.account.model.SUserCheckAccountRSO;

import app.net.client.ApiCallback;
import app.user2.ResultCallback;

final class CheckAccountCallback implements ApiCallback<SUserCheckAccountRSO> {
    private final ResultCallback callback;

    CheckAccountCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFail(code, msg);
    }

    @Override
    public void onSuccess(SUserCheckAccountRSO object) {
        // Unlike the untyped adapters in this package, the response object is handed on rather
        // than replaced with null.
        callback.onSuccess(object);
    }
}

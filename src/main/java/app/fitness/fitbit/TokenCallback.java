/*
 * Retrofit callback for the fat upload that maps the response onto a FitCallback. Network failures
 * and non-2xx responses both go through FitbitProvider.handleError; a non-2xx response is wrapped
 * in an HttpException, so the callback receives the response's status and message. Success reports
 * the provider's access and refresh tokens as they stand when the response arrives.
 */
package app.fitness.fitbit;

import android.util.Log;

import app.fitness.core.FitCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class TokenCallback implements Callback {
    public final FitbitProvider provider;
    public final FitCallback callback;

    public TokenCallback(FitbitProvider provider, FitCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        FitbitProvider.handleError(provider, callback, th);
    }

    @Override
    public final void onResponse(Call call, Response resp) {
        Log.e("TAG", "onResponse: " + resp.body());
        if (!resp.isSuccessful()) {
            FitbitProvider.handleError(provider, callback, new HttpException(resp));
            return;
        }
        FitbitProvider.deliverTokens(callback,
                provider.loginResult.getAccess_token(),
                provider.loginResult.getRefresh_token());
    }
}

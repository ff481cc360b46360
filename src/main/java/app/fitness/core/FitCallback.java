/*
 * Receives the outcome of a provider call: credentials on success, a code and message on error.
 */
package app.fitness.core;

import app.fitbit.FitBitCredentials;

public abstract class FitCallback {
    public abstract void onSuccess(FitBitCredentials credentials);
    public abstract void onError(int code, String msg);
}

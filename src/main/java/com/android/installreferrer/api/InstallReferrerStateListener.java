package com.android.installreferrer.api;

/**
 * Passed to startConnection to receive the setup result and later disconnects.
 */
public interface InstallReferrerStateListener {

    /**
     * @param responseCode Result code of the connection attempt.
     */
    public void onSetupFinished(int responseCode);

    public void onServiceDisconnected();
}

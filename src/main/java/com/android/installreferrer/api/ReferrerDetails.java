/*
 * Wraps a Bundle and reads the install referrer string from its "install_referrer" key.
 */
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {

    private final Bundle bundle;

   public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getInstallReferrer() {
        return bundle.getString("install_referrer");
    }
}

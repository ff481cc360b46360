// Stand-in for the vendor's Fitbit SDK (com.jr.jrfitbitsdk), which no registry serves: the callback of the Fitbit
// log calls; callers override the ones they need.
package com.jr.jrfitbitsdk;

public class DefaultApiCallback {

    public void onLogWeight() {
    }

    public void onLogFat() {
    }
}

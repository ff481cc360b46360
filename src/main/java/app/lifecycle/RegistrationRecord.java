/*
 * Groups a registration, an integer request code and a BaseGoogleApi in public final fields, each
 * set once by the constructor.
 */
package app.lifecycle;

import com.google.android.gms.common.api.internal.o0000O0O_2;

import com.google.android.gms.common.api.GoogleApi;

public final class RegistrationRecord {
    public final o0000O0O_2 registration;
    public final int requestCode;
    public final BaseGoogleApi callback;

    public RegistrationRecord(o0000O0O_2 registration, int requestCode, BaseGoogleApi callback) {
        this.registration = registration;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}

/*
 * Converts any Result to null; the one-argument TaskUtils.toTask passes it.
 */
package app.client;

import com.google.android.gms.common.api.Result;

final class NullResultConverter
        implements TaskUtils.ResultConverter {

    public final Object convert(Result result) {
        return null;
    }
}

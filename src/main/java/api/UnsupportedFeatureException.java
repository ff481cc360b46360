/*
 * Unchecked exception naming the missing Feature, with the message built on each getMessage call.
 */
package api;

import com.google.android.gms.common.Feature;

/**
 * Thrown when a required feature is missing.
 */
public final class UnsupportedFeatureException extends UnsupportedOperationException {

    private final Feature feature;

    public UnsupportedFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        // Uses the feature's string form, so a null feature gives "Missing null".
        return "Missing " + this.feature;
    }
}

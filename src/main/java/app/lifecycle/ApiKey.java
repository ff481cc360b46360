/*
 * Builds identity keys for an Api. A key made with options equals any other such key with equal
 * api and options, while an optionless key equals only itself. Each constructor computes the hash
 * once and caches it.
 */
package app.lifecycle;

import api.Api;

import app.client.ObjectUtils;

/**
 * Unique identifier for a Api object.
 */
public final class ApiKey {
    private final boolean optionless;
    private final Api api;
    private final Api.ApiOptions options;
    private final int hash;

    private ApiKey(final Api api, final Api.ApiOptions options) {
        this.optionless = false;
        this.api = api;
        this.options = options;
        this.hash = ObjectUtils.hash(api, options);
    }

    private ApiKey(final Api api) {
        this.optionless = true;
        this.api = api;
        this.options = null;
        // An identity hash fits the equals rule, under which an optionless key never matches
        // another instance.
        this.hash = System.identityHashCode(this);
    }

    public static ApiKey forOptions(final Api api, final Api.ApiOptions options) {
        return new ApiKey(api, options);
    }

    public static ApiKey forApi(final Api api) {
        return new ApiKey(api);
    }

    public final String getName() {
        return api.getName();
    }

    @Override
    public final boolean equals(final Object that) {
        if (that == this) {
            return true;
        }

        if (!(that instanceof ApiKey)) {
            return false;
        }

        final ApiKey another = (ApiKey) that;
        // Two forApi keys for the same api stay distinct, since an optionless side on either key
        // makes this false.
        return !(optionless || another.optionless) && ObjectUtils.equal(api, another.api) && ObjectUtils.equal(options, another.options);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}

/*
 * Single-method contract for objects that expose an ApiKey.
 */
package api;

import app.lifecycle.ApiKey;

public interface HasApiKey {
    ApiKey getApiKey();
}

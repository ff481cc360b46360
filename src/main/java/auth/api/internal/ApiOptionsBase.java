/*
 * Abstract base that marks options as optional for an Api; it declares nothing of its own.
 */
package auth.api.internal;

import api.Api;

public abstract class ApiOptionsBase implements Api.ApiOptions.NotRequiredOptions, Api.ApiOptions {
}

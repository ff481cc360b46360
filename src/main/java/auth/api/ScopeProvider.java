/*
 * Declares a source of scopes, returned as a raw, untyped List.
 */
package auth.api;

import java.util.List;

public interface ScopeProvider {
    List getScopes();
}

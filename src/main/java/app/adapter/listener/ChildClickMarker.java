/*
 * Declares no methods or constants, so implementing it adds no behavior.
 */
package app.adapter.listener;

public interface ChildClickMarker {
}

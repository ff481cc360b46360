/*
 * Public marker interface with no methods.
 */
package com.google.android.gms.internal.fitness;

public interface ProtoMarker {
}

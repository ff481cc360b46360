/*
 * Package-private marker interface with no methods.
 */
package com.google.android.gms.internal.fitness;

interface ByteStringVisitor {
}

/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.google.android.play.core.review;

public final class OooOO0_2 {
}

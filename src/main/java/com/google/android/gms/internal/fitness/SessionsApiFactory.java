/*
 * Public class implementing SessionsFactory; it declares no members of its own.
 */
package com.google.android.gms.internal.fitness;

import fitnessapi.SessionsFactory;

public final class SessionsApiFactory implements SessionsFactory {
}

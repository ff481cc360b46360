package com.google.android.gms.internal.fitness;

import fitnessapi.ResultFactory;

/**
 * Public class implementing ResultFactory; it declares no members of its own.
 */
public final class SessionsResultFactory implements ResultFactory {
}

package com.google.android.gms.internal.fitness;

import fitnessapi.ReadFactory;

/**
 * Public class implementing ReadFactory; it declares no members of its own.
 */
public final class SessionsReadFactory implements ReadFactory {
}

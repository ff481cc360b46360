package com.google.android.gms.internal.fitness;

import fitnessapi.DeleteFactory;

/**
 * Public class implementing DeleteFactory; it declares no members of its own.
 */
public final class SessionsDeleteFactory implements DeleteFactory {
}

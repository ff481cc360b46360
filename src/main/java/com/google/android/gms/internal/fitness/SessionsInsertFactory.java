package com.google.android.gms.internal.fitness;

import fitnessapi.InsertFactory;

/**
 * Public class implementing InsertFactory; it declares no members of its own.
 */
public final class SessionsInsertFactory implements InsertFactory {
}

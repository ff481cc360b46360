/*
 * Declares no members and, being abstract, is never instantiated directly.
 */
package com.google.android.gms.auth.api.signin.internal;

abstract class SignInConstants {
}

/*
 * Declares an empty package-private abstract class that has no members.
 */
package com.google.android.gms.auth.api.credentials;

abstract class OooO0O0_2 {}

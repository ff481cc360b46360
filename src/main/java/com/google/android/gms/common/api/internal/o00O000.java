/*
 * Empty abstract base type with no members or behavior.
 */
package com.google.android.gms.common.api.internal;

abstract class o00O000
{
}

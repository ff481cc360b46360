/*
 * Declares an empty final implementation of DynamiteModule.OooO00o_2 with no members.
 */
package com.google.android.gms.dynamite;

final class OooOO0O_2 implements DynamiteModule.OooO00o_2 {
}

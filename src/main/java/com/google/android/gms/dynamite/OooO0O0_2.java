/*
 * Declares an empty final implementation of DynamiteModule.OooO00o_2.OooO00o_3 with no members.
 */
package com.google.android.gms.dynamite;

final class OooO0O0_2 implements DynamiteModule.OooO00o_2.OooO00o_3 {
}

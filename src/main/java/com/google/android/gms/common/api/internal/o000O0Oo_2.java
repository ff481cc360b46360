/*
 * Holds a ConnectionResult, which must not be null because the constructor checks it with
 * Preconditions, together with an int. Both values are set once and read back through two getters.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.ConnectionResult;

final class o000O0Oo_2
{
	private final ConnectionResult OooO0O0;
	private final int OooO00o;

	o000O0Oo_2(ConnectionResult ConnectionResult, int i)
	{
		Preconditions.checkNotNull(ConnectionResult);
		this.OooO0O0 = ConnectionResult;
		this.OooO00o = i;
	}

	final ConnectionResult OooO00o()
	{
		return this.OooO0O0;
	}

	final int OooO0O0()
	{
		return this.OooO00o;
	}
}

/*
 * Call built with code 4. Its OooO removes the null key from the client's OooOo() map, passes the
 * removed value to CastUtils.requireNull, and then completes the task with FALSE. The remaining
 * overrides run the same check on the map's null entry and then do nothing or return null or
 * false.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

import app.lifecycle.AbstractApi;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.util.CastUtils;

public final class o000Oo0_2
extends o000O0o_2 {
	public o000Oo0_2(AbstractApi UnregisterListenerMethod, TaskCompletionSource TaskCompletionSource) {
		super(4, TaskCompletionSource);
	}

	@Override
	public final void OooO(OooO0OO_2.OooO00o_2 client) {
		CastUtils.requireNull(client.OooOo().remove(null));
		this.OooO0O0.OooO0o0(Boolean.FALSE);
	}

	@Override
	public final void OooO0OO(o00O000o PendingResultTracker, boolean flag) {
	}

	@Override
	public final Feature[] OooO0oO(OooO0OO_2.OooO00o_2 client) {
		CastUtils.requireNull(client.OooOo().get(null));
		return null;
	}

	@Override
	public final boolean OooO0oo(OooO0OO_2.OooO00o_2 client) {
		CastUtils.requireNull(client.OooOo().get(null));
		return false;
	}
}

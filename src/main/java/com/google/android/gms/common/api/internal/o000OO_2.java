/*
 * Given a pending result, removes it from the tracker's OooO00o collection and then calls its
 * OooO0oO, in that order.
 */
package com.google.android.gms.common.api.internal;

final class o000OO_2
implements o0000OO0_2 {
	private final o0000O_2 OooO00o;

	o000OO_2(o0000O_2 PendingResultTracker) {
		this.OooO00o = PendingResultTracker;
	}

	@Override
	public final void OooO00o(BasePendingResult BasePendingResult) {
		this.OooO00o.OooO00o.remove(BasePendingResult);
		BasePendingResult.OooO0oO();
	}
}

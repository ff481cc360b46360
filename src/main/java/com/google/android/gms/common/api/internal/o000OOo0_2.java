/*
 * Posted by o000O_2.prepare() to rerun the combined-result check OooOoO0 later on the looper,
 * taking the same lock that the listeners use.
 */
package com.google.android.gms.common.api.internal;

final class o000OOo0_2
implements Runnable {
	private final o000O_2 OooO00o;

	o000OOo0_2(o000O_2 CompositeGoogleApiClient) {
		this.OooO00o = CompositeGoogleApiClient;
	}

	@Override
	public final void run() {
		this.OooO00o.OooOOO0.lock();
		try {
			this.OooO00o.OooOoO0();
		}
		finally {
			this.OooO00o.OooOOO0.unlock();
		}
	}
}

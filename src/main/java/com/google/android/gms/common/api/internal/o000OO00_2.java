/*
 * Connection listener that feeds the OooO0Oo manager's events into o000O_2, holding its OooOOO0
 * lock for each callback. Success and failure both store a result in OooOO0 and then rerun
 * OooOoO0, which decides the combined outcome.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import app.lifecycle.ConnectionListener;

final class o000OO00_2
implements ConnectionListener {
	private final o000O_2 OooO00o;

	o000OO00_2(o000O_2 CompositeGoogleApiClient) {
		this.OooO00o = CompositeGoogleApiClient;
	}

	@Override
	public final void onConnectionFailed(ConnectionResult ConnectionResult) {
		this.OooO00o.OooOOO0.lock();
		try {
			this.OooO00o.OooOO0 = ConnectionResult;
			this.OooO00o.OooOoO0();
		}
		finally {
			this.OooO00o.OooOOO0.unlock();
		}
	}

	@Override
	public final void onConnected(Bundle Bundle) {
		this.OooO00o.OooOOO0.lock();
		try {
			// The hint bundle is merged before success is recorded, so OooOoO0 passes on the
			// merged bundle.
			this.OooO00o.OooOO0o(Bundle);
			this.OooO00o.OooOO0 = ConnectionResult.RESULT_SUCCESS;
			this.OooO00o.OooOoO0();
		}
		finally {
			this.OooO00o.OooOOO0.unlock();
		}
	}

	@Override
	public final void onConnectionSuspended(int i, boolean flag) {
		this.OooO00o.OooOOO0.lock();
		try {
			// A first suspension while OooOO0O holds a success sets OooOO0o and goes only to the
			// OooO0o0 manager. Otherwise the flag is cleared and OooOO0O(i, flag) forwards the
			// suspension to the owner and resets both results.
			if (!this.OooO00o.OooOO0o && this.OooO00o.OooOO0O != null && this.OooO00o.OooOO0O.isSuccess()) {
				this.OooO00o.OooOO0o = true;
				this.OooO00o.OooO0o0.OooO00o(i);
				return;
			}
			this.OooO00o.OooOO0o = false;
			this.OooO00o.OooOO0O(i, flag);
		}
		finally {
			this.OooO00o.OooOOO0.unlock();
		}
	}

}

/*
 * Task tied to a ConnectionController that, when OooO0O0 runs, passes the ConnectionResult
 * captured at construction to OooOoo0 on the manager's OooO0OO object.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import app.lifecycle.ConnectionController;

final class o000oOoO_2
extends o000000O_2 {
	private final OooOo_2 OooO0OO;
	private final ConnectionResult OooO0O0;

	o000oOoO_2(OooOo_2 manager, ConnectionController ConnectionController, ConnectionResult ConnectionResult) {
		super(ConnectionController);
		this.OooO0OO = manager;
		this.OooO0O0 = ConnectionResult;
	}

	@Override
	public final void OooO0O0() {
		this.OooO0OO.OooO0OO.OooOoo0(this.OooO0O0);
	}
}

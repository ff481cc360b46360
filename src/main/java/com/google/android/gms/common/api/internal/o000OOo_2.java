/*
 * On receiving a result, clears the default account in SignInCache for the client's OooO0oO
 * context. It then calls OooOOoo on the client when the status succeeded and OooOOOo holds, and
 * completes the pending result with the status. Finally, if the flag given at construction is set,
 * it calls OooO0oo on the GoogleApiClient.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import api.ResultConsumer;
import app.lifecycle.StatusPendingResult;
import auth.signin.internal.SignInCache;

final class o000OOo_2
implements ResultConsumer {
	private final o0OOO0o_2 OooO0Oo;
	private final StatusPendingResult OooO00o;
	private final boolean OooO0O0;
	private final GoogleApiClient OooO0OO;

	o000OOo_2(o0OOO0o_2 SignInClientImpl, StatusPendingResult StatusPendingResult, boolean shouldDisconnect, GoogleApiClient GoogleApiClient) {
		this.OooO0Oo = SignInClientImpl;
		this.OooO00o = StatusPendingResult;
		this.OooO0O0 = shouldDisconnect;
		this.OooO0OO = GoogleApiClient;
	}

	@Override
	public final void onResult(Result result) {
		// Any Result that is not a Status makes this cast throw ClassCastException.
		Status status = (Status)result;
		// The account is cleared before the success check, so it is cleared even when the status
		// failed.
		SignInCache.getInstance(this.OooO0Oo.OooO0oO).clearDefaultAccount();
		if (status.isSuccess() && this.OooO0Oo.OooOOOo()) {
			this.OooO0Oo.OooOOoo();
		}
		this.OooO00o.OooOO0O(status);
		if (this.OooO0O0) {
			this.OooO0OO.OooO0oo();
		}
	}
}

/*
 * Runnable that acts on a stored connection failure for an o000O00O_2 fragment. It tries, in
 * order: launching the result's resolution, asking the fragment's OooO0o0 helper to handle the
 * error code, special handling for error code 18, and finally handing the result back to the
 * fragment. Each branch returns, so only the first matching case runs.
 */
package com.google.android.gms.common.api.internal;

import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

final class o000O0_2
implements Runnable {
	final o000O00O_2 OooO0O0;
	private final o000O0Oo_2 OooO00o;

	o000O0_2(o000O00O_2 ErrorResolutionFragment, o000O0Oo_2 ConnectionResultHolder) {
		this.OooO0O0 = ErrorResolutionFragment;
		this.OooO00o = ConnectionResultHolder;
	}

	@Override
	public final void run() {
		// The flag is read when the runnable runs, not when it is posted, so clearing it in
		// between drops the work.
		if (!this.OooO0O0.OooO0O0) {
			return;
		}
		ConnectionResult ConnectionResult = this.OooO00o.OooO00o();
		if (ConnectionResult.hasResolution()) {
			LifecycleCallback LifecycleFragment = this.OooO0O0;
			// Starts GoogleApiActivity with the resolution and the held int under request code 1,
			// which keeps it apart from the code 2 used by the helper branch below.
			LifecycleFragment.OooO00o.startActivityForResult(GoogleApiActivity.OooO0O0(LifecycleFragment.OooO0O0(), ConnectionResult.getResolution(), this.OooO00o.OooO0O0(), false), 1);
			return;
		}
		if (this.OooO0O0.OooO0o0.OooOO0O(ConnectionResult.getErrorCode())) {
			o000O00O_2 ErrorResolutionFragment = this.OooO0O0;
			// Runs only when OooOO0O accepts the error code; the fragment is passed as the last
			// argument and request code 2 is used.
			ErrorResolutionFragment.OooO0o0.OooOo0o(ErrorResolutionFragment.OooO0O0(), this.OooO0O0.OooO00o, ConnectionResult.getErrorCode(), 2, this.OooO0O0);
			return;
		}
		if (ConnectionResult.getErrorCode() == 18) {
			// For code 18 a dialog is built, and an o000OO0O_2 task is registered with the
			// application context; that task later calls OooOOOo on the fragment and closes the
			// dialog if it is still open.
			Dialog Dialog = com.google.android.gms.common.OooO00o_2.OooOOo0(this.OooO0O0.OooO0O0(), this.OooO0O0);
			o000O00O_2 ErrorResolutionFragment = this.OooO0O0;
			ErrorResolutionFragment.OooO0o0.OooOOoo(ErrorResolutionFragment.OooO0O0().getApplicationContext(), new o000OO0O_2(this, Dialog));
			return;
		}
		// Fallback when no earlier case matched: the result and the held int go back to the
		// fragment.
		this.OooO0O0.OooOOO0(ConnectionResult, this.OooO00o.OooO0O0());
	}

}

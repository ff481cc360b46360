/*
 * Binder death recipient and pending-result callback that holds its result, helper and binder
 * through weak references, so it keeps none of them reachable. Binder death and the callback both
 * end in OooO0O0, which unlinks this recipient from the binder while the binder is still
 * reachable.
 */
package com.google.android.gms.common.api.internal;

import android.os.IBinder;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

import api.ApiHelper;
import app.util.CastUtils;

final class o000_2
implements IBinder.DeathRecipient,
o0000OO0_2 {
	private final WeakReference OooO0O0;
	private final WeakReference OooO00o;
	private final WeakReference OooO0OO;

	private o000_2(BasePendingResult result, ApiHelper helper, IBinder binder) {
		this.OooO0O0 = new WeakReference<ApiHelper>(helper);
		this.OooO00o = new WeakReference<BasePendingResult>(result);
		this.OooO0OO = new WeakReference<IBinder>(binder);
	}

	o000_2(BasePendingResult result, ApiHelper helper, IBinder binder, o000OO_2 remover) {
		this(result, null, binder);
	}

	@Override
	public final void binderDied() {
		this.OooO0O0();
	}

	private final void OooO0O0() {
		BasePendingResult result = (BasePendingResult)this.OooO00o.get();
		CastUtils.requireNull(this.OooO0O0.get());
		IBinder binder = (IBinder)this.OooO0OO.get();
		// Once the binder has been collected there is nothing left to unlink.
		if (binder != null) {
			try {
				binder.unlinkToDeath(this, 0);
			}
			catch (NoSuchElementException e) {
				// The recipient was not linked.
			}
		}
	}

	@Override
	public final void OooO00o(BasePendingResult result) {
		this.OooO0O0();
	}
}

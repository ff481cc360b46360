/*
 * Base for calls that end in a TaskCompletionSource. Subclasses do their work in OooO(client), and
 * OooO0o wraps that call so every failure reaches the task. A Status failure becomes an
 * ApiException, while a RuntimeException is passed to the task unchanged.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

abstract class o000O0o_2
extends o0O0O00_2 {
	protected final TaskCompletionSource OooO0O0;

	public o000O0o_2(int i, TaskCompletionSource TaskCompletionSource) {
		super(i);
		this.OooO0O0 = TaskCompletionSource;
	}

	protected abstract void OooO(OooO0OO_2.OooO00o_2 client);

	@Override
	public void OooO0O0(Status Status) {
		this.OooO0O0.OooO0Oo(new ApiException(Status));
	}

	@Override
	public void OooO0Oo(RuntimeException RuntimeException) {
		this.OooO0O0.OooO0Oo(RuntimeException);
	}

	@Override
	public final void OooO0o(OooO0OO_2.OooO00o_2 client) throws DeadObjectException {
		try {
			// Lets the checked DeadObjectException be caught below.
			if (false) {
				throw (DeadObjectException) null;
			}
			this.OooO(client);
			return;
		} catch (DeadObjectException DeadObjectException) {
			// A DeadObjectException is reported to the task and also rethrown, so the caller still
			// sees the dead connection; a RemoteException or RuntimeException is only reported.
			this.OooO0O0(o0000O0O_2.OooO00o(DeadObjectException));
			throw DeadObjectException;
		} catch (RemoteException RemoteException) {
			this.OooO0O0(o0000O0O_2.OooO00o(RemoteException));
			return;
		} catch (RuntimeException RuntimeException) {
			this.OooO0Oo(RuntimeException);
			return;
		}
	}

}

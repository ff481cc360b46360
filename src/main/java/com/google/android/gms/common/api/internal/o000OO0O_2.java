/*
 * Task that calls OooOOOo on the handler's fragment and then closes the dialog, but only if it is
 * still showing, so a dialog that was already closed is left alone.
 */
package com.google.android.gms.common.api.internal;

import android.app.Dialog;

import app.lifecycle.Task2;

final class o000OO0O_2
extends Task2 {
	private final Dialog OooO00o;
	private final o000O0_2 OooO0O0;

	o000OO0O_2(o000O0_2 ConnectionResultHandler, Dialog Dialog) {
		super();
		this.OooO0O0 = ConnectionResultHandler;
		this.OooO00o = Dialog;
	}

	@Override
	public final void execute() {
		this.OooO0O0.OooO0O0.OooOOOo();
		if (this.OooO00o.isShowing()) {
			this.OooO00o.dismiss();
		}
	}
}

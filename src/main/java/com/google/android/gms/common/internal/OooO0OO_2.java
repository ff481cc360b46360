/*
 * Abstract client base that is built from a ClientSettings and keeps that object, its account and
 * a checked scope set for the rest of its life. The two shorter constructors fill in defaults or
 * adapt listener types, then reach the full constructor. That constructor wraps the callbacks for
 * the superclass and only then runs the scope hook, so overrides of OooooOo run before subclass
 * fields are set.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.client.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import app.lifecycle.ConnectionCallbacks;
import app.lifecycle.ConnectionFailureCallback;

public abstract class OooO0OO_2 extends OooO0O0_2 implements Api.Client, com.google.android.gms.common.internal.OooO0o_2.OooO00o_2 {
	
	private final Account Oooo00o;
	
	private final Set Oooo00O;
	
	private final ClientSettings Oooo000;
	
	protected OooO0OO_2(Context context, Looper looper, int apiCode, ClientSettings settings, ConnectionCallbacks callbacks, ConnectionFailureCallback failureCallback) {
		// Supplies a supervisor from OooO_2.OooO00o(context) and the shared availability object,
		// and rejects null callbacks here even though the full constructor accepts null.
		this(context, looper, OooO_2.OooO00o(context), com.google.android.gms.common.OooO00o_2.OooOOO(), apiCode, settings, (ConnectionCallbacks)Preconditions.checkNotNull(callbacks), (ConnectionFailureCallback)Preconditions.checkNotNull(failureCallback));
	}

	protected OooO0OO_2(Context context, Looper looper, int apiCode, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
		// The casts succeed only if the listeners also implement the app.lifecycle callback
		// interfaces, otherwise they throw ClassCastException.
		this(context, looper, apiCode, settings, (ConnectionCallbacks)callbacks, (ConnectionFailureCallback)failedListener);
	}

	protected OooO0OO_2(Context context, Looper looper, OooO_2 supervisor, com.google.android.gms.common.OooO00o_2 apiAvailability, int apiCode, ClientSettings settings, ConnectionCallbacks callbacks, ConnectionFailureCallback failureCallback) {
		super(context, looper, supervisor, apiAvailability, apiCode, Oooooo0(callbacks), Oooooo(failureCallback), settings.getPackageName());
		this.Oooo000 = settings;
		this.Oooo00o = settings.getAccount();
		Set validatedScopes = OoooooO(settings.getAllScopes());
		this.Oooo00O = validatedScopes;
	}

	private static OooO0O0_2.OooO0O0_3 Oooooo(ConnectionFailureCallback failureCallback) {
		OooO0O0_2.OooO0O0_3 wrapper;
		// A null callback stays null rather than becoming an empty wrapper.
		if(failureCallback == null) {
			wrapper = null;
		} else {
			wrapper = new OooOOO(failureCallback);
		}

		return wrapper;
	}

	private static OooO0O0_2.OooO00o_2 Oooooo0(ConnectionCallbacks callbacks) {
		OooO0O0_2.OooO00o_2 wrapper;
		if(callbacks == null) {
			wrapper = null;
		} else {
			wrapper = new OooOOO0_2(callbacks);
		}

		return wrapper;
	}

	// Every scope returned by OooooOo must already be among the requested ones.
	private final Set OoooooO(Set requested) {
		// With requested {a,b}, a hook result of {a} is returned as is; {a,c} exits the loop at c
		// and throws. An empty result is returned unchanged.
		Set expanded = this.OooooOo(requested);
		Iterator iterator = expanded.iterator();

		Scope scope;
		do {
			if(!iterator.hasNext()) {
				return expanded;
			}

			scope = (Scope)iterator.next();
		} while(requested.contains(scope));

		throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
	}

	@Override
	public Set OooO0oO() {
		Set result;
		// Outside the OooOOo0 state the caller gets an immutable empty set instead of the stored
		// scopes.
		if(this.OooOOo0()) {
			result = this.Oooo00O;
		} else {
			result = Collections.<Scope>emptySet();
		}

		return result;
	}

	@Override
	public int OooOOO() {
		return super.OooOOO();
	}

	@Override
	public final Account OooOo0O() {
		return this.Oooo00o;
	}

	@Override
	protected final Set OooOoo0() {
		return this.Oooo00O;
	}

	protected final ClientSettings OooooOO() {
		return this.Oooo000;
	}

	protected Set OooooOo(Set scopes) {
		return scopes;
	}
}

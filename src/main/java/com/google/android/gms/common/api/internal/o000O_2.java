/*
 * Puts two o00000_2 managers behind one ClientEndpoint: OooO0o0 for clients needing sign-in and
 * OooO0Oo for the rest. Each API call is routed to a manager by its client key through the OooO0o
 * map. The two connection results are kept in OooOO0 and OooOO0O and merged by OooOoO0, which
 * reports success or failure. The OooOOO mode decides who is told: 2 (set by connect) tells the
 * o0OOO0o_2 owner and the listeners, 1 (set by registerListener) tells only the
 * CompletionListeners in OooO0oO, and 0 only logs.
 */
package com.google.android.gms.common.api.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import api.Api;
import app.client.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import support.ipc.MessageHandler;
import app.lifecycle.ClientConnectionHelper;
import app.lifecycle.ClientEndpoint;
import app.lifecycle.CompletionListener;

final class o000O_2
implements ClientEndpoint {
	private final Context OooO00o;
	private final o0OOO0o_2 OooO0O0;
	/**
	 * Shared lock; the listener classes take it before they change the results or call OooOoO0.
	 */
	final Lock OooOOO0;
	private final Looper OooO0OO;
	/**
	 * Manager for clients that do not need sign-in; it gets no ClientSettings or client builder,
	 * and its events arrive through o000OO00_2.
	 */
	final o00000_2 OooO0Oo;
	/**
	 * Manager for the clients that need sign-in, built with the settings and client builder.
	 */
	final o00000_2 OooO0o0;
	/**
	 * Unmodifiable map from client key to the manager that owns that client.
	 */
	private final Map OooO0o;
	/**
	 * Listeners waiting on the sign-in manager; they are held weakly, so a listener that nothing
	 * else references can drop out before it is notified.
	 */
	private final Set OooO0oO;
	/**
	 * Hint bundle accumulated across onConnected calls by OooOO0o.
	 */
	private Bundle OooO;
	/**
	 * Result from the OooO0Oo side; null means it has not been reported yet.
	 */
	ConnectionResult OooOO0;
	/**
	 * Second result; when it has error code 4, OooOoOO is true, so the client counts as connected
	 * and sign-in calls fail at once.
	 */
	ConnectionResult OooOO0O;
	/**
	 * Set while a suspension is forwarded only to the sign-in manager; see o000OO00_2.
	 */
	boolean OooOO0o;
	private int OooOOO;
	/**
	 * Client that reported OooO0o(); its OooOOOo() supplies the intent used by OooOoo0.
	 */
	private final Api.Client OooO0oo;

	private o000O_2(Context context, o0OOO0o_2 client, Lock lock, Looper looper, com.google.android.gms.common.OooO0O0_2 availability,
			Map clientsToAuth, Map clientsToAnon, ClientSettings settings, Api.AbstractClientBuilder clientBuilder,
			Api.Client signInClientKey, ArrayList authCallbacks, ArrayList anonCallbacks, Map apiClientsToAuth, Map apiClientsToAnon) {
		this.OooO0oO = Collections.newSetFromMap(new WeakHashMap());
		this.OooOO0 = null;
		this.OooOO0O = null;
		this.OooOO0o = false;
		this.OooOOO = 0;
		this.OooO00o = context;
		this.OooO0O0 = client;
		this.OooOOO0 = lock;
		this.OooO0OO = looper;
		this.OooO0oo = signInClientKey;
		this.OooO0Oo = new o00000_2(context, this.OooO0O0, lock, looper, availability, clientsToAnon, null, apiClientsToAnon, null, anonCallbacks, new o000OO00_2(this));
		this.OooO0o0 = new o00000_2(context, this.OooO0O0, lock, looper, availability, clientsToAuth, settings, apiClientsToAuth, clientBuilder, authCallbacks, new o00_2(this));
		// Sign-in keys are added after the other keys, so a key present in both maps routes to the
		// sign-in manager.
		ArrayMap managersByKey = new ArrayMap();
		Iterator anonKeys = clientsToAnon.keySet().iterator();
		while (anonKeys.hasNext()) {
			Api.AnyClientKey anyClientKey = (Api.AnyClientKey)anonKeys.next();
			managersByKey.put(anyClientKey, this.OooO0Oo);
		}
		Iterator authKeys = clientsToAuth.keySet().iterator();
		while (authKeys.hasNext()) {
			Api.AnyClientKey anyClientKey = (Api.AnyClientKey)authKeys.next();
			managersByKey.put(anyClientKey, this.OooO0o0);
		}
		this.OooO0o = Collections.unmodifiableMap(managersByKey);
	}

	/**
	 * Splits the clients by OooOOo0() into sign-in and other maps, then splits the API options and
	 * callbacks to match. Throws IllegalStateException if no client needs sign-in, if an API has
	 * no client, or if a callback's API is in neither split.
	 */
	public static o000O_2 OooO0OO(Context context, o0OOO0o_2 client, Lock lock, Looper looper, com.google.android.gms.common.OooO0O0_2 availabilityBase,
			Map clientsForOptions, ClientSettings settings, Map apisUsedInOptions, Api.AbstractClientBuilder clientBuilder, ArrayList authCallbacks) {
		ArrayMap signInClients = new ArrayMap();
		ArrayMap otherClients = new ArrayMap();
		Api.Client signInClientKey = null;
		for (Map.Entry entry : (Set<Map.Entry>) clientsForOptions.entrySet()) {
			Api.Client apiClient = (Api.Client)entry.getValue();
			// If several clients report OooO0o(), the last one in iteration order wins.
			if (apiClient.OooO0o()) {
				signInClientKey = apiClient;
			}
			if (apiClient.OooOOo0()) {
				signInClients.put((Api.AnyClientKey)entry.getKey(), apiClient);
				continue;
			}
			otherClients.put((Api.AnyClientKey)entry.getKey(), apiClient);
		}
		Preconditions.checkState(!signInClients.isEmpty(), "CompositeGoogleApiClient should not be used without any APIs that require sign-in.");
		ArrayMap authApis = new ArrayMap();
		ArrayMap anonApis = new ArrayMap();
		for (Api api : (Set<Api>) apisUsedInOptions.keySet()) {
			Api.AnyClientKey clientKey = api.OooO00o();
			if (signInClients.containsKey(clientKey)) {
				authApis.put(api, (Boolean)apisUsedInOptions.get(api));
				continue;
			}
			if (!otherClients.containsKey(clientKey)) throw new IllegalStateException("Each API in the isOptionalMap must have a corresponding client in the clients map.");
			anonApis.put(api, (Boolean)apisUsedInOptions.get(api));
		}
		ArrayList authCallbackList = new ArrayList();
		ArrayList<ClientConnectionHelper> anonCallbackList = new ArrayList<ClientConnectionHelper>();
		int size = authCallbacks.size();
		int i = 0;
		while (i < size) {
			Object item = authCallbacks.get(i);
			++i;
			ClientConnectionHelper helper = (ClientConnectionHelper)item;
			// A helper whose API is in both splits cannot occur, because the API splits are
			// disjoint; sign-in APIs are checked first.
			if (authApis.containsKey(helper.client)) {
				authCallbackList.add(helper);
				continue;
			}
			if (!anonApis.containsKey(helper.client)) throw new IllegalStateException("Each ClientCallbacks must have a corresponding API in the isOptionalMap");
			anonCallbackList.add(helper);
		}
		return new o000O_2(context, client, lock, looper, availabilityBase, signInClients, otherClients, settings, clientBuilder, signInClientKey, authCallbackList, anonCallbackList, authApis, anonApis);
	}

	/**
	 * Clearing both results after notifying the owner makes the next OooOoO0 wait for fresh
	 * results from both sides.
	 */
	final void OooOO0O(int i, boolean flag) {
		this.OooO0O0.OooO0OO(i, flag);
		this.OooOO0O = null;
		this.OooOO0 = null;
	}

	/**
	 * Keeps the first non-null bundle and merges later ones into it, so {a} followed by {b} gives
	 * {a, b}; a null argument leaves the stored bundle unchanged.
	 */
	final void OooOO0o(Bundle Bundle) {
		Bundle savedBundle = this.OooO;
		if (savedBundle == null) {
			this.OooO = Bundle;
		} else if (Bundle != null) {
			savedBundle.putAll(Bundle);
		}
	}

	/**
	 * Reports a failure by mode: in mode 2 the owner gets the result and then the listeners run,
	 * in mode 1 only the listeners run, and in mode 0 it logs. The mode is reset to 0 afterwards,
	 * so later results are not reported again.
	 */
	private final void OooOOO0(ConnectionResult ConnectionResult) {
		int mode = this.OooOOO;
		if (mode != 1) {
			if (mode != 2) {
				Log.wtf("CompositeGAC", "Attempted to call failure callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new Exception());
			} else {
				this.OooO0O0.OooO00o(ConnectionResult);
				this.OooOoO();
			}
		} else {
			this.OooOoO();
		}
		this.OooOOO = 0;
	}

	/**
	 * True when the call's key maps to the sign-in manager; an unknown key fails checkArgument
	 * with IllegalArgumentException.
	 */
	private final boolean OooOOOo(OooO0O0_2 ApiMethodImpl) {
		Api.AnyClientKey anyClientKey = ApiMethodImpl.OooOo0O();
		Preconditions.checkArgument(this.OooO0o.containsKey(anyClientKey), "GoogleApiClient is not configured to use the API required for this call.");
		return ((o00000_2)this.OooO0o.get(anyClientKey)).equals(this.OooO0o0);
	}

	private static boolean OooOo00(ConnectionResult ConnectionResult) {
		return ConnectionResult != null && ConnectionResult.isSuccess();
	}

	/**
	 * Each listener is notified once and then dropped, so it must register again to be told of a
	 * later outcome.
	 */
	private final void OooOoO() {
		Iterator iterator = this.OooO0oO.iterator();
		while (iterator.hasNext()) {
			CompletionListener listener = (CompletionListener)iterator.next();
			listener.onComplete();
		}
		this.OooO0oO.clear();
	}

	/**
	 * Merges the two results. OooOO0 success combined with OooOO0O success or error code 4 counts
	 * as connected and is reported by mode. OooOO0 success with any other non-null OooOO0O
	 * notifies only listeners in mode 1; otherwise it reports OooOO0O and disconnects OooO0Oo. A
	 * failed OooOO0 with a successful OooOO0O disconnects OooO0o0 and reports OooOO0. When a
	 * needed result is still null, nothing happens until a later call.
	 */
	final void OooOoO0() {
		if (o000O_2.OooOo00(this.OooOO0)) {
			if (o000O_2.OooOo00(this.OooOO0O) || this.OooOoOO()) {
				int mode = this.OooOOO;
				if (mode != 1) {
					if (mode != 2) {
						Log.wtf("CompositeGAC", "Attempted to call success callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new AssertionError());
					} else {
						this.OooO0O0.OooO0O0(this.OooO);
						this.OooOoO();
					}
				} else {
					this.OooOoO();
				}
				this.OooOOO = 0;
				return;
			} else if (this.OooOO0O != null) {
				if (this.OooOOO == 1) {
					this.OooOoO();
				} else {
					this.OooOOO0(this.OooOO0O);
					this.OooO0Oo.disconnect();
				}
				return;
			}
		} else {
			if (this.OooOO0 != null && o000O_2.OooOo00(this.OooOO0O)) {
				this.OooO0o0.disconnect();
				this.OooOOO0(this.OooOO0);
				return;
			}
			if (this.OooOO0 != null && this.OooOO0O != null) {
				// If the sign-in manager's OooOOO0 is less than the other manager's, OooOO0O is
				// reported, otherwise OooOO0; for example 1 against 3 reports OooOO0O, and equal
				// values report OooOO0.
				ConnectionResult ConnectionResult = this.OooO0o0.OooOOO0 < this.OooO0Oo.OooOOO0 ? this.OooOO0O : this.OooOO0;
				this.OooOOO0(ConnectionResult);
			}
		}
	}

	/**
	 * True only when OooOO0O exists and carries error code 4.
	 */
	private final boolean OooOoOO() {
		return this.OooOO0O != null && this.OooOO0O.getErrorCode() == 4;
	}

	/**
	 * Null when no client set OooO0oo; otherwise the request code is the owner's identity hash, so
	 * each owner gets its own PendingIntent.
	 */
	private final PendingIntent OooOoo0() {
		if (this.OooO0oo == null) {
			return null;
		}
		return PendingIntent.getActivity(this.OooO00o, System.identityHashCode(this.OooO0O0), this.OooO0oo.OooOOOo(), 134217728);
	}

	@Override
	public final ConnectionResult blockingConnect() {
		throw new UnsupportedOperationException();
	}

	/**
	 * True only in mode 2, that is after connect() and before a reported outcome resets the mode
	 * to 0.
	 */
	public final boolean OooO00o() {
		this.OooOOO0.lock();
		try {
			boolean connecting = this.OooOOO == 2;
			return connecting;
		}
		finally {
			this.OooOOO0.unlock();
		}
	}

	@Override
	public final OooO0O0_2 enqueue(OooO0O0_2 ApiMethodImpl) {
		// While OooOoOO holds, a sign-in call fails at once with Status 4 carrying the
		// PendingIntent, without reaching a manager; other calls are queued on the manager that
		// owns them.
		if (this.OooOOOo(ApiMethodImpl)) {
			if (this.OooOoOO()) {
				ApiMethodImpl.OooOoO(new Status(4, null, this.OooOoo0()));
				return ApiMethodImpl;
			}
			return this.OooO0o0.OooO0Oo(ApiMethodImpl);
		}
		return this.OooO0Oo.OooO0Oo(ApiMethodImpl);
	}

	@Override
	public final OooO0O0_2 execute(OooO0O0_2 ApiMethodImpl) {
		// Same routing as enqueue, but through each manager's OooO0o.
		if (this.OooOOOo(ApiMethodImpl)) {
			if (this.OooOoOO()) {
				ApiMethodImpl.OooOoO(new Status(4, null, this.OooOoo0()));
				return ApiMethodImpl;
			}
			return this.OooO0o0.OooO0o(ApiMethodImpl);
		}
		return this.OooO0Oo.OooO0o(ApiMethodImpl);
	}

	@Override
	public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		// Each manager dumps under its own header, with the prefix indented by two spaces.
		writer.append(prefix).append("authClient").println(":");
		this.OooO0o0.OooO0o0(String.valueOf(prefix).concat("  "), fd, writer, args);
		writer.append(prefix).append("anonClient").println(":");
		this.OooO0Oo.OooO0o0(String.valueOf(prefix).concat("  "), fd, writer, args);
	}

	@Override
	public final void prepare() {
		// Drops the sign-in side and records an error-code-4 result, so afterwards the client
		// counts as connected and sign-in calls fail fast.
		this.OooOOO0.lock();
		try {
			boolean connecting = this.OooO00o();
			this.OooO0o0.disconnect();
			this.OooOO0O = new ConnectionResult(4);
			// In mode 2 the merge runs later on the looper through o000OOo0_2; otherwise waiting
			// listeners are notified at once.
			if (connecting) {
				new MessageHandler(this.OooO0OO).post(new o000OOo0_2(this));
			} else {
				this.OooOoO();
			}
		}
		finally {
			this.OooOOO0.unlock();
		}
	}

	@Override
	public final boolean registerListener(CompletionListener listener) {
		// Accepts a listener only when the client is connecting or connected and the sign-in
		// manager is not connected. It then clears OooOO0O and reconnects that manager, moving
		// mode 0 to 1 but keeping mode 2. Otherwise it returns false without storing the listener.
		this.OooOOO0.lock();
		try {
			if (this.OooO00o() || this.isConnected()) {
				if (!this.OooO0o0.isConnected()) {
					this.OooO0oO.add(listener);
					if (this.OooOOO == 0) {
						this.OooOOO = 1;
					}
					this.OooOO0O = null;
					this.OooO0o0.connect();
					return true;
				}
			}
			return false;
		}
		finally {
			this.OooOOO0.unlock();
		}
	}

	@Override
	public final void connect() {
		// Mode 2 sends the outcome to the owner; clearing both results first stops stale results
		// from completing this attempt.
		this.OooOOO = 2;
		this.OooOO0o = false;
		this.OooOO0O = null;
		this.OooOO0 = null;
		this.OooO0Oo.connect();
		this.OooO0o0.connect();
	}

	@Override
	public final void disconnect() {
		// Resets results and mode before disconnecting, then notifies and drops every waiting
		// listener.
		this.OooOO0O = null;
		this.OooOO0 = null;
		this.OooOOO = 0;
		this.OooO0Oo.disconnect();
		this.OooO0o0.disconnect();
		this.OooOoO();
	}

	@Override
	public final boolean isConnected() {
		this.OooOOO0.lock();
		try {
			boolean anonConnected = this.OooO0Oo.isConnected();
			// Connected requires the OooO0Oo manager to be connected plus one of: the sign-in
			// manager connected, OooOoOO true, or mode 1.
			if (anonConnected && (this.OooO0o0.isConnected() || this.OooOoOO() || this.OooOOO == 1)) {
				return true;
			}
			return false;
		}
		finally {
			this.OooOOO0.unlock();
		}
	}
}

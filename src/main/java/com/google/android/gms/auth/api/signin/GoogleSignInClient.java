/*
 * Chooses which sign-in intent to return for the options the client was built with.
 * getImplementation probes availability on first use and caches the outcome in a static field.
 * getSignInIntent maps the cached value to one of three SignInIntents factories.
 * SignInAccountConverter pulls the account out of a SignInResult.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Result;
import app.client.TaskUtils;
import app.lifecycle.TaggedApi;
import auth.api.SignInResult;
import auth.api.internal.Auth;
import internal.SignInIntents;
import com.google.android.gms.dynamite.DynamiteModule;

public class GoogleSignInClient extends BaseGoogleApi {
  private static final SignInAccountConverter RESULT_CONVERTER;
  
  static {
    RESULT_CONVERTER = new SignInAccountConverter();
  }
  
  /**
   * Shared by all clients; it stays UNINITIALIZED until the first getImplementation call sets it.
   */
  private static int cachedImplementation = SignInImplementation.UNINITIALIZED;
  
  GoogleSignInClient(Activity paramActivity, GoogleSignInOptions paramGoogleSignInOptions) {
    super(paramActivity, Auth.GOOGLE_SIGN_IN_API, paramGoogleSignInOptions, new TaggedApi());
  }
  
  // Detects once which sign-in implementation is available and caches it.
  private final synchronized int getImplementation() {
    if (cachedImplementation == SignInImplementation.UNINITIALIZED) {
      Context context = getApplicationContext();
      com.google.android.gms.common.OooO00o_2 availability = com.google.android.gms.common.OooO00o_2.OooOOO();
      int i = availability.OooO0oo(context, 12451000);
      // A result of 0 from OooO0oo selects PLAY_SERVICES.
      if (i == 0) {
        cachedImplementation = SignInImplementation.PLAY_SERVICES;
      } else if (availability.OooO0OO(context, i, null) != null || DynamiteModule.OooO00o(context, "com.google.android.gms.auth.api.fallback") == 0) {
        cachedImplementation = SignInImplementation.FALLBACK;
      } else {
        cachedImplementation = SignInImplementation.DYNAMITE_FALLBACK;
      } 
    } 
    return cachedImplementation;
  }
  
  public Intent getSignInIntent() {
    Context context = getApplicationContext();
    int i = getImplementation();
    // The constants start at 1, so one is subtracted to index CASES. Case 1 gives the
    // PLAY_SERVICES-style intent, case 2 the fallback intent, and any other value the dynamite
    // fallback intent.
    switch (SignInImplementationSwitch.CASES[i - 1]) {
      case 1:
        return SignInIntents.getPlayServicesSignInIntent(context, (GoogleSignInOptions)getApiOptions());
      case 2:
        return SignInIntents.getFallbackSignInIntent(context, (GoogleSignInOptions)getApiOptions());
      default:
        return SignInIntents.getDynamiteFallbackSignInIntent(context, (GoogleSignInOptions)getApiOptions());
    } 
  }
  
  abstract static class SignInImplementation {
    /**
     * The values run from 1 to 4; getSignInIntent relies on this when it subtracts one.
     */
    public static final int UNINITIALIZED = 1;
    
    public static final int FALLBACK = 2;
    
    public static final int DYNAMITE_FALLBACK = 3;
    
    public static final int PLAY_SERVICES = 4;
    
    private static final int[] ALL;
    
    public static int[] values() {
      // Returns a copy, so callers cannot change ALL.
      return (int[])ALL.clone();
    }
    
    static {
      ALL = new int[] { UNINITIALIZED, FALLBACK, DYNAMITE_FALLBACK, PLAY_SERVICES };
    }
  }
  
  private static final class SignInAccountConverter implements TaskUtils.ResultConverter {
    @Override
    public final Object convert(Result param1Result) {
      // Assumes the result is a SignInResult; any other Result type throws ClassCastException.
      return ((SignInResult)param1Result).getSignInAccount();
    }
  }
}

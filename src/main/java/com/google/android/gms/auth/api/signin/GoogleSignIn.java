/*
 * Starts a sign-in activity for a set of scopes and reads back the stored account.
 * signInWithExtension turns the provider's scope list into an array and hands it to
 * signInWithScopes. signInWithScopes builds a GoogleSignInOptions with those scopes, and with the
 * account's email as account name when there is one, then gets the intent from a
 * GoogleSignInClient and launches it for a result. getLastSignedInAccount just reads from the
 * SignInAccountStore instance for the context.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import auth.api.ScopeProvider;
import auth.signin.internal.SignInAccountStore;
import com.google.android.gms.common.api.Scope;

import java.util.List;

public abstract class GoogleSignIn {
  public static void signInWithExtension(Activity paramActivity, int paramInt, GoogleSignInAccount paramGoogleSignInAccount, ScopeProvider paramScopeProvider) {
    Preconditions.checkNotNull(paramActivity, "Please provide a non-null Activity");
    Preconditions.checkNotNull(paramScopeProvider, "Please provide a non-null GoogleSignInOptionsExtension");
    // A null scope list becomes an empty array, so the non-null check in signInWithScopes passes
    // and the options carry no requested scopes.
    signInWithScopes(paramActivity, paramInt, paramGoogleSignInAccount, toScopeArray(paramScopeProvider.getScopes()));
  }
  
  public static void signInWithScopes(Activity paramActivity, int paramInt, GoogleSignInAccount paramGoogleSignInAccount, Scope... paramVarArgs) {
    Preconditions.checkNotNull(paramActivity, "Please provide a non-null Activity");
    Preconditions.checkNotNull(paramVarArgs, "Please provide at least one scope");
    // The outcome comes back to the activity's onActivityResult under the request code paramInt.
    paramActivity.startActivityForResult(createSignInIntent(paramActivity, paramGoogleSignInAccount, paramVarArgs), paramInt);
  }
  
  public static GoogleSignInAccount getLastSignedInAccount(Context paramContext) {
    return SignInAccountStore.getInstance(paramContext).getAccount();
  }
  
  private static Intent createSignInIntent(Activity paramActivity, GoogleSignInAccount paramGoogleSignInAccount, Scope... paramVarArgs) {
    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder();
    // requestScopes takes a first scope separately, so element 0 is added twice; the builder keeps
    // scopes in a HashSet, so [A, B] still ends as {A, B}.
    if (paramVarArgs.length > 0)
      builder.requestScopes(paramVarArgs[0], paramVarArgs); 
    // Only a non-empty email is passed, because setAccountName rejects empty names through
    // checkNotEmpty.
    if (paramGoogleSignInAccount != null && !TextUtils.isEmpty(paramGoogleSignInAccount.getEmail()))
      builder.setAccountName(paramGoogleSignInAccount.getEmail()); 
    return (new GoogleSignInClient(paramActivity, builder.build())).getSignInIntent();
  }
  
  private static Scope[] toScopeArray(List<Scope> paramList) {
    Scope[] arrayOfScope;
    if (paramList == null) {
      arrayOfScope = new Scope[0];
    } else {
      arrayOfScope = new Scope[paramList.size()];
      // The array is presized to the list size, so toArray fills and returns this same array.
      arrayOfScope = paramList.<Scope>toArray(arrayOfScope);
    } 
    return arrayOfScope;
  }
}

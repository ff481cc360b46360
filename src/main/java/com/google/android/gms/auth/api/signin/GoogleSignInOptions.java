/*
 * Describes a sign-in request: scopes, an optional account, flags for an ID token and a server
 * auth code, a server client id, a hosted domain, extensions and a session id. Builder gathers
 * these, and build() adjusts the scopes before constructing the options. The package constructor
 * turns an extension list into a map keyed by each extension's OooOO0o(). toJson and fromJson
 * carry the scopes, account, flags, client id and domain but not extensions or session id.
 * writeToParcel writes fields 1 to 10. equals and hashCode ignore scope order, and equals returns
 * false whenever either side has extensions.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import api.Api;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import auth.signin.internal.HashCodeBuilder;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions extends AbstractSafeParcelable implements Api.ApiOptions.NotRequiredOptions, Api.ApiOptions, ReflectedParcelable {
  public static final Scope PROFILE_SCOPE = new Scope("profile");
  
  public static final Scope EMAIL_SCOPE = new Scope("email");
  
  public static final Scope OPENID_SCOPE = new Scope("openid");
  
  public static final Scope GAMES_LITE_SCOPE = new Scope("https://www.googleapis.com/auth/games_lite");
  
  public static final Scope GAMES_SCOPE = new Scope("https://www.googleapis.com/auth/games");
  
  /**
   * Carries the openid and profile scopes, with no token flags set.
   */
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();
  
  /**
   * The empty array fills the varargs, so only the lite games scope is requested.
   */
  public static final GoogleSignInOptions GAMES_SIGN_IN = new Builder().requestScopes(GAMES_LITE_SCOPE, new Scope[0]).build();
  
  public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new GoogleSignInOptionsCreator();
  
  /**
   * toJsonObject sorts the scope list in place with this comparator before writing it.
   */
  private static Comparator SCOPE_COMPARATOR = new ScopeComparator();
  
  private Account account;
  
  private boolean idTokenRequested;
  
  private final boolean forceCodeForRefreshToken;
  
  private String serverClientId;
  
  private String hostedDomain;
  
  /**
   * Built from extensionMap's values, so its order follows HashMap iteration, not the order in
   * which extensions were added.
   */
  private ArrayList<GoogleSignInOptionsExtensionParcelable> extensions;
  
  private Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionMap;
  
  private final int version;
  
  private final ArrayList<Scope> scopes;
  
  private final boolean serverAuthRequested;
  
  private String sessionId;
  
  GoogleSignInOptions(int paramInt, ArrayList<Scope> paramArrayList, Account paramAccount, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, String paramString1, String paramString2, ArrayList<GoogleSignInOptionsExtensionParcelable> paramArrayList1, String paramString3) {
    // Used with an extension list, for example after unparcelling; the list is turned into a map
    // before delegating.
    this(paramInt, paramArrayList, paramAccount, paramBoolean1, paramBoolean2, paramBoolean3, paramString1, paramString2, toExtensionMap(paramArrayList1), paramString3);
  }
  
  private GoogleSignInOptions(int paramInt, ArrayList<Scope> paramArrayList, Account paramAccount, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, String paramString1, String paramString2, Map<Integer, GoogleSignInOptionsExtensionParcelable> paramMap, String paramString3) {
    this.version = paramInt;
    this.scopes = paramArrayList;
    this.account = paramAccount;
    this.idTokenRequested = paramBoolean1;
    this.serverAuthRequested = paramBoolean2;
    this.forceCodeForRefreshToken = paramBoolean3;
    this.serverClientId = paramString1;
    this.hostedDomain = paramString2;
    // Holds one extension per key, because it is taken from the map.
    this.extensions = new ArrayList<GoogleSignInOptionsExtensionParcelable>(paramMap.values());
    this.extensionMap = paramMap;
    this.sessionId = paramString3;
  }
  
  /**
   * Each extension is keyed by its OooOO0o() value, and a later entry with the same key replaces
   * an earlier one. A null list gives an empty map.
   */
  private static Map<Integer, GoogleSignInOptionsExtensionParcelable> toExtensionMap(List<GoogleSignInOptionsExtensionParcelable> paramList) {
    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
    if (paramList == null)
      return (Map)hashMap; 
    for (GoogleSignInOptionsExtensionParcelable googleSignInOptionsExtensionParcelable : paramList)
      hashMap.put(googleSignInOptionsExtensionParcelable.OooOO0o(), googleSignInOptionsExtensionParcelable); 
    return (Map)hashMap;
  }
  
  public static GoogleSignInOptions fromJson(String paramString) throws JSONException {
    if (TextUtils.isEmpty(paramString))
      return null; 
    JSONObject jSONObject = new JSONObject(paramString);
    // A set is used so duplicate scope names in the JSON collapse.
    HashSet<Scope> hashSet = new HashSet();
    JSONArray jSONArray = jSONObject.getJSONArray("scopes");
    int i = jSONArray.length();
    for (int b = 0; b < i; b++)
      hashSet.add(new Scope(jSONArray.getString(b))); 
    paramString = jSONObject.optString("accountName", null);
    // Version is 3 and an empty accountName means no account. The three booleans use getBoolean,
    // so a missing flag throws JSONException. Extensions come back empty and sessionId null, since
    // toJsonObject never writes them.
    return new GoogleSignInOptions(3, new ArrayList(hashSet), TextUtils.isEmpty(paramString) ? null : new Account(paramString, "com.google"), jSONObject.getBoolean("idTokenRequested"), jSONObject.getBoolean("serverAuthRequested"), jSONObject.getBoolean("forceCodeForRefreshToken"), jSONObject.optString("serverClientId", null), jSONObject.optString("hostedDomain", null), new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>(), null);
  }
  
  private final JSONObject toJsonObject() {
    JSONObject jSONObject = new JSONObject();
    try {
      JSONArray jSONArray = new JSONArray();
      // Sorts this.scopes itself, not a copy, so calling toJson also reorders the list that
      // getScopes and writeToParcel later see.
      Collections.sort(this.scopes, SCOPE_COMPARATOR);
      Iterator<Scope> iterator = this.scopes.iterator();
      while (iterator.hasNext())
        jSONArray.put(((Scope)iterator.next()).OooOO0o()); 
      jSONObject.put("scopes", jSONArray);
      Account account = this.account;
      if (account != null)
        jSONObject.put("accountName", account.name); 
      jSONObject.put("idTokenRequested", this.idTokenRequested);
      jSONObject.put("forceCodeForRefreshToken", this.forceCodeForRefreshToken);
      jSONObject.put("serverAuthRequested", this.serverAuthRequested);
      // Empty values are omitted, and fromJson's null fallback then reads them back as null.
      if (!TextUtils.isEmpty(this.serverClientId))
        jSONObject.put("serverClientId", this.serverClientId); 
      if (!TextUtils.isEmpty(this.hostedDomain))
        jSONObject.put("hostedDomain", this.hostedDomain); 
      return jSONObject;
    } catch (JSONException jSONException) {
      throw new RuntimeException(jSONException);
    } 
  }
  
  public Account getAccount() {
    return this.account;
  }
  
  public ArrayList<GoogleSignInOptionsExtensionParcelable> getExtensions() {
    return this.extensions;
  }
  
  public String getSessionId() {
    return this.sessionId;
  }
  
  public ArrayList<Scope> getScopes() {
    // Returns a copy, so callers cannot change the stored scope list.
    return new ArrayList<Scope>(this.scopes);
  }
  
  public String getServerClientId() {
    return this.serverClientId;
  }
  
  public boolean isServerAuthRequested() {
    return this.serverAuthRequested;
  }
  
  public boolean isForceCodeForRefreshToken() {
    return this.forceCodeForRefreshToken;
  }
  
  public boolean isIdTokenRequested() {
    return this.idTokenRequested;
  }
  
  public final String toJson() {
    return toJsonObject().toString();
  }
  
  @Override
  public boolean equals(Object paramObject) {
    if (paramObject == null)
      return false; 
    try {
      boolean bool;
      GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)paramObject;
      // Options that carry any extension never compare equal.
      if (this.extensions.size() > 0 || googleSignInOptions.extensions.size() > 0)
        return false; 
      // Equal size plus containsAll makes the check order-independent, so [openid, profile]
      // matches [profile, openid].
      if (this.scopes.size() != googleSignInOptions.getScopes().size() || !this.scopes.containsAll(googleSignInOptions.getScopes()))
        return false; 
      paramObject = this.account;
      if (paramObject == null) {
        paramObject = googleSignInOptions.getAccount();
        if (paramObject != null)
          return false; 
      } else if (!paramObject.equals(googleSignInOptions.getAccount())) {
        return false;
      } 
      // A null and an empty serverClientId are treated as the same.
      if (TextUtils.isEmpty(this.serverClientId)) {
        bool = TextUtils.isEmpty(googleSignInOptions.getServerClientId());
      } else {
        bool = this.serverClientId.equals(googleSignInOptions.getServerClientId());
      } 
      // hostedDomain is not compared; TextUtils.equals makes the sessionId check null-safe.
      return (bool && this.forceCodeForRefreshToken == googleSignInOptions.isForceCodeForRefreshToken() && this.idTokenRequested == googleSignInOptions.isIdTokenRequested() && this.serverAuthRequested == googleSignInOptions.isServerAuthRequested() && TextUtils.equals(this.sessionId, googleSignInOptions.getSessionId()));
    } catch (ClassCastException classCastException) {
      return false;
    } 
  }
  
  @Override
  public int hashCode() {
    // Scope names are sorted before hashing, so lists holding the same scopes in any order hash
    // alike, matching equals.
    ArrayList<String> arrayList = new ArrayList();
    Iterator<Scope> iterator = this.scopes.iterator();
    while (iterator.hasNext())
      arrayList.add(((Scope)iterator.next()).OooOO0o()); 
    Collections.sort(arrayList);
    return (new HashCodeBuilder()).append(arrayList).append(this.account).append(this.serverClientId).appendBoolean(this.forceCodeForRefreshToken).appendBoolean(this.idTokenRequested).appendBoolean(this.serverAuthRequested).append(this.sessionId).toHashCode();
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    int i = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeInt(paramParcel, 1, this.version);
    // getScopes() writes a copy of the list.
    SafeParcelWriter.writeTypedList(paramParcel, 2, getScopes(), false);
    SafeParcelWriter.writeParcelable(paramParcel, 3, getAccount(), paramInt, false);
    SafeParcelWriter.writeBoolean(paramParcel, 4, isIdTokenRequested());
    SafeParcelWriter.writeBoolean(paramParcel, 5, isServerAuthRequested());
    SafeParcelWriter.writeBoolean(paramParcel, 6, isForceCodeForRefreshToken());
    SafeParcelWriter.writeString(paramParcel, 7, getServerClientId(), false);
    SafeParcelWriter.writeString(paramParcel, 8, this.hostedDomain, false);
    SafeParcelWriter.writeTypedList(paramParcel, 9, getExtensions(), false);
    SafeParcelWriter.writeString(paramParcel, 10, getSessionId(), false);
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }
  
  public static final class Builder {
    /**
     * Kept as a set, so a scope requested twice is stored once.
     */
    private Set<Scope> scopes = new HashSet<Scope>();
    
    private boolean serverAuthRequested;
    
    private boolean idTokenRequested;
    
    private boolean forceCodeForRefreshToken;
    
    private String serverClientId;
    
    private Account account;
    
    private String hostedDomain;
    
    private String sessionId;
    
    private Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionMap = new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>();
    
    public Builder() {}
    
    public Builder(GoogleSignInOptions param1GoogleSignInOptions) {
      Preconditions.checkNotNull(param1GoogleSignInOptions);
      this.scopes = new HashSet<Scope>(param1GoogleSignInOptions.scopes);
      this.serverAuthRequested = param1GoogleSignInOptions.serverAuthRequested;
      this.forceCodeForRefreshToken = param1GoogleSignInOptions.forceCodeForRefreshToken;
      this.idTokenRequested = param1GoogleSignInOptions.idTokenRequested;
      this.serverClientId = param1GoogleSignInOptions.serverClientId;
      this.account = param1GoogleSignInOptions.account;
      this.hostedDomain = param1GoogleSignInOptions.hostedDomain;
      // Extensions are copied by rebuilding the map from the source's list.
      this.extensionMap = GoogleSignInOptions.toExtensionMap(param1GoogleSignInOptions.extensions);
      this.sessionId = param1GoogleSignInOptions.sessionId;
    }
    
    // Only one server client id may be requested per builder.
    private final String checkServerClientId(String param1String) {
      Preconditions.checkNotEmpty(param1String);
      String str = this.serverClientId;
      // Throws IllegalArgumentException when a different id is already set. For example,
      // requestIdToken("a") followed by requestServerAuthCode("a") passes, but a later "b" fails.
      Preconditions.checkArgument((str == null || str.equals(param1String)), "two different server client ids provided");
      return param1String;
    }
    
    public final Builder requestId() {
      this.scopes.add(GoogleSignInOptions.OPENID_SCOPE);
      return this;
    }
    
    public final Builder requestProfile() {
      this.scopes.add(GoogleSignInOptions.PROFILE_SCOPE);
      return this;
    }
    
    public final Builder requestEmail() {
      this.scopes.add(GoogleSignInOptions.EMAIL_SCOPE);
      return this;
    }
    
    public final Builder requestIdToken(String param1String) {
      this.idTokenRequested = true;
      this.serverClientId = checkServerClientId(param1String);
      return this;
    }
    
    public final Builder requestServerAuthCode(String param1String) {
      // The one-argument form passes false, which resets forceCodeForRefreshToken set by an
      // earlier call.
      return requestServerAuthCode(param1String, false);
    }
    
    public final Builder requestServerAuthCode(String param1String, boolean param1Boolean) {
      this.serverAuthRequested = true;
      this.serverClientId = checkServerClientId(param1String);
      this.forceCodeForRefreshToken = param1Boolean;
      return this;
    }
    
    public final Builder requestScopes(Scope param1Scope, Scope... param1VarArgs) {
      this.scopes.add(param1Scope);
      this.scopes.addAll(Arrays.asList(param1VarArgs));
      return this;
    }
    
    public final Builder setAccountName(String param1String) {
      // checkNotEmpty throws on a null or empty name.
      this.account = new Account(Preconditions.checkNotEmpty(param1String), "com.google");
      return this;
    }
    
    public final GoogleSignInOptions build() {
      // The full games scope makes the lite one redundant.
      if (this.scopes.contains(GoogleSignInOptions.GAMES_SCOPE) && this.scopes.contains(GoogleSignInOptions.GAMES_LITE_SCOPE))
        this.scopes.remove(GoogleSignInOptions.GAMES_LITE_SCOPE); 
      // With an ID token requested, openid is added unless an account is set and no scopes were
      // requested. For example, an account plus no scopes stays empty, while no account always
      // gains openid.
      if (this.idTokenRequested) {
        Account account = this.account;
        if (account == null || !this.scopes.isEmpty())
          requestId(); 
      } 
      // The scope set is copied, so later builder calls do not change these options. extensionMap
      // is passed as it is, so the built options share that map with the builder.
      return new GoogleSignInOptions(3, new ArrayList<Scope>(this.scopes), this.account, this.idTokenRequested, this.serverAuthRequested, this.forceCodeForRefreshToken, this.serverClientId, this.hostedDomain, this.extensionMap, this.sessionId);
    }
  }
}

package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import util.Clock;
import util.DefaultClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount extends AbstractSafeParcelable implements ReflectedParcelable {
  /**
   * Assigned in the static block below; the Parcelable machinery uses it to rebuild instances from
   * a Parcel.
   */
  public static final Parcelable.Creator<GoogleSignInAccount> CREATOR;
  
  private long expirationTime;
  
  /**
   * Shared by every instance; create reads it only when no expiration time is given.
   */
  private static Clock clock = DefaultClock.getInstance();
  
  private String email;
  
  private String familyName;
  
  private String givenName;
  
  private String serverAuthCode;
  
  /**
   * Written as safe-parcel field 1; create always passes 3.
   */
  private final int version;
  
  private String id;
  
  private String idToken;
  
  private String obfuscatedIdentifier;
  
  private String displayName;
  
  private List<Scope> grantedScopes;
  
  /**
   * getGrantedScopes merges this set into its result, so it also takes part in equals and
   * hashCode, but writeToParcel and toJson leave it out.
   */
  private Set<Scope> additionalScopes = new HashSet<Scope>();
  
  private Uri photoUrl;
  
  static {
    CREATOR = new GoogleSignInAccountCreator();
  }
  
  /**
   * The arguments follow the writeToParcel field order: version is 1, id 2, idToken 3 and so on
   * through grantedScopes 10, givenName 11 and familyName 12.
   */
  GoogleSignInAccount(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, Uri paramUri, String paramString5, long paramLong, String paramString6, List<Scope> paramList, String paramString7, String paramString8) {
    this.version = paramInt;
    this.id = paramString1;
    this.idToken = paramString2;
    this.email = paramString3;
    this.displayName = paramString4;
    this.photoUrl = paramUri;
    this.serverAuthCode = paramString5;
    this.expirationTime = paramLong;
    this.obfuscatedIdentifier = paramString6;
    this.grantedScopes = paramList;
    this.givenName = paramString7;
    this.familyName = paramString8;
  }
  
  public static GoogleSignInAccount fromJson(String paramString) throws JSONException {
    if (TextUtils.isEmpty(paramString))
      return null; 
    JSONObject jSONObject = new JSONObject(paramString);
    String str1 = jSONObject.optString("photoUrl", null);
    // An empty photoUrl string becomes a null Uri rather than an empty one.
    Uri uri = TextUtils.isEmpty(str1) ? null : Uri.parse(str1);
    // toJsonObject stores expirationTime as a number; getString returns it as text, for example
    // "1700", which parseLong turns back into 1700.
    long l = Long.parseLong(jSONObject.getString("expirationTime"));
    // The scopes are gathered into a set, so duplicate names in the array collapse to one Scope.
    HashSet<Scope> hashSet = new HashSet();
    JSONArray jSONArray = jSONObject.getJSONArray("grantedScopes");
    int i = jSONArray.length();
    for (int b = 0; b < i; b++)
      hashSet.add(new Scope(jSONArray.getString(b))); 
    // Unlike the other optional strings, id has no null fallback, so a missing id becomes an empty
    // string.
    String str3 = jSONObject.optString("id");
    String str2 = jSONObject.optString("tokenId", null);
    String str5 = jSONObject.optString("email", null);
    String str6 = jSONObject.optString("displayName", null);
    String str7 = jSONObject.optString("givenName", null);
    String str4 = jSONObject.optString("familyName", null);
    str1 = jSONObject.getString("obfuscatedIdentifier");
    Set<Scope> set = hashSet;
    GoogleSignInAccount googleSignInAccount = create(str3, str2, str5, str6, str7, str4, uri, Long.valueOf(l), str1, set);
    // Set afterwards because create always passes null for the server auth code.
    googleSignInAccount.serverAuthCode = jSONObject.optString("serverAuthCode", null);
    return googleSignInAccount;
  }
  
  private static GoogleSignInAccount create(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, Uri paramUri, Long paramLong, String paramString7, Set<Scope> paramSet) {
    // Without an expiration time the current time in seconds is used.
    if (paramLong == null)
      paramLong = Long.valueOf(clock.currentTimeMillis() / 1000L); 
    return new GoogleSignInAccount(3, paramString1, paramString2, paramString3, paramString4, paramUri, null, paramLong.longValue(), Preconditions.checkNotEmpty(paramString7), new ArrayList<Scope>((Collection) Preconditions.checkNotNull(paramSet)), paramString5, paramString6);
  }
  
  private final JSONObject toJsonObject() {
    JSONObject jSONObject = new JSONObject();
    try {
      // Null optional fields are skipped, and fromJson's null fallbacks restore them as null when
      // the text is read back.
      if (getId() != null)
        jSONObject.put("id", getId()); 
      if (getIdToken() != null)
        jSONObject.put("tokenId", getIdToken()); 
      if (getEmail() != null)
        jSONObject.put("email", getEmail()); 
      if (getDisplayName() != null)
        jSONObject.put("displayName", getDisplayName()); 
      if (getGivenName() != null)
        jSONObject.put("givenName", getGivenName()); 
      if (getFamilyName() != null)
        jSONObject.put("familyName", getFamilyName()); 
      Uri uri = getPhotoUrl();
      if (uri != null)
        jSONObject.put("photoUrl", getPhotoUrl().toString()); 
      if (getServerAuthCode() != null)
        jSONObject.put("serverAuthCode", getServerAuthCode()); 
      jSONObject.put("expirationTime", this.expirationTime);
      jSONObject.put("obfuscatedIdentifier", this.obfuscatedIdentifier);
      JSONArray jSONArray = new JSONArray();
      List<Scope> list = this.grantedScopes;
      Scope[] arrayOfScope = new Scope[list.size()];
      arrayOfScope = list.<Scope>toArray(arrayOfScope);
      // Scopes are sorted by their OooOO0o() strings, so the same scopes always serialize in the
      // same order; for example a list ["profile", "email"] is written as ["email", "profile"].
      Arrays.sort(arrayOfScope, (scope1, scope2) -> scope1.OooOO0o().compareTo(scope2.OooOO0o()));
      int i = arrayOfScope.length;
      for (int b = 0; b < i; b++)
        jSONArray.put(arrayOfScope[b].OooOO0o()); 
      jSONObject.put("grantedScopes", jSONArray);
      return jSONObject;
    } catch (JSONException jSONException) {
      // Rethrown unchecked, so toJson callers do not have to handle JSONException.
      throw new RuntimeException(jSONException);
    } 
  }
  
  public Account getAccount() {
    String str = this.email;
    // A null email gives a null Account; otherwise the Account has type "com.google".
    return (str == null) ? null : new Account(str, "com.google");
  }
  
  public String getDisplayName() {
    return this.displayName;
  }
  
  public String getEmail() {
    return this.email;
  }
  
  public String getFamilyName() {
    return this.familyName;
  }
  
  public String getGivenName() {
    return this.givenName;
  }
  
  public Uri getPhotoUrl() {
    return this.photoUrl;
  }
  
  public String getId() {
    return this.id;
  }
  
  public String getIdToken() {
    return this.idToken;
  }
  
  public String getServerAuthCode() {
    return this.serverAuthCode;
  }
  
  public Set<Scope> getGrantedScopes() {
    // A fresh set is built on each call, so changing the returned set does not touch either stored
    // collection.
    HashSet<Scope> hashSet = new HashSet(this.grantedScopes);
    hashSet.addAll(this.additionalScopes);
    return hashSet;
  }
  
  public final String getObfuscatedIdentifier() {
    return this.obfuscatedIdentifier;
  }
  
  public final String toJson() {
    JSONObject jSONObject = toJsonObject();
    // The server auth code is stripped, so stored JSON never holds it and fromJson then leaves
    // serverAuthCode null.
    jSONObject.remove("serverAuthCode");
    return jSONObject.toString();
  }
  
  @Override
  public boolean equals(Object paramObject) {
    if (paramObject == this)
      return true; 
    if (!(paramObject instanceof GoogleSignInAccount))
      return false; 
    GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) paramObject;
    // Profile fields, tokens and expiry are ignored, so two accounts with the same identifier and
    // scopes compare equal.
    return (googleSignInAccount.obfuscatedIdentifier.equals(this.obfuscatedIdentifier) && googleSignInAccount.getGrantedScopes().equals(getGrantedScopes()));
  }
  
  @Override
  public int hashCode() {
    // Computes (h(id) + 17 * 31) * 31 + h(scopes) from the same two values equals compares, so
    // equal accounts hash alike.
    return (this.obfuscatedIdentifier.hashCode() + 527) * 31 + getGrantedScopes().hashCode();
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    // The position returned here must be passed to finishObjectHeader at the end, which completes
    // the object header.
    int i = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeInt(paramParcel, 1, this.version);
    SafeParcelWriter.writeString(paramParcel, 2, getId(), false);
    SafeParcelWriter.writeString(paramParcel, 3, getIdToken(), false);
    SafeParcelWriter.writeString(paramParcel, 4, getEmail(), false);
    SafeParcelWriter.writeString(paramParcel, 5, getDisplayName(), false);
    SafeParcelWriter.writeParcelable(paramParcel, 6, getPhotoUrl(), paramInt, false);
    SafeParcelWriter.writeString(paramParcel, 7, getServerAuthCode(), false);
    SafeParcelWriter.writeLong(paramParcel, 8, this.expirationTime);
    SafeParcelWriter.writeString(paramParcel, 9, this.obfuscatedIdentifier, false);
    // The stored list is written, not getGrantedScopes(), so additionalScopes is left out of the
    // parcel.
    SafeParcelWriter.writeTypedList(paramParcel, 10, this.grantedScopes, false);
    SafeParcelWriter.writeString(paramParcel, 11, getGivenName(), false);
    SafeParcelWriter.writeString(paramParcel, 12, getFamilyName(), false);
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }
}

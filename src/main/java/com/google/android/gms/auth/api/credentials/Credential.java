/*
 * Validates and holds one sign-in credential as a parcelable. The constructor trims and requires
 * the identifier, rejects an empty password, requires any account type to be an absolute http or
 * https URI, forbids setting both, turns a whitespace-only display name into null and wraps the
 * token list. Getters expose the fields, and writeToParcel writes them under ids 1 to 6, 9 and 10.
 * The creator OooO00o_2 reads them back through this same constructor, so parcelled data passes
 * the same checks.
 */
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Collections;
import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class Credential extends AbstractSafeParcelable implements ReflectedParcelable {
    /**
     * The cast is needed because OooO00o_2 implements the raw Parcelable.Creator type.
     */
    public static final Parcelable.Creator<Credential> CREATOR = (Parcelable.Creator)new OooO00o_2();

    private final String OooO0O0;
    private final Uri OooO0OO;
    private final List OooO0Oo;
    private final String OooO00o;
    private final String OooO0o0;
    private final String OooO0o;
    private final String OooO0oO;
    private final String OooO0oo;

    Credential(String identifier, String name, Uri profileIconUri, List idTokens, final String password, final String accountType, String familyName, String givenName) {
        // The trim comes before the emptiness check, so an identifier of only spaces becomes an
        // empty string and is rejected. A null identifier throws with the first message.
        identifier = ((String)Preconditions.checkNotNull(identifier, "credential identifier cannot be null")).trim();
        Preconditions.checkNotEmpty(identifier, "credential identifier cannot be empty");
        // A null password means none was given; only a password that is set but empty throws.
        if (password != null && TextUtils.isEmpty((CharSequence)password)) {
            throw new IllegalArgumentException("Password must not be empty if set");
        }
        // An empty account type is not treated as absent: it leaves validUri false and throws. A
        // bare word parses as a relative URI and fails isAbsolute, and an ftp URI with an
        // authority passes the structural checks but fails the scheme test.
        if (accountType != null) {
            boolean validUri = false;
            if (!TextUtils.isEmpty((CharSequence)accountType)) {
                final Uri accountTypeUri = Uri.parse(accountType);
                if (accountTypeUri.isAbsolute() && accountTypeUri.isHierarchical() && !TextUtils.isEmpty(accountTypeUri.getScheme())
                        && !TextUtils.isEmpty(accountTypeUri.getAuthority())
                        && ("http".equalsIgnoreCase(accountTypeUri.getScheme()) || "https".equalsIgnoreCase(accountTypeUri.getScheme()))) {
                    validUri = true;
                }
            }
            if (!validUri) {
                throw new IllegalArgumentException("Account type must be a valid Http/Https URI");
            }
        }
        // By this point a non-null account type is a valid non-empty URI and a non-null password
        // is non-empty, so this throws whenever both are supplied.
        if (!TextUtils.isEmpty((CharSequence)accountType) && !TextUtils.isEmpty((CharSequence)password)) {
            throw new IllegalArgumentException("Password and AccountType are mutually exclusive");
        }
        String displayName = name;
        if (name != null) {
            displayName = name;
            // A name made only of whitespace is stored as null. Any other name keeps its
            // surrounding spaces, because trim is used only for the test.
            if (TextUtils.isEmpty((CharSequence)name.trim())) {
                displayName = null;
            }
        }
        this.OooO0O0 = displayName;
        this.OooO0OO = profileIconUri;
        List tokens;
        // A null list becomes the shared empty list, so OooOOoo never returns null. A given list
        // is wrapped as a read-only view, so it can't be changed through this object.
        if (idTokens == null) {
            tokens = Collections.emptyList();
        }
        else {
            tokens = Collections.unmodifiableList(idTokens);
        }
        this.OooO0Oo = tokens;
        this.OooO00o = identifier;
        this.OooO0o0 = password;
        this.OooO0o = accountType;
        this.OooO0oO = familyName;
        this.OooO0oo = givenName;
    }

    public String OooOO0o() {
        return this.OooO0o;
    }

    public String OooOOO() {
        return this.OooO0oo;
    }

    public String OooOOOO() {
        return this.OooO0oO;
    }

    public String OooOOo() {
        return this.OooO00o;
    }

    public List OooOOoo() {
        return this.OooO0Oo;
    }

    public Uri OooOo() {
        return this.OooO0OO;
    }

    public String OooOo00() {
        return this.OooO0O0;
    }

    public String OooOo0O() {
        return this.OooO0o0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Credential)) {
            return false;
        }
        final Credential credential = (Credential)o;
        // Compares the identifier, display name, profile URI, password and account type. Id
        // tokens, family name and given name take no part, so two credentials that differ only in
        // those are equal.
        return TextUtils.equals((CharSequence)this.OooO00o, (CharSequence)credential.OooO00o) && TextUtils.equals((CharSequence)this.OooO0O0, (CharSequence)credential.OooO0O0) && ObjectUtils.equal(this.OooO0OO, credential.OooO0OO) && TextUtils.equals((CharSequence)this.OooO0o0, (CharSequence)credential.OooO0o0) && TextUtils.equals((CharSequence)this.OooO0o, (CharSequence)credential.OooO0o);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields that equals compares, so equal credentials get equal
        // hashes.
        return ObjectUtils.hash(this.OooO00o, this.OooO0O0, this.OooO0OO, this.OooO0o0, this.OooO0o);
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Ids 7 and 8 are not written, while the creator reads ids 9 and 10 into the family and
        // given names; the ids here and there must change together.
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.OooOOo(), false);
        SafeParcelWriter.writeString(parcel, 2, this.OooOo00(), false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.OooOo(), flags, false);
        SafeParcelWriter.writeTypedList(parcel, 4, this.OooOOoo(), false);
        SafeParcelWriter.writeString(parcel, 5, this.OooOo0O(), false);
        SafeParcelWriter.writeString(parcel, 6, this.OooOO0o(), false);
        SafeParcelWriter.writeString(parcel, 9, this.OooOOOO(), false);
        SafeParcelWriter.writeString(parcel, 10, this.OooOOO(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

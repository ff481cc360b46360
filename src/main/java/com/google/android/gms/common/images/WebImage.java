/*
 * Immutable image reference holding a URI, a width, a height and a version, written to a parcel as
 * field ids 1 to 4 and read back by OooO00o_2; equality and hashing ignore the version.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Locale;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.client.ObjectUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebImage extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WebImage> CREATOR = new OooO00o_2();
    private final int OooO00o;
    private final Uri OooO0O0;
    private final int OooO0Oo;
    private final int OooO0OO;

    /**
     * Stores the values without checks; the parcel creator relies on this.
     */
    WebImage(int version, Uri uri, int width, int height) {
        this.OooO00o = version;
        this.OooO0O0 = uri;
        this.OooO0OO = width;
        this.OooO0Oo = height;
    }

    /**
     * Public construction always sets version 1; zero sizes pass, but a null URI or any negative
     * size throws.
     */
    public WebImage(Uri uri, int width, int height) {
        this(1, uri, width, height);
        if (uri == null) {
            throw new IllegalArgumentException("url cannot be null");
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width and height must not be negative");
        }
    }

    /**
     * Width and height default to 0 when absent; a missing url key gives a null URI, so an object
     * holding only a width of 10 throws IllegalArgumentException.
     */
    public WebImage(JSONObject json) throws IllegalArgumentException {
        this(OooOOo(json), json.optInt("width", 0), json.optInt("height", 0));
    }

    /**
     * Returns null both when the key is absent and when getString throws JSONException.
     */
    private static Uri OooOOo(JSONObject json) {
        if (json.has("url")) {
            try {
                return Uri.parse(json.getString("url"));
            } catch (JSONException unused) {
            }
        }
        return null;
    }

    /**
     * Returns the height; OooOOOO returns the width.
     */
    public final int OooOO0o() {
        return this.OooO0Oo;
    }

    public final Uri OooOOO() {
        return this.OooO0O0;
    }

    public final int OooOOOO() {
        return this.OooO0OO;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && (obj instanceof WebImage)) {
                WebImage webImage = (WebImage) obj;
                if (!ObjectUtils.equal(this.OooO0O0, webImage.OooO0O0) || this.OooO0OO != webImage.OooO0OO || this.OooO0Oo != webImage.OooO0Oo) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.OooO0O0, Integer.valueOf(this.OooO0OO), Integer.valueOf(this.OooO0Oo));
    }

    @Override
    public final String toString() {
        // Locale.US keeps the digits ASCII; a 100 by 50 image prints as Image 100x50 followed by
        // the URI.
        return String.format(Locale.US, "Image %dx%d %s", new Object[]{Integer.valueOf(this.OooO0OO), Integer.valueOf(this.OooO0Oo), this.OooO0O0.toString()});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // These field ids must match the ids the creator switches on.
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        SafeParcelWriter.writeParcelable(parcel, 2, OooOOO(), i, false);
        SafeParcelWriter.writeInt(parcel, 3, OooOOOO());
        SafeParcelWriter.writeInt(parcel, 4, OooOO0o());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}

/*
 * Compared by name and effective version, and written to a parcel as name, legacy version and
 * effective version.
 */
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.ObjectUtils;

import dialog.FeatureCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A feature identified by its name and version.
 */
public class Feature extends AbstractSafeParcelable {

  private final String name;
  private final int legacyVersion;
  private final long version;

  @NonNull
  public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

  public Feature(String name, int legacyVersion, long version) {
    this.name = name;
    this.legacyVersion = legacyVersion;
    this.version = version;
  }

  public String getName() {
    return name;
  }

  /**
   * A version of -1 falls back to legacyVersion: Feature("x", 3, -1) reports 3, while Feature("x",
   * 3, 5) reports 5.
   */
  public long getVersion() {
    long j = this.version;
    return j == -1 ? legacyVersion : j;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof Feature)) {
      return false;
    }

    Feature feature = (Feature) obj;
    // Names match when both are null or equal, and versions are compared through getVersion, so
    // Feature("x", 3, -1) equals Feature("x", 0, 3); hashCode uses the same two values to stay
    // consistent.
    return ((getName() != null && getName().equals(feature.getName()))
    || (getName() == null && feature.getName() == null))
    && getVersion() == feature.getVersion();
  }

  @Override
  public final int hashCode() {
    return ObjectUtils.hash(getName(), getVersion());
  }

  @Override
  public final String toString() {
    ObjectUtils.ToStringHelper toStringHelper = ObjectUtils.toStringHelper(this);
    toStringHelper.add("name", getName());
    toStringHelper.add("version", getVersion());
    return toStringHelper.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, getName(), false);
    SafeParcelWriter.writeInt(parcel, 2, legacyVersion);
    // Field 3 carries getVersion(), so a -1 version is written as legacyVersion while field 2
    // still holds the raw legacy value.
    SafeParcelWriter.writeLong(parcel, 3, getVersion());
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}

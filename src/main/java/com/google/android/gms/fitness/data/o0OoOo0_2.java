/*
 * Rebuilds a Goal.MetricObjective from a safe-parcel blob. It reads the header to learn where the
 * object ends, then loops over tagged fields until that offset: id 1 becomes the string, ids 2 and
 * 3 become the two doubles, and any other id is skipped. ensureAtEnd then checks that the reader
 * stopped exactly at the end. Fields absent from the parcel keep null or 0.0.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads {@link Goal.MetricObjective} instances from a parcel. */
public final class o0OoOo0_2 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String metricName = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    double firstValue = 0.0D;
    double secondValue = 0.0D;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            secondValue = SafeParcelReader.readDouble(parcel, header);
          }
        } else {
          firstValue = SafeParcelReader.readDouble(parcel, header);
        } 
      } else {
        metricName = SafeParcelReader.createString(parcel, header);
      } 
    } 
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Goal.MetricObjective(metricName, firstValue, secondValue);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new Goal.MetricObjective[size];
  }
}

/*
 * Carries the parameters of a fitness data read: raw and aggregated data types and sources, a
 * millisecond time window, a bucket type and minimum bucket duration, an activity source, a limit,
 * two flags, a callback, sessions, data quality codes, and paired interval start and end times.
 * The constructor turns the last four lists into empty lists when they are null and rejects
 * interval lists of unequal size. toString assembles a one-line summary from whichever parts are
 * set. writeToParcel emits ids 1 to 10, 12 to 14 and 16 to 19, while equals compares most fields
 * and hashCode uses the bucket type and both times.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.o0O0O00_2;
import com.google.android.gms.internal.fitness.oo0o0Oo_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataReadRequest
  extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DataReadRequest> CREATOR = new o0OOO0o_2();
  
  private final List OooO0o;
  
  private final List OooO0o0;
  
  private final int OooO0oO;
  
  private final DataSource OooO;
  
  private final long OooO0oo;
  
  private final int OooOO0;
  
  private final long OooO0Oo;
  
  private final long OooO0OO;
  
  private final List OooO0O0;
  
  private final List OooO00o;
  
  private final boolean OooOO0o;
  
  private final boolean OooOO0O;
  
  private final o0O0O00_2 OooOOO0;

  private final List OooOOO;

  private final List OooOOOO;
  
  private final List OooOOOo;

  private final List OooOo00;
  
  /**
   * The first four lists are stored as passed and are dereferenced without null checks in equals
   * and toString, so callers must supply non-null lists there, even if empty.
   */
  DataReadRequest(List dataTypes, List dataSources, long startTimeMillis, long endTimeMillis, List aggregatedDataTypes, List aggregatedDataSources, int bucketType, long bucketDurationMillis, DataSource activityDataSource, int limit, boolean returnDataAsBatch, boolean serverRequested, IBinder callback, List sessions, List dataQualities, List intervalStartTimes, List intervalEndTimes) {
    this.OooO00o = dataTypes;
    this.OooO0O0 = dataSources;
    this.OooO0OO = startTimeMillis;
    this.OooO0Oo = endTimeMillis;
    this.OooO0o0 = aggregatedDataTypes;
    this.OooO0o = aggregatedDataSources;
    this.OooO0oO = bucketType;
    this.OooO0oo = bucketDurationMillis;
    this.OooO = activityDataSource;
    this.OooOO0 = limit;
    this.OooOO0O = returnDataAsBatch;
    this.OooOO0o = serverRequested;
    // A null binder leaves the callback null, and writeToParcel then omits field 14.
    this.OooOOO0 = (callback == null) ? null : oo0o0Oo_2.OooO0O0(callback);
    // Defaulting these four lists to empty gives later reads, equality checks and the size check
    // below a list to work with instead of null.
    this.OooOOO = (sessions == null) ? Collections.emptyList() : sessions;
    this.OooOOOO = (dataQualities == null) ? Collections.emptyList() : dataQualities;
    this.OooOOOo = (intervalStartTimes == null) ? Collections.emptyList() : intervalStartTimes;
    this.OooOo00 = (intervalEndTimes == null) ? Collections.emptyList() : intervalEndTimes;
    // For example, start times [0, 3600000] with end times [3600000] give sizes 2 and 1, so
    // checkArgument throws IllegalArgumentException with this message and no request is built.
    Preconditions.checkArgument((this.OooOOOo.size() == this.OooOo00.size()), "Unequal number of interval start and end times.");
  }
  
  public DataSource OooOO0o() {
    return this.OooO;
  }
  
  public List OooOOO() {
    return this.OooO0o;
  }
  
  public List OooOOOO() {
    return this.OooO0o0;
  }
  
  public int OooOOo() {
    return this.OooO0oO;
  }
  
  public List OooOOoo() {
    return this.OooO0O0;
  }
  
  public int OooOo() {
    return this.OooOO0;
  }
  
  public List OooOo00() {
    return this.OooO00o;
  }
  
  public List OooOo0O() {
    return this.OooOOOO;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof DataReadRequest))
      return false; 
    DataReadRequest dataReadRequest = (DataReadRequest)obj;
    // The interval start and end lists are not part of this comparison, so two requests that
    // differ only in their intervals are equal.
    if (this.OooO00o.equals(dataReadRequest.OooO00o) && this.OooO0O0.equals(dataReadRequest.OooO0O0) && this.OooO0OO == dataReadRequest.OooO0OO && this.OooO0Oo == dataReadRequest.OooO0Oo && this.OooO0oO == dataReadRequest.OooO0oO && this.OooO0o.equals(dataReadRequest.OooO0o) && this.OooO0o0.equals(dataReadRequest.OooO0o0) && ObjectUtils.equal(this.OooO, dataReadRequest.OooO) && this.OooO0oo == dataReadRequest.OooO0oo && this.OooOO0o == dataReadRequest.OooOO0o && this.OooOO0 == dataReadRequest.OooOO0 && this.OooOO0O == dataReadRequest.OooOO0O && ObjectUtils.equal(this.OooOOO0, dataReadRequest.OooOOO0) && ObjectUtils.equal(this.OooOOO, dataReadRequest.OooOOO) && ObjectUtils.equal(this.OooOOOO, dataReadRequest.OooOOOO))
      return true; 
    return false;
  }
  
  @Override
  public int hashCode() {
    // Equal requests share the bucket type and both times, so this hash agrees with equals.
    return ObjectUtils.hash(new Object[] { Integer.valueOf(this.OooO0oO), Long.valueOf(this.OooO0OO), Long.valueOf(this.OooO0Oo) });
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("DataReadRequest{");
    // Each non-empty group appends one entry per element followed by a space; empty groups add
    // nothing.
    if (!this.OooO00o.isEmpty()) {
      Iterator iterator = this.OooO00o.iterator();
      while (iterator.hasNext()) {
        DataType dataType = (DataType)iterator.next();
        stringBuilder.append(dataType.getName());
        stringBuilder.append(" ");
      } 
    } 
    if (!this.OooO0O0.isEmpty()) {
      Iterator iterator = this.OooO0O0.iterator();
      while (iterator.hasNext()) {
        DataSource dataSource = (DataSource)iterator.next();
        stringBuilder.append(dataSource.OooOoO0());
        stringBuilder.append(" ");
      } 
    } 
    // A bucket type of 0 skips the bucket section entirely.
    if (this.OooO0oO != 0) {
      stringBuilder.append("bucket by ");
      stringBuilder.append(Bucket.OooOo00(this.OooO0oO));
      // The duration appears only when positive; for example, 60000 yields " >60000ms" before the
      // colon.
      if (this.OooO0oo > 0L) {
        stringBuilder.append(" >");
        stringBuilder.append(this.OooO0oo);
        stringBuilder.append("ms");
      } 
      stringBuilder.append(": ");
    } 
    if (!this.OooO0o0.isEmpty()) {
      Iterator iterator = this.OooO0o0.iterator();
      while (iterator.hasNext()) {
        DataType dataType = (DataType)iterator.next();
        stringBuilder.append(dataType.getName());
        stringBuilder.append(" ");
      } 
    } 
    if (!this.OooO0o.isEmpty()) {
      Iterator iterator = this.OooO0o.iterator();
      while (iterator.hasNext()) {
        DataSource dataSource = (DataSource)iterator.next();
        stringBuilder.append(dataSource.OooOoO0());
        stringBuilder.append(" ");
      } 
    } 
    Locale locale = Locale.US;
    // Each %tF and %tT conversion consumes its own argument, so each time is passed twice to print
    // its date and its time of day; for example, a start of 0 prints as 1970-01-01 00:00:00 when
    // the default time zone is UTC.
    stringBuilder.append(String.format(locale, "(%tF %tT - %tF %tT)", new Object[] { Long.valueOf(this.OooO0OO), Long.valueOf(this.OooO0OO), Long.valueOf(this.OooO0Oo), Long.valueOf(this.OooO0Oo) }));
    // The activity source is printed only when one was given.
    if (this.OooO != null) {
      stringBuilder.append("activities: ");
      stringBuilder.append(this.OooO.OooOoO0());
    } 
    if (!this.OooOOOO.isEmpty()) {
      stringBuilder.append("quality: ");
      Iterator iterator = this.OooOOOO.iterator();
      while (iterator.hasNext()) {
        Integer integer = (Integer)iterator.next();
        stringBuilder.append(DataSource.OooOoO(integer.intValue()));
        stringBuilder.append(" ");
      } 
    } 
    // The server-requested flag shows as a trailing " +server" marker only when true.
    if (this.OooOO0o)
      stringBuilder.append(" +server"); 
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(parcel, 1, OooOo00(), false);
    SafeParcelWriter.writeTypedList(parcel, 2, OooOOoo(), false);
    SafeParcelWriter.writeLong(parcel, 3, this.OooO0OO);
    SafeParcelWriter.writeLong(parcel, 4, this.OooO0Oo);
    SafeParcelWriter.writeTypedList(parcel, 5, OooOOOO(), false);
    SafeParcelWriter.writeTypedList(parcel, 6, OooOOO(), false);
    SafeParcelWriter.writeInt(parcel, 7, OooOOo());
    SafeParcelWriter.writeLong(parcel, 8, this.OooO0oo);
    // A null activity source is omitted from the parcel because the last argument is false.
    SafeParcelWriter.writeParcelable(parcel, 9, OooOO0o(), flags, false);
    SafeParcelWriter.writeInt(parcel, 10, OooOo());
    SafeParcelWriter.writeBoolean(parcel, 12, this.OooOO0O);
    SafeParcelWriter.writeBoolean(parcel, 13, this.OooOO0o);
    o0O0O00_2 callback = this.OooOOO0;
    SafeParcelWriter.writeIBinder(parcel, 14, (callback == null) ? null : callback.asBinder(), false);
    SafeParcelWriter.writeTypedList(parcel, 16, this.OooOOO, false);
    SafeParcelWriter.writeIntegerList(parcel, 17, OooOo0O(), false);
    // The interval start and end lists go to ids 18 and 19 as long lists, and the constructor's
    // size check keeps their lengths equal.
    SafeParcelWriter.writeLongList(parcel, 18, this.OooOOOo, false);
    SafeParcelWriter.writeLongList(parcel, 19, this.OooOo00, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
